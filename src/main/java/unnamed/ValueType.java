/*
 * Maps the four value kinds to the integer codes 1 to 4.
 */
package unnamed;

public enum ValueType {
    INT(1),
    LONG(2),
    STRING(3),
    BOOLEAN(4),
    ;

    ValueType(int code) {
        this.code = code;
    }

    private final int code;

    public static ValueType fromCode(int code) {
        switch (code) {
            case 1:
                return INT;
            case 2:
                return LONG;
            case 3:
                return STRING;
            case 4:
                return BOOLEAN;
        }
        // Any code other than 1 to 4 gives null.
        return null;
    }

}
