/*
 * Holds one meeting's settings and state in private fields with plain getters and setters, plus a
 * hostId string and one derived accessor. getState reads only confStatus and maps it into
 * JoinMeetEntity.MEET_STATE: codes 1 and 2 select specific states, and every other code falls
 * through to END. getState reads the field on each call, so setConfStatus may run before or after
 * the other setters and the next call reflects it. The class also declares its own MEET_STATE enum
 * with the same constant names.
 */
package io.dorradex.meeting.bean;

import io.dorradex.meeting.model.JoinMeetEntity;

/**
 * Unlike CheckMeetResult, getConfMode here returns the raw int rather than an enum, so moving code
 * between the two result types changes that getter's return type.
 */
public class JoinMeetResult {

    private int audForbiddenState;
    private int audMuteState;
    private int confAudForbiddenState;
    private int confAudMuteState;
    private int confChatMuteState;
    private int confDuration;
    private int confH323State;
    private String confId;
    private int confLiveState;
    /**
     * Stored and returned as a plain int; no mapping to MeetModel.MeetMode happens in this class.
     */
    private int confMode;
    private int confMonitorState;
    private String confName;
    private String confPwd;
    private int confRecStatus;
    private int confSStopTs;
    private int confSecure;
    private int confStartTs;
    /**
     * Drives getState; its default of 0, before any setter runs, already reads as END.
     */
    private int confStatus;
    private int confStopTs;
    private int confType;
    private int confVidForbiddenState;
    private int confVidMuteState;
    private int confVoIPState;
    private int createTime;
    private int memberCount;
    private String orgId;
    private String ownerId;
    private String ownerName;
    private int role;
    private int vidForbiddenState;
    private int vidMuteState;
    /**
     * Found only in this class, not in CheckMeetResult or CreateResult.ConfBean; null until
     * setHostId is called, and no method compares it with ownerId.
     */
    private String hostId;


    /**
     * Maps confStatus by exact equality: 1 gives NOT_START, 2 gives MEETING, and anything else,
     * such as 0, 3 or -1, gives END, so the result is never null. The return type is
     * JoinMeetEntity.MEET_STATE, not the MEET_STATE declared at the bottom of this class.
     */
    public JoinMeetEntity.MEET_STATE getState() {
        if (confStatus == 1) {
            return JoinMeetEntity.MEET_STATE.NOT_START;
        } else if (confStatus == 2) {
            return JoinMeetEntity.MEET_STATE.MEETING;
        } else {
            // Catch-all branch: an unset status (0) or an unknown code is reported as ended rather
            // than raising an error.
            return JoinMeetEntity.MEET_STATE.END;
        }
    }


    public int getConfMode() {
        return confMode;
    }

    public void setConfMode(int confMode) {
        this.confMode = confMode;
    }

    /**
     * Present here and in CheckMeetResult but not in CreateResult.ConfBean.
     */
    public int getConfRecStatus() {
        return confRecStatus;
    }

    public void setConfRecStatus(int confRecStatus) {
        this.confRecStatus = confRecStatus;
    }

    public String getHostId() {
        return hostId;
    }

    public void setHostId(String hostId) {
        this.hostId = hostId;
    }

    public int getAudForbiddenState() {
        return audForbiddenState;
    }

    public void setAudForbiddenState(int audForbiddenState) {
        this.audForbiddenState = audForbiddenState;
    }

    public int getAudMuteState() {
        return audMuteState;
    }

    public void setAudMuteState(int audMuteState) {
        this.audMuteState = audMuteState;
    }

    public int getConfAudForbiddenState() {
        return confAudForbiddenState;
    }

    public void setConfAudForbiddenState(int confAudForbiddenState) {
        this.confAudForbiddenState = confAudForbiddenState;
    }

    public int getConfAudMuteState() {
        return confAudMuteState;
    }

