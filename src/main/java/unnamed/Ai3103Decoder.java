/*
 * Decoder variant whose code size equals the given weight and which appends the fixed tag
 * "(3103)".
 */
package unnamed;

final class Ai3103Decoder extends BaseAiDecoder {

  Ai3103Decoder(BitArray information) {
    super(information);
  }

  @Override
  protected int getCodeSize(int weight) {
    return weight;
  }

  @Override
  protected void appendCode(StringBuilder buf, int weight) {
      buf.append("(3103)");
  }

}
