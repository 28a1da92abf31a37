/*
 * Part of the shop server stand-in (see ShopServer): routes each request by method and path (the
 * paths the app's Retrofit interfaces declare, compared without case) to a handler that computes
 * the answer from the request and ShopState, in the JSON shapes the app's models decode. Images are
 * answered with generated placeholders; analytics intakes accept and drop.
 */
package shopserver

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest

class ShopDispatcher(private val state: ShopState) : Dispatcher() {
    private val cat = state.catalogue
    private val routes = HashMap<String, (Call) -> Any?>()
    private val texts: Map<String, String> by lazy { loadTexts() }
    private val extra by lazy { ExtraRoutes(state, this) }

    /** One call: the request plus who makes it (a signed-in customer or a guest id). */
    inner class Call(val req: Req) {
        val customer: Account? = state.customer(req.header("Authorization"))
        val guestId: String = req.header("gid")?.takeIf { it.isNotBlank() && it != "null" } ?: "guest-anonymous"
        val owner: String get() = customer?.id ?: guestId
        fun p(vararg keys: String) = req.p(*keys)
        val regionId: Int get() = req.header("rid")?.toIntOrNull() ?: cat.regions.first()["id"].toString().toDouble().toInt()
    }

    /** Thrown by a handler to answer with a given HTTP status. */
    class HttpStatus(val status: Int, val body: Any?) : RuntimeException()

    private fun route(method: String, path: String, handler: (Call) -> Any?) {
        routes["$method ${path.lowercase()}"] = handler
    }

    private fun customerOnly(c: Call): Account =
        c.customer ?: throw HttpStatus(401, Json.fail("Please sign in.", 401))

    override fun dispatch(request: RecordedRequest): MockResponse {
        val req = Req(request)
        return try {
            if (req.host in ANALYTICS_HOSTS) return Json.response(Json.ok(true))
            if (req.method == "GET" && IMAGE.containsMatchIn(req.path)) {
                return MockResponse().setHeader("Content-Type", "image/png").setBody(okio.Buffer().write(Placeholder.png(req.path)))
            }
            // Exact path; the same path with or without a leading "api/" (some clients carry it in
            // their base address); or, for paths that end in an id, their first segment.
            val handler = routes["${req.method} ${req.path}"]
                ?: routes["${req.method} ${req.path.removePrefix("api/")}"]
                ?: routes["${req.method} api/${req.path}"]
                ?: routes["${req.method} ${req.path.substringBefore('/')}"]?.takeIf { req.path.substringBefore('/') in PREFIX_ROUTES }
                ?: return Json.response(Json.fail("No such endpoint: ${req.method} /${req.path}"), 404)
            val result = handler(Call(req))
            if (result is MockResponse) result else Json.response(result)
        } catch (e: HttpStatus) {
            Json.response(e.body, e.status)
        } catch (e: Exception) {
            e.printStackTrace()
            Json.response(Json.fail("Server error: ${e.message}"), 500)
        }
    }

    // ---------------------------------------------------------------- shapes

    private fun linkModel(type: Int, vararg params: Pair<String, String>) =
        mapOf("lt" to type, "ite" to false, "p" to params.map { mapOf("k" to it.first, "v" to it.second) })

    private fun catalogLink(category: Category) =
        if (category.parent == null) linkModel(CATALOG, "fx_c1" to category.id)
        else linkModel(CATALOG, "fx_c1" to category.top.id, "fx_c3" to category.id)

    private fun productLink(colour: Colour) = linkModel(PRODUCT_DETAIL, "pvi" to colour.pvi.toString())

    private fun breadCrumb(p: Product) = listOfNotNull(p.category.top.name, p.category.parent?.let { p.category.name }).joinToString("/")

    private fun num(v: Any?): Int = (v as? Number)?.toInt() ?: v?.toString()?.toDoubleOrNull()?.toInt() ?: 0

    private fun currencyDisplay() = cat.currency["display"]?.toString() ?: ""
    private fun priceText(v: Double) = String.format(Locale.US, "%.2f %s", v, currencyDisplay())

    private fun tile(colour: Colour): Map<String, Any?> {
        val p = colour.product
        return mapOf(
            "pid" to colour.pvi.toString(), "plc" to p.longCode, "pvi" to colour.pvi, "pname" to p.name,
            "catlv1name" to p.category.top.name, "catlv2name" to p.category.name, "catlv3name" to p.category.name,
            "brand" to p.brand, "color" to colour.name, "chc" to colour.hex,
            "ar" to 0.0, "trc" to 0,
            "ppic" to colour.images().map { mapOf("ppp" to it) }, "pcc" to colour.images().size,
            "ppt" to p.price,
            "pvdpt" to p.salePrice?.let { String.format(Locale.US, "%.2f", it) },
            "dbp" to p.salePrice,
            "productVariantColorNames" to p.colours.mapIndexed { i, c ->
                mapOf("colorIndex" to i, "colorName" to c.name, "productVariantIndex" to c.pvi, "productVariantPicture" to c.images().first())
            },
            "productPrices" to listOf(
                mapOf(
                    "currencyId" to num(cat.currency["id"]), "currencyName" to cat.currency["name"],
                    "currencySymbol" to cat.currency["symbol"], "currencyDisplay" to currencyDisplay(),
                    "productPriceInclTax" to p.price, "productVariantDiscountedPriceInclTax" to p.unitPrice
                )
            ),
            "lnk" to productLink(colour), "bc" to breadCrumb(p)
        )
    }

    private fun sizeEntries(colour: Colour) = colour.product.sizes.mapIndexed { i, s ->
        mapOf(
            "productVariantSizeDisplayOrder" to i, "productVariantSizeId" to "size-$s", "pvsn" to s,
            "productVariantSubSize" to s, "pvmsq" to colour.stock[i], "skuId" to colour.matrixIndex(i),
            "pvmi" to colour.matrixIndex(i), "iicp" to colour.incoming(i),
            "pvmm" to listOf(mapOf("productVariantMatrixIndex" to colour.matrixIndex(i), "mv" to s))
        )
    }

    // ---------------------------------------------------------------- settings

    /** The region settings model reads its keys capitalised ("URL", "ApiUrl", "MobilePhoneMask"). */
    private fun settingKey(key: String) = if (key == "url") "URL" else key.replaceFirstChar { it.uppercaseChar() }

    private fun region(id: Int?) = cat.regions.firstOrNull { (it["id"] as Number).toInt() == id } ?: cat.regions.first()

    @Suppress("UNCHECKED_CAST")
    private fun languages(region: Map<String, Any?>) = (region["languages"] as List<Map<String, Any?>>)

    private fun culture(region: Map<String, Any?>, languageCode: String?): Map<String, Any?> {
        val langs = languages(region)
        val lang = langs.firstOrNull { it["code"].toString().equals(languageCode, true) || it["code"].toString().substringBefore('-').equals(languageCode, true) }
            ?: langs.first()
        return mapOf(
            "countryId" to region["countryId"], "regionId" to (region["id"] as Number).toInt(),
            "languageIndex" to (lang["id"] as Number).toInt(), "currencyId" to (region["currencyId"] as Number).toInt(),
            "languageCulture" to lang["code"]
        )
    }

    private fun versionCompare(a: String, b: String): Int {
        val x = a.split('.').map { it.toIntOrNull() ?: 0 }
        val y = b.split('.').map { it.toIntOrNull() ?: 0 }
        for (i in 0 until maxOf(x.size, y.size)) {
            val d = (x.getOrElse(i) { 0 }).compareTo(y.getOrElse(i) { 0 })
            if (d != 0) return d
        }
        return 0
    }

    private fun loadTexts(): Map<String, String> {
        val stream = javaClass.classLoader.getResourceAsStream("shopserver/texts.json") ?: return emptyMap()
        @Suppress("UNCHECKED_CAST")
        return (Json.read(stream.bufferedReader().use { it.readText() }) as? Map<String, String>) ?: emptyMap()
    }

