package unnamed;

/**
 * A list screen of one product's rows (comments): the product id and its function type.
 */
public interface ListActivityContract {

    interface ListActivityView extends SearchResultView {

        ModuleType getFuncType();

        int getCpId();
    }
}
