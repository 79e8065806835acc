/*
 * Compares only isSelf, so all other users compare equal and a stable sort keeps their order.
 */
package io.dorradex.meeting.view.dialog

import io.dorradex.meeting.view.model.MeetUserEntity

class DeviceListComparator : Comparator<MeetUserEntity> {
    /**
     * Arguments are swapped, so isSelf true compares lower and the own entry sorts first.
     */
    override fun compare(o1: MeetUserEntity, o2: MeetUserEntity): Int = compareValues(o2.isSelf, o1.isSelf)

}
