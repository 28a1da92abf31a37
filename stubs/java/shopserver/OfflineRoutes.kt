/*
 * Part of the shop server stand-in (see ShopServer): purchases made in the shop's stores (offline
 * orders). The in-store checkout here completes no sale (its card provider refuses), so the stores'
 * sales are seeded (catalogue.json "inStoreSales": the store, lines of catalogue products, gift club
 * points spent, and the phone number the customer gave at the till, days before the server's start).
 * A signed-in customer sees the sales made with their phone number, newest first, with prices,
 * totals, the return deadline and the e-ticket (the sale number as a QR code and a barcode) computed here;
 * a guest looks a sale up by its number and that phone number (GetNewPasOrderRetail).
 */
package shopserver

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.util.Base64

class OfflineRoutes(private val state: ShopState, private val d: ShopDispatcher) {
    private val cat = state.catalogue

    private class Sale(
        val id: String, val number: String, val phone: String, val store: Store, val time: LocalDateTime,
        val lines: List<OrderLine>, val giftClubPoints: Double, val payment: String
    ) {
        val quantity: Int get() = lines.sumOf { it.quantity }
        val gross: Double get() = money(lines.sumOf { it.colour.product.price * it.quantity })
        val net: Double get() = money(lines.sumOf { it.unitPrice * it.quantity })
        val giftClub: Double get() = minOf(giftClubPoints, net)
        val total: Double get() = money(net - giftClub)
    }

    @Suppress("UNCHECKED_CAST")
    private val sales: List<Sale> = (cat.root["inStoreSales"] as? List<Map<String, Any?>>).orEmpty().map { s ->
        val lines = (s["lines"] as List<Map<String, Any?>>).map { l ->
            val colour = cat.colours.getValue((l["pvi"] as Number).toInt())
            OrderLine(colour, (l["size"] as Number).toInt(), (l["quantity"] as Number).toInt(), colour.product.unitPrice)
        }
        Sale(
            s["id"].toString(), s["number"].toString(), s["phone"].toString(), cat.stores.first { it.id == s["store"] },
            LocalDate.now().minusDays((s["daysAgo"] as Number).toLong()).atTime(LocalTime.parse(s["time"].toString())),
            lines, (s["giftClubPoints"] as? Number)?.toDouble() ?: 0.0, s["payment"].toString()
        )
    }

    private fun salesOf(account: Account) =
        sales.filter { account.phone.isNotBlank() && state.normalPhone(it.phone) == state.normalPhone(account.phone) }

    private fun date(t: LocalDateTime) = t.format(DATE)

    private fun image(l: OrderLine) = "https://cdn.shop.example/" + l.colour.images().first()

    private fun listLine(s: Sale) = mapOf(
        "saleDataHeaderId" to s.id, "saleUniqueCode" to s.number, "saleDate" to date(s.time),
        "storeName" to s.store.name, "storeAddress" to s.store.address, "saleTotalAmount" to s.total,
        "saleTotalQuantity" to s.quantity, "refundDeadline" to date(s.time.plusDays(RETURN_DAYS)),
        "items" to s.lines.mapIndexed { i, l ->
            mapOf("saleDataProductId" to "${s.id}-$i", "skuId" to l.colour.matrixIndex(l.size), "quantity" to l.quantity,
                "styleCode" to l.colour.product.code, "imageUrl" to image(l))
        }
    )

