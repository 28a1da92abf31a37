/*
 * Holds the static card-brand data for checkout: lowercase type keys, display names, security-code
 * labels and lengths, and three maps keyed by those type keys that give accepted number lengths, a
 * default SecurityCode and a set of Pattern entries. The maps can sit above the constants they use
 * because const vals are compile-time constants inlined at each use, so no initialization order
 * applies. Each map has exactly one entry for each of the twelve TYPE_ keys. A lookup with one of
 * those keys is never null, while any other string, including a display name, gets null from get.
 */
package com.zenlelor.checkout.util.model

import com.zenlelor.features.checkout.R

/**
 * A map containing card types with associated default card number lengths.
 */
val ccNumLengthDefaults = mapOf(
    TYPE_VISA to mutableListOf(16, 18, 19),
    TYPE_MASTERCARD to mutableListOf(16),
    TYPE_AMEX to mutableListOf(15),
    TYPE_DISCOVER to mutableListOf(
        16,
        19
    ),
    TYPE_DINERS_CLUB to mutableListOf(
        14,
        16,
        19
    ),
    TYPE_JCB to mutableListOf(
        16,
        17,
        18,
        19
    ),
    TYPE_UNIONPAY to mutableListOf(
        14,
        15,
        16,
        17,
        18,
        19
    ),
    TYPE_MAESTRO to mutableListOf(
        12,
        13,
        14,
        15,
        16,
        17,
        18,
        19
    ),
    TYPE_ELO to mutableListOf(16),
    TYPE_MIR to mutableListOf(
        16,
        17,
        18,
        19
    ),
    TYPE_HIPER to mutableListOf(16),
    TYPE_HIPERCARD to mutableListOf(16)
)

/**
 * A map containing card types with associated default security code values.
 */
val ccSecurityCodeDefaults = mapOf(
    TYPE_VISA to SecurityCode.cvv(),
    TYPE_MASTERCARD to SecurityCode.cvc(),
    TYPE_AMEX to SecurityCode.cid4(),
    TYPE_DISCOVER to SecurityCode.cid3(),
    TYPE_DINERS_CLUB to SecurityCode.cvv(),
    TYPE_JCB to SecurityCode.cvv(),
    TYPE_UNIONPAY to SecurityCode.cvn(),
    TYPE_MAESTRO to SecurityCode.cvc(),
    TYPE_ELO to SecurityCode.cve(),
    TYPE_MIR to SecurityCode.cvp2(),
    TYPE_HIPER to SecurityCode.cvc(),
    TYPE_HIPERCARD to SecurityCode.cvc()
)

/**
 * A map containing card types with associated card number patterns.
 */