    private fun settingsRoutes() {
        route("GET", "api/Setting/GetSettings") { c ->
            val region = region(c.regionId)
            Json.ok(
                mapOf(
                    "ecs" to (cat.regions.size > 1), "els" to true, "cnd" to "//cdn.shop.example",
                    "dr" to region["id"].toString().toDouble().toInt().toString(), "dcl" to languages(region).first()["code"],
                    "su" to "https://www.shop.example/", "ps" to 24, "dc" to region["countryId"],
                    "dcid" to num(cat.currency["id"]).toString(), "enableMyRatings" to true, "enableOrderCancelation" to true,
                    "enableGoogleLogin" to false, "enableAppleID" to false, "captchaEnabled" to false,
                    "emailRegex" to "^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$",
                    "colorHtmlCodePicturePath" to "https://cdn.shop.example/colors/"
                )
            )
        }
        route("GET", "api/Setting/Currencies") {
            Json.ok(listOf(mapOf("cid" to num(cat.currency["id"]), "cs" to cat.currency["symbol"], "cd" to currencyDisplay())))
        }
        route("GET", "api/Setting/Regions") {
            Json.ok(cat.regions.map { r ->
                mapOf(
                    "id" to (r["id"] as Number).toInt(), "regionName" to r["name"], "regionCode" to r["code"],
                    "regionLatitude" to r["lat"], "regionLongitude" to r["lon"], "countryId" to r["countryId"],
                    "domain" to "www.shop.example", "defaultRegionLanguageId" to (languages(r).first()["id"] as Number).toInt(),
                    "defaultRegionCurrencyId" to (r["currencyId"] as Number).toInt(),
                    "regionFlagImageFileName" to "flag-${r["code"].toString().lowercase()}.png", "availableInStore" to 1,
                    "localeName" to r["locale"]
                )
            }, cat.regions.size)
        }
        route("GET", "api/Setting/Languages") { c ->
            val region = cat.regions.firstOrNull { (it["id"] as Number).toInt() == c.p("regionId")?.toIntOrNull() }
                ?: return@route Json.fail("Unknown region.")
            Json.ok(languages(region).map { l ->
                mapOf(
                    "id" to l["id"].toString().toDouble().toInt().toString(), "cry" to cat.currency["name"], "crys" to cat.currency["symbol"],
                    "ln" to l["name"], "cl" to l["code"], "or" to (l["order"] as Number).toInt(), "ix" to (l["id"] as Number).toInt()
                )
            })
        }
        route("GET", "api/Setting/GetRegionDetails") { c ->
            val region = cat.regions.firstOrNull { it["code"].toString().equals(c.p("regionCode"), true) }
                ?: return@route Json.fail("Unknown region ${c.p("regionCode")}.")
            Json.ok(culture(region, c.p("languageCode")))
        }
        // No IP geolocation here: the caller's loopback address maps to the first region, or to none with
        // -Dshopserver.ipRegion=none (a first start then asks for the country and language).
        route("POST", "api/Setting/GetRegionDetails") {
            Json.ok(if (System.getProperty("shopserver.ipRegion") == "none") null else culture(cat.regions.first(), null))
        }
        route("GET", "api/Setting/CheckForUpdate") { c ->
            val version = c.p("v") ?: ""
            val type = when {
                versionCompare(version, cat.minimumAppVersion) < 0 -> 2
                versionCompare(version, cat.latestAppVersion) < 0 -> 1
                else -> 0
            }
            Json.ok(
                if (type == 0) null
                else mapOf("t" to type, "v" to cat.latestAppVersion, "u" to "https://www.shop.example/app",
                    "m" to if (type == 2) "Please update the app to continue." else "A new version is available.")
            )
        }
        route("GET", "api/Setting/GetStaticResources") {
            Json.ok(texts.entries.sortedBy { it.key }.map { mapOf("k" to it.key, "v" to it.value) }, texts.size)
        }
        route("GET", "api/Setting/GetRegionalSettings") { c ->
            val region = region(c.regionId)
            Json.ok(
                mapOf(
                    "url" to "https://www.shop.example", "apiUrl" to "app.shop.example", "apiCacheUrl" to "appcache.shop.example",
                    "registerSmsVerificationEnabled" to true, "phoneLoginEnabled" to true, "clickAndCollectEnabled" to true, "codeCouponUsageEnabled" to true,
                    "rewardPointUsageEnabled" to true, "giftClubPointSpend" to true, "giftClubCheck" to true,
                    "giftWrappingEnabled" to (cat.root["giftPackages"] as? List<*>).orEmpty().isNotEmpty(), "googleLoginEnabled" to false, "isSearchInStoreEnabled" to true,
                    "findMySizeEnable" to true, "searchBarNewDesingEnableForApp" to true,
                    "mobileFreeCargoBarEnabled" to true, "productRatingEnable" to true, "productDetailProductRatingEnable" to true,
                    "scanAndGoEnabled" to (region["code"] == "TR"), "isRegisteredEnable" to true, "pricePennyEnabled" to true,
                    "addressDistrictEnable" to true, "addressStreetEnable" to false, "isCountyVisible" to true,
                    "postalCodeNotRequired" to true, "addressMobilePhoneIsRequired" to true, "addressFatherNameRequired" to false, "billingAddressEnabled" to true, "paymentOnDeliveryRegisteredCustomerEnabled" to true,
                    // Pay on delivery is confirmed by an SMS code (CreateOrderOnDelivery refuses an unconfirmed basket).
                    "sendConfirmationSmsToCustomer" to true,
                    "isOnDeliverEnabledForGuest" to true, "pickupPointEnabled" to true, "cargoTrackingEnabled" to true, "offlineOrderListEnabled" to true,
                    "customerSupportEnabled" to true, "isMobileExpressEnabled" to true, "queryMemberCampaignsEnabledApp" to true, "phoneNumberFixLength" to 10, "mobilePhoneMask" to "0(###) ### ## ##",
                    "mobilePhoneRegexPattern" to "^0\\(5[0-9]{2}\\) [0-9]{3} [0-9]{2} [0-9]{2}$", "passwordRegex" to "^.{6,}$",
                    "nameAndSurnameRegexPatternApp" to "^[\\p{L} '.-]+$",
                    // An address's text: letters, digits and the usual punctuation, 10 to 250 characters.
                    "customerAddressRegexPattern" to "^[\\p{L}\\p{N} .,:;/'()#&+-]{10,250}$",
                    "currencyName" to cat.currency["name"], "currencySymbol" to cat.currency["symbol"],
                    "currencyDisplayName" to currencyDisplay(), "currencyFormat" to cat.currency["format"],
                    "isTurkey" to (region["code"] == "TR"), "phoneAreaCodeMobile" to "+" + region["countryId"],
                    "clickAndCollectLowerLimit" to 0, "recommendationIDList" to emptyList<Int>(),
                    "webChatWebUrl" to "https://www.shop.example/chat?channel=app"
                ).mapKeys { (k, _) -> settingKey(k) }
            )
        }
    }

    // ---------------------------------------------------------------- CMS and menu

    private fun mediaFile(path: String, id: Int) = listOf(
        mapOf("fp" to path, "t" to "Xxxhdpi", "d" to "Xxxhdpi", "mfi" to id, "mfdi" to id)
    )

    private fun module(id: String, container: String, order: Int, items: List<Map<String, Any?>>, header: String? = null) = mapOf(
        "nm" to container, "do" to order, "chi" to id, "chn" to header, "cr" to container, "it" to items
    )

    private fun item(order: Int, comment: String?, image: String?, params: List<Pair<String, Any?>>) = mapOf(
        "o" to order, "com" to comment, "mf" to (image?.let { mediaFile(it, order) } ?: emptyList<Any>()),
        "prm" to params.map { mapOf("k" to it.first, "v" to it.second) }
    )

