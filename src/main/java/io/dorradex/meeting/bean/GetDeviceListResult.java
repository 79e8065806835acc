/*
 * Holds the device list, each entry with an id, a display name and a status.
 */
package io.dorradex.meeting.bean;

import java.util.List;

/**
 * H.323 devices or MCUs that can be invited; status 1 means the device cannot be picked.
 */
public class GetDeviceListResult {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String deviceId;
        private String name;
        /**
         * Any status other than 1, including a missing one read as 0, leaves the device pickable.
         */
        private int status;

        public String getDeviceId() {
            return deviceId;
        }

        public String getName() {
            return name;
        }

        public int getStatus() {
            return status;
        }
    }
}
