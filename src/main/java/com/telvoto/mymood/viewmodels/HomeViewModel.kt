package com.telvoto.mymood.viewmodels

import androidx.lifecycle.ViewModel
import com.telvoto.mymood.repository.MoodRepository

/**
 * The hub's view model; the hub itself only navigates.
 */
class HomeViewModel(private val repository: MoodRepository) : ViewModel()
