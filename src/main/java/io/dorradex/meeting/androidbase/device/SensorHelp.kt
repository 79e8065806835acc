/*
 * Watching starts on the first addListener. Both sources feed update(), which keeps the last
 * orientation and calls the listeners only when the new value differs from it.
 */
package io.dorradex.meeting.androidbase.device

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.hardware.display.DisplayManager
import android.os.Handler
import android.os.Looper
import android.view.Display
import android.view.Surface
import kotlin.math.abs

/**
 * Watches the device orientation, through the accelerometer or, without one, the display
 * rotation, and tells the listeners each time it turns between portrait and landscape.
 */
class SensorHelp(context: Context) {
    /**
     * The application context is kept whenever one exists, so the helper does not hold on to an
     * Activity.
     */
    private val appContext = context.applicationContext ?: context
    private val listeners = mutableListOf<SensorListener>()
    /**
     * Null until the first reading, so on the accelerometer path the first clear reading always
     * reaches the listeners.
     */
    private var orientation: MXOrientation? = null
    private var watching = false

    private val sensorListener = object : SensorEventListener {
        override fun onSensorChanged(event: SensorEvent) {
            val x = event.values[0]
            val y = event.values[1]
            // Wait for a clear tilt so the value does not flip back and forth near 45 degrees.
            if (abs(abs(x) - abs(y)) < 3f) return
            // For example, x = 6 and y = 7 differ by 1 and are ignored, x = 8 and y = 4 give
            // LANDSCAPE, and x = 1 and y = 9 give PORTRAIT. Magnitudes are compared, so tilting to
            // either side gives the same result.
            update(if (abs(x) > abs(y)) MXOrientation.LANDSCAPE else MXOrientation.PORTRAIT)
        }

        override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
    }

    private val displayListener = object : DisplayManager.DisplayListener {
        override fun onDisplayAdded(displayId: Int) {}
        override fun onDisplayRemoved(displayId: Int) {}
        override fun onDisplayChanged(displayId: Int) {
            if (displayId == Display.DEFAULT_DISPLAY) readDisplay()
        }
    }

    fun addListener(listener: SensorListener): SensorHelp {
        listeners.add(listener)
        // Registration happens once, and later calls only append to the list.
        if (!watching) {
            watching = true
            val sensorManager = appContext.getSystemService(Context.SENSOR_SERVICE) as? SensorManager
            val accelerometer = sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
            if (sensorManager != null && accelerometer != null) {
                sensorManager.registerListener(sensorListener, accelerometer, SensorManager.SENSOR_DELAY_NORMAL)
            } else {
                val displayManager = appContext.getSystemService(Context.DISPLAY_SERVICE) as? DisplayManager
                displayManager?.registerDisplayListener(displayListener, Handler(Looper.getMainLooper()))
                // The display path seeds orientation from the current rotation, so its listeners
                // hear only later changes, not the starting state.
                orientation = currentDisplayOrientation()
            }
        }
        return this
    }

    private fun readDisplay() {
        currentDisplayOrientation()?.let { update(it) }
    }

    private fun currentDisplayOrientation(): MXOrientation? {
        val displayManager = appContext.getSystemService(Context.DISPLAY_SERVICE) as? DisplayManager
        val display = displayManager?.getDisplay(Display.DEFAULT_DISPLAY) ?: return null
        // ROTATION_90 and ROTATION_270 count as landscape, and every other rotation counts as
        // portrait.
        return when (display.rotation) {
            Surface.ROTATION_90, Surface.ROTATION_270 -> MXOrientation.LANDSCAPE
            else -> MXOrientation.PORTRAIT
        }
    }

    private fun update(newOrientation: MXOrientation) {
        if (newOrientation == orientation) return
        orientation = newOrientation
        // A copy of the list is iterated, so a listener may add listeners during the callback
        // without breaking the loop.
        listeners.toList().forEach { it.onChange(newOrientation) }
    }
}
