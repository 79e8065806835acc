/*
 * Sort key that is false for disabled members. Because false orders before true, an ascending sort
 * puts disabled members first.
 */
package io.dorradex.meeting.view.dialog

import io.dorradex.meeting.view.model.MeetUserEntity

internal object NotDisabledKey : (MeetUserEntity) -> Comparable<*> {
    override fun invoke(member: MeetUserEntity): Boolean {
        return member.itemCheckState!= MeetUserEntity.MemberCheckState.DISABLE
    }

}
