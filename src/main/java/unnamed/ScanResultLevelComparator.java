/*
 * Sorts Wi-Fi scan results by signal level, strongest first.
 */
package unnamed;

import android.net.wifi.ScanResult;

import java.util.Comparator;

final class ScanResultLevelComparator implements Comparator {
    ScanResultLevelComparator() {
    }
    public int compareByLevel(ScanResult left, ScanResult right) {
        // Descending order: left at -70 and right at -40 give 30, so the -70 result sorts after
        // the -40 one.
        return right.level - left.level;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        // Raw Comparator: any argument that is not a ScanResult throws ClassCastException.
        return this.compareByLevel((ScanResult) lhs, (ScanResult) rhs);
    }


}
