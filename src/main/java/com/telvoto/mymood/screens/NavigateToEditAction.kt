/*
 * A no-argument callback that navigates to the edit route with the effect's id in the path, such
 * as EditScreen/7.
 */
package com.telvoto.mymood.screens

import androidx.navigation.NavController
import com.telvoto.mymood.model.Effect

internal class NavigateToEditAction(
    private val controller: NavController,
    private val effect: Effect
) : () -> Unit {
    override fun invoke() {
        controller.navigate("EditScreen/${effect.id}")
    }
}
