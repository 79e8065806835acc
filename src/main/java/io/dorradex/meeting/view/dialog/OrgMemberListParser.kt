/*
 * Parses a response body into a list of OrgMemberModel through ResponseParser.
 */
package io.dorradex.meeting.view.dialog

import io.dorradex.meeting.androidbase.net.ResponseParser

class OrgMemberListParser : ResponseParser<List<OrgMemberModel>>()
