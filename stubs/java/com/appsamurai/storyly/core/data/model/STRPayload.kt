// Stand-in for a part of the stories SDK (com.appsamurai.storyly) that the tree lacks; only the members its files call.
package com.appsamurai.storyly.core.data.model

/** What a widget reports with a user action; each widget type has its own payload class. */
interface STRPayload

/** The data a widget loaded; each widget type has its own data payload class. */
interface STRDataPayload

/** A kind of component inside a widget; each widget type lists its kinds in an enum. */
interface STRComponentType {
    fun get(): String
}

/** A component a user interacted with: its id and the custom payload set for it. */
open class STRComponent(
    open val id: String,
    open val customPayload: String?,
)
