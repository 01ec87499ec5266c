/*
 * Abstract presenter for a SearchResultView; subclasses implement refreshView and loadData.
 */
package unnamed;

public abstract class ListPresenter<T extends SearchResultView> extends BasePresenter<T> {
    public abstract void refreshView();
    public abstract void loadData();
}
