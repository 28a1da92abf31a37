/*
 * Part of the shop server stand-in (see ShopServer): the server's state and rules. Accounts with
 * passwords and tokens, baskets per customer or guest with their totals (sale prices, coupon,
 * reward points, gift club points, cargo), favourites, addresses, orders made from the basket with
 * states that follow their age, and SMS codes that the server sends (to its log) and checks.
 */
package shopserver

import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.max
import kotlin.math.min
import kotlin.math.round

fun money(v: Double): Double = round(v * 100) / 100 + 0.0

class Account(
    val id: String, var email: String, var password: String, var firstName: String, var lastName: String,
    var phone: String, var gender: String?, var birthDate: String?
) {
    var rewardPoints = 0.0
    var giftClubPoints = 0.0
    val giftClubMoves = java.util.concurrent.CopyOnWriteArrayList<GiftClubMove>()
    var phoneValidated = false
    var newsletterEmail = false
    var newsletterSms = false
    var newsletterCall = false
    var deleted = false
    val createdMillis = System.currentTimeMillis()
}

class Token(val access: String, val refresh: String, val customerId: String, val expiresMillis: Long)

class BasketItem(val id: String, val colour: Colour, val size: Int, var quantity: Int)

class Basket(val owner: String) {
    val items = mutableListOf<BasketItem>()
    var coupon: Coupon? = null
    var rewardPoints = 0.0
    var giftClubPoints = 0.0
    var paymentTypeId: String? = null
    var shippingAddressId: String? = null
    var billingAddressId: String? = null
    /** Click and collect: the store the order is picked up from instead of an address. */
    var collectStoreId: String? = null
    /** Pick-up point delivery: the point, and who collects the parcel there (afn, aln, amp). */
    var pickupPointId: String? = null
    val pickupContact = mutableMapOf<String, String>()
    /** Pay on delivery: the phone the confirmation code went to, and whether it was confirmed. */
    var deliverySmsPhone: String? = null
    var deliveryConfirmed = false
    var giftCardNo: String? = null
    var giftCardAmount = 0.0
    /** Gift packaging: ti (type), ifp (package image), sfp (sticker), ni / nh / nt (note). */
    val giftPackage = mutableMapOf<String, String>()
}

class Favourite(val id: String, val colour: Colour, val matrixId: String?, val type: String, val created: Long)

class Address(val id: String, val fields: MutableMap<String, String>)

class OrderLine(val colour: Colour, val size: Int, val quantity: Int, val unitPrice: Double)

class Order(
    val id: String, val number: String, val owner: String, val lines: List<OrderLine>,
    val subtotal: Double, val discount: Double, val cargo: Double, val total: Double,
    var address: Map<String, String>, val paymentType: String, val createdMillis: Long
) {
    var cancelled = false
    var refundRequested = false
    /** A requested return: its method (refundStore, refundCargo, refundAddress), carrier, time and returned order item ids. */
    var refundType: String? = null
    var refundCargoId: String? = null
    var refundMillis = 0L
    var refundItems = emptySet<String>()

    /** 1 received, 2 preparing (after a minute), 3 shipped (after 5), 4 delivered (after 30); 5 cancelled. */
    fun statusId(now: Long = System.currentTimeMillis()): Int {
        if (cancelled) return 5
        val minutes = (now - createdMillis) / 60_000
        return when {
            minutes >= 30 -> 4
            minutes >= 5 -> 3
            minutes >= 1 -> 2
            else -> 1
        }
    }

    fun statusName(now: Long = System.currentTimeMillis()): String =
        listOf("", "Order received", "Preparing", "Shipped", "Delivered", "Cancelled")[statusId(now)]
}

/** Totals of a basket as the server computes them. */
class Totals(
    val itemCount: Int, val subtotal: Double, val productDiscount: Double, val couponDiscount: Double,
    val rewardPoints: Double, val giftClubPoints: Double, val cargo: Double, val total: Double, val giftCard: Double = 0.0
) {
    val totalDiscount: Double get() = money(productDiscount + couponDiscount + rewardPoints + giftClubPoints + giftCard)
}

