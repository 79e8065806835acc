/*
 * A ResponseParser whose parsed result is read as String data.
 */
package io.dorradex.meeting

import io.dorradex.meeting.androidbase.net.ResponseParser

class ModifyUsernameResponseParser : ResponseParser<String>()
