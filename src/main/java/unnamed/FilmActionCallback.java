/*
 * Marker interface that adds no members to SearchResultView and only gives it a separate type.
 */
package unnamed;

public interface FilmActionCallback extends SearchResultView {

}
