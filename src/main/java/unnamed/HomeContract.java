package unnamed;

import java.util.List;

/**
 * The home header: banners, function entries, activities and hot films, shown by HomeAdPresenter.
 */
public interface HomeContract {
    interface View extends MvpView {
        void showToast(String msg);

        void hideLoading();

        void showLoading(boolean cancelable);

        void showEmpty();

        void setBannerUrls(List<String> urls);

        void setPrograms(List<HomeFunction> list);

        void setActivities(List<ActItem> activities);

        void setHotTypeAds(List<CoverItem> hotTypeAds);
    }
}
