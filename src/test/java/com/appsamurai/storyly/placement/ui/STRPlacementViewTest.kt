package com.appsamurai.storyly.placement.ui

import android.content.Context
import android.view.WindowManager
import androidx.test.core.app.ApplicationProvider
import com.android.volley.CacheDispatcher
import com.android.volley.NetworkDispatcher
import com.appsamurai.storyly.core.STRWidgetType
import com.appsamurai.storyly.core.config.placement.STRPlacementConfig
import com.appsamurai.storyly.core.data.model.STRDataPayload
import com.appsamurai.storyly.core.data.model.STRDataSource
import com.appsamurai.storyly.core.listener.provider.STRDataProviderListener
import com.appsamurai.storyly.core.ui.STRWidgetController
import com.appsamurai.storyly.placement.data.provider.STRPlacementDataProvider
import com.appsamurai.storyly.storybar.data.bar
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowLooper
import shopserver.ShopServer

/** A placement as the home and landing pages embed it (StorylyPlacementScreen): a data provider for the module's token in a placement view, loading from the stories' server (the stand-in serves the seed's placement). */
@RunWith(RobolectricTestRunner::class)
// Conscrypt as security provider breaks the JDK's TLS on the server's side (ECFieldF2m), which the placement's requests reach.
@ConscryptMode(ConscryptMode.Mode.OFF)
class STRPlacementViewTest {
    companion object {
        @BeforeClass @JvmStatic fun server() { ShopServer.start() }
    }

    // URL connections (Volley's) take the JVM's default TLS, which the first test to use one fixes: with Conscrypt
    // installed, Conscrypt's, which does not trust the stand-in. This test takes the JDK's.
    @Before fun jdkUrlConnectionTls() = HttpsURLConnection.setDefaultSSLSocketFactory(SSLContext.getInstance("TLS", "SunJSSE").apply { init(null, null, null) }.socketFactory)

    // The placement's request queue (Volley's dispatcher threads) ends with the test, so no work of it reaches the next test.
    @After fun endRequestQueue() = Thread.getAllStackTraces().keys.filter { it is NetworkDispatcher || it is CacheDispatcher }.forEach {
        (it as? NetworkDispatcher)?.quit(); (it as? CacheDispatcher)?.quit(); it.join(5_000)
    }

    @Test
    fun aShownPlacementLoadsItsStoryGroupsAndReportsItsWidgetReady() {
        // No activity: its lifecycle starts Firebase's session work, which would run on after the test.
        val context = ApplicationProvider.getApplicationContext<Context>()
        val groups = mutableListOf<String>()
        var source: STRDataSource? = null
        val provider = STRPlacementDataProvider(context).apply {
            config = STRPlacementConfig.Builder().build("home-stories")
            listener = object : STRDataProviderListener {
                override fun onLoad(data: STRDataPayload, dataSource: STRDataSource) {
                    data.bar { bar -> groups += bar.items.map { it.title } }
                    source = dataSource
                }
            }
        }
        val ready = mutableListOf<Pair<STRWidgetType, Float>>()
        val view = STRPlacementView(context, provider).apply {
            listener = object : STRListener {
                override fun onWidgetReady(widget: STRWidgetController, ratio: Float) {
                    ready += widget.type to ratio
                }
            }
        }
        val windows = context.getSystemService(WindowManager::class.java)
        windows.addView(view, WindowManager.LayoutParams(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY))
        val end = System.currentTimeMillis() + 30_000
        while (ready.isEmpty() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }

        assertEquals(listOf("Summer Edit", "Outerwear"), groups)
        assertEquals(STRDataSource.API, source)
        assertEquals(listOf(STRWidgetType.StoryBar), ready.map { it.first })
        assertTrue("a story bar has a width to height ratio", ready.single().second > 0f)
        windows.removeView(view)
    }
}
