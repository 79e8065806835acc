/*
 * Binds ResponseParser to GetDeviceListResult, the same result type the device-list parser uses.
 */
package io.dorradex.meeting.view.dialog

import io.dorradex.meeting.androidbase.net.ResponseParser
import io.dorradex.meeting.bean.GetDeviceListResult

class McuListResponseParser : ResponseParser<GetDeviceListResult>()