    private fun detail(s: Sale) = mapOf(
        "saleNumber" to s.number, "saleDateTime" to date(s.time), "storeName" to s.store.name, "storeAddress" to s.store.address,
        "saleGrossAmount" to s.gross, "saleTotalDiscount" to money(s.gross - s.net), "usedGiftClubPointAmount" to s.giftClub,
        "saleTotalAmount" to s.total, "orderTotalQuantity" to s.quantity, "refundDeadline" to date(s.time.plusDays(RETURN_DAYS)),
        "qrImage" to Base64.getEncoder().encodeToString(Placeholder.qr(s.number)),
        "barcodeImage" to Base64.getEncoder().encodeToString(Placeholder.barcode(s.number)),
        "saleProductItemList" to s.lines.mapIndexed { i, l ->
            val p = l.colour.product
            mapOf("id" to "${s.id}-$i", "quantity" to l.quantity, "quantityReturned" to 0, "name" to p.name,
                "colorName" to l.colour.name, "sizeName" to p.sizes[l.size], "skuId" to l.colour.matrixIndex(l.size),
                "unitPrice" to p.price, "unitNetPrice" to l.unitPrice, "imageUrl" to image(l),
                "productUrl" to "https://www.shop.example/${p.code.lowercase()}-${l.colour.pvi}")
        }
    )

    /** A sale as the guest order look-up reads it: handed over at the till, so its one shipment is delivered. */
    private fun retail(s: Sale) = mapOf(
        "external_order_id" to s.number, "order_date" to date(s.time), "currency" to cat.currency["display"],
        "grand_total" to s.total, "sub_grand_total" to s.gross, "total_discount" to money(s.gross - s.net),
        "total_quantity_ordered" to s.quantity, "additional_fees" to emptyList<Any>(),
        "payments" to listOf(mapOf("payment_method" to s.payment, "amount" to s.total)),
        "shipments" to listOf(mapOf("shipment_id" to s.id, "shipment_status" to "Delivered", "delivery_date" to date(s.time),
            "shipment_total_quantity" to s.quantity, "items" to s.lines.map { l ->
                mapOf("sku" to l.colour.matrixIndex(l.size).toString(), "productName" to l.colour.product.name, "color_name" to l.colour.name,
                    "size" to l.colour.product.sizes[l.size], "quantity_ordered" to l.quantity, "unit_price" to l.unitPrice,
                    "images" to l.colour.images().first(), "shipmentItemStatus" to "Delivered")
            }))
    )

    fun register() {
        // The customer's sales since minOrderDate (yyyy-MM-dd; none given: all), a page of `take` after `skip`.
        d.add("POST", "api/order/GetOfflineOrderList") { c ->
            val account = d.requireCustomer(c)
            val since = c.p("minOrderDate")?.let { runCatching { LocalDate.parse(it.take(10)) }.getOrNull() }
            val mine = salesOf(account).filter { since == null || !it.time.toLocalDate().isBefore(since) }.sortedByDescending { it.time }
            val skip = c.p("skip")?.toIntOrNull() ?: 0
            val take = c.p("take")?.toIntOrNull() ?: 10
            Json.ok(mapOf("isSuccess" to true, "data" to mapOf(
                "totalCount" to mine.size, "saleCustomerLineList" to mine.drop(skip).take(take).map { listLine(it) }
            )))
        }
        d.add("POST", "api/order/GetOfflineOrderDetail") { c ->
            val account = d.requireCustomer(c)
            val sale = salesOf(account).firstOrNull { it.id == c.p("saleDataHeaderId") } ?: return@add Json.fail("Order not found.")
            Json.ok(mapOf("isSuccess" to true, "data" to detail(sale)))
        }
        // A guest's look-up of one sale: its number with the phone given at the till (no sign-in).
        d.add("POST", "api/Customer/GetNewPasOrderRetail") { c ->
            val phone = state.normalPhone(c.p("phoneNumber").orEmpty())
            val sale = sales.firstOrNull { it.number == c.p("externalOrderId")?.trim() && state.normalPhone(it.phone) == phone }
                ?: return@add Json.fail("Order not found.")
            Json.ok(mapOf("isSuccess" to true, "value" to retail(sale)))
        }
    }

    private companion object {
        /** Days a store purchase can be returned in (the shop's return rule). */
        const val RETURN_DAYS = 30L
        val DATE: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")
    }
}
