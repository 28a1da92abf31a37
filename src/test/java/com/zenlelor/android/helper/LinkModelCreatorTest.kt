package com.zenlelor.android.helper

import com.google.gson.Gson
import com.google.gson.internal.LinkedTreeMap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The older app's banners carry their link as an untyped map that Gson read; this turns it into a LinkModel. */
class LinkModelCreatorTest {

    private fun map(json: String) = Gson().fromJson(json, Any::class.java) as LinkedTreeMap<*, *>

    @Test
    fun aBannerLinkKeepsItsTypeTokenFlagAndParametersWhateverTheKeyCase() {
        val link = LinkModelCreator.getInstance().getLinkModel(
            map("""{"lt": 3, "ite": true, "p": [{"K": "cid", "V": "12"}, {"k": "q", "x": "ignored"}]}""")
        )!!

        assertEquals(3, link.linkType)
        assertTrue(link.isTokenNeeded)
        assertEquals(listOf("cid" to "12", "q" to null), link.paramList!!.map { it.k to it.v })
        assertNull(LinkModelCreator.getInstance().getLinkModel(null))
    }
}
