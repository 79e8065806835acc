/*
 * Posts a fixed meetError message only for a ParseException whose errorCode is 15001. Any other
 * failure is ignored.
 */
package io.dorradex.meeting

import rxhttp.wrapper.exception.ParseException

class MeetModelUpdateUserStatusError(private val model: MeetModel) : (Throwable) -> Unit {

    override operator fun invoke(it: Throwable) {
        if (it is ParseException && it.errorCode == "15001") {
            model.meetError.value = "会议已结束"
        }
    }
}
