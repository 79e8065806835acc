package io.dorradex.meeting.videoseat.presenter;

import android.content.Context;

import io.dorradex.meeting.MeetModel;
import io.dorradex.meeting.videoseat.model.UserEntity;
import io.dorradex.meeting.videoseat.model.VideoSeatModel;
import io.dorradex.meeting.videoseat.ui.TUIVideoSeatView;

import java.util.ArrayList;
import java.util.List;

import org.ar.rtc.RtcEngine;

/**
 * Passes the model's changes on to the seat view and the view's play requests to the model.
 */
public class VideoSeatPresenter implements IVideoSeatPresenter {
    private final TUIVideoSeatView mView;
    private VideoSeatModel mModel;

    public VideoSeatPresenter(Context context, String roomId, RtcEngine engine,
                              MeetModel.MeetMode meetMode, TUIVideoSeatView view) {
        mView = view;
        // The model may report its first seat while it is still being built; getData() stays
        // empty until then and the view refreshes once it has the presenter.
        mModel = new VideoSeatModel(context, roomId, engine, meetMode, this);
    }

    @Override
    public void notifyItemInserted(int position, UserEntity userEntity) {
        mView.refreshSeats();
    }

    @Override
    public void notifyItemRemoved(int index, String userId) {
        mView.refreshSeats();
    }

    @Override
    public void notifyItemChanged(int index) {
        mView.updateSeat(index, null);
    }

    @Override
    public void notifyItemChanged(int index, String data) {
        mView.updateSeat(index, data);
    }

    @Override
    public void notifyItemChanged(int index, boolean isSelfEnable) {
        mView.updateSeat(index, null);
    }

    @Override
    public List<UserEntity> getData() {
        if (mModel == null) return new ArrayList<>();
        return mModel.getData();
    }

    @Override
    public void startPlayVideo(String uid) {
        if (mModel != null) mModel.startPlayVideo(uid);
    }

    @Override
    public void stopPlayVideo(String uid) {
        if (mModel != null) mModel.stopPlayVideo(uid);
    }

    @Override
    public void destroy() {
        if (mModel != null) mModel.destroy();
    }
}
