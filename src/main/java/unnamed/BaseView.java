package unnamed;

/**
 * A screen a presenter drives: loading shown and hidden, errors shown.
 */
public interface BaseView extends MvpView {

    void showLoading();

    void hideLoading();

    void showError(String msg);
}
