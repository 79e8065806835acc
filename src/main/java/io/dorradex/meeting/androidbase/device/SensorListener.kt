/*
 * Receives each change SensorHelp reports, with the new orientation.
 */
package io.dorradex.meeting.androidbase.device

interface SensorListener {
    fun onChange(orientation: MXOrientation)
}
