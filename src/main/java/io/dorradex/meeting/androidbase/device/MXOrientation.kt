/*
 * Two orientations, with isHorizontal true only for LANDSCAPE.
 */
package io.dorradex.meeting.androidbase.device

/**
 * Device orientation as seen by SensorHelp.
 */
enum class MXOrientation(val isHorizontal: Boolean) {
    PORTRAIT(false),
    LANDSCAPE(true)
}
