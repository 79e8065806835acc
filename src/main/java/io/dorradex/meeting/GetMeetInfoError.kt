/*
 * Error callback whose body is empty, so the failure is neither shown nor rethrown.
 */
package io.dorradex.meeting

internal object GetMeetInfoError : (Throwable) -> Unit {
    override operator fun invoke(it: Throwable) {
        //错误回调：忽略
    }
}
