/*
 * Two dispatch forms: one takes a cache key with a callback, the other a response with its key.
 */
package unnamed;

interface RequestDispatcher {
    void dispatch(CacheKey key, ResponseCallback<?> callback);
    void dispatch(Response response, CacheKey key);
}
