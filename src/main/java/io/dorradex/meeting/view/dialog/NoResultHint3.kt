/*
 * Builds a "not found" hint in which the searched text appears inside quotes and is styled apart
 * from the fixed text.
 */
package io.dorradex.meeting.view.dialog

import com.itxca.spannablex.SpanDsl
import io.dorradex.meeting.databinding.InviteMcuBinding

class NoResultHint3(private val binding: InviteMcuBinding) : (SpanDsl) -> Unit {
    override fun invoke(spannable: SpanDsl) {
        spannable.span("没有找到\"", block = NoResultHint3Prefix)
        // Snapshots the current etSearch text, so later edits do not change a hint that is already
        // built.
        spannable.span(binding.etSearch.text.toString(), block = NoResultHint3Query)
        spannable.span("\"相关结果", block = NoResultHint3Suffix)
    }
}
