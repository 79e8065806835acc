package io.dorradex.meeting;

import io.dorradex.meeting.videoseat.model.UserEntity;

import java.util.Map;

/**
 * <pre>
 * 会议SDK的事件回调接口。
 * </pre>
 */
public interface MeetEvent {

    /**
     * 成功加入会议
     *
     * @param user 会议内的用户信息
     */
    void onJoinSuccess(UserEntity user);

    /**
     * 有人加入会议
     *
     * @param user 会议内的用户信息
     */
    void onUserJoin(UserEntity user);

    /**
     * 有人退出了会议
     *
     * @param publisher 退出会议的用户
     */
    void onUserLeft(String publisher);

    /**
     * 用户视频状态改变
     *
     * @param publisher 改变发布者
     * @param enable    发布状态
     */
    void onUserVideoStateChanged(String publisher, boolean enable);

    /**
     * 用户音频状态改变
     *
     * @param publisher 改变发布者
     * @param enable    发布状态
     */
    void onUserAudioStateChanged(String publisher, boolean enable);

    /**
     * 用户角色改变
     *
     * @param publisher 改变发布者
     * @param role      用户角色
     */
    void onUserRoleChanged(String publisher, MeetModel.MeetRole role);

    /**
     * 用户信息改变
     *
     * @param publisher 改变发布者
     * @param nickName  用户信息
     */
    void onUserInfoChanged(String publisher, String nickName);

    /**
     * 用户声音音量回调
     *
     * @param volumes 音量信息,key为用户id,value为音量
     */
    void onUserVoiceVolumeChanged(Map<String, Integer> volumes);

    /**
     * 用户网络质量改变
     *
     * @param publisher 改变发布者
     * @param quality   网络质量
     */
    void onUserNetworkQualityChanged(String publisher, int quality);
}
