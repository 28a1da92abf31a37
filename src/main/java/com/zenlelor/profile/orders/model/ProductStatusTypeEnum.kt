/*
 * Names the statuses an ordered product can pass through, from new and picking via shipping and
 * delivery to cancellation and return, and ties each one to a fixed identifier string held in
 * type. statusName gives each constant a second string form: a short key made of "s." plus the
 * lowercased constant name without underscores. The two strings are independent, so changing one
 * never changes the other.
 */
package com.zenlelor.profile.orders.model

/**
 * Every type value here is distinct, so scanning entries for a matching type yields at most one
 * constant.
 */
enum class ProductStatusTypeEnum(val type: String) {
    SHIPPING_NOT_REQUIRED("2b098834-1bd4-429f-9f6e-4d22eddc2fcd"),
    NOT_YET_SHIPPED("b98f5d98-1e29-409a-8e02-75ddc851a860"),
    PARTIALLY_SHIPPED("e8ceaae8-43c0-4738-ba65-cd88ae32b85b"),
    SHIPPED("e36e0f65-7c33-434c-8d97-f854650bb830"),
    DELIVERED("db31cc8d-35db-405f-ba94-9da7b8a69158"),
    NEW("1ba3dfb3-902d-46b2-9381-ba27fc811ea6"),
    PICKING("31b83fe1-3ec4-475e-ad4c-08412e706089"),
    PACKAGING("52acf41a-ba56-4336-8adb-752451f773bf"),
    PACKAGED("1923ae5f-7cb7-4704-ae65-13d5cf484600"),
    BLOCKED("9281a1af-c29c-4207-b417-908cc6bc0a20"),
    CANCELLED("ff201e12-92dC-4939-96e4-7315bdf08447"),
    DELIVERED_TO_SENDER("e97da6bb-47af-495e-8a17-9d49fb225124"),
    DELIVERY_UNCOLLECTED("7d64b2d4-ae2e-4797-97ac-cb15a911262c"),
    DELIVERED_TO_STORE("4a38c2b5-7e4b-4688-9e01-6956a85093cc"),
    INVOICED("c27eea14-a25f-434a-aba2-f7e84c42a19f"),
    WAIT_FOR_RESERVATION("b54a51af-6aea-4307-88f8-db3b722b94e8"),
    READY_FOR_COURIER("f0ee5cee-2563-41b6-ae13-21bf5f7badf9"),
    WAITING_FOR_COURIER("a4f7f230-785d-4ba4-bc64-42a20df478db"),
    READY_FOR_COLLECTION("779e5fa8-deea-4817-8cc8-6c3834e5f610"),
    REJECTED("0da3f781-a03c-47d4-915a-cabbd10445ad"),
    ORDER_ITEM_OK("f06861af-8308-4608-a390-ab6adace5a23"),
    WAITING("42dcbf10-16ff-4481-8632-1eb86e9a2ac5"),
    RETURNED("57401aaf-4594-4499-a4e3-b551ac9b0c6a"),
    CANCEL("fae2fdb8-b1a4-4297-a5e0-003964fcd8b0"),
    PARTIAL_RETURN("548032c5-0067-46cb-a378-9a59327d631a");

    /**
     * The when has no else branch and covers every constant, so adding a constant without a key
     * here fails to compile; for example, WAIT_FOR_RESERVATION gives s.waitforreservation.
     */
    fun statusName(): String {
        return when (this) {
            SHIPPING_NOT_REQUIRED -> "s.shippingnotrequired"
            NOT_YET_SHIPPED -> "s.notyetshipped"
            PARTIALLY_SHIPPED -> "s.partiallyshipped"
            SHIPPED -> "s.shipped"
            DELIVERED -> "s.delivered"
            NEW -> "s.new"
            PICKING -> "s.picking"
            PACKAGING -> "s.packaging"
            PACKAGED -> "s.packaged"
            BLOCKED -> "s.blocked"
            CANCELLED -> "s.cancelled"
            DELIVERED_TO_SENDER -> "s.deliveredtosender"
            DELIVERY_UNCOLLECTED -> "s.deliveryuncollected"
            DELIVERED_TO_STORE -> "s.deliveredtostore"
            INVOICED -> "s.invoiced"
            WAIT_FOR_RESERVATION -> "s.waitforreservation"
            READY_FOR_COURIER -> "s.readyforcourier"
            WAITING_FOR_COURIER -> "s.waitingforcourier"
            READY_FOR_COLLECTION -> "s.readyforcollection"
            REJECTED -> "s.rejected"
            ORDER_ITEM_OK -> "s.orderitemok"
            WAITING -> "s.waiting"
            RETURNED -> "s.returned"
            CANCEL -> "s.cancel"
            // This key breaks the pattern: PARTIAL_RETURN yields s.partialrefund, not
            // s.partialreturn, so a search built from the constant name will not find it.
            PARTIAL_RETURN -> "s.partialrefund"
        }
    }
}
