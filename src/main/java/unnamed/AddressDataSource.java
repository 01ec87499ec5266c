/*
 * Implements AddressContract by turning each call into an AddressService request and subscribing
 * the caller's Subscriber to it through RequestHelper.
 */
package unnamed;

import com.valtelin.huifenxiang.user.address.AddressService;

import rx.Subscriber;

/**
 * The addresses on the server, through AddressService.
 */
public class AddressDataSource implements AddressContract {

    @Override
    public void fetchAddressList(String token, Subscriber subscriber) {
        // The list request carries only the token, under request code 457.
        RequestHelper.subscribe(AddressService.getAddressApi().getAddressList(
                RequestHelper.buildRequest(457, "token", token)), subscriber);
    }

    @Override
    public void updateAddress(AddressSaveRequest request, Subscriber subscriber) {
        RequestHelper.subscribe(AddressService.getAddressApi().updateAddress(request), subscriber);
    }
}
