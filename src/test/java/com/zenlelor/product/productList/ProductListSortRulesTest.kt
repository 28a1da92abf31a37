/*
 * Unit tests, with no Robolectric, of the comparators and JSON parser the product list uses. The
 * display-order comparators wrap a selected-first comparator and order by display order only among
 * chips it treats as equal, ascending in one variant and descending in the Arabic one.
 */
package com.zenlelor.product.productList

import com.zenlelor.model.productlist.ProductCategoryDetail
import com.zenlelor.product.productList.model.parseJsonToAbCategoryList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The ordering rules the product list applies to its quick filters and request parameters. */
class ProductListSortRulesTest {

    /**
     * Only the id, the selected flag and the order vary; the id also fills the name slot, so
     * results can be read back by categoryId.
     */
    private fun chip(id: String, selected: Boolean, order: Int) =
        ProductCategoryDetail(id, selected, id, "", null, null, null, false, order)

    /**
     * Two chips are selected (b with order 3, d with 2) and two are not (a with 1, c with 0).
     */
    private val chips = listOf(chip("a", false, 1), chip("b", true, 3), chip("c", false, 0), chip("d", true, 2))

    @Test
    fun quickFiltersPutSelectedFirstThenOrderAscending() {
        val sorted = chips.sortedWith(DisplayOrderTiebreakComparator<ProductCategoryDetail>(SelectedCategoryFirstComparator<ProductCategoryDetail>()))
        // Selected come first by ascending order, d(2) then b(3), then the rest, c(0) then a(1).
        assertEquals(listOf("d", "b", "c", "a"), sorted.map { it.categoryId })
    }

    @Test
    fun arabicQuickFiltersPutSelectedFirstThenOrderDescending() {
        val sorted = chips.sortedWith(DisplayOrderDescendingTiebreakComparator<ProductCategoryDetail>(ArabicSelectedCategoryFirstComparator<ProductCategoryDetail>()))
        // Selected still lead, but order runs descending: b(3), d(2), then a(1), c(0).
        assertEquals(listOf("b", "d", "a", "c"), sorted.map { it.categoryId })
    }

    @Test
    fun requestFiltersAreOrderedByKeyWhateverTheirInsertionOrder() {
        val filters = linkedMapOf("fx_prmin" to "100", "fx_c" to "12-15", "FreeText" to "shirt")
        // Inserted as prmin, c, FreeText; the comparator alone decides the new order, and toMap
        // keeps it.
        val ordered = filters.toList().sortedWith(FilterKeyComparator<Pair<String, String>>()).toMap()
        assertEquals(listOf("FreeText", "fx_c", "fx_prmin"), ordered.keys.toList())
    }

    @Test
    fun abCategoryListParsesAndRejectsBlankOrBrokenJson() {
        val parsed = parseJsonToAbCategoryList(
            """{"type":"B","category_list":[{"key":"fx_c1","value":"Dresses"}]}"""
        )
        // type and the single category entry both come from the JSON fields shown.
        assertEquals("B", parsed?.type)
        assertEquals("Dresses", parsed?.categoryList?.single()?.value)
        // A blank string and a cut-off object both give null instead of throwing.
        assertNull(parseJsonToAbCategoryList(" "))
        assertNull(parseJsonToAbCategoryList("{\"type\":"))
    }
}
