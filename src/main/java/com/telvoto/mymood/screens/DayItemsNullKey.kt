package com.telvoto.mymood.screens

/**
 * Key function that yields null for every item.
 */
object DayItemsNullKey : Function1<Any?, Nothing?> {
    override fun invoke(p1: Any?): Nothing? {
        return null
    }
}
