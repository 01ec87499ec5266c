/*
 * An order list fixed to status filter "2" that flags itself for reload only on events of type 2
 * from the BRAND module; other events leave needsRefresh unchanged.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;

public class EventFragment extends OrderListFragment2 {

    public static EventFragment newInstance() {
        EventFragment fragment = new EventFragment();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public String getStatusFilter() {
        return "2";
    }

    @Override
    protected void onRefreshEvent(OrderEvent event) {
        if(event.getEventType() == 2
                && event.getModuleType() == ModuleType.BRAND ){
            needsRefresh = true;
        }
    }

}
