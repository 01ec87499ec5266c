package unnamed;

/**
 * The host of the pay-password steps (SMS code, security questions, new password): each step
 * writes its input into the shared request and then moves the host on.
 */
public interface OnNextStepListener {

    /** The request the steps fill in and the last step submits. */
    GoldBeanRequest getRequestBody();

    /** The step that has just been completed. */
    void onStepChanged(int step);
}
