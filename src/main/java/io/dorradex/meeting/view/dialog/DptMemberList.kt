/*
 * Holds a read-only list of OrgMemberModel entries as one value object.
 */
package io.dorradex.meeting.view.dialog

data class DptMemberList(
    val list: List<OrgMemberModel>
)
