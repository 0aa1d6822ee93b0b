/*
 * Holds one link of a Token chain. Mode 0 is a run of input bytes that starts at offset. Any other
 * mode is a literal value stored in offset that is length bits wide. write appends the segment to
 * a BitArray, and toString prints it. The constructor narrows offset and length to short.
 */
package norrivo;

import com.google.zxing.common.BitArray;

public final class BitRunSegment extends Token {

  public final int mode;
  public final short offset;
  public final short length;

  public BitRunSegment(Token prev, int offset, int length, int mode) {
    super(prev);
    this.mode = mode;
    this.offset = (short) offset;
    this.length = (short) length;
  }

  @Override
  public void write(BitArray target, byte[] data) {
    switch (mode) {
      case 0:
        // Byte run: code 31 and the run length before the first byte (and again at byte 31 for short runs),
        // then each byte of data starting at offset.
        for (int i = 0; i < length; i++) {
          // For a length of 40: at i=0 it writes 31 and then 31, and at i=31 it writes 31 and then
          // 9. For a length of 70: at i=0 it writes 31 and then 39 in 16 bits, and nothing more.
          if (i == 0 || (i == 31 && length <= 62))
          {
             target.appendBits(31, 5);
            if (length > 62) {
              target.appendBits(length - 31, 16);
            } else if (i == 0) {
               target.appendBits(Math.min(length, 31), 5);
            } else {
              target.appendBits(length - 31, 5);
            }
          }
           target.appendBits(data[offset + i], 8);
        }
        break;
      default:
        target.appendBits(offset, length);
        break;
    }
  }

  @Override
  public String toString() {
    switch (mode) {
      case 0: {
        return '<' + String.valueOf(offset) + "::" + (offset + length - 1) + '>';
      }
      default: {
        // Sets the bit just above the value so leading zeros survive, then drops it. Offset 5 with
        // length 4 gives 10101, printed as <0101>.
        int value = offset & ((1 << length) - 1);
        value |= 1 << length;
        return '<' + Integer.toBinaryString(value).substring(1) + '>';
      }
    }
  }
}
