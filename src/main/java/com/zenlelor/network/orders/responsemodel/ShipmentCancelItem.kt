/*
 * Holds one cancellation record tied to an order and an order item. Every field is nullable, so
 * any value missing from the source stays null.
 */
package com.zenlelor.network.orders.responsemodel

/**
 * Nothing here checks that quantity is positive or that orderItemId belongs to orderId.
 */
data class ShipmentCancelItem(val cancelDescription:String?,
                              val cancelTypeId:String?,
                              val createdDateTime:String?,
                              val createdUserId:String?,
                              val entityState:Int?,
                              val id:String?,
                              val isActive:Boolean?,
                              val isDeleted:Boolean?,
                              val orderId:String?,
                              val orderItemId:String?,
                              val quantity:Int?
)
