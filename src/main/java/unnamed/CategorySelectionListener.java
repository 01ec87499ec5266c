package unnamed;

/**
 * Supplies the selected category and subcategory ids.
 */
public interface CategorySelectionListener {
    public String getSelectedCategoryId();

    public String getSelectedSubCategoryId();
}
