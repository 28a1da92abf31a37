/*
 * Pairs an image path with its label text for one grid entry.
 */
package com.zenlelor.customerservices.main

data class GridItem(
    val imagePath: String,
    val text: String
)
