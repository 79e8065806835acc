/*
 * Stand-in for SpannableX (com.itxca.spannablex; the served 1.0.4 doesn't fit these callers): a
 * small DSL over SpannableStringBuilder. span(text) { color(...) } appends text styled by its block
 * (also in the "text".span { } form); "text".text() appends plain text; color(...) colours all text of the SpanDsl it is called on.
 */
package com.itxca.spannablex

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan

class SpanDsl internal constructor(internal val builder: SpannableStringBuilder) {

    fun span(text: CharSequence, block: SpanDsl.() -> Unit): SpanDsl {
        val child = SpanDsl(SpannableStringBuilder(text))
        child.block()
        builder.append(child.builder)
        return this
    }

    @JvmName("spanThis")
    fun CharSequence?.span(block: SpanDsl.() -> Unit): SpanDsl = span(this ?: "", block)

    /** Appends this text as it is (no style). */
    fun CharSequence?.text(): SpanDsl {
        builder.append(this ?: "")
        return this@SpanDsl
    }

    /** Colours this text; the colour is parsed by Color.parseColor (e.g. "#FFA431"). */
    fun color(color: String) {
        builder.setSpan(
            ForegroundColorSpan(Color.parseColor(color)), 0, builder.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
}

fun Any?.spannable(builderAction: SpanDsl.() -> Unit): SpannableStringBuilder =
    SpanDsl(SpannableStringBuilder()).apply(builderAction).builder
