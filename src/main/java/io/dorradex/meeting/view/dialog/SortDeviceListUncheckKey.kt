/*
 * Sort key that puts UNCHECK entries first, since false sorts before true.
 */
package io.dorradex.meeting.view.dialog

import io.dorradex.meeting.view.model.MeetUserEntity

internal val SortDeviceListUncheckKey: (MeetUserEntity) -> Comparable<*>? =
    { it.itemCheckState != MeetUserEntity.MemberCheckState.UNCHECK }
