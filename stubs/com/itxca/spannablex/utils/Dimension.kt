/*
 * Stand-in for SpannableX's utils (com.itxca.spannablex.utils): dp to px.
 */
package com.itxca.spannablex.utils

import android.content.res.Resources

val Int.dp: Int
    get() = (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
