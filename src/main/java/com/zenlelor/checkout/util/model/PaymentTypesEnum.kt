/*
 * Maps each payment type to a fixed identifier string, and fromValue turns an incoming identifier
 * back into a constant. It does this by scanning the entries in declaration order. Anything
 * unmatched, including null, resolves to NONE, so callers always get a non-null constant. Because
 * lookup takes the first match, declaration order decides the result whenever two constants share
 * one identifier.
 */
package com.zenlelor.checkout.util.model

enum class PaymentTypesEnum(val value: String) {

    /**
     * NONE carries an empty value, so fromValue returns it both for an empty string and as the
     * fallback for every unknown input.
     */
    NONE(""),
    /**
     * CREDIT_CARD and REGISTERED_CARDS hold the same identifier, and fromValue on that string
     * always yields CREDIT_CARD because it is declared first, so reordering these lines changes
     * lookup results.
     */
    CREDIT_CARD("63263e64-55fd-4bf7-8a38-657692365f3a"),
    ON_DELIVERY("a083cc8c-24b9-46cf-a4e7-95954f2fe14d"),
    /**
     * REGISTERED_CARDS is reachable only by naming the constant directly, never through fromValue.
     */
    REGISTERED_CARDS("63263e64-55fd-4bf7-8a38-657692365f3a"),
    PAY_FREE("04bb64c2-ee97-4bbb-af64-f62bfe6e4372"),

    QNB_ALAHLI("b7f30a82-5572-4ffd-95e4-2699f98b89a1"),
    ALBARAKA_MOROCCO("de5643c5-4d58-41b9-8e45-ae4783ff27ea"),
    PAY_TABS_CREDIT_CARD("f6468833-2ae1-41e8-9e8a-a0f40aa93300"),
    EPAY("b91a876d-2155-4a61-ad0d-7ab140fc5fc0"),
    BE_PAID("8ec0a06b-5c68-4b85-a9ec-bfd6d57ed3d8"),
    BE_PAID_HALVA_CARD("f812fd1b-1a6f-4dc8-bbfe-a563d9e9e798"),
    PAY_TABS_VALU("f6468833-2ae1-41e8-9e8a-a0f40aa93301"),
    PAY_TABS_NBE("b43672bb-f209-4418-ae56-47c8e25ab9bf"),
    PAY_TABS_SOUHOOLA("7c2ed71f-9845-4d4e-88d7-43a387bb48ad"),
    PAY_TABS_FAWRY("f6468833-2ae1-41e8-9e8a-a0f40aa93302"),
    PAY_TABS_MEZAA_QR("f6468833-2ae1-41e8-9e8a-a0f40aa93303"),
    PAY_BOX("2196b645-800e-4e8a-9d0c-81185aa64ad1"),
    TEQPAY_PAPARA("90fefa41-d0c8-40b9-9f9f-a646c11db523"),
    TEQPAY_BKM("da17ca63-9fb1-493a-b12d-2029bf5f16d0"),
    TEQPAY_PAYCELL("dcae6ea1-c79d-4ec1-9ba9-579f59659e11"),
    TEQPAY_BANK_TRANSFER("23fc06c8-5417-4a28-a88d-5ab9f6fe21f7"),
    TEQPAY_ININAL("2af571fa-13d7-44ad-a1b9-e6a8b1ef74e8"),
    TEQPAY_TOSLA("0a5dd9ed-c654-4f74-8971-1f07bb5a358f"),
    TEQPAY_FASTPAY("42cc9968-80e5-4157-b348-fa1a5d272f3d"),
    TEQPAY_GARANTI("077eb51d-5e72-493c-aadb-8b2b175b3066"),
    TEQPAY_JUZDAN("11cc8739-5c7d-4a81-a2c5-913c505d9651"),
    TEQPAY_VODAFONE("99f80746-f468-4d67-9afe-acee7de54370"),
    TEQPAY_SODEXO("2822382a-f0c9-406b-9fc1-a0be0fcd302c"),
    TEQPAY_HASO("1232f421-d2a6-4646-a4e6-3d540b57f775"),
    TEQPAY_ZIP("a8520279-0e18-4466-9374-93d0a85d74af"),
    PAYPAL("ab616238-d322-4703-8251-5b9995b3fcb2"),
    KLARNA("822fd0a1-86cc-4d05-b70a-09ba1f953025"),
    AFTER_PAY("d7d40796-08c8-465f-bdf7-92a281dfe763"),
    CRAFT_GATE_CREDIT_CARD("e2f0e3fa-4a59-4eb7-8e97-848f673ffdd4"),
    CRAFT_GATE_KASPI("59116289-6353-46d4-9a48-1c2269a4b469"),
    CRAFTGATE_ALFA_BANK("84ff0825-3f74-4d59-8ebf-1254dfe00a49"),
    COMPAY_TRANSFER("8335268b-0d67-4186-93c0-6bab545af0fd"),
    COMPAY_TRANSFER_AKBANK("93ffcd71-2333-467e-b4d1-e8c2374e0c59"),
    COMPAY_TRANSFER_VAKIFBANK("77946a72-e3db-4e22-8dfe-52a79ac6799a"),
    COMPAY_TRANSFER_ISBANK("fb2243e3-2487-4e0b-8680-a2ae479b23c4"),
    COMPAY_TRANSFER_BURGAN_BANK("97de8c9c-e029-4432-823b-c7cfcd7f90a8"),
    COMPAY_TRANSFER_ALBARAKA_BANK("5b1acddc-85d9-46d3-9720-7ed551d16f52"),
    COMPAY_TRANSFER_ZIRAAT_KATILIM_BANK("e55ae431-a7cc-4d07-a69d-bd87babfc400"),
    COMPAY_TRANSFER_VAKIF_KATILIM_BANK("874aa64f-6ce5-4274-9006-d21d83788bc1"),
    COMPAY_TRANSFER_DENIZBANK("6b0fafb7-947a-4542-9e38-1b7db0d4ef08"),

    PAYCELL_INVOICE("ba7d413c-392f-4df3-a4fd-8086bcb4cc59"),
    PAYCELL_CREDIT("5e45a812-16b1-4069-8bed-e685edd1a16d"),

    HEPSI_PAY("be96abc0-1149-460b-9cb1-059ce59b8df5"),
    SET_CARD("5c286f04-4e3d-4405-9cfa-e9d08c816667"),

    COMPAY_FIBABANK_CREDIT("e81a4d8c-f6c5-492d-8072-bbc6217d4968"),
    COMPAY_TURKIYE_FINANS_KATILIM_CREDIT("5bd96310-efa6-42c4-a959-a0ce9930a616"),
    COMPAY_VAKIFBANK_CREDIT("20240456-1cea-4ea9-8aa8-bfdba82bdb23"),
    COMPAY_ISBANK_CREDIT("05be6a22-8695-4513-9602-2b5c0185a6f8"),
    COMPAY_DENIZBANK_CREDIT("cb0eca7e-59af-478c-afd2-307d820e3afc"),
    COMPAY_ALBARAKA_BANK_CREDIT("b7b4d96c-67e2-43c6-8d1e-5c2872dee04f");

    companion object {
        /**
         * Compares strings exactly and case-sensitively against every entry. For example,
         * fromValue(null) matches nothing because no value is null and returns NONE, as does any
         * string not listed.
         */
        fun fromValue(value: String?): PaymentTypesEnum {
            return PaymentTypesEnum.entries.firstOrNull { it.value == value } ?: NONE
        }
    }
}
