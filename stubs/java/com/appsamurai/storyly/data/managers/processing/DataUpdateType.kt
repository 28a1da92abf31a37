// Stand-in for a part of the stories SDK (com.appsamurai.storyly) that the tree lacks; only the members its files call.
package com.appsamurai.storyly.data.managers.processing

/** What changed in the config and calls for new data. */
enum class DataUpdateType { StorylyData, UserDataUpdate }
