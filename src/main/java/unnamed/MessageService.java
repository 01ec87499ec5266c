package unnamed;

/**
 * The traveler detail screen as DataPresenter3 sees it.
 */
public interface MessageService {

    interface MessageClient extends ActivityView {

        String getToken();

        /** The traveler's id (null for a new one). */
        String getTravelerId();

        /** The product's sale code (null outside a booking). */
        String getUserName();

        /** The traveler loaded from traveler_detail. */
        void sendMessage(Traveler2 bean);

        /** The form as an update request. */
        PassengerInfo getMessageStatus();

        /** The traveler was saved; the answer holds its id. */
        void subscribe(ApiResponse result);

        /** Saving failed with this message. */
        void setDeviceId(String msg);
    }
}
