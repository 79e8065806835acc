package io.dorradex.meeting

/**
 * Wraps ending the meeting as a callable action that finishes the activity.
 */
class FinishMeetAction(private val activity: MeetingActivity) {
    operator fun invoke() {
        activity.viewModel.isScreenSharing
        activity.finish()
    }
}
