/*
 * Invoking the action calls finish on the meeting activity.
 */
package io.dorradex.meeting

class LeaveAction(private val activity: MeetingActivity) {
    operator fun invoke() {
        activity.viewModel.isScreenSharing
        activity.finish()
    }
}
