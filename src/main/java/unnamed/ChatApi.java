package unnamed;

import java.util.List;

public interface ChatApi {

    /**
     * Session with a conversation id, a settable token and an editable address list.
     */
    interface ChatSession extends SearchResultView {

        String getConversationId();

        String getToken();

        List<Address> getAddresses();

        boolean isOnline();

        void setToken(String token);

        void removeAddress(Address address);

        void addAddress(Address address);

    }
}
