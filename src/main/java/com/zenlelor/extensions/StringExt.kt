/*
 * Gathers top-level String helpers: JSON round-trips through kotlinx.serialization and Moshi, case
 * changes, null-safe defaults, price and number formatting, coupon markers and hashing. Several
 * parsing helpers catch their own errors or use OrNull parsing, and give an empty string, null or
 * 0.0 instead, so callers check the result. The three coupon helpers share one #...# marker
 * pattern: hasCouponLink detects it, getCouponLink reads the first one and getCouponLinkText
 * strips all of them. The String.Companion constants serve as defaults and separators throughout.
 */
package com.zenlelor.extensions

import androidx.compose.ui.text.AnnotatedString
import com.zenlelor.util.TimberTagsEnum
import com.zenlelor.util.sendLog
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.serialization.SerializationException
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import timber.log.Timber

/**
 * Serializes with the default Json instance using the reified type. On SerializationException it
 * logs the model and message under the Error tag and returns an empty string, so an empty result
 * signals failure.
 */
inline fun <reified T> encodeJsonToString(model: T): String {
    return try {
        Json.encodeToString<T>(model)
    } catch (e: SerializationException) {
        TimberTagsEnum.Error.sendLog("encodeToString:model = $model ${e.message}")
        String.empty
    }
}

/**
 * Counterpart of encodeJsonToString that returns null when the text does not fit T, after logging
 * the message; only SerializationException is caught here.
 */
inline fun <reified T> decodeJsonFromString(jsonString: String): T? {
    return try {
        Json.decodeFromString<T>(jsonString)
    } catch (e: SerializationException) {
        TimberTagsEnum.Error.sendLog("Error decoding JSON: ${e.message}")
        null
    }
}
/**
 * A null receiver gives an empty string, so these case helpers never return null.
 */
val String?.uppercaseTr get() = this?.uppercase(Locale("")) ?: String.empty
val String?.lowercaseTr get() = this?.lowercase(Locale("")) ?: String.empty
/**
 * Lowercases everything, then raises the first letter of each space-separated word, e.g. "hELLO
 * wORLD" -> "Hello World"; empty pieces from repeated spaces survive the split, so spacing is
 * kept.
 */
val String?.toTitleCaseTr
    get() = this?.lowercase(Locale(""))?.split(" ")?.joinToString(" ") { word ->
        word.replaceFirstChar { firstChar ->
            if (firstChar.isLowerCase()) firstChar.titlecase(Locale("")) else firstChar.toString()
        }
    } ?: String.empty


/**
 * Single-character constants used as defaults and separators by the helpers below.
 */
inline val String.Companion.empty get() = ""
inline val String.Companion.space get() = " "
inline val String.Companion.comma get() = ","
inline val String.Companion.dot get() = "."
inline val String.Companion.slash get() = "/"
inline val String.Companion.verticalBar get() = "|"
inline val String.Companion.percent get() = "%"
inline val String.Companion.tire get() = "-"
inline val String.Companion.backTick get() = "'"
inline val String.Companion.twoDots get() = ":"

fun String?.safeGet(): String {
    return this ?: String.empty
}

/** The same in call form, safeGet(value), as some callers write it. */
@JvmName("safeGetOf")
fun safeGet(value: String?): String = value.safeGet()

fun String.toAnnotatedString() = AnnotatedString(this)


/**
 * Turns "" into null so the value can feed ?: chains; blank text such as " " is kept.
 */
fun String.getNullIfEmpty(): String? = if (this.isEmpty()) null else this

/**
 * Returns at most the first 8 characters; shorter input comes back whole, and null or empty gives
 * "".
 */
fun String?.getBinCode(): String =
    if (this.isNullOrEmpty().not()) this!!.take(8) else String.empty

/**
 * Text already starting with a slash is returned unchanged; anything else, including "", gets
 * "/100/" in front, e.g. "abc" -> "/100/abc".
 */
