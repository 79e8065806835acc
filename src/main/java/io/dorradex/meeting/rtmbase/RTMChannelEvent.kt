/*
 * Declares the callbacks an observer implements to follow RTM channels: attribute changes,
 * messages, member joins and leaves, and member-count changes. Each method takes the channel id
 * first, so one observer can serve several channels.
 */
package io.dorradex.meeting.rtmbase

import org.ar.rtm.RtmChannelAttribute
import org.ar.rtm.RtmChannelMember
import org.ar.rtm.RtmMessage

interface RTMChannelEvent {
    /**
     * 频道属性改变回调
     */
    fun onAttributesUpdated(channelId: String,attrList: List<RtmChannelAttribute>)
    /**
     * 频道消息
     */
    fun onMessageReceived(channelId: String, message: RtmMessage, member: RtmChannelMember)
    /**
     * 成员已加入频道的回调
     */
    fun onMemberJoined(channelId: String, member: RtmChannelMember)
    /**
     * 成员已离开频道的回调
     */
    fun onMemberLeft(channelId: String, member: RtmChannelMember)
    /**
     * 频道内在成员数改变的回调
     */
    fun onMemberCountUpdated(channelId: String, memberCount: Int)
}
