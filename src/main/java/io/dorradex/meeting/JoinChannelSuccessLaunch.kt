package io.dorradex.meeting

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * The countdown value is not read; every tick starts refreshMeetStatus again.
 */
class JoinChannelSuccessLaunch(val model: MeetModel):(Long)->Unit {
    override fun invoke(countdown: Long) {
        // In viewModelScope, so the work is cancelled once the model is cleared.
        model.viewModelScope.launch {
            refreshMeetStatus(model)
        }
    }
}
