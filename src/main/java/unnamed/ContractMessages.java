package unnamed;

/**
 * The set-pay-password screen as RequestPresenter sees it.
 */
public interface ContractMessages {

    interface OnStepChangedListener extends ActivityView {

        /** The pay password was set. */
        void onSetSuccess();

        void onSubmitError(Throwable e);
    }
}
