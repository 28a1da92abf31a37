/*
 * Starts the app under Robolectric the way the system does: the activity that answers the launcher's intent (or a
 * VIEW intent for a link) in the app's manifest, with the manifest's Application. Then lets it run against the
 * shop server stand-in, and reads what is on screen: the texts of every window (Compose semantics and classic
 * views) and a PNG of it. Used by the start command (StartApp) and AppStartTest.
 */
package com.zenlelor

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import java.io.File
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer

object AppLauncher {
    /** The shop's site: a link given as a path ("/woman-dresses") is a page of it, as the app's https filter takes it. */
    const val SITE = "https://www.shop.example"

    /** The launcher's intent, or for a link a VIEW intent carrying it. */
    fun intent(link: String?): Intent {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val intent = if (link.isNullOrBlank()) {
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        } else {
            val uri = if (link.startsWith("/")) SITE + link else link
            Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addCategory(Intent.CATEGORY_BROWSABLE)
        }
        return intent.setPackage(app.packageName).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }

    /** Starts the activity that the manifest resolves [link]'s intent to, and brings it to the resumed state. */
    fun launch(link: String?): ActivityController<out Activity> {
        val app = ApplicationProvider.getApplicationContext<Application>()
        check(app.javaClass != Application::class.java) {
            "the Application class that src/main/AndroidManifest.xml names is not in the build yet (it waits in " +
                "src/pending/java), so Robolectric runs a plain android.app.Application: the app cannot start"
        }
        val intent = intent(link)
        val info = app.packageManager.resolveActivity(intent, 0)
            ?: error("no activity in the app's manifest answers $intent")
        val name = info.activityInfo.name
        val activityClass = try {
            Class.forName(name).asSubclass(Activity::class.java)
        } catch (e: ClassNotFoundException) {
            throw IllegalStateException("$name, which the manifest names for $intent, is not in the build yet", e)
        }
        intent.component = ComponentName(app, name)
        // Frames come at a device's pace as settle() moves the clock on; by default each posted frame moves the clock
        // itself, so an endless animation (a loading shimmer) never lets the main thread's queue run idle.
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        return Robolectric.buildActivity(activityClass, intent).setup()
    }

    /**
     * Runs the main thread's queue in step with the clock while background work (network, disk) goes on, until
     * the screen shows texts that stay the same for [quietMillis], or [maxMillis] have passed. Returns the texts.
     */
    fun settle(maxMillis: Long, quietMillis: Long = 3_000): List<String> {
        val start = System.currentTimeMillis()
        var texts = emptyList<String>()
        var since = start
        var lastRead = 0L
        while (System.currentTimeMillis() - start < maxMillis) {
            Thread.sleep(STEP_MILLIS)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP_MILLIS))
            val now = System.currentTimeMillis()
            if (now - lastRead < 250) continue
            lastRead = now
            val current = texts()
            if (current != texts) {
                texts = current
                since = now
            } else if (current.isNotEmpty() && now - since >= quietMillis) {
                break
            }
        }
        return texts
    }

    /** The texts on screen, window by window from the bottom one up, each in its layout order. */
    fun texts(): List<String> = windows().flatMap { root -> mutableListOf<String>().also { collect(root, it) } }

    /**
     * Taps [text] as a user would: the clickable element that holds it (the text's own node or the nearest one
     * around it) in the top window that shows it. Returns false when no shown element holding it can be clicked.
     */
    fun tap(text: String): Boolean {
        for (root in windows().asReversed()) {
            val views = mutableListOf<View>().also { all(root, it) }
            for (view in views.filterIsInstance<ViewRootForTest>().asReversed()) {
                view.measureAndLayoutForTest()
                val node = find(view.semanticsOwner.unmergedRootSemanticsNode) { node ->
                    node.layoutInfo.isPlaced &&
                        node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true
                } ?: continue
                val click = generateSequence(node) { it.parent }
                    .firstNotNullOfOrNull { it.config.getOrNull(SemanticsActions.OnClick)?.action } ?: continue
                return click()
            }
            views.filterIsInstance<TextView>().lastOrNull { it.isShown && it.text?.toString() == text }?.let { view ->
                generateSequence(view as View) { it.parent as? View }.firstOrNull { it.isClickable }?.let { return it.performClick() }
            }
        }
        return false
    }

    private fun all(view: View, out: MutableList<View>) {
        if (!view.isShown) return
        out.add(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) all(view.getChildAt(i), out)
    }

    private fun find(node: SemanticsNode, match: (SemanticsNode) -> Boolean): SemanticsNode? =
        if (match(node)) node else node.children.firstNotNullOfOrNull { find(it, match) }

    /** Draws every window into one PNG, the size of the bottom window. */
    fun screenshot(file: File) {
        val windows = windows()
        val base = windows.firstOrNull() ?: error("no window is shown")
        val bitmap = Bitmap.createBitmap(base.width.coerceAtLeast(1), base.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        val screen = Rect(0, 0, bitmap.width, bitmap.height)
        val at = Rect()
        for (window in windows) {
            // a dialog or popup window sits where its gravity and offsets put it, over a dimmed screen if it asks
            val params = window.layoutParams as? WindowManager.LayoutParams
            if (window === base || params == null) at.set(0, 0, window.width, window.height)
            else Gravity.apply(params.gravity, window.width, window.height, screen, params.x, params.y, at)
            if (params != null && params.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND != 0) {
                canvas.drawColor(Color.argb((params.dimAmount * 255).toInt(), 0, 0, 0))
            }
            canvas.save()
            canvas.translate(at.left.toFloat(), at.top.toFloat())
            window.draw(canvas)
            canvas.restore()
        }
        file.absoluteFile.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** The root views of the windows on screen (activity, dialogs, popups), bottom first. */
    private fun windows(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        val views = global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<*>
        return views.filterIsInstance<View>().filter { it.isShown && it.width > 0 && it.height > 0 }
    }

    private fun collect(view: View, out: MutableList<String>) {
        if (!view.isShown) return
        when (view) {
            is ViewRootForTest -> {
                // Compose lays out a change inside a fixed-size root when the view draws, and a Robolectric window
                // without a surface never draws: lay it out as a frame would before reading
                view.measureAndLayoutForTest()
                collect(view.semanticsOwner.unmergedRootSemanticsNode, view, out)
            }
            is TextView -> view.text?.toString()?.takeIf { it.isNotBlank() }?.let(out::add)
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), out)
    }

    private fun collect(node: SemanticsNode, root: View, out: MutableList<String>) {
        val bounds = node.boundsInRoot
        val visible = node.layoutInfo.isPlaced && bounds.width > 0 && bounds.height > 0 &&
            bounds.right > 0 && bounds.bottom > 0 && bounds.left < root.width && bounds.top < root.height
        if (visible) {
            node.config.getOrNull(SemanticsProperties.EditableText)?.text?.takeIf { it.isNotBlank() }?.let(out::add)
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { text -> text.text.takeIf { it.isNotBlank() }?.let(out::add) }
        }
        node.children.forEach { collect(it, root, out) }
    }

    private const val STEP_MILLIS = 20L
}
