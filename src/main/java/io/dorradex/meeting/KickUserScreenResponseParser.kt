/*
 * A ResponseParser fixed to String as its parsed result type.
 */
package io.dorradex.meeting

import io.dorradex.meeting.androidbase.net.ResponseParser

class KickUserScreenResponseParser : ResponseParser<String>()
