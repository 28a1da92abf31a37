package com.brirorel.brirorel.ui.main

import android.view.View
import android.widget.TextView
import androidx.activity.ComponentActivity
import com.brirorel.brirorel.BriroRel
import com.brirorel.brirorel.R
import com.brirorel.brirorel.config.BriroRelConfig
import com.brirorel.brirorel.ui.components.games.GameListView
import okhttp3.internal.platform.Platform
import org.junit.After
import org.junit.Assert.assertEquals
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

/** The game module as the app starts it (BriroRel.initialize, then start), its games from the shop server stand-in. */
@RunWith(RobolectricTestRunner::class)
// Conscrypt as security provider breaks the JDK's TLS on the server's side (ECFieldF2m).
@ConscryptMode(ConscryptMode.Mode.OFF)
class GameActivityTest {
    companion object {
        @BeforeClass @JvmStatic fun server() { ShopServer.start() }
    }

    // OkHttp keeps the platform of the first client in the sandbox: take the JDK's and give the earlier one back.
    private lateinit var platform: Platform

    @Before fun jdkPlatform() { platform = Platform.get(); Platform.resetForTests() }

    @After fun release() { BriroRel.release(); Platform.resetForTests(platform) }

    @Test
    fun startingTheGameModuleOpensItsGameListWithTheServersGames() {
        BriroRel.initialize(BriroRelConfig.Builder().setUserId("u-1").setDisplayName("Player").build("sdk-key"), null)
        val home = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        BriroRel.start(home)
        val intent = shadowOf(home).nextStartedActivity

        val controller = Robolectric.buildActivity(GameActivity::class.java, intent).setup()
        val list = controller.get().findViewById<GameListView>(R.id.gameList)
        val deadline = System.currentTimeMillis() + 20_000
        while (list.adapter!!.itemCount == 0 && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(); Thread.sleep(20)
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)

        val titles = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.title).text.toString() }
        assertEquals(listOf("Catch the Deal", "Match Three"), titles)
        assertEquals(View.VISIBLE, controller.get().findViewById<View>(R.id.bottomNavigation).visibility)
        controller.pause().stop().destroy()
    }
}
