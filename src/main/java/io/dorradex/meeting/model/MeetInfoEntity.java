package io.dorradex.meeting.model;

/**
 * Reply of conference/get_conference_info. No field of it is read.
 */
public class MeetInfoEntity {
}
