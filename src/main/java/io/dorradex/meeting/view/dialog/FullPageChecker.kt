package io.dorradex.meeting.view.dialog

import com.drake.brv.BindingAdapter

import kotlin.jvm.functions.Function1

// More pages are expected only when a full page of 20 members came back
internal class FullPageChecker(private val result: DptMemberList?) : Function1<BindingAdapter, Boolean> {
    override fun invoke(adapter: BindingAdapter): Boolean {
        // A null result or list gives false, which stops further paging.
        return result?.list?.size == 20
    }
}
