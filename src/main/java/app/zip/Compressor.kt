/*
 * Deflates a message buffer in place with a raw, headerless Deflater. One compression context is
 * reused across calls unless noContextTakeover resets it for each message. compress consumes msg
 * into the internal buffer, flushes, trims or terminates the block, then moves the result back
 * into msg.
 */
package app.zip

import okio.Buffer
import okio.ByteString
import okio.DeflaterSink
import java.io.Closeable
import java.util.zip.Deflater

class Compressor(private val noContextTakeover: Boolean) : Closeable {

    private val buffer: Buffer = Buffer()
    private val deflater: Deflater = Deflater(-1, true)
    private val deflaterSink: DeflaterSink = DeflaterSink(buffer, deflater)

    fun compress(msg: Buffer) {
        // The internal buffer must be empty on entry; each call drains it fully into msg at the
        // end.
        require(buffer.size == 0L)

        if (noContextTakeover) {
            deflater.reset()
        }

        deflaterSink.write(msg, msg.size)
        deflaterSink.flush()

        // Drop the 4-byte flush trailer, or terminate with an empty block byte otherwise
        if (endsWith(buffer, SyncFlush.bytes())) {
            val start = buffer.size - 4
            buffer.readAndWriteUnsafe().use { cursor ->
                cursor.resizeBuffer(start)
            }
        } else {
            buffer.writeByte(0)
        }

        msg.write(buffer, buffer.size)
    }

    private fun endsWith(buffer: Buffer, suffix: ByteString): Boolean {
        val start = buffer.size - suffix.size
        return buffer.rangeEquals(start, suffix)
    }

    override fun close() {
        deflaterSink.close()
    }
}
