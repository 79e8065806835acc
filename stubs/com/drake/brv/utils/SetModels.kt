/*
 * Stand-in for BRV (com.drake.brv, not served by the registry): setModels in function form (kept
 * apart from the `models` property so their JVM names don't meet).
 */
package com.drake.brv.utils

import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter

fun RecyclerView.setModels(models: List<Any?>?) {
    bindingAdapter.models = models
}

fun BindingAdapter.setModels(models: List<Any?>?) {
    this.models = models
}
