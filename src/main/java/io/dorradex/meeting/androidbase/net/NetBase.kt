/*
 * Holds the server base URL as a mutable static field for Java callers.
 */
package io.dorradex.meeting.androidbase.net

object NetBase {
    object URL{
        @JvmField
        var BASE_URL = "https://api.meeting.example:40000"
    }
}
