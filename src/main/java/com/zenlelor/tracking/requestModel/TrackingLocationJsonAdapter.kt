/*
 * Converts TrackingLocation to and from JSON for Moshi, using lowercase keys. fromJson walks the
 * object once, matching each key against the options table by index and reading its value through
 * one shared nullable string adapter. toJson writes all seven keys in a fixed order. Both methods
 * expect the reader or writer to be at the start of an object.
 */
package com.zenlelor.tracking.requestModel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TrackingLocationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TrackingLocation>() {
    /**
     * The index order here fixes the when branches in fromJson: 0 is host and 6 is protocol, so a
     * new key needs its own branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("host", "hostname", "href",
        "origin", "pathname", "port", "protocol")

    /**
     * One adapter serves all seven fields, and it yields null for a JSON null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "host")

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("TrackingLocation").append(')')
    }

    override fun fromJson(reader: JsonReader): TrackingLocation {
        reader.beginObject()
        var host: String? = null
        var hostname: String? = null
        var href: String? = null
        var origin: String? = null
        var pathName: String? = null
        var port: String? = null
        var protocol: String? = null
        // Keys are matched exactly; an unlisted key returns -1, and its name and value are
        // skipped, so unknown keys never fail the parse. A key that never appears leaves its field
        // null.
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 ->
                    host = this.nullableStringAdapter.fromJson(reader)
                1 ->
                    hostname = this.nullableStringAdapter.fromJson(reader)
                2 ->
                    href = this.nullableStringAdapter.fromJson(reader)
                3 ->
                    origin = this.nullableStringAdapter.fromJson(reader)
                4 ->
                    pathName = this.nullableStringAdapter.fromJson(reader)
                5 ->
                    port = this.nullableStringAdapter.fromJson(reader)
                6 ->
                    protocol = this.nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return TrackingLocation(
            host = host,
            hostname = hostname,
            href = href,
            origin = origin,
            pathname = pathName,
            port = port,
            protocol = protocol
        )
    }

    override fun toJson(writer: JsonWriter, value_: TrackingLocation?) {
        // A null value throws instead of being written as JSON null; wrapping the adapter with
        // nullSafe() covers that case.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as the options table.
        writer.beginObject()
        writer.name("host")
        this.nullableStringAdapter.toJson(writer, value_.host)
        writer.name("hostname")
        this.nullableStringAdapter.toJson(writer, value_.hostname)
        writer.name("href")
        this.nullableStringAdapter.toJson(writer, value_.href)
        writer.name("origin")
        this.nullableStringAdapter.toJson(writer, value_.origin)
        writer.name("pathname")
        this.nullableStringAdapter.toJson(writer, value_.pathname)
        writer.name("port")
        this.nullableStringAdapter.toJson(writer, value_.port)
        writer.name("protocol")
        this.nullableStringAdapter.toJson(writer, value_.protocol)
        writer.endObject()
    }
}
