/*
 * Parses a response whose data is read as a plain String.
 */
package io.dorradex.meeting

import io.dorradex.meeting.androidbase.net.ResponseParser

class KickUserResponseParser : ResponseParser<String>()
