/*
 * An immutable set of symbol dimensions: column count, upper and lower row counts and
 * error-correction level, with the total row count derived once in the constructor.
 */
package unnamed;

final class QrSymbolSize {
	/** 总行数 */
	private final int rowCount;
	/** 总列数 */
    private final int columnCount;
    private final int rowCountUpperPart;
	private final int rowCountLowerPart;
	/** 纠错等级 */
	private final int errorCorrectionLevel;
    QrSymbolSize(int columnCount, int rowCountUpperPart, int rowCountLowerPart, int errorCorrectionLevel) {
        this.columnCount = columnCount;
        this.errorCorrectionLevel = errorCorrectionLevel;
        this.rowCountUpperPart = rowCountUpperPart;
        this.rowCountLowerPart = rowCountLowerPart;
        // The total is the sum of the two parts, e.g. upper 3 and lower 4 give 7; no range checks
        // are made.
        this.rowCount = rowCountUpperPart + rowCountLowerPart;
	}

	int getColumnCount() {
		return columnCount;
	}
	int getErrorCorrectionLevel() {
		return errorCorrectionLevel;
	}
	int getRowCount() {
        return rowCount;
    }
    int getRowCountUpperPart() {
        return rowCountUpperPart;
    }
    int getRowCountLowerPart() {
		return rowCountLowerPart;
	}
}
