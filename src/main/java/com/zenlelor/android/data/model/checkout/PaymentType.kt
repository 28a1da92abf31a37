package com.zenlelor.android.data.model.checkout

import com.google.gson.annotations.SerializedName

//Ödeme Tipleri için kullanılan MODEL sınıfıdır.
data class PaymentType(
    var id: String? = null, //Refırans id değeri için kullanılmaktadır.

    @SerializedName("n")
    val n: String? = null,

    // Aktif
    @SerializedName("ia")
    val isActive: Boolean = false,

    @SerializedName("lu")
    val lu: String? = null,

    // Ödeme Tipi adı
    @SerializedName("ptn")
    val name: String? = null,

    // Sıralama
    @SerializedName("on")
    val order: Int = 0
)