val cardNumPatternDefaults = mapOf(
    TYPE_VISA to setOf(
        Pattern(mutableListOf("4"))
    ),
    TYPE_MASTERCARD to setOf(
        Pattern(mutableListOf("51", "55")),
        Pattern(mutableListOf("2221", "2229")),
        Pattern(mutableListOf("223", "229")),
        Pattern(mutableListOf("23", "26")),
        Pattern(mutableListOf("270", "271")),
        Pattern(mutableListOf("2720"))
    ),
    TYPE_AMEX to setOf(
        Pattern(mutableListOf("34")),
        Pattern(mutableListOf("37"))
    ),
    TYPE_DISCOVER to setOf(
        Pattern(mutableListOf("6011")),
        Pattern(mutableListOf("644", "649")),
        Pattern(mutableListOf("65"))
    ),
    TYPE_DINERS_CLUB to setOf(
        Pattern(mutableListOf("300", "305")),
        Pattern(mutableListOf("36")),
        Pattern(mutableListOf("38")),
        Pattern(mutableListOf("39"))
    ),
    TYPE_JCB to setOf(
        Pattern(mutableListOf("3528", "3589")),
        Pattern(mutableListOf("2131")),
        Pattern(mutableListOf("1800"))
    ),
    TYPE_UNIONPAY to setOf(
        Pattern(mutableListOf("620")),
        Pattern(mutableListOf("624", "626")),
        Pattern(mutableListOf("62100", "62182")),
        Pattern(mutableListOf("62184", "62187")),
        Pattern(mutableListOf("62185", "62197")),
        Pattern(mutableListOf("62200", "62205")),
        Pattern(mutableListOf("622010", "622999")),
        Pattern(mutableListOf("622018")),
        Pattern(mutableListOf("622019", "622999")),
        Pattern(mutableListOf("62207", "62209")),
        Pattern(mutableListOf("622126", "622925")),
        Pattern(mutableListOf("623", "626")),
        Pattern(mutableListOf("6270")),
        Pattern(mutableListOf("6272")),
        Pattern(mutableListOf("6276")),
        Pattern(mutableListOf("627700", "627779")),
        Pattern(mutableListOf("627781", "627799")),
        Pattern(mutableListOf("6282", "6289")),
        Pattern(mutableListOf("6291")),
        Pattern(mutableListOf("6292")),
        Pattern(mutableListOf("810")),
        Pattern(mutableListOf("8110", "8131")),
        Pattern(mutableListOf("8132", "8151")),
        Pattern(mutableListOf("8152", "8163")),
        Pattern(mutableListOf("8164", "8171"))
    ),
    TYPE_MAESTRO to setOf(
        Pattern(mutableListOf("493698")),
        Pattern(mutableListOf("500000", "506698")),
        Pattern(
            mutableListOf(
                "506779",
                "508999"
            )
        ),
        Pattern(mutableListOf("56", "59")),
        Pattern(mutableListOf("63")),
        Pattern(mutableListOf("67"))
    ),
    TYPE_ELO to setOf(
        Pattern(mutableListOf("401178")),
        Pattern(mutableListOf("401179")),
        Pattern(mutableListOf("438935")),
        Pattern(mutableListOf("457631")),
        Pattern(mutableListOf("457632")),
        Pattern(mutableListOf("431274")),
        Pattern(mutableListOf("451416")),
        Pattern(mutableListOf("457393")),
        Pattern(mutableListOf("504175")),
        Pattern(
            mutableListOf(
                "506699",
                "506778"
            )
        ),
        Pattern(
            mutableListOf(
                "509000",
                "509999"
            )
        ),
        Pattern(mutableListOf("627780")),
        Pattern(mutableListOf("636297")),
        Pattern(mutableListOf("636368")),
        Pattern(
            mutableListOf(
                "650031",
                "650033"
            )
        ),
        Pattern(
            mutableListOf(
                "650035",
                "650051"
            )
        ),
        Pattern(
            mutableListOf(
                "650405",
                "650439"
            )
        ),
        Pattern(
            mutableListOf(
                "650485",
                "650538"
            )
        ),
        Pattern(
            mutableListOf(
                "650541",
                "650598"
            )
        ),
        Pattern(
            mutableListOf(
                "650700",
                "650718"
            )
        ),
        Pattern(
            mutableListOf(
                "650720",
                "650727"
            )
        ),
        Pattern(
            mutableListOf(
                "650901",
                "650978"
            )
        ),
        Pattern(
            mutableListOf(
                "651652",
                "651679"
            )
        ),
        Pattern(
            mutableListOf(
                "655000",
                "655019"
            )
        ),
        Pattern(
            mutableListOf(
                "655021",
                "655058"
            )
        )
    ),
    TYPE_MIR to setOf(
        Pattern(
            mutableListOf(
                "2200",
                "2204"
            )
        )
    ),
    TYPE_HIPER to setOf(
        Pattern(mutableListOf("637095")),
        Pattern(mutableListOf("637568")),
        Pattern(mutableListOf("637599")),
        Pattern(mutableListOf("637609")),
        Pattern(mutableListOf("637612")),
        Pattern(mutableListOf("63743358")),
        Pattern(mutableListOf("63737423"))
    ),
    TYPE_HIPERCARD to setOf(
        Pattern(mutableListOf("606282"))
    )
)

/**
 * Keys match by exact, case-sensitive string equality; for example ccNumLengthDefaults[TYPE_VISA]
 * yields 16, 18 and 19, so a 17-digit length is not in Visa's list.
 */
const val TYPE_VISA = "visa"

