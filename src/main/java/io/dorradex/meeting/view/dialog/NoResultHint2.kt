/*
 * Builds a "not found" hint from three spans, with the search text placed between fixed quoted
 * text.
 */
package io.dorradex.meeting.view.dialog

import com.itxca.spannablex.SpanDsl
import io.dorradex.meeting.databinding.InviteMcuBinding

class NoResultHint2(private val binding: InviteMcuBinding) : (SpanDsl) -> Unit {
    override fun invoke(spannable: SpanDsl) {
        spannable.span("没有找到\"", block = NoResultHint2Prefix)
        // Takes the text from etSearch each time it is invoked; an empty field gives adjacent
        // quotes with nothing between them.
        spannable.span(binding.etSearch.text.toString(), block = NoResultHint2Query)
        spannable.span("\"相关结果", block = NoResultHint2Suffix)
    }
}
