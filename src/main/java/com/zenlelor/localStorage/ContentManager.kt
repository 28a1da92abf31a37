/*
 * Holds process-wide cached region, global and culture settings in one singleton and turns them
 * into display-ready strings: phone masks and validation regexes, currency-formatted prices and
 * CDN image URLs. Callers fill the mutable fields such as regionsSettingModel and globalSettings,
 * and must call init first, because the phone methods and SVG image URLs read settingsPref. The
 * price methods share one path: the caller's penny flag overrides the region default, fixedRound
 * trims the amount, and then the currency format or symbol is wrapped around it. Every method
 * reads the current field values on each call, so reassigning a field changes later results at
 * once.
 */
package com.zenlelor.localStorage

import androidx.compose.ui.graphics.Color
import com.zenlelor.enums.ImageTypeEnum
import com.zenlelor.extensions.getDoubleFromPrice
import com.zenlelor.extensions.safeGet
import com.zenlelor.extensions.safeGetFalse
import com.zenlelor.extensions.safeGetTrue
import com.zenlelor.localStorage.model.ApiParameter
import com.zenlelor.localStorage.model.GlobalSettings
import com.zenlelor.localStorage.model.RegionModel
import com.zenlelor.localStorage.model.RegionSettingModel
import com.zenlelor.localStorage.settingsManager.ISettingsSharedPref
import com.zenlelor.util.TimberTagsEnum
import com.zenlelor.util.sendLog
import timber.log.Timber
import java.math.BigDecimal
import java.util.Locale
import kotlin.math.floor
import kotlin.math.pow
import kotlin.math.roundToInt

/**
 * Manager class for locally cached content.
 *
 * This object provides easy access to global settings, locale configuration,
 * region-specific settings, and other static content throughout the app.
 *
 * It depends on [ISettingsSharedPref] and [IRemoteConfig] to be initialized via [ContentManager.init].
 */
object ContentManager {

    /**
     * Reference to the local preference storage abstraction.
     */
    lateinit var settingsPref: ISettingsSharedPref

    /**
     * Reference to the remote config abstraction.
     */
    lateinit var remoteConfig: IRemoteConfig

    /**
     * Global configuration settings (CDN path, etc.).
     */
    var globalSettings: GlobalSettings? = null

    /**
     * Region-specific settings, including currency formatting, phone masks, etc.
     */
    var regionsSettingModel: RegionSettingModel? = null

    /**
     * Dynamic string resource values.
     */
    var stringResources: List<ApiParameter> = listOf()

    /**
     * Device culture string (e.g. `tr-TR`).
     */
    var deviceLanguageCulture: String? = null

    /**
     * List of regions.
     */
    var regionList: List<RegionModel> = listOf()

    /*
     * Callers also read and write the fields above through getter and setter calls; the JVM names
     * differ from the fields' own accessors.
     */
    @JvmName("regionsSettingModelValue")
    fun getRegionsSettingModel(): RegionSettingModel? = regionsSettingModel

    @JvmName("regionsSettingModelAssign")
    fun setRegionsSettingModel(model: RegionSettingModel?) {
        regionsSettingModel = model
    }

    @JvmName("globalSettingsValue")
    fun getGlobalSettings(): GlobalSettings? = globalSettings

    @JvmName("regionListValue")
    fun getRegionList(): List<RegionModel> = regionList

    @JvmName("stringResourcesAssign")
    fun setStringResources(resources: List<ApiParameter>) {
        stringResources = resources
    }

    val phoneNumberRegex: String
        @JvmName("phoneNumberRegexValue") get() = getPhoneNumberRegex()

    /**
     * Initializes the manager with required dependencies.
     *
     * @param prefs Instance of [ISettingsSharedPref] to access stored preferences.
     * @param remoteConfig Instance of [IRemoteConfig] for remote configuration access.
     */
    fun init(prefs: ISettingsSharedPref, remoteConfig: IRemoteConfig) {
        // Must run before getPhoneNumberMask, getPhoneNumberRegex or an SVG getFullImageUrl, since
        // reading an unassigned lateinit property throws UninitializedPropertyAccessException.
        settingsPref = prefs
        // The parameter shadows the property of the same name, so this. is needed to reach the
        // property.
        this.remoteConfig = remoteConfig
    }

