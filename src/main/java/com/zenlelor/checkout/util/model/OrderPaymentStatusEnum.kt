/*
 * Maps order payment statuses to fixed identifier strings and turns a received string back into a
 * status. Unknown strings fall back to NONE.
 */
package com.zenlelor.checkout.util.model

enum class OrderPaymentStatusEnum(val value: String) {

    NONE(""),
    Parent("fba44b69-b4e7-4ac2-b7e4-ccda8dd5eb9f"),
    Pending("2a0e466e-7d66-4253-aecc-471d857c69e5"),
    Waiting("5fc683df-7031-4b1a-b1af-963196e3db22"),
    Completed("5f28c680-317d-4497-9296-46203e740da1"),
    Returned("ea08a73b-c75e-4373-a94e-d0ab23afc699"),
    PartiallyReturned("a73bed92-976c-4d67-9f8c-70db3f73031f"),
    Cancelled("e6561d83-a1e8-4e2a-bd68-077ad6a68419"),
    Suspect("77B8866E-3C5D-4FFB-A2FB-AFA4E88F1A81"),
    Declined("937a9428-ac25-48af-b5b1-703cedf19ecc"),
    CompletedIpnWaiting("0D1CAFFA-BD55-4F30-9736-8167F08DFD60"),
    CompletedFinalizeWaiting("0484AC0B-15DA-417B-92E1-E76DB20C2750"),
    CompletedSalesPersonWaiting("495307F1-A6D9-474A-A8B4-47559F361EA7"),
    CompletedStockUnAvaliableWaiting("8818857C-E150-4A74-AF3F-76603D91E28C"),
    Fraud("8DB0340E-0EA1-4A4B-B98A-F72129F2239D");


    companion object {
        fun fromValue(value: String?): OrderPaymentStatusEnum {
            // Scans entries in declaration order with case-sensitive equality. A null argument, or
            // text differing from a stored value only in letter case, returns NONE.
            return entries.firstOrNull { it.value == value } ?: NONE
        }

    }
}
