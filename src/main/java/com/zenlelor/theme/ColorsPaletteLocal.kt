/*
 * The palette's composition local under the name most screens import.
 */
package com.zenlelor.theme

val localColorsPalette = LocalColorsPalette
