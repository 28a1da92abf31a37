/*
 * Converts the SAG installment model into InstallmentOptionMobileModel by copying each field
 * across; JvmName fixes the Java class name that holds this extension.
 */
@file:JvmName("InstallmentOptionMobileModelSAGKt")

package com.zenlelor.network.checkout.responseModel

/**
 * postId takes postIdSAG and isDebitCard takes isDebitCardSAG.
 */
fun InstallmentOptionMobileModelSAG.toOtherResponseModel(): InstallmentOptionMobileModel =
    InstallmentOptionMobileModel(
        bankId = this.bankIdSAG,
        id = this.id,
        postId = this.postIdSAG,
        isDebitCard = this.isDebitCardSAG,
        installmentAmount = this.installmentAmountSAG,
        currencyDisplay = this.currencyDisplaySAG,
        installmentCount = this.installmentCountSAG,
        installmentTotalAmount = this.installmentTotalAmountSAG,
        htmlText = this.htmlTextSAG
    )
