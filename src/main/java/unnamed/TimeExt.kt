/*
 * Formats epoch milliseconds in the device's default locale and time zone, and turns booleans into
 * 1 or 0.
 */
package unnamed

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Makes a new SimpleDateFormat on every call, since instances are not safe to share across
 * threads.
 */
private fun Long.format(pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(Date(this))

fun Long.toHHmm(): String = format("HH:mm")

fun Long.toMMddHHmm(): String = format("MM-dd HH:mm")

/**
 * The server's date format of the meeting list headers.
 */
fun Long.toYYMMdd(): String = format("yyyy-MM-dd")

fun Long.toYYMMddHHmmss(): String = format("yyyy-MM-dd HH:mm:ss")

fun Boolean.toInt(): Int = if (this) 1 else 0

fun Boolean.toMuteInt(): Int = if (this) 1 else 0