    /** Modules of a landing page: the seed's modules, or for the gender page one card per top category. */
    private fun landingModules(lid: String): Pair<String, List<Map<String, Any?>>>? {
        if (lid.equals(GENDER_PAGE, true)) {
            val items = cat.categories.mapIndexed { i, top ->
                item(i, top.name, "/Mobile/gender-${top.id}.jpg", listOf(
                    "Header" to top.name, "CategoryDataBound" to Json.write(listOf(top.id)),
                    "DataBoundSelect" to "home-${top.id}", "MenuId" to top.id, "Links" to catalogLink(top)
                ))
            }
            return "Choose" to listOf(module("$lid-0", "App_SimpleImageCard", 0, items))
        }
        val page = cat.landingPages.firstOrNull { it["id"].toString().equals(lid, true) }
            ?: cat.categories.firstOrNull { it.id.equals(lid, true) }?.let { top -> cat.landingPages.firstOrNull { it["id"] == "home-${top.id}" } }
            ?: return null
        @Suppress("UNCHECKED_CAST")
        val modules = (page["modules"] as List<Map<String, Any?>>).mapIndexed { mi, m ->
            val items = (m["items"] as List<Map<String, Any?>>).mapIndexed { ii, it ->
                val category = cat.allCategories[it["category"].toString()]
                item(ii, it["comment"]?.toString(), it["image"]?.toString(), listOfNotNull(
                    it["header"]?.let { h -> "Header" to h }, it["description"]?.let { d -> "Description" to d },
                    it["buttonName"]?.let { b -> "ButtonName" to b }, it["buttonHtml"]?.let { b -> "ButtonHtml" to b },
                    category?.let { c -> "Links" to catalogLink(c) }, it["page"]?.let { p -> "Links" to linkModel(LANDING_PAGE_ID, "lid" to p.toString()) }
                ))
            }
            module("${page["id"]}-$mi", m["container"].toString(), mi, items)
        }
        return page["title"].toString() to modules
    }

    /** The category menu: the children of the menu id's category, or every top category. */
    internal fun menuJson(c: Call): Map<String, Any?> {
            val id = c.p("Id")
            val tops = cat.categories.filter { id == null || it.id.equals(id, true) }.ifEmpty { cat.categories }
            fun menuItem(category: Category, order: Int, level: Int): Map<String, Any?> = mapOf(
                "mnid" to category.id, "min" to category.name, "mimn" to category.name, "mdo" to order,
                "menuItemLevel" to level, "subMenu" to category.children.isNotEmpty(), "miih" to false,
                "prms" to catalogLink(category), "tab" to category.top.id, "micss" to category.menuCss,
                "miip" to category.menuCss?.let { "https://cdn.shop.example/Mobile/menu-${category.id}.jpg" },
                "chl" to category.children.mapIndexed { i, ch -> menuItem(ch, i, level + 1) }
            )
        return Json.ok(tops.mapIndexed { i, t -> menuItem(t, i, 0) })
    }

    private fun cmsRoutes() {
        route("GET", "Common/LandingPage") { c ->
            val lid = c.p("lid") ?: return@route Json.fail("A landing page id is needed.")
            val (title, modules) = landingModules(lid) ?: return@route Json.fail("Page not found.", 404)
            Json.ok(mapOf("t" to title, "h" to title, "d" to null, "sp" to null,
                "llml" to listOf(mapOf("lid" to lid, "cml" to modules))))
        }
        route("GET", "Common/CmsModule") { c ->
            val id = c.p("id") ?: return@route Json.fail("A module id is needed.")
            val pageId = id.substringBeforeLast('-')
            val module = landingModules(pageId)?.second?.firstOrNull { it["chi"] == id }
                ?: landingModules(id)?.second?.firstOrNull()
                ?: return@route Json.fail("Module not found.", 404)
            Json.ok(module)
        }
    }

    // ---------------------------------------------------------------- catalogue search

    /**
     * A filter's values. The app joins several with '-', but this catalogue's category ids and
     * sizes may hold a '-' themselves ("man-tshirts", "4-5Y"): the longest run of parts that names
     * one of them is taken as one value.
     */
    private fun split(v: String?): List<String> = v?.split(',', '|', ';')?.flatMap { part ->
        val bits = part.split('-')
        val values = mutableListOf<String>()
        var i = 0
        while (i < bits.size) {
            val end = (bits.size downTo i + 2).firstOrNull { e -> bits.subList(i, e).joinToString("-").trim().lowercase() in joinedValues } ?: (i + 1)
            values += bits.subList(i, end).joinToString("-")
            i = end
        }
        values
    }?.map { it.trim() }?.filter { it.isNotEmpty() } ?: emptyList()

    private val joinedValues by lazy { (cat.allCategories.keys + cat.products.flatMap { it.sizes }).map { it.lowercase() }.filter { '-' in it }.toSet() }

    private fun priceRange(c: Call): Pair<Double?, Double?> {
        var min = c.p("fx_prmin")?.toDoubleOrNull()
        var max = c.p("fx_prmax")?.toDoubleOrNull()
        c.p("fx_r")?.let { r ->
            val parts = r.split('-', '_')
            min = min ?: parts.getOrNull(0)?.toDoubleOrNull()
            max = max ?: parts.getOrNull(1)?.toDoubleOrNull()
        }
        return min to max
    }

    private fun matches(colour: Colour, c: Call, vararg skip: String): Boolean {
        val p = colour.product
        c.p("FreeText", "q", "searchText")?.takeIf { "FreeText" !in skip }?.let { text ->
            val hay = "${p.name} ${p.brand} ${p.category.name} ${p.category.top.name} ${colour.name} ${p.code}".lowercase()
            if (!text.lowercase().split(' ').filter { it.isNotBlank() }.all { hay.contains(it) }) return false
        }
        if ("fx_c1" !in skip) split(c.p("fx_c1")).takeIf { it.isNotEmpty() }?.let { v ->
            if (v.none { it.equals(p.category.top.id, true) || it.equals(p.category.top.name, true) }) return false
        }
        if ("fx_c3" !in skip) split(c.p("fx_c3", "fx_c2")).takeIf { it.isNotEmpty() }?.let { v ->
            if (v.none { generateSequence(p.category) { k -> k.parent }.any { k -> it.equals(k.id, true) } }) return false
        }
        // The app sends the gender menu's top category id (e.g. "woman"); a gender number is also taken.
        if ("fx_gnd" !in skip) c.p("fx_gnd")?.let { g -> if (g != p.category.gender && g != "0" && !g.equals(p.category.top.id, true)) return false }
        if ("fx_c" !in skip) split(c.p("fx_c")).takeIf { it.isNotEmpty() }?.let { v ->
            if (v.none { it.equals(colour.name, true) }) return false
        }
        if ("fx_sb2" !in skip) split(c.p("fx_sb2")).takeIf { it.isNotEmpty() }?.let { v ->
            if (p.sizes.indices.none { i -> colour.stock[i] > 0 && v.any { it.equals(p.sizes[i], true) } }) return false
        }
        if ("fx_s" !in skip) split(c.p("fx_s")).takeIf { it.isNotEmpty() }?.let { v ->
            if (v.none { it.equals(p.brand, true) }) return false
        }
        if ("fx_r" !in skip) {
            val (min, max) = priceRange(c)
            if (min != null && p.unitPrice < min) return false
            if (max != null && p.unitPrice > max) return false
        }
        c.p("fx_lnc")?.let { codes -> if (split(codes.replace(",", ";")).none { p.hasCode(it) }) return false }
        return true
    }