    /**
     * Checks if the campaign badge feature is enabled in region settings.
     *
     * @return `true` if campaign badge is enabled and has valid colors, otherwise `false`.
     */
    fun isCampaignBadgeEnable(): Boolean {
        // A null region model skips the let block and falls to the elvis branch, which yields
        // false.
        regionsSettingModel?.let {
            return if (it.isCampaignBadgeEnable == true) {
                // The badge counts as enabled only when both colors are present; a true flag with
                // either color null or empty still returns false.
                !(it.campaignBadgeBackgroundColor.isNullOrEmpty() || it.campaignBadgeTextColor.isNullOrEmpty())
            } else false
        } ?: return false
    }

    /**
     * Returns the mobile phone input mask based on region.
     *
     * @param isReplaced Determines whether the replaced mask or the not replaced version should be used.
     * @return Mask string for phone number input.
     */
    fun getPhoneNumberMask(isReplaced: Boolean = true): String {
        // isReplaced only picks between the two region masks; the Egypt branch below ignores this
        // choice.
        val mask = if (isReplaced) {
            regionsSettingModel?.mobilePhoneMask.orEmpty()
        } else {
            regionsSettingModel?.mobileNotReplacedPhoneMask.orEmpty()
        }

        return when {
            // Egypt is checked before Turkey, so it wins if both flags are set, and its
            // new-version mask replaces the chosen mask entirely.
            settingsPref.cultureModel?.isEgypt.safeGetFalse() -> regionsSettingModel?.mobilePhoneMaskAppNewVersion.orEmpty()
            // Removes every 0 character from the chosen mask, so "0(###)" becomes "(###)".
            settingsPref.cultureModel?.isTurkey.safeGetFalse() -> mask.replace("0", "")
            else -> mask
        }.also { Timber.d("PhoneNumberMaskLog:: mask: $it") }
    }

    /**
     * Returns the regex pattern for validating phone numbers based on region.
     *
     * @return Regex pattern string.
     */
    fun getPhoneNumberRegex(): String {
        val regex = when {
            settingsPref.cultureModel?.isEgypt.safeGetFalse() -> regionsSettingModel?.mobilePhoneRegexPatternAppNewVersion.orEmpty()
            // This is a plain text replace, not a regex replace: the literal characters 0\( become
            // \(, so a pattern starting ^0\( turns into ^\( and no longer requires a leading zero.
            settingsPref.cultureModel?.isTurkey.safeGetFalse() -> regionsSettingModel?.mobilePhoneRegexPattern
                .orEmpty().replace("0\\(", "\\(")
            else -> regionsSettingModel?.mobilePhoneRegexPattern.orEmpty()
        }
        Timber.d("PhoneNumberMaskLog:: regex: $regex")
        return regex
    }

    /**
     * Formats a string price with currency based on region settings.
     *
     * @param price Raw price string (e.g. "1999.00")
     * @param pricePennyEnabled Overrides penny display setting
     * @return Formatted price with currency string.
     */
    fun getPriceWithCurrency(price: String, pricePennyEnabled: Boolean? = null, minFraction: Int): String {
        // Any exception thrown while parsing or formatting is caught here, so this overload
        // returns an empty string instead of throwing.
        try {
            val format = regionsSettingModel?.currencyFormat
            // A non-null pricePennyEnabled from the caller wins; otherwise the region default is
            // used.
            val defaultPricePennyEnabled = regionsSettingModel?.pricePennyEnabled
            // The checks run in order: empty input, a parsed value of zero, a missing format, then
            // full formatting. A null region model puts the text null in place of the display
            // name.
            return when {
                price.isEmpty() -> "0 ${regionsSettingModel?.currencyDisplayName}"
                price.getDoubleFromPrice() == 0.0 -> "0.00 ${regionsSettingModel?.currencyDisplayName}"
                // Without a currency format the raw input is kept unrounded, so "1999.5" stays
                // "1999.5".
                format.isNullOrEmpty() -> "$price ${regionsSettingModel?.currencyDisplayName}"
                else -> formatKey(format, fixedRound(price, pricePennyEnabled ?: defaultPricePennyEnabled.safeGetTrue(), minFraction))
            }
        } catch (e: Exception) {
            // The failing input and the exception text are logged with the Error tag before
            // falling back.
            sendLog(TimberTagsEnum.Error, "getPriceWithCurrency", "$price -> $e")
        }
        // This line is reached only after an exception, because every normal branch returns inside
        // the try.
        return ""
    }

