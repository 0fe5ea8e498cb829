/*
 * Enables edge-to-edge drawing and sets the activity's Compose content to the navigation App; a
 * separate preview function shows Home inside the theme.
 */
package com.telvoto.mymood

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.telvoto.mymood.navigation.App
import com.telvoto.mymood.navigation.Home
import com.telvoto.mymood.ui.theme.MyMoodTheme

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContent {
            App()
        }
    }
}

/**
 * Renders Home directly inside MyMoodTheme for the design-time preview, without going through the
 * navigation App.
 */
@Preview(showBackground = true)
@Composable
fun DefaultPreview() {
    MyMoodTheme {
        Home()
    }
}
