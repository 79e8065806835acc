/*
 * Builds a styled "not found" hint in three spans: fixed opening text, the current search text,
 * then fixed closing text.
 */
package io.dorradex.meeting.view.dialog

import com.itxca.spannablex.SpanDsl
import io.dorradex.meeting.databinding.InviteMcuBinding

class NoResultHint1 (private val binding: InviteMcuBinding) : (SpanDsl) -> Unit {
    override fun invoke(spannable: SpanDsl) {
        spannable.span("没有找到\"", block = NoResultHint1Prefix)
        // Reads etSearch when invoked, so the hint shows the text at build time; empty text leaves
        // just the two quotes.
        spannable.span(binding.etSearch.text.toString(), block = NoResultHint1Query)
        spannable.span("\"相关结果", block = NoResultHint1Suffix)
    }
}
