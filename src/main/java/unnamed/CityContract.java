/*
 * Declares the view callbacks for showing city functions, messages, refreshes and the chosen city
 * id.
 */
package unnamed;

import java.util.List;

public interface CityContract {
    interface View2 extends BaseView {

        void showMessage(String msg);

        void showCities(List<HomeFunction> result);

        void onRefresh();

        String getCityId();
    }

}
