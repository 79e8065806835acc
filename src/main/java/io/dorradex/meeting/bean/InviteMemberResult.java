package io.dorradex.meeting.bean;

import java.util.List;

/**
 * Result of an invitation: the members invited and those that failed; role is a MeetRole ordinal.
 */
public class InviteMemberResult {
    private List<MemberBean> success;
    private List<MemberBean> failed;

    public List<MemberBean> getSuccess() {
        return success;
    }

    public void setSuccess(List<MemberBean> success) {
        this.success = success;
    }

    public List<MemberBean> getFailed() {
        return failed;
    }

    public void setFailed(List<MemberBean> failed) {
        this.failed = failed;
    }

    public static class MemberBean {
        private String uId;
        private String nickName;
        private String faceUrl;
        private int role;

        public String getUId() {
            return uId;
        }

        public void setUId(String uId) {
            this.uId = uId;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getFaceUrl() {
            return faceUrl;
        }

        public void setFaceUrl(String faceUrl) {
            this.faceUrl = faceUrl;
        }

        public int getRole() {
            return role;
        }

        public void setRole(int role) {
            this.role = role;
        }
    }
}
