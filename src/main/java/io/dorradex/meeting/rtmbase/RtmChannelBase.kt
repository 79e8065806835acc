/*
 * Wraps one RTM channel. attach creates the channel with this object as its listener; join,
 * senMessage and getMembers turn the client's result callbacks into suspending results; and member
 * and message events go to the assignable lambdas. Results and forwarded events are posted onto
 * applicationHandler before resuming or invoking, so callers see them on that handler's thread.
 * status moves from NONE to CREATE on attach and to JOIN after a successful join; leave drops it
 * back to CREATE and detach to NONE. attach must come first, since the other methods act on the
 * channel it creates.
 */
package io.dorradex.meeting.rtmbase

import android.os.Handler
import android.util.Log

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.suspendCancellableCoroutine

import org.ar.rtm.ErrorInfo
import org.ar.rtm.ResultCallback
import org.ar.rtm.RtmChannel
import org.ar.rtm.RtmChannelAttribute
import org.ar.rtm.RtmChannelListener
import org.ar.rtm.RtmChannelMember
import org.ar.rtm.RtmClient
import org.ar.rtm.RtmMessage

class RtmChannelBase:RtmChannelListener {
    private var channelId = ""
    private var applicationHandler: Handler? = null
    var rtmChannel: RtmChannel?=null
        private set
    enum class RTM_CHANNEL_STATUS{
        NONE,CREATE,JOIN,
    }
    /**
     * NONE until attach, CREATE after attach or leave, and JOIN only once a join has succeeded.
     */
    var status : RTM_CHANNEL_STATUS = RTM_CHANNEL_STATUS.NONE
    /**
     * The handlers default to no-ops, so events that arrive before one is assigned are dropped;
     * each handler receives the channelId stored by attach.
     */
    var rtmChannelMsgReceived: (channelId:String,message: RtmMessage?,fromMember: RtmChannelMember?) -> Unit =
        {_,_,_->}
    var rtmChannelUserJoin: (channelId:String,member:RtmChannelMember?) -> Unit = {_, _ ->}
    var rtmChannelUserLeave: (channelId:String,member: RtmChannelMember?) -> Unit = {_, _ ->}


    fun attach(channelId:String,applicationHandler: Handler?, rtmClient: RtmClient?) {
        this.channelId = channelId
        this.applicationHandler = applicationHandler
        // If rtmClient is null, rtmChannel stays null but status still becomes CREATE.
        rtmChannel = rtmClient?.createChannel(channelId,this)
        status = RTM_CHANNEL_STATUS.CREATE
    }

    fun detach(){
        status = RTM_CHANNEL_STATUS.NONE
        channelId = ""
        rtmChannel?.leave(null)
        rtmChannel?.release()
    }

    /**
     * Runs in a fresh SupervisorJob scope, so the returned Deferred is not tied to the caller's
     * scope. It completes false at once when RtmBase.isConnect is false, and otherwise with the
     * join outcome.
     */
    suspend fun join(): Deferred<Boolean> =
        CoroutineScope(SupervisorJob()).async {
            if (!RtmBase.isConnect){
                return@async false
            }
            suspendCancellableCoroutine<Boolean> { continuation ->
                rtmChannel?.join(object : ResultCallback<Void> {
                    override fun onSuccess(result: Void?) {
                        applicationHandler?.post{
                            // Status is set on the handler thread before resuming, so a caller
                            // that awaits true already sees JOIN.
                            status = RTM_CHANNEL_STATUS.JOIN
                            continuation.resume(true)
                        }
                    }

                    override fun onFailure(errorInfo: ErrorInfo?) {
                        applicationHandler?.post{
                            continuation.resume(false)
                        }
                    }
                })
            }
        }

    /**
     * Wraps the text with RtmBase.createMessage, then suspends until the send callback posts true
     * for success or false for failure.
     */
    suspend fun senMessage(message: String):Boolean = suspendCoroutine<Boolean> { continuation ->
        rtmChannel?.sendMessage(RtmBase.createMessage(message), object : ResultCallback<Void>{
            override fun onSuccess(result: Void?) {
                applicationHandler?.post{
                    continuation.resume(true)
                }
            }

            override fun onFailure(error: ErrorInfo?) {
                applicationHandler?.post{
                    continuation.resume(false)
                }
            }
        })
    }

    suspend fun getMembers(): List<RtmChannelMember> = suspendCoroutine { continuation ->
        rtmChannel?.getMembers(object :ResultCallback<List<RtmChannelMember>>{
            override fun onSuccess(members: List<RtmChannelMember>?) {
                Log.d("啊啊啊",members?.size.toString())
                applicationHandler?.post{
                    continuation.resume(members!!)
                }
            }

            override fun onFailure(error: ErrorInfo?) {
                applicationHandler?.post{
                    // A failed query yields an empty list instead of an exception, so callers
                    // cannot tell a failure from an empty channel.
                    continuation.resume(emptyList())
                }
            }
        })
    }

    fun leave(){
        // The channel object is kept, so status returns to CREATE and join can be called again.
        status = RTM_CHANNEL_STATUS.CREATE
        rtmChannel?.leave(null)
    }

    /**
     * Re-posts the event to the application handler so the lambda runs on its thread, tagged with
     * the current channelId.
     */
    override fun onMessageReceived(message: RtmMessage?, fromMember: RtmChannelMember?) {
        applicationHandler?.post{
            rtmChannelMsgReceived(channelId,message,fromMember)
        }
    }

    override fun onMemberJoined(member: RtmChannelMember?) {
        applicationHandler?.post{
            rtmChannelUserJoin(channelId,member)
        }
    }

    /**
     * Attribute and member-count updates are ignored.
     */
    override fun onAttributesUpdated(attributeList: MutableList<RtmChannelAttribute>?) {

    }

    override fun onMemberCountUpdated(count: Int) {

    }

    override fun onMemberLeft(member: RtmChannelMember?) {
        applicationHandler?.post{
            rtmChannelUserLeave(channelId,member)
        }
    }

}
