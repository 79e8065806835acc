// Stand-in for the RTC SDK's event handler: the engine calls these on the main thread; subclasses
// override the ones they need.
package org.ar.rtc;

public class IRtcEngineEventHandler {
    public static class AudioVolumeInfo {
        public String uid;
        public int volume;

        public AudioVolumeInfo(String uid, int volume) {
            this.uid = uid;
            this.volume = volume;
        }
    }

    public void onJoinChannelSuccess(String channel, String uid, int elapsed) {
    }

    public void onUserJoined(String uid, int elapsed) {
    }

    public void onUserOffline(String uid, int reason) {
    }

    public void onWarning(int warn) {
    }

    public void onRemoteVideoStateChanged(String uid, int state, int reason, int elapsed) {
    }

    public void onRemoteAudioStateChanged(String uid, int state, int reason, int elapsed) {
    }

    public void onNetworkQuality(String uid, int txQuality, int rxQuality) {
    }

    public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
    }

    public void onTokenPrivilegeWillExpire(String token) {
    }

    public void onRequestToken() {
    }
}
