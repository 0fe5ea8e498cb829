package com.telvoto.mymood.screens

class DayItemsContentType(private val contentType: Function1<Any?, Any?>, private val items: List<Any?>) : Function1<Int, Any?> {
    override fun invoke(n: Int): Any? {
        // Looks up the item at index n and applies the per-item content type to it.
        return this.contentType.invoke(items[n])
    }
}
