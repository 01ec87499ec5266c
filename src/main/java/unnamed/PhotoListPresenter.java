/*
 * Loads a film's photos page by page for a list view. refreshView restarts at page 1 and replaces
 * the data, while loadData asks for the next page and appends it. Both share mPage, so loadData
 * must follow a refresh. getSellerNames gathers the URLs of the photos the view currently holds.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class PhotoListPresenter extends ListPresenter<PhotoContract.PhotoView> {

    private DetailApi mPhotoModel;

    /**
     * The last page requested; it starts at 1 and is advanced before the load-more request is
     * sent.
     */
    private int mPage;

    public PhotoListPresenter() {
        mPhotoModel = new MovieRepository();
        mPage = 1;
    }

    @Override
    public void refreshView() {
        if (isViewAttached()) {
            mPage = 1;
            mPhotoModel.loadFilmPhotos(mvpView.getFilmId(), mPage,
                    new ResultObserver() {
                @Override
                public void onNext(Object o) {
                    onResult((FilmPhotoList) o);
                }

                // A null result is reported as a refresh error and leaves the title and list
                // untouched.
                public void onResult(FilmPhotoList photoBean) {
                    if (isViewAttached()) {
                        if (photoBean == null) {
                            mvpView.showRefreshError("No Data");
                            return;
                        }
                        // The title shows the total count reported by the server, not the size of
                        // this page.
                        mvpView.setPhotoTitle(String.format("剧照（%s张）", photoBean.getTotal()));
                        mvpView.showRefreshData(photoBean.getPictures());
                    }
                }

                @Override
                public void onError(Throwable throwable) {
                    if (isViewAttached()) {
                        mvpView.showRefreshError(throwable.getMessage());
                    }
                }
            });
        }
    }

    @Override
    public void loadData() {
        if (isViewAttached()) {
            mPage++;
            mPhotoModel.loadFilmPhotos(mvpView.getFilmId(), mPage,
                    new ResultObserver() {
                @Override
                public void onNext(Object o) {
                    onResult((FilmPhotoList) o);
                }

                public void onResult(FilmPhotoList photoBean) {
                    if (isViewAttached()) {
                        if (photoBean == null) {
                            mvpView.showLoadMoreError("No Data");
                            return;
                        }
                        mvpView.showLoadMoreData(photoBean.getPictures());
                    }
                }

                @Override
                public void onError(Throwable throwable) {
                    // Roll back the page that failed to load
                    if (mPage > 1) {
                        mPage--;
                    }
                    if (isViewAttached()) {
                        mvpView.showLoadMoreError(throwable.getMessage());
                    }
                }
            });
        }
    }

    public ArrayList<String> getSellerNames() {
        List<FilmPicture> data = mvpView.getPhotos();
        ArrayList<String> sellers = new ArrayList<>();
        for (FilmPicture item : data) {
            sellers.add(item.getUrl());
        }
        return sellers;
    }
}
