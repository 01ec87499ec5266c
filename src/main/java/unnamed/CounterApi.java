/*
 * Declares a listener that joins BaseView and SearchResultView with key, value and limit
 * accessors.
 */
package unnamed;

public interface CounterApi {

    interface CounterListener extends BaseView, SearchResultView {

        void setKey(String key);

        void setValue(String value);

        void setLimit(int limit);

        int getLimit();
    }

}
