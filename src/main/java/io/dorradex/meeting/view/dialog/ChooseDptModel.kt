/*
 * Wraps one OrgBean.ChildrenBean with a mutable checked flag, which starts false, on a
 * BaseObservable base.
 */
package io.dorradex.meeting.view.dialog

import androidx.databinding.BaseObservable
import io.dorradex.meeting.bean.OrgBean

data class ChooseDptModel(var dptModel: OrgBean.ChildrenBean,
                          var isChecked: Boolean = false) : BaseObservable()
