package io.dorradex.meeting.view.dialog

import io.dorradex.meeting.view.model.MeetUserEntity

/**
 * Same key as NotDisabledKey: disabled entries give false and sort first.
 */
internal object NotDisabledSecondKey : (MeetUserEntity) -> Comparable<*> {
    override fun invoke(p1: MeetUserEntity): Boolean {
        return p1.itemCheckState!= MeetUserEntity.MemberCheckState.DISABLE
    }

}
