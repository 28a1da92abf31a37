/*
 * Converts HepsiPayCardListResponse to and from JSON with Moshi and hands the list contents to an
 * adapter resolved for List<HepsiPayCard>. fromJson reads "storedCards" and skips every other key.
 * A bit mask records whether that key appeared. If it did, fromJson calls the constructor
 * directly. If it did not, fromJson calls the default-argument constructor through reflection.
 * toJson always writes the single key.
 */
package com.zenlelor.network.savedcards.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class HepsiPayCardListResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<HepsiPayCardListResponse>() {
  /**
   * selectName returns 0 for "storedCards" because that is its index in this table, and returns -1
   * for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("storedCards")

  private val listOfHepsiPayCardAdapter: JsonAdapter<List<HepsiPayCard>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, HepsiPayCard::class.java),
      emptySet(), "storedCards")

  /**
   * This holds the reflected constructor after the first lookup. Volatile lets other threads see
   * it, and if two threads look it up at once, either result may be stored.
   */
  @Volatile
  private var constructorRef: Constructor<HepsiPayCardListResponse>? = null

  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("HepsiPayCardListResponse").append(')') }

  public override fun fromJson(reader: JsonReader): HepsiPayCardListResponse {
    var storedCards: List<HepsiPayCard>? = null
    // Bit 0 stays set while "storedCards" is absent, so the default value is used
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null throws here instead of falling back to the default, because only an absent
          // key leaves the mask bit set.
          storedCards = listOfHepsiPayCardAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("storedCards", "storedCards", reader)
          // Clearing bit 0 turns the mask from -1 into -2, which marks the key as seen.
          mask0 = mask0 and (1 shl 0).inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If the key was present, mask0 is -2, which equals (1 shl 0).inv(), so the direct path runs.
    // If the key was absent, mask0 stays -1 and the reflective path runs.
    if (mask0 == (1 shl 0).inv()) {
      return HepsiPayCardListResponse(storedCards = storedCards as List<HepsiPayCard>)
    } else {
      val localConstructor: Constructor<HepsiPayCardListResponse> = this.constructorRef
          ?: HepsiPayCardListResponse::class.java.getDeclaredConstructor(List::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      // The mask -1 tells the Kotlin default-argument constructor to replace the null storedCards
      // with emptyList(), and the final null fills the marker parameter.
      return localConstructor.newInstance(storedCards, mask0, null)
    }
  }

  public override fun toJson(writer: JsonWriter, `value`: HepsiPayCardListResponse?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("storedCards")
    listOfHepsiPayCardAdapter.toJson(writer, `value`.storedCards)
    writer.endObject()
  }
}
