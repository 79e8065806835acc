package io.dorradex.meeting

/**
 * Wraps ending the meeting as a callable action: the meeting is ended on the server, then the
 * activity finishes.
 */
class FinishMeetAction(private val activity: MeetingActivity) {
    operator fun invoke() {
        activity.viewModel.isScreenSharing
        activity.finishMeet()
    }
}
