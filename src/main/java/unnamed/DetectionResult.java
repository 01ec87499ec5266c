/*
 * Stores at most one codeword per image row inside a bounding box, with rows indexed from the
 * box's top so that row minY maps to slot 0. Callers set and read codewords by absolute image row,
 * and getCodewordNear falls back to the nearest filled row close by. toString prints the slots as
 * a numbered row table.
 */
package unnamed;

import java.util.Formatter;

@SuppressWarnings("PMD.CyclomaticComplexity")
class DetectionResult {

    private final BoundingBox boundingBox;
    private final Codeword[] codewords;

    DetectionResult(BoundingBox boundingBox) {
        this.boundingBox = new BoundingBox(boundingBox);
        // One slot per row from minY to maxY inclusive, so rows 10 to 14 give 5 slots.
        this.codewords = new Codeword[(boundingBox.getMaxY() - boundingBox.getMinY()) + 1];
    }

    final Codeword getCodewordNear(int imageRow) {
        Codeword codeword = getCodeword(imageRow);
        if (codeword != null) {
            return codeword;
        }
        // Searches outward up to 4 rows, trying the row above before the row below at each
        // distance. For index 7 it tries 6, 8, 5, 9, 4, 10, 3 and 11, skipping slots outside the
        // array.
        for (int i = 1; i < 5; i++) {
            int nearImageRow = imageRowToIndex(imageRow) - i;
            if (nearImageRow >= 0) {
                codeword = codewords[nearImageRow];
                if (codeword != null) {
                    return codeword;
                }
            }
            nearImageRow = imageRowToIndex(imageRow) + i;
            if (nearImageRow < codewords.length) {
                codeword = codewords[nearImageRow];
                if (codeword != null) {
                    return codeword;
                }
            }
        }
        return null;
    }

    final int imageRowToIndex(int imageRow) {
        return imageRow - boundingBox.getMinY();
    }

    final void setCodeword(int imageRow, Codeword codeword) {
        // There is no bounds check, so a row outside minY to maxY throws
        // ArrayIndexOutOfBoundsException.
        int index = imageRowToIndex(imageRow);
        codewords[index] = codeword;
    }

    final Codeword getCodeword(int imageRow) {
        int index = imageRowToIndex(imageRow);
        return codewords[index];
    }

    final BoundingBox getBoundingBox() {
        return boundingBox;
    }

    final Codeword[] getCodewords() {
        return codewords;
    }

    @Override
    public String toString() {
        Formatter formatter = new Formatter();
        int row = 0;
        for (Codeword codeword : codewords) {
            if (codeword == null) {
                // Empty slots still print a numbered line, so the table keeps one line per slot.
                formatter.format("%3d:    |   %n", row++);
                continue;
            }
            formatter.format("%3d: %3d|%3d%n", row++, codeword.getBucket(), codeword.getValue());
        }
        String result = formatter.toString();
        formatter.close();
        return result;
    }

}
