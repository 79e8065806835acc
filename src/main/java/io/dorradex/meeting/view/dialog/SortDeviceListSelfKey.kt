/*
 * Sort key that puts self entries first, since false sorts before true.
 */
package io.dorradex.meeting.view.dialog

import io.dorradex.meeting.view.model.MeetUserEntity

internal val SortDeviceListSelfKey: (MeetUserEntity) -> Comparable<*>? = { !it.isSelf }
