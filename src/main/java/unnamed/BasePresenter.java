/*
 * Holds a nullable view that attachView sets and detachView clears, so subclasses should check
 * isViewAttached before touching mvpView.
 */
package unnamed;

/**
 * presenter基类，提供view的attach和detach
 */
public abstract class BasePresenter<T extends MvpView> {

    protected T mvpView;

    public boolean isViewAttached() {
        return mvpView != null;
    }

    public void attachView(T view) {
        this.mvpView = view;
    }

    public void detachView() {
        this.mvpView = null;
    }

    public void start() {
        // 自定义实现
    }

    /**
     * 销毁时调用
     */
    public void onDestroy() {
        // 自定义实现
    }
}
