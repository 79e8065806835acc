/*
 * Observable data-binding record of one member's head URL, nickname and self flag.
 */
package io.dorradex.meeting.bean

import androidx.databinding.BaseObservable

data class AddMemberBean(
    val isSelf: Boolean = false,
    val headUrl: String,
    val nickName: String
) : BaseObservable()
