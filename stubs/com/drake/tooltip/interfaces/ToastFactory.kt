/*
 * Stand-in for Tooltip (com.drake.tooltip, not served by the registry): makes the Toast a message
 * is shown in.
 */
package com.drake.tooltip.interfaces

import android.content.Context
import android.widget.Toast

interface ToastFactory {
    fun onCreate(context: Context, message: CharSequence): Toast
}
