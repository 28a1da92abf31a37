/*
 * Reads and writes CustomerAddressListModel as JSON for Moshi, using the short keys lsa, lba and
 * al. fromJson reads the two nullable strings and the address list. mask0 records only whether al
 * was seen, because addressList is the one property with a default, and that mask chooses between
 * the direct constructor and the cached defaults constructor. toJson writes all three keys in
 * order.
 */
package com.zenlelor.network.checkout.responseModel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class CustomerAddressListModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CustomerAddressListModel>() {
  /**
   * selectName returns 0, 1 and 2 for lsa, lba and al, in that order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("lsa", "lba", "al")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "lastShippingAddress")

  /**
   * The adapter is built from a parameterized type, because a plain List class would lose the
   * CustomerAddressMobileModel element type.
   */
  private val listOfNullableCustomerAddressMobileModelAdapter:
      JsonAdapter<List<CustomerAddressMobileModel?>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      CustomerAddressMobileModel::class.java), emptySet(), "addressList")

  @Volatile
  private var constructorRef: Constructor<CustomerAddressListModel>? = null

  /**
   * 46 is the length of GeneratedJsonAdapter(CustomerAddressListModel): 21 plus 24 plus 1.
   */
  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("CustomerAddressListModel").append(')') }

  override fun fromJson(reader: JsonReader): CustomerAddressListModel {
    var lastShippingAddress: String? = null
    var lastBillingAddress: String? = null
    var addressList: List<CustomerAddressMobileModel?>? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A missing or null lsa or lba stays null; these have no default, so they never touch
        // mask0.
        0 -> lastShippingAddress = nullableStringAdapter.fromJson(reader)
        1 -> lastBillingAddress = nullableStringAdapter.fromJson(reader)
        2 -> {
          // An explicit null for al raises an error that names both the property and the JSON key,
          // instead of falling back to the empty-list default.
          addressList = listOfNullableCustomerAddressMobileModelAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("addressList", "al", reader)
          // This is either the first occurrence of the property with this name or
          // one of the next occurrences. In both cases we should reset the bits
          mask0 = 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffb is -5, which has every bit set except value 4. mask0 reaches it only after a
    // non-null list is assigned, so the !! below cannot fail.
    if (mask0 == 0xfffffffb.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return CustomerAddressListModel(
          lastShippingAddress = lastShippingAddress,
          lastBillingAddress = lastBillingAddress,
          addressList = addressList!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor (reused for performance)
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<CustomerAddressListModel> = this.constructorRef ?:
          CustomerAddressListModel::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
      // This branch runs when al was absent: mask0 stays -1, and its set bit 4 makes the
      // constructor use the empty-list default for addressList.
      return localConstructor.newInstance(
          lastShippingAddress,
          lastBillingAddress,
          addressList,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: CustomerAddressListModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("lsa")
    nullableStringAdapter.toJson(writer, value_.lastShippingAddress)
    writer.name("lba")
    nullableStringAdapter.toJson(writer, value_.lastBillingAddress)
    writer.name("al")
    listOfNullableCustomerAddressMobileModelAdapter.toJson(writer, value_.addressList)
    writer.endObject()
  }
}
