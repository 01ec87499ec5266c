/*
 * Declares a view contract whose implementer shows a city list, one city's detail and a loading
 * state, and supplies the token, city id and city name.
 */
package unnamed;

import java.util.List;

public interface AddressContract2 {
    interface View2 extends BaseView {
        void showCityList(List<Interest> interests);

        String getCityId();

        void setCityId(String id);

        void showLoading3();

        void showCity(InterestDetail data);

        String getToken();

        String getCityName();
    }
}
