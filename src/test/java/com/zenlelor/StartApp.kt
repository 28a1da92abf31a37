/*
 * The start command (build/start.sh, see README): starts the shop server stand-in, then the app as the launcher
 * does (its Application and launcher activity from the manifest), or with a link/route given as -Dstart.link, lets
 * it settle, taps the texts given as -Dstart.tap (comma-separated, in order, letting it settle after each), prints
 * the texts on screen and saves a PNG of it (-Dstart.screenshot). Not a test of the suite: its
 * name keeps it out of surefire's default run.
 */
package com.zenlelor

import java.io.File
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import shopserver.ShopServer

@RunWith(RobolectricTestRunner::class)
// Conscrypt as security provider breaks the JDK's TLS on the shop server stand-in's side (ECFieldF2m).
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w393dp-h851dp-xhdpi")
class StartApp {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            ShopServer.start()
        }
    }

    @Test
    fun start() {
        val link = System.getProperty("start.link")?.takeIf { it.isNotBlank() }
        val seconds = System.getProperty("start.seconds")?.toLongOrNull() ?: 60
        val png = File(System.getProperty("start.screenshot") ?: "start-screen.png")

        val controller = AppLauncher.launch(link)
        var texts = AppLauncher.settle(seconds * 1000)
        for (text in System.getProperty("start.tap").orEmpty().split(',').map { it.trim() }.filter { it.isNotEmpty() }) {
            check(AppLauncher.tap(text)) { "nothing on screen that shows \"$text\" can be tapped; the screen shows $texts" }
            println("=== tapped: $text")
            texts = AppLauncher.settle(seconds * 1000)
        }
        val activity = controller.get()

        println("=== ${activity.javaClass.name}" + (link?.let { " (opened with ${AppLauncher.intent(it).data})" } ?: ""))
        texts.forEach(::println)
        shadowOf(activity.application).nextStartedActivity?.let { println("=== the app asked the system to open: $it") }
        AppLauncher.screenshot(png)
        println("=== screenshot: ${png.absolutePath}")
    }
}
