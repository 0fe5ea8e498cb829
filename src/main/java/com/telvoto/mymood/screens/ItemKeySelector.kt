package com.telvoto.mymood.screens

/**
 * Returns the key of the item at the given index.
 */
class ItemKeySelector(
    private val key: (Any?)-> Any,
    private val items: List<Any?>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        // Throws if the index is outside the items list.
        return key(items[index])
    }
}
