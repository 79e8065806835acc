/*
 * Sort key that is false for the user's own entry, so an ascending sort puts that entry first.
 */
package io.dorradex.meeting.view.dialog

import io.dorradex.meeting.view.model.MeetUserEntity

internal object NotSelfKey : (MeetUserEntity) -> Comparable<*> {
    override fun invoke(member: MeetUserEntity): Boolean {
        return !member.isSelf
    }

}
