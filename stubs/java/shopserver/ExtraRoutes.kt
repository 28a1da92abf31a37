/*
 * Part of the shop server stand-in (see ShopServer): search helpers (facets, autocomplete, popular
 * searches counted from the searches the server has seen, style suggestions), recommendations and
 * combinations from the same categories, reviews (the seed's, and those customers write, like and
 * add photos to), in-store stock, deep links and barcodes resolved against the catalogue, the points
 * pre-calculation, gift club points, and the profile menu.
 */
package shopserver

import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/**
 * Both kinds of review use this type: the ones seeded from the catalogue and the ones customers
 * write. [created] is in epoch milliseconds, and the rating list sorts on it, newest first.
 */
class Review(
    val id: String, val productCode: String, val customerId: String, val firstName: String, val lastName: String,
    val rating: Double, val comment: String, val created: Long
) {
    /**
     * Holds the ids of the customers who liked the review. It is a concurrent key set, so like and
     * unlike calls can run at once. A second add by the same customer returns false, and
     * AddRatingsLike reports that value as its result.
     */
    val likes: MutableSet<String> = ConcurrentHashMap.newKeySet()
    /** The device (the app's "did" header) each customer liked it from. */
    val likeDevices: MutableMap<String, String> = ConcurrentHashMap()
    /** Photo paths, relative to the image host. */
    val photos: MutableList<String> = java.util.concurrent.CopyOnWriteArrayList()
}

/**
 * The constructor adds no routes. The endpoints exist on the dispatcher only after register()
 * runs, and they read the shared ShopState on each call.
 */
class ExtraRoutes(private val state: ShopState, private val d: ShopDispatcher) {
    private val cat = state.catalogue
    /**
     * Maps trimmed, lowercased search text to the number of times it was seen. recordSearch fills
     * it and GetPopularSearch ranks by it.
     */
    private val searchCounts = ConcurrentHashMap<String, Int>()
    /**
     * Built once from the catalogue's "reviews" list, with ids and customer ids numbered by
     * position. created is now minus daysAgo days, so daysAgo 3 gives three days before the server
     * started. A "photos" count of 2 adds reviews/seed-review-0-1.jpg and -2.jpg. Each entry must
     * carry numeric rating and daysAgo, or construction throws. The list is read and changed only
     * inside synchronized(reviews).
     */
    val reviews = cat.root["reviews"].let { it as? List<*> }.orEmpty().filterIsInstance<Map<*, *>>().mapIndexed { i, m ->
        Review("seed-review-$i", m["product"].toString(), "seed-customer-$i", m["firstName"].toString(), m["lastName"].toString(),
            (m["rating"] as Number).toDouble(), m["comment"].toString(), System.currentTimeMillis() - (m["daysAgo"] as Number).toLong() * 86_400_000)
            .apply { repeat((m["photos"] as? Number)?.toInt() ?: 0) { n -> photos += "reviews/$id-${n + 1}.jpg" } }
    }.toMutableList()
    /**
     * Maps a customer id to their last saved find-my-size answers. Each save replaces the whole
     * entry.
     */
    private val sizeAnswers = ConcurrentHashMap<String, Map<String, String>>()

    /** Counts a free-text search (called by the catalogue search). */
    fun recordSearch(text: String?) {
        // Text under two characters after trimming is not counted. "  A " gives "a" and is
        // dropped, while "Jeans " is counted as "jeans".
        val t = text?.trim()?.lowercase()?.takeIf { it.length >= 2 } ?: return
        // merge adds one atomically, so concurrent searches for the same text are not lost.
        searchCounts.merge(t, 1, Int::plus)
    }

    /**
     * Builds the app's deep-link shape. link(PRODUCT_DETAIL, "pvi" to "12") gives p = [{k: "pvi",
     * v: "12"}].
     */
    private fun link(type: Int, vararg p: Pair<String, String>) =
        mapOf("lt" to type, "ite" to false, "p" to p.map { mapOf("k" to it.first, "v" to it.second) })

