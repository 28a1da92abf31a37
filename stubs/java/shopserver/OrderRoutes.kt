/*
 * Part of the shop server stand-in (see ShopServer): checkout and orders. Payment types, delivery
 * and payment choices kept on the basket, the basket summary and sale contract, cash on delivery
 * with an SMS code the server sends and checks, free orders (fully paid with points), order lists
 * and details with states that follow the order's age, cancellation, the order's documents (PDF), and returns of
 * delivered orders (the return's code and carrier shown on the returned lines until the return is cancelled). The card payment
 * provider and its 3-D Secure step are not here: card orders are refused.
 */
package shopserver

class OrderRoutes(private val state: ShopState, private val d: ShopDispatcher) {
    private val cat = state.catalogue

    private fun paymentTypes() = listOf(
        mapOf("id" to PAY_ON_DELIVERY, "n" to "Pay on delivery", "ptn" to "OnDelivery", "on" to 1, "ia" to true, "iou" to false),
        mapOf("id" to PAY_CARD, "n" to "Credit card", "ptn" to "CreditCard", "on" to 2, "ia" to true, "iou" to false)
    )

    private fun summary(owner: String): Map<String, Any?> {
        val basket = state.basket(owner)
        val t = state.totals(basket)
        return mapOf(
            "c" to mapOf("cargoShippingInclTax" to t.cargo, "cargoFirmName" to cat.cargo["firm"], "cargoRegularOrderPriceInclTax" to cat.cargoFee),
            "gast" to t.subtotal, "gat" to t.total, "pti" to basket.paymentTypeId,
            "cd" to listOfNotNull(basket.coupon?.let { mapOf("campaignName" to it.description, "campaignTypeId" to "coupon", "campaignDiscountAmount" to t.couponDiscount) }),
            "urpa" to t.rewardPoints, "ugcppa" to t.giftClubPoints, "ugcdppa" to t.giftCard,
            "tdisc" to t.totalDiscount, "tdiscwoc" to t.totalDiscount, "gscitq" to t.itemCount,
            "pc" to listOfNotNull(basket.coupon?.let { mapOf("id" to it.code, "campaignDescription" to it.description) }),
            "cll" to cat.cargoFreeLimit, "cccll" to 0.0, "hcc" to (t.cargo == 0.0 && t.itemCount > 0),
            "tpd" to t.productDiscount.toString()
        )
    }

    private fun statusList(order: Order): List<Map<String, Any?>> {
        val now = order.statusId()
        return (1..4).map { id ->
            mapOf("osid" to id.toString(), "os" to listOf("", "Order received", "Preparing", "Shipped", "Delivered")[id], "ics" to (now != 5 && id <= now))
        }
    }

    private fun shipment(order: Order) = mapOf(
        "id" to "${order.id}-1", "esi" to order.number, "shipmentStatusId" to order.statusId().toString(),
        "soil" to order.lines.mapIndexed { i, l ->
            mapOf(
                "odoiid" to "${order.id}-$i", "pn" to l.colour.product.name, "oic" to l.colour.name,
                "ois" to l.colour.product.sizes[l.size], "oiq" to l.quantity, "oipn" to l.colour.images().first(),
                "productId" to l.colour.product.id, "productVariantIndex" to l.colour.pvi,
                "ppdit" to l.unitPrice, "oip" to l.colour.product.price, "orderStatusId" to order.statusId().toString(),
                "productPriceInclTaxDisplay" to d.price(l.colour.product.price), "productPriceDiscountedInclTaxDisplay" to d.price(l.unitPrice)
            )
        },
        // The shipment's items (matched to soil by order item id), with their quantities and status steps.
        "si" to order.lines.mapIndexed { i, l ->
            mapOf("oiid" to "${order.id}-$i", "siq" to l.quantity, "isc" to order.cancelled, "sisi" to order.statusId().toString(), "ossl" to statusList(order)) +
                refundTracking(order, "${order.id}-$i")
        },
        "ssl" to listOf(mapOf("ss" to order.statusName(), "co" to if (order.cancelled) "#B00020" else "#2E7D32")),
        "sic" to (order.statusId() <= 2), "sir" to (order.statusId() == 4 && !order.refundRequested),
        // A shipped parcel's delivery code, as the QR image (Base64 PNG) the courier scans.
        "dscqc" to if (order.statusId() == 3) qr("D-${order.number}") else null
    )

