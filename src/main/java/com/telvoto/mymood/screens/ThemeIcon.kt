/*
 * Picks one of two drawable icons from a nullable dark-mode flag.
 */
package com.telvoto.mymood.screens

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.telvoto.mymood.R

@Composable
fun ThemeIcon(animatedContentScope: AnimatedVisibilityScope, isDark:Boolean?) {
    // Only true picks the first branch, so a null flag and false both show the dark-mode drawable.
    if(isDark == true){
        // A null contentDescription leaves both icons unlabelled for accessibility services.
        Icon(painterResource(id = R.drawable.ic_baseline_light_mode_24), contentDescription = null)
    }else{
        Icon(painterResource(id = R.drawable.ic_baseline_dark_mode_24), contentDescription = null)
    }

}
