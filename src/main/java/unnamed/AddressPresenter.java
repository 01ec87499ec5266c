/*
 * Runs the address list screen: it loads the user's addresses into the view, and it sends
 * set-default and delete requests through the same address model. Each request is asynchronous and
 * reports back through a ResultObserver. Its callbacks first check that the view is still
 * attached, so a result that arrives after the view has detached is dropped. Set-default and
 * delete show a loading indicator before the request and hide it in both the success and the error
 * callback.
 */
package unnamed;

import java.util.List;
import java.util.Objects;

public class AddressPresenter extends ListPresenter<ChatApi.ChatSession> {
    /**
     * Every data call in this presenter goes through this single model.
     */
    private AddressContract model = new AddressDataSource();

    @Override
    public void start() {
        // Starting the presenter triggers the same fetch as a manual refresh, because loadData is
        // left empty.
        refreshView();
    }

    @Override
    public void loadData() {

    }

    @Override
    public void refreshView() {
        if (!isViewAttached()) {
            return;
        }
        // The fetch is authorised with the view's token; on success the raw result is cast to a
        // list of addresses, and on failure the error message becomes the empty-state text.
        model.fetchAddressList(mvpView.getToken(), new ResultObserver() {
            @Override
            public void onNext(Object o) {
                onAddressesLoaded((List) o);
            }

            @Override
            public void onError(Throwable e) {
                if (isViewAttached()) {
                    mvpView.showEmptyState(e.getMessage());
                }
            }

            public void onAddressesLoaded(List<Address> data) {
                if (isViewAttached()) {
                    mvpView.showSuggestions(data);
                }
            }
        });
    }


    /**
     * Sends an update that marks the given address as default, then passes that same address to
     * onAddressChanged so the view can re-mark its list.
     */
    public void setDefaultAddress(final Address bean) {
        if (bean.isDefault()) {  //默认地址点击什么都不做
            return;
        }
        // The request is built from the existing address so its other fields are resent unchanged,
        // and only the default flag is forced to true.
        final AddressSaveRequest params = AddressSaveRequest.fromBean(bean);
        params.setIsDefault(true);
        mvpView.showLoading();
        model.updateAddress(params, new ResultObserver() {
            @Override
            public void onNext(Object o) {
                onSetDefaultResponse((BaseResponse) o);
            }

            @Override
            public void onError(Throwable e) {
                if (isViewAttached()) {
                    mvpView.hideLoading();
                    mvpView.showError(e.getMessage());
                }
            }

            public void onSetDefaultResponse(BaseResponse data) {
                if (isViewAttached()) {
                    mvpView.hideLoading();
                    mvpView.onAddressChanged(bean);
                }
            }
        });

    }

    /**
     * Updates the view's own list in place and returns that same list instance; exactly the
     * entries whose id equals addr's id (compared with Objects.equals, so two null ids match)
     * become default, and every other entry is cleared.
     */
    public List<Address> markSelectedAddress(Address addr) {
        List<Address> mList = mvpView.getAddressList();
        for (Address address : mList) {
            if (Objects.equals(address.getAddrid(), addr.getAddrid())) {
                address.setDefault(true);
            } else {
                address.setDefault(false);
            }
        }
        return mList;
    }

    public void deleteAddress(final Address address) {
        if (!isViewAttached()) {
            return;
        }
        // Deletion reuses the save request built from the address and changes only the action
        // type.
        AddressSaveRequest request = AddressSaveRequest.fromBean(address);
        //动作类型：2-删除
        request.setPostType("2");
        mvpView.showLoading();
        model.updateAddress(request, new ResultObserver() {
            @Override
            public void onNext(Object o) {
                onDeleteResponse((BaseResponse) o);
            }

            @Override
            public void onError(Throwable e) {
                if (isViewAttached()) {
                    mvpView.hideLoading();
                    mvpView.showError(e.getMessage());
                }
            }

            public void onDeleteResponse(BaseResponse response) {
                if (isViewAttached()) {
                    mvpView.hideLoading();
                    // On success the server's message text is shown before the view is told to
                    // remove the address.
                    mvpView.showError(response.getMsg());
                    mvpView.onAddressRemoved(address);
                }
            }
        });
    }
}
