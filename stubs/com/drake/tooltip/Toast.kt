/*
 * Stand-in for Tooltip (com.drake.tooltip, not served by the registry): toast(msg) and msg.toast()
 * show a short android.widget.Toast (made by ToastConfig's factory), on the main thread whichever
 * thread calls; a new toast replaces the one still showing. Null or empty text shows nothing.
 */
package com.drake.tooltip

import android.os.Handler
import android.os.Looper
import android.widget.Toast

fun toast(msg: CharSequence?) {
    if (msg.isNullOrEmpty()) return
    val app = ToastConfig.application ?: return
    val show = Runnable {
        ToastConfig.toast?.cancel()
        val toast = ToastConfig.factory?.onCreate(app, msg) ?: Toast.makeText(app, msg, Toast.LENGTH_SHORT)
        ToastConfig.toast = toast
        toast.show()
    }
    if (Looper.myLooper() == Looper.getMainLooper()) show.run() else Handler(Looper.getMainLooper()).post(show)
}

@JvmName("toastThis")
fun CharSequence?.toast() = toast(this)
