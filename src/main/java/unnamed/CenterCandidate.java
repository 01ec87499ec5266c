/*
 * Pairs the value and checksum portion kept by the superclass with a FinderPattern, plus a count
 * that starts at 0 and only incrementCount raises.
 */
package unnamed;

final class CenterCandidate extends ValueChecksum {

    private int count;
    private final FinderPattern finderPattern;

    CenterCandidate(int value, int checksumPortion, FinderPattern finderPattern) {
        super(value, checksumPortion);
        this.finderPattern = finderPattern;
    }

    FinderPattern getFinderPattern() {
        return finderPattern;
    }

    int getCount() {
        return count;
    }

    void incrementCount() {
        count++;
    }
}
