/*
 * Sort key that is false only for disabled members. An ascending sort on it therefore puts
 * disabled members ahead of the rest.
 */
package io.dorradex.meeting.view.dialog

import io.dorradex.meeting.view.model.MeetUserEntity

internal object NotDisabledSecondKey : (MeetUserEntity) -> Comparable<*> {
    override fun invoke(member: MeetUserEntity): Boolean {
        return member.itemCheckState!= MeetUserEntity.MemberCheckState.DISABLE
    }

}
