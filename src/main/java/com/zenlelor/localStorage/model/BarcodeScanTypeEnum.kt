package com.zenlelor.localStorage.model

/**
 * All : qrcode və barcode skan edibilir.
 * JustQr : Yalnız qrcode skan edir.
 * JustBarcode : yalnız barcode skan edir.
 */
enum class BarcodeScanTypeEnum{JUST_QR , JUST_BARCODE, ALL}
