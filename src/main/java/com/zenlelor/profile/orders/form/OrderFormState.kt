/*
 * Holds the paged PDF viewer's state. Every field is nullable and has a default, so
 * OrderFormState() starts not loading and has no pages.
 */
package com.zenlelor.profile.orders.form

import android.graphics.Bitmap
import com.zenlelor.base.IViewState

data class OrderFormState(
    val isLoading: Boolean? = false,
    val formUrl: String? = null,
    val pdfName: String? = null,
    val currentPage: Int? = 0,
    val totalPages: Int? = 0,
    val pdfPages: List<Bitmap>? = emptyList()
) : IViewState
