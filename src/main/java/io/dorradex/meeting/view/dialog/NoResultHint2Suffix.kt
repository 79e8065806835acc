/*
 * Sets the suffix span colour to #333333, the same colour as the prefix.
 */
package io.dorradex.meeting.view.dialog

import com.itxca.spannablex.SpanDsl

object NoResultHint2Suffix : (SpanDsl) -> Unit {
    override fun invoke(span: SpanDsl) {
        with(span) { span.color("#333333") }
    }
}
