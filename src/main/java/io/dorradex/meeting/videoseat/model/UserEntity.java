package io.dorradex.meeting.videoseat.model;

import io.dorradex.meeting.MeetModel;
import io.dorradex.meeting.videoseat.ui.view.VideoView;

/**
 * One seat of the video grid. The five flags are public fields and also have is/set accessors,
 * so both `audioAvailable = x` and `isAudioAvailable` work from Kotlin.
 */
public class UserEntity {
    private String userId;
    private String userName;
    private String userAvatar;
    private MeetModel.MeetRole role = MeetModel.MeetRole.MEMBER;
    private int type;
    private int quality;
    private VideoView roomVideoView;

    public boolean self;
    public boolean audioAvailable;
    public boolean videoAvailable;
    public boolean cameraAvailable;
    public boolean needFresh;

    public UserEntity() {
    }

    public UserEntity(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public MeetModel.MeetRole getRole() {
        return role;
    }

    public void setRole(MeetModel.MeetRole role) {
        this.role = role;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getQuality() {
        return quality;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    public VideoView getRoomVideoView() {
        return roomVideoView;
    }

    public void setRoomVideoView(VideoView roomVideoView) {
        this.roomVideoView = roomVideoView;
    }

    public boolean isSelf() {
        return self;
    }

    public void setSelf(boolean self) {
        this.self = self;
    }

    public boolean isAudioAvailable() {
        return audioAvailable;
    }

    public void setAudioAvailable(boolean audioAvailable) {
        this.audioAvailable = audioAvailable;
    }

    public boolean isVideoAvailable() {
        return videoAvailable;
    }

    public void setVideoAvailable(boolean videoAvailable) {
        this.videoAvailable = videoAvailable;
    }

    public boolean isCameraAvailable() {
        return cameraAvailable;
    }

    public void setCameraAvailable(boolean cameraAvailable) {
        this.cameraAvailable = cameraAvailable;
    }

    public boolean isNeedFresh() {
        return needFresh;
    }

    public void setNeedFresh(boolean needFresh) {
        this.needFresh = needFresh;
    }
}
