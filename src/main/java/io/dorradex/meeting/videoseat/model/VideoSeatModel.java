/*
 * Keeps the ordered list of meeting participants behind a video seat grid and turns meeting events
 * into position-based change notifications for the presenter. The constructor registers the model
 * as the meeting event listener. The local user's entity is created right away in COMMON mode, or
 * on join success in other modes. Each join, leave or state change updates a list and a map that
 * hold the same entities. The matching list index is then passed to the presenter so that its
 * positions stay in step with the list.
 */
package io.dorradex.meeting.videoseat.model;

import android.content.Context;
import android.util.Log;

import io.dorradex.meeting.MeetEvent;
import io.dorradex.meeting.MeetManager;
import io.dorradex.meeting.MeetModel;
import io.dorradex.meeting.videoseat.presenter.VideoSeatPresenter;
import io.dorradex.meeting.videoseat.ui.view.VideoView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.ar.rtc.RtcEngine;

public class VideoSeatModel implements IVideoSeatModel, MeetEvent {
    private static final String TAG = "VideoSeatEngineService";
    private Context mContext;
    private VideoSeatPresenter mPresenter;
    private String mUserId;
    private String mRoomId;
    private RtcEngine mRoomEngine;
    private MeetModel.MeetMode meetMode;

    /**
     * Display order of participants; indexes passed to the presenter are positions in this list.
     */
    private List<UserEntity> mUserEntityList;
    /**
     * Lookup by user id over the same entity objects as the list; both must be updated together.
     */
    private Map<String, UserEntity> mUserEntityMap;


    public VideoSeatModel(Context context, String roomId,
                          RtcEngine engine, MeetModel.MeetMode meetMode, VideoSeatPresenter presenter) {
        mContext = context;
        mPresenter = presenter;
        mRoomId = roomId;
        mRoomEngine = engine;
        this.meetMode = meetMode;

        mUserEntityList = new ArrayList<>();
        mUserEntityMap = new HashMap<>();

        // Registers this model for meeting callbacks; destroy() unregisters it.
        MeetManager.INSTANCE.setMeetEvent(this);

        if (meetMode == MeetModel.MeetMode.COMMON) {
            initData();
        }
    }

    /**
     * Sets mUserId, which stays null until this runs, and appends a self-view tile at the end of
     * the list.
     */
    private void initSelfEntity() {
        mUserId = MeetManager.INSTANCE.getUid();

        VideoView view = new VideoView(mContext, mRoomEngine);
        view.setUserId(mUserId);
        view.setSelfView(true);

        UserEntity userEntity = new UserEntity();
        userEntity.setRoomVideoView(view);
        userEntity.setUserId(mUserId);
        userEntity.setUserName(MeetManager.INSTANCE.getNickName());
        userEntity.setUserAvatar(MeetManager.INSTANCE.getAvatar());
        userEntity.setSelf(true);

        addMemberEntity(userEntity);
        mPresenter.notifyItemInserted(mUserEntityList.size() - 1, userEntity);
    }

    private void initData() {
        initSelfEntity();
    }

    @Override
    public void destroy() {
        // Unregisters first so that no callback arrives while the collections are being cleared.
        MeetManager.INSTANCE.setMeetEvent(null);
        mUserEntityList.clear();
        mUserEntityMap.clear();
    }

    @Override
    public void startPlayVideo(String uid) {
        mRoomEngine.muteRemoteVideoStream(uid, false);
    }

    @Override
    public void stopPlayVideo(String uid) {
        Log.d("****+++****", uid + "===startPlayVideo false");
        UserEntity userEntity = mUserEntityMap.get(uid);
        if (null == userEntity) return;
        // The view is marked as not playing even when video is unavailable, but the remote stream
        // is only muted when video is available.
        userEntity.getRoomVideoView().setPlayingWithoutSetVisible(false);

        if (userEntity.isVideoAvailable()) {
            mRoomEngine.muteRemoteVideoStream(uid, true);
        }
    }

    /**
     * The map key rejects duplicates, so a second entity with the same user id is dropped and the
     * list gets no second entry.
     */
    private void addMemberEntity(UserEntity entity) {
        if (mUserEntityMap.containsKey(entity.getUserId())) return;

        mUserEntityList.add(entity);
        mUserEntityMap.put(entity.getUserId(), entity);
    }

    /**
     * Returns the removed entity's former position, or -1 if the id is unknown; for example,
     * removing B from [A, B, C] returns 1.
     */
    private int removeMemberEntity(String uid) {
        UserEntity entity = mUserEntityMap.remove(uid);
        if (null != entity) {
            int index = mUserEntityList.indexOf(entity);
            mUserEntityList.remove(entity);
            return index;
        } else {
            return -1;
        }

    }

