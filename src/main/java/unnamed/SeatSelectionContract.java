package unnamed;

/**
 * The seat selection screen as its presenter drives it.
 */
public interface SeatSelectionContract {
    interface View extends ActivityView {
        String getShowId();

        String getToken();

        /** The show's seat data has arrived (the presenter's getUserInfo). */
        void showMovieInfo();

        void onLoadFailed(String msg);

        /** The show can no longer be booked. */
        void onFinishWithError(String msg);

        /** The lock request for the chosen seats, or null when it cannot be sent. */
        ShowBooking buildOrderBody();

        void onLockSeatsResult(TicketOrderDetail result);

        void showLockSeatsFailDialog(String msg);
    }
}
