/*
 * A single-method callback that delivers a ListConfig together with two Target values.
 */
package unnamed;

public interface ThreeArgCallback {

    void onResult(ListConfig listConfig, Target target, Target target2);

}
