/*
 * Writes each countdown tick to the model log, prefixed with a label.
 */
package io.dorradex.meeting

class JoinChannelSuccessLog(val model: MeetModel):(Long)->Unit {
    override fun invoke(countdown: Long) {
        model.log("倒计时"+countdown)
    }
}
