package norrivo;

import com.google.zxing.common.BitArray;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.reedsolomon.GenericGF;
import com.google.zxing.common.reedsolomon.ReedSolomonEncoder;

public final class WordEncoder {

    /**
     * Every entry is one of the word sizes applyReedSolomon accepts: 4, 6, 8, 10 or 12.
     */
    public static final int[] wordLengths = {4, 6, 6, 8, 8, 8, 8, 8, 8, 10, 10, 10, 10,
            10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 12, 12, 12, 12, 12, 12, 12,
            12, 12, 12,};

    // Sets rings at every second distance around the center, then the marks at the corners.
    public static void markEdges(BitMatrix matrix, int center, int extent) {
        // The corner marks sit at center plus or minus extent, so both must be valid matrix
        // coordinates.
        int ncorner = center - extent;
        int pcorner = center + extent;
        // Only even distances below extent get a ring. Extent 5 draws rings at 0, 2 and 4, and
        // distance 0 is the single center cell.
        for (int i = 0; i < extent; i += 2) {
            for (int k = center - i, pck = center + i; k <= pck; k++) {
                matrix.set(k, center - i);
                matrix.set(k, center + i);
                matrix.set(center - i, k);
                matrix.set(center + i, k);
            }
        }
        matrix.set(ncorner, ncorner);
        matrix.set(ncorner + 1, ncorner);
        matrix.set(ncorner, ncorner + 1);
        matrix.set(pcorner, ncorner);
        matrix.set(pcorner, ncorner + 1);
        matrix.set(pcorner, pcorner - 1);
    }

    public static BitArray applyReedSolomon(BitArray input, int totalBits, int wordSize) {

        // Integer division drops any trailing input bits that don't fill a whole word.
        int inputWords = input.getSize() / wordSize;
        GenericGF field;
        switch (wordSize) {
            case 4:
                field = GenericGF.AZTEC_PARAM;
                break;
            case 6:
                field = GenericGF.AZTEC_DATA_6;
                break;
            case 8:
                field = GenericGF.AZTEC_DATA_8;
                break;
            case 10:
                field = GenericGF.AZTEC_DATA_10;
                break;
            case 12:
                field = GenericGF.AZTEC_DATA_12;
                break;
            default:
                throw new IllegalArgumentException("Unsupported word size " + wordSize);
        }

        ReedSolomonEncoder rs = new ReedSolomonEncoder(field);
        // Words past the input stay zero before rs.encode gets the last totalWords - inputWords of
        // them. With totalBits 100, wordSize 8 and 40 input bits, that is 12 words, 7 beyond the
        // input.
        int totalWords = totalBits / wordSize;
        int[] words = new int[totalWords];

        for (int i = 0; i < inputWords; i++) {
            int value = 0;
            int base = i * wordSize;
            for (int j = 0; j < wordSize; j++) {
                value |= input.get(base + j) ? (1 << (wordSize - j - 1)) : 0;
            }
            words[i] = value;
        }

         rs.encode(words, totalWords - inputWords);


         // The remainder of totalBits is written as leading zero bits, so the output is exactly
         // totalBits long. Example: 100 bits with 8-bit words gives 4 zeros then 96 bits.
         int leadingZeroBits = totalBits % wordSize;


         BitArray output = new BitArray();
         output.appendBits(0, leadingZeroBits);
        for (int word : words) {
             output.appendBits(word, wordSize);
        }
        return  output;
    }

    // Splits the input into words; a word whose upper bits are all ones or all zeros gets its
    // last bit forced and the next word starts one bit earlier. Missing bits count as ones.
    public static BitArray stuffBits(BitArray input, int wordSize) {
        BitArray out = new BitArray();

        int n = input.getSize();
        // The mask covers every bit but the lowest. A wordSize of 6 gives 111110.
        int mask = (1 << wordSize) - 2;
        for (int i = 0; i < n; i += wordSize) {
            int word = 0;
            for (int j = 0; j < wordSize; j++) {
                if (i + j >= n || input.get(i + j)) {
                    word |= 1 << (wordSize - 1 - j);
                }
            }
            if ((word & mask) == mask) {
                out.appendBits(word & mask, wordSize);
                // Together with the loop's += wordSize, this starts the next word one bit earlier,
                // because the forced low bit used no input bit.
                i--;
            } else if ((word & mask) == 0) {
                out.appendBits(word | 1, wordSize);
                i--;
            } else {
                out.appendBits(word, wordSize);
            }
        }
        return out;
    }
}
