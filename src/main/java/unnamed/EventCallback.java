/*
 * Single-method callback that receives a ListConfig value.
 */
package unnamed;

public interface EventCallback {

    void onEvent(ListConfig config);
}
