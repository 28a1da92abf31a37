/*
 * Part of the shop server stand-in (see ShopServer): the seed catalogue read from
 * shopserver/catalogue.json on the class path (categories, products with colours, sizes, prices and
 * stock, landing pages, regions, cities, stores, pick-up points, coupons, cargo rules).
 */
package shopserver

@Suppress("UNCHECKED_CAST")
private fun Any?.obj(): Map<String, Any?> = (this as? Map<String, Any?>) ?: emptyMap()
private fun Any?.arr(): List<Any?> = (this as? List<Any?>) ?: emptyList()
private fun Any?.str(): String = this?.toString() ?: ""
private fun Any?.num(): Double = (this as? Number)?.toDouble() ?: this?.toString()?.toDoubleOrNull() ?: 0.0

/** [menuCss]: how the category menu shows it (the menu's CSS class, e.g. "app-menu-top-image"), or the plain row. */
class Category(val id: String, val name: String, val gender: String, val parent: Category?, val menuCss: String? = null) {
    val children = mutableListOf<Category>()
    val top: Category get() = parent?.top ?: this
}

class Colour(val product: Product, val pvi: Int, val name: String, val hex: String, val stock: IntArray, private val incoming: List<String>) {
    /** Product variant id, as the app names a colour of a product. */
    val variantId: String get() = "pv-$pvi"
    fun images(): List<String> = (1..3).map { "${product.code}-$pvi-$it.jpg" }
    fun matrixId(sizeIndex: Int): String = "pvm-$pvi-$sizeIndex"
    fun matrixIndex(sizeIndex: Int): Int = pvi * 100 + sizeIndex
    /** A size's EAN-13 barcode: "86", the matrix index in ten digits, and the check digit. */
    fun barcode(sizeIndex: Int): String = "86%010d".format(matrixIndex(sizeIndex))
        .let { b -> b + (10 - b.mapIndexed { i, d -> (d - '0') * (if (i % 2 == 0) 1 else 3) }.sum() % 10) % 10 }
    val totalStock: Int get() = stock.sum()
    /** Whether a sold-out size has a delivery on its way (the seed's "incoming" sizes). */
    fun incoming(sizeIndex: Int): Boolean = stock[sizeIndex] == 0 && product.sizes[sizeIndex] in incoming
}

class Product(
    val code: String, val name: String, val category: Category, val brand: String,
    val price: Double, val salePrice: Double?, val description: String, val care: String,
    val sizes: List<String>, val tryOn: List<Any?> = emptyList()
) {
    val colours = mutableListOf<Colour>()
    val id: String get() = "p-$code"
    /** The long code the app reads as "plc"/"productLongCode": the model code, then the season (the app takes its first seven characters as the SKU). */
    val longCode: String get() = "${code}SS26"
    /** Whether [key] is this product's code or long code. */
    fun hasCode(key: String?): Boolean = code.equals(key, true) || longCode.equals(key, true)
    /** What the shopper pays per piece before basket discounts. */
    val unitPrice: Double get() = salePrice ?: price
}

class Coupon(val code: String, val percent: Double, val amount: Double, val minTotal: Double, val description: String)

class Store(
    val id: String, val name: String, val cityId: String, val countyId: String, val address: String,
    val phone: String, val lat: String, val lon: String, val open: String, val close: String,
    val stock: Map<Int, Int>
)

/** A parcel pick-up point (locker or partner shop) an order can be delivered to instead of an address. */
class PickupPoint(val id: String, val name: String, val cityId: String, val countyId: String, val address: String, val lat: String, val lon: String)

class Catalogue(val root: Map<String, Any?>) {
    val categories = mutableListOf<Category>()
    val allCategories = mutableMapOf<String, Category>()
    val products = mutableListOf<Product>()
    val colours = mutableMapOf<Int, Colour>()
    val coupons: List<Coupon>
    val stores: List<Store>
    val pickupPoints: List<PickupPoint> = root["pickupPoints"].arr().map { it.obj() }.map {
        PickupPoint(it["id"].str(), it["name"].str(), it["cityId"].str(), it["countyId"].str(), it["address"].str(), it["lat"].str(), it["lon"].str())
    }
    val regions: List<Map<String, Any?>> = root["regions"].arr().map { it.obj() }
    val currency: Map<String, Any?> = root["currency"].obj()
    val cities: List<Map<String, Any?>> = root["cities"].arr().map { it.obj() }
    /** Landing pages and the customer service pages, whose CMS modules are served alike. */
    val landingPages: List<Map<String, Any?>> = (root["landingPages"].arr() + root["customerServicePages"].arr()).map { it.obj() }
    val cargo: Map<String, Any?> = root["cargo"].obj()
    val cargoFee: Double get() = cargo["fee"].num()
    val cargoFreeLimit: Double get() = cargo["freeLimit"].num()
    val signupRewardPoints: Double = root["signupRewardPoints"].num()
    val rewardPointRate: Double = root["rewardPointRate"].num()
    val latestAppVersion: String = root["latestAppVersion"].str()
    val minimumAppVersion: String = root["minimumAppVersion"].str()

