package com.telvoto.mymood.screens

class KeyAtIndex(
    private val key: (Any?) -> Any?,
    private val items: List<*>
) : (Int) -> Any? {
    /**
     * The index must lie within items, otherwise the list access throws.
     */
    override fun invoke(index: Int) = key(items[index])
}
