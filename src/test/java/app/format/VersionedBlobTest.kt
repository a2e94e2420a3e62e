/*
 * Unit tests for VersionedBlob's byte encoding and its parsing from bytes or a stream, and for
 * looking up KdfParams by numeric id.
 */
package app.format

import org.junit.Assert.*
import org.junit.Test
import java.io.ByteArrayInputStream
import java.io.EOFException

/** VersionedBlob encode and parse, and the parameter sets it reads its blocks by. */
class VersionedBlobTest {
    private val blob = VersionedBlob(7, Header(1, byteArrayOf(0x0A, 0x0B)), KdfParams.LEVEL_5,
        Array(5) { i -> ByteArray(32) { i.toByte() } })

    @Test
    fun encodesVersionHeaderParamsAndBlocks() {
        val encoded = blob.getEncoded()
        // The encoding is a 4-byte version, then the header as a 4-byte field, a 4-byte length 2
        // and its 2 bytes (10 in all), then a 4-byte params id, then five 32-byte blocks: 178
        // bytes.
        assertEquals(4 + 10 + 4 + 5 * 32, encoded.size)
        // The first 18 bytes are version 7, header field 1, length 2, the two header bytes and
        // params id 5, each integer written big-endian.
        assertArrayEquals(byteArrayOf(0, 0, 0, 7, 0, 0, 0, 1, 0, 0, 0, 2, 0x0A, 0x0B, 0, 0, 0, 5), encoded.copyOf(18))
        // Each block is filled with its own index, so the last byte comes from block 4.
        assertEquals(4.toByte(), encoded.last())
    }

    @Test
    fun parsesWhatItEncodes() {
        val encoded = blob.getEncoded()
        assertEquals(blob, VersionedBlob.parse(encoded))
        assertEquals(blob.hashCode(), VersionedBlob.parse(encoded).hashCode())
        assertEquals(blob, VersionedBlob.parse(ByteArrayInputStream(encoded)))
        // A 100-byte prefix runs out of data and throws EOFException instead of returning a
        // partial blob.
        assertThrows(EOFException::class.java) { VersionedBlob.parse(encoded.copyOf(100)) }
        // An input that is neither bytes nor a stream, here a String, is rejected with a message
        // that names it.
        assertEquals("cannot parse x", assertThrows(IllegalArgumentException::class.java) { VersionedBlob.parse("x") }.message)
    }

    @Test
    fun looksUpParameterSetsById() {
        assertEquals(listOf(5, 32), KdfParams.forId(5).run { listOf(saltLength, keyLength) })
        assertEquals(25, KdfParams.forId(9).saltLength)
        assertEquals("2.16.840.1.101.3.4.2.1", KdfParams.forId(5).algorithm.id)
        // An unknown id yields null instead of throwing.
        assertNull(KdfParams.forId(4))
    }
}
