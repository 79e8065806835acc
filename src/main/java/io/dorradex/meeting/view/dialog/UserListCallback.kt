package io.dorradex.meeting.view.dialog

import io.dorradex.meeting.view.model.MeetUserEntity

/**
 * 默认的成员列表回调，不做任何处理
 */
@Suppress("ObjectPropertyName")
private val UserListCallback = { _: List<MeetUserEntity> -> }