    /**
     * Builds one recommended tile for a colour. productVariantDiscountedPriceInclTax is the sale
     * price and is null when there is none. The type tells the callers apart: 1 is the product
     * page, 2 the basket and 3 the combinations.
     */
    private fun recommendation(col: Colour, type: Int) = mapOf(
        "productId" to col.product.id, "productName" to col.product.name, "productLongCode" to col.product.longCode,
        "productCode" to col.product.code, "productMainCode" to col.product.code, "productVariantIndex" to col.pvi,
        "productPictures" to col.images().mapIndexed { i, s -> mapOf("ppp" to s, "productPictureOrder" to i, "productPictureIsDefault" to (i == 0)) },
        "productPriceInclTax" to col.product.price, "productVariantDiscountedPriceInclTax" to col.product.salePrice,
        "originalProductPriceInclTax" to col.product.price, "colorName" to col.name, "brandName" to col.product.brand,
        "categoryLv1Name" to col.product.category.top.name, "categoryLv2Name" to col.product.category.name,
        "productColorCount" to col.product.colours.size, "recommendationType" to type,
        "averateRating" to averageRating(col.product.code), "totalRatingCount" to reviewsOf(col.product.code).size.toDouble(),
        "link" to link(ShopDispatcher.PRODUCT_DETAIL, "pvi" to col.pvi.toString())
    )

    /** Other in-stock colours: same sub-category first, then the same top category. */
    private fun related(col: Colour?, limit: Int = 8): List<Colour> {
        // Drops sold-out colours and every colour of the given product. Other products can still
        // contribute several colours here.
        val all = cat.products.flatMap { it.colours }.filter { it.totalStock > 0 && it.product != col?.product }
        // Without a colour, this returns the first in-stock colours in catalogue order, and they
        // are not made distinct per product.
        if (col == null) return all.take(limit)
        // Colours from the same sub-category come before those from sibling sub-categories under
        // the same top category. distinctBy keeps the first colour of each product.
        return (all.filter { it.product.category == col.product.category } +
            all.filter { it.product.category.top == col.product.category.top && it.product.category != col.product.category })
            .distinctBy { it.product }.take(limit)
    }

    /**
     * When the code names a known product, a review matches by that product's code or long code.
     * Otherwise the review's code must equal the given code, ignoring case. The filtered copy is
     * taken under the lock, so callers work on a snapshot.
     */
    private fun reviewsOf(code: String) = synchronized(reviews) { reviews.filter { cat.productByCode(code)?.hasCode(it.productCode) ?: it.productCode.equals(code, true) } }

    /**
     * No reviews gives 0.0. Ratings 5, 4 and 4 give 13 / 3 ≈ 4.33 before money() is applied.
     */
    private fun averageRating(code: String): Double {
        val list = reviewsOf(code)
        return if (list.isEmpty()) 0.0 else money(list.sumOf { it.rating } / list.size)
    }

    /** The product page's rating summary: average, count and the count per star. */
    fun ratingSummary(code: String): Map<String, Any?> {
        val list = reviewsOf(code)
        // Each star bucket counts rating.toInt(), so a 4.5 rating falls under 4. With 3 reviews, 2
        // of which are fives, the 5 bucket gets p = money(66.67). "ttc" counts only reviews whose
        // comment is not blank.
        return mapOf("ap" to averageRating(code), "ar" to averageRating(code), "trc" to list.size.toDouble(), "ttc" to list.count { it.comment.isNotBlank() },
            "prdml" to (5 downTo 1).map { star -> list.count { it.rating.toInt() == star }.let { n ->
                mapOf("rv" to star, "rc" to n, "cc" to n, "p" to if (list.isEmpty()) 0.0 else money(100.0 * n / list.size)) } })
    }

    /**
     * cityId and countyId narrow the list only when they are given. Store stock is keyed by the
     * colour's pvi, so a store qualifies when it holds any size of that colour.
     */
    private fun stores(c: ShopDispatcher.Call, col: Colour?) = cat.stores.filter { s ->
        (c.p("cityId") == null || s.cityId == c.p("cityId")) && (c.p("countyId") == null || s.countyId == c.p("countyId")) &&
            (col == null || (s.stock[col.pvi] ?: 0) > 0)
    }

