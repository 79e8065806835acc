/*
 * Stand-in for Tooltip (com.drake.tooltip, not served by the registry): where toast() gets its
 * Application and the factory of its Toasts.
 */
package com.drake.tooltip

import android.app.Application
import android.widget.Toast
import com.drake.tooltip.interfaces.ToastFactory

object ToastConfig {
    internal var application: Application? = null
    internal var factory: ToastFactory? = null
    internal var toast: Toast? = null

    fun initialize(application: Application, factory: ToastFactory? = null) {
        this.application = application
        this.factory = factory
    }
}
