package listener

/** Told when a list item comes into view. */
interface OnItemShowListener<T> {
    fun onItemShow(bean: T, position: Int)
}
