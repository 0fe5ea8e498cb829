/*
 * Key function that ignores its item and always returns null.
 */
package com.telvoto.mymood.screens

object NullKeyFunction : (Any?) -> Nothing? {
    override fun invoke(item: Any?) = null
}
