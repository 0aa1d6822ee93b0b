/*
 * Checks WordEncoder's edge marks on a bit matrix, its Reed-Solomon padding and check words for
 * each supported word size, and its bit stuffing. bits() and text() turn strings of 0s and 1s into
 * a BitArray and back; BitRunSegmentTest uses text() too.
 */
package norrivo

import com.google.zxing.common.BitArray
import com.google.zxing.common.BitMatrix
import com.google.zxing.common.reedsolomon.GenericGF
import com.google.zxing.common.reedsolomon.ReedSolomonDecoder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertArrayEquals
import org.junit.Test
import kotlin.math.abs
import kotlin.math.max

/**
 * Spaces only group the digits and are skipped.
 */
fun bits(s: String) = BitArray().apply { s.filter { it != ' ' }.forEach { appendBit(it == '1') } }
fun BitArray.text() = (0 until size).joinToString("") { if (get(it)) "1" else "0" }

class WordEncoderTest {
    @Test
    fun markEdgesDrawsRingsAtEvenDistancesAndCornerMarks() {
        val matrix = BitMatrix(15)
        WordEncoder.markEdges(matrix, 7, 5)
        // With centre 7 and 5, these marks sit at 7 - 5 = 2 and 7 + 5 = 12, just outside the
        // outermost ring at distance 4.
        val corners = setOf(2 to 2, 3 to 2, 2 to 3, 12 to 2, 12 to 3, 12 to 11)
        for (x in 0 until 15) for (y in 0 until 15) {
            val d = max(abs(x - 7), abs(y - 7))
            assertEquals("($x,$y)", d in setOf(0, 2, 4) || (x to y) in corners, matrix.get(x, y))
        }
    }

    @Test
    fun reedSolomonPadsToTotalBitsWithCheckWordsThatDecode() {
        val fields = mapOf(4 to GenericGF.AZTEC_PARAM, 6 to GenericGF.AZTEC_DATA_6, 8 to GenericGF.AZTEC_DATA_8,
            10 to GenericGF.AZTEC_DATA_10, 12 to GenericGF.AZTEC_DATA_12)
        for ((size, field) in fields) {
            val data = intArrayOf(5, 3, 9, 1, 6)
            val input = BitArray().apply { data.forEach { appendBits(it, size) }; appendBits(1, 2) }
            // For size 4 the output is 12 * 4 + 3 = 51 bits: three leading zeros, then twelve
            // 4-bit words.
            val out = WordEncoder.applyReedSolomon(input, 12 * size + 3, size)
            assertEquals(12 * size + 3, out.size)
            // Reads the twelve words after the three leading bits, most significant bit first.
            val words = IntArray(12) { w -> (0 until size).fold(0) { v, j -> v * 2 + if (out.get(3 + w * size + j)) 1 else 0 } }
            assertEquals("000", out.text().take(3))
            assertArrayEquals(data, words.copyOf(5))
            val decoder = ReedSolomonDecoder(field)
            val checked = words.copyOf()
            // Decoding with 7 check words leaves the block unchanged, so the check words match the
            // data.
            decoder.decode(checked, 7)
            assertArrayEquals(words, checked)
            checked[2] = checked[2] xor 1
            // One flipped bit counts as one corrected error and restores every word.
            assertEquals(1, decoder.decodeWithECCount(checked, 7))
            assertArrayEquals(words, checked)
        }
        try {
            WordEncoder.applyReedSolomon(bits("1010"), 14, 7)
            throw AssertionError("no exception")
        } catch (e: IllegalArgumentException) {
            assertEquals("Unsupported word size 7", e.message)
        }
    }

    @Test
    fun stuffBitsForcesLowBitOfUniformWordsAndShiftsTheNext() {
        // 1111 becomes 1110 and the next word starts at its last bit; 0001 (from 0000 + next bit)
        // stays 0001 with no input bit used for it; missing bits at the end count as ones.
        assertEquals("0101 1110 1010 0001 1110".replace(" ", ""),
            WordEncoder.stuffBits(bits("0101 1111 0100 0011"), 4).text())
        // No word here is all zeros or all ones, so nothing changes.
        assertEquals("101010010101", WordEncoder.stuffBits(bits("101010 010101"), 6).text())
    }
}
