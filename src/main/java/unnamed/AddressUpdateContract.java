package unnamed;

import android.content.Context;
import android.support.annotation.StringRes;

/**
 * The add/edit address screen as its presenter sees it.
 */
public interface AddressUpdateContract {

    interface UpdateView extends ActivityView {

        void onAreaLoaded();

        void onAddressInfoLoaded(AddressInfoHolder addressInfoHolder);

        /** The address as the fields hold it now. */
        Address collectAddress();

        /** The address the screen was opened with (a blank one when adding). */
        Address getAddressBean();

        void onError(String errorMsg);

        void onErrorRes(@StringRes int resId);

        void onSaveSuccess(String message);

        Context getContext();
    }
}
