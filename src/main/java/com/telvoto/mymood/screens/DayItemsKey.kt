package com.telvoto.mymood.screens

class DayItemsKey(private val key: Function1<Any?, Any?>,
                  private val items: List<Any?>) : Function1<Int, Any?> {
    override fun invoke(n: Int): Any? {
        // Looks up the item at index n and applies the per-item key to it.
        return this.key.invoke(items[n])
    }
}
