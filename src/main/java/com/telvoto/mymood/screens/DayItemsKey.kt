package com.telvoto.mymood.screens

class DayItemsKey(private val key: (Any?) -> Any?,
                  private val items: List<Any?>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // Looks up the item at that index and applies the per-item key to it.
        return key(items[index])
    }
}
