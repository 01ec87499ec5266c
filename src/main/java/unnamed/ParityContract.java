/*
 * Declares a view contract for receiving order-tracking entries and getting or setting a history
 * URL.
 */
package unnamed;

import java.util.List;

public interface ParityContract {

    interface ParityView extends BaseView{
        void setSites(List<OrderTracking> list);

        String getHistoryUrl();

        void setHistoryUrl(String url);
    }
}
