/*
 * Part of the shop server stand-in (see ShopServer): passwords (forgotten by e-mail or by phone with
 * an SMS code, reset with the security code, changed when signed in), phone confirmation SMS,
 * newsletter permissions, static contents and contracts, contact messages, corporate sales forms,
 * the customer's rated and unrated purchases, and the game module's client, coupons and leaderboard.
 * The e-mails the server would send (reset links) go to its log.
 */
package shopserver

import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

class ServiceRoutes(private val state: ShopState, private val d: ShopDispatcher, private val extra: ExtraRoutes) {
    private val cat = state.catalogue
    /** Password reset security codes by customer id. */
    private val resetCodes = ConcurrentHashMap<String, String>()
    val contactMessages = mutableListOf<Map<String, String>>()
    val corporateRequests = mutableListOf<Map<String, String>>()
    private val gameScores = ConcurrentHashMap<String, Int>()
    /** The SMS code each customer confirmed for changing an order's address, by customer id. */
    private val addressChangeCodes = ConcurrentHashMap<String, String>()

    private fun issueReset(account: Account): String {
        val code = UUID.randomUUID().toString().replace("-", "").take(16)
        resetCodes[account.id] = code
        return code
    }

    /** The seed's games, in the game module's form (its ids whole numbers). */
    @Suppress("UNCHECKED_CAST")
    private fun games() = (cat.root["games"] as? List<Map<String, Any?>>).orEmpty()
        .map { it + ("game_id" to (it["game_id"] as Number).toLong()) }

    @Suppress("UNCHECKED_CAST")
    private fun contactTypes() = (cat.root["contactTypes"] as? List<Map<String, Any?>>).orEmpty()

