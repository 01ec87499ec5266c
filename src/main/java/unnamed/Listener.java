package unnamed;

public interface Listener {

    /**
     * Callback that also reports failure with a reason and supplies a message.
     */
    interface Callback2 extends Callback {

        void onFailure(String reason);

        String getMessage();

        void onSuccess(Result result);

    }

    /**
     * The parity detail screen (ParityDetailActivity) as ParityDetailPresenter drives it.
     */
    interface DetailView extends ActivityView {

        String getId();

        void showDetail(ParityDetail detail);

        void showDetailError(String msg);
    }

}
