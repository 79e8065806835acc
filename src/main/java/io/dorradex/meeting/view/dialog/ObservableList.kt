package io.dorradex.meeting.view.dialog

/**
 * An ArrayList that calls onChange with the new size after each change.
 */
class ObservableList<T>(private val onChange: (size: Int) -> Unit) : ArrayList<T>() {
    override fun add(element: T): Boolean = super.add(element).also { onChange(size) }

    override fun add(index: Int, element: T) {
        super.add(index, element)
        onChange(size)
    }

    override fun addAll(elements: Collection<T>): Boolean =
        super.addAll(elements).also { onChange(size) }

    override fun addAll(index: Int, elements: Collection<T>): Boolean =
        super.addAll(index, elements).also { onChange(size) }

    override fun remove(element: T): Boolean = super.remove(element).also { onChange(size) }

    override fun removeAt(index: Int): T = super.removeAt(index).also { onChange(size) }

    override fun removeAll(elements: Collection<T>): Boolean =
        super.removeAll(elements.toSet()).also { onChange(size) }

    override fun retainAll(elements: Collection<T>): Boolean =
        super.retainAll(elements.toSet()).also { onChange(size) }

    override fun set(index: Int, element: T): T = super.set(index, element).also { onChange(size) }

    override fun clear() {
        super.clear()
        onChange(size)
    }
}
