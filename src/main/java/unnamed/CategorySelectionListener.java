package unnamed;

/**
 * Supplies the title and subtitle text for a category.
 */
public interface CategorySelectionListener {
    public String getTitle();

    public String getSubtitle();
}
