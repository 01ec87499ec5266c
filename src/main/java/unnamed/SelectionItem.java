package unnamed;

/**
 * A 精选 list row; it opens its expose.
 */
public class SelectionItem {
    private String exposeid;

    public String getExposeId() {
        return exposeid;
    }
}
