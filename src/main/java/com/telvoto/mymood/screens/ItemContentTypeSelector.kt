package com.telvoto.mymood.screens

/**
 * Returns the content type of the item at the given index.
 */
class ItemContentTypeSelector(
    private val contentType: (Any?)-> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // Throws if the index is outside the items list.
        return contentType(items[index])
    }
}
