/*
 * Holds countdown-timer settings deserialized from JSON with kotlinx.serialization, where every
 * field is nullable and Position is tested by exact string match.
 */
package com.zenlelor.home.cms.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CountDownTimerModel(
    @SerialName("EndDate") val EndDate: String?,
    @SerialName("TextColor") val TextColor: String?,
    @SerialName("BgColorTransparent") val BgColorTransparent: Boolean?,
    @SerialName("Second") val Second: Boolean?,
    @SerialName("DayEnabled") val DayEnabled: Boolean?,
    @SerialName("Position") val Position: String?,
    @SerialName("BgColor") val BgColor: String?
){
    /**
     * Comparisons are case-sensitive, and a null Position matches none of top, bottom or center.
     */
    fun positionIsTop(): Boolean =  Position == "top"
    fun positionIsBottom(): Boolean =  Position == "bottom"
    fun positionIsCenter(height: Float): Boolean =  Position == "center"
}