    /**
     * Converts a numeric price into a formatted string with currency.
     *
     * @param price Double price value
     * @param pricePennyEnabled Overrides setting
     * @return Currency-formatted string
     */
    fun getPriceWithCurrency(price: Double, pricePennyEnabled: Boolean? = null, minFraction: Int): String {
        val format = regionsSettingModel?.currencyFormat
        val defaultPricePennyEnabled = regionsSettingModel?.pricePennyEnabled
        // There is no try/catch in this overload, so exceptions reach the caller. The Double goes
        // to fixedRound through toString, so 1999.5 with minFraction 2 becomes "1999.50" before it
        // fills the format's {0}.
        return when {
            // A zero price gives "0" plus the display name, not the "0.00" that the String
            // overload returns.
            price == 0.0 -> "0 ${regionsSettingModel?.currencyDisplayName}"
            // Without a format, the Double's own toString is returned with no currency, so 1999.5
            // gives "1999.5".
            format.isNullOrEmpty() -> price.toString()
            else -> formatKey(format, fixedRound(price.toString(), pricePennyEnabled ?: defaultPricePennyEnabled.safeGetTrue(), minFraction))
        }
    }

    /**
     * Converts a numeric price into symbol format.
     */
    fun getPriceWithSymbol(price: Double, pricePennyEnabled: Boolean? = null, minFraction: Int): String {
        val defaultPricePennyEnabled = regionsSettingModel?.pricePennyEnabled
        return when {
            // The zero case ends with a trailing space and reads currencySymbol directly instead
            // of through safeGet.
            price == 0.0 -> "${regionsSettingModel?.currencySymbol} 0 "
            else -> "${regionsSettingModel?.currencySymbol.safeGet()} ${fixedRound(price.toString(), pricePennyEnabled ?: defaultPricePennyEnabled.safeGetTrue(), minFraction)}"
        }
    }

    /**
     * Converts string price to symbol format.
     */
    fun getPriceWithSymbol(price: String, pricePennyEnabled: Boolean? = null, minFraction: Int): String {
        val defaultPricePennyEnabled = regionsSettingModel?.pricePennyEnabled
        return when {
            // Zero detection relies on getDoubleFromPrice, while fixedRound parses the text again
            // on its own, with commas turned into dots.
            price.getDoubleFromPrice() == 0.0 -> "${regionsSettingModel?.currencySymbol} 0 "
            else -> "${regionsSettingModel?.currencySymbol.safeGet()} ${fixedRound(price, pricePennyEnabled ?: defaultPricePennyEnabled.safeGetTrue(), minFraction)}"
        }
    }

    /**
     * Builds a full image URL based on the type of image (PLAIN, SVG, etc.).
     *
     * @param path Relative image path from backend
     * @param sizePath Folder path for the image size
     * @param imageType Enum describing type of image
     * @return Full CDN image URL
     */
    fun getFullImageUrl(path: String, sizePath: String, imageType: ImageTypeEnum): String {
        // Every branch puts https: directly in front of cdnPath. Only relative paths get a slash
        // added, so in the default branch "a.jpg" with sizePath "s" gives https: + cdnPath +
        // "/s/a.jpg", and absolute paths never get sizePath.
        return when (imageType) {
            // PLAIN ignores sizePath even for relative paths.
            ImageTypeEnum.PLAIN -> "https:${globalSettings?.cdnPath}${if (path.startsWith("/")) path else "/$path"}"
            ImageTypeEnum.SVG -> "https:${globalSettings?.cdnPath}" +
                    (
                            if (path.startsWith("/")) {
                                // The {0} placeholder is filled with the current languageCulture,
                                // or with "tr-Tr" when the culture model or its value is null.
                                path.replace(
                                    "{0}",
                                    settingsPref.cultureModel?.languageCulture ?: "tr-Tr",
                                )
                            } else {
                                "/$sizePath/${path.replace("{0}", settingsPref.cultureModel?.languageCulture ?: "tr-Tr")}"
                            }
                            )
            else -> "https:${globalSettings?.cdnPath}${if (path.startsWith("/")) path else "/$sizePath/$path"}"
        }
    }

