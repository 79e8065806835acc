/*
 * A plain mutable holder for one meeting member: identity, nickname and face URL, per-media state
 * integers, role, type, creation time and list status. Each field has a getter and setter. No
 * method checks, converts or links values, so what each integer means is set only by the code that
 * fills and reads the bean.
 */
package io.dorradex.meeting.bean;

import io.dorradex.meeting.view.model.MeetUserEntity;

public class MeetMemberBean {

    /**
     * The window numbers and all state fields below are plain ints with no range checks, and they
     * read as 0 until a setter runs.
     */
    private int screenWinNum;
    private int vidWinNum;
    private String uId;
    private int audMuteState;
    private int vidMuteState;
    private int audForbiddenState;
    private int vidForbiddenState;
    private int screenState;
    private int chatMuteState;
    private int role;
    private String detail;
    /**
     * This is a long, while the token beans keep their expiry as int; the bean does not fix which
     * clock unit it holds.
     */
    private long createTime;
    private int type;
    private String faceUrl;
    private String nickName;
    /**
     * The field starts at WAIT, so a bean from the no-argument constructor that is never given a
     * status reports WAIT. setStatus stores whatever it gets, including null, so a caller that
     * sets it explicitly can turn getStatus into null.
     */
    private MeetUserEntity.MemberState status = MeetUserEntity.MemberState.WAIT;

    public int getScreenWinNum() {
        return screenWinNum;
    }

    public void setScreenWinNum(int screenWinNum) {
        this.screenWinNum = screenWinNum;
    }

    public int getVidWinNum() {
        return vidWinNum;
    }

    public void setVidWinNum(int vidWinNum) {
        this.vidWinNum = vidWinNum;
    }

    public String getUId() {
        return uId;
    }

    public void setUId(String uId) {
        this.uId = uId;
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

    public int getScreenState() {
        return screenState;
    }

    public void setScreenState(int screenState) {
        this.screenState = screenState;
    }

    public int getChatMuteState() {
        return chatMuteState;
    }

    public void setChatMuteState(int chatMuteState) {
        this.chatMuteState = chatMuteState;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * The member's state in the member list (WAIT, MEETING or OUT by name); WAIT when the reply
     * has none.
     */
    public MeetUserEntity.MemberState getStatus() {
        return status;
    }

    public void setStatus(MeetUserEntity.MemberState status) {
        this.status = status;
    }
}
