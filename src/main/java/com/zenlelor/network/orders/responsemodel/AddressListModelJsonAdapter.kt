/*
 * Converts AddressListModel to and from JSON. It delegates the list elements to whichever adapter
 * Moshi supplies for AddressMobileModel.
 */
package com.zenlelor.network.orders.responsemodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AddressListModelJsonAdapter(moshi: Moshi) : JsonAdapter<AddressListModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("al")

    private val listOfAddressMobileModelAdapter: JsonAdapter<List<AddressMobileModel>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            AddressMobileModel::class.java), emptySet(), "addressList")

    @Volatile
    private var constructorRef: Constructor<AddressListModel>? = null

    /**
     * 38 is the exact length of the text: 21 characters of prefix, 16 of the type name and the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("AddressListModel").append(')')
    }

    override fun fromJson(reader: JsonReader): AddressListModel {
        var addressList: List<AddressMobileModel>? = null
        // Bit 0 stays set while addressList is unread. A set bit tells Kotlin's default-argument
        // constructor to use that parameter's default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for "al" is rejected here rather than falling back to the empty
                    // default.
                    addressList = listOfAddressMobileModelAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("addressList", "al", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()
        // With "al" present, -1 and 0xfffffffe gives 0xfffffffe, so the plain constructor runs.
        // With "al" missing, mask0 stays -1 and the reflective path below applies listOf().
        return if (mask0 == 0xfffffffe.toInt()) {
            AddressListModel(
                addressList = addressList!!,
            )
        } else {
            val localConstructor: Constructor<AddressListModel> = this.constructorRef ?:
            AddressListModel::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The trailing null fills the constructor-marker parameter.
            localConstructor.newInstance(
                addressList,
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: AddressListModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("al")
        listOfAddressMobileModelAdapter.toJson(writer, value_.addressList)
        writer.endObject()
    }
}