class ShopState(val catalogue: Catalogue) {
    val accounts = ConcurrentHashMap<String, Account>()
    val tokens = ConcurrentHashMap<String, Token>()
    private val refreshTokens = ConcurrentHashMap<String, Token>()
    val baskets = ConcurrentHashMap<String, Basket>()
    val favourites = ConcurrentHashMap<String, MutableList<Favourite>>()
    val addresses = ConcurrentHashMap<String, MutableList<Address>>()
    val orders = mutableListOf<Order>()
    /** Sent SMS codes by phone number (or e-mail for guest order look-ups). */
    val smsCodes = ConcurrentHashMap<String, String>()
    /** E-mails that guests gave at guest checkout, by guest id. */
    val guestEmails = ConcurrentHashMap<String, String>()
    /** Guest orders that a guest may see (after their e-mail and number, or an SMS code), by guest id. */
    val guestOrderAccess = ConcurrentHashMap<String, MutableSet<String>>()
    /** Remaining gift card balances by card number (seeded from the catalogue on first use). */
    val giftCardBalance = ConcurrentHashMap<String, Double>()
    private var orderSeq = 100000

    @Synchronized
    fun accountByLogin(login: String?): Account? = accounts.values.firstOrNull {
        !it.deleted && (it.email.equals(login, true) || (login != null && login.isNotBlank() && it.phone == login))
    }

    @Synchronized
    fun register(email: String, password: String, first: String, last: String, phone: String, gender: String?, birth: String?): Account {
        val account = Account(UUID.randomUUID().toString(), email, password, first, last, phone, gender, birth)
        account.rewardPoints = catalogue.signupRewardPoints
        accounts[account.id] = account
        return account
    }

    fun issueToken(account: Account): Token {
        val token = Token(UUID.randomUUID().toString().replace("-", ""), UUID.randomUUID().toString().replace("-", ""),
            account.id, System.currentTimeMillis() + 3_600_000)
        tokens[token.access] = token
        refreshTokens[token.refresh] = token
        return token
    }

    fun refresh(refreshToken: String?): Token? {
        val old = refreshTokens.remove(refreshToken ?: return null) ?: return null
        tokens.remove(old.access)
        val account = accounts[old.customerId]?.takeIf { !it.deleted } ?: return null
        return issueToken(account)
    }

    /** The customer behind an "Authorization: bearer <token>" header, if the token is live. */
    fun customer(authorization: String?): Account? {
        val access = authorization?.substringAfter(' ', authorization)?.trim() ?: return null
        val token = tokens[access] ?: return null
        if (token.expiresMillis < System.currentTimeMillis()) return null
        return accounts[token.customerId]?.takeIf { !it.deleted }
    }

    fun basket(owner: String): Basket = baskets.getOrPut(owner) { Basket(owner) }

    /** Moves a guest's basket lines into the customer's basket (on login). */
    @Synchronized
    fun mergeBasket(guestOwner: String, customerOwner: String) {
        if (guestOwner == customerOwner) return
        val guest = baskets.remove(guestOwner) ?: return
        val basket = basket(customerOwner)
        if (basket.coupon == null) basket.coupon = guest.coupon
        guest.items.forEach { item ->
            val same = basket.items.firstOrNull { it.colour == item.colour && it.size == item.size }
            if (same != null) same.quantity = min(same.quantity + item.quantity, item.colour.stock[item.size])
            else basket.items += item
        }
    }

    /** Adds pieces of one size; refuses what stock cannot cover. Returns an error text or null. */
    @Synchronized
    fun addToBasket(owner: String, colour: Colour, size: Int, quantity: Int): String? {
        if (quantity <= 0) return "Quantity must be at least 1."
        val stock = colour.stock[size]
        val basket = basket(owner)
        val line = basket.items.firstOrNull { it.colour == colour && it.size == size }
        val wanted = (line?.quantity ?: 0) + quantity
        if (stock <= 0) return "This size is out of stock."
        if (wanted > stock) return "Only $stock left in stock for this size."
        if (line != null) line.quantity = wanted
        else basket.items += BasketItem(UUID.randomUUID().toString(), colour, size, quantity)
        revalidate(basket)
        return null
    }

    @Synchronized
    fun setQuantity(owner: String, itemId: String, quantity: Int): String? {
        val basket = basket(owner)
        val line = basket.items.firstOrNull { it.id == itemId } ?: return "The item is no longer in your basket."
        if (quantity <= 0) {
            basket.items.remove(line)
        } else {
            val stock = line.colour.stock[line.size]
            if (quantity > stock) return "Only $stock left in stock for this size."
            line.quantity = quantity
        }
        revalidate(basket)
        return null
    }

