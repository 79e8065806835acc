/*
 * Groups a nested ConfBean of meeting fields with two untyped lists named success and failed.
 * Every member, outer and nested, is a private field with a plain getter and setter, so nothing is
 * computed, validated or copied. The lists are exposed as List<?>, which lets any element type be
 * stored but makes readers cast each element themselves.
 */
package io.dorradex.meeting.bean;

import java.util.List;

/**
 * All three fields start null, so getConf, getFailed and getSuccess return null until their
 * setters run, and callers must check before iterating or dereferencing.
 */
public class CreateResult {

    private ConfBean conf;
    /**
     * The wildcard type lets a list of any element type be assigned, but code holding only this
     * reference can read elements as Object and can add nothing except null.
     */
    private List<?> failed;
    /**
     * Typed and handled the same way as failed; nothing links the two lists, so as far as this
     * class is concerned an entry may appear in both or neither.
     */
    private List<?> success;

    public ConfBean getConf() {
        return conf;
    }

    /**
     * Replaces the nested bean reference outright; passing null clears it.
     */
    public void setConf(ConfBean conf) {
        this.conf = conf;
    }

    /**
     * Returns the stored reference itself, not a copy, so changes made through the caller's list
     * show up here and vice versa.
     */
    public List<?> getFailed() {
        return failed;
    }

    public void setFailed(List<?> failed) {
        this.failed = failed;
    }

    public List<?> getSuccess() {
        return success;
    }

    public void setSuccess(List<?> success) {
        this.success = success;
    }

    /**
     * Declared static, so a ConfBean can be built on its own without an enclosing CreateResult and
     * holds no link back to one. Its fields match CheckMeetResult's except that it has no confMode
     * or confRecStatus, so it offers no mode conversion, and neither a mode nor a recording status
     * can be read from it.
     */
    public static class ConfBean {

        /**
         * As in CheckMeetResult, the unprefixed audio and video fields are stored apart from their
         * conf-prefixed counterparts, and no setter updates more than one field.
         */
        private int audForbiddenState;
        private int audMuteState;
        private int confAudForbiddenState;
        private int confAudMuteState;
        private int confChatMuteState;
        private int confDuration;
        private int confH323State;
        /**
         * Null until set; unlike the int fields, which default to 0, a missing id can be told
         * apart from an empty string.
         */
        private String confId;
        private int confLiveState;
        private int confMonitorState;
        private String confName;
        /**
         * Held and returned exactly as set, with no masking or transformation in the getter.
         */
        private String confPwd;
        private int confSStopTs;
        private int confSecure;
        /**
         * Time values are plain ints with no unit conversion in the getters, so the unit is
         * whatever the setter was given.
         */
        private int confStartTs;
        private int confStatus;
        private int confStopTs;
        private int confType;
        private int confVidForbiddenState;
        private int confVidMuteState;
        private int confVoIPState;
        private int createTime;
        /**
         * Just a stored number; nothing here checks it against any member list, and the sizes of
         * the success and failed lists are not tied to it.
         */
        private int memberCount;
        private String orgId;
        private String ownerId;
        private String ownerName;
        /**
         * Raw int with no enum mapping, unlike the mode accessor in CheckMeetResult.
         */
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

        /**
         * Like the other accessors, returns the field with no fallback, so an unset value reads as
         * 0.
         */
        public int getVidMuteState() {
            return vidMuteState;
        }

        public void setVidMuteState(int vidMuteState) {
            this.vidMuteState = vidMuteState;
        }
    }
}
