/*
 * Stand-in for BRV (com.drake.brv, not served by the registry): a RecyclerView adapter whose item
 * layouts are chosen by model class (addType), bound through data binding with the variable
 * BRV.modelId, with click and bind hooks. Written from this project's callers.
 */
package com.drake.brv

import android.annotation.SuppressLint
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.utils.BRV

open class BindingAdapter : RecyclerView.Adapter<BindingAdapter.BindingViewHolder>() {

    /** Layout resolvers by model class; each gets the model as receiver and its position. */
    val typePool = LinkedHashMap<Class<*>, Any?.(Int) -> Int>()
    private val clickListeners = LinkedHashMap<Int, Pair<BindingViewHolder.(Int) -> Unit, Boolean>>()
    private var onBind: (BindingViewHolder.() -> Unit)? = null
    private var _models: MutableList<Any?>? = null

    /** Only one item checked at a time (kept for the callers that set it). */
    var singleMode = false

    inline fun <reified M> addType(@LayoutRes layout: Int) {
        typePool[M::class.java] = { layout }
    }

    @Suppress("UNCHECKED_CAST")
    inline fun <reified M> addType(noinline block: M.(Int) -> Int) {
        typePool[M::class.java] = block as Any?.(Int) -> Int
    }

    fun onClick(@IdRes vararg id: Int, block: BindingViewHolder.(viewId: Int) -> Unit) {
        for (i in id) clickListeners[i] = block to false
    }

    /** The one-id form, so that a listener object can follow the id positionally. */
    fun onClick(@IdRes id: Int, block: BindingViewHolder.(viewId: Int) -> Unit) {
        clickListeners[id] = block to false
    }

    @JvmName("onClickOf")
    fun @receiver:IdRes Int.onClick(block: BindingViewHolder.(viewId: Int) -> Unit) {
        clickListeners[this] = block to false
    }

    /** Like onClick, but a second click within 500 ms of the last one is dropped. */
    fun onFastClick(@IdRes vararg id: Int, block: BindingViewHolder.(viewId: Int) -> Unit) {
        for (i in id) clickListeners[i] = block to true
    }

    fun onBind(block: BindingViewHolder.() -> Unit) {
        onBind = block
    }

    /** The models; an ArrayList set here is kept as it is (later addModels grow it), others are copied. */
    var models: List<Any?>?
        get() = _models
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            _models = when (value) {
                null -> null
                is ArrayList<*> -> @Suppress("UNCHECKED_CAST") (value as ArrayList<Any?>)
                else -> value.toMutableList()
            }
            notifyDataSetChanged()
        }

    val mutable: MutableList<Any?>
        get() = _models ?: mutableListOf<Any?>().also { _models = it }

    fun addModels(models: List<Any?>?, animation: Boolean = true) {
        if (models.isNullOrEmpty()) return
        val list = mutable
        val start = list.size
        list.addAll(models)
        if (animation) notifyItemRangeInserted(start, models.size) else {
            @SuppressLint("NotifyDataSetChanged")
            notifyDataSetChanged()
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun <M> getModel(position: Int): M = _models!![position] as M

    override fun getItemCount(): Int = _models?.size ?: 0

    override fun getItemViewType(position: Int): Int {
        val model = _models!![position]
        val type = model?.let { m ->
            typePool[m.javaClass] ?: typePool.entries.firstOrNull { it.key.isInstance(m) }?.value
        } ?: throw NoSuchElementException("No addType for ${model?.javaClass?.name} at position $position")
        return model.type(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return BindingViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        holder.bind(_models!![position])
    }

    inner class BindingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private var _data: Any? = null
        private val _binding: ViewDataBinding? = try {
            DataBindingUtil.bind(itemView)
        } catch (e: IllegalArgumentException) {
            null // not a data-binding layout
        }

        val adapter: BindingAdapter get() = this@BindingAdapter

        val binding: ViewDataBinding
            get() = _binding ?: throw IllegalStateException("The item layout is not a data-binding layout")

        init {
            for ((id, listener) in clickListeners) {
                val view = if (itemView.id == id) itemView else itemView.findViewById<View>(id) ?: continue
                var last = 0L
                view.setOnClickListener {
                    if (listener.second) {
                        val now = SystemClock.elapsedRealtime()
                        if (now - last < 500) return@setOnClickListener
                        last = now
                    }
                    listener.first.invoke(this, id)
                }
            }
        }

        internal fun bind(model: Any?) {
            _data = model
            _binding?.let {
                it.setVariable(BRV.modelId, model)
                it.executePendingBindings()
            }
            onBind?.invoke(this)
        }

        @Suppress("UNCHECKED_CAST")
        fun <M> getModel(): M = _data as M

        fun <V : View> findView(@IdRes id: Int): V =
            requireNotNull(itemView.findViewById<V>(id)) { "No view with this id in the item: $id" }
    }
}
