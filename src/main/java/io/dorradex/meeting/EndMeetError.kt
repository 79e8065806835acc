/*
 * Error callback for ending a meeting that discards any throwable, so the user sees nothing.
 */
package io.dorradex.meeting

internal object EndMeetError : (Throwable) -> Unit {
    override operator fun invoke(it: Throwable) = Unit
}
