/*
 * Envelope for every server reply; ResponseParser treats errCode 0 as success and returns data.
 */
package io.dorradex.meeting.androidbase.net

class Response<T> {

    var errCode: Int = 0
    var errMsg: String = ""
    var data: T? = null
}
