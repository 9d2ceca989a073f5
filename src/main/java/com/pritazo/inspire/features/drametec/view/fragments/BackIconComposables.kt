/*
 * Holds a composable lambda that draws the back-arrow drawable as a Material icon labelled "Back"
 * for accessibility, with the drawing kept inside a private helper object.
 */
package com.pritazo.inspire.features.drametec.view.fragments

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.pritazo.inspire.R

internal object BackIconComposables {

    val backIconLambda: @Composable () -> Unit= {
        BackIcon.Content()
    }



    private object BackIcon {
        @Composable
        fun Content() {
            Icon(
                painter = painterResource(id = R.drawable.baseline_arrow_back_24),
                contentDescription = "Back"
            )
        }
    }

}
