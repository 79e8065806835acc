/*
 * Sort key that is false only for checked members. An ascending sort on it therefore puts checked
 * members ahead of the rest.
 */
package io.dorradex.meeting.view.dialog

import io.dorradex.meeting.view.model.MeetUserEntity

internal object NotCheckedSecondKey : (MeetUserEntity) -> Comparable<*> {
    override fun invoke(member: MeetUserEntity): Boolean {
        return member.itemCheckState!= MeetUserEntity.MemberCheckState.CHECK
    }

}