fun String.addPrefix(): String {
    return if (!this.startsWith("/")) "/100/$this" else this
}
fun String.getDoubleFromPrice(): Double {
    // Normalize the string: replace ',' with '.' and remove any invalid characters
    val standardized = this.replace(",", ".") // Replace ',' with '.'
    // Traces: "€ 12,50" -> "12.50" -> 12.5; "abc" -> "" -> 0.0. A lone comma counts as the decimal
    // mark, so "1,299" parses as 1.299. trimEnd lets "12." parse as 12.
    val digitsAndDots = standardized.filter { it.isDigit() || it == '.' } // Keep only digits and dots
        .trimEnd('.').replace("\\.(?=.*\\.)".toRegex(), String.empty) // Only the last dot is decimal: "1.299,99" -> "1299.99"

    // Attempt to parse the cleaned string to a Double
    return digitsAndDots.toDoubleOrNull() ?: 0.0 // Return the parsed double or default to 0.0
}

fun String.toCdnImagePNG(): String {
    return "https://cdn.example/assets/dist/images/staticpages/2022/tr/eng/${this}.png"
}

@Throws(ParseException::class)
fun String.stringToDate(): Date? {
    return try {
        SimpleDateFormat(String.empty, Locale.getDefault()).parse(this)
    } catch (e: ParseException) {
        SimpleDateFormat(String.empty, Locale.getDefault()).parse(this)
    }
}

/**
 * Null or empty price gives "" with no currency. A price that does not parse still yields a space
 * plus the currency, and a null currency leaves a trailing space.
 */
fun String?.safePriceWithCurrency(currency: String?): String {
    if (!this.isNullOrEmpty()) {
        val cleanedPrice = this.replace(",", ".").toDoubleOrNull()

        // Eğer cleanedPrice null değilse formatlansın, null ise boş string dönsün
        val formattedPrice = cleanedPrice?.let {
            String.format(Locale.US, String.empty, it)
        } ?: String.empty

        return "$formattedPrice ${currency ?: String.empty}"
    } else {
        return String.empty
    }
}

/**
 * Needs at least one non-# character between two # signs, so "##" alone is not a link.
 */
fun String.hasCouponLink(): Boolean {
    // The same #link# marker that getCouponLink reads; an empty pattern matched every message.
    val regex = "#[^#]+#".toRegex()
    return regex.containsMatchIn(this)
}

/**
 * Null for a null receiver or when parsing throws.
 */
fun String?.safeParseUri(): android.net.Uri? {
    return try {
        this?.let { android.net.Uri.parse(it) }
    } catch (_: Exception) {
        null
    }
}

/**
 * Matches are removed last to first so the ranges of earlier matches stay valid after each
 * removal, e.g. "Use #x# now" -> "Use  now" with the double space kept.
 */
fun String.getCouponLinkText(): String {
    val regex = "#[^#]+#".toRegex()
    var cleanedString = this

    val matches = regex.findAll(cleanedString).toList()
    if (matches.isNotEmpty()) {
        matches.reversed().forEach { matchResult ->
            cleanedString = cleanedString.removeRange(matchResult.range).toString()
        }
    }

    return cleanedString
}

/**
 * Only the first marker is read. Text starting with "http" or "/" is returned as is, and anything
 * else gets a leading slash, e.g. "#campaign/a#" -> "/campaign/a".
 */
fun String?.getCouponLink(): String? {
    if (this == null) return null

    val regex = "#(?<url>[^#]+)#".toRegex()
    val matches = regex.findAll(this).toList()

    return if (matches.isNotEmpty()) {
        val url = matches.first().groups["url"]?.value
        if (url != null) {
            // Check if the URL contains a valid protocol like "http" or "https"
            val isFullUrl = url.startsWith("http") || url.startsWith("/")

            // If it's a full URL, return as-is, otherwise, ensure it starts with a slash
            if (isFullUrl) url else "/$url"
        } else {
            null
        }
    } else {
        null
    }
}

fun String.toPhoneNumber(): String {
    return this.replace("".toRegex(), String.empty)
}

/**
 * count sets the decimals and Locale.US fixes a dot separator, e.g. "3.14159".fraction(2) ->
 * "3.14"; non-numeric text is returned unchanged.
 */
fun String.fraction(count: Int? = 1): String {
    return try {
        val formatter = "%.${count}f"
        String.format(Locale.US, formatter, this.toDouble())
    } catch (e: NumberFormatException) {
        this
    }
}

fun String.md5(): String {
    val digest = MessageDigest.getInstance(String.empty)
    return digest.digest(toByteArray()).joinToString(String.empty) { "".format(it) }
}

// Keeps the first two letters of each word and masks the rest with '*'
val String.maskName: String
    get() = split(String.space).joinToString(String.space) { word ->
        if (word.length <= 2) word else word.substring(0, 2) + "*".repeat(word.length - 2)
    }

