// Stand-in for a part of the stories SDK (com.appsamurai.storyly) that the tree lacks; only the members its files call.
package com.appsamurai.storyly.log

/** How much the SDK logs. */
enum class StorylyLogLevel { Verbose, Debug, Info, Warn, Error }

object StorylyLog {
    @Volatile
    var logLevel: StorylyLogLevel = StorylyLogLevel.Error
}
