/*
 * Indexed read-only source contract: element count, position lookup, element access and a tag.
 */
package unnamed;

public interface IndexedSource<T>
{
    int count();
    int indexOf(T object);
    T get(int index);
    String getTag();
}