    private fun facet(key: String, name: String, values: List<Triple<String, String, Boolean>>) = mapOf(
        "fk" to key, "fn" to name,
        // The tag styles the option's box: a colour sends its hex code, other options none.
        "sfi" to values.mapIndexed { i, v ->
            val tag = if (key == "fx_c") cat.colours.values.first { it.name == v.first }.hex else ""
            mapOf("t" to v.second, "i" to v.first, "s" to v.third, "tag" to tag, "displayOrder" to i)
        }
    )

    private val priceBands = listOf(0, 300, 500, 700, 1000, 2000, 5000)

    private val sortings = listOf("0" to "Recommended", "1" to "Lowest price", "2" to "Highest price", "3" to "Newest")

    internal fun searchJson(c: Call): Map<String, Any?> = search(c)

    private fun search(c: Call): Map<String, Any?> {
        val all = cat.products.flatMap { it.colours }
        val hits = all.filter { matches(it, c) }
        val sort = c.p("SortOrder") ?: "0"
        val sorted = when (sort) {
            "1" -> hits.sortedBy { it.colour().product.unitPrice }
            "2" -> hits.sortedByDescending { it.colour().product.unitPrice }
            "3" -> hits.sortedByDescending { cat.products.indexOf(it.product) }
            else -> hits.sortedByDescending { it.totalStock.coerceAtMost(1) }
        }
        val size = (c.p("PageSize")?.toIntOrNull() ?: 24).coerceIn(1, 200)
        val index = (c.p("PageIndex")?.toIntOrNull() ?: 1).coerceAtLeast(1)
        val page = sorted.drop((index - 1) * size).take(size)
        fun pool(skip: String) = all.filter { matches(it, c, skip) }
        val selected = { key: String, id: String -> split(c.p(key)).any { it.equals(id, true) } }
        val prices = pool("fx_r").map { it.product.unitPrice }
        // The list's price bounds before its product type, colour, size, brand and price filters: the app sends them back with its next filters.
        val bounds = all.filter { matches(it, c, "fx_c3", "fx_c", "fx_sb2", "fx_s", "fx_r") }.map { it.product.unitPrice }
        val (pmin, pmax) = priceRange(c)
        // The shop's price bands that hold a product of the list; a band is ticked when it is the range asked for.
        val bands = priceBands.zipWithNext().filter { (lo, hi) -> prices.any { it >= lo && it <= hi } }
        val facets = listOf(
            facet("fx_c1", "Category", pool("fx_c1").map { it.product.category.top }.distinct().map { Triple(it.id, it.name, selected("fx_c1", it.id)) }),
            facet("fx_c3", "Product type", pool("fx_c3").map { it.product.category }.distinct().map { Triple(it.id, it.name, selected("fx_c3", it.id)) }),
            facet("fx_c", "Colour", pool("fx_c").map { it.name }.distinct().map { Triple(it, it, selected("fx_c", it)) }),
            facet("fx_sb2", "Size", pool("fx_sb2").flatMap { col -> col.product.sizes.filterIndexed { i, _ -> col.stock[i] > 0 } }.distinct().map { Triple(it, it, selected("fx_sb2", it)) }),
            facet("fx_s", "Brand", pool("fx_s").map { it.product.brand }.distinct().map { Triple(it, it, selected("fx_s", it)) }),
            facet("fx_r", "Price", bands.map { (lo, hi) -> Triple("$lo-$hi", "$lo-$hi", pmin == lo.toDouble() && pmax == hi.toDouble()) })
        )
        return mapOf(
            "c" to hits.size, "doc" to page.map { tile(it) }, "f" to facets,
            "soi" to sortings.map { mapOf("v" to it.first, "k" to it.second, "checked" to (it.first == sort)) },
            // While a price range is asked, that range stands for the bounds, so the next filters keep it.
            "pmin" to (pmin ?: bounds.minOrNull() ?: 0.0), "pmax" to (pmax ?: bounds.maxOrNull() ?: 0.0),
            "pfl" to bands.map { (lo, hi) -> mapOf("minp" to "$lo", "maxp" to "$hi") },
            "scn" to (split(c.p("fx_c3")).firstOrNull()?.let { cat.allCategories[it]?.name }
                ?: split(c.p("fx_c1")).firstOrNull()?.let { cat.allCategories[it]?.name } ?: c.p("FreeText")),
            "dwt" to 2, "qfe" to true
        )
    }

    private fun Colour.colour() = this

    // ---------------------------------------------------------------- products

    private fun productDetail(colour: Colour): Map<String, Any?> {
        val p = colour.product
        return mapOf(
            "pvi" to colour.pvi, "pvid" to colour.variantId, "productId" to p.id, "productCode" to p.code, "plc" to p.longCode,
            "pmc" to p.code, "pn" to p.name, "productVariantName" to "${p.name} ${colour.name}", "pvcnl" to colour.name,
            "pvlchc" to colour.hex, "pcn" to p.category.name, "pmcn" to p.category.top.name, "pcbc" to breadCrumb(p),
            "pgid" to p.category.gender, "ppit" to p.price, "pvdpit" to p.salePrice, "dbp" to p.salePrice,
            "pptcr" to p.unitPrice,
            "pdp" to colour.images().map { mapOf("ppn" to it) },
            // The product's other colours: the app puts the shown colour first itself (prependSelectedColor).
            "pdpc" to p.colours.filter { it != colour }.map { c2 ->
                mapOf("id" to c2.variantId, "productId" to p.id, "pvcn" to c2.name, "pvi" to c2.pvi, "pvid" to c2.variantId, "pvpchc" to c2.hex)
            },
            "pdr" to extra.ratingSummary(p.code),
            "pdss" to listOf(
                mapOf("pdscn" to "Product details", "pdsci" to listOf(mapOf("pdscid" to p.description))),
                mapOf("pdscn" to "Care", "pdsci" to listOf(mapOf("pdscid" to p.care)))
            ),
            "pit" to p.description,
            // Care label icons, one per sentence of the product's care text.
            "pwicon" to p.care.split('.').map { it.trim() }.filter { it.isNotEmpty() }.mapIndexed { i, line ->
                mapOf("id" to "${p.code}-care-$i", "ecomIconDefinition" to line, "imagePath" to "care-$i.png", "isActive" to true)
            },
            "ps" to mapOf("pds" to sizeEntries(colour)),
            "purl" to "${p.code.lowercase()}-${colour.pvi}",
            "vte" to p.tryOn.isNotEmpty(), "vtol" to p.tryOn
        )
    }

