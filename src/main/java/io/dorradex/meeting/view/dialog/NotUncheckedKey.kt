/*
 * Sort key that is false for unchecked members. Because false orders before true, an ascending
 * sort puts unchecked members first.
 */
package io.dorradex.meeting.view.dialog

import io.dorradex.meeting.view.model.MeetUserEntity

internal object NotUncheckedKey : (MeetUserEntity) -> Comparable<*> {
    override fun invoke(member: MeetUserEntity): Boolean {
        return member.itemCheckState!= MeetUserEntity.MemberCheckState.UNCHECK
    }

}
