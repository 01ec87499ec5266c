/*
 * Checks AppPreferences' search history for each ModuleType, including a null type, through one
 * sequence of adds and a clear.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

/** The search history kept per function type: newest first, no repeats, at most ten, clearable. */
@RunWith(RobolectricTestRunner.class)
public class SearchHistoryTest {

    @Test
    public void historyRules() {
        AppPreferences prefs = AppPreferences.getInstance(RuntimeEnvironment.getApplication());
        // k1 to k11 make eleven entries; only ten are kept, so k1, the oldest, drops out.
        for (int i = 1; i <= 11; i++) {
            prefs.addSearchHistory(ModuleType.SELECTION, "k" + i);
        }
        // Adding k5 again moves it to the front instead of listing it twice: k5, then k11 down to
        // k6, then k4 down to k2.
        prefs.addSearchHistory(ModuleType.SELECTION, "k5");
        assertEquals(Arrays.asList("k5", "k11", "k10", "k9", "k8", "k7", "k6", "k4", "k3", "k2"),
                prefs.getSearchHistory(ModuleType.SELECTION));
        prefs.addSearchHistory(ModuleType.JD, "手机");
        prefs.addSearchHistory(null, "火锅");
        // Each type keeps its own list, so JD and the null type each hold only their own word.
        assertEquals(Collections.singletonList("手机"), prefs.getSearchHistory(ModuleType.JD));
        assertEquals(Collections.singletonList("火锅"), prefs.getSearchHistory(null));
        prefs.clearSearchHistory(ModuleType.SELECTION);
        assertEquals(Collections.emptyList(), prefs.getSearchHistory(ModuleType.SELECTION));
        // Clearing SELECTION leaves the JD list as it was.
        assertEquals(Collections.singletonList("手机"), prefs.getSearchHistory(ModuleType.JD));
    }
}
