/*
 * Lets the model report participant inserts, removals and changes to the view by list position,
 * with optional payloads, and lets the view ask for the data and start or stop remote video
 * playback.
 */
package io.dorradex.meeting.videoseat.presenter;

import io.dorradex.meeting.videoseat.model.UserEntity;

import java.util.List;

public interface IVideoSeatPresenter {
    void notifyItemInserted(int position, UserEntity userEntity);

    void notifyItemRemoved(int index, String userId);

    void notifyItemChanged(int index);

    void notifyItemChanged(int index, String data);


    void notifyItemChanged(int index, boolean isSelfEnable);

    List<UserEntity> getData();

    void startPlayVideo(String uid);

    void stopPlayVideo(String uid);

    void destroy();

}
