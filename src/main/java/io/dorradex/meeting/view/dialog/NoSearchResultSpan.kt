/*
 * Builds the no-results message as three spans: a fixed prefix, then the search box text in
 * KeywordOrangeStyle, then a fixed suffix. The query is read each time this runs, so the message
 * matches the current input.
 */
package io.dorradex.meeting.view.dialog

import com.itxca.spannablex.SpanDsl

import io.dorradex.meeting.databinding.InviteMcuBinding

internal class NoSearchResultSpan(private val binding: InviteMcuBinding) : (SpanDsl) -> Unit {
    override fun invoke(span: SpanDsl) {
        with(span) {
            "没有找到\"".span { EmptyPrefixGrayStyle(this) }
            binding.etSearch.text.toString().span { KeywordOrangeStyle(this) }
            "\"相关结果".span { EmptySuffixGrayStyle(this) }
        }
    }
}
