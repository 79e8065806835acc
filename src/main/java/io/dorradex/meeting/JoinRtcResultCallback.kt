/*
 * Forwards each user id from a successful channel member query to the model's
 * rtmMemberStateObserver. A null list or a failure changes nothing.
 */
package io.dorradex.meeting

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import org.ar.rtm.ErrorInfo
import org.ar.rtm.ResultCallback
import org.ar.rtm.RtmChannelMember

class JoinRtcResultCallback(private val model: MeetModel) : ResultCallback<List<RtmChannelMember>> {
    override fun onSuccess(members: List<RtmChannelMember>?) {
        // The writes run on viewModelScope and stop if the model is cleared.
        model.viewModelScope.launch {
            members?.forEach {
                model.rtmMemberStateObserver.value = it.userId
            }
        }
    }

    override fun onFailure(errorInfo: ErrorInfo?) {
        // Failures are ignored.
    }

}
