package com.fentavio.storyly.placement.data.provider

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.fentavio.storyly.core.config.placement.STRPlacementConfig
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import shopserver.ShopServer

/** The home page's stories module: its placement loads from the stories' server (the stand-in serves the seed's). */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class STRPlacementDataProviderTest {
    companion object {
        @BeforeClass @JvmStatic fun server() { ShopServer.start() }
    }

    @Test
    fun thePlacementOfTheTokenComesFromTheServer() {
        val provider = STRPlacementDataProvider(ApplicationProvider.getApplicationContext()).apply {
            config = STRPlacementConfig.Builder().build("home-stories")
        }
        provider.load()
        val end = System.currentTimeMillis() + 20_000
        while (provider.uiFlow.value == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        val groups = provider.uiFlow.value!!.widgetData.single().rawData["groups"]!!.jsonArray
        assertEquals(listOf("Summer Edit", "Outerwear"), groups.map { it.jsonObject["title"]!!.jsonPrimitive.content })
    }
}
