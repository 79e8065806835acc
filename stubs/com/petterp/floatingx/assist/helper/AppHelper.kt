/*
 * Stand-in for FloatingX 2.x (com.petterp.floatingx, not served by the registry): the settings of
 * one app-wide floating view (context, tag, view, gravity, the activities it may show on).
 */
package com.petterp.floatingx.assist.helper

import android.app.Activity
import android.content.Context
import android.view.View
import com.petterp.floatingx.assist.FxGravity

class AppHelper internal constructor(
    val context: Context?,
    val tag: String,
    val layoutView: View?,
    val gravity: FxGravity,
    val installWhiteClasses: Set<Class<out Activity>>
) {

    class Builder {
        private var context: Context? = null
        private var tag = "FX_DEFAULT_TAG"
        private var layoutView: View? = null
        private var gravity = FxGravity.RIGHT_OR_CENTER
        private val whiteClasses = LinkedHashSet<Class<out Activity>>()

        fun setContext(context: Context): Builder = apply { this.context = context }

        fun setTag(tag: String): Builder = apply { this.tag = tag }

        fun setLayoutView(view: View): Builder = apply { layoutView = view }

        fun setGravity(gravity: FxGravity): Builder = apply { this.gravity = gravity }

        fun addInstallWhiteClass(vararg classes: Class<out Activity>): Builder = apply { whiteClasses.addAll(classes) }

        fun build(): AppHelper = AppHelper(context, tag, layoutView, gravity, whiteClasses.toSet())
    }
}