    /** A returned line's return tracking: new (not yet handed to the carrier), with its return code and carrier. */
    private fun refundTracking(order: Order, itemId: String): Map<String, Any?> {
        if (!order.refundRequested || itemId !in order.refundItems) return emptyMap()
        val code = "R-${order.number}"
        val created = d.isoDate(order.refundMillis)
        return mapOf(
            "ssrctl" to listOf(mapOf("srtsi" to REFUND_NEW, "srtrs" to "Return requested", "srtcdt" to created, "srtn" to code,
                "srci" to order.refundCargoId, "srcn" to CARGO_NAMES[order.refundCargoId])),
            "srct" to mapOf("shipmentRefundTrackingNumber" to code, "shipmentRefundCargoId" to order.refundCargoId,
                "refundType" to order.refundType, "createdDateTime" to created)
        )
    }

    private fun qr(text: String) = java.util.Base64.getEncoder().encodeToString(Placeholder.qr(text))

    private fun listItem(order: Order) = mapOf(
        "id" to order.id, "oi" to order.number.toInt(), "od" to d.isoDate(order.createdMillis), "ocd" to cat.currency["display"],
        "ota" to order.total, "orderTotalDisplay" to d.price(order.total), "orderStatusId" to order.statusId().toString(),
        "srt" to order.statusName(), "srw" to if (order.cancelled) 0 else order.statusId() * 25,
        "ooil" to order.lines.mapIndexed { i, l ->
            mapOf("id" to "${order.id}-$i", "oipn" to l.colour.images().first(), "productId" to l.colour.product.id, "productVariantIndex" to l.colour.pvi)
        },
        "ossl" to statusList(order), "osh" to listOf(shipment(order))
    )

    private fun detail(order: Order): Map<String, Any?> {
        val a = order.address
        val addressText = listOfNotNull(a["at"], cat.placeName(a["acoi"]), cat.placeName(a["acii"])).joinToString(", ")
        return listItem(order) + mapOf(
            "oiqc" to qr(order.number), "opt" to order.paymentType, "osa" to addressText, "osafn" to "${a["afn"]} ${a["aln"]}",
            "osamp" to a["amp"], "oba" to addressText, "obafn" to "${a["afn"]} ${a["aln"]}", "obamp" to a["amp"],
            "oca" to order.cargo, "orderCargoInclTaxDisplay" to d.price(order.cargo),
            // The app reads the subtotal as the shop's culture writes it (1.299,99), without its currency.
            "orderSubtotalInclTaxDisplay" to String.format(java.util.Locale("tr", "TR"), "%,.2f", order.subtotal),
            // The address can still be changed while the order has not left the warehouse (GetRoarAdressUpdate*).
            "aubv" to (!order.cancelled && order.statusId() <= 2), "eon" to order.number,
            // The order's documents: links the app opens without the customer's token, so they carry the order's id.
            "scurl" to formLink(order, "sales-contract"), "piurl" to formLink(order, "pre-information"),
            "orderDetailOrderItems" to order.lines.indices.map { mapOf("odoiid" to "${order.id}-$it") },
            "ouc" to if (order.discount > 0) listOf(mapOf("campaignDescription" to "Discounts", "campaignUsageHistoryDiscountAmount" to order.discount)) else emptyList()
        )
    }

    private fun formLink(order: Order, form: String) = "https://www.shop.example/order/orderform?form=$form&id=${order.id}"

    private val forms = mapOf("sales-contract" to "Distance sales contract", "pre-information" to "Preliminary information form")

    /** An order's document as the shop prints it: the order, its buyer, goods and totals. */
    private fun formLines(order: Order, form: String): List<String> {
        val a = order.address
        return listOf(forms[form]!!, "", "Order ${order.number} of ${d.isoDate(order.createdMillis).substringBefore('T')}", "Buyer: ${a["afn"]} ${a["aln"]}, ${a["at"]}", "") +
            order.lines.map { "${it.quantity} x ${it.colour.product.name} (${it.colour.product.sizes[it.size]}): ${d.price(it.unitPrice * it.quantity)}" } +
            listOf("", "Cargo: ${d.price(order.cargo)}", "Total: ${d.price(order.total)}", "Payment: ${order.paymentType}") +
            if (form == "pre-information") listOf("", "You may withdraw from this contract within 14 days of delivery.") else emptyList()
    }

    /** The order and form a document link names, or a 404 when there is none. */
    private fun form(id: String?, form: String?): Pair<Order, String> {
        val order = state.orders.firstOrNull { it.id == id }
        if (order == null || form == null || form !in forms) throw ShopDispatcher.HttpStatus(404, Json.fail("No such document."))
        return order to form
    }

