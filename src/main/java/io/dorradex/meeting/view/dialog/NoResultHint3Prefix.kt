/*
 * Applies colour #333333 to the prefix span, matching the suffix.
 */
package io.dorradex.meeting.view.dialog

import com.itxca.spannablex.SpanDsl

object NoResultHint3Prefix : (SpanDsl) -> Unit {
    override fun invoke(span: SpanDsl) {
        with(span) { span.color("#333333") }
    }
}
