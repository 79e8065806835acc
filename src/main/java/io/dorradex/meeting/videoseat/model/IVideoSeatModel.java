package io.dorradex.meeting.videoseat.model;

import java.util.List;

public interface IVideoSeatModel {
    void destroy();

    void startPlayVideo(String uid);

    void stopPlayVideo(String uid);

    List<UserEntity> getData();
}
