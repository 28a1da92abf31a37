/*
 * Part of the shop server stand-in (see ShopServer): the gift club. Points a customer earns with an
 * order (a share of what it cost, the seed's giftClub.pointRate) and spends in the basket are kept
 * as movements and answered as the point history; the membership tier follows what the customer
 * has bought (the seed's giftClub.tiers, each from its minimum purchase amount), and the member
 * campaigns are the seed's giftClub.campaigns of the customer's tier and below, each running for its
 * days from the day the customer joined.
 */
package shopserver

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** One change of a customer's gift club points: earned with [order] (positive) or spent on it (negative). */
class GiftClubMove(val points: Double, val order: Order, val millis: Long)

@Suppress("UNCHECKED_CAST")
private fun Catalogue.giftClub() = root["giftClub"] as? Map<String, Any?> ?: emptyMap()

@Suppress("UNCHECKED_CAST")
private fun Catalogue.giftClubList(key: String) = (giftClub()[key] as? List<Map<String, Any?>>).orEmpty()

private fun Any?.number() = (this as? Number)?.toDouble() ?: 0.0

/** What [account] has bought: the totals of its orders that stand (not cancelled). */
internal fun ShopState.giftClubPurchases(account: Account) =
    money(orders.toList().filter { it.owner == account.id && !it.cancelled }.sumOf { it.total })

/** The tier whose minimum the purchases reach (the highest such), as ctc / ctn of the point model. */
internal fun giftClubTier(cat: Catalogue, purchases: Double): Map<String, Any?> {
    val tiers = cat.giftClubList("tiers")
    val tier = tiers.lastOrNull { purchases >= it["min"].number() } ?: tiers.firstOrNull()
    return mapOf("ctc" to tier?.get("code"), "ctn" to tier?.get("name"))
}

/** As [order] is placed for [account]: records the [spent] points and earns the seed's share of the order's total. */
fun ShopState.giftClubOrder(account: Account, order: Order, spent: Double) {
    if (spent > 0) account.giftClubMoves += GiftClubMove(-spent, order, order.createdMillis)
    val earned = money(order.total * catalogue.giftClub()["pointRate"].number())
    if (earned <= 0) return
    account.giftClubPoints = money(account.giftClubPoints + earned)
    account.giftClubMoves += GiftClubMove(earned, order, order.createdMillis)
}

class GiftClubRoutes(private val state: ShopState, private val d: ShopDispatcher) {
    private val cat = state.catalogue

    private fun day(millis: Long) = SimpleDateFormat("dd.MM.yyyy", Locale.US)
        .apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(millis))

    fun register() {
        d.add("POST", "api/Customer/GetGiftClubTierRulesInfo") { c ->
            d.requireCustomer(c)
            val tiers = cat.giftClubList("tiers")
            Json.ok(mapOf("tril" to tiers.mapIndexed { i, t ->
                mapOf("tc" to t["code"], "tn" to t["name"], "ibt" to (i == 0), "tor" to i + 1,
                    "tumi" to t["min"].number(), "tuma" to t["max"].number())
            }))
        }
        // Newest first; earned points expire pointLifeDays after they were earned.
        d.add("POST", "api/Customer/GiftClubPointHistory") { c ->
            val account = d.requireCustomer(c)
            val life = cat.giftClub()["pointLifeDays"].number().toLong() * 86_400_000L
            Json.ok(mapOf(
                "ce" to 1.0, "p" to account.giftClubPoints, "pa" to account.giftClubPoints,
                "ufn" to "${account.firstName} ${account.lastName}",
                "mpcl" to listOf(mapOf("mca" to 0.0, "abp" to account.giftClubPoints, "abpa" to account.giftClubPoints)),
                "i" to account.giftClubMoves.reversed().map { m ->
                    val earned = m.points > 0
                    mapOf(
                        "a" to m.points, "on" to m.order.number, "si" to m.order.id, "td" to d.isoDate(m.millis),
                        "d" to (if (earned) "Earned with order ${m.order.number}" else "Spent on order ${m.order.number}"),
                        "xd" to (if (earned) d.isoDate(m.millis + life) else null),
                        "tti" to (if (earned) EARNED else SPENT), "cn" to "Online", "ps" to null, "psi" to null
                    )
                }
            ))
        }
        d.add("POST", "api/Customer/GetGiftClubQueryMemberCampaigns") { c ->
            val account = d.requireCustomer(c)
            val tiers = cat.giftClubList("tiers").map { it["code"] }
            val own = tiers.indexOf(giftClubTier(cat, state.giftClubPurchases(account))["ctc"])
            val now = System.currentTimeMillis()
            Json.ok(cat.giftClubList("campaigns").filter { tiers.indexOf(it["tier"]) <= own }.mapNotNull { camp ->
                val ends = account.createdMillis + camp["days"].number().toLong() * 86_400_000L
                if (ends < now) null
                else mapOf("cc" to camp["code"], "cn" to camp["name"], "csd" to camp["short"], "cld" to camp["long"],
                    "expireDateTimeAsDate" to day(ends))
            })
        }
    }

    private companion object {
        /** The app's transaction types: points earned (shown with "+") and spent (shown with "-"). */
        const val EARNED = "575f7fd0-617b-4185-b662-74e8a8b5091c"
        const val SPENT = "8b9305e1-a187-4c7f-821a-7baffbf399e0"
    }
}
