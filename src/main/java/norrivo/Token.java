package norrivo;

import com.google.zxing.common.BitArray;

/**
 * One link of a token chain: each token knows the token before it and writes its own bits.
 */
public abstract class Token {

  final Token previous;

  Token(Token previous) {
    this.previous = previous;
  }

  public abstract void write(BitArray target, byte[] data);
}