    private fun productRoutes() {
        route("GET", "api/Product/SearchCatalog") { c ->
            extra.recordSearch(c.p("FreeText"))
            search(c).let { Json.ok(it, it["c"] as Int) }
        }
        // Deep links: the app appends the link's path and query to "apimobile"; it resolves to a
        // product, a category or a landing page of the catalogue, or to a page of the site.
        route("GET", "apimobile") { c -> Json.ok(resolveLink(c.req.raw.requestUrl?.encodedPath.orEmpty().substringAfter("apimobile").trim('/'), c)) }
        route("GET", "api/Product/GetProduct") { c ->
            // By variant index, or by a scanned product QR / barcode (a matrix index or product code).
            val colour = cat.colour(c.p("pvi")) ?: c.p("qr")?.let { qr -> cat.colour(qr) ?: cat.productByCode(qr)?.colours?.firstOrNull() }
                ?: return@route Json.fail("Product not found.", 404)
            Json.ok(productDetail(colour))
        }
        route("GET", "api/Product/GetProductDetailQuickView") { c ->
            val colour = cat.colour(c.p("productVariantIndex", "pvi")) ?: return@route Json.fail("Product not found.", 404)
            val p = colour.product
            Json.ok(mapOf(
                "pvpic" to colour.images().map { mapOf("ppn" to it) }, "ps" to mapOf("pds" to sizeEntries(colour)),
                "pn" to p.name, "productId" to colour.variantId, "ppit" to p.price, "pmc" to p.code,
                "pvcdpi" to p.salePrice, "pvi" to colour.pvi, "plc" to p.longCode, "pvdpit" to p.salePrice,
                "pcbc" to breadCrumb(p), "pvcn" to colour.name
            ))
        }
        route("GET", "api/Product/GetProductDetailProductColors") { c ->
            val colour = cat.colour(c.p("pvi")) ?: return@route Json.fail("Product not found.", 404)
            Json.ok(colour.product.colours.map { c2 ->
                mapOf(
                    "id" to c2.variantId, "productId" to c2.product.id, "productVariantId" to c2.variantId,
                    "productVariantColorName" to c2.name, "productVariantColorNameLocal" to c2.name,
                    "productVariantIndex" to c2.pvi, "productVariantColorHtmlCode" to c2.hex,
                    "productVariantLocalColorHtmlCode" to c2.hex, "productVariantPictureName" to c2.images().first(),
                    "productVariantPictureNameBigSize" to c2.images().first()
                )
            })
        }
        route("GET", "api/Product/GetProductSizeDetail") { c ->
            val colour = cat.colour(c.p("pvi")) ?: return@route Json.fail("Product not found.", 404)
            Json.ok(colour.product.sizes.mapIndexed { i, s ->
                mapOf(
                    "barcode" to colour.barcode(i), "productVariantMatrixId" to colour.matrixId(i),
                    "productVariantMatrixIndex" to colour.matrixIndex(i), "productVariantMatrixStockQuantity" to colour.stock[i],
                    "productVariantMatrixDcStockQty" to colour.stock[i], "productVariantMatrixStoreStockQty" to 0,
                    "productVariantSizeDisplayOrder" to i, "productVariantSizeName" to s, "productVariantSubSize" to s,
                    "isInComingProduct" to colour.incoming(i)
                )
            })
        }
        route("GET", "api/Product/ProductCampaigns") { c ->
            val colours = split(c.p("productVariantIndexes")?.replace(",", ";")).mapNotNull { cat.colour(it) }
            Json.ok(colours.filter { it.product.salePrice != null }.map { col ->
                mapOf("pvi" to col.pvi.toString(), "campaignDescription" to "Sale",
                    "discountAmount" to money(col.product.price - col.product.unitPrice))
            })
        }
    }

    // ---------------------------------------------------------------- basket

    private fun basketModel(owner: String): Map<String, Any?> {
        val basket = state.basket(owner)
        val t = state.totals(basket)
        val progress = mapOf(
            "cfl" to cat.cargoFreeLimit, "cfct" to t.subtotal - t.productDiscount - t.couponDiscount,
            "cfra" to money(maxOf(0.0, cat.cargoFreeLimit - (t.subtotal - t.productDiscount - t.couponDiscount))),
            "cfr" to money(minOf(1.0, (t.subtotal - t.productDiscount - t.couponDiscount) / cat.cargoFreeLimit) * 100)
        )
        return mapOf(
            "scis" to basket.items.map { item ->
                val col = item.colour
                val p = col.product
                mapOf(
                    "sciid" to item.id, "pvmid" to col.matrixId(item.size), "pvi" to col.pvi, "pi" to p.id,
                    "pn" to p.name, "pvn" to "${p.name} ${col.name}", "plc" to p.longCode, "picn" to col.images().first(),
                    "ppit_" to p.price, "ppit" to priceText(p.price),
                    "pvdpit_" to p.salePrice, "pvdpit" to p.salePrice,
                    "q" to item.quantity, "tsq" to col.stock[item.size], "s" to col.stock[item.size],
                    "sizen" to p.sizes[item.size], "sn" to p.sizes[item.size], "cn" to col.name, "bn" to p.brand,
                    "pc" to p.category.name, "bc" to breadCrumb(p), "cu" to currencyDisplay(), "lnk" to productLink(col),
                    "sm" to if (col.stock[item.size] <= 2) "Last ${col.stock[item.size]} pieces" else null
                )
            },
            "gscic" to t.itemCount, "gato" to t.total, "gat" to String.format(Locale.US, "%.2f", t.total), "gast" to String.format(Locale.US, "%.2f", t.subtotal),
            "tdisc" to t.totalDiscount, "tdc" to priceText(t.totalDiscount), "tdiscwoc" to t.totalDiscount,
            "tpd" to t.productDiscount, "urpa" to t.rewardPoints, "ugcpa" to t.giftClubPoints, "ugcdppa" to t.giftCard,
            "ucck" to basket.coupon?.code,
            "pc" to listOfNotNull(basket.coupon?.let {
                mapOf("cn" to it.description, "ct" to it.code, "dadc" to t.couponDiscount, "da" to priceText(t.couponDiscount))
            }),
            "cg" to mapOf("csit" to t.cargo, "cfn" to cat.cargo["firm"], "cfid" to "cargo-1", "id" to "cargo-1"),
            "scpbi" to progress, "icace" to true, "iode" to true, "gpse" to true, "hcccc" to false,
            "pti" to basket.paymentTypeId, "cu" to currencyDisplay(), "oossci" to emptyList<Any>(),
            "gp" to basket.giftPackage.takeIf { it.isNotEmpty() }?.toMap()
        )
    }

    private fun matrixOf(c: Call): Pair<Colour, Int>? = cat.matrix(c.p("pvmid", "productVariantMatrixId", "pvmi"))

    private fun basketRoutes() {
        val add = { c: Call ->
            val (colour, size) = matrixOf(c) ?: throw HttpStatus(200, Json.fail("Please choose a size."))
            val q = c.p("q", "quantity")?.toIntOrNull() ?: 1
            state.addToBasket(c.owner, colour, size, q)?.let { Json.fail(it) }
                ?: Json.ok(state.basket(c.owner).items.sumOf { it.quantity }.toString())
        }
        route("POST", "api/common/AddToCart", add)
        route("POST", "api/common/UpdateCartItem") { c ->
            val itemId = c.p("sciid", "itemId") ?: return@route add(c)
            val (colour, size) = matrixOf(c) ?: return@route Json.fail("Please choose a size.")
            val q = c.p("q", "quantity")?.toIntOrNull() ?: 1
            state.changeSize(c.owner, itemId, colour, size, q)?.let { Json.fail(it) } ?: Json.ok(itemId)
        }
        route("POST", "api/Common/UpdateCartItemQuantity") { c ->
            val itemId = c.p("sciid", "itemId") ?: return@route Json.fail("No basket item given.")
            val q = c.p("q", "quantity")?.toIntOrNull() ?: return@route Json.fail("No quantity given.")
            // The app reads "True" as done and "False" as refused, showing fmsg.
            state.setQuantity(c.owner, itemId, q)?.let { Json.ok("False", message = it) } ?: Json.ok("True")
        }
        route("POST", "api/common/shoppingcarts") { c -> Json.ok(basketModel(c.owner)) }
        route("POST", "api/common/Shoppingcartitemcount") { c ->
            Json.ok(mapOf("c" to state.basket(c.owner).items.sumOf { it.quantity }))
        }
        route("POST", "api/common/RemoveShoppingCartItem") { c ->
            val itemId = c.p("sciid", "itemId") ?: return@route Json.fail("No basket item given.")
            if (!state.removeItem(c.owner, itemId)) return@route Json.fail("The item is no longer in your basket.")
            Json.ok(basketModel(c.owner))
        }
        route("POST", "api/Order/UseCodeOrCoupon") { c ->
            // A refusal's text also goes in "exc", where the basket reads it (and any #link# it carries).
            state.applyCoupon(c.owner, c.p("cck", "code"))?.let { Json.fail(it) + ("exc" to it) } ?: Json.ok(mapOf("r" to true))
        }
        route("POST", "api/Order/UseRewardPoint") { c ->
            val amount = "${c.p("urpf") ?: "0"}.${c.p("urps") ?: "0"}".toDoubleOrNull() ?: 0.0
            state.useRewardPoints(c.owner, c.customer, amount)?.let { Json.fail(it) + ("exc" to it) } ?: Json.ok(mapOf("r" to true))
        }
        route("POST", "api/Customer/UseGiftClubPoint") { c ->
            val amount = c.p("p", "point", "price")?.replace(',', '.')?.toDoubleOrNull() ?: 0.0
            state.useGiftClubPoints(c.owner, c.customer, amount)?.let { Json.fail(it) } ?: Json.ok(true)
        }
        // No points read "0", which the app shows as a dash.
        route("POST", "api/Customer/getCustomerRewardPoints") { c ->
            Json.ok(money(customerOnly(c).rewardPoints).let { if (it == 0.0) "0" else it.toString() })
        }
        route("POST", "api/Customer/getCustomerWaitingRewardPoints") { c ->
            val account = customerOnly(c)
            val waiting = state.orders.filter { it.owner == account.id && it.statusId() in 1..3 }.sumOf { it.total * cat.rewardPointRate }
            Json.ok(money(waiting).toString())
        }
        route("POST", "api/Customer/getWinWinCredits") { c -> customerOnly(c); Json.ok(emptyList<Any>()) }
        route("POST", "api/Customer/GetCopiedCoupons") {
            Json.ok(cat.coupons.map { mapOf("cc" to it.code, "cd" to it.description, "code" to it.code, "description" to it.description) })
        }
    }

