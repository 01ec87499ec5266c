package unnamed;

import rx.Subscriber;

/**
 * Where the address list screen gets and changes the user's addresses.
 */
public interface AddressContract {

    void fetchAddressList(String token, Subscriber subscriber);

    /** Adds, edits (posttype 1) or deletes (posttype 2) the address the request names. */
    void updateAddress(AddressSaveRequest request, Subscriber subscriber);
}
