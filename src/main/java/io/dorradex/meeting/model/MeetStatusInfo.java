/*
 * Mutable holder for a meeting's status: identity, owner, status code, creation time, audio, video
 * and chat mute and forbidden flags, and H323, VoIP, monitor, live, recording and role values,
 * each with its own getter and setter. Unlike JoinMeetEntity it has no method that maps confStatus
 * to an enum. Callers compare the raw code themselves, using 1 for not started and 2 for in
 * progress as the field comment gives. No setter checks its input. Unset ints read as 0, which
 * matches none of the documented status codes, and unset Strings read as null.
 */
package io.dorradex.meeting.model;

public class MeetStatusInfo {
    /**会议ID*/
    private String confId;
    /**会议名称*/
    private String confName;
    /* 会议创建者 */
    private String ownerId;
    /**会议状态 1未开始 2进行中*/
    private int confStatus;
    /**会议创建时间*/
    private int createTime;
    /**全员音频禁言状态*/
    private int confAudForbiddenState;
    /**全员视频禁言状态*/
    private int confVidForbiddenState;
    /**聊天禁言状态*/
    private int confChatMuteState;
    /**音频静音状态*/
    private int confAudMuteState;
    /**视频静音状态*/
    private int confVidMuteState;
    /**音频静音状态*/
    private int audMuteState;
    /**视频静音状态*/
    private int vidMuteState;
    /**音频禁言状态*/
    private int audForbiddenState;
    /**视频禁言状态*/
    private int vidForbiddenState;
    /**H323状态*/
    private int confH323State;
    /**VoIP状态*/
    private int confVoIPState;
    /**Moniter状态*/
    private int confMonitorState;
    /** 视频会议直播状态 */
    private int confLiveState;
    /**
     * Carries no meaning within this class. It is stored and returned as given, and reads 0 until
     * set.
     */
    private int role;
    /** 录制状态 */
    private int confRecStatus;
    /**
     * Recording-related id kept as the given String. It stays null until setConfRecSUId is called.
     */
    private String confRecSUId;
    /**
     * Stored alongside confRecSUId and set independently of it and of confRecStatus.
     */
    private String confRecEUId;

    /**
     * Returns the recording status as stored. Nothing here ties it to the two recording ids.
     */
    public int getConfRecStatus() {
        return confRecStatus;
    }

    public void setConfRecStatus(int confRecStatus) {
        this.confRecStatus = confRecStatus;
    }

    public String getConfRecSUId() {
        return confRecSUId;
    }

    public void setConfRecSUId(String confRecSUId) {
        this.confRecSUId = confRecSUId;
    }

    public String getConfRecEUId() {
        return confRecEUId;
    }

    public void setConfRecEUId(String confRecEUId) {
        this.confRecEUId = confRecEUId;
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

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    /**
     * Returns the raw code. To get the enum view, apply the same 1 and 2 comparisons that
     * JoinMeetEntity.getState uses.
     */
    public int getConfStatus() {
        return confStatus;
    }

    public void setConfStatus(int confStatus) {
        this.confStatus = confStatus;
    }

    /**
     * Returns an int, although JoinMeetEntity holds the same field as a long. A value above
     * 2147483647 cannot be kept here.
     */
    public int getCreateTime() {
        return createTime;
    }

    /**
     * Narrowing a long creation time into this setter loses the high bits without any error.
     */
    public void setCreateTime(int createTime) {
        this.createTime = createTime;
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

    public int getConfChatMuteState() {
        return confChatMuteState;
    }

    public void setConfChatMuteState(int confChatMuteState) {
        this.confChatMuteState = confChatMuteState;
    }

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

    public int getAudMuteState() {
        return audMuteState;
    }

    public void setAudMuteState(int audMuteState) {
        this.audMuteState = audMuteState;
    }

    public int getVidMuteState() {
        return vidMuteState;
    }

    public void setVidMuteState(int vidMuteState) {
        this.vidMuteState = vidMuteState;
    }

    public int getAudForbiddenState() {
        return audForbiddenState;
    }

    public void setAudForbiddenState(int audForbiddenState) {
        this.audForbiddenState = audForbiddenState;
    }

    public int getVidForbiddenState() {
        return vidForbiddenState;
    }

    public void setVidForbiddenState(int vidForbiddenState) {
        this.vidForbiddenState = vidForbiddenState;
    }

    public int getConfMonitorState() {
        return confMonitorState;
    }

    public void setConfMonitorState(int confMonitorState) {
        this.confMonitorState = confMonitorState;
    }

    public int getConfH323State() {
        return confH323State;
    }

    public void setConfH323State(int confH323State) {
        this.confH323State = confH323State;
    }

    public int getConfVoIPState() {
        return confVoIPState;
    }

    public void setConfVoIPState(int confVoIPState) {
        this.confVoIPState = confVoIPState;
    }

    public int getConfLiveState() {
        return confLiveState;
    }

    public void setConfLiveState(int confLiveState) {
        this.confLiveState = confLiveState;
    }

    /**
     * Returns whatever int was last set. The class defines no set of valid role values.
     */
    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }
}
