// Stands in for a part of the stories SDK (com.fentavio.storyly) that the tree lacks; only the members its files call.
package com.fentavio.storyly.banner.ui

import android.content.Context
import com.fentavio.storyly.banner.data.provider.BannerDataProvider
import com.fentavio.storyly.core.STRWidgetType
import com.fentavio.storyly.coreinternal.ui.BasicWidget

/** The Banner widget view. */
internal class BannerView(context: Context, dataProvider: BannerDataProvider) :
    BasicWidget(context, dataProvider, STRWidgetType.Banner), STRBannerController
