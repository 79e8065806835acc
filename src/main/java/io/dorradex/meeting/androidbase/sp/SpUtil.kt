/*
 * Holds a context and preferences file name that init must set before edit or get, because both
 * open that private SharedPreferences file on every call.
 */
package io.dorradex.meeting.androidbase.sp

import android.content.Context
import android.content.SharedPreferences

object SpUtil {
    private lateinit var context: Context
    private var SP_FILE_NAME: String = ""

    fun init(context: Context, spName: String) {
        this.context = context
        SP_FILE_NAME = spName
    }

    fun edit(holdEdit: SharedPreferences.Editor.() -> Unit) {
        val edit = context.getSharedPreferences(SP_FILE_NAME, Context.MODE_PRIVATE).edit()
        edit.holdEdit()
        // commit writes synchronously, so the changes are on disk when edit returns.
        edit.commit()
    }

    fun get(): SharedPreferences {
        return context.getSharedPreferences(SP_FILE_NAME, Context.MODE_PRIVATE)
    }
}
