/*
 * Callback contract: onBind receives a resource with its adapter, onEvent receives events.
 */
package unnamed;

public interface ItemCallback {

    void onBind(Resource<?> resource, Adapter adapter);

    void onEvent(Event event);

}
