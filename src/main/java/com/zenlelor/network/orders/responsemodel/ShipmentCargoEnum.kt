/*
 * Gives each constant a fixed id string and builds a readable label from the constant's own name.
 * Each id is set once, in the constructor. displayName is not stored; it is recomputed every time
 * it is read.
 */
package com.zenlelor.network.orders.responsemodel

import java.util.Locale

enum class ShipmentCargoEnum(val id: String) {
    NOT_SET("0df6ea50-cad7-4072-8eea-156d02d53300"),
    MNG("b9f25fac-c52e-4367-ad6c-25c43fcbc098"),
    UPS("063990bd-4b63-403c-bc6f-a4f47fe7fcab"),
    YURTICI("5b511eec-f8ea-49ba-b172-b7dfdb60cf3c"),
    ARAS("69dae4ea-f79c-44e0-94ba-9db7c4e6dbd2"),
    B2C_DIRECT("3c8ad1e1-3be5-43c1-b617-ad60f2009d4a"),
    C_DEK("b7c4bc0e-12fd-4839-b984-de94d74984e7"),
    PONY("71c04612-3f6c-46ec-bd35-bdce8a9d244f"),
    MODA_NISA("357a0a6b-b0a4-4a22-9b1b-dab979f6c4bb"),
    B2C_DIRECT_YANDEX("f40931e0-aeac-47e9-8ff5-c81aa05cbb43"),
    B2C_DIRECT_EBAY("e3182f6e-b4e9-4b7b-b2ac-6a788dd634b0"),
    MORHIPO("7c6b8f0a-90d5-415c-8e22-18425ed365ef"),
    ATLASPORT_IRQ("f161f861-ad18-41ab-bc36-1795b2b4c3de"),
    HEPSI_JET("ef12d2d0-f672-4d82-81ee-12ba8af8be2a"),
    B2C_DIRECT_AMAZON("d5c70c7c-a802-4797-933b-0d969d8b0cf7"),
    B2C_DIRECT_JOOM_CIS("b02cbdd0-76bb-47c5-8f64-e5f413aa7178"),
    KASPI("49226bac-dcf0-42e6-b458-9b71c554f863"),
    MNG_CARGO("16d43a0c-cbd4-4c79-8489-0f1fabd87c73"),
    ARAMEX("fa3b0f59-1ab8-4e3e-b8d9-dfed1f9730f4"),
    STANDART("f94c1f1d-9bdd-48fb-9e00-b1bffba923e3"),
    BANA_BI_KURYE("51d6bd4f-3ab5-48ff-ab29-7cdb5f72f29e"),
    MEEST("87de11b7-f1b7-4fae-b384-bd516d9ccace"),
    DPD("a04d1de2-b819-465a-b1d9-9455e61fa038"),
    DPD_BY("2eb993f0-f242-437a-8d8a-eaa435324864"),
    PTT("0131cde9-e353-4f9e-abbb-8b7db8e0da84"),
    SHOPINI("c913565c-98a4-49cc-8f5c-ecbcd79b937c"),
    KOLAY_GELSIN("84f78019-ae06-47e9-8f1d-f43e6aa6b902"),
    DHL("de01c9f0-12b6-4a45-8a95-9cfb17f9b22c"),
    FEDEX("82bc1e7a-bf57-42e9-a7b6-5d14dfc65e8e");

    /**
     * Two constants get fixed labels. For all the others, underscores become spaces and a
     * lowercase first letter is titlecased. Since every constant name is already uppercase, DPD_BY
     * becomes "DPD BY" and B2C_DIRECT_AMAZON becomes "B2C DIRECT AMAZON".
     */
    val displayName: String
        get() = when (this) {
            // These labels are written out in mixed case because the general rule would give the
            // all-caps "KOLAY GELSIN" and "HEPSI JET".
            KOLAY_GELSIN -> "Kolay Gelsin"
            HEPSI_JET -> "HepsiJet"
            else -> name.replace("_", " ")
                .replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
        }
}
