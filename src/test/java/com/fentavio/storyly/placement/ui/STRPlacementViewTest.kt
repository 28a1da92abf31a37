package com.fentavio.storyly.placement.ui

import androidx.activity.ComponentActivity
import com.fentavio.storyly.core.STRWidgetType
import com.fentavio.storyly.core.config.placement.STRPlacementConfig
import com.fentavio.storyly.core.data.model.STRDataPayload
import com.fentavio.storyly.core.data.model.STRDataSource
import com.fentavio.storyly.core.listener.provider.STRDataProviderListener
import com.fentavio.storyly.core.ui.STRWidgetController
import com.fentavio.storyly.placement.data.provider.STRPlacementDataProvider
import com.fentavio.storyly.storybar.data.bar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** A placement as the home and landing pages embed it (StorylyPlacementScreen): a data provider for the module's token in a placement view. */
@RunWith(RobolectricTestRunner::class)
class STRPlacementViewTest {

    @Test
    fun aShownPlacementLoadsItsStoryGroupsAndReportsItsWidgetReady() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val groups = mutableListOf<String>()
        var source: STRDataSource? = null
        val provider = STRPlacementDataProvider(activity.applicationContext).apply {
            config = STRPlacementConfig.Builder().build("home-stories")
            listener = object : STRDataProviderListener {
                override fun onLoad(data: STRDataPayload, dataSource: STRDataSource) {
                    data.bar { bar -> groups += bar.items.map { it.title } }
                    source = dataSource
                }
            }
        }
        val ready = mutableListOf<Pair<STRWidgetType, Float>>()
        val view = STRPlacementView(activity, provider).apply {
            listener = object : STRListener {
                override fun onWidgetReady(widget: STRWidgetController, ratio: Float) {
                    ready += widget.type to ratio
                }
            }
        }
        activity.setContentView(view)
        ShadowLooper.idleMainLooper()

        assertEquals(listOf("New Season", "Best Sellers"), groups)
        assertEquals(STRDataSource.Local, source)
        assertEquals(listOf(STRWidgetType.StoryBar), ready.map { it.first })
        assertTrue("a story bar has a width to height ratio", ready.single().second > 0f)
    }
}
