// Stand-in for a part of the stories SDK (com.appsamurai.storyly) that the tree lacks; only the members its files call.
package com.appsamurai.storyly.core.data.model

/** Where a widget's data came from: the stories server or local data. */
enum class STRDataSource { API, Local }
