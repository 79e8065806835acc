/*
 * Holds the monitor channel list, each entry with a unique id, a name and a status.
 */
package io.dorradex.meeting.bean;

import java.util.List;

/**
 * Monitor channels that can be invited; status 0 means the channel cannot be picked.
 */
public class GetMonitorListResult {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String uniqueId;
        private String name;
        /**
         * A missing status reads as 0, the same value as an unpickable channel.
         */
        private int status;

        public String getUniqueId() {
            return uniqueId;
        }

        public String getName() {
            return name;
        }

        public int getStatus() {
            return status;
        }
    }
}
