package unnamed;

/**
 * The followed merchants list: pages of merchants, and follow/unfollow taps on a row.
 */
public interface ProprietorContract {
    interface ProprietorView extends SearchResultView {
        void onFollow(String proprieterid);

        void onUnfollow(String proprieterid);
    }

    interface FollowView extends ProprietorView {
    }
}
