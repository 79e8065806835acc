package io.dorradex.meeting.androidbase.net

object NetBase {
    object URL{
        @JvmField
        var BASE_URL = "http://api.meeting.example:40000"
    }
}
