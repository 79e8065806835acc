/*
 * Ignores the given Throwable entirely, since its invoke body is empty.
 */
package io.dorradex.meeting

object MeetModelUpdateLocalVideoMuteStateError : (Throwable) -> Unit {
    override operator fun invoke(it: Throwable) {

    }
}
