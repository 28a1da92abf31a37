/*
 * Converts TrackingValue to and from JSON objects for Moshi. Reading matches names against a fixed
 * options table, hands each value to a shared string adapter or a TrackingException adapter, and
 * keeps an int mask recording whether customerId appeared. When customerId is absent, the object
 * is built through Kotlin's default-argument constructor, which is found by reflection once and
 * cached in constructorRef. Writing emits all six properties in a fixed order and rejects a null
 * root value.
 */
package com.zenlelor.tracking.requestModel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * [JsonAdapter] de la clase [TrackingValue].
 */
internal class TrackingValueJsonAdapter(moshi: Moshi) : JsonAdapter<TrackingValue>() {
    @Volatile
    private var constructorRef: Constructor<TrackingValue>? = null

    /**
     * Descripción de los nombres de las propiedades que se esperan en el JSON.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "deviceId",
        "email",
        "sessionId",
        "giftClubId",
        "customerId",
        "exception",
    )

    /**
     * Adaptadores específicos para cada tipo de dato:
     * - [nullableStringAdapter]: Para los campos que pueden ser texto o estar vacíos (null).
     * - [nullableTrackingExceptionAdapter]: Para el campo 'exception' que tiene su propia estructura.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "deviceId")
    /**
     * The third argument to moshi.adapter only names a field for error messages, so the single
     * string adapter above serves all five string properties.
     */
    private val nullableTrackingExceptionAdapter: JsonAdapter<TrackingException?> = moshi.adapter(TrackingException::class.java, emptySet(), "exception")

    override fun toString(): String = "GeneratedJsonAdapter(TrackingValue)"

    /**
     * Se encarga de convertir un JSON recibido en un objeto [TrackingValue].
     */
    @Suppress("DEPRECATION")
    override fun fromJson(reader: JsonReader): TrackingValue {
        // Variables para guardar temporalmente los valores mientras se lee el JSON.
        var deviceId: String? = null
        var email: String? = null
        var sessionId: String? = null
        var giftClubId: String? = null
        var customerId: String? = null
        var exception: TrackingException? = null
        // Starting at all ones (-1) flags every parameter as defaulted. Bit 4 (0x10) is
        // customerId's position as the fifth parameter, and it is the only bit the code ever
        // clears.
        var mask0 = -1
        reader.beginObject()
        // Recorre cada parte del JSON para encontrar la información.
        while (reader.hasNext()) {
            // selectName returns the name's index in options, so the list order must match these
            // branches. An unknown name yields -1 and is not consumed.
            when (reader.selectName(options)) {
                0 -> {
                    // Si encuentra el campo 'deviceId', lo guarda.
                    deviceId = nullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    // Si encuentra el campo 'email', lo guarda.
                    email = nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    // Si encuentra el campo 'sessionId', lo guarda.
                    sessionId = nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    // Si encuentra el campo 'giftClubId', lo guarda.
                    giftClubId = nullableStringAdapter.fromJson(reader)
                }
                4 -> {
                    // 'customerId' tiene valor por defecto, así que se lee y se marca en la máscara.
                    customerId = nullableStringAdapter.fromJson(reader)
                    // Ajusta el 'mask0' para indicar que ya se procesó este campo.
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    // Si encuentra el campo 'exception', usa el adaptador adecuado para leerlo.
                    exception = nullableTrackingExceptionAdapter.fromJson(reader)
                }
                -1 -> {
                    // Si hay un campo en el JSON que no reconocemos, lo ignoramos para que no genere errores.
                    reader.skipName()
                    // skipName had to run first because selectName leaves an unmatched name in
                    // place. skipValue then skips any nested object or array, leaving the reader
                    // on the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Equality holds only when bit 4 was cleared, so a customerId that was present but
        // explicitly null still takes this direct branch.
        return if (mask0 == 0xffffffef.toInt()) {
            // Si se leyó 'customerId', crea el objeto directamente.
            TrackingValue(
                deviceId = deviceId,
                email = email,
                sessionId = sessionId,
                giftClubId = giftClubId,
                customerId = customerId,
                exception = exception,
            )
        } else {
            // Si no se leyó 'customerId', usa el constructor sintético con la máscara para aplicar su valor por defecto.
            val localConstructor: Constructor<TrackingValue> = this.constructorRef ?: TrackingValue::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, TrackingException::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The trailing mask and null marker fill the extra parameters Kotlin adds to the
            // default-argument constructor. Because bit 4 is set here, the constructor substitutes
            // customerId's default.
            localConstructor.newInstance(
                deviceId,
                email,
                sessionId,
                giftClubId,
                customerId,
                exception,
                mask0,
                null,
            )
        }
    }

    /**
     * Se encarga de convertir un objeto [TrackingValue] en un texto JSON.
     */
    @Suppress("DEPRECATION")
    override fun toJson(writer: JsonWriter, value_: TrackingValue?) {
        // Si el objeto que se quiere convertir a JSON es nulo, se genera un error controlado.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Whether null properties appear in the output depends on the writer's serializeNulls
        // setting, so a null customerId may be omitted entirely.
        writer.beginObject()
        // Escribe cada propiedad del objeto en el JSON.
        writer.name("deviceId")
        nullableStringAdapter.toJson(writer, value_.deviceId)
        writer.name("email")
        nullableStringAdapter.toJson(writer, value_.email)
        writer.name("sessionId")
        nullableStringAdapter.toJson(writer, value_.sessionId)
        writer.name("giftClubId")
        nullableStringAdapter.toJson(writer, value_.giftClubId)
        writer.name("customerId")
        nullableStringAdapter.toJson(writer, value_.customerId)
        writer.name("exception")
        nullableTrackingExceptionAdapter.toJson(writer, value_.exception)
        writer.endObject()
    }
}
