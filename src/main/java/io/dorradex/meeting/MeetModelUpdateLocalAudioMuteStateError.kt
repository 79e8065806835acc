package io.dorradex.meeting

object MeetModelUpdateLocalAudioMuteStateError {
    /**
     * Failures are swallowed here: no toast and no model change.
     */
    operator fun invoke(it: Throwable) {

    }
}
