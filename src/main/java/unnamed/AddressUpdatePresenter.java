/*
 * Presenter of the address form. It fetches region levels with request code 456 and counts how
 * many of the edited address's four levels have arrived. It writes picked regions back into the
 * address, validates and saves it through AddressDataSource, and asks before leaving with changes.
 * Each async callback that touches the view first checks isViewAttached, because the screen may be
 * gone by the time a response arrives.
 */
package unnamed;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.user.address.AddressService;

import java.util.ArrayList;
import java.util.List;

/**
 * Drives the add/edit address screen: the region levels (address_info), the picked region, saving
 * (address_update) and leaving with unsaved changes.
 */
public class AddressUpdatePresenter extends BasePresenter<AddressUpdateContract.UpdateView> {
    /** Province, city, district, street. */
    private static final int LEVELS = 4;

    private final AddressContract model = new AddressDataSource();
    /**
     * Counts the answers received for the address being edited. Asking for level "0" resets it,
     * and onAreaLoaded fires when it reaches LEVELS.
     */
    private int areasLoaded;

    public int getLevelCount() {
        return LEVELS;
    }

    /** The regions of one level under parentId, for the picker. */
    public void loadSeats(String deep, String parentId, final SeatLoader.SeatListCallback receiver) {
        RequestHelper.subscribe(areas(deep, parentId), new ResultObserver<AddressInfoHolder>() {
            @Override
            public void onNext(AddressInfoHolder holder) {
                List<Named> list = holder.getList();
                // A null region list becomes an empty one, so the picker's callback never gets
                // null. A failure reaches it as onLoadFailed, without the message.
                receiver.onSeatsLoaded(list == null ? new ArrayList<Named>() : list);
            }

            @Override
            public void onError(Throwable e) {
                receiver.onLoadFailed();
            }
        });
    }

    /** One level of the address being edited; the view collects them and fills the picker. */
    public void loadArea(String level, String parentCode) {
        if (level.equals("0")) {
            areasLoaded = 0;
        }
        RequestHelper.subscribe(areas(level, parentCode), new ResultObserver<AddressInfoHolder>() {
            @Override
            public void onNext(AddressInfoHolder holder) {
                if (isViewAttached()) {
                    mvpView.onAddressInfoLoaded(holder);
                    // The counter counts answers, not distinct levels. Four answers, for example
                    // levels 0, 1, 2 and 3, trigger onAreaLoaded exactly once per round.
                    if (++areasLoaded == LEVELS) {
                        mvpView.onAreaLoaded();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (isViewAttached()) {
                    mvpView.onError(e.getMessage());
                }
            }
        });
    }

    private rx.Observable<AddressInfoHolder> areas(String level, String parentId) {
        // A null parentId is sent as the string "0".
        return AddressService.getAddressApi().getAddressBy(RequestHelper.buildRequest(456,
                "level", level, "parentid", parentId == null ? "0" : parentId));
    }

    /** Marks the region of that level which the address being edited holds. */
    public AddressInfoHolder toInfo(AddressInfoHolder holder) {
        Address address = mvpView.getAddressBean();
        String[] codes = {address.getStatecode(), address.getCitycode(), address.getAreacode(), address.getTowncode()};
        // The holder's type is parsed as the level index; a non-numeric type throws
        // NumberFormatException.
        int level = Integer.parseInt(holder.getType());
        // For example, type "2" selects the address's areacode. A level of 4 or more, or a level
        // whose code is null, selects "0".
        holder.setSelectedId(level < codes.length && codes[level] != null ? codes[level] : "0");
        return holder;
    }

    /** Puts the picked regions (null for a level not picked) into the address; the text shown. */
    public String getAreaText(ArrayList<Named> picked) {
        Address address = mvpView.collectAddress();
        String[] names = new String[LEVELS];
        String[] codes = new String[LEVELS];
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < LEVELS; i++) {
            // Levels past the end of the picked list, or given as null, get an empty name and a
            // null code, so a shorter pick clears the lower levels. Picking only a province and
            // city writes "" and null for area and town, and returns the two names joined by one
            // space.
            Named item = i < picked.size() ? picked.get(i) : null;
            names[i] = item == null ? "" : item.getName();
            codes[i] = item == null ? null : String.valueOf(item.getId());
            if (item != null) {
                text.append(text.length() == 0 ? "" : " ").append(item.getName());
            }
        }
        address.setState(names[0]);
        address.setStatecode(codes[0]);
        address.setCity(names[1]);
        address.setCitycode(codes[1]);
        address.setArea(names[2]);
        address.setAreacode(codes[2]);
        address.setTown(names[3]);
        address.setTowncode(codes[3]);
        return text.toString();
    }

    public void save() {
        Address address = mvpView.collectAddress();
        // The checks run in order and stop at the first failure: name, phone format, province
        // code, detail address. The loading dialog and the request start only when all four pass.
        if (TextUtils.isEmpty(address.getName())) {
            mvpView.onErrorRes(R.string.address_name_empty);
        } else if (!CommonUtils.isPhoneValid(address.getPhone())) {
            mvpView.onErrorRes(R.string.phone_no_error);
        } else if (TextUtils.isEmpty(address.getStatecode())) {
            mvpView.onErrorRes(R.string.address_area_empty);
        } else if (TextUtils.isEmpty(address.getAddr())) {
            mvpView.onErrorRes(R.string.address_detail_empty);
        } else {
            mvpView.showLoading();
            model.updateAddress(AddressSaveRequest.fromBean(address), new ResultObserver<BaseResponse>() {
                @Override
                public void onNext(BaseResponse response) {
                    if (isViewAttached()) {
                        mvpView.hideLoading();
                        mvpView.onSaveSuccess(response.getMsg());
                    }
                }

                @Override
                public void onError(Throwable e) {
                    if (isViewAttached()) {
                        mvpView.hideLoading();
                        mvpView.onError(e.getMessage());
                    }
                }
            });
        }
    }

    /** Leaves at once when nothing was changed, otherwise asks first. */
    public void exit() {
        // The view's context must be an Activity. Changes are detected with Address.equals against
        // the opening address. The "continue input" button has a null listener, so it only closes
        // the dialog.
        final Activity activity = (Activity) mvpView.getContext();
        if (mvpView.collectAddress().equals(mvpView.getAddressBean())) {
            activity.finish();
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(R.string.address_abandon_msg)
                .setPositiveButton(R.string.continue_input, null)
                .setNegativeButton(R.string.exit, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.finish();
                    }
                })
                .show();
    }
}
