package io.dorradex.meeting

object MeetModelUpdateLocalVideoMuteStateError {
    /**
     * Failures are swallowed here: no toast and no model change.
     */
    operator fun invoke(it: Throwable) {

    }
}
