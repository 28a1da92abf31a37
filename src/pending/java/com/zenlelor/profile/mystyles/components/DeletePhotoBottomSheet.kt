/*
 * Holds composable slot contents for the delete-photo bottom sheet as top-level values, so each is
 * one shared instance rather than a new lambda on every recomposition.
 */
package com.zenlelor.profile.mystyles.components

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.zenlelor.features.common.R

// Empty slot content
private val lambda1: @Composable (() -> Unit) = {}

/**
 * A black close icon whose content description gives screen readers a label.
 */
private val lambda2: @Composable (() -> Unit) = {                Icon(
                    painter = painterResource(R.drawable.ic_close),
                    contentDescription = "Close",
                    tint = Color.Black
                )
            }
