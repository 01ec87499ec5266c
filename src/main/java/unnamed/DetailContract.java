package unnamed;

/**
 * The expose detail's bottom bar (ExposeDetailBottomFragment) as DetailPresenter3 drives it.
 */
public interface DetailContract {

    interface ExposeDetailContractListener extends LoadingView {
        void setCommentCount(String count);

        void setLikeCount(String count);

        String getIncrementedLikeCount();

        void markLiked();

        void setFavorite(boolean favorite);

        void clickSitePrice();

        void showMessage(String msg);
    }
}
