/*
 * Converts the SAG installment model into InstallmentOptionMobileModel by copying each field
 * across; JvmName fixes the Java class name that holds this extension.
 */
@file:JvmName("InstallmentOptionMobileModelSAGKt")

package com.zenlelor.network.checkout.responseModel

/**
 * posId takes postIdSAG and bankBinIsDebit takes isDebitCardSAG.
 */
fun InstallmentOptionMobileModelSAG.toOtherResponseModel(): InstallmentOptionMobileModel =
    InstallmentOptionMobileModel(
        bankId = this.bankIdSAG,
        id = this.id,
        posId = this.postIdSAG,
        bankBinIsDebit = this.isDebitCardSAG,
        installmentAmount = this.installmentAmountSAG,
        currencyDisplay = this.currencyDisplaySAG,
        installmentCount = this.installmentCountSAG,
        installmentTotalAmount = this.installmentTotalAmountSAG,
        htmlText = this.htmlTextSAG
    )
