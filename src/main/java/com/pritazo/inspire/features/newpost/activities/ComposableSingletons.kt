package com.pritazo.inspire.features.newpost.activities

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable

// Back arrow used as a navigation icon
val backArrowIcon: @Composable () -> Unit = {
    Icon(Icons.Filled.ArrowBack, "Back")
}
