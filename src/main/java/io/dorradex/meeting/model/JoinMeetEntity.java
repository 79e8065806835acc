/*
 * Mutable holder for a meeting's details and its mute and forbidden flags, with a plain getter and
 * setter for each field. The only derived value is getState, which turns the numeric confStatus
 * into a MEET_STATE. Fields are set one at a time, and nothing keeps them consistent with each
 * other. An unset int field reads as 0 and an unset String as null.
 */
package io.dorradex.meeting.model;

public class JoinMeetEntity {

    private String confId;
    private String confName;
    /**
     * Raw status code that getState interprets; only the values 1 and 2 get their own enum
     * constant there.
     */
    private int confStatus;
    /**
     * Held as a long here, while MeetStatusInfo keeps createTime as an int, so copying between the
     * two needs a cast.
     */
    private long createTime;
    private int memberCount;
    private String ownerId;
    private int confAudMuteState;
    private int confVidMuteState;
    private int audMuteState;
    private int vidMuteState;
    private int confChatMuteState;
    private int confAudForbiddenState;
    private int confVidForbiddenState;
    private int audForbiddenState;
    private int vidForbiddenState;


    public int getConfAudMuteState() {
        return confAudMuteState;
    }

    public void setConfAudMuteState(int confAudMuteState) {
        this.confAudMuteState = confAudMuteState;
    }

    public int getConfVidMuteState() {
        return confVidMuteState;
    }

    public void setConfVidMuteState(int confVidMuteState) {
        this.confVidMuteState = confVidMuteState;
    }



    /**
     * Values are produced only by getState. There is no enum setter, so a caller changes the state
     * through setConfStatus.
     */
    public enum MEET_STATE{
        NOT_START,
        MEETING,
        END
    }

    /**
     * Checks 1 first, then 2, and sends every other code to END. For example, a new entity whose
     * confStatus was never set holds 0 and reports END, not NOT_START.
     */
    public MEET_STATE getState(){
        if (confStatus == 1)
            return MEET_STATE.NOT_START;
        if (confStatus == 2)
            return MEET_STATE.MEETING;
        return MEET_STATE.END;
    }

    public String getConfId() {
        return confId;
    }

    public void setConfId(String confId) {
        this.confId = confId;
    }

    public String getConfName() {
        return confName;
    }

    public void setConfName(String confName) {
        this.confName = confName;
    }

    public int getConfStatus() {
        return confStatus;
    }

    public void setConfStatus(int confStatus) {
        this.confStatus = confStatus;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public void setMemberCount(int memberCount) {
        this.memberCount = memberCount;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public int getConfChatMuteState() {
        return confChatMuteState;
    }

    public void setConfChatMuteState(int confChatMuteState) {
        this.confChatMuteState = confChatMuteState;
    }

    public int getConfAudForbiddenState() {
        return confAudForbiddenState;
    }

    public void setConfAudForbiddenState(int confAudForbiddenState) {
        this.confAudForbiddenState = confAudForbiddenState;
    }

    public int getConfVidForbiddenState() {
        return confVidForbiddenState;
    }

    public void setConfVidForbiddenState(int confVidForbiddenState) {
        this.confVidForbiddenState = confVidForbiddenState;
    }

    public int getAudMuteState() {
        return audMuteState;
    }

    public void setAudMuteState(int audMuteState) {
        this.audMuteState = audMuteState;
    }

    public int getAudForbiddenState() {
        return audForbiddenState;
    }

    public void setAudForbiddenState(int audForbiddenState) {
        this.audForbiddenState = audForbiddenState;
    }

    public int getVidMuteState() {
        return vidMuteState;
    }

    public void setVidMuteState(int vidMuteState) {
        this.vidMuteState = vidMuteState;
    }

    public int getVidForbiddenState() {
        return vidForbiddenState;
    }

    public void setVidForbiddenState(int vidForbiddenState) {
        this.vidForbiddenState = vidForbiddenState;
    }
}