    init {
        fun addChildren(parent: Category, children: Any?) {
            children.arr().forEach { ch ->
                val cm = ch.obj()
                val child = Category(cm["id"].str(), cm["name"].str(), parent.gender, parent, cm["menuCss"]?.str())
                parent.children += child
                allCategories[child.id] = child
                addChildren(child, cm["children"])
            }
        }
        root["categories"].arr().forEach { c ->
            val m = c.obj()
            val top = Category(m["id"].str(), m["name"].str(), m["gender"].str(), null)
            categories += top
            allCategories[top.id] = top
            addChildren(top, m["children"])
        }
        root["products"].arr().forEach { p ->
            val m = p.obj()
            val product = Product(
                code = m["code"].str(), name = m["name"].str(),
                category = allCategories[m["category"].str()] ?: error("unknown category ${m["category"]}"),
                brand = m["brand"].str(), price = m["price"].num(),
                salePrice = m["salePrice"]?.num(), description = m["description"].str(),
                care = m["care"].str(), sizes = m["sizes"].arr().map { it.str() }, tryOn = m["tryOn"].arr()
            )
            m["colours"].arr().forEach { c ->
                val cm = c.obj()
                val colour = Colour(
                    product, cm["pvi"].num().toInt(), cm["name"].str(), cm["hex"].str(),
                    cm["stock"].arr().map { it.num().toInt() }.toIntArray(), cm["incoming"].arr().map { it.str() }
                )
                product.colours += colour
                colours[colour.pvi] = colour
            }
            products += product
        }
        coupons = root["coupons"].arr().map { c ->
            val m = c.obj()
            Coupon(m["code"].str(), m["percent"].num(), m["amount"].num(), m["minTotal"].num(), m["description"].str())
        }
        stores = root["stores"].arr().map { s ->
            val m = s.obj()
            Store(
                m["id"].str(), m["name"].str(), m["cityId"].str(), m["countyId"].str(), m["address"].str(),
                m["phone"].str(), m["lat"].str(), m["lon"].str(), m["open"].str(), m["close"].str(),
                m["stock"].obj().entries.associate { it.key.toInt() to it.value.num().toInt() }
            )
        }
    }

    /** A colour by its variant index, variant id ("pv-<pvi>") or a size's matrix id. */
    fun colour(key: String?): Colour? {
        if (key == null) return null
        key.toIntOrNull()?.let { colours[it]?.let { c -> return c } }
        if (key.startsWith("pv-")) return key.removePrefix("pv-").toIntOrNull()?.let { colours[it] }
        return matrix(key)?.first
    }

    /** The colour and size index a matrix id ("pvm-<pvi>-<size>"), matrix index or barcode names. */
    fun matrix(key: String?): Pair<Colour, Int>? {
        if (key == null) return null
        if (key.startsWith("pvm-")) {
            val parts = key.removePrefix("pvm-").split('-')
            val colour = parts.getOrNull(0)?.toIntOrNull()?.let { colours[it] } ?: return null
            val size = parts.getOrNull(1)?.toIntOrNull() ?: return null
            return if (size in colour.product.sizes.indices) colour to size else null
        }
        val index = (if (key.length == 13) key.substring(2, 12) else key).toIntOrNull() ?: return null
        val colour = colours[index / 100] ?: return null
        val size = index % 100
        return if (size in colour.product.sizes.indices && (key.length != 13 || colour.barcode(size) == key)) colour to size else null
    }

    fun productByCode(code: String?): Product? = products.firstOrNull { it.hasCode(code) || it.id == code }

    fun city(id: String?) = cities.firstOrNull { it["id"].str() == id }
    fun counties(cityId: String?) = city(cityId)?.get("counties").arr().map { it.obj() }
    fun districts(countyId: String?) = cities.flatMap { it["counties"].arr() }.map { it.obj() }
        .firstOrNull { it["id"].str() == countyId }?.get("districts").arr().map { it.obj() }
    fun streets(districtId: String?) = cities.flatMap { it["counties"].arr() }.flatMap { it.obj()["districts"].arr() }
        .map { it.obj() }.firstOrNull { it["id"].str() == districtId }?.get("streets").arr().map { it.obj() }

    fun placeName(id: String?): String? {
        if (id.isNullOrBlank()) return null
        cities.forEach { c ->
            if (c["id"].str() == id) return c["name"].str()
            c["counties"].arr().forEach { co ->
                val com = co.obj()
                if (com["id"].str() == id) return com["name"].str()
                com["districts"].arr().forEach { d ->
                    val dm = d.obj()
                    if (dm["id"].str() == id) return dm["name"].str()
                    dm["streets"].arr().forEach { s -> if (s.obj()["id"].str() == id) return s.obj()["name"].str() }
                }
            }
        }
        return null
    }

    companion object {
        fun load(): Catalogue {
            val stream = Catalogue::class.java.classLoader.getResourceAsStream("shopserver/catalogue.json")
                ?: error("shopserver/catalogue.json is not on the class path")
            val text = stream.bufferedReader(Charsets.UTF_8).use { it.readText() }
            return Catalogue(Json.read(text).obj())
        }
    }
}
