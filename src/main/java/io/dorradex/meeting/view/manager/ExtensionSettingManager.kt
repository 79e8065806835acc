/*
 * Loads the settings from shared preferences on the first read and caches them. Every write
 * updates the cache and the stored JSON together.
 */
package io.dorradex.meeting.view.manager

import com.google.gson.Gson
import io.dorradex.meeting.androidbase.sp.SpUtil
import io.dorradex.meeting.view.model.ExtensionSettingEntity

/**
 * Holds the local media settings and keeps them in the shared preferences as JSON, so they are
 * the same after the app is opened again. Without a stored value the defaults of
 * ExtensionSettingEntity apply.
 */
class ExtensionSettingManager private constructor() {
    private val gson = Gson()
    /**
     * Tells "not yet read" apart from "read as null", so a setting cleared to null is not reloaded
     * from storage in the same process.
     */
    private var loaded = false

    var extensionSetting: ExtensionSettingEntity? = null
        get() {
            if (!loaded) {
                loaded = true
                field = load()
            }
            return field
        }
        set(value) {
            loaded = true
            field = value
            SpUtil.edit {
                if (value == null) remove(KEY) else putString(KEY, gson.toJson(value))
            }
        }

    private fun load(): ExtensionSettingEntity {
        val json = SpUtil.get().getString(KEY, "")
        if (json.isNullOrEmpty()) return ExtensionSettingEntity()
        // Gson throws JsonSyntaxException if the stored text is not valid JSON for the entity.
        return gson.fromJson(json, ExtensionSettingEntity::class.java)
    }

    companion object {
        private const val KEY = "extensionSetting"
        /**
         * Created on the first getInstance call; the default mode of lazy makes that creation
         * synchronized.
         */
        private val sharedInstance by lazy { ExtensionSettingManager() }

        @JvmStatic
        fun getInstance(): ExtensionSettingManager? = sharedInstance
    }
}
