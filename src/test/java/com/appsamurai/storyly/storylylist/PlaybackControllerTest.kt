package com.appsamurai.storyly.storylylist

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.appsamurai.storyly.data.StorylyGroupItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The story bar's playback: a group shown for a fixed time stays current while its time runs and it is still visible. */
@RunWith(RobolectricTestRunner::class)
class PlaybackControllerTest {

    @Test
    fun aRunningTimerKeepsTheCurrentGroupWhenTheVisibleGroupsChange() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val first = StorylyGroupItem("g1")
        val second = StorylyGroupItem("g2")
        val controller = PlaybackController(context).apply {
            duration = 10_000L
            groupViewFactory = { item -> StoryGroupPlayerView(context).apply { storylyGroupItem = item } }
        }

        controller.onVisibleItemsChanged(first, listOf(first, second))
        controller.onVisibleItemsChanged(second, listOf(first, second))

        assertEquals("g1", controller.currentItem?.id)
        controller.cancelTimer()
    }
}
