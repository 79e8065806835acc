/*
 * Holds one organization member's profile and selection flag for data-bound views, with identity
 * resting on uId alone.
 */
package io.dorradex.meeting.view.dialog

import androidx.databinding.BaseObservable

data class OrgMemberModel
    (
    var uId: String = "",
    var nickName: String = "",
    var faceUrl: String = "",
    var orgId: String = "",
    var dptName: String = "",
    var email: String = "",
    var phoneNumber: String = "",
    var exists: Boolean = false,
    var isChecked: Boolean = false,
    var mimIdx: Int = 1,
) : BaseObservable() {

    // Two members with the same uId are equal even if isChecked or names differ; objects of other
    // types fall back to the inherited equality.
    override fun equals(other: Any?): Boolean {
        if (other is OrgMemberModel) {
            return if (this.uId == other.uId) {
                true;
            } else {
                false;
            }
        }
        return super.equals(other)
    }

    // Hashes the same single field as equals, so hashed collections find the member too.
    override fun hashCode(): Int {
        return uId.hashCode()
    }


}
