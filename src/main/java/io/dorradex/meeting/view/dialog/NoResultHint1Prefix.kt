/*
 * Colours the opening span #333333, the same colour that the suffix block uses.
 */
package io.dorradex.meeting.view.dialog

import com.itxca.spannablex.SpanDsl

object NoResultHint1Prefix : (SpanDsl) -> Unit {
    override fun invoke(span: SpanDsl) {
        with(span) { span.color("#333333") }
    }
}
