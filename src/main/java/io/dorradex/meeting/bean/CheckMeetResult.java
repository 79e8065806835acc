/*
 * Holds one meeting's settings and state as private fields, read and written through matching
 * getter and setter pairs. The only logic is in the conference mode accessor, which stores the
 * mode as a raw int and returns it as a MeetModel.MeetMode: COMMON on an exact match with COMMON's
 * code, HOST otherwise. No method reads another field, so setters can be called in any order. Each
 * value keeps its default (0 or null) until it is set.
 */
package io.dorradex.meeting.bean;

import io.dorradex.meeting.MeetModel;

/**
 * Every setter accepts any int or String, including null, without validation. Every getter except
 * the mode accessor returns the value exactly as stored.
 */
public class CheckMeetResult {

    /**
     * Fields without the conf prefix sit beside conf-prefixed fields of similar name, such as
     * audMuteState and confAudMuteState; they are stored independently and nothing in this class
     * keeps them in step.
     */
    private int audForbiddenState;
    private int audMuteState;
    private int confAudForbiddenState;
    private int confAudMuteState;
    private int confChatMuteState;
    private int confDuration;
    private int confH323State;
    /**
     * String fields such as confId, confName and confPwd are null until set, while int fields
     * start at 0, so callers cannot tell an unset int from one set to 0.
     */
    private String confId;
    private int confLiveState;
    /**
     * Kept as the raw int code; only getConfMode turns it into an enum, and no getter here returns
     * the raw value.
     */
    private int confMode;
    private int confMonitorState;
    private String confName;
    /**
     * Stored and returned as given with no transformation, so whatever text was set comes back
     * unchanged.
     */
    private String confPwd;
    private int confRecStatus;
    private int confSStopTs;
    private int confSecure;
    /**
     * Start, stop, creation and duration values are held as int here, whereas MainListResult's
     * list entries hold the matching values as long, so copying from those entries into this class
     * needs a cast that drops the high bits of values beyond the int range.
     */
    private int confStartTs;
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

    /**
     * Compares the stored code against COMMON.getMode(): equal yields COMMON, and every other
     * value, including codes the enum may not define, yields HOST, so this never returns null. The
     * getter returns the enum while setConfMode takes an int, so to write a read value back, pass
     * its getMode() rather than the enum itself.
     */
    public MeetModel.MeetMode getConfMode() {
        return confMode == MeetModel.MeetMode.COMMON.getMode() ? MeetModel.MeetMode.COMMON : MeetModel.MeetMode.HOST;
    }

    /**
     * Accepts any int without checking it against MeetModel.MeetMode; an unrecognised code is kept
     * as is and later read back as HOST.
     */
    public void setConfMode(int confMode) {
        this.confMode = confMode;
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

    public int getConfRecStatus() {
        return confRecStatus;
    }

    public void setConfRecStatus(int confRecStatus) {
        this.confRecStatus = confRecStatus;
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

    public int getConfStatus() {
        return confStatus;
    }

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
}
