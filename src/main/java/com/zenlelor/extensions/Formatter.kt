/*
 * Formats epoch-millisecond values as date or date-time text in the default locale and time zone,
 * and holds shared input formatters for ID, expiry, IBAN and card fields. A new SimpleDateFormat
 * is built on each call, since instances of that class are not thread-safe.
 */
package com.zenlelor.extensions

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object Formatter {
    fun dateToString(value: Long): String =
        SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(Date(value))

    fun dateTimeToString(value: Long): String =
        SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault()).format(Date(value))

    val tcIdNumber = MaskTextInputFormatter(mask = "###########")
    val expireDate = MaskTextInputFormatter(mask = "##/##")
    val iban = MaskTextInputFormatter(mask = "TR## #### #### #### #### #### ##")
    val creditCardNumber = MaskTextInputFormatter(mask = "#### #### #### ####")
}
