/*
 * Sets the tv_empty text inside an empty-state view to a fixed message meaning "no contacts yet".
 */
package io.dorradex.meeting.view.dialog

import android.view.View
import android.widget.TextView

import io.dorradex.meeting.R

import kotlin.jvm.functions.Function2

internal object EmptyTextSetter : Function2<View, Any?, Unit> {
    override fun invoke(view: View, tag: Any?) {
        view.findViewById<TextView>(R.id.tv_empty).text = "暂无联系人"
    }
}
