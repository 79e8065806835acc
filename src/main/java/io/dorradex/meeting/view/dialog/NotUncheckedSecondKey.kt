/*
 * Sort key that is false only for unchecked members. An ascending sort on it therefore puts
 * unchecked members ahead of the rest.
 */
package io.dorradex.meeting.view.dialog

import io.dorradex.meeting.view.model.MeetUserEntity

internal object NotUncheckedSecondKey : (MeetUserEntity) -> Comparable<*> {
    override fun invoke(member: MeetUserEntity): Boolean {
        return member.itemCheckState!= MeetUserEntity.MemberCheckState.UNCHECK
    }

}
