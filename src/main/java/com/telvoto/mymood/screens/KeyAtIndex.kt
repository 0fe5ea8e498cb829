package com.telvoto.mymood.screens

class KeyAtIndex(
    private val key: (Any?) -> Any?,
    private val items: List<*>
) : (Int) -> Any? {
    /**
     * p1 must be a valid index into items, otherwise the list access throws.
     */
    override fun invoke(p1: Int) = key(items[p1])
}
