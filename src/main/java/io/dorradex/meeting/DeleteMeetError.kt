/*
 * Error callback for deleting a meeting that drops the throwable, so no toast appears.
 */
package io.dorradex.meeting

internal object DeleteMeetError : (Throwable) -> Unit {
    // 错误被忽略
    override operator fun invoke(it: Throwable) = Unit
}
