/*
 * Defines the app's named colors as Compose Color values in one class, which LocalColorsPalette
 * creates as its default. Most entries are literal ARGB longs, some are aliases that reuse an
 * earlier entry, and a few derive translucent variants with copy. Every property is computed once
 * per instance, when the palette is constructed.
 */
package com.zenlelor.theme

import androidx.compose.ui.graphics.Color

/**
 * The class is open so it can be subclassed, but its properties are not open, so a subclass can
 * add colors but cannot override these.
 */
open class BasePalette {

    /**
     * Each literal is read as 0xAARRGGBB with alpha in the top byte: 0xFF is opaque, while lower
     * bytes, as in black500 or campaignBg, give translucent colors.
     */
    val red50 = Color(0xFFFFF3F4)
    val red200 = Color(0xFFE4B8B8)
    val red400 = Color(0xFFD95D54)
    val red500 = Color(0xFF9B382D)
    val green50 = Color(0xFFF2F8F2)
    val green300 = Color(0xFF439641)
    val green400 = Color(0xFF2AB0A1)
    val gray50 = Color(0xFFC7C6CB)
    val gray100 = Color(0xFFE4E4E4)
    val gray200 = Color(0xFFA0A1AB)
    val gray300 = Color(0xFF636469)
    val gray400 = Color(0xFF242731)
    /**
     * copy replaces the alpha outright, so the opaque literal ends up at 30% opacity instead of
     * combining with its own alpha.
     */
    val white1 = Color(0xFFFFFFFF).copy(alpha =  0.3f)
    val black1 = Color(0xFF000000).copy(alpha =  0.6f)
    val black2 = Color(0xFF000000).copy(alpha =  0.3f)
    val redLive = Color(0xFFFF0000)
    val greenLive = Color(0xFF2CCC00)
    val productDetailBg = Color(0xffF8F8F9)
    val gray50New = Color(0xffffffff)
    val productDetailComponentBorder = Color(0xffF4F4F5)
    val productDetailColorHeaderGray = Color(0xff908E97)
    val productDetailColorHeaderBlack = Color(0xff22242A)
    val productDetailIconWhite = Color(0x80FFFFFF)
    val productDetailCampaignBorder = Color(0xFFE9E8EA)
    val discountedPriceRed = Color(0xFFD95D54)
    /**
     * An alias holds the same value as the property it names, and since initializers run top to
     * bottom, the referenced property must stay declared above the alias.
     */
    val passiveSize = gray50
    val customGray = Color(0xFF393741)
    val fontAccentPale = productDetailColorHeaderGray
    val canvasAccentPale = productDetailComponentBorder
    val lightGray = productDetailBg
    val borderGray = Color(0xFFE3E2E7)
    val black100 = Color(0xFFF8F8F8)
    val black200 = Color(0xFFF4F4F5)
    val black300 = Color(0xFFE9E8EA)
    val black400 = Color(0xFFC7C6CB)
    val black500 = Color(0x79908E97)
    val black600 = Color(0xFF585562)
    val black700 = Color(0xFF4D4A58)
    val black800 = Color(0xFF393741)
    val blackDefault = Color(0xFF22242A)
    val errorDark = Color(0xFFC53030)
    val errorDefault = Color(0xFFFF1F1F)
    val errorLight = Color(0xFFF56565)
    val successDark = Color(0xFF38A169)
    val successDefault = Color(0xFF0ACA6E)
    val pointTextFieldBorder = Color(0xffC4C4C4)
    /**
     * This takes blackDefault's value at construction, so changing blackDefault's literal also
     * changes this color and textDefaultBlack.
     */
    val pdpVideoButton = blackDefault
    val searchBarVerticalDividerColor = Color(0xffE5E5E5)
    val discountRed = Color(0xFFD95D54)
    val customCheckBoxUncheckedBackground = lightGray
    val customCheckBoxUncheckedBorder = gray50
    val productDetailSizeOptionColorBlack = Color(0xff22242A)
    val productDetailSizeOptionColorGray = Color(0xff908E97)
    val productDetailSizeOptionColorLightGrey = Color(0xffF8F8F9)
    val productDetailSizeOptionColorErrorRed = Color(0xffFF1F1F)
    val textDefaultBlack = blackDefault
    val softGray = black300
    val steelGray = Color(0xFF80858A)
    val textGreen = successDefault
    val pureBlack = Color(0xFF000000)
    val white = Color(0xffffffff)
    val tileBackground = Color(0xFFF5F5F5)
    val black26 = Color(0x42000000)
    val white60 = Color(0x99FFFFFF)
    val darkGray = Color(0xFF212121)
    val mediumGray = Color(0xFF757575)
    val taupeGray = Color(0xFF605F66)
    val dimGray = Color(0xFFBCBBC2)
    val addAddress = Color(0xFFF7F7F9)
    /**
     * The alpha byte is zero, so this color draws nothing whatever its RGB part.
     */
    val transparent = Color(0x00FFFFFF)
    val ordersListColorGray = Color(0xff908E97)
    val ordersListTextInputBackground = Color(0xffF8F8F9)
    val ordersListColorBlack = Color(0xff22242A)
    val ordersListFilterTextColor = Color(0xFF393741)
    val hintOfGray = Color(0xffF6F6F6)
    val stroke = Color(0xFFEAEAEA)
    val strokeAlt = Color(0xFFE1E0E2)
    val ordersListColorRed = Color(0xFFC53030)
    val ordersListColorGreen = Color(0xFF38A169)
    val transParentBlack = Color(0x80000000)
    val scanGoBasket = Color(0xFFFFEFE4)
    val inputLabelColor = Color(0xFF908E97)
    val disabledColor = Color(0xFF605F65)
    val backgroundDimColor = Color(0x80000000)
    val canvasPrimary = Color(0xFF908E96)
    val borderColor = Color(0xFFEFEEEE)
    val benefitsLayerBg = Color(0xffE4E3E1)
    val orderSuccessDividerGreen = Color(0xFFD7EAD7)
    val inputHintColor = Color(0x8A000000)
    /**
     * A low alpha byte keeps this tint faint, unlike giftPointBannerBackgroundV2, which is opaque.
     */
    val giftPointBannerBackground = Color(0x1AFDA623)
    val checkoutDefaultBackground = Color(0xffF8F8F9)
    val disabledButtonColor = Color(0xffA1A1AB)
    val sizeTableDividerColor = Color(0xffE8E9ED)
    val unselectedContainerColor = Color(0xFFD9D9D9)
    val dividerColor = Color(0xFFE9E9E9)
    val campaignBg = Color(0x80799BFF)
    val giftPointBannerBackgroundV2 = Color(0xFFFFF5CB)
    val whiteDefault = Color(0xFFFFFFFF)
    val textDefaultWhite = whiteDefault
    val textBlack = blackDefault
    val secondary = Color(0xFF908E97)
    val gray70New = Color(0xFF908E97)
    val grayTwentyFive = Color(0xFFFCFCFD)
    val blackAlpha = Color(0x66000000)
    val transParentBlack_0d7 = Color(0xB3000000)
    val orderListRowBackgroundColor = Color(0xFFF8F8F9)
    val textDefactoGreen = Color(0xFF38A169)
    val cargoGoodPlate = Color(0xFF0ACA6E)
    val cargoGoodPlateDarker = Color(0xFF38A169)
    val cargoBadPlate = Color(0xFFD95D54)
    val coolPlate = Color(0xFF2B6CB0)
    val backgroundInput = Color(0xFFF8F8F9)
    val skeletonBackgroundGray = Color(0xFFE9E8EA)
}
