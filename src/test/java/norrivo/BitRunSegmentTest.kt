/*
 * Checks the bits BitRunSegment writes for a run of bytes starting at index 3 of a fixed 80-byte
 * array, and its toString text; expected() builds the same bits from header fields and the raw
 * bytes.
 */
package norrivo

import com.google.zxing.common.BitArray
import org.junit.Assert.assertEquals
import org.junit.Test

class BitRunSegmentTest {
    private val data = ByteArray(80) { (it * 7).toByte() }

    private fun run(length: Int) = BitArray().also { BitRunSegment(null, 3, length, 0).write(it, data) }

    /** Header fields (value, bit count) followed by the bytes from 3 on, split at [split]. */
    private fun expected(length: Int, head: List<Pair<Int, Int>>, split: Int = length, tail: List<Pair<Int, Int>> = emptyList()) =
        BitArray().apply {
            head.forEach { (v, n) -> appendBits(v, n) }
            for (i in 0 until length) {
                if (i == split) tail.forEach { (v, n) -> appendBits(v, n) }
                appendBits(data[3 + i].toInt(), 8)
            }
        }

    @Test
    fun byteRunWritesShortAndLongLengthHeaders() {
        assertEquals(expected(20, listOf(31 to 5, 20 to 5)).text(), run(20).text())
        // A run of 40 is written as 31 bytes and then the other 9, each after its own pair of
        // five-bit fields.
        assertEquals(expected(40, listOf(31 to 5, 31 to 5), 31, listOf(31 to 5, 9 to 5)).text(), run(40).text())
        // For 70, a single header holds 31 in five bits and then 70 - 31 = 39 in sixteen bits.
        assertEquals(expected(70, listOf(31 to 5, 39 to 16)).text(), run(70).text())
        assertEquals("<3::22>", BitRunSegment(null, 3, 20, 0).toString())
    }

    @Test
    fun otherModesWriteLowLengthBitsOfOffset() {
        val out = BitArray().also { BitRunSegment(null, 0b1110110, 5, 2).write(it, data) }
        // With 5 as the length, the output is the low five bits of 0b1110110, which are 10110.
        assertEquals("10110", out.text())
        // 3 written in five bits gives 00011.
        assertEquals("<00011>", BitRunSegment(null, 3, 5, 1).toString())
    }
}
