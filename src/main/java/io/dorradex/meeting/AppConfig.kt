/*
 * Supplies the logged-in user's config, decoding it on first access from the JSON stored under the
 * "user" preference key and caching the result.
 */
package io.dorradex.meeting

import io.dorradex.meeting.androidbase.sp.SpUtil
import io.dorradex.meeting.bean.LoginUserBean
import rxhttp.wrapper.utils.GsonUtil

object AppConfig {
    // Lazily restored from the stored login user; must be available once requested
    var config: LoginUserBean.ConfigBean? = null
        get() {
            if (field == null) {
                val get = SpUtil.get()
                val userStr = get.getString("user", "")
                if (!userStr.isNullOrEmpty()) {
                    field = GsonUtil.fromJson<LoginUserBean>(userStr, LoginUserBean::class.java).config
                }
            }
            // Throws a NullPointerException when no user is stored or the stored user has no
            // config.
            return field!!
        }
}
