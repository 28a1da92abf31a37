/*
 * Reads and writes AuthResponse as a JSON object without reflection. fromJson walks the object's
 * keys and matches each against the options table by index. It decodes the value with one of three
 * shared nullable adapters and then builds AuthResponse from the collected locals. toJson does the
 * reverse, writing keys in a fixed order. The options list, the when branches and the toJson key
 * names must stay in step with the @Json names on AuthResponse.
 */
package com.zenlelor.network.login.responsemodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class AuthResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AuthResponse>() {
  /**
   * selectName returns the position in this list, so access_token is 0 and isGiftClubUser is 14;
   * inserting a key here shifts every later branch in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("access_token", "token_type",
      "expires_in", "refresh_token", "id", "name", "email", "GiftClubTypeId", "birthdate",
      "phone", ".issued", ".expires", "error", "error_description", "isGiftClubUser")

  /**
   * Shared by all eleven String properties, not just accessToken.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "accessToken")

  /**
   * The boxed java.lang.Long type lets a JSON null decode to null; this one adapter serves
   * expiresIn, issued and expires.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "expiresIn")

  /**
   * Boxed Boolean for the same reason, so a null or absent isGiftClubUser stays null instead of
   * becoming false.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isGiftClubUser")

  /**
   * 34 is the exact length of the result: 21 characters for "GeneratedJsonAdapter(", 12 for
   * "AuthResponse" and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("AuthResponse").append(')')
  }

  public override fun fromJson(reader: JsonReader): AuthResponse {
    // Every local starts as null, so a key missing from the JSON leaves that property null; no key
    // is required and nothing is validated.
    var accessToken: String? = null
    var tokenType: String? = null
    var expiresIn: Long? = null
    var refreshToken: String? = null
    var id: String? = null
    var name: String? = null
    var email: String? = null
    var giftClubTypeId: String? = null
    var birthdate: String? = null
    var phone: String? = null
    var issued: Long? = null
    var expires: Long? = null
    var error: String? = null
    var errorDescription: String? = null
    var isGiftClubUser: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // If a key appears twice in the object, its value is decoded again and the later value
      // overwrites the earlier one.
      when (reader.selectName(options)) {
        0 -> accessToken = nullableStringAdapter.fromJson(reader)
        1 -> tokenType = nullableStringAdapter.fromJson(reader)
        2 -> expiresIn = nullableLongAdapter.fromJson(reader)
        3 -> refreshToken = nullableStringAdapter.fromJson(reader)
        4 -> id = nullableStringAdapter.fromJson(reader)
        5 -> name = nullableStringAdapter.fromJson(reader)
        6 -> email = nullableStringAdapter.fromJson(reader)
        7 -> giftClubTypeId = nullableStringAdapter.fromJson(reader)
        8 -> birthdate = nullableStringAdapter.fromJson(reader)
        9 -> phone = nullableStringAdapter.fromJson(reader)
        10 -> issued = nullableLongAdapter.fromJson(reader)
        11 -> expires = nullableLongAdapter.fromJson(reader)
        12 -> error = nullableStringAdapter.fromJson(reader)
        13 -> errorDescription = nullableStringAdapter.fromJson(reader)
        14 -> isGiftClubUser = nullableBooleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value must be consumed as well, or the next hasNext/selectName would read it in
          // place of a key.
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace so the reader sits after this object for whatever parser encloses
    // it.
    reader.endObject()
    return AuthResponse(
        accessToken = accessToken,
        tokenType = tokenType,
        expiresIn = expiresIn,
        refreshToken = refreshToken,
        id = id,
        name = name,
        email = email,
        giftClubTypeId = giftClubTypeId,
        birthdate = birthdate,
        phone = phone,
        issued = issued,
        expires = expires,
        error = error,
        errorDescription = errorDescription,
        isGiftClubUser = isGiftClubUser
    )
  }

  public override fun toJson(writer: JsonWriter, value_: AuthResponse?) {
      // A null AuthResponse is rejected rather than written; callers that need nulls wrap this
      // adapter with nullSafe, as the message says.
      if (value_ == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      // All fifteen keys are written in options order; a null property still has its name written,
      // and Moshi's writer drops that name/null pair unless serializeNulls is enabled.
      writer.beginObject()
      writer.name("access_token")
      nullableStringAdapter.toJson(writer, value_.accessToken)
      writer.name("token_type")
      nullableStringAdapter.toJson(writer, value_.tokenType)
      writer.name("expires_in")
      nullableLongAdapter.toJson(writer, value_.expiresIn)
      writer.name("refresh_token")
      nullableStringAdapter.toJson(writer, value_.refreshToken)
      writer.name("id")
      nullableStringAdapter.toJson(writer, value_.id)
      writer.name("name")
      nullableStringAdapter.toJson(writer, value_.name)
      writer.name("email")
      nullableStringAdapter.toJson(writer, value_.email)
      writer.name("GiftClubTypeId")
      nullableStringAdapter.toJson(writer, value_.giftClubTypeId)
      writer.name("birthdate")
      nullableStringAdapter.toJson(writer, value_.birthdate)
      writer.name("phone")
      nullableStringAdapter.toJson(writer, value_.phone)
      writer.name(".issued")
      nullableLongAdapter.toJson(writer, value_.issued)
      writer.name(".expires")
      nullableLongAdapter.toJson(writer, value_.expires)
      writer.name("error")
      nullableStringAdapter.toJson(writer, value_.error)
      writer.name("error_description")
      nullableStringAdapter.toJson(writer, value_.errorDescription)
      writer.name("isGiftClubUser")
      nullableBooleanAdapter.toJson(writer, value_.isGiftClubUser)
      writer.endObject()
  }
}
