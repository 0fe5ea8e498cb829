/*
 * Key function that returns null for every item.
 */
package com.telvoto.mymood.screens

object NullItemKey : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? {
        return null
    }
}
