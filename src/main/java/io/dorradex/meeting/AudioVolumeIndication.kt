/*
 * Turns engine volume reports into a uid-to-volume map for the meeting event listener.
 */
package io.dorradex.meeting

import org.ar.rtc.IRtcEngineEventHandler

fun audioVolumeIndication(
    speakers: Array<out IRtcEngineEventHandler.AudioVolumeInfo>?,
    model: MeetModel
) {
    val map = HashMap<String, Int>()
    speakers?.forEach {
        // A uid of "0" is keyed by selfId instead.
        if (it.uid == "0") {
            map[model.selfId] = it.volume
        } else {
            map[it.uid] = it.volume
        }
    }
    MeetManager.meetEvent?.onUserVoiceVolumeChanged(map)
}