    /**
     * Replaces `{0}` in a string format with a given parameter.
     */
    private fun formatKey(key: String?, param: String?): String =
        key?.replace("\\{0}".toRegex(), param.safeGet()).safeGet()

    /**
     * fixedRound - Amaç:
     * Fiyat string'ini hedef ondalık hane sayısına aşağı yuvarlar;
     * pricePennyEnabled = false ise ve fiyat sayıya çevrilebiliyorsa sadece tam sayı (ondalık yok) döndürür.
     *
     *  Kurallar:
     *  Girdi
     *
     *  price: "123.0000"
     *
     *  minFraction: 2
     *
     *  pricePennyEnabled: true
     *
     * Çıktı: "123.00" Sebep: minFraction = 2 hanede formatlanır.
     *
     * - Girdi
     *
     *  price: "99.995"
     *
     *  minFraction: 2
     *
     *  pricePennyEnabled: true
     *
     * Çıktı: "99.99" Sebep: alta yuvarlanır (floating-error toleranslı).
     *
     *
     * param price String
     * param pricePennyEnabled - true => pricePennyEnabled
     * param minFraction - minColoredPriceFraction, minSizePriceFraction vb.
     */
    private fun fixedRound(
        price: String,
        pricePennyEnabled: Boolean = true,
        minFraction: Int
    ): String {
        // An exception during parsing or formatting is caught, and the original price text is
        // returned through safeGet.
        return try {
            // Commas become dots so "12,5" parses as 12.5, while text with both separators, such
            // as "1.234,5", does not parse.
            val normalized = price.replace(",", ".")
            val value = normalized.toDoubleOrNull()

            // The whole-number branch runs only for parseable input and uses roundToInt, which
            // rounds to nearest rather than down, so 12.6 gives "13". Unparseable text with penny
            // display off falls to the else branch.
            if (value != null && !pricePennyEnabled) {
                value.roundToInt().toString()
            } else {
                val factor = 10.0.pow(minFraction)
                // The value is multiplied, floored and divided to cut extra digits. The 1e-10
                // nudge keeps 0.29 (0.29*100 is 28.999999999999996) from dropping to 0.28, while
                // 99.995 still floors to 99.99. Unparseable text counts as 0.0.
                val floored = floor(((value ?: 0.0) * factor) + 1e-10) / factor  // eşit sınırda dal sapmasını engelle
                // Locale.US keeps a dot separator and exactly minFraction digits, so 123.0 with
                // minFraction 2 gives "123.00".
                String.format(Locale.US, "%.${minFraction}f", floored).replace(',', '.')
            }
        } catch (e: Exception) {
            price.safeGet()
        }
    }

}

/*
 * Extension helpers that read state held on ContentManager: text is looked up by id in its
 * stringResources list, and prices are formatted either by ContentManager's overloads or directly
 * from the penny, round-up and fraction settings in its regionsSettingModel. Image URLs are
 * delegated to ContentManager too, and a hex parser turns colour strings into Compose colours.
 */
/**
 * Returns the value of the first resource whose id matches; when none does, the key comes back
 * behind a fixed prefix, so callers never get null.
 */
fun String.localRemote(): String {
    return ContentManager.stringResources.find {
        it.id == this
    }?.value ?: "-mb.cl.$this"
}

fun String.localRemoteNullable(): String? {
    return ContentManager.stringResources.find {
        it.id == this
    }?.value
}

/**
 * Unlike localRemote, duplicate ids resolve to the last matching entry.
 */
fun String.lastLocalRemote(): String {
    return ContentManager.stringResources.findLast {
        it.id == this
    }?.value ?: "-mb.cl.$this"
}

fun String.isLocalRemoteExist(): Boolean {
    return ContentManager.stringResources.any {
        it.id == this
    }
}

/*
 * The call forms localRemote(key) and friends, which callers use beside the receiver forms above.
 */
@JvmName("localRemoteOf")
fun localRemote(key: String): String = key.localRemote()

@JvmName("localRemoteNullableOf")
fun localRemoteNullable(key: String): String? = key.localRemoteNullable()

