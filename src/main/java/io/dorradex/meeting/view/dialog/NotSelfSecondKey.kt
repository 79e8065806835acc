/*
 * Sort key that is false only for the user's own entry, which therefore sorts first in ascending
 * order.
 */
package io.dorradex.meeting.view.dialog

import io.dorradex.meeting.view.model.MeetUserEntity

internal object NotSelfSecondKey : (MeetUserEntity) -> Comparable<*> {
    override fun invoke(member: MeetUserEntity): Boolean {
        return !member.isSelf
    }

}
