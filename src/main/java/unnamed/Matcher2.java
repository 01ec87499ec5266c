/*
 * Tests whether an item matches, given a callback type with no members.
 */
package unnamed;

public interface Matcher2<R> {
    boolean matches(R roItem, MatchCallback callback);

    interface MatchCallback {
    }
}
