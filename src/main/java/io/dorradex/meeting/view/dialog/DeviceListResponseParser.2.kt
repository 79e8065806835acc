package io.dorradex.meeting.view.dialog

import io.dorradex.meeting.androidbase.net.ResponseParser
import io.dorradex.meeting.bean.GetDeviceListResult

/**
 * Adds no logic; parsing into GetDeviceListResult comes from ResponseParser.
 */
class DeviceListResponseParser : ResponseParser<GetDeviceListResult>()
