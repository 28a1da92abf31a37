/*
 * Reads and writes SendAccountPhoneConfirmationSmsResponseModel with Moshi. fromJson walks the
 * object's keys, keeps only isSMSSend, and records in a bitmask whether it appeared. If the key
 * appeared, the model is built with the plain constructor. If it did not, the model is built with
 * the defaults-aware constructor, which is looked up by reflection once and cached. toJson always
 * writes the single key, even when its value is null.
 */
package com.zenlelor.network.account.responsemodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SendAccountPhoneConfirmationSmsResponseModelJsonAdapter(moshi: Moshi) : JsonAdapter<SendAccountPhoneConfirmationSmsResponseModel>() {
     private val options: JsonReader.Options = JsonReader.Options.of("isSMSSend")
     /**
      * Uses the boxed Boolean type, so a JSON null decodes to Kotlin null.
      */
     private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isSmsSend")
     override fun toString(): String = "GeneratedJsonAdapter(${SendAccountPhoneConfirmationSmsResponseModel::class.java.simpleName})"
    @Volatile
    private var constructorRef: Constructor<SendAccountPhoneConfirmationSmsResponseModel>? = null
    override fun fromJson(reader: JsonReader): SendAccountPhoneConfirmationSmsResponseModel {
        var isSmsSend: Boolean? = null
        // All bits start set. A bit that is still set means that parameter should fall back to its
        // declared default.
        var intermediateMask = -1
        reader.beginObject()
        while(reader.hasNext()) {
             when(reader.selectName(options)) {
                  0 -> {
                      isSmsSend =  nullableBooleanAdapter.fromJson(reader)
                      // clear bit 0: the field was present, so its default is not used
                      intermediateMask = intermediateMask and 1.inv()
                  }
                  -1 -> {
                      // Both the name and the value of an unknown key are consumed so the reader
                      // stays positioned on the next key.
                      reader.skipName()
                      reader.skipValue()
                  }
             }
        }
        reader.endObject()
        // -2 is -1 with bit 0 cleared. For example, {"isSMSSend":true} ends at -2 and uses the
        // direct constructor. An empty object {} stays at -1 and takes the reflective path.
        return if (intermediateMask == -2) {
            SendAccountPhoneConfirmationSmsResponseModel(isSmsSend = isSmsSend)
        } else {
	        // The read is from the @Volatile field, so a constructor cached by another thread is
	        // seen. Two threads racing here would only repeat the lookup.
	        var localConstructor: Constructor<SendAccountPhoneConfirmationSmsResponseModel>? = constructorRef
	        if (localConstructor == null) {
	            // The synthetic constructor takes the field value, the mask as an int, and a
	            // marker argument.
	            localConstructor = SendAccountPhoneConfirmationSmsResponseModel::class.java.getDeclaredConstructor(Boolean::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
	            constructorRef = localConstructor
	        }
	        // The mask tells the constructor which parameters get their defaults. The marker slot
	        // is passed null.
	        localConstructor.newInstance(isSmsSend, intermediateMask, null)
        }
    }
    override fun toJson(writer: JsonWriter, value_: SendAccountPhoneConfirmationSmsResponseModel?) {
	if (value_ == null) {
	    // Null models are rejected, not written as JSON null.
	    throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
	}
        writer.beginObject()
        writer.name("isSMSSend")
        nullableBooleanAdapter.toJson(writer, value_.isSmsSend)
        writer.endObject()
    }
}
