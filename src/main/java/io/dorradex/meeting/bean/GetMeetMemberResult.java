/*
 * Wraps a single list of MeetMemberBean, which is null when the reply has none.
 */
package io.dorradex.meeting.bean;

import java.util.List;

/**
 * One page of a meeting's members.
 */
public class GetMeetMemberResult {
    private List<MeetMemberBean> list;

    public List<MeetMemberBean> getList() {
        return list;
    }
}
