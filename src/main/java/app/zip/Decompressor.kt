/*
 * Works as the inverse of Compressor: it inflates msg in place with a raw Inflater. The dictionary
 * is kept between calls unless noContextTakeover resets it.
 */
package app.zip

import okio.Buffer
import okio.InflaterSource
import java.io.Closeable
import java.util.zip.Inflater

class Decompressor(private val noContextTakeover: Boolean) : Closeable {

    private val buffer: Buffer = Buffer()
    private val inflater: Inflater = Inflater(true)
    private val inflaterSource: InflaterSource = InflaterSource(buffer, inflater)

    fun decompress(msg: Buffer) {
        require(buffer.size == 0L)

        if (noContextTakeover) {
            inflater.reset()
        }

        buffer.writeAll(msg)
        // Re-append the 00 00 FF FF trailer that the sender stripped
        buffer.writeInt(65535)

        // The loop target is the inflater's total input count plus everything queued now, trailer
        // included, so reading stops once this whole message has been consumed.
        val expectedBytesRead = inflater.bytesRead + buffer.size
        do {
            inflaterSource.readOrInflate(msg, Long.MAX_VALUE)
        } while (inflater.bytesRead < expectedBytesRead)
    }

    override fun close() {
        inflaterSource.close()
    }
}
