/*
 * Part of the shop server stand-in (see ShopServer): product, banner and flag images are answered
 * with a small solid PNG whose colour follows the image path, so different images look different.
 */
package shopserver

import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.util.zip.CRC32
import java.util.zip.Deflater

object Placeholder {
    private const val SIZE = 32

    fun png(path: String): ByteArray {
        val h = path.hashCode()
        val r = 80 + (h and 0x7F)
        val g = 80 + ((h shr 8) and 0x7F)
        val b = 80 + ((h shr 16) and 0x7F)
        val raw = ByteArrayOutputStream()
        repeat(SIZE) {
            raw.write(0)
            repeat(SIZE) { raw.write(r); raw.write(g); raw.write(b) }
        }
        val deflater = Deflater()
        deflater.setInput(raw.toByteArray())
        deflater.finish()
        val compressed = ByteArrayOutputStream()
        val buf = ByteArray(4096)
        while (!deflater.finished()) compressed.write(buf, 0, deflater.deflate(buf))
        val out = ByteArrayOutputStream()
        val data = DataOutputStream(out)
        data.write(byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte(), 13, 10, 26, 10))
        val header = ByteArrayOutputStream().also { DataOutputStream(it).apply { writeInt(SIZE); writeInt(SIZE); write(byteArrayOf(8, 2, 0, 0, 0)) } }
        chunk(data, "IHDR", header.toByteArray())
        chunk(data, "IDAT", compressed.toByteArray())
        chunk(data, "IEND", ByteArray(0))
        return out.toByteArray()
    }

    private fun chunk(out: DataOutputStream, type: String, body: ByteArray) {
        out.writeInt(body.size)
        val typeBytes = type.toByteArray(Charsets.US_ASCII)
        out.write(typeBytes)
        out.write(body)
        val crc = CRC32()
        crc.update(typeBytes)
        crc.update(body)
        out.writeInt(crc.value.toInt())
    }
}
