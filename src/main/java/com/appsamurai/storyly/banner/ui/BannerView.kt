// Stands in for a part of the stories SDK (com.appsamurai.storyly) that the tree lacks; only the members its files call.
package com.appsamurai.storyly.banner.ui

import android.content.Context
import com.appsamurai.storyly.banner.data.provider.BannerDataProvider
import com.appsamurai.storyly.core.STRWidgetType
import com.appsamurai.storyly.coreinternal.ui.BasicWidget

/** The Banner widget view. */
internal class BannerView(context: Context, dataProvider: BannerDataProvider) :
    BasicWidget(context, dataProvider, STRWidgetType.Banner), STRBannerController
