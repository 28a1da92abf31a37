/*
 * Part of the shop server stand-in (see ShopServer): gift cards spent in the basket, gift packages
 * and notes, scan-and-go (store QR, product barcodes, the in-store cart), guest order look-up with an
 * SMS code, and the plain stand-ins: saved cards and wallets of payment providers (none stored,
 * saving refused), the customer's try-on body photo (kept per account), virtual try-on's renderer
 * (no rendering: the mannequin check answers the photo as sent and keeps it as the body photo, the
 * composed look a plain picture at an image link, the rotation a video link), visual search (one box
 * over the whole image; the seed's products, the colour nearest the image's mean colour first),
 * loyalty card inquiries (refused), tracking intakes (accept and drop), the stories SDK's placements
 * (from the seed).
 */
package shopserver

import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

class SagItem(val id: String, val colour: Colour, val size: Int)

class StandInRoutes(private val state: ShopState, private val d: ShopDispatcher) {
    private val cat = state.catalogue
    private val sagCarts = ConcurrentHashMap<String, MutableList<SagItem>>()
    private val sagStore = ConcurrentHashMap<String, Store>()
    private val sagGiftClub = ConcurrentHashMap<String, Double>()
    /** Try-on body photo URLs, by account id. */
    private val bodyPhotos = ConcurrentHashMap<String, String>()
    /** Guest order look-ups confirmed by SMS, by e-mail. */

    @Suppress("UNCHECKED_CAST")
    private fun list(key: String) = (cat.root[key] as? List<Map<String, Any?>>).orEmpty()

    private fun giftCard(no: String?, pin: String?): Map<String, Any?>? =
        list("giftCards").firstOrNull { it["no"] == no?.filter { c -> c.isDigit() } && it["pin"] == pin }

    private fun sagItem(item: SagItem): Map<String, Any?> {
        val col = item.colour
        return mapOf(
            "id" to item.id, "productCode" to col.product.code, "productName" to col.product.name,
            "barcode" to col.barcode(item.size), "actualPrice" to col.product.unitPrice,
            "actualFirstPrice" to col.product.price, "installmentPrice" to col.product.unitPrice,
            "imageUrl" to col.images().first(), "colorName" to col.name, "size" to col.product.sizes[item.size],
            "webName" to col.product.name, "canInstallment" to false, "netAmount" to col.product.unitPrice
        )
    }

    private fun sagCart(owner: String, account: Account?): Map<String, Any?> {
        val items = sagCarts[owner].orEmpty()
        val gross = items.sumOf { it.colour.product.unitPrice }
        val used = minOf(sagGiftClub[owner] ?: 0.0, gross)
        return mapOf(
            "shoppingCartItems" to items.map { sagItem(it) }, "useGiftClub" to used, "netAmount" to money(gross - used),
            "giftClubPointDataModel" to account?.let { mapOf("pa" to it.giftClubPoints, "p" to it.giftClubPoints, "tpa" to it.giftClubPoints, "tp" to it.giftClubPoints) }
        )
    }

