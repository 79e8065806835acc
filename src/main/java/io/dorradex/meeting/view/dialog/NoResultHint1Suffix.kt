/*
 * Colours the closing span #333333, the same colour that the prefix block uses.
 */
package io.dorradex.meeting.view.dialog

import com.itxca.spannablex.SpanDsl

object NoResultHint1Suffix : (SpanDsl) -> Unit {
    override fun invoke(span: SpanDsl) {
        with(span) { span.color("#333333") }
    }
}
