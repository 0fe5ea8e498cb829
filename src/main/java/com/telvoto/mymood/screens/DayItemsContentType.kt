package com.telvoto.mymood.screens

class DayItemsContentType(private val contentType: (Any?) -> Any?, private val items: List<Any?>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // Looks up the item at that index and applies the per-item content type to it.
        return contentType(items[index])
    }
}
