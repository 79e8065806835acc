package io.dorradex.meeting.utils

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

fun Activity.hasSoftInput(): Boolean {
    return ViewCompat.getRootWindowInsets(window.decorView)?.isVisible(WindowInsetsCompat.Type.ime()) ?: false
}

fun Activity.getSoftInputHeight(): Int {
    return ViewCompat.getRootWindowInsets(window.decorView)?.getInsets(WindowInsetsCompat.Type.ime())?.bottom ?: 0
}

fun Activity.hideSoftInput() {
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow((currentFocus ?: window.decorView).windowToken, 0)
}

fun View.hideSoftInput() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(windowToken, 0)
}

/**
 * Keeps [float] above the soft keyboard while it shows: moved up by the keyboard height plus
 * [margin], through its bottom padding when [setPadding] is true, else through its translation.
 * [transition] is moved up with it. With an [editText] given, only a keyboard opened for it
 * counts. [showInfo] gets true when the keyboard opens and false when it closes.
 */
fun Activity.setWindowSoftInput(
    float: View? = null,
    transition: View? = null,
    editText: View? = null,
    margin: Int = 0,
    setPadding: Boolean = false,
    showInfo: ((Boolean) -> Unit)? = null
) {
    val basePadding = float?.paddingBottom ?: 0
    var shown = hasSoftInput()
    window.decorView.viewTreeObserver.addOnGlobalLayoutListener {
        val now = hasSoftInput()
        if (now == shown) return@addOnGlobalLayoutListener
        if (now && editText != null && !editText.hasFocus()) return@addOnGlobalLayoutListener
        shown = now
        val offset = if (now) getSoftInputHeight() + margin else 0
        float?.let {
            if (setPadding) {
                it.setPadding(it.paddingLeft, it.paddingTop, it.paddingRight, basePadding + offset)
            } else {
                it.translationY = -offset.toFloat()
            }
        }
        transition?.translationY = -offset.toFloat()
        showInfo?.invoke(now)
    }
}