    public void setConfAudMuteState(int confAudMuteState) {
        this.confAudMuteState = confAudMuteState;
    }

    public int getConfChatMuteState() {
        return confChatMuteState;
    }

    public void setConfChatMuteState(int confChatMuteState) {
        this.confChatMuteState = confChatMuteState;
    }

    public int getConfDuration() {
        return confDuration;
    }

    public void setConfDuration(int confDuration) {
        this.confDuration = confDuration;
    }

    public int getConfH323State() {
        return confH323State;
    }

    public void setConfH323State(int confH323State) {
        this.confH323State = confH323State;
    }

    public String getConfId() {
        return confId;
    }

    public void setConfId(String confId) {
        this.confId = confId;
    }

    public int getConfLiveState() {
        return confLiveState;
    }

    public void setConfLiveState(int confLiveState) {
        this.confLiveState = confLiveState;
    }

    public int getConfMonitorState() {
        return confMonitorState;
    }

    public void setConfMonitorState(int confMonitorState) {
        this.confMonitorState = confMonitorState;
    }

    public String getConfName() {
        return confName;
    }

    public void setConfName(String confName) {
        this.confName = confName;
    }

    public String getConfPwd() {
        return confPwd;
    }

    public void setConfPwd(String confPwd) {
        this.confPwd = confPwd;
    }

    public int getConfSStopTs() {
        return confSStopTs;
    }

    public void setConfSStopTs(int confSStopTs) {
        this.confSStopTs = confSStopTs;
    }

    public int getConfSecure() {
        return confSecure;
    }

    public void setConfSecure(int confSecure) {
        this.confSecure = confSecure;
    }

    public int getConfStartTs() {
        return confStartTs;
    }

    public void setConfStartTs(int confStartTs) {
        this.confStartTs = confStartTs;
    }

    /**
     * Returns the raw code that getState interprets; callers comparing states should stick to one
     * or the other, since getState collapses every code other than 1 and 2 into END.
     */
    public int getConfStatus() {
        return confStatus;
    }

    /**
     * No range check; setting 1 or 2 changes getState's answer immediately, and any other value
     * makes it END.
     */
    public void setConfStatus(int confStatus) {
        this.confStatus = confStatus;
    }

    public int getConfStopTs() {
        return confStopTs;
    }

    public void setConfStopTs(int confStopTs) {
        this.confStopTs = confStopTs;
    }

    public int getConfType() {
        return confType;
    }

    public void setConfType(int confType) {
        this.confType = confType;
    }

    public int getConfVidForbiddenState() {
        return confVidForbiddenState;
    }

    public void setConfVidForbiddenState(int confVidForbiddenState) {
        this.confVidForbiddenState = confVidForbiddenState;
    }

    public int getConfVidMuteState() {
        return confVidMuteState;
    }

    public void setConfVidMuteState(int confVidMuteState) {
        this.confVidMuteState = confVidMuteState;
    }

    public int getConfVoIPState() {
        return confVoIPState;
    }

    public void setConfVoIPState(int confVoIPState) {
        this.confVoIPState = confVoIPState;
    }

    public int getCreateTime() {
        return createTime;
    }

    public void setCreateTime(int createTime) {
        this.createTime = createTime;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public void setMemberCount(int memberCount) {
        this.memberCount = memberCount;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public int getVidForbiddenState() {
        return vidForbiddenState;
    }

    public void setVidForbiddenState(int vidForbiddenState) {
        this.vidForbiddenState = vidForbiddenState;
    }

    public int getVidMuteState() {
        return vidMuteState;
    }

    public void setVidMuteState(int vidMuteState) {
        this.vidMuteState = vidMuteState;
    }


    /**
     * A separate type from JoinMeetEntity.MEET_STATE even though it has the same three constant
     * names, so these constants cannot be compared with, or assigned from, getState's result.
     */
    public enum MEET_STATE {
        NOT_START, MEETING, END
    }
}
