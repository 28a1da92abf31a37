package com.zenlelor.android.scenes.store

import android.widget.TextView
import com.zenlelor.android.R
import com.zenlelor.android.scenes.storedetail.StoreDetailActivity
import com.zenlelor.android.setUpOldAppPreferences
import okhttp3.internal.platform.Platform
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowLooper
import shopserver.ShopServer

/** The older version's store list, filled from its own REST layer answered by the shop server stand-in. */
@RunWith(RobolectricTestRunner::class)
// Conscrypt as security provider breaks the JDK's TLS on the server's side (ECFieldF2m).
@ConscryptMode(ConscryptMode.Mode.OFF)
class StoreActivityTest {
    companion object {
        @BeforeClass @JvmStatic fun server() { ShopServer.start() }
    }

    // Tests that differ only in their Conscrypt mode share one sandbox, and so OkHttp's platform: one run
    // earlier with Conscrypt installed leaves its Conscrypt platform, whose trust manager fails once Conscrypt
    // is removed. So this test takes the platform of its own provider setup and gives the earlier one back.
    private lateinit var platform: Platform

    @Before fun jdkPlatform() { platform = Platform.get(); Platform.resetForTests() }

    @After fun earlierPlatform() { Platform.resetForTests(platform) }

    @Test
    fun opensWithTheStoresOfTheCountry() {
        setUpOldAppPreferences()
        // Created only: Retrofit (off Android's VM) answers on its own thread, so the list is
        // filled before the views join a window, and laid out once the screen shows.
        val controller = Robolectric.buildActivity(StoreActivity::class.java).create()
        val activity = controller.get()
        val deadline = System.currentTimeMillis() + 20_000
        while (activity.adapter == null && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(); Thread.sleep(50)
        }
        controller.start().resume().visible()
        ShadowLooper.idleMainLooper()

        assertEquals(3, activity.adapter.itemCount)
        val names = (0 until activity.binding.rvStores.childCount).map {
            activity.binding.rvStores.getChildAt(it).findViewById<TextView>(R.id.atvStoreName).text.toString()
        }
        assertEquals(listOf("Kadikoy Store", "Levent Store", "Kizilay Store"), names)
        assertTrue(activity.binding.atvNoStoreFoundInfo.visibility != android.view.View.VISIBLE)

        // A store opens its page, with its map.
        activity.binding.rvStores.getChildAt(0).performClick()
        val detail = Robolectric.buildActivity(StoreDetailActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        assertEquals("Kadikoy Store", detail.findViewById<TextView>(R.id.atvStoreName).text.toString())
    }

    @Test
    fun aTapWhileTheListAwaitsItsLayoutOpensNothing() {
        setUpOldAppPreferences()
        val controller = Robolectric.buildActivity(StoreActivity::class.java).create()
        val activity = controller.get()
        val deadline = System.currentTimeMillis() + 20_000
        while (activity.adapter == null && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(); Thread.sleep(50)
        }
        controller.start().resume().visible()
        ShadowLooper.idleMainLooper()

        // A reload notifies the adapter, as a city choice does; until the next layout pass the
        // rows have no adapter position (NO_POSITION), and a tap then must not open a store.
        activity.adapter.notifyDataSetChanged()
        activity.binding.rvStores.getChildAt(0).performClick()
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