    fun register() {
        // Gift cards
        d.add("POST", "api/Customer/GetGiftCardPoint") { c ->
            val card = giftCard(c.p("giftCardNo"), c.p("giftCardPin")) ?: return@add refuse("The gift card number or PIN is wrong.")
            val no = card["no"].toString()
            val balance = state.giftCardBalance.getOrPut(no) { (card["balance"] as Number).toDouble() }
            Json.ok(mapOf("gcno" to no, "gcpa" to balance))
        }
        d.add("POST", "api/Customer/UseGiftCardPoint") { c ->
            val card = giftCard(c.p("giftCardNo"), c.p("giftCardPin")) ?: return@add refuse("The gift card number or PIN is wrong.")
            val no = card["no"].toString()
            val balance = state.giftCardBalance.getOrPut(no) { (card["balance"] as Number).toDouble() }
            val amount = c.p("giftCardAmount")?.replace(',', '.')?.toDoubleOrNull() ?: return@add refuse("Please enter an amount.")
            val basket = state.basket(c.owner)
            val t = state.totals(basket)
            when {
                amount <= 0 -> { basket.giftCardNo = null; basket.giftCardAmount = 0.0 }
                amount > balance -> return@add refuse("The card holds ${d.price(balance)}.")
                amount > t.total + t.giftCard -> return@add refuse("The amount is more than the basket total.")
                else -> { basket.giftCardNo = no; basket.giftCardAmount = money(amount) }
            }
            Json.ok(true)
        }
        // Gift packages (image type ids as the app sends them: package images, stickers)
        d.add("POST", "api/Customer/GetGiftPackageList") { c ->
            val type = c.p("iti")
            Json.ok(list("giftPackages").filter { type == null || it["imageTypeId"] == type }.map {
                mapOf("id" to it["id"], "iti" to it["imageTypeId"], "ip" to it["image"], "ci" to c.customer?.id)
            })
        }
        d.add("POST", "api/Customer/GetGiftPackageMessageList") { c ->
            Json.ok(list("giftNotes").map { mapOf("id" to it["id"], "nh" to it["header"], "nt" to it["text"], "ci" to c.customer?.id) })
        }
        d.add("POST", "api/Customer/SetShoppingCartGiftPackages") { c -> setPackage(c, "ifp" to "fp") }
        d.add("POST", "api/Customer/SetShoppingCartGiftPackageSticker") { c ->
            // Without a sticker the basket's sticker is taken off.
            if (!c.p("fp").isNullOrBlank()) setPackage(c, "sfp" to "fp")
            else { state.basket(c.owner).giftPackage.remove("sfp"); Json.ok(true) }
        }
        d.add("POST", "api/Customer/SetShoppingCartGiftPackageMessage") { c -> setPackage(c, "ni" to "ni", "nh" to "nh", "nt" to "nt") }
        d.add("POST", "api/Customer/SetShoppingCartGiftPackageType") { c ->
            val basket = state.basket(c.owner)
            val type = c.p("gpti")
            if (type == null) basket.giftPackage.clear() else basket.giftPackage["ti"] = type
            Json.ok(true)
        }

        // Scan and go
        d.add("POST", "api/ScanAndGo/GetStoreDetails") { c ->
            val key = c.p("storeIndex") ?: return@add Json.fail("Please scan the store's code.")
            val store = cat.stores.firstOrNull { it.id == key } ?: key.toIntOrNull()?.let { cat.stores.getOrNull(it - 1) }
                ?: return@add Json.fail("This code is not a store of ours.")
            sagStore[c.owner] = store
            Json.ok(store.name)
        }
        d.add("POST", "api/ScanAndGo/GetProduct") { c ->
            val (col, size) = cat.matrix(c.p("barcode")) ?: return@add Json.fail("No product has this barcode.")
            Json.ok(sagItem(SagItem("", col, size)) - "id" - "netAmount" + mapOf("productId" to col.pvi.toLong()))
        }
        d.add("POST", "api/ScanAndGo/AddToShoppingCart") { c ->
            val account = d.requireCustomer(c)
            val store = sagStore[c.owner] ?: return@add Json.fail("Please scan the store's code first.")
            val (col, size) = cat.matrix(c.p("barcode")) ?: return@add Json.fail("No product has this barcode.")
            if ((store.stock[col.pvi] ?: 0) <= 0) return@add Json.fail("${store.name} does not sell this product.")
            val cart = sagCarts.getOrPut(c.owner) { mutableListOf() }
            cart += SagItem(UUID.randomUUID().toString(), col, size)
            Json.ok(mapOf("basketId" to c.owner, "customerId" to account.id, "orderSaleTotal" to cart.sumOf { it.colour.product.unitPrice },
                "basketDateTime" to d.isoDate(System.currentTimeMillis())))
        }
        d.add("POST", "api/ScanAndGo/ShoppingCart") { c -> Json.ok(sagCart(c.owner, c.customer)) }
        d.add("POST", "api/ScanAndGo/RemoveShoppingCartItem") { c ->
            val id = c.p("sciid", "itemId", "id") ?: return@add Json.fail("No item given.")
            if (sagCarts[c.owner]?.removeIf { it.id == id } != true) return@add Json.fail("The item is no longer in your cart.")
            Json.ok(sagCart(c.owner, c.customer))
        }
        d.add("POST", "api/ScanAndGo/UseGiftClubPoint") { c ->
            val account = d.requireCustomer(c)
            val amount = c.p("point", "p")?.replace(',', '.')?.toDoubleOrNull() ?: 0.0
            if (amount > account.giftClubPoints) return@add Json.fail("You have ${account.giftClubPoints} gift club points.")
            sagGiftClub[c.owner] = amount
            Json.ok(sagCart(c.owner, account))
        }
        // In the store the card is taken (pay on delivery has no place there); its provider is not here (below).
        d.add("POST", "api/ScanAndGo/GetPaymentTypeListForScanAndGo") {
            Json.ok(listOf(mapOf("id" to OrderRoutes.PAY_CARD, "n" to "Credit card", "ptn" to "CreditCard", "on" to 1, "ia" to true, "iou" to false)))
        }
        listOf("PrepareOrderForScanAndGo", "CreateOrderForScanAndGo", "CreateOrderOnFreePayForScanAndGo",
            "GetInstallmentListByBinCodeForScanAndGo", "SetShoppingCartInstallmentForScanAndGo").forEach { p ->
            d.add("POST", "api/ScanAndGo/$p") { Json.fail("In-store payment is not available here; please pay at the till.") }
        }

        // Guest orders: an order's number with the e-mail it was placed with, or an SMS code to the phone its orders were
        // placed with; either lets this guest see those orders. A code is sent with the seconds it stays valid.
        d.add("POST", "api/Customer/CheckGuestCustomerOrderEmail") { c ->
            val email = c.p("email", "em") ?: return@add refuse("Please enter your e-mail.")
            val number = c.p("orderIndex", "orderNo") ?: return@add refuse("Please enter your order number.")
            val order = guestOrders(email).firstOrNull { it.number == number.trim() }
                ?: return@add refuse("No order with this number was placed with this e-mail.")
            state.guestOrderAccess.getOrPut(c.guestId) { ConcurrentHashMap.newKeySet() } += order.id
            Json.ok(order.id)
        }
        d.add("POST", "api/Customer/SendGuestCustomerOrdersSmsCodeForApp") { c ->
            val phone = c.p("mobilePhone", "mp") ?: return@add refuse("Please enter your phone number.")
            if (guestOrdersByPhone(phone).isEmpty()) return@add refuse("No order was placed with this phone number.")
            state.sendSms(phone)
            Json.ok(SMS_SECONDS)
        }
        d.add("POST", "api/Customer/ConfirmGuestCustomerOrdersSmsCodeForApp") { c ->
            val phone = c.p("mobilePhone", "mp") ?: return@add refuse("Please enter your phone number.")
            if (!state.checkSms(phone, c.p("securityCode", "cc", "code"))) return@add refuse("The code is wrong.")
            state.guestOrderAccess.getOrPut(c.guestId) { ConcurrentHashMap.newKeySet() } += guestOrdersByPhone(phone).map { it.id }
            Json.ok(true)
        }
        d.add("POST", "api/Customer/SendSmsCodeToStoreCustomer") { c ->
            val phone = c.p("mobilePhone", "mp", "phone") ?: return@add refuse("Please enter your phone number.")
            state.sendSms(phone)
            Json.ok(SMS_SECONDS)
        }

        // Saved cards and wallets of payment providers: none is stored here, and none can be saved.
        d.add("POST", "api/mobilexpress/getCardListV2") { c -> d.requireCustomer(c); Json.ok(mapOf("cardList" to emptyList<Any>(), "isHepsipay" to false)) }
        d.add("POST", "api/mobilexpress/saveCard") { Json.fail("Cards cannot be saved here.") }
        d.add("POST", "api/mobilexpress/sendOtp") { Json.fail("Cards cannot be saved here.") }
        d.add("POST", "api/mobilexpress/deleteCard") { Json.fail("No saved card.") }
        d.add("POST", "api/Shopping/GetHepsipaySavedCardList") { Json.ok(mapOf("storedCards" to emptyList<Any>())) }
        d.add("POST", "api/Shopping/HepsipayAvailabilityCheck") { Json.ok(mapOf("HasStoredCard" to false, "AlreadyLinked" to false)) }
        d.add("POST", "api/Shopping/HepsipayVerify") { Json.fail("This wallet is not available here.") }
        d.add("POST", "api/Shopping/HepsipayValidateOtp") { Json.fail("This wallet is not available here.") }
        d.add("POST", "api/shopping/LoyaltyPointInquiryV2") { Json.fail("Card loyalty points cannot be queried here.") }

        // Virtual try-on's renderer (nothing is rendered): the photo passes the mannequin check as sent and is kept as
        // the customer's body photo; the look is a plain picture at an image link (plain http, as images are served);
        // the rotation is a video link.
        d.add("POST", "api/v1/studio/mannequin") { c ->
            val photo = (c.req.json as? Map<*, *>)?.get("reference_image")?.toString()
                ?: return@add mapOf("status" to "error", "message" to "No photo sent.")
            c.customer?.let { bodyPhotos[it.id] = "https://cdn.shop.example/tryon/${it.id}-${System.nanoTime()}.jpg" }
            mapOf("status" to "success", "data" to photo)
        }
        d.add("POST", "api/v1/tryon/compose") { c ->
            val garment = ((c.req.json as? Map<*, *>)?.get("garment_images") as? List<*>)?.firstOrNull()?.toString()
                ?: return@add mapOf("status" to "error", "message" to "No garment sent.")
            mapOf("status" to "success", "data" to "http://cdn.shop.example/tryon/look-${Integer.toHexString(garment.hashCode())}.jpg")
        }
        d.add("POST", "api/v1/animation/rotation") { c ->
            val look = (c.req.json as? Map<*, *>)?.get("reference_image")?.toString()
                ?: return@add mapOf("status" to "error", "message" to "No look sent.")
            mapOf("status" to "success", "data" to "https://cdn.shop.example/tryon/rotation-${Integer.toHexString(look.hashCode())}.mp4")
        }
        // The customer's saved body photo for try-on: none at first (an empty URL); an upload is kept (its path
        // served as a placeholder image) until deleted.
        d.add("POST", "api/CustomerVirtualTryOn/GetCustomerVirtualTryOnData") { c ->
            val account = d.requireCustomer(c)
            Json.ok(mapOf("id" to account.id, "faceImageUrl" to null, "bodyImageUrl" to bodyPhotos[account.id].orEmpty()))
        }
        d.add("POST", "api/CustomerVirtualTryOn/UploadBodyImage") { c ->
            val account = d.requireCustomer(c)
            Json.ok("https://cdn.shop.example/tryon/${account.id}-${System.nanoTime()}.jpg".also { bodyPhotos[account.id] = it })
        }
        d.add("POST", "api/CustomerVirtualTryOn/DeleteImage") { c ->
            bodyPhotos.remove(d.requireCustomer(c).id) ?: return@add Json.fail("No saved photo.")
            Json.ok(true)
        }
        // The garments of each shop-by group the app sends (the seed products' tryOn entries), one per colour.
        d.add("POST", "api/Product/GetProductsTryOn") { c ->
            Json.ok((Json.read(c.p("data") ?: "[]") as? List<*>).orEmpty().filterIsInstance<Map<*, *>>().map { item ->
                val colours = cat.products.filter { p ->
                    p.tryOn.any { it is Map<*, *> && it["parentShopbyIndex"] == item["parentShopbyIndex"] && it["genderIndex"] == item["genderIndex"] }
                }.flatMap { it.colours }
                mapOf("dn" to item["parentDisplayOrder"], "hn" to item["shopbyHeaderName"], "d" to colours.map { col ->
                    mapOf("pvi" to col.pvi, "pname" to col.product.name, "plc" to col.product.longCode, "pi" to col.product.id,
                        "ppic" to col.images().mapIndexed { i, img -> mapOf("productPictureOrder" to i + 1, "ppp" to img, "productPictureIsDefault" to (i == 0)) })
                })
            })
        }
        // Visual search: one box over the whole uploaded image, its hash the image's mean colour (RRGGBB);
        // the offers are the seed's products, the colour nearest that colour first.
        d.add("POST", "api/Product/GetBoundsWithBinaryImage") { c ->
            val file = String(c.req.bodyBytes, Charsets.ISO_8859_1).substringAfter("filename=").substringAfter("\r\n\r\n").substringBefore("\r\n--")
            val image = javax.imageio.ImageIO.read(file.toByteArray(Charsets.ISO_8859_1).inputStream())
                ?: return@add Json.fail("The image could not be read.")
            val pixels = image.getRGB(0, 0, image.width, image.height, null, 0, image.width)
            val mean = listOf(16, 8, 0).map { s -> pixels.sumOf { (it shr s and 0xFF).toLong() } / pixels.size }
            Json.ok(listOf(mapOf("label" to "all", "center" to listOf(0.5, 0.5), "b0" to listOf(0.0, 0.0), "b1" to listOf(1.0, 1.0),
                "customerId" to c.p("customerId"), "responseHashId" to mean.joinToString("") { "%02x".format(it) })))
        }
        d.add("GET", "api/Product/GetProductOffersUrl") { c ->
            val rgb = c.p("responseHashId")?.toIntOrNull(16) ?: return@add Json.fail("No search given.")
            fun distance(hex: String) = hex.removePrefix("#").toInt(16).let { h -> listOf(16, 8, 0).sumOf { s -> ((h shr s and 0xFF) - (rgb shr s and 0xFF)).let { it * it } } }
            val hits = cat.products.flatMap { it.colours }.sortedBy { distance(it.hex) }
            val size = (c.p("pageSize")?.toIntOrNull() ?: 24).coerceAtLeast(1)
            val page = hits.drop(((c.p("pageIndex")?.toIntOrNull() ?: 1).coerceAtLeast(1) - 1) * size).take(size)
            Json.ok(mapOf("c" to hits.size, "doc" to page.map { d.tileJson(it) }, "f" to emptyList<Any>(), "soi" to emptyList<Any>()), hits.size)
        }

        // The stories SDK's placements (sdk/<version>/placement/<token>): a story bar of the token's groups.
        d.add("GET", "sdk") { c ->
            val token = c.req.path.substringAfter("/placement/", "")
            val placement = list("storyPlacements").firstOrNull { it["token"] == token }
                ?: throw ShopDispatcher.HttpStatus(404, mapOf("message" to "No placement $token."))
            mapOf("widgets" to listOf(mapOf("w_id" to 1, "w_type" to "story-bar", "w_content" to mapOf("groups" to placement["groups"]))),
                "rules" to emptyList<Any>())
        }

        // Tracking intake: accepts and drops.
        d.add("POST", "api/user/Authenticate") { mapOf("token" to UUID.randomUUID().toString(), "st" to "1") }
        d.add("POST", "api/queue/sendmessage") { Json.ok(true) }
    }