    // ---------------------------------------------------------------- favourites

    private fun favouriteRoutes() {
        route("POST", "api/Customer/AddCustomerMarkV2") { c ->
            val colour = cat.colour(c.p("pvid", "pvi")) ?: cat.matrix(c.p("pvmid"))?.first
                ?: return@route Json.fail("Product not found.")
            val account = c.customer
            val type = c.p("ti") ?: "1"
            if (account == null && c.p("ge") == null) throw HttpStatus(401, Json.fail("Please sign in.", 401))
            val mark = state.toggleFavourite(account?.id ?: "guest-mail:${c.p("ge")}", colour, c.p("pvmid"), type)
            // A back-in-stock alert (atn=true) is confirmed in words.
            Json.ok(mark.id, message = if (c.p("atn") == "true") "We will e-mail ${c.p("ge") ?: account?.email} when it is back in stock." else null)
        }
        route("POST", "api/Customer/RemoveCustomerMark") { c ->
            val account = customerOnly(c)
            val id = c.p("Id", "id") ?: return@route Json.fail("No favourite given.")
            if (state.removeFavourite(account.id, id)) Json.ok(true) else Json.fail("Not in your favourites.")
        }
        route("POST", "api/customer/GetCustomerFavorites") { c ->
            val account = customerOnly(c)
            val type = c.p("markTypeId") ?: "1"
            val skip = c.p("skip")?.toIntOrNull() ?: 0
            val take = c.p("take")?.toIntOrNull() ?: 100
            val list = state.favourites[account.id].orEmpty().filter { it.type == type }.sortedByDescending { it.created }
            Json.ok(list.drop(skip).take(take).map { f ->
                val col = f.colour
                val p = col.product
                mapOf(
                    "cid" to account.id, "id" to f.id, "pvid" to col.variantId, "plc" to p.longCode, "productId" to p.id,
                    "productVariantName" to "${p.name} ${col.name}", "pn" to p.name, "ppit" to p.price,
                    "pvdpit" to p.salePrice, "ppn" to col.images().first(), "br" to p.brand, "pcn" to col.name,
                    "pvcn" to col.name, "pvi" to col.pvi.toString(), "lnk" to productLink(col), "pvmid" to f.matrixId,
                    "ti" to f.type, "sq" to col.totalStock, "pcbc" to breadCrumb(p),
                    "cdt" to iso(f.created), "catlvl1" to p.category.top.name, "catlvl2" to p.category.name
                )
            }, list.size)
        }
        route("POST", "api/Customer/MoveGuestFavouriteItemsToCustomer") { c ->
            val account = customerOnly(c)
            val items = (Json.read(c.p("fitm") ?: "[]") as? List<*>).orEmpty()
            items.forEach { e ->
                val m = e as? Map<*, *> ?: return@forEach
                val colour = cat.colour(m["key"]?.toString()) ?: return@forEach
                state.toggleFavourite(account.id, colour, m["value"]?.toString(), "1")
            }
            Json.ok(true)
        }
    }

    // ---------------------------------------------------------------- accounts

    private fun ticks(millis: Long) = (millis + 62_135_596_800_000L) * 10_000L

