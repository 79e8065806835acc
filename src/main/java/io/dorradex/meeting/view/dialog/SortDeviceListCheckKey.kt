/*
 * Sort key that puts CHECK entries first, since false sorts before true.
 */
package io.dorradex.meeting.view.dialog

import io.dorradex.meeting.view.model.MeetUserEntity

internal val SortDeviceListCheckKey: (MeetUserEntity) -> Comparable<*>? =
    { it.itemCheckState != MeetUserEntity.MemberCheckState.CHECK }
