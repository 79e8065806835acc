/*
 * Stand-in for BRV's PageRefreshLayout (com.drake.brv, not served by the registry): the served
 * SmartRefreshLayout with page counting (index from startIndex), refresh/load-more blocks, addData
 * into the content RecyclerView's BindingAdapter, and an empty state over the content (the app's
 * layout_empty).
 * Written from this project's callers.
 */
package com.drake.brv

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshComponent
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import io.dorradex.meeting.R

open class PageRefreshLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SmartRefreshLayout(context, attrs) {

    companion object {
        /** The first page's index (what `index` is reset to on refresh). */
        var startIndex = 1
    }

    var index = startIndex

    private var refreshBlock: (PageRefreshLayout.() -> Unit)? = null
    private var loadMoreBlock: (PageRefreshLayout.() -> Unit)? = null
    private var emptyBlock: (View.(Any?) -> Unit)? = null
    private var contentView: View? = null
    private var emptyView: View? = null

    init {
        setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                index = startIndex
                refreshBlock?.invoke(this@PageRefreshLayout)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                (loadMoreBlock ?: refreshBlock)?.invoke(this@PageRefreshLayout)
            }
        })
    }

    /** Wraps the content child in a frame that also holds the empty-state view. */
    override fun onFinishInflate() {
        val content = (0 until childCount).map { getChildAt(it) }.firstOrNull { it !is RefreshComponent }
        if (content != null) {
            val params = content.layoutParams
            val index = indexOfChild(content)
            removeViewAt(index)
            val frame = FrameLayout(context)
            frame.addView(content, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            addView(frame, index, params)
            contentView = content
        }
        super.onFinishInflate()
    }

    fun onRefresh(block: PageRefreshLayout.() -> Unit): PageRefreshLayout {
        refreshBlock = block
        return this
    }

    fun onLoadMore(block: PageRefreshLayout.() -> Unit): PageRefreshLayout {
        loadMoreBlock = block
        return this
    }

    fun onEmpty(block: View.(Any?) -> Unit): PageRefreshLayout {
        emptyBlock = block
        return this
    }

    /** Reloads from the first page at once (the refresh block runs now, on this thread). */
    fun refresh() {
        index = startIndex
        refreshBlock?.invoke(this)
    }

    /**
     * Puts a page of data into the content list: the first page replaces the models, later pages
     * are appended. hasMore (asked before index moves on) decides whether load-more stays on.
     */
    fun addData(data: List<Any?>?, hasMore: BindingAdapter.() -> Boolean = { true }) {
        val adapter = findRecyclerView(contentView ?: this)?.adapter as? BindingAdapter
            ?: throw NullPointerException("PageRefreshLayout without a RecyclerView with a BindingAdapter")
        if (index == startIndex) adapter.models = data?.toMutableList() else adapter.addModels(data)
        val more = adapter.hasMore()
        index += 1
        if (adapter.itemCount == 0) showEmpty() else showContent()
        finish(true, more)
    }

    /** Ends the running refresh or load-more; hasMore = false turns load-more off. */
    fun finish(success: Boolean = true, hasMore: Boolean = true) {
        finishRefresh(0, success, !hasMore)
        finishLoadMore(0, success, !hasMore)
        setNoMoreData(!hasMore)
    }

    fun showEmpty() {
        // The empty view here is always the app's layout_empty; BRV's PageRefreshLayout shows its
        // empty state through a StateLayout whose layout comes from its own emptyLayout setting or
        // StateConfig.
        val view = emptyView ?: createEmptyView().also { emptyView = it }
        if (view.parent == null) (contentView?.parent as? ViewGroup ?: return).addView(view)
        emptyBlock?.invoke(view, null)
        view.visibility = View.VISIBLE
        contentView?.visibility = View.INVISIBLE
    }

    fun showContent() {
        emptyView?.visibility = View.GONE
        contentView?.visibility = View.VISIBLE
    }

    /** The empty state is the app's layout_empty (a TextView tv_empty). */
    private fun createEmptyView(): View =
        LayoutInflater.from(context).inflate(R.layout.layout_empty, contentView?.parent as? ViewGroup, false)

    private fun findRecyclerView(view: View): RecyclerView? {
        if (view is RecyclerView) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findRecyclerView(view.getChildAt(i))?.let { return it }
        return null
    }
}