/**
 * The length lists and pattern lists above are MutableList instances held in shared top-level
 * maps, so adding or removing an element changes the data every reader of that map sees.
 */
const val TYPE_MASTERCARD = "mastercard"

/**
 * The key is spelled out as american_express, not abbreviated. It is the only type whose length
 * list omits 16, and it maps to cid4() where TYPE_DISCOVER maps to cid3().
 */
const val TYPE_AMEX = "american_express"

const val TYPE_DISCOVER = "discover"

const val TYPE_DINERS_CLUB = "diners_club"

/**
 * Besides its 3528 to 3589 strings, this type's patterns include 2131 and 1800, whose first digits
 * differ from the rest.
 */
const val TYPE_JCB = "jcb"

/**
 * Has the most data of any type: lengths 14 through 19, twenty-five pattern entries, and the only
 * entries that begin with 8.
 */
const val TYPE_UNIONPAY = "unionpay"

/**
 * Its lengths run from 12 to 19, and no other type lists 12 or 13, so those two lengths match only
 * this key.
 */
const val TYPE_MAESTRO = "maestro"

/**
 * Several of these six-digit strings, such as 401178, begin with 4, which is also TYPE_VISA's
 * single pattern, so the same leading digits appear under both keys.
 */
const val TYPE_ELO = "elo"

const val TYPE_MIR = "mir"

/**
 * Two entries, 63743358 and 63737423, have eight digits while the rest have six, and all of them
 * begin with 63, as does TYPE_MAESTRO's 63 entry.
 */
const val TYPE_HIPER = "hiper"

/**
 * A separate key from TYPE_HIPER despite the similar name; both map to length 16 and cvc().
 */
const val TYPE_HIPERCARD = "hipercard"

/**
 * Display names for the TYPE_ keys above. They are paired only by constant name, and no map here
 * links them, so these values never work as map keys.
 */
const val PRETTY_VISA = "Visa"

const val PRETTY_MASTERCARD = "Mastercard"

const val PRETTY_AMEX = "American Express"

const val PRETTY_DISCOVER = "Discover"

const val PRETTY_DINERS_CLUB = "Diner's Club"

const val PRETTY_JCB = "JCB"

const val PRETTY_UNIONPAY = "UnionPay"

const val PRETTY_MAESTRO = "Maestro"

const val PRETTY_ELO = "Elo"

const val PRETTY_MIR = "Mir"

const val PRETTY_HIPER = "Hiper"

const val PRETTY_HIPERCARD = "Hipercard"

/**
 * The number of digits in the security code, by default.
 */
const val DEFAULT_SECURITY_CODE_LENGTH = 3

/**
 * The number of digits in the security code for American Express.
 */
const val ALT_SECURITY_CODE_LENGTH = 4

/**
 * The pretty version for {@link SecurityCode.Companion.cvv()}
 */
const val SEC_CODE_CVV = "CVV"

/**
 * The pretty version for {@link SecurityCode.Companion.cvc()}
 */
const val SEC_CODE_CVC = "CVC"

/**
 * The pretty version for {@link SecurityCode.Companion.cid3(), cid4()}
 */
const val SEC_CODE_CID = "CID"

/**
 * Its name matches SecurityCode.cvn(), which ccSecurityCodeDefaults assigns to TYPE_UNIONPAY.
 */
const val SEC_CODE_CVN = "CVN"

/**
 * Its name matches SecurityCode.cve(), which ccSecurityCodeDefaults assigns to TYPE_ELO.
 */
const val SEC_CODE_CVE = "CVE"

/**
 * Its name matches SecurityCode.cvp2(), which ccSecurityCodeDefaults assigns to TYPE_MIR.
 */
const val SEC_CODE_CVP2 = "CVP2"

/**
 * The card brands the checkout knows. Each brand reads its lengths, security code and number
 * patterns from the maps above by its TYPE_ key; UNKNOWN_CARD_TYPE has no key and matches nothing.
 */
