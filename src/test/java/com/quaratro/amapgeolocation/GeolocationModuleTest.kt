/*
 * Robolectric tests of JOE_GeolocationModule as TestHost builds it on the host activity. They
 * cover one-shot location through LocationManager or the AMap client, and continuous location
 * through GpsLocationService with an alarm and broadcasts. They also cover the maker autostart
 * page, the battery-optimisation screen and the overlay-permission screen. Each module call gets a
 * fresh Answers, which records every map the module sends back, and PlaceGeocoder replaces the
 * system geocoder. Queued started services and activities are consumed as they are read, so each
 * check takes the next one.
 */
package com.quaratro.amapgeolocation

import android.Manifest
import android.app.Activity
import android.app.AlarmManager
import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.os.PowerManager
import android.provider.Settings
import android.view.WindowManager
import com.amap.api.location.AMapLocation
import com.amap.api.location.APSService
import com.taobao.weex.bridge.JSCallback
import io.dcloud.feature.uniapp.bridge.UniJSCallback
import io.dorradex.meeting.TestHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowWindowManagerImpl
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList

/** G1-G11 through the module as the host creates it on its page. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [GeolocationModuleTest.PlaceGeocoder::class])
class GeolocationModuleTest {
    /** The device's geocoder: every place is the same street in Beijing. */
    @Implements(Geocoder::class)
    class PlaceGeocoder {
        /**
         * Ignores the coordinates and max, so every fix gets this one address whatever the test
         * location.
         */
        @Implementation
        fun getFromLocation(lat: Double, lng: Double, max: Int): List<Address> = listOf(Address(Locale.CHINA).apply {
            setAddressLine(0, "北京市东城区东长安街")
            locality = "北京市"
            thoroughfare = "东长安街"
            countryName = "中国"
        })
    }

    /** A page's callback (uni-app or weex): keeps the maps the module answers or pushes. */
    class Answers : JSCallback, UniJSCallback {
        /**
         * CopyOnWriteArrayList lets the module append while the test reads, without a
         * ConcurrentModificationException.
         */
        val list = CopyOnWriteArrayList<Map<*, *>>()
        /**
         * One-shot and kept-alive answers land in the same list; a reply that is not a Map fails
         * the cast.
         */
        override fun invoke(data: Any?) = invokeAndKeepAlive(data)
        override fun invokeAndKeepAlive(data: Any?) {
            list.add(data as Map<*, *>)
        }
        /**
         * Returns the latest map once any has arrived, so reusing an Answers whose list already
         * holds one would not wait for the next reply.
         */
        fun await(): Map<*, *> = list.also { TestHost.waitUntil { it.isNotEmpty() } }.last()
    }

    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var host: Activity
    private lateinit var module: JOE_GeolocationModule

    @Before
    fun setUp() {
        host = TestHost.hostActivity()
        module = TestHost.module(JOE_GeolocationModule(), host)
    }

    /** The next service started of class [cls] (others, such as the AMap client's, are passed over). */
    private fun started(cls: Class<*>): Intent? {
        while (true) {
            // nextStartedService dequeues, so skipped intents are consumed, and null means the
            // queue is empty.
            val i = shadowOf(app).nextStartedService ?: return null
            if (i.component?.className == cls.name) return i
        }
    }

    /**
     * Only the provider and the coordinates vary between fixes; accuracy 8 m, altitude 50 m and
     * the current time are fixed.
     */
    private fun fix(provider: String, lat: Double, lng: Double) = Location(provider).apply {
        latitude = lat; longitude = lng; accuracy = 8f; altitude = 50.0; time = System.currentTimeMillis()
    }

    @Test
    fun onceLocationFromLocationManagerAfterPermissionIsGranted() {
        // Mode 1 selects the LocationManager path, which the answer reports as LocationType 1 with
        // the name gps.
        module.setLocationMode("1")
        val answer = Answers()
        module.getOnceLocationLatest(answer)
        val asked = shadowOf(host).lastRequestedPermission
        assertEquals(JOE_GeolocationModule.CODE_LOCATION, asked.requestCode)
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, asked.requestedPermissions.single())

        // Grants the permission in Robolectric, then forwards the result as the host activity
        // would deliver it.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        module.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        val lm = host.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(lm).simulateLocation(fix(LocationManager.GPS_PROVIDER, 39.908692, 116.397477))
        val m = answer.await()
        assertEquals("北京市东城区东长安街", m["Address"])
        assertEquals("北京市", m["City"])
        assertEquals("东长安街", m["District"])
        assertEquals("中国", m["Country"])
        assertEquals("1", m["LocationType"])
        assertEquals("gps", m["LocationTypeName"])
        // WGS-84 to GCJ-02 moves Beijing about 150 m north and 530 m east
        assertEquals(39.91009, m["Latitude"] as Double, 2e-4)
        // In latitude, 2e-4 degrees is about 22 m, well inside the shift being checked.
        assertEquals(116.40372, m["Longitude"] as Double, 2e-4)

        // the first fix ends the updates
        shadowOf(lm).simulateLocation(fix(LocationManager.NETWORK_PROVIDER, 31.2, 121.4))
        TestHost.waitUntil { true }
        assertEquals(1, answer.list.size)
        // An empty listener list shows that the module unregistered after its single answer.
        assertTrue(shadowOf(lm).getLocationUpdateListeners().isEmpty())
    }

    @Test
    fun onceLocationRefusedOrThroughAMap() {
        module.setLocationMode("1")
        val refused = Answers()
        module.getOnceLocationLatest(refused)
        // A denied result goes back as a map whose err key carries the refusal text.
        module.onRequestPermissionsResult(JOE_GeolocationModule.CODE_LOCATION, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), intArrayOf(PackageManager.PERMISSION_DENIED))
        assertEquals("请允许获取位置权限", refused.await()["err"])

        try {
            // The mode is parsed as an integer, so a word throws NumberFormatException, which the
            // catch expects.
            module.setLocationMode("gps")
            throw AssertionError("a mode that is no number is taken")
        } catch (expected: NumberFormatException) {
        }
        // Mode 0 sends the request through the AMap client instead.
        module.setLocationMode("0")
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        module.getOnceLocationLatest(Answers())
        // the served AMap client starts its location service (it finds no position under test and gives no answer)
        TestHost.waitUntil { started(APSService::class.java) != null }
        // Destroys the client so its service does not outlive the test.
        module.mlocationClient.onDestroy()
    }

    @Test
    fun continuousLocationThroughServiceAlarmAndReceiverUntilStopped() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val pushes = Answers()
        // Counts receivers of type AlarmReceiver. The baseline includes those Robolectric
        // registers from the manifest, so the check after stopping compares against it.
        fun alarmReceivers() = shadowOf(app).registeredReceivers.count { it.broadcastReceiver is AlarmReceiver }
        val manifestAlarmReceivers = alarmReceivers()
        module.startLocation(pushes)
        // startLocation must start GpsLocationService and schedule exactly one repeating alarm of
        // 15 000 ms.
        val start = started(GpsLocationService::class.java)!!
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        val alarm = alarms.scheduledAlarms.single()
        assertEquals(15_000L, alarm.interval)

        // the service gets a fix and hands it on through LocationReceiver to the page
        val service = Robolectric.buildService(GpsLocationService::class.java, start).create().startCommand(0, 1)
        val lm = service.get().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Matches listeners whose class name starts with the service's, which also covers its
        // anonymous and inner classes.
        fun serviceListens() = shadowOf(lm).locationUpdateListeners.any { it.javaClass.name.startsWith(GpsLocationService::class.java.name) }
        assertTrue(serviceListens())
        shadowOf(lm).simulateLocation(fix(LocationManager.GPS_PROVIDER, 39.908692, 116.397477))
        TestHost.waitUntil { pushes.list.isNotEmpty() }
        val m = pushes.list.single()
        assertEquals("1", m["LocationType"])
        assertEquals(39.91009, m["Latitude"] as Double, 2e-4)
        assertEquals(116.40372, m["Longitude"] as Double, 2e-4)

        // an AMap fix is pushed only without error and with a latitude
        fun amap(code: Int, lat: Double) = app.sendBroadcast(Intent(GpsLocationService.ACTION_AMAP_LOCATION).setPackage(app.packageName)
            .putExtra(AMapLocation::class.java.name, AMapLocation("lbs").apply { errorCode = code; latitude = lat; longitude = 116.4; city = "北京市" }))
        // Of these three fixes only the last passes. Error code 12 is dropped, code 0 with
        // latitude 0.0 is dropped, and code 0 with 39.9 is pushed, so the list grows from 1 to 2.
        amap(12, 39.9)
        amap(0, 0.0)
        amap(0, 39.9)
        TestHost.waitUntil { pushes.list.size == 2 }
        // The City of an AMap push is taken from the AMapLocation's city.
        assertEquals("北京市", pushes.list[1]["City"])

        // the alarm's tick starts the service again
        alarm.operation!!.send()
        TestHost.waitUntil { true }
        assertNotNull(started(GpsLocationService::class.java))
        shadowOf(app).clearStartedServices() // Robolectric also hands the tick to the manifest's receiver

        // Stopping must stop the service, cancel the alarm and unregister the receiver added at
        // start.
        module.stopLocation()
        assertEquals(GpsLocationService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
        assertTrue(alarms.scheduledAlarms.isEmpty())
        assertEquals(manifestAlarmReceivers, alarmReceivers()) // the run-time one is unregistered
        // After stopping, an AMap broadcast must neither start the service nor add a push, so the
        // list stays at 2.
        amap(0, 39.9)
        TestHost.waitUntil { true }
        assertNull(started(GpsLocationService::class.java))
        assertEquals(2, pushes.list.size)
        service.destroy()
        // Destroying the service must remove its location listener.
        assertFalse(serviceListens())
    }

    @Test
    fun phoneBrandAndItsAutostartPage() {
        fun page(maker: String): Intent {
            // The manufacturer is set before each call, since the module picks the target page
            // from it.
            ShadowBuild.setManufacturer(maker)
            module.openAutostartSetting()
            return shadowOf(host).nextStartedActivity
        }
        ShadowBuild.setManufacturer("Xiaomi")
        val brand = Answers()
        module.getPhoneBrand(brand)
        // The brand is answered in lower case.
        assertEquals("xiaomi", brand.await()["brand"])

        assertEquals("com.miui.permcenter.autostart.AutoStartManagementActivity", page("Xiaomi").component!!.className)
        assertEquals("com.huawei.systemmanager", page("HUAWEI").component!!.packageName)
        assertEquals("com.yulong.android.coolsafe", page("360").component!!.packageName)
        assertEquals("com.letv.android.permissionautoboot", page("LeTV").action)
        // A maker with no known page falls back to this app's details settings, started with
        // FLAG_ACTIVITY_NEW_TASK.
        val other = page("Google")
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, other.action)
        assertEquals("package:" + app.packageName, other.dataString)
        assertTrue(other.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
    }

    @Test
    fun batteryOptimisationCheckAndRequest() {
        val check = Answers()
        module.checkIgnoring(check)
        // Robolectric reports no exemption by default, so the first check answers false.
        assertEquals(false, check.await()["checkIgnoring"])
        shadowOf(app.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(app.packageName, true)
        val again = Answers()
        module.checkIgnoring(again)
        assertEquals(true, again.await()["checkIgnoring"])

        module.setIgnoring()
        val asked = shadowOf(host).nextStartedActivity
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, asked.action)
        assertEquals("package:" + app.packageName, asked.dataString)
    }

    @Test
    fun overlayPermissionCheckRequestAndKeepAliveWindow() {
        val ops = shadowOf(app.getSystemService(AppOpsManager::class.java))
        // MODE_ERRORED denies the overlay op for this uid and package, so the module must see no
        // permission.
        ops.setMode(AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW, android.os.Process.myUid(), app.packageName, AppOpsManager.MODE_ERRORED)
        val check = Answers()
        module.checkFloat(check)
        assertEquals(false, check.await()["checkFloat"])
        val wm = Shadow.extract<ShadowWindowManagerImpl>(host.getSystemService(Context.WINDOW_SERVICE))
        val views = wm.views.size
        // Without the permission, opening the window must add no view.
        module.openFloatWindow()
        assertEquals(views, wm.views.size)

        module.openFloat()
        val asked = shadowOf(host).nextStartedActivityForResult
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, asked.intent.action)
        assertEquals(JOE_GeolocationModule.REQUEST_DIALOG_PERMISSION, asked.requestCode)
        ops.setMode(AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW, android.os.Process.myUid(), app.packageName, AppOpsManager.MODE_ALLOWED)
        val granted = Answers()
        module.checkFloat(granted)
        assertEquals(true, granted.await()["checkFloat"])
        // After the grant, the result for REQUEST_DIALOG_PERMISSION must add the keep-alive
        // window: a 1 × 1 px overlay that never takes focus.
        module.onActivityResult(asked.requestCode, Activity.RESULT_OK, null)
        assertEquals(views + 1, wm.views.size)
        val lp = wm.views.last().layoutParams as WindowManager.LayoutParams
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, lp.type)
        assertEquals(1, lp.width)
        assertEquals(1, lp.height)
        // Checks only the not-focusable bit; other flags may be set as well.
        assertEquals(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, lp.flags and WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
    }
}
