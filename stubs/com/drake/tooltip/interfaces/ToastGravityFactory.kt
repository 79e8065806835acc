/*
 * Stand-in for Tooltip (com.drake.tooltip, not served by the registry): a Toast at the given
 * gravity whose view is the given layout, the message put in its android.R.id.message TextView (else its first TextView).
 */
package com.drake.tooltip.interfaces

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.LayoutRes

open class ToastGravityFactory(
    private val gravity: Int,
    @LayoutRes private val layout: Int
) : ToastFactory {

    override fun onCreate(context: Context, message: CharSequence): Toast {
        val view = LayoutInflater.from(context).inflate(layout, null)
        (view.findViewById<TextView?>(android.R.id.message) ?: findTextView(view))?.text = message
        @Suppress("DEPRECATION")
        return Toast.makeText(context, message, Toast.LENGTH_SHORT).apply {
            this.view = view
            setGravity(this@ToastGravityFactory.gravity, 0, 0)
        }
    }

    private fun findTextView(view: View): TextView? {
        if (view is TextView) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findTextView(view.getChildAt(i))?.let { return it }
        return null
    }
}
