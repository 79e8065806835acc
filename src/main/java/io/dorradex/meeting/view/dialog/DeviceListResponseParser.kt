/*
 * Binds the generic ResponseParser to GetDeviceListResult and adds no behaviour of its own.
 */
package io.dorradex.meeting.view.dialog

import io.dorradex.meeting.androidbase.net.ResponseParser
import io.dorradex.meeting.bean.GetDeviceListResult

class DeviceListResponseParser: ResponseParser<GetDeviceListResult>()
