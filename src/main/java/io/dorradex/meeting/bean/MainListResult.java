/*
 * Models a grouped list of meetings in three nested levels: a total count with a list of ListBean
 * groups, each group a date string with a list of ConfListBean entries, and each entry a meeting's
 * fields plus a list of VodEventltem items. Every level keeps its fields behind getters and
 * setters, except VodEventltem, whose fields are public and are read or written directly. Time
 * values are held as long here, unlike the int timestamps in the other result classes.
 */
package io.dorradex.meeting.bean;

import android.graphics.Bitmap;

import androidx.databinding.BaseObservable;

import java.io.Serializable;
import java.util.List;

public class MainListResult {

    /**
     * Stored separately from list, so nothing keeps it equal to the list's size.
     */
    private int total;
    /**
     * Null until set; getList returns this same reference, so callers must handle null, and any
     * change to the returned list alters this result.
     */
    private List<ListBean> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static nested, so groups can be built without an outer MainListResult.
     */
    public static class ListBean {

        /**
         * Kept as the text given, with no parsing into a date type, so ordering or comparing
         * groups by it works on strings.
         */
        private String date;
        private List<ConfListBean> confList;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public List<ConfListBean> getConfList() {
            return confList;
        }

        public void setConfList(List<ConfListBean> confList) {
            this.confList = confList;
        }

        /**
         * Static nested within ListBean; it shares no state with its group, and one entry can be
         * placed in more than one group's list.
         */
        public static class ConfListBean {

            /**
             * Duration and the time fields below are long, so copying them into the int fields of
             * CheckMeetResult or JoinMeetResult needs a cast that drops the high bits of values
             * beyond the int range.
             */
            private long confDuration;
            private String confId;
            private int confImMuteState;
            private int confMode;
            private String confName;
            /**
             * confSId is a separate String from confId; nothing in this class derives one from the
             * other.
             */
            private String confSId;
            private long confSStopTs;
            private int confSecure;
            private long confStartTs;
            private int confStatus;
            private long confStopTs;
            private int confType;
            private int confVidMuteState;
            private long createTime;
            private int memberCount;
            private String ownerId;
            private String ownerName;
            private int role;
            /**
             * Null until setVodList runs; getVodList hands back the same list rather than a copy.
             */
            private List<VodEventltem> vodList;
            private int confAudMuteState;
            private String confPwd;

            public String getConfSId() {
                return confSId;
            }

            public void setConfSId(String confSId) {
                this.confSId = confSId;
            }

            public List<VodEventltem> getVodList() {
                return vodList;
            }

            public void setVodList(List<VodEventltem> vodList) {
                this.vodList = vodList;
            }

            public int getConfMode() {
                return confMode;
            }

            public void setConfMode(int confMode) {
                this.confMode = confMode;
            }

            public int getRole() {
                return role;
            }

            public void setRole(int role) {
                this.role = role;
            }

            public String getOwnerName() {
                return ownerName;
            }

            public void setOwnerName(String ownerName) {
                this.ownerName = ownerName;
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

            public int getConfStatus() {
                return confStatus;
            }

            public void setConfStatus(int confStatus) {
                this.confStatus = confStatus;
            }

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public int getMemberCount() {
                return memberCount;
            }

            public void setMemberCount(int memberCount) {
                this.memberCount = memberCount;
            }

            public String getOwnerId() {
                return ownerId;
            }

            public void setOwnerId(String ownerId) {
                this.ownerId = ownerId;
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

            public int getConfImMuteState() {
                return confImMuteState;
            }

            public void setConfImMuteState(int confImMuteState) {
                this.confImMuteState = confImMuteState;
            }

            public int getConfType() {
                return confType;
            }

            public void setConfType(int confType) {
                this.confType = confType;
            }

            public int getConfSecure() {
                return confSecure;
            }

            public void setConfSecure(int confSecure) {
                this.confSecure = confSecure;
            }

            public long getConfStartTs() {
                return confStartTs;
            }

            public void setConfStartTs(long confStartTs) {
                this.confStartTs = confStartTs;
            }

            public long getConfDuration() {
                return confDuration;
            }

            public void setConfDuration(long confDuration) {
                this.confDuration = confDuration;
            }

            public long getConfSStopTs() {
                return confSStopTs;
            }

            public void setConfSStopTs(long confSStopTs) {
                this.confSStopTs = confSStopTs;
            }

            public long getConfStopTs() {
                return confStopTs;
            }

            public void setConfStopTs(long confStopTs) {
                this.confStopTs = confStopTs;
            }

            public String getConfPwd() {
                return confPwd;
            }

            public void setConfPwd(String confPwd) {
                this.confPwd = confPwd;
            }

            /**
             * Extends BaseObservable, but its public fields are assigned directly and nothing here
             * calls notifyPropertyChanged or notifyChange, so changing them does not by itself
             * alert data-binding observers.
             */
            public static class VodEventltem extends BaseObservable implements Serializable {

                public String fileUrl;
                public int status;
                /**
                 * Marked transient so Java serialization skips it, which lets the item serialize
                 * although Bitmap does not implement Serializable; after deserialization this
                 * field is null.
                 */
                public transient Bitmap bitmap;
                /**
                 * Starts false, as status starts at 0, in every newly created item.
                 */
                public boolean isLoadFinish;

            }



        }
    }
}
