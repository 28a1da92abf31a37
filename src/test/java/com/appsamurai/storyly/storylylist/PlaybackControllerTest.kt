/*
 * Drives PlaybackController by calling onVisibleItemsChanged with a current group and the visible
 * list, then advancing the main looper's clock so that pending timers and checks fire. Each test
 * cancels its scheduled work at the end, so no callback runs into the next test. The video cases
 * build views whose attachPlayer succeeds only for the video group, and they record every onHide
 * call.
 */
package com.appsamurai.storyly.storylylist

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.appsamurai.storyly.data.StorylyGroupItem
import com.appsamurai.storyly.exoplayer2.core.ExoPlayer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The story bar's playback: a group shown for a fixed time stays current while its time runs and it is still visible. */
@RunWith(RobolectricTestRunner::class)
class PlaybackControllerTest {

    @Test
    fun aRunningTimerKeepsTheCurrentGroupWhenTheVisibleGroupsChange() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val first = StorylyGroupItem("g1")
        val second = StorylyGroupItem("g2")
        val controller = PlaybackController(context).apply {
            // The looper is never advanced in this test, so the 10 s timer cannot expire before
            // the assert.
            duration = 10_000L
            groupViewFactory = { item -> StoryGroupPlayerView(context).apply { storylyGroupItem = item } }
        }

        controller.onVisibleItemsChanged(first, listOf(first, second))
        // The second call names a different current group while the first group is still visible
        // and its timer is still running.
        controller.onVisibleItemsChanged(second, listOf(first, second))

        assertEquals("g1", controller.currentItem?.id)
        controller.cancelTimer()
    }

    @Test
    fun anImageGroupsTimerDoesNotHideTheVideoGroupThatReplacedIt() {
        val image = StorylyGroupItem("image")
        val video = StorylyGroupItem("video")
        val hidden = mutableListOf<String?>()
        // A 1 s duration lets the image's timer run out within the test's 1,050 ms of advancing.
        val controller = controllerWithVideo(video, hidden).apply { duration = 1_000L }

        controller.onVisibleItemsChanged(image, listOf(image))
        // At 900 ms the image's timer has 100 ms left.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900))
        controller.onVisibleItemsChanged(video, listOf(video))
        // The image's 1 s is up by now; the video's own first check comes only 200 ms after the switch.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150))

        // An empty list means onHide never ran. Neither the expired image timer nor the video's
        // check hid anything.
        assertEquals(emptyList<String?>(), hidden)
        // The video's pending check is ended with cancelHandlerTask, not cancelTimer.
        controller.cancelHandlerTask()
    }

    @Test
    fun aVideoGroupsPollDoesNotHideTheImageGroupThatReplacedIt() {
        val video = StorylyGroupItem("video")
        val image = StorylyGroupItem("image")
        val hidden = mutableListOf<String?>()
        // With 10 s the image's timer cannot expire during the 1,000 ms advanced, so any hide
        // would have to come from the video's poll.
        val controller = controllerWithVideo(video, hidden).apply { duration = 10_000L }

        controller.onVisibleItemsChanged(video, listOf(video))
        controller.onVisibleItemsChanged(image, listOf(image))
        // 1,000 ms covers the video's first check, which comes 200 ms after the switch.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1_000))

        assertEquals(emptyList<String?>(), hidden)
        controller.cancelTimer()
    }

    /** A controller whose views host the player only for [video], and that records each hidden group's id. */
    private fun controllerWithVideo(video: StorylyGroupItem, hidden: MutableList<String?>): PlaybackController {
        val context = ApplicationProvider.getApplicationContext<Context>()
        return PlaybackController(context).apply {
            // A real player is built. Which view takes it is decided by the attachPlayer override
            // below.
            player = ExoPlayer.Builder(context).build()
            onHide = { hidden.add(it?.id) }
            groupViewFactory = { item ->
                object : StoryGroupPlayerView(context) {
                    // Only the video group's view reports a successful attach.
                    override fun attachPlayer(player: ExoPlayer?): Boolean = item?.id == video.id
                }.apply { storylyGroupItem = item }
            }
        }
    }
}
