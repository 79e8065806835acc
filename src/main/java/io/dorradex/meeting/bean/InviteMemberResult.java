/*
 * Splits invited members into success and failed lists that share one MemberBean shape: id, nick
 * name, face URL and role.
 */
package io.dorradex.meeting.bean;

import java.util.List;

/**
 * Result of an invitation: the members invited and those that failed; role is a MeetRole ordinal.
 */
public class InviteMemberResult {
    /**
     * Neither list is initialised here, so a key absent from the reply leaves that list null
     * rather than empty.
     */
    private List<MemberBean> success;
    private List<MemberBean> failed;

    public List<MemberBean> getSuccess() {
        return success;
    }

    public List<MemberBean> getFailed() {
        return failed;
    }

    public static class MemberBean {
        private String uId;
        private String nickName;
        private String faceUrl;
        /**
         * A missing role reads as 0, which is the first MeetRole ordinal.
         */
        private int role;

        public String getUId() {
            return uId;
        }

        public String getNickName() {
            return nickName;
        }

        public String getFaceUrl() {
            return faceUrl;
        }

        public int getRole() {
            return role;
        }
    }
}
