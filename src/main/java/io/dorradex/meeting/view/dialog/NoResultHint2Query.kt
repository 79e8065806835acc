/*
 * Sets the query span colour to #FFA431, which sets it apart from the prefix and suffix.
 */
package io.dorradex.meeting.view.dialog

import com.itxca.spannablex.SpanDsl

object NoResultHint2Query : (SpanDsl) -> Unit {
    override fun invoke(span: SpanDsl) {
        with(span) { span.color("#FFA431") }
    }
}
