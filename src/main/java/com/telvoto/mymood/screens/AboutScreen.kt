/*
 * Shows a static about screen with the app name and a tagline centred on screen, a row of three
 * link icons and a version label along the bottom edge. Each icon, when tapped, asks the system to
 * open a fixed web address in whatever app handles it.
 */
package com.telvoto.mymood.screens

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.telvoto.mymood.R

@Composable
fun AboutScreen(navController: NavController) {
    val context = LocalContext.current
    // The screen must be hosted in an Activity. Any other context type makes this cast throw when
    // the screen is composed.
    val activity = context as Activity
    // The Box lets the two columns overlap, each placed by its own align: the title block sits at
    // the centre and the links and version sit at the bottom, regardless of screen height.
    Box {
        Column(
            modifier = Modifier.align(Alignment.Center),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = "MyMood",
                modifier = Modifier.padding(bottom = 16.dp),
                style = MaterialTheme.typography.displayMedium
            )

            Text(
                text = "Write down Your mood changes, it will help!",
                style = MaterialTheme.typography.bodyMedium
            )
        }
        // Bottom-anchored block with an 8dp gap from the screen edge. The link row is stacked
        // above the version text.
        Column(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Each button below adds 32dp horizontal padding on both sides, so neighbouring icons
            // end up 32 + 32 = 64dp apart.
            Row(
                modifier = Modifier.padding(bottom = 8.dp),
                horizontalArrangement = Arrangement.SpaceAround,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Tapping builds an ACTION_VIEW intent carrying a fixed URI and starts it from the
                // activity. The system then chooses an app, usually a browser, to show the link.
                IconButton(
                    onClick = {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = Uri.parse("https://profile.example/developer")
                        activity.startActivity(intent)
                    },
                    modifier = Modifier.padding(horizontal = 32.dp, vertical = 8.dp)
                ) {
                    // The contentDescription text is what accessibility services read aloud for
                    // this icon.
                    Icon(painter = painterResource(id = R.drawable.github_mark), contentDescription = "github")
                }
                IconButton(
                    onClick = {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = Uri.parse("https://chat.example/invite")
                        activity.startActivity(intent)
                    },
                    modifier = Modifier.padding(horizontal = 32.dp, vertical = 8.dp)
                ) {
                    Icon(painter = painterResource(id = R.drawable.telegram_logo), contentDescription = "telegram")
                }


                IconButton(
                    onClick = {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = Uri.parse("https://community.example/invite")
                        activity.startActivity(intent)
                    },
                    modifier = Modifier.padding(horizontal = 32.dp , vertical = 8.dp)
                ) {
                    Icon(painter = painterResource(id = R.drawable.discord_icon), contentDescription = "discord" )
                }
            }
            // The version shown is a literal string here, so it changes only when this text is
            // edited.
            Text(
                text = "Version 2.1.0",
                style = MaterialTheme.typography.bodyLarge
            )
        }
    }
}
