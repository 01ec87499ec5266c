package unnamed;

import java.util.List;

public interface ChatApi {

    /**
     * The address list screen: its token, its list and the changes made to it.
     */
    interface ChatSession extends SearchResultView {

        String getToken();

        void onError(String errorMsg);

        void onAddressChanged(Address address);

        void onAddressRemoved(Address address);

        List<Address> getAddressList();

        boolean isSelectMode();

        String getSelectedAddrId();

    }
}
