/*
 * Converts CustomerAddressListModel to and from JSON with Moshi, mapping the short keys "lsa",
 * "lba" and "al" to its three properties. fromJson reads keys in any order and records which ones
 * appeared in a bit mask. It then calls the primary constructor, or, when a key was missing, a
 * reflectively found defaults constructor that fills the gaps. Both string properties share one
 * string adapter, and the found constructor is cached for later calls.
 */
package com.zenlelor.network.address.responsemodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CustomerAddressListModelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CustomerAddressListModel>() {
  /**
   * Order matters here: selectName returns 0, 1 or 2 by position, and the when in fromJson maps
   * that index to a property.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("lsa", "lba", "al")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "lastShippingAddress")

  private val listOfCustomerAddressMobileModelAdapter:
      JsonAdapter<List<CustomerAddressMobileModel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      CustomerAddressMobileModel::class.java), emptySet(), "addressList")

  @Volatile
  private var constructorRef: Constructor<CustomerAddressListModel>? = null

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("CustomerAddressListModel").append(')') }

  override fun fromJson(reader: JsonReader): CustomerAddressListModel {
    var lastShippingAddress: String? = null
    var lastBillingAddress: String? = null
    var addressList: List<CustomerAddressMobileModel>? = null
    // All bits start set, and each key seen clears its own bit (lsa 1, lba 2, al 4), so a bit
    // still set marks a missing key.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          lastShippingAddress = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          lastBillingAddress = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          // A missing "al" leaves the list null and falls back to the default, but an explicit
          // JSON null throws.
          addressList = listOfCustomerAddressMobileModelAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("addressList", "al", reader)
          mask0 = mask0 and 4.inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // With all three keys read, -1 with bits 1, 2 and 4 cleared is -8, which equals 7.inv().
    reader.endObject()
    // Every property was present: call the primary constructor directly
    if (mask0 == 7.inv()) {
      return CustomerAddressListModel(
        lastShippingAddress,
        lastBillingAddress,
        addressList as List<CustomerAddressMobileModel>
      )
    }

    val localConstructor: Constructor<CustomerAddressListModel> = this.constructorRef ?:
        CustomerAddressListModel::class.java.getDeclaredConstructor(String::class.java,
        String::class.java, List::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The mask's remaining set bits tell the constructor which parameters take their defaults, and
    // the trailing null fills the marker slot.
    return localConstructor.newInstance(
        lastShippingAddress,
        lastBillingAddress,
        addressList,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: CustomerAddressListModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("lsa")
    nullableStringAdapter.toJson(writer, value.lastShippingAddress)
    writer.name("lba")
    nullableStringAdapter.toJson(writer, value.lastBillingAddress)
    writer.name("al")
    listOfCustomerAddressMobileModelAdapter.toJson(writer, value.addressList)
    writer.endObject()
  }
}
