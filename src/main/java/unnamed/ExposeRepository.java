package unnamed;

import rx.Subscriber;
import rx.Subscription;

/**
 * The expose (惠荐) data: the list, a detail with its comments, posting and liking comments, liking
 * an expose, the search and a product's site prices.
 */
public interface ExposeRepository {
    void getExposeDetail(int selectionId, Subscriber subscriber);

    void getSelectionComments(int articleid, int page, Subscriber subscriber);

    void postComment(String content, int articleid, int commentid, Subscriber subscriber);

    void likeComment(String commentId, Subscriber subscriber);

    boolean isCommentLiked(String commentId);

    boolean isSelectionStored(int selectionId);

    void likeSelection(int selectionId, Subscriber subscriber);

    Subscription getExposeList(String pageno, String order, Subscriber subscriber);

    void searchExposes(SearchBody searchBody, Subscriber subscriber);

    void getSitePriceList(String productid, Subscriber subscriber);
}