    @Synchronized
    fun changeSize(owner: String, itemId: String, colour: Colour, size: Int, quantity: Int): String? {
        val basket = basket(owner)
        val line = basket.items.firstOrNull { it.id == itemId } ?: return "The item is no longer in your basket."
        basket.items.remove(line)
        val error = addToBasket(owner, colour, size, quantity)
        if (error != null) basket.items += line
        return error
    }

    @Synchronized
    fun removeItem(owner: String, itemId: String): Boolean {
        val basket = basket(owner)
        val removed = basket.items.removeIf { it.id == itemId }
        revalidate(basket)
        return removed
    }

    /** A coupon whose minimum the basket no longer reaches falls off; points never exceed the total. */
    private fun revalidate(basket: Basket) {
        val coupon = basket.coupon
        if (coupon != null && merchandise(basket) < coupon.minTotal) basket.coupon = null
        if (basket.items.isEmpty()) {
            basket.rewardPoints = 0.0
            basket.giftClubPoints = 0.0
        }
    }

    private fun merchandise(basket: Basket): Double = basket.items.sumOf { it.colour.product.unitPrice * it.quantity }

    fun applyCoupon(owner: String, code: String?): String? {
        val basket = basket(owner)
        if (code.isNullOrBlank()) {
            basket.coupon = null
            return null
        }
        val coupon = catalogue.coupons.firstOrNull { it.code.equals(code.trim(), true) } ?: return "The code is not valid."
        if (basket.items.isEmpty()) return "Your basket is empty."
        if (merchandise(basket) < coupon.minTotal) return "This code needs a basket of at least ${coupon.minTotal}."
        basket.coupon = coupon
        return null
    }

    fun useRewardPoints(owner: String, account: Account?, amount: Double): String? {
        val basket = basket(owner)
        if (amount <= 0.0) {
            basket.rewardPoints = 0.0
            return null
        }
        if (account == null) return "Please sign in to use your points."
        if (amount > account.rewardPoints) return "You have ${money(account.rewardPoints)} points."
        val before = totals(basket)
        if (amount > before.total - before.cargo + basket.rewardPoints) return "Points cannot exceed the basket total."
        basket.rewardPoints = money(amount)
        return null
    }

    fun useGiftClubPoints(owner: String, account: Account?, amount: Double): String? {
        val basket = basket(owner)
        if (amount <= 0.0) {
            basket.giftClubPoints = 0.0
            return null
        }
        if (account == null) return "Please sign in to use your points."
        if (amount > account.giftClubPoints) return "You have ${money(account.giftClubPoints)} gift club points."
        basket.giftClubPoints = money(amount)
        return null
    }

    fun totals(basket: Basket): Totals {
        val list = basket.items.sumOf { it.colour.product.price * it.quantity }
        val sale = merchandise(basket)
        val productDiscount = list - sale
        val coupon = basket.coupon
        val couponDiscount = when {
            coupon == null -> 0.0
            coupon.percent > 0 -> sale * coupon.percent / 100
            else -> min(coupon.amount, sale)
        }
        val afterCoupon = sale - couponDiscount
        val reward = min(basket.rewardPoints, afterCoupon)
        val giftClub = min(basket.giftClubPoints, afterCoupon - reward)
        val cargo = if (basket.items.isEmpty() || afterCoupon >= catalogue.cargoFreeLimit) 0.0 else catalogue.cargoFee
        // A gift card pays like money: it covers the goods and the cargo.
        val giftCard = min(basket.giftCardAmount, max(0.0, afterCoupon - reward - giftClub) + cargo)
        val goods = max(0.0, afterCoupon - reward - giftClub) - giftCard
        return Totals(
            itemCount = basket.items.sumOf { it.quantity }, subtotal = money(list), productDiscount = money(productDiscount),
            couponDiscount = money(couponDiscount), rewardPoints = money(reward), giftClubPoints = money(giftClub),
            cargo = money(cargo), total = money(goods + cargo), giftCard = money(giftCard)
        )
    }

