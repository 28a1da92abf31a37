/*
 * Compares an entered expiry year and month with the current date and returns an error text when
 * the date has passed, or an empty string otherwise.
 */
@file:JvmName("CreditCardModelKt")

package com.zenlelor.checkout.checkout.model

import com.zenlelor.localStorage.localRemote
import java.time.LocalDate

fun checkYearWithMonth(year:String,mont:String): String {
    var _year =""
    // A blank year or month skips the comparison and returns empty, and non-numeric text makes
    // toInt throw NumberFormatException.
    if(year.length>0 && mont.length>0) {
       if(LocalDate.now().year> year.toInt())
           _year =  localRemote("expiredate.notvalid")
       else if((LocalDate.now().year== year.toInt()) && LocalDate.now().monthValue>mont.toInt())
           _year =  localRemote("expiredate.notvalid")
       else
           _year = ""
   }
    return _year
}
