package unnamed;

import rx.Subscriber;

/**
 * Following merchants: the followed list by page, follow, unfollow, and one merchant's follow state.
 */
public interface ProprietorModel {
    void getFollowList(String pageNo, Subscriber subscriber);

    void follow(String proprieterid, Subscriber subscriber);

    void unfollow(String proprieterid, Subscriber subscriber);

    void getFollowStatus(String proprieterid, Subscriber subscriber);
}