@JvmName("isLocalRemoteExistOf")
fun isLocalRemoteExist(key: String): Boolean = key.isLocalRemoteExist()


fun Double?.getPriceWithCurrency(
    pricePennyEnabled: Boolean? = null,
    minFraction: Int = 2,
): String {
    return ContentManager.getPriceWithCurrency(
        price = this ?: 0.0,
        pricePennyEnabled = pricePennyEnabled,
        minFraction = minFraction
    )
}

fun Double?.getGcPrice(): String {
    val gcPennyEnabled = ContentManager.regionsSettingModel?.giftClubPricePennyEnabled ?: false
    val gcRoundUp = ContentManager.regionsSettingModel?.giftClubPricePennyRoundUp ?: false
    val gcPrecision = ContentManager.regionsSettingModel?.giftClubPricePennyFraction ?: 0
    val gcPrice = this ?: 0.0

    // With pennies off, 12.6 gives 13 when round-up is set and 12 otherwise. With pennies on and
    // fraction 2, 12.345 scales to 1234.5, becomes 1235 or 1234, and prints 12.35 or 12.34; the
    // US locale keeps Latin digits and a dot separator.
    return when {
        !gcPennyEnabled -> {
            if (gcRoundUp) {
                gcPrice.roundToInt().toString()
            } else {
                floor(gcPrice).toInt().toString()
            }
        }

        else -> {
            val multiplier = 10.0.pow(gcPrecision)
            val scaledPrice = (gcPrice * multiplier).let { if (gcRoundUp) it.roundToInt().toDouble() else BigDecimal.valueOf(gcPrice).movePointRight(gcPrecision).toInt().toDouble() }
            val finalPrice = scaledPrice / multiplier
            String.format(Locale.US, "%.${gcPrecision}f", finalPrice).replace(',', '.')
        }
    }
}

fun Double?.toNegative(): Double {
    return if (safeGet() > 0) {
        -(this ?: 0.0)
    } else {
        safeGet()
    }
}

fun String?.getPriceWithCurrency(
    pricePennyEnabled: Boolean? = null,
    minFraction: Int = 2,
): String {
    return ContentManager.getPriceWithCurrency(
        price = this ?: "0.0",
        pricePennyEnabled = pricePennyEnabled,
        minFraction = minFraction
    )
}

fun String?.getFullImageUrl(
    sizePath: String = "100",
    imageType: ImageTypeEnum = ImageTypeEnum.Default,
): String {
    return ContentManager.getFullImageUrl(
        path = this.safeGet(),
        sizePath = sizePath,
        imageType = imageType,
    )
}

/** The same in call form, getFullImageUrl(path, sizePath, imageType), as some callers write it. */
@JvmName("fullImageUrlOf")
fun getFullImageUrl(path: String?, sizePath: String, imageType: ImageTypeEnum): String =
    path.getFullImageUrl(sizePath, imageType)

fun String.toColorOrNull(): Color? {
    return try {
        val cleanHex = this.replace("#", "")

        // Six digits get an FF alpha prefix, so #FF0000 is read as fully opaque; other lengths
        // return null, and non-hex text throws and is caught below.
        val colorLong = when (cleanHex.length) {
            6 -> ("FF$cleanHex").toLong(16)
            8 -> cleanHex.toLong(16)
            else -> return null
        }

        Color(colorLong)
    } catch (e: Exception) {
        null
    }
}

fun Double?.getOnlyPriceWithFraction(): String {
    if (this == 0.0) return "0"
    val pricePennyEnabled = ContentManager.regionsSettingModel?.pricePennyEnabled

    val value = this.toString()
        .replace(",", ".")
        .toDoubleOrNull()

    // A null receiver prints as "null", fails to parse and lands here as 0.0, giving 0.00. With
    // pennies on, 19.999 floors to 1999 hundredths and prints 19.99; with pennies off, 19.6 rounds
    // to 20.
    return if (value == null || pricePennyEnabled == true) {
        val precision = 2
        val multiplier = 10.0.pow(precision)
        // small epsilon guards against floating-point error before flooring
        val scaled = floor((value ?: 0.0) * multiplier + 1e-10)
        val result = scaled / multiplier

        String.format(Locale.US, "%.${precision}f", result)
            .replace(',', '.')
    } else {
        value.roundToInt().toString()
    }
}
