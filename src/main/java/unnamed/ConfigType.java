/*
 * Maps the numeric config codes 1 and 2 to named config kinds and back; fromCode returns null for
 * any other code.
 */
package unnamed;

public enum ConfigType {
    MISC_CONFIG(1),
    PLUGIN_CONFIG(2);

    private final int code;

    ConfigType(int code) {
        this.code = code;
    }

    public static ConfigType fromCode(int code) {
        switch (code) {
            case 1:
                return MISC_CONFIG;
            case 2:
                return PLUGIN_CONFIG;
        }

        return null;
    }

    public int getCode() {
        return code;
    }
}
