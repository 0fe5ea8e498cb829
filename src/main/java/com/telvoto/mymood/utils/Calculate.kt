/*
 * Turns a month number into a short English month label and a mood rating into a sentiment icon
 * drawn with Compose. The object holds no state. Both icon overloads map ratings to the same
 * drawables in the same order. They differ only in the tint: one takes a caller-supplied RGB
 * colour and the other uses the theme's mood colour for that rating.
 */
package com.telvoto.mymood.utils

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.telvoto.mymood.R
import com.telvoto.mymood.ui.theme.dissatisfied
import com.telvoto.mymood.ui.theme.neutral
import com.telvoto.mymood.ui.theme.satisfied
import com.telvoto.mymood.ui.theme.very_dissatisfied
import com.telvoto.mymood.ui.theme.very_satisfied

object Calculate {
    /**
     * Only 1 through 12 are matched; for example, 3 yields "Mar". Any other number, such as 0, 13
     * or a negative value, matches no branch.
     */
    fun calculateMonthName(month: Int): String {
        // Starts empty so that unmatched numbers return this value rather than throwing.
        var monthName = ""
        when (month) {
            1 -> monthName = "Jan"
            2 -> monthName = "Feb"
            3 -> monthName = "Mar"
            4 -> monthName = "Apr"
            5 -> monthName = "May"
            6 -> monthName = "Jun"
            7 -> monthName = "Jul"
            8 -> monthName = "Aug"
            9 -> monthName = "Sep"
            10 -> monthName = "Oct"
            11 -> monthName = "Nov"
            12 -> monthName = "Dec"
        }
        return monthName
    }

    /**
     * Ratings run from 0 (very satisfied) to 3 (dissatisfied). Any other value, including 4,
     * negatives and larger numbers, falls to the very dissatisfied icon.
     */
    @Composable
    fun calculateIconWithRate(
        rate: Int,
        size: Dp = 24.dp,
        r: Int,
        g: Int,
        b: Int,
    ) {
        when (rate) {
            // A null contentDescription marks the icon as decorative, so accessibility services
            // skip it. Each branch builds the tint from r, g and b as Int components on a 0–255
            // scale, so 255, 0, 0 gives red.
            0 -> Icon(painterResource(R.drawable.ic_outline_sentiment_very_satisfied_24),
                contentDescription = null,
                modifier = Modifier.size(size),
                tint = Color(r, g, b))
            1 -> Icon(painterResource(R.drawable.ic_outline_sentiment_satisfied_alt_24),
                contentDescription = null,
                modifier = Modifier.size(size),
                tint = Color(r, g, b))
            2 -> Icon(painterResource(R.drawable.ic_outline_sentiment_neutral_24),
                contentDescription = null,
                modifier = Modifier.size(size),
                tint = Color(r, g, b))
            3 -> Icon(painterResource(R.drawable.ic_outline_sentiment_dissatisfied_24),
                contentDescription = null,
                modifier = Modifier.size(size),
                tint = Color(r, g, b))
            else -> Icon(painterResource(R.drawable.ic_outline_sentiment_very_dissatisfied_24),
                contentDescription = null,
                modifier = Modifier.size(size),
                tint = Color(r, g, b))
        }
    }

    /**
     * Uses the same rating-to-icon mapping as the RGB overload. Each tint comes from the theme
     * colour named after that mood, so callers pass no colour.
     */
    @Composable
    fun calculateIconWithRate(
        rate: Int,
        size: Dp = 24.dp,
    ) {
        // Unmatched ratings show the very dissatisfied icon with its theme colour, just as in the
        // RGB overload.
        when (rate) {
            0 -> Icon(painterResource(R.drawable.ic_outline_sentiment_very_satisfied_24),
                contentDescription = null,
                modifier = Modifier.size(size),
                tint = very_satisfied)
            1 -> Icon(painterResource(R.drawable.ic_outline_sentiment_satisfied_alt_24),
                contentDescription = null,
                modifier = Modifier.size(size),
                tint = satisfied)
            2 -> Icon(painterResource(R.drawable.ic_outline_sentiment_neutral_24),
                contentDescription = null,
                modifier = Modifier.size(size),
                tint = neutral)
            3 -> Icon(painterResource(R.drawable.ic_outline_sentiment_dissatisfied_24),
                contentDescription = null,
                modifier = Modifier.size(size),
                tint = dissatisfied)
            else -> Icon(painterResource(R.drawable.ic_outline_sentiment_very_dissatisfied_24),
                contentDescription = null,
                modifier = Modifier.size(size),
                tint = very_dissatisfied)
        }
    }
}