    fun register() {
        // Reuses the dispatcher's full search and passes on only the count, the facets and the
        // price range.
        d.add("GET", "api/Product/SearchFacet") { c ->
            val result = d.searchJson(c)
            Json.ok(mapOf("c" to result["c"], "f" to result["f"], "pmin" to result["pmin"], "pmax" to result["pmax"]))
        }
        d.add("GET", "api/Product/autocompleteWithFacet") { c ->
            val q = c.p("q")?.trim()?.lowercase().orEmpty()
            // An empty or blank q returns empty suggestions with a count of 0.
            if (q.isEmpty()) return@add Json.ok(mapOf("a" to emptyList<Any>(), "f" to emptyList<Any>(), "tic" to 0))
            // Matches q as a substring of the product name, brand, category name and colour name
            // joined together. Hits are colours, so a product can match once per colour.
            val hits = cat.products.flatMap { it.colours }.filter {
                "${it.product.name} ${it.product.brand} ${it.product.category.name} ${it.name}".lowercase().contains(q)
            }
            // "tic" counts every hit, although only the first six are listed. Each category
            // facet's "c" counts the hits in that category.
            val categories = hits.map { it.product.category }.distinct()
            Json.ok(mapOf(
                "s" to q, "tic" to hits.size,
                "a" to hits.take(6).map { col ->
                    mapOf("t" to col.product.name, "label" to "${col.product.name} ${col.name}", "pvi" to col.pvi,
                        "i" to col.images().first(), "url" to "/${col.product.code.lowercase()}-${col.pvi}", "c0" to col.product.category.name)
                },
                "f" to listOf(mapOf("fk" to "fx_c3", "fn" to "Category", "displayOrder" to 0,
                    "sfi" to categories.mapIndexed { i, cg ->
                        mapOf("t" to cg.name, "i" to cg.id, "tag" to cg.id, "displayOrder" to i, "s" to false,
                            "c" to hits.count { it.product.category == cg })
                    }))
            ))
        }
        d.add("POST", "api/common/GetPopularSearch") {
            @Suppress("UNCHECKED_CAST")
            val seed = (cat.root["popularSearches"] as? List<String>).orEmpty()
            // Counted searches come first, highest count first, followed by the seed list, with
            // duplicates removed. Counts {jeans: 3, dress: 1} and seed [shirt, jeans] give jeans,
            // dress, shirt.
            val ranked = (searchCounts.entries.sortedByDescending { it.value }.map { it.key } + seed).distinct().take(8)
            Json.ok(mapOf("tsar" to ranked.map { mapOf("tsn" to it, "tsu" to "/search?q=$it") }))
        }
        d.add("POST", "api/common/getStyleSuggestion") {
            // Lists one suggestion per sub-category at any depth, labelled "<top name> <name>".
            Json.ok(mapOf("ss" to cat.allCategories.values.filter { it.parent != null }.map {
                mapOf("st" to "${it.top.name} ${it.name}", "url" to "/${it.id}")
            }))
        }
        // An unknown or missing pvi becomes null in related(), which then gives the first eight
        // in-stock colours.
        d.add("GET", "api/Product/GetPdpRecommandationProductList") { c ->
            Json.ok(related(cat.colour(c.p("pvi"))).map { recommendation(it, 1) })
        }
        d.add("POST", "api/Product/GetShoppingCartRecommandationProductList") { c ->
            val inBasket = state.basket(c.owner).items.map { it.colour }
            // Takes four related colours per basket item and drops products already in the basket.
            // When nothing is left, or the basket is empty, it falls back to related(null).
            val pick = inBasket.flatMap { related(it, 4) }.filter { col -> inBasket.none { it.product == col.product } }
                .distinctBy { it.product }.ifEmpty { related(null) }
            Json.ok(pick.take(8).map { recommendation(it, 2) })
        }
        // Looks up the colour by variant id first. Failing that, it takes the first colour of the
        // product named by long code.
        d.add("GET", "api/Product/GetSyteSimilarProducts") { c ->
            val col = cat.colour(c.p("productVariantId")) ?: cat.productByCode(c.p("productLongCode"))?.colours?.firstOrNull()
            // The app reads a page of tiles ("doc") and the count of all ("c").
            val all = related(col)
            val size = c.p("pageSize")?.toIntOrNull() ?: all.size
            // pageIndex starts at 1. With 8 related colours, pageSize 3 and pageIndex 2, this
            // drops 3 and takes 3, returning the fourth to sixth. Without pageSize, the page holds
            // all of them.
            val page = all.drop(((c.p("pageIndex")?.toIntOrNull() ?: 1) - 1) * size).take(size)
            Json.ok(mapOf("doc" to page.map { d.tileJson(it) }, "c" to all.size))
        }
        // The first code that resolves, as a product code (taking its first colour) or as a colour
        // key, becomes the base. The picks are products in other sub-categories of the same top
        // category, each shown as its first in-stock colour. With no base, the list is empty. In
        // tile + recommendation, keys from the recommendation win where both share one.
        val combine = { c: ShopDispatcher.Call ->
            val codes = c.p("fx_lnc", "pvi")?.split(',', ';', '|').orEmpty().map { it.trim() }
            val base = codes.firstNotNullOfOrNull { cat.productByCode(it)?.colours?.firstOrNull() ?: cat.colour(it) }
            val picks = cat.products.filter { base != null && it.category.top == base.product.category.top && it.category != base.product.category }
                .mapNotNull { p -> p.colours.firstOrNull { it.totalStock > 0 } }
            Json.ok(picks.take(6).map { d.tileJson(it) + recommendation(it, 3) })
        }
        // This path and the next share one handler.
        d.add("POST", "api/Product/CombinProductListByProductLongCode", combine)
        d.add("GET", "api/Product/GetStudioCombinationProduct", combine)
        d.add("GET", "api/Product/GetCommentAI") { c ->
            val code = c.p("productCode") ?: return@add Json.fail("No product given.")
            val list = reviewsOf(code)
            // The summary is null when the product has no reviews.
            Json.ok(mapOf("productStyleCode" to code, "commentSummary" to
                if (list.isEmpty()) null else "${list.size} review(s), average ${averageRating(code)} of 5."))
        }
        d.add("GET", "api/Product/GetProductVariantRatingDataList") { c ->
            val code = c.p("pcd") ?: return@add Json.fail("No product given.")
            val size = c.p("ps")?.toIntOrNull() ?: 10
            // pc is the page, never below 1, and ps the page size, 10 by default. rf filters on
            // one star value, and 0 keeps all.
            val page = (c.p("pc")?.toIntOrNull() ?: 1).coerceAtLeast(1)
            val filter = c.p("rf")?.toIntOrNull() ?: 0
            // The photo tab asks with icwp=true.
            val withPhotos = c.p("icwp") == "true"
            // The tab counts "tcc" and "tccwp" use the star-filtered list. The photo filter only
            // narrows the page shown.
            val rated = reviewsOf(code).filter { filter == 0 || it.rating.toInt() == filter }
            val all = rated.filter { !withPhotos || it.photos.isNotEmpty() }.sortedByDescending { it.created }
            val me = c.customer?.id
            val did = c.req.header("did")
            // The two tabs' counts: every review and those with photos.
            Json.ok(mapOf(
                "ap1" to averageRating(code), "tcc" to rated.size, "tccwp" to rated.count { it.photos.isNotEmpty() }, "pc" to page, "ps" to size,
                "tp" to (all.size + size - 1) / size,
                "prdml" to all.drop((page - 1) * size).take(size).map { r ->
                    mapOf("id" to r.id, "c" to r.comment, "r" to r.rating, "cfnf" to r.firstName, "clnf" to r.lastName.take(1) + ".",
                        "cdt" to d.isoDate(r.created), "cdts" to java.text.SimpleDateFormat("dd.MM.yyyy").format(java.util.Date(r.created)),
                        // Likes from other devices: the app adds this device's own from the liked ids it keeps.
                        "lc" to r.likes.count { did == null || r.likeDevices[it] != did }, "iuv" to (me != null && me in r.likes),
                        "prp" to r.photos.map { mapOf("id" to it, "p" to it, "pvri" to r.id, "isActive" to true, "isDeleted" to false) })
                }
            ))
        }
        // A refusal here carries its text as the exception ("exc"), with no friendly message: the review screen shows that one.
        val refuse = { message: String -> Json.fail(message) + mapOf("fmsg" to null, "exc" to message) }
        d.add("POST", "api/product/insertProductVariantRating") { c ->
            val account = d.requireCustomer(c)
            // Tries the variant keys first, then the first colour of a product named by code or
            // long code.
            val col = cat.colour(c.p("pvi", "productVariantIndex", "pvid")) ?: cat.productByCode(c.p("pcd", "productCode", "plc"))?.colours?.firstOrNull()
                ?: return@add refuse("Product not found.")
            val rating = c.p("r", "rating", "point")?.toDoubleOrNull() ?: return@add refuse("Please give a rating.")
            // Both ends count, and fractions pass, so 4.5 is accepted.
            if (rating < 1 || rating > 5) return@add refuse("The rating must be 1 to 5.")
            // Any order of any status counts if one of its lines is any colour of the same
            // product.
            val bought = state.orders.any { o -> o.owner == account.id && o.lines.any { it.colour.product == col.product } }
            if (!bought) return@add refuse("You can review products you have bought.")
            val review = Review(UUID.randomUUID().toString(), col.product.code, account.id, account.firstName, account.lastName,
                rating, c.p("c", "comment", "cm").orEmpty(), System.currentTimeMillis())
            synchronized(reviews) {
                // A customer keeps one review per product. A new one replaces the old, along with
                // the old one's likes and photos.
                reviews.removeIf { it.customerId == account.id && it.productCode == col.product.code }
                reviews += review
            }
            Json.ok(review.id)
        }
        d.add("POST", "api/Product/AddRatingsLike") { c ->
            val account = d.requireCustomer(c)
            val review = synchronized(reviews) { reviews.firstOrNull { it.id == c.p("id", "ratingId", "prid") } } ?: return@add Json.fail("Review not found.")
            // The device is recorded only when a "did" header is present. That lets the rating
            // list leave this device's likes out of "lc".
            c.req.header("did")?.let { review.likeDevices[account.id] = it }
            // Returns false when this customer had already liked the review.
            Json.ok(review.likes.add(account.id))
        }
        d.add("POST", "api/Product/RemoveRatingsLike") { c ->
            val account = d.requireCustomer(c)
            val review = synchronized(reviews) { reviews.firstOrNull { it.id == c.p("id", "ratingId", "prid") } } ?: return@add Json.fail("Review not found.")
            review.likeDevices.remove(account.id)
            // Returns false when there was no like to remove.
            Json.ok(review.likes.remove(account.id))
        }
        // A matrix id or barcode is tried before a plain colour key. Only the colour is kept,
        // because store stock is held per colour and not per size.
        d.add("POST", "api/common/getproductstockforstore") { c ->
            val col = cat.matrix(c.p("pvmid", "skuId"))?.first ?: cat.colour(c.p("pvi", "skuId"))
                ?: return@add Json.fail("Please choose a size.")
            Json.ok(stores(c, col).map {
                mapOf("id" to it.id, "sn" to it.name, "add" to it.address, "cityId" to it.cityId, "countyId" to it.countyId,
                    "la" to it.lat, "lo" to it.lon)
            })
        }
        d.add("POST", "api/common/getcountiesphysicalstore") { c ->
            val ids = cat.stores.filter { it.cityId == c.p("cityId") }.map { it.countyId }.toSet()
            Json.ok(cat.counties(c.p("cityId")).filter { it["id"] in ids }.map { mapOf("v" to it["id"], "n" to it["name"], "k" to it["id"]) })
        }
        d.add("POST", "api/common/getqrbarcoderesult") { c ->
            val code = c.p("barcode", "qr", "code", "b") ?: return@add Json.fail("No code given.")
            // The code is tried first as a matrix id, matrix index or barcode, then as a colour
            // key, and last as a product code. All three lead to the product-detail link of the
            // colour found.
            val col = cat.matrix(code)?.first ?: cat.colour(code) ?: cat.productByCode(code)?.colours?.firstOrNull()
                ?: return@add Json.fail("No product has this code.")
            Json.ok(link(ShopDispatcher.PRODUCT_DETAIL, "pvi" to col.pvi.toString()))
        }
        d.add("POST", "api/shopping/PreCalculate") { c ->
            val account = c.customer
            val t = state.totals(state.basket(c.owner))
            // The points earned are the basket total times the reward rate. A total of 200 at a
            // rate of 0.05 earns 10.
            val earn = money(t.total * cat.rewardPointRate)
            val available = account?.rewardPoints ?: 0.0
            Json.ok(mapOf(
                "upd" to t.rewardPoints, "upda" to t.rewardPoints, "updac" to t.rewardPoints, "updam" to t.rewardPoints,
                "oep" to earn, "oepa" to earn, "oca" to t.total, "ap" to available, "apa" to available,
                "mpfo" to minOf(available, t.total - t.cargo), "mpafo" to minOf(available, t.total - t.cargo),
                "dpa" to 0.0, "br" to cat.rewardPointRate, "ifo" to (account == null || state.orders.none { it.owner == account.id }),
                "ods" to emptyList<Any>(), "tdiscwoc" to t.totalDiscount, "gato" to t.total, "tdisc" to t.totalDiscount,
                "scep" to listOf(mapOf("rn" to "Reward points", "epa" to earn.toString())), "spmt" to 1
            ))
        }
        d.add("POST", "api/Customer/GetGiftClubPointModel") { c ->
            val account = d.requireCustomer(c)
            // Cancelled orders do not count toward the amount spent, which giftClubTier then turns
            // into tier fields merged into the reply.
            val spent = state.orders.filter { it.owner == account.id && !it.cancelled }.sumOf { it.total }
            Json.ok(mapOf("pa" to account.giftClubPoints, "p" to account.giftClubPoints, "tpa" to account.giftClubPoints,
                "tp" to account.giftClubPoints, "apa" to spent,
                "mpcl" to listOf(mapOf("mca" to 0.0, "abp" to account.giftClubPoints, "abpa" to account.giftClubPoints))) + giftClubTier(cat, spent))
        }
        // Find my size: the app's five questions (gender "k" woman, "e" man; option values 1 narrow
        // to 3 wide), a size computed from height, weight and the answers; the customer's answers are kept.
        d.add("POST", "api/Product/GetSizeOfferDsoSelectValues") {
            @Suppress("UNCHECKED_CAST")
            val groups = (cat.root["sizeOptions"] as? List<Map<String, Any?>>).orEmpty()
            // Each group gives one option per text, numbered from 1. "texts" must be a list.
            Json.ok(groups.flatMap { g ->
                (g["texts"] as List<*>).mapIndexed { i, text ->
                    val value = (i + 1).toString()
                    mapOf("gender" to g["gender"], "value" to value, "text" to text, "type" to g["type"],
                        "imageUrl" to "https://cdn.shop.example/sizeguide/${g["gender"]}-${g["type"].toString().lowercase()}-$value.png")
                }
            })
        }
        d.add("POST", "api/Product/GetSizeOfferDso") { c ->
            val height = c.p("height")?.toDoubleOrNull() ?: return@add Json.fail("Please enter your height.")
            val weight = c.p("weight")?.toDoubleOrNull() ?: return@add Json.fail("Please enter your weight.")
            // Accepts heights from 100 to 230 cm and weights from 30 to 200 kg, ends included.
            if (height < 100 || height > 230 || weight < 30 || weight > 200) return@add Json.fail("Please check your height and weight.")
            // An unanswered question ("null") counts as the middle option.
            fun answer(k: String) = (c.p(k)?.toIntOrNull() ?: 2) - 2
            // Example: 170 cm and 65 kg give 65 / 2.89 ≈ 22.49. bodyType 3 adds 1.5, making 23.99,
            // which falls in step 2.
            val bmi = weight / ((height / 100) * (height / 100)) + 1.5 * answer("bodyType")
            val step = when { bmi < 19 -> 0; bmi < 22 -> 1; bmi < 25 -> 2; bmi < 28 -> 3; else -> 4 }
            // Integer division truncates toward zero. Shoulder 3 and chest 3 give (1 + 1) / 2 = 1,
            // so upper = 3, which is L, or 40 for a woman. Waist 1 and hip 2 give (-1 + 0) / 2 =
            // 0, so lower = 2, which is M.
            val upper = (step + (answer("shoulderWidth") + answer("chestWidth")) / 2).coerceIn(0, 4)
            val lower = (step + (answer("waistWidth") + answer("hipWidth")) / 2).coerceIn(0, 4)
            val alpha = listOf("XS", "S", "M", "L", "XL")
            // Any gender other than "e" is sized as a woman, including a missing one.
            val woman = c.p("gender") != "e"
            Json.ok(mapOf(
                "sizeUpperAlphanumeric" to alpha[upper], "sizeLowerAlphanumeric" to alpha[lower],
                "sizeUpperNumeric" to ((if (woman) 34 else 44) + 2 * upper).toString(),
                "sizeLowerNumeric" to ((if (woman) 34 else 30) + 2 * lower).toString()
            ))
        }
        d.add("POST", "api/Product/AddUpdateSizeOfferDsoCustomer") { c ->
            val account = d.requireCustomer(c)
            val keys = listOf("height", "weight", "gender", "bodyType", "chestWidth", "waistWidth", "hipWidth", "shoulderWidth", "birthDate")
            // All nine keys are stored, and a missing answer is stored as an empty string.
            sizeAnswers[account.id] = keys.associateWith { c.p(it).orEmpty() }
            Json.ok("saved")
        }
        d.add("POST", "api/Product/GetSizeOfferDsoCustomer") { c ->
            val account = d.requireCustomer(c)
            val a = sizeAnswers[account.id] ?: return@add Json.fail("No size answers saved yet.")
            // Parses a stored answer, truncating decimals, so "172.5" becomes 172. An empty or
            // non-numeric answer becomes 0.
            fun n(k: String) = a[k]?.toDoubleOrNull()?.toInt() ?: 0
            Json.ok(mapOf(
                "customerId" to account.id, "birthDate" to a["birthDate"].orEmpty(), "gender" to a["gender"].orEmpty(),
                "bodyType" to n("bodyType"), "chestWidth" to n("chestWidth"), "height" to n("height"), "hipWidth" to n("hipWidth"),
                "shoulderWidth" to n("shoulderWidth"), "waistWidth" to n("waistWidth"), "weight" to n("weight"),
                "languageIndex" to 1, "regionId" to c.regionId
            ))
        }
        // Garment measurements: each size is 4 cm wider than the one before, lengths 1.5 cm longer.
        d.add("GET", "api/Product/GetProductMeasurementInformation") { c ->
            val col = cat.colour(c.p("pvi")) ?: return@add Json.fail("Product not found.")
            val bottoms = col.product.category.id.contains("jeans") || col.product.category.id.contains("trousers")
            // Whether a product is a bottom depends only on its category id containing "jeans" or
            // "trousers".
            val measures = if (bottoms) listOf("Waist" to 68.0, "Hip" to 92.0, "Inside leg" to 76.0) else listOf("Chest" to 88.0, "Length" to 64.0, "Sleeve" to 60.0)
            // For bottoms the hip also grows 4 cm per size, not 1.5. For a top at size index 2,
            // chest is 88 + 8 = 96 and length is 64 + 3 = 67.
            Json.ok(col.product.sizes.flatMapIndexed { i, size ->
                measures.mapIndexed { m, (name, base) ->
                    mapOf("measurementId" to m + 1, "measurementName" to name, "sizeId" to "size-$size", "sizeName" to size,
                        "measurementValue" to base + i * (if (m == 0 || (bottoms && m == 1)) 4.0 else 1.5),
                        "measurementDescription" to "$name in cm")
                }
            })
        }
        // May the customer review this product? Only what they bought.
        d.add("POST", "api/product/CheckCustomerProductVariantRatings") { c ->
            val account = d.requireCustomer(c)
            val col = cat.colour(c.p("pvid", "pvi")) ?: return@add Json.fail("Product not found.")
            // Like the insert route, any order with the product qualifies. "p" is the customer's
            // existing rating, or null if they have none.
            val order = state.orders.firstOrNull { o -> o.owner == account.id && o.lines.any { it.colour.product == col.product } }
                ?: return@add Json.fail("You can review products you have bought.")
            Json.ok(mapOf("pvid" to col.variantId, "pi" to col.product.id, "oi" to order.id, "lc" to col.product.code,
                "p" to (synchronized(reviews) { reviews.firstOrNull { it.customerId == account.id && it.productCode == col.product.code } }?.rating)))
        }
        // In-store identification: a code made of the customer id and the time, valid for a short while, as a QR code
        // image (PNG, in Base64, which the app decodes and shows).
        d.add("POST", "api/Customer/GetGiftClubLoginQr") { c ->
            val account = d.requireCustomer(c)
            // The code ends in minutes since the epoch, so it changes once a minute.
            Json.ok(java.util.Base64.getEncoder().encodeToString(Placeholder.qr("GC-${account.id.take(8)}-${System.currentTimeMillis() / 60_000}")))
        }
        d.add("GET", "api/Common/MenuList") { c ->
            @Suppress("UNCHECKED_CAST")
            val menus = cat.root["menus"] as? Map<String, List<Map<String, Any?>>>
            // Menus are looked up by the Id parameter, ignoring case. When none matches, the
            // dispatcher's general menu is returned.
            val own = menus?.entries?.firstOrNull { it.key.equals(c.p("Id"), true) }?.value
            if (own != null) {
                Json.ok(own.mapIndexed { i, m ->
                    mapOf("mnid" to "${c.p("Id")}-$i", "min" to m["name"], "mimn" to m["name"], "mdo" to i, "menuItemLevel" to 0,
                        "subMenu" to false, "chl" to emptyList<Any>(), "prms" to link((m["link"] as Number).toInt(), *listOfNotNull(m["page"]?.let { "id" to it.toString() }).toTypedArray()))
                })
            } else d.menuJson(c)
        }
    }
}
