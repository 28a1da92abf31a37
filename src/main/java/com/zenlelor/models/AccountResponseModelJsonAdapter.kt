/*
 * Reads and writes AccountResponseModel as a JSON object through Moshi. Reading walks the object
 * key by key and finds each key's index in a fixed options table. It hands the value to one of
 * three shared nullable adapters, for String, Int or Boolean, and stores the result in a local
 * that later feeds the constructor. Writing emits every property under the same short keys, in the
 * same order as the table. Both directions must spell each key the same way, or a model written by
 * toJson will not come back whole through fromJson.
 */
package com.zenlelor.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Uses the Moshi instance only to fetch the three value adapters once, at construction. All other
 * state lives in locals of each call, so one instance can be reused for many reads and writes.
 */
class AccountResponseModelJsonAdapter(moshi: Moshi) : JsonAdapter<AccountResponseModel>() {

    /**
     * Key table for selectName. A key's position here is the number fromJson switches on, so index
     * 0 is customerBirthDate and index 42 is isempcheck. Inserting or reordering a name shifts
     * every later index, and the when branches must change to match or values land in the wrong
     * locals.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "customerBirthDate", "bdd", "bdm", "bdy", "em", "fn", "gid", "ib",
        "in", "isemp", "empn", "ln", "mp", "customerPassword", "ss", "se", "sc", "sn",
        "clid", "rn", "ilu", "gclid", "cgcetid", "impv", "iev", "cg", "ufsd", "cr", "ct", "ctc",
        "cfod", "cls", "ci", "npc", "createdDateTime", "createdUserId", "id", "isActive",
        "isDeleted", "updatedDateTime", "updatedUserId", "stampImagesV2ForUnderPicture", "isempcheck"
    )
    /**
     * One String adapter serves every string field. The last argument is only a label passed to
     * Moshi with this lookup, not the key it reads.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "customerBirthDate")
    /**
     * Uses the boxed Integer type, so the adapter yields Int? and a JSON null reads as null
     * instead of failing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "birthday")
    /**
     * Uses a boxed Boolean, so a JSON null reads as null rather than as false or an error.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isEmployee")

    /**
     * Only changes how the adapter prints itself and plays no part in reading or writing.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(AccountResponseModel)"
    }

    /**
     * The reader must be at the start of an object, or beginObject throws. Example: for
     * {"bdd":5,"x":1,"em":null}, selectName gives index 1 so birthday is 5, gives -1 for x so it
     * is skipped, and gives index 4 so email is null. Every other property stays null.
     */
    override fun fromJson(reader: JsonReader): AccountResponseModel {
        reader.beginObject()
        // Every local starts at null, so a key absent from the JSON gives a null property. If a
        // key appears twice, the later value overwrites the earlier one.
        var customerBirthDate: String? = null
        var birthday: Int? = null
        var birthmonth: Int? = null
        var birthyear: Int? = null
        var email: String? = null
        var firstname: String? = null
        var genderId: String? = null
        var iban: String? = null
        var identityNumber: String? = null
        var isEmployee: Boolean? = null
        var registrationNumber: String? = null
        var lastname: String? = null
        var mobilePhone: String? = null
        var customerPassword: String? = null
        var newsLetterSubscribeIsSendSms: Boolean? = null
        var newsLetterSubscribeIsSubscriber: Boolean? = null
        var newsLetterSubscribeIsCallSubscriber: Boolean? = null
        var sn: Boolean? = null
        var languageId: String? = null
        var rn: String? = null
        var isLoyalityUser: Boolean? = null
        var giftClubLoyalityId: Int? = null
        var giftClubMemberType: String? = null
        var isMobilePhoneValidated: Boolean? = null
        var isEmailValidated: Boolean? = null
        var gender: String? = null
        var userFirstSessionDate: String? = null
        var customerReturning: String? = null
        var customerTransacted: String? = null
        var customerTransactionCount: Int? = null
        var firstTransactionDate: String? = null
        var customerLoginStatus: String? = null
        var customerId: String? = null
        var notifyPasswordChange: Boolean? = null
        var createdDateTime: String? = null
        var createdUserId: String? = null
        var id: String? = null
        var isActive: Boolean? = null
        var isDeleted: Boolean? = null
        var updatedDateTime: String? = null
        var updatedUserId: String? = null
        var stampImagesV2ForUnderPicture: String? = null
        var isEmployeeCheck: Boolean? = null
        // Loops until the object's closing brace. Each pass consumes exactly one name and its
        // value, which keeps the reader aligned for the next key.
        while (reader.hasNext()) {
            // selectName matches the next name against options and returns its index. When the
            // name is not in the table it returns -1 without consuming the name.
            when (reader.selectName(options)) {
                0 -> customerBirthDate = nullableStringAdapter.fromJson(reader)
                // The birth keys read through the Int adapter, so a number it cannot read as an
                // Int makes the whole read fail.
                1 -> birthday = nullableIntAdapter.fromJson(reader)
                2 -> birthmonth = nullableIntAdapter.fromJson(reader)
                3 -> birthyear = nullableIntAdapter.fromJson(reader)
                4 -> email = nullableStringAdapter.fromJson(reader)
                5 -> firstname = nullableStringAdapter.fromJson(reader)
                6 -> genderId = nullableStringAdapter.fromJson(reader)
                7 -> iban = nullableStringAdapter.fromJson(reader)
                8 -> identityNumber = nullableStringAdapter.fromJson(reader)
                // Boolean keys accept only true, false or null here.
                9 -> isEmployee = nullableBooleanAdapter.fromJson(reader)
                10 -> registrationNumber = nullableStringAdapter.fromJson(reader)
                11 -> lastname = nullableStringAdapter.fromJson(reader)
                12 -> mobilePhone = nullableStringAdapter.fromJson(reader)
                13 -> customerPassword = nullableStringAdapter.fromJson(reader)
                14 -> newsLetterSubscribeIsSendSms = nullableBooleanAdapter.fromJson(reader)
                15 -> newsLetterSubscribeIsSubscriber = nullableBooleanAdapter.fromJson(reader)
                16 -> newsLetterSubscribeIsCallSubscriber = nullableBooleanAdapter.fromJson(reader)
                17 -> sn = nullableBooleanAdapter.fromJson(reader)
                18 -> languageId = nullableStringAdapter.fromJson(reader)
                19 -> rn = nullableStringAdapter.fromJson(reader)
                20 -> isLoyalityUser = nullableBooleanAdapter.fromJson(reader)
                21 -> giftClubLoyalityId = nullableIntAdapter.fromJson(reader)
                22 -> giftClubMemberType = nullableStringAdapter.fromJson(reader)
                23 -> isMobilePhoneValidated = nullableBooleanAdapter.fromJson(reader)
                24 -> isEmailValidated = nullableBooleanAdapter.fromJson(reader)
                25 -> gender = nullableStringAdapter.fromJson(reader)
                26 -> userFirstSessionDate = nullableStringAdapter.fromJson(reader)
                27 -> customerReturning = nullableStringAdapter.fromJson(reader)
                28 -> customerTransacted = nullableStringAdapter.fromJson(reader)
                29 -> customerTransactionCount = nullableIntAdapter.fromJson(reader)
                30 -> firstTransactionDate = nullableStringAdapter.fromJson(reader)
                31 -> customerLoginStatus = nullableStringAdapter.fromJson(reader)
                32 -> customerId = nullableStringAdapter.fromJson(reader)
                33 -> notifyPasswordChange = nullableBooleanAdapter.fromJson(reader)
                34 -> createdDateTime = nullableStringAdapter.fromJson(reader)
                35 -> createdUserId = nullableStringAdapter.fromJson(reader)
                36 -> id = nullableStringAdapter.fromJson(reader)
                37 -> isActive = nullableBooleanAdapter.fromJson(reader)
                38 -> isDeleted = nullableBooleanAdapter.fromJson(reader)
                39 -> updatedDateTime = nullableStringAdapter.fromJson(reader)
                40 -> updatedUserId = nullableStringAdapter.fromJson(reader)
                // This value is read as a plain string, so an object or array under this key makes
                // the String adapter throw.
                41 -> stampImagesV2ForUnderPicture = nullableStringAdapter.fromJson(reader)
                42 -> isEmployeeCheck = nullableBooleanAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping only the name would leave the value unread and misalign the next
                    // selectName call, so the value is skipped too.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace that stopped the loop, so the object must end here.
        reader.endObject()
        // Arguments are passed by position, so their order must follow AccountResponseModel's
        // constructor parameters exactly. A swap between two same-typed neighbours, such as
        // firstname and genderId, would still compile but store values in the wrong properties.
        return AccountResponseModel(
            customerBirthDate,
            birthday,
            birthmonth,
            birthyear,
            email,
            firstname,
            genderId,
            iban,
            identityNumber,
            isEmployee,
            registrationNumber,
            lastname,
            mobilePhone,
            customerPassword,
            newsLetterSubscribeIsSendSms,
            newsLetterSubscribeIsSubscriber,
            newsLetterSubscribeIsCallSubscriber,
            sn,
            languageId,
            rn,
            isLoyalityUser,
            giftClubLoyalityId,
            giftClubMemberType,
            isMobilePhoneValidated,
            isEmailValidated,
            gender,
            userFirstSessionDate,
            customerReturning,
            customerTransacted,
            customerTransactionCount,
            firstTransactionDate,
            customerLoginStatus,
            customerId,
            notifyPasswordChange,
            createdDateTime,
            createdUserId,
            id,
            isActive,
            isDeleted,
            updatedDateTime,
            updatedUserId,
            stampImagesV2ForUnderPicture,
            isEmployeeCheck
        )
    }

    /**
     * Writes one object with all 43 keys, in the same order as the options table. A null property
     * still goes through its nullable adapter, and whether its key then appears depends on the
     * writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: AccountResponseModel?) {
        // Rejects a null model instead of writing a JSON null, so a nullable model has to be
        // handled by a null-aware wrapper before it reaches this adapter.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("customerBirthDate")
        nullableStringAdapter.toJson(writer, value_.customerBirthDate)
        // The keys written here are the same strings the options table reads, for example bdd for
        // birthday, so renaming a key means changing both places.
        writer.name("bdd")
        nullableIntAdapter.toJson(writer, value_.birthday)
        writer.name("bdm")
        nullableIntAdapter.toJson(writer, value_.birthmonth)
        writer.name("bdy")
        nullableIntAdapter.toJson(writer, value_.birthyear)
        writer.name("em")
        nullableStringAdapter.toJson(writer, value_.email)
        writer.name("fn")
        nullableStringAdapter.toJson(writer, value_.firstname)
        writer.name("gid")
        nullableStringAdapter.toJson(writer, value_.genderId)
        writer.name("ib")
        nullableStringAdapter.toJson(writer, value_.iban)
        writer.name("in")
        nullableStringAdapter.toJson(writer, value_.identityNumber)
        writer.name("isemp")
        nullableBooleanAdapter.toJson(writer, value_.isEmployee)
        writer.name("empn")
        nullableStringAdapter.toJson(writer, value_.registrationNumber)
        writer.name("ln")
        nullableStringAdapter.toJson(writer, value_.lastname)
        writer.name("mp")
        nullableStringAdapter.toJson(writer, value_.mobilePhone)
        writer.name("customerPassword")
        nullableStringAdapter.toJson(writer, value_.customerPassword)
        writer.name("ss")
        nullableBooleanAdapter.toJson(writer, value_.newsLetterSubscribeIsSendSms)
        writer.name("se")
        nullableBooleanAdapter.toJson(writer, value_.newsLetterSubscribeIsSubscriber)
        writer.name("sc")
        nullableBooleanAdapter.toJson(writer, value_.newsLetterSubscribeIsCallSubscriber)
        writer.name("sn")
        nullableBooleanAdapter.toJson(writer, value_.sn)
        writer.name("clid")
        nullableStringAdapter.toJson(writer, value_.languageId)
        writer.name("rn")
        nullableStringAdapter.toJson(writer, value_.rn)
        writer.name("ilu")
        nullableBooleanAdapter.toJson(writer, value_.isLoyalityUser)
        writer.name("gclid")
        nullableIntAdapter.toJson(writer, value_.giftClubLoyalityId)
        writer.name("cgcetid")
        nullableStringAdapter.toJson(writer, value_.giftClubMemberType)
        writer.name("impv")
        nullableBooleanAdapter.toJson(writer, value_.isMobilePhoneValidated)
        writer.name("iev")
        nullableBooleanAdapter.toJson(writer, value_.isEmailValidated)
        writer.name("cg")
        nullableStringAdapter.toJson(writer, value_.gender)
        writer.name("ufsd")
        nullableStringAdapter.toJson(writer, value_.userFirstSessionDate)
        writer.name("cr")
        nullableStringAdapter.toJson(writer, value_.customerReturning)
        writer.name("ct")
        nullableStringAdapter.toJson(writer, value_.customerTransacted)
        writer.name("ctc")
        nullableIntAdapter.toJson(writer, value_.customerTransactionCount)
        writer.name("cfod")
        nullableStringAdapter.toJson(writer, value_.firstTransactionDate)
        writer.name("cls")
        nullableStringAdapter.toJson(writer, value_.customerLoginStatus)
        writer.name("ci")
        nullableStringAdapter.toJson(writer, value_.customerId)
        writer.name("npc")
        nullableBooleanAdapter.toJson(writer, value_.notifyPasswordChange)
        writer.name("createdDateTime")
        nullableStringAdapter.toJson(writer, value_.createdDateTime)
        writer.name("createdUserId")
        nullableStringAdapter.toJson(writer, value_.createdUserId)
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("isActive")
        nullableBooleanAdapter.toJson(writer, value_.isActive)
        writer.name("isDeleted")
        nullableBooleanAdapter.toJson(writer, value_.isDeleted)
        writer.name("updatedDateTime")
        nullableStringAdapter.toJson(writer, value_.updatedDateTime)
        writer.name("updatedUserId")
        nullableStringAdapter.toJson(writer, value_.updatedUserId)
        writer.name("stampImagesV2ForUnderPicture")
        nullableStringAdapter.toJson(writer, value_.stampImagesV2ForUnderPicture)
        // This is the last key. A new property belongs before endObject, and also at the end of
        // the options table and in the read branches, so that all three stay in step.
        writer.name("isempcheck")
        nullableBooleanAdapter.toJson(writer, value_.isEmployeeCheck)
        // Closes the object that beginObject opened, around the 43 name and value pairs.
        writer.endObject()
    }
}
