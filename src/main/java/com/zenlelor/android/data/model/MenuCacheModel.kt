package com.zenlelor.android.data.model

/** The menu tree kept on the device between launches. */
data class MenuCacheModel(
    var menuModelList: List<MenuModel>? = null
)
