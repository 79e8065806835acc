/*
 * Holds what a client needs for one real-time channel: user id, channel id, access token and the
 * token's expiry value, all read and written through unchecked accessors.
 */
package io.dorradex.meeting.bean;

public class MeetRtcTokenBean {

    private String rtcUId;
    private String channelId;
    private String rtcToken;
    /**
     * The expiry is an int that stays 0 until set; comparing it against a clock is left to
     * callers.
     */
    private int privilegeExpiredTs;

    public String getRtcUId() {
        return rtcUId;
    }

    public void setRtcUId(String rtcUId) {
        this.rtcUId = rtcUId;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getRtcToken() {
        return rtcToken;
    }

    public void setRtcToken(String rtcToken) {
        this.rtcToken = rtcToken;
    }

    public int getPrivilegeExpiredTs() {
        return privilegeExpiredTs;
    }

    public void setPrivilegeExpiredTs(int privilegeExpiredTs) {
        this.privilegeExpiredTs = privilegeExpiredTs;
    }
}
