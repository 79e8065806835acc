/*
 * Colours the searched text #FFA431 so it stands out from the surrounding #333333 text.
 */
package io.dorradex.meeting.view.dialog

import com.itxca.spannablex.SpanDsl

object NoResultHint1Query : (SpanDsl) -> Unit {
    override fun invoke(span: SpanDsl) {
        with(span) { span.color("#FFA431") }
    }
}
