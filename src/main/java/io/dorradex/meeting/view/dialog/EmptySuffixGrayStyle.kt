/*
 * Span style that gives its text a fixed color; used for the suffix of the no-results message.
 */
package io.dorradex.meeting.view.dialog

import com.itxca.spannablex.SpanDsl

internal object EmptySuffixGrayStyle : (SpanDsl) -> Unit {
    override fun invoke(span: SpanDsl) {
        with(span) {
            color("#333333")
        }
    }
}
