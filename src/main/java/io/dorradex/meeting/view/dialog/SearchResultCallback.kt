/*
 * Singleton function object that accepts a list of MeetUserEntity and can be passed wherever a
 * (List<MeetUserEntity>) -> Unit is expected.
 */
package io.dorradex.meeting.view.dialog

import io.dorradex.meeting.view.model.MeetUserEntity

object SearchResultCallback : (List<MeetUserEntity>) -> Unit {
    override fun invoke(meetUserEntities: List<MeetUserEntity>) {
        // Default callback: ignores the result
    }
}
