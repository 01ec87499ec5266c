/*
 * Holds a copy of a list of pairs, with a row number and a reversed flag.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Represents a row containing a list of pairs. */
final class PairRow {
  private final List<CharacterPair> pairs;
  private final int rowNumber;
  private final boolean reversed;

  PairRow(List<CharacterPair> pairs, int rowNumber, boolean wasReversed) {
    // Copied, so later changes to the caller's list don't alter this row.
    this.pairs = new ArrayList<>(pairs);
    this.rowNumber = rowNumber;
    this.reversed = wasReversed;
  }

  List<CharacterPair> getPairs() {
    return pairs;
  }

  int getRowNumber() {
    return rowNumber;
  }

  /**
   * Compares pairs only and ignores the reversed flag.
   */
  boolean hasSamePairs(List<CharacterPair> otherPairs) {
    return this.pairs.equals(otherPairs);
  }

  @Override
  public String toString() {
    return "{ " + pairs + " }";
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof PairRow)) {
      return false;
    }
    PairRow that = (PairRow) o;
    // Leaves rowNumber out, so the same pairs at different rows are equal. hashCode leaves it out
    // too and stays consistent.
    return this.pairs.equals(that.getPairs()) && this.reversed == that.reversed;
  }

  @Override
  public int hashCode() {
    return pairs.hashCode() ^ Boolean.valueOf(reversed).hashCode();
  }

}