    private val cancelTypes = listOf(mapOf("v" to "1", "n" to "I changed my mind"), mapOf("v" to "2", "n" to "Ordered by mistake"),
        mapOf("v" to "3", "n" to "Delivery takes too long"))

    private fun findOrder(c: ShopDispatcher.Call): Order? {
        val key = c.p("orderId", "oid", "id", "oi", "orderNumber", "orderIndex", "on") ?: return null
        val shared = state.guestOrderAccess[c.guestId].orEmpty()
        return state.orders.firstOrNull { (it.id == key || it.number == key) && (it.owner == c.owner || it.id in shared) }
    }

    private fun place(c: ShopDispatcher.Call, paymentType: String): Map<String, Any?> {
        val (order, error) = state.placeOrder(c.owner, c.customer, paymentType)
        return if (order == null) Json.fail(error ?: "The order could not be placed.") else Json.ok(mapOf("on" to order.number))
    }

    fun register() {
        d.add("POST", "api/Common/GetPaymentTypeList") { Json.ok(paymentTypes()) }
        d.add("POST", "api/customer/SetShoppingCartPaymentType") { c ->
            val id = c.p("pti", "paymentTypeId", "id") ?: return@add Json.fail("Please choose a payment type.")
            if (paymentTypes().none { it["id"] == id }) return@add Json.fail("Unknown payment type.")
            state.basket(c.owner).paymentTypeId = id
            Json.ok(id)
        }
        d.add("POST", "api/customer/SetShoppingCartOrderType") { c ->
            // Another delivery type drops a chosen pick-up store or point; each is chosen with its own call.
            val type = c.p("orderTypeId") ?: return@add Json.fail("Please choose a delivery type.")
            if (type != ORDER_TYPE_STORE) state.basket(c.owner).collectStoreId = null
            if (type != ORDER_TYPE_PICKUP_POINT) state.basket(c.owner).pickupPointId = null
            Json.ok(true)
        }
        d.add("POST", "api/customer/GetCustomerCargoList") { c ->
            val t = state.totals(state.basket(c.owner))
            Json.ok(listOf(mapOf("cfi" to "cargo-1", "cfm" to cat.cargo["firm"], "cid" to true, "csit" to t.cargo,
                "cdd" to "Delivered in 2-4 working days", "iv" to true, "cd" to cat.currency["display"])))
        }
        d.add("POST", "api/Customer/GetBasketPreview") { c ->
            val basket = state.basket(c.owner)
            val t = state.totals(basket)
            val address = state.addressesOf(c.owner).let { l -> l.firstOrNull { it.id == basket.shippingAddressId } ?: l.firstOrNull() }
            val store = cat.stores.firstOrNull { it.id == basket.collectStoreId }
            val point = cat.pickupPoints.firstOrNull { it.id == basket.pickupPointId }
            Json.ok(mapOf(
                "sadm" to (store?.let { mapOf("at" to it.name, "adi" to it.id, "cin" to cat.placeName(it.cityId), "con" to cat.placeName(it.countyId), "isActive" to true, "isDeleted" to false) }
                    ?: point?.let { mapOf("at" to it.name, "adi" to it.id, "afn" to basket.pickupContact["afn"], "aln" to basket.pickupContact["aln"],
                        "amp" to basket.pickupContact["amp"], "cin" to cat.placeName(it.cityId), "con" to cat.placeName(it.countyId), "isActive" to true, "isDeleted" to false) }
                    ?: address?.let { a -> mapOf("adi" to a.id, "afn" to a.fields["afn"], "aln" to a.fields["aln"], "amp" to a.fields["amp"],
                        "at" to (a.fields["an"] ?: a.fields["at"]), "cin" to cat.placeName(a.fields["acii"]), "con" to cat.placeName(a.fields["acoi"]),
                        "isActive" to true, "isDeleted" to false) }),
                "eddt" to "2-4 working days", "items" to basket.items.map { mapOf("pn" to it.colour.product.name) },
                "gscitq" to t.itemCount, "csit" to t.cargo, "gat" to t.total, "gast" to t.subtotal
            ))
        }
        // Stores that hold every basket line in stock, for click and collect.
        val collectStores = { c: ShopDispatcher.Call ->
            val basket = state.basket(c.owner)
            Json.ok(cat.stores.filter { s ->
                (c.p("cityId") == null || s.cityId == c.p("cityId")) && (c.p("countyId") == null || s.countyId == c.p("countyId")) &&
                    basket.items.all { (s.stock[it.colour.pvi] ?: 0) >= it.quantity }
            }.map { mapOf("id" to it.id, "sn" to it.name, "add" to it.address, "cityId" to it.cityId, "countyId" to it.countyId, "la" to it.lat, "lo" to it.lon) })
        }
        d.add("POST", "api/common/StoresOnMap", collectStores)
        d.add("POST", "api/common/GetPhysicalStoreListv2", collectStores)
        d.add("POST", "api/customer/setclickandcollectaddress") { c ->
            val basket = state.basket(c.owner)
            val store = cat.stores.firstOrNull { it.id == c.p("psi", "storeId", "physicalStoreId", "id") } ?: return@add Json.fail("Please choose a store.")
            if (basket.items.any { (store.stock[it.colour.pvi] ?: 0) < it.quantity }) return@add Json.fail("${store.name} does not hold every item of your basket.")
            basket.collectStoreId = store.id
            Json.ok(store.id)
        }
        // Pick-up points: the cities and counties that have one, the points of a city (and county), those near a place.
        d.add("GET", "api/common/GetCitiesForPickUpPoint") {
            val ids = cat.pickupPoints.map { it.cityId }.toSet()
            Json.ok(cat.cities.filter { it["id"] in ids }.map { mapOf("v" to it["id"], "n" to it["name"], "k" to it["id"]) })
        }
        d.add("GET", "api/common/GetCountiesForPickUpPoint") { c ->
            val ids = cat.pickupPoints.filter { it.cityId == c.p("cityId") }.map { it.countyId }.toSet()
            Json.ok(cat.counties(c.p("cityId")).filter { it["id"] in ids }.map { mapOf("v" to it["id"], "n" to it["name"], "k" to it["id"]) })
        }
        d.add("GET", "api/common/GetWareHouseListForPickUpPoint") { c ->
            val city = c.p("cityId")?.takeIf { it.isNotBlank() } ?: return@add Json.fail("Please choose a city.")
            val county = c.p("countyId")?.takeIf { it.isNotBlank() }
            Json.ok(cat.pickupPoints.filter { it.cityId == city && (county == null || it.countyId == county) }.map { pickupPoint(it, null) })
        }
        d.add("POST", "api/Common/GetWarehouseListOnMap") { c ->
            val lat = c.p("centerLat")?.toDoubleOrNull() ?: return@add Json.fail("No location given.")
            val lon = c.p("centerLng")?.toDoubleOrNull() ?: return@add Json.fail("No location given.")
            val radius = c.p("radiusInMeters")?.toDoubleOrNull() ?: 10_000.0
            val limit = c.p("limit")?.toIntOrNull() ?: 50
            Json.ok(cat.pickupPoints.map { it to metres(lat, lon, it.lat.toDouble(), it.lon.toDouble()) }
                .filter { it.second <= radius }.sortedBy { it.second }.take(limit).map { pickupPoint(it.first, it.second) })
        }
        d.add("POST", "api/customer/SetPickupPointAddress") { c ->
            val point = cat.pickupPoints.firstOrNull { it.id == c.p("warehouseId") } ?: return@add Json.fail("Please choose a pick-up point.")
            if (point.cityId != c.p("cityId")) return@add Json.fail("${point.name} is not in the chosen city.")
            val contact = mapOf("afn" to c.p("addressFirstName"), "aln" to c.p("addressLastName"), "amp" to c.p("addressMobilePhone"))
            if (contact.values.any { it.isNullOrBlank() }) return@add Json.fail("Please give the name, surname and phone of who collects the parcel.")
            val basket = state.basket(c.owner)
            basket.pickupPointId = point.id
            basket.collectStoreId = null
            basket.pickupContact.clear()
            contact.forEach { (k, v) -> basket.pickupContact[k] = v!!.trim() }
            Json.ok(point.id)
        }
        d.add("POST", "api/customer/GetShoppingSummary") { c -> Json.ok(summary(c.owner)) }
        d.add("POST", "api/customer/SetShoppingCartInstallment") { c -> Json.ok(summary(c.owner)) }
        d.add("POST", "api/customer/GetSaleContract") { c ->
            val basket = state.basket(c.owner)
            val t = state.totals(basket)
            Json.ok("<h3>Distance sales contract</h3><p>Goods: " + basket.items.joinToString(", ") {
                "${it.quantity} x ${it.colour.product.name} (${it.colour.product.sizes[it.size]})"
            } + "</p><p>Total to pay: ${d.price(t.total)}</p>")
        }
        d.add("POST", "api/customer/GetPreInformation") { c ->
            val t = state.totals(state.basket(c.owner))
            Json.ok("<h3>Preliminary information</h3><p>Total to pay: ${d.price(t.total)}, cargo: ${d.price(t.cargo)}</p>")
        }
        d.add("POST", "api/order/CheckOnDelivery") { c ->
            val t = state.totals(state.basket(c.owner))
            val allowed = t.itemCount > 0 // for guests too (the region's isOnDeliverEnabledForGuest)
            val refusal = if (allowed) null else "Pay on delivery needs a basket."
            // The app reads the refusal from the envelope's exception text (exc).
            Json.ok(mapOf("r" to allowed, "errorMessage" to refusal)) + ("exc" to refusal)
        }
        d.add("POST", "api/order/SendOnDeliveryConfirmationSms") { c ->
            val phone = c.p("mp") ?: c.customer?.phone.orEmpty()
            if (phone.isBlank()) return@add Json.fail("Please add a phone number to your account.")
            state.sendSms(phone, 6) // the pay-on-delivery dialog takes 6 digits
            val basket = state.basket(c.owner)
            basket.deliverySmsPhone = phone
            basket.deliveryConfirmed = false
            Json.ok(mapOf("r" to true, "isSMSOtpTimerEnabled" to true, "isRecaptchaEnabled" to false))
        }
        d.add("POST", "api/order/CheckCustomerConfirmationSmsCode") { c ->
            val basket = state.basket(c.owner)
            val ok = state.checkSms(basket.deliverySmsPhone ?: return@add Json.fail("No code has been sent."), c.p("cc"))
            basket.deliveryConfirmed = basket.deliveryConfirmed || ok
            // The app reads a wrong code's message from the envelope (exc, else fmsg), as for CheckOnDelivery.
            Json.ok(mapOf("r" to ok), message = if (ok) null else "The code is wrong.")
        }
        d.add("POST", "api/order/CreateOrderOnDelivery") { c ->
            val basket = state.basket(c.owner)
            if (!basket.deliveryConfirmed) return@add Json.fail("Please confirm the SMS code first.")
            place(c, if (c.p("occ") == "true") "Card on delivery" else "Cash on delivery")
        }
        d.add("POST", "api/order/GetOrderSummary") { c ->
            val order = findOrder(c) ?: return@add Json.fail("Order not found.")
            val a = order.address
            Json.ok(mapOf("os" to mapOf(
                "oi" to order.number.toLong(), "oid" to order.id, "osit" to order.subtotal, "ocd" to cat.currency["name"],
                "ocdis" to cat.currency["display"].toString(), "od" to order.discount, "ocit" to order.cargo, "ot" to order.total,
                "oce" to state.accounts[order.owner]?.email, "ocn" to cat.cargo["firm"], "optd" to order.paymentType,
                "osafn" to "${a["afn"]} ${a["aln"]}", "osa" to a["at"], "osmp" to a["amp"], "ocdate" to d.isoDate(order.createdMillis),
                "osoi" to order.lines.mapIndexed { i, l ->
                    mapOf("id" to "${order.id}-$i", "pn" to l.colour.product.name, "cn" to l.colour.name, "sn" to l.colour.product.sizes[l.size],
                        "ppn" to l.colour.images().first(), "ppit" to l.colour.product.price, "pdpit" to l.unitPrice, "q" to l.quantity,
                        "plc" to l.colour.product.longCode, "catn" to l.colour.product.category.name, "mcatn" to l.colour.product.category.top.name,
                        "pvi" to l.colour.pvi, "pvmi" to l.colour.matrixIndex(l.size))
                }
            )))
        }
        d.add("POST", "api/Order/createOrderOnFreePay") { c ->
            val t = state.totals(state.basket(c.owner))
            if (t.total > 0.0) return@add Json.fail("There is still ${d.price(t.total)} to pay.")
            place(c, "Paid with points")
        }
        // The card provider is not here: the order is refused with the message the app shows (no 3-D Secure step).
        d.add("POST", "api/Order/CreateOrderCreditCardV2") {
            Json.fail("Card payments are not available here. Please choose pay on delivery.")
        }
        d.add("POST", "api/Order/PrepareOrder") {
            Json.ok(mapOf("isSuccess" to false, "orderIndex" to 0, "message" to "This payment provider is not available here."))
        }
        d.add("POST", "api/order/CheckPaymentStatus") { Json.fail("No payment is waiting.") }
        // The shop's callback that a bank or wallet app returns to (app-to-app payment): no provider
        // is here, so no payment was taken and the order is not placed.
        d.add("GET", "shopping/microservicecallbackpayment") {
            val message = "The payment was not completed. Nothing has been charged."
            mapOf("Status" to 0, "Message" to message, "Data" to mapOf("IsSuccess" to false, "Message" to message, "IsThreeDPayment" to false))
        }
        d.add("POST", "api/mobilexpress/FinishPaymentProcess") { Json.ok(mapOf("s" to false, "m" to "This payment provider is not available here.")) }
        // The shop's card terms for a card's first eight digits: one payment, or three on the basket total.
        d.add("POST", "api/Order/GetInstallmentListByBinCode") { c ->
            val bin = c.p("bbc", "bc")?.filter { it.isDigit() }
            if (bin == null || bin.length < 8) return@add Json.fail("Please enter the card number.")
            val total = state.totals(state.basket(c.owner)).total
            Json.ok(listOf(1, 3).map { n ->
                mapOf("id" to "inst-$n", "ic" to n, "pid" to "pos-1", "bid" to "bank-1", "ia" to money(total / n), "bbid" to false,
                    "ita" to total, "cd" to cat.currency["display"], "ht" to if (n == 1) "Single payment" else "$n installments")
            })
        }
        d.add("POST", "api/Customer/OrderList") { c ->
            val account = d.requireCustomer(c)
            Json.ok(state.orders.filter { it.owner == account.id }.sortedByDescending { it.createdMillis }.map { listItem(it) })
        }
        d.add("POST", "api/Customer/OrderListV2") { c ->
            val account = d.requireCustomer(c)
            val all = state.orders.filter { it.owner == account.id }.sortedByDescending { it.createdMillis }
            val status = c.p("statusId")
            val filtered = if (status.isNullOrBlank()) all else all.filter { it.statusId().toString() == status }
            val take = c.p("take")?.toIntOrNull() ?: 20
            // The app asks for its next page (from 1) in orderListFilterDataModel, a JSON object.
            val pageNo = c.p("orderListFilterDataModel")?.let { runCatching { Json.read(it) as? Map<*, *> }.getOrNull() }
                ?.get("currentPage")?.toString()?.toDoubleOrNull()?.toInt()
            val skip = c.p("skip")?.toIntOrNull() ?: pageNo?.let { (it - 1).coerceAtLeast(0) * take } ?: 0
            val page = filtered.drop(skip).take(take)
            Json.ok(mapOf("orderListMobileAppModel" to page.map { listItem(it) },
                "isEndOfTheOrderList" to (skip + page.size >= filtered.size), "allOrderCount" to all.size))
        }
        d.add("POST", "api/Common/GetGuestOrderListForApp") { c ->
            // The app names the guest in the request (customerId); this call carries no guest header.
            val guest = c.p("customerId") ?: c.guestId
            val shared = state.guestOrderAccess[guest].orEmpty()
            Json.ok(state.orders.filter { it.owner == guest || it.id in shared }.map { listItem(it) })
        }
        d.add("POST", "api/Customer/GetOrderShipmentDetail") { c ->
            val order = findOrder(c) ?: return@add Json.fail("Order not found.")
            Json.ok(detail(order))
        }
        val cancel = { c: ShopDispatcher.Call ->
            val order = findOrder(c)
            // The items chosen on the cancel form, each with one of the reasons CancelRequestAjax offers.
            val items = c.p("shipmentCancelItems")?.let { runCatching { Json.read(it) as? List<*> }.getOrNull() }.orEmpty().filterIsInstance<Map<*, *>>()
            when {
                order == null -> Json.fail("Order not found.")
                order.statusId() > 2 -> Json.fail("This order has already been shipped.")
                // The cancel form shows the refusal's exception text (exc).
                items.isEmpty() -> "Please choose the items to cancel.".let { Json.fail(it) + ("exc" to it) }
                items.any { i -> cancelTypes.none { it["v"] == i["CancelTypeId"] } } -> "Please choose a reason for each item you cancel.".let { Json.fail(it) + ("exc" to it) }
                else -> {
                    order.cancelled = true
                    order.lines.forEach { it.colour.stock[it.size] += it.quantity }
                    Json.ok(mapOf("id" to order.id, "isActive" to true, "createdDateTime" to d.isoDate(System.currentTimeMillis())))
                }
            }
        }
        d.add("POST", "api/Customer/CreateShipmentCancel", cancel)
        // An order's document link answers the address of its PDF (the app opens addresses ending in .pdf).
        d.add("GET", "order/orderform") { c ->
            val (order, form) = form(c.p("id"), c.p("form"))
            "https://cdn.shop.example/orderforms/${order.id}/$form.pdf"
        }
        d.add("GET", "orderforms") { c ->
            val (order, form) = c.req.path.removeSuffix(".pdf").split('/').let { form(it.getOrNull(1), it.getOrNull(2)) }
            okhttp3.mockwebserver.MockResponse().setHeader("Content-Type", "application/pdf").setBody(okio.Buffer().write(Placeholder.pdf(formLines(order, form))))
        }
        // Returns: a delivered order's lines can be returned within 30 days.
        d.add("POST", "api/Customer/RefundRequest") { c ->
            val account = d.requireCustomer(c)
            val key = c.p("sid", "orderId", "shipmentId")?.removeSuffix("-1") ?: return@add Json.fail("No shipment given.")
            val order = state.orders.firstOrNull { it.owner == account.id && (it.id == key || it.number == key) } ?: return@add Json.fail("Order not found.")
            if (order.statusId() != 4) return@add Json.fail("Only delivered orders can be returned.")
            val expired = System.currentTimeMillis() - order.createdMillis > 30L * 24 * 3600 * 1000
            Json.ok(mapOf(
                // The app knows a return by its method value: at a store, by cargo code, or picked up from an address.
                "arm" to listOf(
                    mapOf("value" to "refundStore", "text" to "Return at a store", "selected" to false, "disabled" to false),
                    mapOf("value" to "refundCargo", "text" to "Send with a cargo code", "selected" to false, "disabled" to false),
                    mapOf("value" to "refundAddress", "text" to "Pick-up from my address", "selected" to false, "disabled" to false)
                ),
                "rt" to listOf(mapOf("v" to "1", "n" to "Does not fit"), mapOf("v" to "2", "n" to "Not as expected"), mapOf("v" to "3", "n" to "Faulty")),
                "sri" to mapOf(
                    "ocd" to cat.currency["display"].toString(), "od" to d.isoDate(order.createdMillis), "oi" to order.number.toInt(),
                    "oid" to order.id, "orderCurrencyId" to (cat.currency["id"] as Number).toInt(), "shipmentRefundIsExpire" to expired,
                    "shipmentStatusId" to order.statusId().toString(), "sid" to "${order.id}-1", "optid" to PAY_ON_DELIVERY,
                    "si" to order.lines.mapIndexed { i, l ->
                        mapOf("cn" to l.colour.name, "oiid" to "${order.id}-$i", "pdit" to l.unitPrice, "pit" to l.unitPrice * l.quantity,
                            "pn" to l.colour.product.name, "pp" to l.colour.images().first(), "productVariantMatrixId" to l.colour.matrixId(l.size),
                            "q" to l.quantity, "rq" to if (order.refundRequested) 0 else l.quantity, "sn" to l.colour.product.sizes[l.size],
                            "iir" to (!expired && !order.refundRequested))
                    }
                )
            ))
        }
        d.add("POST", "api/Customer/CreateShipmentRefund") { c ->
            val account = d.requireCustomer(c)
            val key = c.p("sid", "orderId", "shipmentId")?.removeSuffix("-1") ?: return@add Json.fail("No shipment given.")
            val order = state.orders.firstOrNull { it.owner == account.id && (it.id == key || it.number == key) } ?: return@add Json.fail("Order not found.")
            if (order.statusId() != 4 || order.refundRequested) return@add Json.fail("This order cannot be returned.")
            // The returned lines (ri: order item id oiid, quantity q, reason rtid, note rd), as the app sends them.
            val items = c.p("ri")?.let { runCatching { Json.read(it) as? List<*> }.getOrNull() }.orEmpty()
                .mapNotNull { (it as? Map<*, *>)?.get("oiid")?.toString() }.filter { id -> order.lines.indices.any { "${order.id}-$it" == id } }
            if (items.isEmpty()) return@add Json.fail("Please choose the products to return.")
            order.refundCargoId = when (c.p("refundType")) {
                "refundStore" -> null
                // A cargo code is given at a PTT branch.
                "refundCargo" -> CARGO_PTT
                "refundAddress" -> {
                    if (state.addressesOf(account.id).none { it.id == c.p("addressId") }) return@add Json.fail("Please choose one of your addresses.")
                    if (c.p("deliveryDate").isNullOrBlank()) return@add Json.fail("Please choose a pick-up date.")
                    c.p("rciid")?.takeIf { it.isNotBlank() } ?: ServiceRoutes.CARGO_KOLAY_GELSIN
                }
                else -> return@add Json.fail("Please choose a return method.")
            }
            order.refundType = c.p("refundType")
            order.refundMillis = System.currentTimeMillis()
            order.refundItems = items.toSet()
            order.refundRequested = true
            Json.ok("R-${order.number}")
        }
        d.add("POST", "api/Customer/CancelShipmentRefund") { c ->
            val account = d.requireCustomer(c)
            // The app names the return by its code (shipmentTrackingNumber).
            val key = c.p("sid", "orderId", "shipmentId")?.removeSuffix("-1") ?: c.p("shipmentTrackingNumber")?.removePrefix("R-")
            val order = state.orders.firstOrNull { it.owner == account.id && (it.id == key || it.number == key) && it.refundRequested }
                ?: return@add Json.fail("No return to cancel.")
            order.refundRequested = false
            Json.ok(true)
        }
        // The cancel form: what of a shipment can still be cancelled, and the reasons to choose from (cancelling is CreateShipmentCancel).
        d.add("POST", "api/Customer/CancelRequestAjax") { c ->
            val account = d.requireCustomer(c)
            val key = c.p("sid", "oid", "shipmentId", "orderId")?.removeSuffix("-1") ?: return@add Json.fail("No shipment given.")
            val order = state.orders.firstOrNull { it.owner == account.id && (it.id == key || it.number == key) } ?: return@add Json.fail("Order not found.")
            if (order.statusId() > 2) return@add Json.fail("This order can no longer be cancelled.")
            val a = order.address
            Json.ok(mapOf(
                "shipmentCancelInfo" to mapOf(
                    "shipmentId" to "${order.id}-1", "orderId" to order.id, "orderIndex" to order.number.toInt(), "externalShipmentId" to order.number,
                    "orderShippingAddressFirstName" to a["afn"], "orderShippingAddressLastName" to a["aln"],
                    "orderShippingAddressCityName" to cat.placeName(a["acii"]), "orderShippingAddressCountyName" to cat.placeName(a["acoi"]),
                    "orderShippingAddressAddressText" to a["at"], "shipmentStatusId" to order.statusId().toString(),
                    "orderCurrencyId" to (cat.currency["id"] as Number).toInt(), "orderCurrencyDisplay" to cat.currency["display"].toString(),
                    "orderCreateDate" to d.isoDate(order.createdMillis), "orderPaymentTypeId" to PAY_ON_DELIVERY,
                    "customerEmail" to account.email, "customerMobilePhone" to account.phone, "orderCustomerId" to account.id,
                    "shipmentItems" to order.lines.mapIndexed { i, l ->
                        mapOf("orderItemId" to "${order.id}-$i", "orderItemStatusId" to order.statusId().toString(), "cancelableQuantity" to l.quantity,
                            "itemIsCancelable" to true, "productVariantMatrixId" to l.colour.matrixId(l.size), "productPicture" to l.colour.images().first(),
                            "productName" to l.colour.product.name, "sizeName" to l.colour.product.sizes[l.size], "colorName" to l.colour.name,
                            "quantity" to l.quantity, "priceInclTax" to l.unitPrice, "itemIsChecked" to false, "skuId" to l.colour.matrixIndex(l.size))
                    }
                ),
                "cancelTypes" to cancelTypes
            ))
        }
    }