/**
 * Builds a new Moshi and a Map<String, Boolean> adapter on each call; any exception, such as
 * malformed JSON, gives null.
 */
fun String.toBooleanMap(): Map<String, Boolean>? {
    return try {
        val moshi = Moshi.Builder().build()
        val type = Types.newParameterizedType(Map::class.java, String::class.java, Boolean::class.javaObjectType)
        val adapter: JsonAdapter<Map<String, Boolean>> = moshi.adapter(type)

        adapter.fromJson(this)
    } catch (e: Exception) {
        null
    }
}

/**
 * Same as toBooleanMap with string values; a value of another JSON type fails the whole parse and
 * yields null.
 */
fun String.toStringMap(): Map<String, String>? {
    return try {
        val moshi = Moshi.Builder().build()
        val type = Types.newParameterizedType(Map::class.java, String::class.java, String::class.java)
        val adapter: JsonAdapter<Map<String, String>> = moshi.adapter(type)

        adapter.fromJson(this)
    } catch (e: Exception) {
        null
    }
}

/**
 * Each digit character indexes the array by its value, e.g. "12" -> "١٢"; other characters are
 * copied as they are.
 */
fun String.numberToArabicNumber(): String {
    val arabicNumbers = charArrayOf('٠', '١', '٢', '٣', '٤', '٥', '٦', '٧', '٨', '٩')
    val digitList = toList()
    return digitList.joinToString(String.empty) { character ->
        if (character.isDigit()) {
            arabicNumbers[character.toString().toInt()].toString()
        } else {
            character.toString()
        }
    }
}

@Throws(NoSuchAlgorithmException::class)
fun String?.hashedEmail(): String? {
    // Blank or null input gives null rather than a hash of empty text; trimming and lowercasing
    // make addresses that differ only in case or outer spaces hash the same.
    if (this.isNullOrBlank()) return null

    val normalized = trim()
        .lowercase(Locale.ROOT)

    return normalized.hashString()
}

@Throws(NoSuchAlgorithmException::class)
fun String?.hashPhoneNumber(): String? {
    if (this.isNullOrBlank()) return null

    // Keeps only digits and '+', so "+1 (555) 010" becomes "+1555010" before hashing.
    val digitsOnly = replace("[^0-9+]".toRegex(), String.empty)
    return digitsOnly.hashString()
}

@Throws(NoSuchAlgorithmException::class)
fun String.hashString(): String {
    // Digests the UTF-8 bytes of the text with SHA-256.
    val digest = java.security.MessageDigest.getInstance("SHA-256")

    return digest.digest(toByteArray())
        .joinToString(String.empty) { "".format(it) }
}

/**
 * Null or empty input returns ""; otherwise the split pieces are rejoined with slashes, and only
 * the first part of a second split of the last piece is appended.
 */
fun String?.shorterPath(default: String): String {
    if (this.isNullOrEmpty()) return String.empty

    return this.split(*charArrayOf()).let {
        if (it.isEmpty()) return String.empty
        val result = StringBuilder()
        for ((j, i) in it.withIndex()) {
            if (j == it.lastIndex) {
                result.append(i.split(*charArrayOf()).first())
                break
            }
            result.append("$i${String.slash}")
        }
        result
    }.toString()
}

/**
 * Takes the first stack element whose file name passes the filter, logs it at debug level and
 * returns it; first throws NoSuchElementException if none matches.
 */
fun getClassName(): String {
    val className = Thread.currentThread().stackTrace.first { element ->
        element.fileName?.endsWith("") == true
    }.fileName?.removeSuffix("") ?: "Unknown"
    Timber.d("ClassNameLog:: className: $className")
    return className
}

/**
 * Only these two prefixes count, so a plain "http" link returns false.
 */
fun String.hasUrlScheme(): Boolean {
    return this.startsWith("adjustflutter") || this.startsWith("https")
}

/**
 * Each run of CR/LF becomes one space and outer whitespace is trimmed, e.g. "a\r\n\nb " -> "a b".
 */
fun String.sanitizeSingleLineInput(): String =
    replace("[\\r\\n]+".toRegex(), " ").trim()

/**
 * Collapses any whitespace run, tabs and newlines included, to one space, e.g. " a \t b " -> "a
 * b".
 */
fun String.normalizedQuery(): String =
    replace("\\s+".toRegex(), " ").trim()
