/*
 * Converts between an order-detail address in JSON, keyed in snake_case from first_name to
 * address_text, and NewPasOrderDetailResponse.IngAddress, whose ten properties are all String?.
 * fromJson reads keys in any order into locals and records in a bit mask which keys appeared. If
 * all ten appeared it uses the plain constructor; otherwise it uses a defaults-filling
 * constructor. toJson writes the same ten keys back in a fixed order. The only state kept between
 * calls is the cached reflective constructor.
 */
package com.zenlelor.network.guestorder.responsemodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NewPasOrderDetailResponse_IngAddressJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<NewPasOrderDetailResponse.IngAddress>() {
  /**
   * selectName returns a key's index in this list, so this order must match the when branches in
   * fromJson and the bit each one clears: index 0 clears bit 1 and index 9 clears bit 0x200.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("first_name",
      "last_name", "phone", "mobile_phone", "country_code", "town", "city", "district",
      "district_code", "address_text")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "firstName")

  /**
   * Holds the defaults-filling constructor after its first reflective lookup. Two threads racing
   * here each look it up and store an equivalent result.
   */
  @Volatile
  private var constructorRef: Constructor<NewPasOrderDetailResponse.IngAddress>? = null

  /**
   * 58 is the exact length of the text: a 21-character prefix, the 36-character type name and the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(58) {
      append("GeneratedJsonAdapter(").append("NewPasOrderDetailResponse.IngAddress").append(')')
    }

  override fun fromJson(reader: JsonReader): NewPasOrderDetailResponse.IngAddress {
    var firstName: String? = null
    var lastName: String? = null
    var phone: String? = null
    var mobilePhone: String? = null
    var countryCode: String? = null
    var town: String? = null
    var city: String? = null
    var district: String? = null
    var districtCode: String? = null
    var addressText: String? = null
    // All bits start set, and each key that is read clears its own bit. A key given as JSON null
    // still clears its bit, so that property gets null rather than its default. A repeated key is
    // read again, and the last value wins.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          firstName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          lastName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          phone = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          mobilePhone = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 8.inv()
        }
        4 -> {
          countryCode = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          town = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          city = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          district = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x80.inv()
        }
        8 -> {
          districtCode = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x100.inv()
        }
        9 -> {
          addressText = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x200.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -1024 is -1 with its low ten bits cleared, which means every key was present. Example: only
    // first_name and phone give -1 and not 1 and not 4 = -6, so the else branch runs.
    if (mask0 == -1024) {
      return NewPasOrderDetailResponse.IngAddress(
        firstName = firstName,
        lastName = lastName,
        phone = phone,
        mobilePhone = mobilePhone,
        countryCode = countryCode,
        town = town,
        city = city,
        district = district,
        districtCode = districtCode,
        addressText = addressText,
      )
    } else {
      // Kotlin's defaults-filling constructor takes the ten values, the Int mask and a marker. For
      // each set bit it ignores the passed null and uses that property's declared default.
      val localConstructor: Constructor<NewPasOrderDetailResponse.IngAddress> =
          this.constructorRef ?:
              NewPasOrderDetailResponse.IngAddress::class.java.getDeclaredConstructor(String::class.java,
              String::class.java, String::class.java, String::class.java, String::class.java,
              String::class.java, String::class.java, String::class.java, String::class.java,
              String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it
            }
      return localConstructor.newInstance(
          firstName,
          lastName,
          phone,
          mobilePhone,
          countryCode,
          town,
          city,
          district,
          districtCode,
          addressText,
          mask0,
          null
      )
    }
  }

  /**
   * A null object throws. Every key is written each time, and whether null properties appear in
   * the output depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: NewPasOrderDetailResponse.IngAddress?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("first_name")
    nullableStringAdapter.toJson(writer, value_.firstName)
    writer.name("last_name")
    nullableStringAdapter.toJson(writer, value_.lastName)
    writer.name("phone")
    nullableStringAdapter.toJson(writer, value_.phone)
    writer.name("mobile_phone")
    nullableStringAdapter.toJson(writer, value_.mobilePhone)
    writer.name("country_code")
    nullableStringAdapter.toJson(writer, value_.countryCode)
    writer.name("town")
    nullableStringAdapter.toJson(writer, value_.town)
    writer.name("city")
    nullableStringAdapter.toJson(writer, value_.city)
    writer.name("district")
    nullableStringAdapter.toJson(writer, value_.district)
    writer.name("district_code")
    nullableStringAdapter.toJson(writer, value_.districtCode)
    writer.name("address_text")
    nullableStringAdapter.toJson(writer, value_.addressText)
    writer.endObject()
  }
}
