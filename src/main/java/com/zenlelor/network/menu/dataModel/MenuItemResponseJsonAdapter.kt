/*
 * Turns a JSON menu item object with short keys such as chl, mnid and prms into a
 * MenuItemResponse, and writes one back out under the same keys. fromJson matches each key against
 * the options table by index and hands the value to one of the per-type adapters built from the
 * Moshi instance. For every key it sees, it clears one bit of a mask. When every key was present
 * it calls the constructor directly. Otherwise it uses the Kotlin defaults constructor through
 * reflection, cached in constructorRef, so absent keys take MenuItemResponse's default values.
 */
package com.zenlelor.network.menu.dataModel

import com.zenlelor.models.LinkModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class MenuItemResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MenuItemResponse>() {
    /**
     * Option indices 0 to 18 are both the when-branches in fromJson and the bit positions in
     * mask0. Inserting or reordering a key here must be mirrored in the branches, the mask
     * constants, the constructor parameter order and toJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("chl", "mdo", "mnid", "miip", "mimn", "mibip", "mimc", "mimfc",
            "min", "prms", "prdcts", "sbid", "tab", "micss", "miih", "menuItemLevel", "mivp", "migp",
            "subMenu")

    /**
     * Resolves MenuItemResponse through Moshi again, which is how nested chl arrays get parsed as
     * menu items at any depth; the trailing string only names the field in error messages.
     */
    private val listOfMenuItemResponseAdapter: JsonAdapter<List<MenuItemResponse>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, MenuItemResponse::class.java),
            emptySet(), "children")

    /**
     * Each nullable adapter is shared by every field of its type, so this one instance reads both
     * displayOrder and menuItemLevel.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "displayOrder")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "menuId")

    /**
     * Any-typed fields such as the colors and products take whatever JSON shape arrives, for
     * example a string, number, map or list.
     */
    private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
        "menuItemApplicationImagePath")

    private val nullableLinkModelAdapter: JsonAdapter<LinkModel?> = moshi.adapter(LinkModel::class.java,
        emptySet(), "link")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "menuItemIsHeader")

    /**
     * Filled lazily on the first object that lacks some key; volatile so a constructor cached by
     * one thread is visible to the others.
     */
    @Volatile
    private var constructorRef: Constructor<MenuItemResponse>? = null

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("MenuItemResponse").append(')')
    }

    /**
     * Keys may arrive in any order, unknown keys are skipped, and a repeated key overwrites the
     * earlier value. Only chl rejects an explicit null; every other key accepts null.
     */
    override fun fromJson(reader: JsonReader): MenuItemResponse {
        var children: List<MenuItemResponse>? = null
        var displayOrder: Int? = null
        var menuId: String? = null
        var menuItemApplicationImagePath: Any? = null
        var menuItemMobileName: String? = null
        var menuItemBadgeImagePath: String? = null
        var menuItemColor: Any? = null
        var menuItemFontColor: Any? = null
        var menuItemName: String? = null
        var link: LinkModel? = null
        var products: Any? = null
        var shopById: String? = null
        var tab: String? = null
        var customCss: String? = null
        var menuItemIsHeader: Boolean? = null
        var menuItemLevel: Int? = null
        var menuItemVideoPath: String? = null
        var menuItemGifPath: String? = null
        var subMenu: Boolean? = null
        // Starts with all 32 bits set, and branch i clears bit i. A bit still set among the low 19
        // means that key never appeared and its constructor default is wanted.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Both name and value of an unknown key are consumed so the reader stays
                    // positioned at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    children = listOfMenuItemResponseAdapter.fromJson(reader)
                    // An explicit null for chl fails here, while an absent chl leaves bit 0 set
                    // and falls back to the constructor default.
                    if (children == null) {
                        throw Util.unexpectedNull("children", "chl", reader)
                    }
                    // Example: reading chl turns -1 (0xffffffff) into 0xfffffffe, clearing bit 0.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    displayOrder = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    menuId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    menuItemApplicationImagePath = nullableAnyAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    menuItemMobileName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    menuItemBadgeImagePath = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    menuItemColor = nullableAnyAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    menuItemFontColor = nullableAnyAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    menuItemName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    // The link property is filled from the prms key, not from a key named link.
                    link = nullableLinkModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    products = nullableAnyAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    shopById = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    tab = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                13 -> {
                    customCss = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
                14 -> {
                    menuItemIsHeader = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffbfff.toInt()
                }
                15 -> {
                    menuItemLevel = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffff7fff.toInt()
                }
                16 -> {
                    menuItemVideoPath = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffeffff.toInt()
                }
                17 -> {
                    menuItemGifPath = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffdffff.toInt()
                }
                18 -> {
                    subMenu = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffbffff.toInt()
                }
            }
        }
        reader.endObject()
        // Equals 0xfff80000 only when all 19 low bits were cleared, meaning every key appeared;
        // children!! then holds because a null chl would already have thrown. Example: if only mdo
        // is missing, bit 1 stays set, mask0 is 0xfff80002, and the reflective branch runs
        // instead.
        if (mask0 == 0xfff80000.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return MenuItemResponse(
                children = children!!,
                displayOrder = displayOrder,
                menuId = menuId,
                menuItemApplicationImagePath = menuItemApplicationImagePath,
                menuItemMobileName = menuItemMobileName,
                menuItemBadgeImagePath = menuItemBadgeImagePath,
                menuItemColor = menuItemColor,
                menuItemFontColor = menuItemFontColor,
                menuItemName = menuItemName,
                link = link,
                products = products,
                shopById = shopById,
                tab = tab,
                customCss = customCss,
                menuItemIsHeader = menuItemIsHeader,
                menuItemLevel = menuItemLevel,
                menuItemVideoPath = menuItemVideoPath,
                menuItemGifPath = menuItemGifPath,
                subMenu = subMenu
            )
        } else {
            // The defaults constructor takes the 19 properties, then an Int bit mask and a
            // DefaultConstructorMarker. Its parameter types must match MenuItemResponse's declared
            // types exactly, or getDeclaredConstructor throws NoSuchMethodException.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?:
            MenuItemResponse::class.java.getDeclaredConstructor(
                List::class.java,
                Int::class.javaObjectType,
                String::class.java,
                Any::class.java,
                String::class.java,
                String::class.java,
                Any::class.java,
                Any::class.java,
                String::class.java,
                LinkModel::class.java,
                Any::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Boolean::class.javaObjectType,
                Int::class.javaObjectType,
                String::class.java,
                String::class.java,
                Boolean::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                // Caching means the reflective lookup runs once rather than on every partial
                // object.
                this.constructorRef = it
            }
            // Call with the mask and the DefaultConstructorMarker, use the synthetic default
            // arguments
            return localConstructor.newInstance(
                children,
                displayOrder,
                menuId,
                menuItemApplicationImagePath,
                menuItemMobileName,
                menuItemBadgeImagePath,
                menuItemColor,
                menuItemFontColor,
                menuItemName,
                link,
                products,
                shopById,
                tab,
                customCss,
                menuItemIsHeader,
                menuItemLevel,
                menuItemVideoPath,
                menuItemGifPath,
                subMenu,
                mask0,
                /*DefaultConstructorMarker*/null
            )
        }
    }

    /**
     * Writes every property under the same short keys that fromJson reads, in option order, so the
     * output parses back through this adapter; null property values are passed to the writer as
     * nulls.
     */
    override fun toJson(writer: JsonWriter, value_: MenuItemResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("chl")
        // Children go through the list adapter, recursing through nested submenus.
        listOfMenuItemResponseAdapter.toJson(writer, value_.children)
        writer.name("mdo")
        nullableIntAdapter.toJson(writer, value_.displayOrder)
        writer.name("mnid")
        nullableStringAdapter.toJson(writer, value_.menuId)
        writer.name("miip")
        nullableAnyAdapter.toJson(writer, value_.menuItemApplicationImagePath)
        writer.name("mimn")
        nullableStringAdapter.toJson(writer, value_.menuItemMobileName)
        writer.name("mibip")
        nullableStringAdapter.toJson(writer, value_.menuItemBadgeImagePath)
        writer.name("mimc")
        nullableAnyAdapter.toJson(writer, value_.menuItemColor)
        writer.name("mimfc")
        nullableAnyAdapter.toJson(writer, value_.menuItemFontColor)
        writer.name("min")
        nullableStringAdapter.toJson(writer, value_.menuItemName)
        writer.name("prms")
        // The link property is written under prms, matching option index 9 in fromJson.
        nullableLinkModelAdapter.toJson(writer, value_.link)
        writer.name("prdcts")
        nullableAnyAdapter.toJson(writer, value_.products)
        writer.name("sbid")
        nullableStringAdapter.toJson(writer, value_.shopById)
        writer.name("tab")
        nullableStringAdapter.toJson(writer, value_.tab)
        writer.name("micss")
        nullableStringAdapter.toJson(writer, value_.customCss)
        writer.name("miih")
        nullableBooleanAdapter.toJson(writer, value_.menuItemIsHeader)
        writer.name("menuItemLevel")
        nullableIntAdapter.toJson(writer, value_.menuItemLevel)
        writer.name("mivp")
        nullableStringAdapter.toJson(writer, value_.menuItemVideoPath)
        writer.name("migp")
        nullableStringAdapter.toJson(writer, value_.menuItemGifPath)
        writer.name("subMenu")
        nullableBooleanAdapter.toJson(writer, value_.subMenu)
        writer.endObject()
    }
}
