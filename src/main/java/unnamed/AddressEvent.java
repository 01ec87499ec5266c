package unnamed;

import rx.Subscription;
import rx.functions.Action1;

/**
 * An address was picked or saved: post hands it to the order screens waiting for one.
 */
public class AddressEvent {

    private final Address addressBean;

    public AddressEvent(Address addressBean) {
        this.addressBean = addressBean;
    }

    public Address getAddressBean() {
        return addressBean;
    }

    public static void post(Address address) {
        EventBus2.getDefault().post(new AddressEvent(address));
    }

    public static Subscription subscribe(Action1<AddressEvent> onNext) {
        return EventBus2.getDefault().ofType(AddressEvent.class).subscribe(onNext, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
            }
        });
    }
}
