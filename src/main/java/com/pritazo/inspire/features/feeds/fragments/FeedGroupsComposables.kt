/*
 * Holds one composable lambda that draws the filled back-arrow icon, using "Back" as its content
 * description.
 */
package com.pritazo.inspire.features.feeds.fragments

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable

object FeedGroupsComposables {

    val getComposableLambda : @Composable (() -> Unit) =
        {
            Icon(Icons.Filled.ArrowBack, "Back")
        }

}