    fun register() {
        d.add("POST", "api/customer/ForgotPassword") { c ->
            val email = c.p("email", "em") ?: return@add Json.fail("Please enter your e-mail.")
            val account = state.accountByLogin(email)
            // The same answer whether or not the e-mail is known, as shops do; the link goes to the log.
            if (account != null) {
                val code = issueReset(account)
                System.err.println("shopserver: reset link for $email: https://www.shop.example/reset-password?customerId=${account.id}&securityCode=$code")
            }
            Json.ok(true)
        }
        d.add("POST", "api/customer/ForgotPasswordWithMobilePhone") { c ->
            val phone = c.p("mp") ?: return@add Json.fail("Please enter your phone number.")
            if (state.accountByLogin(phone) == null) return@add Json.fail("No account has this phone number.")
            // The app sends the code (SendPhoneConfirmationSms) and checks it before this call; it reads "True" as done.
            Json.ok("True")
        }
        d.add("POST", "api/customer/CheckForgotPasswordWithMobilePhoneConfirmationSms") { c ->
            val phone = c.p("mp") ?: return@add Json.fail("Please enter your phone number.")
            val account = state.accountByLogin(phone) ?: return@add Json.fail("No account has this phone number.")
            if (!state.checkSms(phone, c.p("cc", "code"))) return@add Json.fail("The code is wrong.")
            val code = issueReset(account)
            Json.ok(mapOf("customerId" to account.id, "securityCode" to code, "returnPage" to true,
                "resetPasswordUrl" to "https://www.shop.example/reset-password?customerId=${account.id}&securityCode=$code"))
        }
        d.add("POST", "api/Customer/ResetPassword") { c ->
            val id = c.p("id", "customerId") ?: return@add Json.fail("The link is not valid.")
            val code = c.p("scrty", "securityCode")
            val account = state.accounts[id]?.takeIf { !it.deleted } ?: return@add Json.fail("The link is not valid.")
            if (code == null || resetCodes[id] != code) return@add Json.fail("The link has expired.")
            val password = c.p("psw", "password") ?: return@add Json.fail("Please enter a new password.")
            if (password != c.p("pswc", "confirmPassword")) return@add Json.fail("The passwords do not match.")
            if (password.length < 6) return@add Json.fail("The password needs at least 6 characters.")
            account.password = password
            resetCodes.remove(id)
            Json.ok("Your password has been changed.")
        }
        d.add("POST", "api/Customer/ChangePassword") { c ->
            val account = d.requireCustomer(c)
            val password = c.p("password", "psw") ?: return@add Json.fail("Please enter a new password.")
            if (password.length < 6) return@add Json.fail("The password needs at least 6 characters.")
            if (password == account.password) return@add Json.fail("The new password must differ from the old one.")
            account.password = password
            Json.ok("Your password has been changed.")
        }
        d.add("POST", "api/customer/SendPhoneConfirmationSms") { c ->
            val phone = c.p("mp") ?: return@add Json.fail("Please enter your phone number.")
            state.sendSms(phone)
            Json.ok(mapOf("isSMSSend" to true, "isSmsOtpTimerEnabled" to true, "expireTime" to 180))
        }
        d.add("POST", "api/customer/CheckPhoneConfirmationSms") { c ->
            val phone = c.p("mp") ?: return@add Json.fail("Please enter your phone number.")
            if (state.checkSms(phone, c.p("cc", "code"))) Json.ok(true) else Json.fail("The code is wrong.")
        }
        d.add("POST", "api/customer/updateNewsletter") { c ->
            val a = d.requireCustomer(c)
            c.p("isSubscriber", "newsletterEmail", "se", "email")?.let { a.newsletterEmail = it == "true" }
            c.p("isSendSms", "newsletterSms", "ss", "sms")?.let { a.newsletterSms = it == "true" }
            c.p("isCallSubscriber", "newsletterCall", "sc", "call")?.let { a.newsletterCall = it == "true" }
            Json.ok("saved")
        }
        d.add("GET", "api/common/GetStaticContent") { c ->
            @Suppress("UNCHECKED_CAST")
            val contents = cat.root["staticContents"] as? Map<String, Map<String, String>>
            val content = contents?.entries?.firstOrNull { it.key.equals(c.p("Id"), true) }?.value
                ?: return@add Json.fail("Content not found.", 404)
            Json.ok("<h2>${content["title"]}</h2><p>${content["body"]}</p>")
        }
        d.add("POST", "api/Setting/GetRegisterContract") {
            @Suppress("UNCHECKED_CAST")
            val content = (cat.root["staticContents"] as? Map<String, Map<String, String>>)?.get("membership")
            Json.ok("<h2>${content?.get("title")}</h2><p>${content?.get("body")}</p>")
        }
        d.add("POST", "api/Common/GetContactMessageTypes") {
            Json.ok(contactTypes().map { mapOf("k" to it["key"], "v" to it["key"], "n" to it["name"]) })
        }
        d.add("POST", "api/Common/GetContactMessageSubTypes2") { c ->
            val type = contactTypes().firstOrNull { it["key"] == c.p("t") } ?: return@add Json.fail("Unknown subject.")
            @Suppress("UNCHECKED_CAST")
            Json.ok((type["subTypes"] as List<Map<String, Any?>>).map { mapOf("k" to it["key"], "v" to it["key"], "n" to it["name"]) })
        }
        d.add("POST", "api/Common/SendContactMessageV2") { c ->
            val email = c.p("em") ?: c.customer?.email ?: return@add Json.fail("Please enter your e-mail.")
            val message = c.p("ms") ?: return@add Json.fail("Please write your message.")
            if (contactTypes().none { it["key"] == c.p("t") }) return@add Json.fail("Please choose a subject.")
            val ticket = (10000 + contactMessages.size + 1).toString()
            synchronized(contactMessages) { contactMessages += mapOf("ticket" to ticket, "email" to email, "message" to message, "t" to c.p("t").orEmpty()) }
            Json.ok(ticket)
        }
        d.add("POST", "api/common/CorporateSalesContactForm") { c ->
            val fields = c.req.params.filterValues { it.isNotBlank() }
            if (fields.isEmpty()) return@add Json.fail("Please fill in the form.")
            synchronized(corporateRequests) { corporateRequests += fields }
            Json.ok(true)
        }
        val ratings = { c: ShopDispatcher.Call, rated: Boolean ->
            val account = d.requireCustomer(c)
            val mine = synchronized(extra.reviews) { extra.reviews.filter { it.customerId == account.id } }
            // The app sends the search text (s) and the first day of the chosen period (sd, yyyy-MM-dd).
            val text = c.p("s").orEmpty().trim()
            val since = c.p("sd")?.takeIf { it.length >= 10 }?.let { runCatching { java.time.LocalDate.parse(it.take(10)) }.getOrNull() }
                ?.atStartOfDay(java.time.ZoneOffset.UTC)?.toInstant()?.toEpochMilli() ?: 0L
            val lines = state.orders.filter { it.owner == account.id && !it.cancelled && it.createdMillis >= since }
                .flatMap { o -> o.lines.map { o to it } }
                .filter { text.isEmpty() || it.second.colour.product.name.contains(text, ignoreCase = true) }
                .distinctBy { it.second.colour.product }
            Json.ok(lines.mapNotNull { (order, line) ->
                val review = mine.firstOrNull { it.productCode == line.colour.product.code }
                if ((review != null) != rated) return@mapNotNull null
                mapOf(
                    "title" to line.colour.product.name, "productName" to line.colour.product.name, "productId" to line.colour.product.id, "longCode" to line.colour.product.longCode,
                    "productVariantIndex" to line.colour.pvi, "productVariantId" to line.colour.variantId, "color" to line.colour.name,
                    "size" to line.colour.product.sizes[line.size], "quantity" to line.quantity, "productPictureName" to line.colour.images().first(),
                    "productPriceInclTax" to line.colour.product.price, "productVariantDiscountedPriceInclTax" to line.unitPrice,
                    "orderIndex" to order.number.toInt(), "orderCreatedDateTime" to d.isoDate(order.createdMillis),
                    "evaluated" to rated, "ratings" to review?.rating?.toInt(), "comment" to review?.comment,
                    "productVariantRatingsId" to review?.id, "firstName" to account.firstName, "lastName" to account.lastName
                )
            })
        }
        d.add("POST", "api/Customer/CustomerRatings") { c -> ratings(c, true) }
        d.add("POST", "api/Customer/CustomerUnRatings") { c -> ratings(c, false) }

        // Employee registration numbers: the shop has no staff accounts here.
        d.add("POST", "api/customer/sendRegistrationNumberConfirmationSms") { Json.fail("No employee has this registration number.") }
        d.add("POST", "api/customer/CheckRegistrationNumberConfirmationSms") { Json.fail("No employee has this registration number.") }
        // Changing an order's address: confirmed with an SMS code to the customer's phone.
        d.add("POST", "api/Customer/SendChangeAddressConfirmationSmsToCustomer") { c ->
            val account = d.requireCustomer(c)
            if (account.phone.isBlank()) return@add Json.fail("Please add a phone number to your account.")
            state.sendSms(account.phone, 6) // the order address change dialog takes 6 digits
            Json.ok(true)
        }
        d.add("POST", "api/Customer/CheckChangeAddressCustomerConfirmationSmsCode") { c ->
            val account = d.requireCustomer(c)
            val code = c.p("cc", "code", "smsCode")
            if (state.checkSms(account.phone, code)) {
                addressChangeCodes[account.id] = code!!
                Json.ok(true)
            } else Json.fail("The code is wrong.")
        }
        // An order that has not left the warehouse can be sent to another of the customer's addresses.
        val changeableOrder = { c: ShopDispatcher.Call, account: Account ->
            state.orders.firstOrNull { it.owner == account.id && it.number == c.p("oi") && !it.cancelled && it.statusId() <= 2 }
        }
        d.add("POST", "api/Customer/GetRoarAdressUpdateQuestion") { c ->
            val account = d.requireCustomer(c)
            changeableOrder(c, account) ?: return@add Json.fail("The address of this order can no longer be changed.")
            Json.ok(state.addressesOf(account.id).map { a ->
                val f = a.fields
                mapOf(
                    "id" to a.id, "addressCustomerId" to account.id, "addressName" to f["an"], "addressFirstName" to f["afn"],
                    "addressLastName" to f["aln"], "addressMobilePhone" to f["amp"], "addressText" to f["at"],
                    "addressCountryId" to f["aci"], "addressCityId" to f["acii"], "addressCountyId" to f["acoi"], "addressDistrictId" to f["adi"],
                    "cityName" to cat.placeName(f["acii"]), "countyName" to cat.placeName(f["acoi"]), "districtName" to cat.placeName(f["adi"]),
                    "addressPostalCode" to f["apc"], "isActive" to true, "isDeleted" to false
                )
            })
        }
        d.add("POST", "api/Customer/GetRoarAdressUpdate") { c ->
            val account = d.requireCustomer(c)
            val order = changeableOrder(c, account) ?: return@add Json.fail("The address of this order can no longer be changed.")
            val address = state.addressesOf(account.id).firstOrNull { it.id == c.p("ai") } ?: return@add Json.fail("Please choose one of your addresses.")
            // A code sent with the change must be the one the customer has just confirmed.
            val code = c.p("cc")
            if (code != null && addressChangeCodes.remove(account.id) != code) return@add Json.fail("The code is wrong.")
            order.address = HashMap(address.fields)
            Json.ok(true)
        }
        // Returns picked up from an address: the carrier offers the next working day, for one of the customer's addresses.
        val appointment = { c: ShopDispatcher.Call, cargoId: String ->
            val account = d.requireCustomer(c)
            val addressId = c.p("addressId")
            if (state.addressesOf(account.id).none { it.id == addressId }) Json.fail("Please choose one of your addresses.")
            else {
                var day = java.time.LocalDate.now().plusDays(1)
                while (day.dayOfWeek.value > 5) day = day.plusDays(1)
                Json.ok(mapOf("date" to "${day}T00:00:00", "refundCargoInformationId" to cargoId, "stringDates" to day.toString(),
                    "viewDates" to day.format(java.time.format.DateTimeFormatter.ofPattern("dd.MM.yyyy"))))
            }
        }
        d.add("POST", "api/Customer/GetHepsiJetAppointmentAvailableDates") { c -> appointment(c, CARGO_HEPSI_JET) }
        d.add("POST", "api/Customer/GetKolayGelsinAppointmentAvailableDates") { c -> appointment(c, CARGO_KOLAY_GELSIN) }
        // Gift club points are not earned on orders here, so a return takes none back.
        d.add("POST", "api/Customer/CalculateOrderRefundItemsGiftClubPoint") { c -> d.requireCustomer(c); Json.ok(0.0) }
        // Review photos: added to the customer's own review (without an id, the one just written), one path per
        // uploaded file (served as placeholder images).
        d.add("POST", "api/Product/AddImage") { c ->
            val account = d.requireCustomer(c)
            val id = c.p("productVariantRatingsId")
            val mine = synchronized(extra.reviews) { extra.reviews.filter { it.customerId == account.id } }
            val own = mine.firstOrNull { it.id == id } ?: mine.takeIf { id.isNullOrEmpty() }?.maxByOrNull { it.created }
                ?: return@add Json.fail("Review not found.")
            val files = Regex("filename=").findAll(c.req.bodyText).count()
            repeat(files) { own.photos += "reviews/${own.id}-${own.photos.size + 1}.jpg" }
            Json.ok(true)
        }

        // Game module (api.brirorel.example)
        d.add("POST", "clients/init") { c ->
            val user = c.p("user_id") ?: return@add Json.fail("No user given.")
            mapOf("client_id" to (user.hashCode().toLong() and 0xFFFFFFFL), "session_id" to UUID.randomUUID().toString(),
                "title_icon_url" to "https://cdn.shop.example/game/icon.png", "game_list" to games())
        }
        d.add("GET", "coupons/user") { c ->
            val account = state.accounts[c.p("user_id")]
            mapOf("coupons" to if (account == null) emptyList() else cat.coupons.map { mapOf("code" to it.code, "description" to it.description) })
        }
        d.add("GET", "leaderboards") { c ->
            val gameId = c.req.path.substringAfter("leaderboards/", "")
            val user = c.p("display_name") ?: "Player"
            val board = gameScores.entries.filter { it.key.startsWith("$gameId|") }.sortedByDescending { it.value }
            val players = board.take(10).mapIndexed { i, e -> mapOf("DisplayName" to e.key.substringAfter('|'), "Position" to i + 1, "StatValue" to e.value) }
            val mine = board.indexOfFirst { it.key == "$gameId|$user" }
            listOf(mapOf("statistics_name" to "score", "desc" to "Best scores", "top10_players" to players,
                "userRank" to mapOf("DisplayName" to user, "Position" to if (mine >= 0) mine + 1 else board.size + 1,
                    "StatValue" to (gameScores["$gameId|$user"] ?: 0))))
        }
    }

    companion object {
        /** The app's ids of the two carriers that collect returns from an address. */
        const val CARGO_HEPSI_JET = "ef12d2d0-f672-4d82-81ee-12ba8af8be2a"
        const val CARGO_KOLAY_GELSIN = "84f78019-ae06-47e9-8f1d-f43e6aa6b902"
    }
}
