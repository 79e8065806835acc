/*
 * Routes an incoming RTM message by its JSON Cmd field. MeetSignal events go to
 * model.meetSignalEvent, and four account-status commands post a fixed error to meetError.
 */
package io.dorradex.meeting

import org.ar.rtm.RtmMessage
import org.json.JSONException
import org.json.JSONObject

class MeetModelMessageReceived(private val message: RtmMessage?, val model: MeetModel) {

    operator fun invoke() {
        if (message != null) {
            // Non-JSON text and messages without Cmd are ignored.
            val jsonObject = try { JSONObject(message.text) } catch (e: JSONException) { return }
            if (jsonObject.has("Cmd")) {
                when (jsonObject.getString("Cmd")) {
                    "MeetSignal" -> {
                        val data = jsonObject.optJSONObject("Data")
                        // Data must be a JSON object that holds Event. If it is not, or if
                        // meetSignalEvent is null, the signal is dropped.
                        if (data != null && data.has("Event")) {
                            model.meetSignalEvent?.signal(data.getString("Event"), data)
                        }
                    }
                    "UserNotExist", "UserExpired",
                    "UserForbidden", "OrgBanned"-> model.meetError.value = "账号不可用"
                    else -> {}
                }
            }
        }
    }
}
