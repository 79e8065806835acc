/*
 * Lets one fixed layout id stand wherever a function from model and position to a layout is
 * expected.
 */
package io.dorradex.meeting.view.dialog

import kotlin.jvm.functions.Function2

/**
 * Ignores both arguments and always returns the layout id it was built with.
 */
class OrgTypeLayout(private val layout: Int) : Function2<Any, Int, Int> {
    override fun invoke(model: Any, position: Int): Int {
        return layout
    }
}
