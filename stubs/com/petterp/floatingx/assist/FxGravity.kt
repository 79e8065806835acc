/*
 * Stand-in for FloatingX 2.x (com.petterp.floatingx, not served by the registry): where the
 * floating view sits over the activity.
 */
package com.petterp.floatingx.assist

import android.view.Gravity

enum class FxGravity(val value: Int) {
    RIGHT_OR_CENTER(Gravity.END or Gravity.CENTER_VERTICAL)
}
