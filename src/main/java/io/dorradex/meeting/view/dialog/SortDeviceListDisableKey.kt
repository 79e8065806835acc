/*
 * Sort key that puts DISABLE entries first, since false sorts before true.
 */
package io.dorradex.meeting.view.dialog

import io.dorradex.meeting.view.model.MeetUserEntity

internal val SortDeviceListDisableKey: (MeetUserEntity) -> Comparable<*>? =
    { it.itemCheckState != MeetUserEntity.MemberCheckState.DISABLE }
