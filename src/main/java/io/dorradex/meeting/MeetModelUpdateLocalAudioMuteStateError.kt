/*
 * Accepts a Throwable and discards it, with no toast and no model change.
 */
package io.dorradex.meeting

object MeetModelUpdateLocalAudioMuteStateError : (Throwable) -> Unit {
    override operator fun invoke(it: Throwable) {

    }
}
