/*
 * Enum with one constant carrying the module code in a public field.
 */
package unnamed;

// CDATA模块
public enum CdataModule {

    MODULE_CDATA("mpcd");

    public String code;

    CdataModule(String code) {
        this.code = code;
    }
}
