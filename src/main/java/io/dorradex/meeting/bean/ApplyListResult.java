/*
 * Holds the reply's list of applicants, each with an id, face URL, nick name and the event applied
 * for. Nothing here assigns the fields, so absent keys read as null.
 */
package io.dorradex.meeting.bean;

import java.util.List;

/**
 * Pending un-mute applications of a meeting; event is "ApplyUnMuteAudio" or "ApplyUnMuteVideo".
 */
public class ApplyListResult {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String uId;
        private String faceUrl;
        private String nickName;
        private String event;

        public String getUId() {
            return uId;
        }

        public String getFaceUrl() {
            return faceUrl;
        }

        public String getNickName() {
            return nickName;
        }

        public String getEvent() {
            return event;
        }
    }
}
