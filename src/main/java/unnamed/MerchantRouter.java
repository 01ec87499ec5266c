package unnamed;

/**
 * Opens a membership merchant's page from its id, class id and name (the merchants list and a
 * membership card's "use" button).
 */
public class MerchantRouter {

    public static DelegateHost create(String merchantId, String clsid, String merchantName) {
        return MerchantSkuListFragment.newInstance(merchantId, clsid, merchantName);
    }
}