    /** Stores the chosen package, sticker or note on the basket (field -> request key). */
    private fun setPackage(c: ShopDispatcher.Call, vararg fields: Pair<String, String>): Map<String, Any?> {
        val basket = state.basket(c.owner)
        if (basket.items.isEmpty()) return Json.fail("Your basket is empty.")
        val values = fields.mapNotNull { (field, key) -> c.p(key)?.let { field to it } }
        if (values.isEmpty()) return Json.fail("Nothing chosen.")
        values.forEach { basket.giftPackage[it.first] = it.second }
        basket.giftPackage.putIfAbsent("ti", "gift")
        return Json.ok(true)
    }

    /** A refusal that the app shows from the envelope's exception text (exc): gift cards, guest order look-ups. */
    private fun refuse(message: String) = Json.fail(message) + ("exc" to message)

    /** Orders placed by guests (not by accounts) with this phone number. */
    private fun guestOrdersByPhone(phone: String) = state.orders.filter { o ->
        state.accounts[o.owner] == null && state.normalPhone(o.address["amp"].orEmpty()) == state.normalPhone(phone)
    }

    /** Orders placed by guests (not by accounts) with this e-mail. */
    private fun guestOrders(email: String) = state.orders.filter { o ->
        state.accounts[o.owner] == null && o.address["email"].equals(email, true)
    }
}

/** How long a guest's order SMS code stays valid, in seconds (the app opens its code dialog for 179 or more). */
private const val SMS_SECONDS = "180"
