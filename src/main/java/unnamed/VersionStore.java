/*
 * Keeps a version number for each config type in the ConfigStore's prefs and applies an update's
 * entries only when its version is newer than the stored one. Each entry is turned into a
 * key/value pair by its value type before it is handed to the store.
 */
package unnamed;

import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

public class VersionStore {

    /**
     * With nothing stored, MISC_CONFIG reads as 1 and every other type as 0; so an update at
     * version 1 is applied for other types but skipped for MISC_CONFIG.
     */
    public static int getVersion(ConfigStore store, ConfigType type) {
        int def = 0;
        String key = versionKey(type);

        switch (type) {
            case MISC_CONFIG:
                def = 1;
                break;
        }

        return store.prefs.getInt(key, def);
    }

    static private String versionKey(ConfigType config) {
        String suffix = config.getCode();
        // The key is "oc_version_" followed by the type's code.
        return "oc_version_" + suffix;
    }

    public static void setVersion(ConfigStore store, ConfigType type, int version) {
        String key = versionKey(type);
        store.prefs.edit().putInt(key, version).commit();
    }

    public static void applyUpdates(ConfigStore store, UpdateSet set) {
        for (VersionUpdate u : set.getUpdates()) {
            // Strictly greater: an update whose version equals the stored one is skipped.
            if (u.getVersion() > getVersion(store, u.getType())) {
                // The version is stored before the entries are applied, so a later set carrying
                // the same version for this type does nothing.
                setVersion(store, u.getType(), u.getVersion());
                // allowNull is false here, so nullable flags are ignored and each value is read by
                // its type.
                store.apply(VersionStore.toPairList(u.entries, false));
            }
        }
    }

    public static void applyConfig(ConfigStore store, ConfigChange entry) {
        // Has no version check; with allowNull true, entries marked nullable become null-valued
        // pairs.
        store.applyPairs(toPairList(entry.getEntries(), true));
    }

    /**
     * Returns null rather than an empty list for null or empty input; entries whose type code
     * ValueType.fromCode does not map are skipped.
     */
    private static List<Pair<Integer, Object>> toPairList(List<ConfigEntry> entries, boolean allowNull) {
        List<Pair<Integer, Object>> pairs = null;
        if (!CollectionUtils.isNullOrEmpty(entries)) {
            pairs = new ArrayList<Pair<Integer, Object>>();
            for (ConfigEntry entry : entries) {
                int key = entry.getKey();
                ValueType type = ValueType.fromCode(entry.getTypeCode());
                if (type != null) {
                    if (allowNull && entry.nullable) {
                        pairs.add(new Pair<Integer, Object>(key, null));
                    } else {
                        Pair<Integer, Object> pair = null;
                        switch (type) {
                            case INT:
                                pair = new Pair<Integer, Object>(key, entry.getIntValue());
                                break;
                            case LONG:
                                pair = new Pair<Integer, Object>(key, entry.getLongValue());
                                break;
                            case STRING:
                                pair = new Pair<Integer, Object>(key, entry.getStringValue());
                                break;
                            case BOOLEAN:
                                pair = new Pair<Integer, Object>(key, entry.getBooleanValue());
                                break;
                        }
                        pairs.add(pair);
                    }
                }
            }
        }
        return pairs;
    }

}
