/*
 * Mutable holder for an RTM user id, its token, and the token's privilege expiry kept as an int
 * timestamp; all three are set independently and never validated.
 */
package io.dorradex.meeting.rtmbase;

public class TokenBean {
    private String rtmUId;
    private String rtmToken;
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
