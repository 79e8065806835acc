/*
 * Stand-in for FloatingX 2.x (com.petterp.floatingx, not served by the registry): shows and hides
 * one installed floating view. show(activity) puts the view over that activity's content (only on
 * the activities addInstallWhiteClass named, when it named any).
 */
package com.petterp.floatingx.listener.control

import android.app.Activity
import android.view.ViewGroup
import android.widget.FrameLayout
import com.petterp.floatingx.assist.helper.AppHelper

class IFxAppControl internal constructor(private val helper: AppHelper) {

    fun show(activity: Activity) {
        val view = helper.layoutView ?: return
        val white = helper.installWhiteClasses
        if (white.isNotEmpty() && white.none { it.isInstance(activity) }) return
        val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        if (view.parent !== content) {
            (view.parent as? ViewGroup)?.removeView(view)
            content.addView(
                view,
                FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    helper.gravity.value
                )
            )
        }
        view.visibility = android.view.View.VISIBLE
        view.bringToFront()
    }

    fun hide() {
        val view = helper.layoutView ?: return
        (view.parent as? ViewGroup)?.removeView(view)
    }

    fun isShow(): Boolean {
        val view = helper.layoutView ?: return false
        return view.parent != null && view.visibility == android.view.View.VISIBLE
    }
}
