/*
 * Immutable value that pairs a left ValueChecksum and an optional right one with a FinderPattern,
 * plus a mayBeLast flag. A null right character marks the pair as missing its right side.
 */
package unnamed;

final class CharacterPair {

  private final ValueChecksum leftChar;
  private final ValueChecksum rightChar;
  private final FinderPattern finderPattern;
  private final boolean mayBeLast;

  CharacterPair(ValueChecksum leftChar, ValueChecksum rightChar, FinderPattern finderPattern, boolean mayBeLast) {
    this.leftChar = leftChar;
    this.rightChar = rightChar;
    this.finderPattern = finderPattern;
    this.mayBeLast = mayBeLast;
  }

  ValueChecksum getLeftChar() {
    return leftChar;
  }

  ValueChecksum getRightChar() {
    return rightChar;
  }

  FinderPattern getFinderPattern() {
    return finderPattern;
  }

  public boolean isRightMissing() {
    return rightChar == null;
  }

  @Override
  public String toString() {
    return "[ " + leftChar + " , " + rightChar + " : " + (finderPattern == null ? "null" : finderPattern.getValue()) + " ]";
  }

  /**
   * Compares the three parts null-safely. mayBeLast is not part of equality, so pairs that differ
   * only in that flag are equal.
   */
  @Override
  public boolean equals(Object o) {
    if (!(o instanceof CharacterPair)) {
      return false;
    }
    CharacterPair that = (CharacterPair) o;
    return objectsEqual(leftChar, that.leftChar) &&
           objectsEqual(rightChar, that.rightChar) &&
           objectsEqual(finderPattern, that.finderPattern);
  }
  private static boolean objectsEqual(Object a, Object b) {
    return a == null ? b == null : a.equals(b);
  }


  @Override
  public int hashCode() {
    // XORs the null-safe hashes of the same three fields that equals compares, so equal pairs hash
    // alike; null parts add zero.
    return hashOrZero(leftChar) ^ hashOrZero(rightChar) ^ hashOrZero(finderPattern);
  }
  private static int hashOrZero(Object o) {
    return o == null ? 0 : o.hashCode();
  }

}
