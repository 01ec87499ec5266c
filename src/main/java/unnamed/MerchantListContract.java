package unnamed;

/**
 * The membership merchants list (MembershipMerchantListFragment) as OrderSkuPresenter drives it.
 */
public interface MerchantListContract {

    /** The list's own states: first page, next pages, errors. */
    interface MarkerItem extends SearchResultView {
    }
}
