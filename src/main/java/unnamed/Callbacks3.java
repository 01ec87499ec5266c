/*
 * Groups a view callback that adds nothing to BaseView.
 */
package unnamed;

public interface Callbacks3 {

    interface Callback2 extends BaseView {
    }

}
