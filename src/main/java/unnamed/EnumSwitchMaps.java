/*
 * Fills the tables once when the class loads. Each enum constant is guarded on its own, so if a
 * constant is missing at run time, only its slot is skipped. That slot keeps the array default 0,
 * which matches no case.
 */
package unnamed;

// Lookup tables mapping enum ordinals to switch case indexes.
class EnumSwitchMaps {

    static final int[] VALUE_TYPE_VALUES = new int[ValueType.values().length];
    static final int[] CONFIG_TYPE_VALUES;

    static {
        try {
            VALUE_TYPE_VALUES[ValueType.INT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            VALUE_TYPE_VALUES[ValueType.LONG.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            VALUE_TYPE_VALUES[ValueType.STRING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            VALUE_TYPE_VALUES[ValueType.BOOLEAN.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        // Sized from the enum's live value count, so every ordinal has a slot.
        CONFIG_TYPE_VALUES = new int[ConfigType.values().length];
        try {
            CONFIG_TYPE_VALUES[ConfigType.MISC_CONFIG.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            CONFIG_TYPE_VALUES[ConfigType.PLUGIN_CONFIG.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
    }

}