    private fun iso(millis: Long): String = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
        .apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(millis))

    private fun authResponse(account: Account, token: Token) = mapOf(
        "access_token" to token.access, "token_type" to "bearer", "expires_in" to 3600,
        "refresh_token" to token.refresh, "id" to account.id, "name" to "${account.firstName} ${account.lastName}",
        "email" to account.email, "phone" to account.phone, "birthdate" to account.birthDate,
        ".issued" to ticks(System.currentTimeMillis()), ".expires" to ticks(token.expiresMillis),
        "isGiftClubUser" to false
    )

    private fun accountModel(a: Account) = mapOf(
        "ci" to a.id, "id" to a.id, "em" to a.email, "fn" to a.firstname(), "ln" to a.lastName, "mp" to a.phone,
        "gid" to a.gender, "cg" to a.gender, "customerBirthDate" to a.birthDate,
        "bdd" to a.birthDate?.split('-', '.', '/')?.getOrNull(2)?.toIntOrNull(),
        "bdm" to a.birthDate?.split('-', '.', '/')?.getOrNull(1)?.toIntOrNull(),
        "bdy" to a.birthDate?.split('-', '.', '/')?.getOrNull(0)?.toIntOrNull(),
        "se" to a.newsletterEmail, "ss" to a.newsletterSms, "sc" to a.newsletterCall,
        "impv" to a.phoneValidated, "iev" to true, "ilu" to false, "isActive" to true, "isDeleted" to false,
        "ctc" to state.orders.count { it.owner == a.id }, "createdDateTime" to iso(a.createdMillis), "cls" to "1"
    )

    private fun Account.firstname() = firstName

    private fun accountRoutes() {
        route("POST", "oauth/token") { c ->
            when (c.p("grant_type")) {
                "password" -> {
                    val account = state.accountByLogin(c.p("username"))
                    // The app sends the password of this grant Base64-encoded.
                    val password = c.p("password")?.let { runCatching { String(java.util.Base64.getDecoder().decode(it)) }.getOrNull() }
                    // A refused sign-in answers without a token; the app shows error_description (login, register, delete account).
                    if (account == null || account.password != password) {
                        return@route mapOf("error" to "invalid_grant", "error_description" to "The e-mail or password is wrong.")
                    }
                    state.mergeBasket(c.guestId, account.id)
                    authResponse(account, state.issueToken(account))
                }
                "refresh_token" -> {
                    val token = state.refresh(c.p("refresh_token"))
                        ?: throw HttpStatus(400, mapOf("error" to "invalid_grant", "error_description" to "The session has ended."))
                    authResponse(state.accounts.getValue(token.customerId), token)
                }
                else -> throw HttpStatus(400, mapOf("error" to "unsupported_grant_type"))
            }
        }
        route("POST", "api/customer/login") { c ->
            if (c.p("isGoogleLogin") == "true") return@route Json.fail("Google sign-in is not available.")
            val login = c.p("email", "phone") ?: return@route Json.fail("Please enter your e-mail or phone.")
            val account = state.accountByLogin(login)
            if (account == null || account.password != c.p("password")) return@route Json.fail("The e-mail or password is wrong.", field = "password")
            state.mergeBasket(c.guestId, account.id)
            Json.ok(mapOf(
                "cid" to account.id, "ce" to account.email, "ffn" to account.firstName, "ln" to account.lastName,
                "fn" to "${account.firstName} ${account.lastName}", "mp" to account.phone, "bd" to account.birthDate,
                "impv" to account.phoneValidated
            ))
        }
        route("POST", "api/Customer/Guest") { c ->
            val email = c.p("email", "em", "ge") ?: return@route Json.fail("Please enter your e-mail.")
            if (!email.contains('@')) return@route Json.fail("Please enter a valid e-mail.", field = "email")
            state.guestEmails[c.guestId] = email
            Json.ok(c.guestId)
        }
        route("POST", "api/common/logout") { c ->
            c.req.header("Authorization")?.substringAfter(' ')?.let { state.tokens.remove(it.trim()) }
            Json.ok("ok")
        }
        route("POST", "api/customer/SendRegisterPhoneConfirmationSms") { c ->
            val phone = c.p("mp") ?: return@route Json.fail("Please enter your phone number.")
            if (state.accountByLogin(phone) != null) return@route Json.fail("This phone number is already registered.")
            state.sendSms(phone)
            Json.ok(mapOf("isSMSSend" to true))
        }
        route("POST", "api/customer/CheckRegisterPhoneConfirmationSms") { c ->
            val phone = c.p("mp") ?: return@route Json.fail("Please enter your phone number.")
            val code = c.p("cc", "SmsCode") ?: return@route Json.fail("Please enter the code.")
            // Checked without using the code up: the register call sends it again.
            if (state.smsCodes[state.normalPhone(phone)] == code.trim()) Json.ok(true) else Json.fail("The code is wrong.")
        }
        route("POST", "api/common/register") { c ->
            val email = c.p("CustomerEmail", "email") ?: return@route Json.fail("Please enter your e-mail.", field = "CustomerEmail")
            val password = c.p("CustomerPassword", "password") ?: return@route Json.fail("Please enter a password.", field = "CustomerPassword")
            if (!email.contains('@')) return@route Json.fail("Please enter a valid e-mail.", field = "CustomerEmail")
            if (password.length < 6) return@route Json.fail("The password needs at least 6 characters.", field = "CustomerPassword")
            if (state.accountByLogin(email) != null) return@route Json.fail("This e-mail is already registered.", field = "CustomerEmail")
            val phone = c.p("CustomerMobilePhone") ?: ""
            val sms = c.p("SmsCode")
            if (phone.isNotBlank() && state.smsCodes.containsKey(state.normalPhone(phone)) && !state.checkSms(phone, sms)) {
                return@route Json.fail("The SMS code is wrong.", field = "SmsCode")
            }
            val birth = listOfNotNull(c.p("CustomerBirthDateYear"), c.p("CustomerBirthDateMonth"), c.p("CustomerBirthDateDay"))
                .takeIf { it.size == 3 }?.joinToString("-")
            val account = state.register(email, password, c.p("CustomerFirstName") ?: "", c.p("CustomerLastName") ?: "",
                phone, c.p("CustomerGenderId"), birth)
            account.phoneValidated = phone.isNotBlank() && sms != null
            account.newsletterEmail = c.p("CustomerIsSubscriber") == "true"
            account.newsletterSms = c.p("CustomerIsSMSSubscriber") == "true"
            account.newsletterCall = c.p("CustomerIsCallSubscriber") == "true"
            Json.ok(mapOf("id" to account.id, "cid" to account.id, "email" to email, "ce" to email, "bd" to birth, "igclu" to false))
        }
        route("POST", "api/Customer/Account") { c -> Json.ok(accountModel(customerOnly(c))) }
        route("POST", "api/customer/updateaccount2") { c ->
            val a = customerOnly(c)
            c.p("fn", "CustomerFirstName", "firstName")?.let { a.firstName = it }
            c.p("ln", "CustomerLastName", "lastName")?.let { a.lastName = it }
            c.p("em", "CustomerEmail", "email")?.let { e ->
                if (!e.contains('@')) return@route Json.fail("Please enter a valid e-mail.")
                if (state.accountByLogin(e)?.let { it != a } == true) return@route Json.fail("This e-mail is already registered.")
                a.email = e
            }
            c.p("gid", "CustomerGenderId", "gender")?.let { a.gender = it }
            c.p("birthDate")?.let { a.birthDate = it }
            // The account form sends the birth date as day, month and year (bdd, bdm, bdy).
            val (day, month, year) = listOf("bdd", "bdm", "bdy").map { c.p(it)?.toIntOrNull() }
            if (day != null && month != null && year != null) a.birthDate = "%04d-%02d-%02d".format(year, month, day)
            Json.ok("ok")
        }
        route("POST", "api/Customer/SendAccountPhoneConfirmationSms") { c ->
            customerOnly(c)
            val phone = c.p("mp", "mobilePhone", "phone") ?: return@route Json.fail("Please enter your phone number.")
            state.sendSms(phone)
            Json.ok(mapOf("isSMSSend" to true))
        }
        route("POST", "api/Customer/CheckAccountPhoneConfirmationSms") { c ->
            val a = customerOnly(c)
            val phone = c.p("mp", "mobilePhone", "phone") ?: return@route Json.fail("Please enter your phone number.")
            if (!state.checkSms(phone, c.p("cc", "code", "smsCode"))) return@route Json.fail("The code is wrong.")
            a.phone = phone
            a.phoneValidated = true
            Json.ok(true)
        }
        route("POST", "api/customer/UpdateCustomerAccountsPhoneValidation") { c ->
            val a = customerOnly(c)
            a.phoneValidated = true
            Json.ok(true)
        }
        route("POST", "api/Customer/SendCustomerEmailActivationMail") { c -> customerOnly(c); Json.ok("sent") }
        route("POST", "api/customer/DeleteCustomerAccount") { c ->
            val a = customerOnly(c)
            a.deleted = true
            state.tokens.values.removeIf { it.customerId == a.id }
            Json.ok(true)
        }
        route("POST", "api/Common/UpdateNewsLetter") { c ->
            val a = customerOnly(c)
            c.p("newsletterEmail", "se")?.let { a.newsletterEmail = it == "true" }
            c.p("newsletterSms", "ss")?.let { a.newsletterSms = it == "true" }
            Json.ok(true)
        }
    }

    // ---------------------------------------------------------------- addresses, cities, stores

    private val addressKeys = listOf(
        "acri", "acii", "aci", "acoi", "adi", "asi", "afn", "aifn", "aitn", "aito", "aitid", "aln", "amp", "an", "ap",
        "apc", "at", "ati", "adho", "adfane", "adfl", "adst", "adin", "afc"
    )

    private fun addressModel(a: Address) = a.fields.filterKeys { it in addressKeys }.mapKeys { it.key } + mapOf(
        "id" to a.id, "cin" to cat.placeName(a.fields["acii"]), "con" to cat.placeName(a.fields["acoi"]),
        "dn" to cat.placeName(a.fields["adi"]), "sn" to cat.placeName(a.fields["asi"]),
        "cn" to cat.regions.firstOrNull { it["countryId"] == a.fields["aci"] }?.get("name")
    )

    private fun readAddress(c: Call, into: MutableMap<String, String>): String? {
        addressKeys.forEach { k ->
            val v = c.p(k) ?: when (k) {
                "afn" -> c.p("addressFirstName"); "aln" -> c.p("addressLastName"); "amp" -> c.p("addressMobilePhone")
                "acii" -> c.p("cityId"); "aci" -> c.p("countryId"); else -> null
            }
            if (v != null) into[k] = v
        }
        if (into["afn"].isNullOrBlank() || into["aln"].isNullOrBlank()) return "Please enter the name on the address."
        if (into["at"].isNullOrBlank()) return "Please enter the address."
        if (into["acii"].isNullOrBlank() || cat.city(into["acii"]) == null) return "Please choose a city."
        if (into["amp"].isNullOrBlank()) return "Please enter a mobile phone number."
        return null
    }

    private fun addressRoutes() {
        route("POST", "api/customer/GetAddressList") { c ->
            val list = state.addressesOf(c.owner)
            Json.ok(mapOf("al" to list.map { addressModel(it) }, "lsa" to (state.basket(c.owner).shippingAddressId ?: list.firstOrNull()?.id),
                "lba" to (state.basket(c.owner).billingAddressId ?: list.firstOrNull()?.id)))
        }
        route("POST", "api/customer/addaddress") { c ->
            val owner = customerOnly(c).id
            val fields = mutableMapOf<String, String>()
            readAddress(c, fields)?.let { return@route Json.fail(it) }
            val address = Address(UUID.randomUUID().toString(), fields)
            state.addressesOf(owner) += address
            Json.ok(address.id)
        }
        route("POST", "api/customer/updateadress") { c ->
            val owner = customerOnly(c).id
            val id = c.p("id", "addressId", "aid") ?: return@route Json.fail("No address given.")
            val address = state.addressesOf(owner).firstOrNull { it.id == id } ?: return@route Json.fail("Address not found.")
            val fields = HashMap(address.fields)
            readAddress(c, fields)?.let { return@route Json.fail(it) }
            address.fields.putAll(fields)
            Json.ok(address.id)
        }
        route("POST", "api/customer/deleteaddress") { c ->
            val owner = customerOnly(c).id
            val id = c.p("id", "addressId", "aid") ?: return@route Json.fail("No address given.")
            if (state.addressesOf(owner).removeIf { it.id == id }) Json.ok(true) else Json.fail("Address not found.")
        }
        route("POST", "api/customer/SetCustomerOrderAddress") { c ->
            val basket = state.basket(c.owner)
            val list = state.addressesOf(c.owner)
            val shipping = c.p("shippingAddressId", "sai") ?: return@route Json.fail("Please choose a delivery address.")
            if (list.none { it.id == shipping }) return@route Json.fail("Address not found.")
            basket.shippingAddressId = shipping
            basket.billingAddressId = c.p("billingAddressId", "bai") ?: shipping
            Json.ok(true)
        }
        route("POST", "api/Customer/GuestWithAddress") { c ->
            val fields = mutableMapOf<String, String>()
            readAddress(c, fields)?.let { return@route Json.fail(it) }
            val phone = fields["amp"].orEmpty()
            if (state.smsCodes.containsKey(state.normalPhone(phone)) && !state.checkSms(phone, c.p("sc"))) return@route Json.fail("The SMS code is wrong.")
            val address = Address(UUID.randomUUID().toString(), fields)
            state.addressesOf(c.guestId) += address
            state.basket(c.guestId).shippingAddressId = address.id
            Json.ok(mapOf(
                "addressCustomerId" to c.guestId, "addressFirstName" to fields["afn"], "addressLastName" to fields["aln"],
                "addressMobilePhone" to fields["amp"], "addressText" to fields["at"], "addressCityId" to fields["acii"],
                "cityName" to cat.placeName(fields["acii"]), "addressCountyId" to fields["acoi"], "countyName" to cat.placeName(fields["acoi"])
            ))
        }
        route("GET", "Api/Setting/Cities") { c ->
            Json.ok(cat.cities.map { mapOf("i" to it["id"], "n" to it["name"], "cn" to it["name"], "id" to it["id"], "name" to it["name"], "cityId" to it["id"], "cityName" to it["name"]) })
        }
        route("GET", "Api/Setting/CountryRegions") { Json.ok(emptyList<Any>()) }
        route("GET", "Api/Setting/Counties") { c ->
            Json.ok(cat.counties(c.p("cityId")).map { mapOf("i" to it["id"], "n" to it["name"], "cn" to it["name"], "id" to it["id"], "name" to it["name"]) })
        }
        route("GET", "Api/Setting/Districts") { c ->
            Json.ok(cat.districts(c.p("countyId")).map { mapOf("i" to it["id"], "n" to it["name"], "dn" to it["name"], "id" to it["id"], "name" to it["name"]) })
        }
        route("GET", "Api/Setting/Streets") { c ->
            Json.ok(cat.streets(c.p("districtId")).map { mapOf("i" to it["id"], "n" to it["name"], "sn" to it["name"], "id" to it["id"], "name" to it["name"]) })
        }
        route("GET", "Api/Common/GetCargoCountries") {
            Json.ok(cat.regions.map { mapOf("id" to it["countryId"], "n" to it["name"], "name" to it["name"], "code" to it["code"]) })
        }
        route("POST", "api/common/Stores") { c ->
            val city = c.p("cityId", "ci")
            val county = c.p("countyId", "coi")
            Json.ok(cat.stores.filter { (city == null || it.cityId == city) && (county == null || it.countyId == county) }.map {
                mapOf("sn" to it.name, "add" to it.address, "ph" to it.phone, "la" to it.lat, "lo" to it.lon, "oh" to it.open, "ch" to it.close)
            })
        }
        route("POST", "api/common/getcitiesphysicalstore") {
            val ids = cat.stores.map { it.cityId }.toSet()
            Json.ok(cat.cities.filter { it["id"] in ids }.map { mapOf("v" to it["id"], "n" to it["name"], "k" to it["id"]) })
        }
    }

    init {
        settingsRoutes()
        cmsRoutes()
        productRoutes()
        basketRoutes()
        favouriteRoutes()
        accountRoutes()
        addressRoutes()
        OrderRoutes(state, this).register()
        extra.register()
        ServiceRoutes(state, this, extra).register()
        StandInRoutes(state, this).register()
        GiftClubRoutes(state, this).register()
        OfflineRoutes(state, this).register()
    }

    /**
     * "a1001-100101", "100101", "woman-dresses", a landing page id, or the site's login, favourites
     * and password reset pages (the reset link's customer id and code as the app reads them), as a
     * link the app routes.
     */
    private fun resolveLink(path: String, c: Call): Map<String, Any?>? {
        val key = path.substringAfterLast('/').substringBefore('?')
        when (key.lowercase()) {
            "login" -> return linkModel(LOGIN)
            "favorites", "favourites" -> return linkModel(WISH_LIST)
            "reset-password" -> return linkModel(RESET_PASSWORD, "id" to c.p("customerId").orEmpty(), "scrty" to c.p("securityCode").orEmpty())
        }
        val tail = key.substringAfterLast('-')
        cat.colour(tail)?.let { return productLink(it) }
        cat.colour(key)?.let { return productLink(it) }
        cat.productByCode(key.substringBefore('-'))?.colours?.firstOrNull()?.let { return productLink(it) }
        cat.allCategories[key]?.let { return catalogLink(it) }
        if (landingModules(key) != null) return linkModel(LANDING_PAGE_ID, "lid" to key)
        return null
    }

    /** Lets the other route files add handlers. */
    internal fun add(method: String, path: String, handler: (Call) -> Any?) = route(method, path, handler)
    internal fun requireCustomer(c: Call) = customerOnly(c)
    internal fun basketJson(owner: String) = basketModel(owner)
    internal fun tileJson(colour: Colour) = tile(colour)
    internal fun isoDate(millis: Long) = iso(millis)
    internal fun price(v: Double) = priceText(v)

    companion object {
        const val CATALOG = 10802
        const val PRODUCT_DETAIL = 10803
        const val LANDING_PAGE_ID = 10921
        const val RESET_PASSWORD = 10811
        const val WISH_LIST = 10812
        const val LOGIN = 10860
        private val PREFIX_ROUTES = setOf("apimobile", "leaderboards", "sdk", "orderforms")
        const val GENDER_PAGE = "ff67b795-fbc1-4b64-92f0-43247a011449"
        private val IMAGE = Regex("\\.(jpe?g|png|webp|gif)$")
        val ANALYTICS_HOSTS = setOf(
            "trackerapi.example", "analytics.example", "analytics-intake.example", "capi-endpoint.example",
            "trk.sdk-service.example", "eventhandler.retailer.example"
        )
    }
}
