/*
 * Opens LinkShareDialogFragment through its start helper on a set-up FragmentActivity and checks
 * what it shows. One test checks the dialog after the activity is recreated; the other checks the
 * HTML loaded into its WebView. The main looper is idled after each start or recreate, so the
 * fragment transaction and view creation have run before the fragment manager is searched.
 */
package com.zenlelor.android.scenes.linkshare

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.zenlelor.android.setUpOldAppPreferences
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The older version's share dialog keeps what it was opened with when the system recreates it, e.g. on rotation. */
@RunWith(RobolectricTestRunner::class)
class LinkShareDialogFragmentTest {

    @Test
    fun aRecreatedDialogStillShowsItsInfoContent() {
        // The older version's preference stores, which its token needs.
        setUpOldAppPreferences()
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        // The last two arguments, true and an HTML body, are what the recreated dialog must still
        // reflect: the detail shown and the plain content hidden.
        LinkShareDialogFragment.start(controller.get().supportFragmentManager, "v-1", "https://www.shop.example/p-1", true, "<p>Share and win</p>")
        ShadowLooper.idleMainLooper()

        controller.recreate()
        ShadowLooper.idleMainLooper()

        // single() also fails if recreation left two dialogs or none.
        val dialog = controller.get().supportFragmentManager.fragments.filterIsInstance<LinkShareDialogFragment>().single()
        assertEquals(View.VISIBLE, dialog.binding.linkShareDetail.visibility)
        assertEquals(View.GONE, dialog.binding.linkShareContent.visibility)
    }

    @Test
    fun infoContentWithAColourCodeAndAPercentIsLoadedWhole() {
        setUpOldAppPreferences()
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        // The '#' and '%' characters both have meaning in URL-encoded data, so the test checks
        // that the body reaches the WebView byte for byte.
        val html = "<p style=\"color:#ff6600\">Share and win 10% back</p>"
        LinkShareDialogFragment.start(controller.get().supportFragmentManager, "v-1", "https://www.shop.example/p-1", true, html)
        ShadowLooper.idleMainLooper()

        val dialog = controller.get().supportFragmentManager.fragments.filterIsInstance<LinkShareDialogFragment>().single()
        assertEquals(html, shadowOf(dialog.binding.webViewLinkShare).lastLoadDataWithBaseURL?.data)
    }
}
