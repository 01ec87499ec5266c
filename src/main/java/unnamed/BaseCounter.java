/*
 * Exposes CountHelper.count() to subclasses through the protected static getCount().
 */
package unnamed;

public class BaseCounter {

    protected static int getCount() {
        return CountHelper.count();
    }

}
