/*
 * Applies colour #333333 to the suffix span, matching the prefix.
 */
package io.dorradex.meeting.view.dialog

import com.itxca.spannablex.SpanDsl

object NoResultHint3Suffix : (SpanDsl) -> Unit {
    override fun invoke(span: SpanDsl) {
        with(span) { span.color("#333333") }
    }
}
