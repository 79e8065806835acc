/*
 * Span style that gives its text a fixed color; used for the search keyword in the no-results
 * message.
 */
package io.dorradex.meeting.view.dialog

import com.itxca.spannablex.SpanDsl

internal object KeywordOrangeStyle : (SpanDsl) -> Unit {
    override fun invoke(span: SpanDsl) {
        with(span) {
            color("#FFA431")
        }
    }
}
