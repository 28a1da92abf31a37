/*
 * Keeps one WidgetDataProvider per widget of a placement and passes product and wishlist updates
 * on to each. setupProviders maps the placement's widgets to providers keyed by widget id. It
 * reuses a provider already held for that id and otherwise builds one with the factory registered
 * for the widget type, wiring in this object's listeners, a derived config and a rule manager. The
 * placement content goes to placementRuleManager, and reset clears that content along with the
 * providers and the UI state.
 */
package com.appsamurai.storyly.placement.data.provider

import android.content.Context
import com.appsamurai.storyly.core.config.placement.STRPlacementConfig
import com.appsamurai.storyly.core.data.model.product.STRProductInformation
import com.appsamurai.storyly.core.data.model.product.STRProductItem
import com.appsamurai.storyly.core.listener.provider.STRDataProviderListener
import com.appsamurai.storyly.core.listener.provider.STRDataProviderProductListener
import com.appsamurai.storyly.coreinternal.data.STRWidgetProviderListener
import com.appsamurai.storyly.coreinternal.data.WidgetDataProvider
import com.appsamurai.storyly.coreinternal.data.managers.network.InternalWidgetData
import com.appsamurai.storyly.coreinternal.data.model.rule.RuleSource
import com.appsamurai.storyly.coreinternal.ui.STRWidgetRuleListener
import com.appsamurai.storyly.placement.data.manager.PlacementDataManager
import com.appsamurai.storyly.placement.data.manager.PlacementRuleManager
import com.appsamurai.storyly.placement.data.model.PlacementData
import com.appsamurai.storyly.placement.registerer.WidgetFactoryRegistry
import com.appsamurai.storyly.placement.ui.PlacementState
import kotlinx.coroutines.flow.MutableStateFlow

class STRPlacementDataProvider(
    private val context: Context
) {
    var listener: STRDataProviderListener? = null
    var productListener: STRDataProviderProductListener? = null
    /**
     * The change handler does nothing, so a new config reaches only providers built after it is
     * set.
     */
    var config: STRPlacementConfig by kotlin.properties.Delegates.observable(
        initialValue = STRPlacementConfig.Builder().build(""),
        onChange = { _, _, _ -> }
    )
    private val dataManager: PlacementDataManager by lazy { PlacementDataManager(context) }
    /**
     * Replaced as a whole by setupProviders and reset, never edited in place.
     */
    internal var widgetDataProviders: Map<Int, WidgetDataProvider> = emptyMap()
    /**
     * Null means there is no placement state to show, and reset puts it back to null.
     */
    internal val uiFlow: MutableStateFlow<PlacementState?> = MutableStateFlow(null)

    internal val placementRuleManager: PlacementRuleManager by lazy { PlacementRuleManager() }

    // The data manager hands each loaded placement to setupProviders and shows its widgets; a
    // placement that cannot be loaded resets the providers and the view.
    init {
        dataManager.onLoad = { placementData ->
            val widgets = placementData?.content?.widgets
            if (widgets == null) {
                reset()
            } else {
                setupProviders(placementData)
                uiFlow.value = PlacementState(widgets)
            }
        }
    }

    /** Loads the placement of the current config; a registered STRPlacementView calls it. */
    internal fun load() {
        dataManager.load(config)
    }

    private val widgetListener: STRWidgetProviderListener by lazy {
        object : STRWidgetProviderListener {
            override fun onWriteLocal() {
                dataManager.writeLocal()
            }

            override fun onWidgetRemove(dataProvider: WidgetDataProvider) {
                widgetDataProviders = widgetDataProviders.filterValues { it !== dataProvider }
            }
        }
    }

    private val widgetRuleListener: STRWidgetRuleListener by lazy {
        object : STRWidgetRuleListener {
            override fun onRuleTrigger(rule: RuleSource) {
                placementRuleManager.ruleState = rule
                placementRuleManager.placementContent?.rules?.filter { it.source == rule }?.forEach { recipe ->
                    widgetDataProviders[recipe.target.widgetId]?.ruleManager?.addTargetRule(recipe.target)
                }
            }
        }
    }

    /**
     * Because the map is emptied, the next setupProviders builds every provider anew.
     */
    private fun reset() {
        this.placementRuleManager.placementContent = null
        this.placementRuleManager.ruleState = null
        this.widgetDataProviders = emptyMap()
        this.uiFlow.value = null
    }

    private fun setupProviders(placementData: PlacementData?) {
        // Existing providers are reused; new ones are built by the factory registered for the widget type
        this.widgetDataProviders = placementData?.content?.widgets?.mapNotNull { widget ->
            val dataProvider = this.widgetDataProviders[widget.id]
            // A reused provider keeps the listeners, config and widget data it was first given.
            if (dataProvider != null) {
                widget.id to dataProvider
            } else {
                // Widgets whose type has no registered factory are left out of the map.
                val widgetFactory = WidgetFactoryRegistry.factories.value[widget.type] ?: return@mapNotNull null

                val ruleManager = widgetFactory.createRuleManager().apply {
                    listener = widgetRuleListener
                    // Each widget's rule manager gets the full placement rule list along with its
                    // own widget id.
                    setRecipeRules(widget.id, placementData.content?.rules)
                }

                widget.id to widgetFactory.createProvider(context, ruleManager).apply {
                    listener = this@STRPlacementDataProvider.listener
                    productListener = this@STRPlacementDataProvider.productListener
                    widgetListener = this@STRPlacementDataProvider.widgetListener
                    config = widgetFactory.createConfig(this@STRPlacementDataProvider.config)
                    // The source comes from the placement's meta and is the same for every widget.
                    setData(InternalWidgetData(widget, placementData.meta.source))
                }
            }
        }?.toMap().orEmpty()

        // A null placementData or content leaves an empty map and null content here.
        this.placementRuleManager.placementContent = placementData?.content
    }

    /**
     * Only providers in the map at the time of the call are reached, in widget order.
     */
    fun hydrateProducts(products: List<STRProductItem>) {
        this.widgetDataProviders.values.forEach { provider ->
            provider.hydrateProducts(products)
        }
    }

    fun hydrateWishlist(products: List<STRProductInformation>) {
        this.widgetDataProviders.values.forEach { provider ->
            provider.hydrateWishlist(products)
        }
    }
}
