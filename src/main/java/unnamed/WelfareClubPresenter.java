package unnamed;

/**
 * The welfare club's apply page (WelfareClubFragment): the page only reads its arguments.
 */
public class WelfareClubPresenter extends BasePresenter<MvpView> {
}
