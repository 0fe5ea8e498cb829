package com.telvoto.mymood.ui.theme

import androidx.compose.ui.graphics.Color

// One colour a rate, 0 (very satisfied) to 4 (very dissatisfied)
val very_satisfied = Color(0xFF2E7D32)
val satisfied = Color(0xFF7CB342)
/**
 * Rate 2, the midpoint, which is also TodayMoodScreen's starting rate.
 */
val neutral = Color(0xFFFBC02D)
val dissatisfied = Color(0xFFF57C00)
val very_dissatisfied = Color(0xFFD32F2F)
