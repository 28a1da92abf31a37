/*
 * Packages a zero-argument callback that refreshes each LayerView directly inside the presenter's
 * container.
 */
package com.appsamurai.storyly.storylypresenter.storylylayer

import androidx.core.view.children
import kotlin.jvm.internal.Lambda

internal class LayerRefreshLambda(@JvmField val presenter: LayerPresenter) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        // Children of any other view type are skipped by the safe cast.
        presenter.container.children.forEach { child ->
            (child as? LayerView)?.refresh()
        }
    }
}
