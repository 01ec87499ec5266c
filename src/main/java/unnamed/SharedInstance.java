/*
 * Offers one eagerly created instance, exposed through getInstance as its BaseSingleton supertype.
 */
package unnamed;

final class SharedInstance extends BaseSingleton {
    private static final SharedInstance instance = new SharedInstance();

    private SharedInstance() {
    }

    public static BaseSingleton getInstance() {
        return instance;
    }


}
