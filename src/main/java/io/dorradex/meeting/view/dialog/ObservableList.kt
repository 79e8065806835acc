/*
 * Keeps its elements in a private ArrayList and calls onChange after every mutation. The
 * single-element add and remove inherited from AbstractMutableList route through add(index,
 * element) and removeAt, so they notify too.
 */
package io.dorradex.meeting.view.dialog

/**
 * A list of its own (not an ArrayList, so an adapter handed it copies it rather than sharing it)
 * that calls onChange with the new size after each change.
 */
class ObservableList<T>(private val onChange: (size: Int) -> Unit) : AbstractMutableList<T>() {
    private val items = ArrayList<T>()

    override val size: Int get() = items.size

    override fun get(index: Int): T = items[index]

    override fun add(index: Int, element: T) {
        items.add(index, element)
        onChange(size)
    }

    override fun addAll(elements: Collection<T>): Boolean =
        items.addAll(elements).also { onChange(size) }

    override fun addAll(index: Int, elements: Collection<T>): Boolean =
        items.addAll(index, elements).also { onChange(size) }

    override fun removeAt(index: Int): T = items.removeAt(index).also { onChange(size) }

    /**
     * onChange fires even when nothing was removed; toSet gives a hashed lookup for each contains
     * check.
     */
    override fun removeAll(elements: Collection<T>): Boolean =
        items.removeAll(elements.toSet()).also { onChange(size) }

    override fun retainAll(elements: Collection<T>): Boolean =
        items.retainAll(elements.toSet()).also { onChange(size) }

    /**
     * set keeps the size but still calls onChange, so a listener sees a replacement as a change
     * with the same count.
     */
    override fun set(index: Int, element: T): T = items.set(index, element).also { onChange(size) }

    override fun clear() {
        items.clear()
        onChange(size)
    }
}