    /**
     * 匹配音量
     */
    private void matchQuality(int quality, UserEntity userEntity) {
        if (userEntity.getQuality() == quality) return;
        userEntity.setQuality(quality);
        // Notifies only when the value actually changes, with the "volume" payload for a partial
        // refresh of that item.
        mPresenter.notifyItemChanged(mUserEntityList.indexOf(userEntity), "volume");
    }

    /**
     * 更新自己信息
     */
    private void updateSelfEntity(UserEntity userEntity) {
        // Copies the joined user's details into the stored entity instead of replacing it, so the
        // existing VideoView stays attached.
        UserEntity entity = mUserEntityMap.get(userEntity.getUserId());

        if (entity != null) {
            entity.setUserName(userEntity.getUserName());
            entity.setUserAvatar(userEntity.getUserAvatar());
            entity.setRole(userEntity.getRole());
            entity.setAudioAvailable(userEntity.isAudioAvailable());
            entity.setCameraAvailable(userEntity.isCameraAvailable());
            entity.setVideoAvailable(userEntity.isVideoAvailable());
        }

        mPresenter.notifyItemChanged(mUserEntityList.indexOf(entity));
    }


    @Override
    public void onJoinSuccess(UserEntity userEntity) {
        // In COMMON mode the self entity already exists from the constructor; in other modes it is
        // created here before it is updated.
        if (meetMode == MeetModel.MeetMode.COMMON) {
            updateSelfEntity(userEntity);
        } else {
            initSelfEntity();
            updateSelfEntity(userEntity);
        }
    }

    @Override
    public void onUserJoin(UserEntity userEntity) {
        // 列表上已经有的就不再加入
        String uid = userEntity.getUserId();
        if (mUserEntityMap.containsKey(uid)) return;

        // Read before adding: with 3 entries the new user is appended and reported at position 3.
        int index = mUserEntityList.size();

        VideoView view = new VideoView(mContext, mRoomEngine);
        view.setUserId(uid);
        view.setSelfView(false);
        userEntity.setRoomVideoView(view);

        addMemberEntity(userEntity);

        mPresenter.notifyItemInserted(index, userEntity);
    }

    @Override
    public void onUserLeft(String uid) {
        int index = removeMemberEntity(uid);

        if (index >= 0) {
            mPresenter.notifyItemRemoved(index, uid);
        }
    }

    @Override
    public void onUserVideoStateChanged(String uid, boolean isCameraAvailable) {
        UserEntity userEntity = mUserEntityMap.get(uid);
        if (null == userEntity) return;

        // Compares against the video flag and then sets the camera and video flags to the same
        // value, so repeated identical events cause no refresh.
        if (userEntity.isVideoAvailable() != isCameraAvailable) {
            userEntity.setCameraAvailable(isCameraAvailable);
            userEntity.setNeedFresh(true);
            userEntity.setVideoAvailable(userEntity.isCameraAvailable());

            mPresenter.notifyItemChanged(mUserEntityList.indexOf(userEntity));
        }
    }

    @Override
    public void onUserAudioStateChanged(String uid, boolean isAudioAvailable) {
        UserEntity userEntity = mUserEntityMap.get(uid);
        if (null == userEntity) return;

        userEntity.setAudioAvailable(isAudioAvailable);
        userEntity.setNeedFresh(true);

        // The "audio" payload lets the presenter refresh only the audio part of the item.
        mPresenter.notifyItemChanged(mUserEntityList.indexOf(userEntity), "audio");
    }

    @Override
    public void onUserInfoChanged(String uid, String userName) {
        UserEntity userEntity = mUserEntityMap.get(uid);
        if (null == userEntity) return;

        userEntity.setUserName(userName);
        userEntity.setNeedFresh(true);

        mPresenter.notifyItemChanged(mUserEntityList.indexOf(userEntity));
    }

    @Override
    public void onUserRoleChanged(String uid, MeetModel.MeetRole role) {
        UserEntity userEntity = mUserEntityMap.get(uid);
        if (null == userEntity) return;

        userEntity.setRole(role);
        userEntity.setNeedFresh(true);

        mPresenter.notifyItemChanged(mUserEntityList.indexOf(userEntity));
    }

    @Override
    public void onUserVoiceVolumeChanged(Map<String, Integer> volumeInfo) {
        for (Map.Entry<String, Integer> entry : volumeInfo.entrySet()) {
            // An empty key is treated as the local user, so their own volume updates their own
            // tile.
            String uid = "".equals(entry.getKey()) ? mUserId : entry.getKey();

            UserEntity entity = mUserEntityMap.get(uid);
            // Volume is ignored for unknown users and for users whose audio is off.
            if (entity != null && entity.isAudioAvailable()) {
                matchQuality(entry.getValue(), entity);
            }
        }
    }

    @Override
    public void onUserNetworkQualityChanged(String uid, int quality) {

    }

    @Override
    public List<UserEntity> getData() {
        // Returns the live list this model changes, not a copy.
        return mUserEntityList;
    }

}
