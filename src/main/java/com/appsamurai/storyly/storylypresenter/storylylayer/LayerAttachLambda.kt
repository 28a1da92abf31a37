/*
 * Packages a zero-argument callback that, when invoked, attaches the captured LayerView to the
 * captured LayerPresenter.
 */
package com.appsamurai.storyly.storylypresenter.storylylayer

import kotlin.jvm.internal.Lambda

internal class LayerAttachLambda(
    @JvmField val presenter: LayerPresenter,
    @JvmField val layerView: LayerView,
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        this.presenter.attach(layerView)
    }
}