    fun toggleFavourite(owner: String, colour: Colour, matrixId: String?, type: String): Favourite {
        val list = favourites.getOrPut(owner) { mutableListOf() }
        synchronized(list) {
            list.firstOrNull { it.colour == colour && it.type == type }?.let { return it }
            val favourite = Favourite(UUID.randomUUID().toString(), colour, matrixId, type, System.currentTimeMillis())
            list += favourite
            return favourite
        }
    }

    fun removeFavourite(owner: String, id: String): Boolean {
        val list = favourites[owner] ?: return false
        synchronized(list) { return list.removeIf { it.id == id || it.colour.pvi.toString() == id } }
    }

    fun addressesOf(owner: String): MutableList<Address> = addresses.getOrPut(owner) { mutableListOf() }

    /** Makes an order from the basket: takes stock, earns points, empties the basket. */
    @Synchronized
    fun placeOrder(owner: String, account: Account?, paymentType: String): Pair<Order?, String?> {
        val basket = basket(owner)
        if (basket.items.isEmpty()) return null to "Your basket is empty."
        basket.items.forEach { item ->
            if (item.quantity > item.colour.stock[item.size]) {
                return null to "${item.colour.product.name} (${item.colour.product.sizes[item.size]}) is no longer in stock."
            }
        }
        val addressList = addressesOf(owner)
        val store = catalogue.stores.firstOrNull { it.id == basket.collectStoreId }
        val address = store?.let {
            Address(it.id, mutableMapOf("afn" to (account?.firstName ?: ""), "aln" to (account?.lastName ?: ""),
                "an" to it.name, "at" to it.address, "acii" to it.cityId, "acoi" to it.countyId, "amp" to (account?.phone ?: "")))
        } ?: catalogue.pickupPoints.firstOrNull { it.id == basket.pickupPointId }?.let {
            Address(it.id, HashMap(basket.pickupContact).apply { putAll(mapOf("an" to it.name, "at" to it.address, "acii" to it.cityId, "acoi" to it.countyId)) })
        } ?: addressList.firstOrNull { it.id == basket.shippingAddressId } ?: addressList.firstOrNull()
            ?: return null to "Please add a delivery address."
        val totals = totals(basket)
        if (account != null) {
            if (totals.rewardPoints > account.rewardPoints || totals.giftClubPoints > account.giftClubPoints) {
                return null to "Not enough points."
            }
            account.rewardPoints -= totals.rewardPoints
            account.giftClubPoints -= totals.giftClubPoints
            account.rewardPoints += money(totals.total * catalogue.rewardPointRate)
        }
        basket.giftCardNo?.let { no -> giftCardBalance[no] = money((giftCardBalance[no] ?: 0.0) - totals.giftCard) }
        basket.items.forEach { it.colour.stock[it.size] -= it.quantity }
        val order = Order(
            id = UUID.randomUUID().toString(), number = (++orderSeq).toString(), owner = owner,
            lines = basket.items.map { OrderLine(it.colour, it.size, it.quantity, it.colour.product.unitPrice) },
            subtotal = totals.subtotal, discount = totals.totalDiscount, cargo = totals.cargo, total = totals.total,
            address = HashMap(address.fields).apply {
                put("id", address.id)
                (account?.email ?: guestEmails[owner])?.let { put("email", it) }
            }, paymentType = paymentType,
            createdMillis = System.currentTimeMillis()
        )
        orders += order
        account?.let { giftClubOrder(it, order, totals.giftClubPoints) }
        baskets.remove(owner)
        return order to null
    }

    /** Sends an SMS code of [length] digits (the app's code dialogs take 5 unless a screen asks for more): the server
     *  keeps it and writes it to its log, as a test gateway would. */
    fun sendSms(target: String, length: Int = 5): String {
        val low = "1".padEnd(length, '0').toInt()
        val code = (low + java.util.concurrent.ThreadLocalRandom.current().nextInt(9 * low)).toString()
        smsCodes[normalPhone(target)] = code
        System.err.println("shopserver: SMS code for $target is $code")
        return code
    }

    fun checkSms(target: String?, code: String?): Boolean {
        if (target == null || code.isNullOrBlank()) return false
        val key = normalPhone(target)
        val expected = smsCodes[key] ?: return false
        if (expected != code.trim()) return false
        smsCodes.remove(key)
        return true
    }

    fun normalPhone(p: String): String = if (p.contains('@')) p.lowercase() else p.filter { it.isDigit() }.takeLast(10)
}