enum class CreditCardTypeEnum(
    val typeKey: String?,
    val prettyType: String,
    val type: CardTypeEnum,
    val imageId: Int
) {
    VISA(TYPE_VISA, PRETTY_VISA, CardTypeEnum.Visa, R.drawable.ic_checkout_credit_card_visa),
    MASTERCARD(TYPE_MASTERCARD, PRETTY_MASTERCARD, CardTypeEnum.Master, R.drawable.ic_checkout_credit_card_mastercard),
    AMERICAN_EXPRESS(TYPE_AMEX, PRETTY_AMEX, CardTypeEnum.AmericanExpress, R.drawable.ic_checkout_credit_card_amex),
    DISCOVER(TYPE_DISCOVER, PRETTY_DISCOVER, CardTypeEnum.Discover, R.drawable.ic_creditcard_checkout),
    DINERS_CLUB(TYPE_DINERS_CLUB, PRETTY_DINERS_CLUB, CardTypeEnum.DinersClub, R.drawable.ic_creditcard_checkout),
    JCB(TYPE_JCB, PRETTY_JCB, CardTypeEnum.Jcb, R.drawable.ic_creditcard_checkout),
    UNIONPAY(TYPE_UNIONPAY, PRETTY_UNIONPAY, CardTypeEnum.Others, R.drawable.ic_creditcard_checkout),
    MAESTRO(TYPE_MAESTRO, PRETTY_MAESTRO, CardTypeEnum.Others, R.drawable.ic_creditcard_checkout),
    ELO(TYPE_ELO, PRETTY_ELO, CardTypeEnum.Others, R.drawable.ic_creditcard_checkout),
    MIR(TYPE_MIR, PRETTY_MIR, CardTypeEnum.Others, R.drawable.ic_creditcard_checkout),
    HIPER(TYPE_HIPER, PRETTY_HIPER, CardTypeEnum.Others, R.drawable.ic_creditcard_checkout),
    HIPERCARD(TYPE_HIPERCARD, PRETTY_HIPERCARD, CardTypeEnum.Others, R.drawable.ic_creditcard_checkout),
    UNKNOWN_CARD_TYPE(null, "Unknown", CardTypeEnum.Invalid, R.drawable.ic_creditcard_checkout);

    val lengths: List<Int> get() = ccNumLengthDefaults[typeKey].orEmpty()

    val securityCode: SecurityCode? get() = ccSecurityCodeDefaults[typeKey]

    private val patterns: Set<Pattern> get() = cardNumPatternDefaults[typeKey].orEmpty()

    /**
     * How many leading digits of ccNum a pattern of this brand covers: a single prefix matches when
     * the number starts with it, a two-entry pattern is a range of prefixes of the same length.
     * A number shorter than the pattern matches while it can still grow into it (score 0).
     * Null when no pattern fits.
     */
    private fun matchScore(ccNum: String): Int? {
        var best: Int? = null
        for (pattern in patterns) {
            val low = pattern.prefixes.first()
            val high = pattern.prefixes.last()
            val length = minOf(ccNum.length, low.length)
            val head = ccNum.take(length).toLongOrNull() ?: continue
            val fits = head in low.take(length).toLong()..high.take(length).toLong()
            if (fits) {
                val score = if (ccNum.length >= low.length) low.length else 0
                best = maxOf(best ?: score, score)
            }
        }
        return best
    }

    companion object {
        /**
         * The brands whose patterns fit ccNum; where some pattern is matched in full, only the
         * brands with the longest full match are kept.
         */
        fun getCardTypes(ccNum: String): List<CreditCardTypeEnum> {
            if (ccNum.isEmpty()) return emptyList()
            val scored = entries.mapNotNull { type -> type.matchScore(ccNum)?.let { type to it } }
            val top = scored.maxOfOrNull { it.second } ?: return emptyList()
            return if (top > 0) scored.filter { it.second == top }.map { it.first } else scored.map { it.first }
        }

        /**
         * The single brand of a card number or BIN (spaces and hyphens ignored), else UNKNOWN_CARD_TYPE.
         */
        fun fromValue(cardNumber: String?): CreditCardTypeEnum {
            val digits = cardNumber.orEmpty().replace("\\s|-".toRegex(), "")
            return getCardTypes(digits).singleOrNull() ?: UNKNOWN_CARD_TYPE
        }
    }
}
