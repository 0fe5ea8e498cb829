/*
 * A key function that returns null for every item it receives.
 */
package com.telvoto.mymood.screens

object DayItemsNullKey : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? {
        return null
    }
}
