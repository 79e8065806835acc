/*
 * Applies colour #FFA431 to the query span, setting it apart from the fixed text.
 */
package io.dorradex.meeting.view.dialog

import com.itxca.spannablex.SpanDsl

object NoResultHint3Query : (SpanDsl) -> Unit {
    override fun invoke(span: SpanDsl) {
        with(span) { span.color("#FFA431") }
    }
}
