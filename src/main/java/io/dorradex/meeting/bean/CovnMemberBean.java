/*
 * Carries errCode and the data list of users, each with an id, nick name and face URL.
 */
package io.dorradex.meeting.bean;

import java.util.List;

/**
 * Whole reply of the organisation's user list and user search, read without the envelope parser.
 */
public class CovnMemberBean {
    /**
     * errCode is an int, so a reply without it reads as 0, while data stays null when its key is
     * absent.
     */
    private int errCode;
    private List<DataBean> data;

    public int getErrCode() {
        return errCode;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String uId;
        private String nickName;
        private String faceUrl;

        public String getUId() {
            return uId;
        }

        public String getNickName() {
            return nickName;
        }

        public String getFaceUrl() {
            return faceUrl;
        }
    }
}
