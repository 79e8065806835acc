package io.dorradex.meeting.view.dialog

import io.dorradex.meeting.view.model.MeetUserEntity

/**
 * Same key as NotCheckedKey: checked entries give false and sort first.
 */
internal object NotCheckedSecondKey : (MeetUserEntity) -> Comparable<*> {
    override fun invoke(p1: MeetUserEntity): Boolean {
        return p1.itemCheckState!= MeetUserEntity.MemberCheckState.CHECK
    }

}
