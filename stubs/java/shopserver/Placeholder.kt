/*
 * Part of the shop server stand-in (see ShopServer): product, banner and flag images are answered
 * with a small solid PNG whose colour follows the image path, so different images look different;
 * a gift club member's in-store code is a QR code PNG, an in-store sale's e-ticket a QR code and a barcode PNG;
 * an order's documents are a one-page PDF of their lines.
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
        val rgb = ((80 + (h and 0x7F)) shl 16) or ((80 + ((h shr 8) and 0x7F)) shl 8) or (80 + ((h shr 16) and 0x7F))
        return png(SIZE, SIZE) { _, _ -> rgb }
    }

    /** A black-on-white PNG of [text] as a QR code, the way in-store scanners read a member's code. */
    fun qr(text: String): ByteArray {
        val matrix = com.google.zxing.qrcode.QRCodeWriter().encode(text, com.google.zxing.BarcodeFormat.QR_CODE, 200, 200)
        return png(matrix.width, matrix.height) { x, y -> if (matrix[x, y]) 0 else 0xFFFFFF }
    }

    /** A black-on-white PNG of [text] as a Code 128 barcode, as a till prints it on a receipt. */
    fun barcode(text: String): ByteArray {
        val matrix = com.google.zxing.oned.Code128Writer().encode(text, com.google.zxing.BarcodeFormat.CODE_128, 300, 80)
        return png(matrix.width, matrix.height) { x, y -> if (matrix[x, y]) 0 else 0xFFFFFF }
    }

    /** A one-page A4 PDF of [lines] in Helvetica, in the Turkish code page (Windows-1254: WinAnsi with ğ, ı, ş, İ, Ğ, Ş). */
    fun pdf(lines: List<String>): ByteArray {
        val text = lines.mapIndexed { i, l ->
            "BT /F1 11 Tf 50 ${790 - 16 * i} Td (${l.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")}) Tj ET"
        }.joinToString("\n")
        val objects = listOf(
            "<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding << /BaseEncoding /WinAnsiEncoding " +
                "/Differences [208 /Gbreve 221 /Idotaccent /Scedilla 240 /gbreve 253 /dotlessi /scedilla] >> >>",
            "<< /Length ${text.length} >>\nstream\n$text\nendstream"
        )
        val out = StringBuilder("%PDF-1.4\n")
        val offsets = objects.mapIndexed { i, o -> out.length.also { out.append("${i + 1} 0 obj\n$o\nendobj\n") } }
        val xref = out.length
        out.append("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
        offsets.forEach { out.append(String.format("%010d 00000 n \n", it)) }
        out.append("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
        return out.toString().toByteArray(charset("windows-1254"))
    }

    private fun png(width: Int, height: Int, rgbAt: (Int, Int) -> Int): ByteArray {
        val raw = ByteArrayOutputStream()
        for (y in 0 until height) {
            raw.write(0)
            for (x in 0 until width) rgbAt(x, y).let { raw.write(it shr 16 and 0xFF); raw.write(it shr 8 and 0xFF); raw.write(it and 0xFF) }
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
        val header = ByteArrayOutputStream().also { DataOutputStream(it).apply { writeInt(width); writeInt(height); write(byteArrayOf(8, 2, 0, 0, 0)) } }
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