    private fun pickupPoint(p: PickupPoint, metres: Double?) = mapOf(
        "whid" to p.id, "whla" to p.lat, "whlo" to p.lon, "whd" to p.name, "whsa" to p.address, "dim" to metres
    )

    /** Great-circle distance in metres. */
    private fun metres(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
        val dLat = Math.toRadians(lat2 - lat1)
        val dLon = Math.toRadians(lon2 - lon1)
        val a = Math.sin(dLat / 2).let { it * it } +
            Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2).let { it * it }
        return Math.round(6_371_000.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a))).toDouble()
    }

    companion object {
        const val PAY_ON_DELIVERY = "a083cc8c-24b9-46cf-a4e7-95954f2fe14d"
        const val PAY_CARD = "63263e64-55fd-4bf7-8a38-657692365f3a"
        /** The app's delivery type ids (home address, store, pick-up point). */
        const val ORDER_TYPE_STORE = "eaef60ad-0a56-4ea0-9fac-0e5994a3e759"
        const val ORDER_TYPE_PICKUP_POINT = "be9ff8ee-965b-4116-91b7-2dc67d547492"
        /** The app's return tracking status "new" (requested, not yet with the carrier), and the carrier of cargo-code returns. */
        const val REFUND_NEW = "a64c757b-17a5-4e82-b2c6-e18ee399d48b"
        const val CARGO_PTT = "0131cde9-e353-4f9e-abbb-8b7db8e0da84"
        val CARGO_NAMES = mapOf(CARGO_PTT to "PTT", ServiceRoutes.CARGO_HEPSI_JET to "HepsiJet", ServiceRoutes.CARGO_KOLAY_GELSIN to "Kolay Gelsin")
    }
}
