/*
 * Converts RegisterResponse to and from a JSON object with short keys. fromJson stores each
 * recognised value in a local and clears that property's bit in mask0. When the object closes, the
 * mask picks either the plain constructor or a cached reflective defaults constructor. toJson
 * writes all six keys back in the same order.
 */
package com.zenlelor.network.register.responsemodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused", "ClassName", "RedundantSuppression", "DEPRECATION")
class RegisterResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RegisterResponse>() {
  /**
   * The capacity of 38 is exactly the length of the appended text, so the builder never grows.
   */
  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(RegisterResponse)")
  }

  /**
   * Position in this list is the index selectName returns, so it must match the when branches
   * below: "id" is 0 and "igclu" is 5.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "cid", "bd", "email",
      "ce", "igclu")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "id")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isGiftClubUser")

  /**
   * Found once by reflection and then reused; volatile so other threads see the stored reference,
   * and a race only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<RegisterResponse>? = null

  override fun fromJson(reader: JsonReader): RegisterResponse {
    var id: String? = null
    var customerId: String? = null
    var birthday: String? = null
    var email: String? = null
    var customerEmail: String? = null
    var isGiftClubUser: Boolean? = null
    // Starts with every bit set; bit n stands for the n-th constructor parameter and is cleared
    // when its key is read, even if the JSON value is null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          customerId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          birthday = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        3 -> {
          email = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000008.inv()
        }
        4 -> {
          customerEmail = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000010.inv()
        }
        5 -> {
          isGiftClubUser = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000020.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // An unknown key is skipped together with its whole value, so extra fields do not fail
          // the parse.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The low six bits are all cleared only when every key was present. For example, reading only
    // "id" and "email" gives -1 and ~1 and ~8 = 0xfffffff6, which fails this test and takes the
    // reflective path.
    if (mask0 == 0xffffffc0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      return RegisterResponse(
          id = id,
          customerId = customerId,
          birthday = birthday,
          email = email,
          customerEmail = customerEmail,
          isGiftClubUser = isGiftClubUser
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor (invoked if any default initialization is present)
      @Suppress("UNCHECKED_CAST")
      var localConstructor: Constructor<RegisterResponse>? = this.constructorRef
      if (localConstructor == null) {
        localConstructor =
            RegisterResponse::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            Boolean::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = localConstructor
      }
      // Each bit still set in mask0 makes the constructor use that parameter's declared default,
      // which is null for every field here. The final null fills the marker slot.
      return localConstructor!!.newInstance(
          id, // id: String? = null
          customerId, // customerId: String? = null
          birthday, // birthday: String? = null
          email, // email: String? = null
          customerEmail, // customerEmail: String? = null
          isGiftClubUser, // isGiftClubUser: Boolean? = null
          mask0, // mask0
          null
      )
    }
  }

  /**
   * A null value throws instead of being written as JSON null; nullSafe() wraps the adapter for
   * nullable values.
   */
  override fun toJson(writer: JsonWriter, value_: RegisterResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("cid")
    nullableStringAdapter.toJson(writer, value_.customerId)
    writer.name("bd")
    nullableStringAdapter.toJson(writer, value_.birthday)
    writer.name("email")
    nullableStringAdapter.toJson(writer, value_.email)
    writer.name("ce")
    nullableStringAdapter.toJson(writer, value_.customerEmail)
    writer.name("igclu")
    nullableBooleanAdapter.toJson(writer, value_.isGiftClubUser)
    writer.endObject()
  }
}
