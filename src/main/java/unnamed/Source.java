package unnamed;

/**
 * The membership card list as MembershipCardPresenter drives it.
 */
public interface Source extends SearchResultView {
}
