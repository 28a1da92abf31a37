/*
 * Checks that parseHtmlToParagraphs turns two p elements inside a div into two text entries, each
 * followed by its own newline entry, with neither paragraph repeated.
 */
package com.zenlelor.common

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The contract texts' HTML split into paragraphs by parseHtmlToParagraphs. */
@RunWith(RobolectricTestRunner::class)
class ParseHtmlToAnnotatedStringTest {

    @Test
    fun eachParagraphInsideADivIsShownOnceAndOnItsOwnLine() {
        val paragraphs = parseHtmlToParagraphs("<div><p>Hello</p><p>World</p></div>")

        assertEquals(listOf("Hello", "\n", "World", "\n"), paragraphs.map { it.text.text })
    }
}
