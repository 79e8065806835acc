/*
 * Stand-in for FloatingX 2.x (com.petterp.floatingx, not served by the registry): installs floating
 * views by tag and hands out their controls.
 */
package com.petterp.floatingx

import com.petterp.floatingx.assist.helper.AppHelper
import com.petterp.floatingx.listener.control.IFxAppControl

object FloatingX {
    private val controls = LinkedHashMap<String, IFxAppControl>()

    fun install(block: AppHelper.Builder.() -> Unit): IFxAppControl {
        val helper = AppHelper.Builder().apply(block).build()
        controls.remove(helper.tag)?.hide()
        return IFxAppControl(helper).also { controls[helper.tag] = it }
    }

    fun control(tag: String): IFxAppControl =
        controls[tag] ?: throw IllegalStateException("No floating view installed with tag $tag")

    fun isInstalled(tag: String): Boolean = controls.containsKey(tag)

    fun uninstallAll() {
        controls.values.forEach { it.hide() }
        controls.clear()
    }
}
