/*
 * Carries a messaging user id, its token and the token's expiry value, each through plain
 * accessors with no validation.
 */
package io.dorradex.meeting.bean;

public class RtmTokenBean {

    private String rtmUId;
    private String rtmToken;
    /**
     * The expiry reads as 0 until set.
     */
    private int privilegeExpiredTs;

    public String getRtmUId() {
        return rtmUId;
    }

    public void setRtmUId(String rtmUId) {
        this.rtmUId = rtmUId;
    }

    public String getRtmToken() {
        return rtmToken;
    }

    public void setRtmToken(String rtmToken) {
        this.rtmToken = rtmToken;
    }

    public int getPrivilegeExpiredTs() {
        return privilegeExpiredTs;
    }

    public void setPrivilegeExpiredTs(int privilegeExpiredTs) {
        this.privilegeExpiredTs = privilegeExpiredTs;
    }
}
