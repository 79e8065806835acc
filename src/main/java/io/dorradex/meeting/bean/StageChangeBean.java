/*
 * Models a stage-change event: the event name, the sender's id, name and face URL, the conference
 * id and a list of affected members, each with a video window number. The outer bean and the
 * nested MembersBean are plain accessor holders.
 */
package io.dorradex.meeting.bean;

import java.util.List;

public class StageChangeBean {

    /**
     * Field names start with a capital while setter parameters are lower-case, so the setters can
     * assign without this.
     */
    private String Event;
    private String FromUId;
    private String FromName;
    private String FromFaceUrl;
    private String ConfId;
    /**
     * The list is null until set; getMembers returns the stored reference itself, so changes
     * through it change this bean.
     */
    private List<MembersBean> Members;

    public String getEvent() {
        return Event;
    }

    public void setEvent(String event) {
        Event = event;
    }

    public String getFromUId() {
        return FromUId;
    }

    public void setFromUId(String fromUId) {
        FromUId = fromUId;
    }

    public String getFromName() {
        return FromName;
    }

    public void setFromName(String fromName) {
        FromName = fromName;
    }

    public String getFromFaceUrl() {
        return FromFaceUrl;
    }

    public void setFromFaceUrl(String fromFaceUrl) {
        FromFaceUrl = fromFaceUrl;
    }

    public String getConfId() {
        return ConfId;
    }

    public void setConfId(String confId) {
        ConfId = confId;
    }

    public List<MembersBean> getMembers() {
        return Members;
    }

    public void setMembers(List<MembersBean> members) {
        Members = members;
    }

    /**
     * Each entry pairs one member's user id with the video window number it should use.
     */
    public static class MembersBean {

        private String UId;
        private int VidWinNum;

        public String getUId() {
            return UId;
        }

        public void setUId(String uId) {
            this.UId = uId;
        }

        public int getVidWinNum() {
            return VidWinNum;
        }

        public void setVidWinNum(int vidWinNum) {
            VidWinNum = vidWinNum;
        }
    }
}
