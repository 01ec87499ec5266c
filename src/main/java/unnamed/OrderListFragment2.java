/*
 * Shows a list of orders through a presenter and adapter, and asks for status filter "0" with the
 * app token. On attach it subscribes to OrderEvent on the event bus and casts the host context to
 * OrderListCallback, so the host must implement that interface; the subscription is released on
 * detach. Adapter buttons open tracking or comment screens or call the presenter. A successful
 * comment result clears the list and reloads it through the presenter, and needsRefresh triggers a
 * reload on the next resume.
 */
package unnamed;

import com.valtelin.huifenxiang.product.jd.JDTrackActivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.valtelin.huifenxiang.App;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.main.ui.activity.CommentCreateActivity;
import com.valtelin.huifenxiang.product.brand.OrderTrackActivity;
import rx.Subscription;
import rx.functions.Action1;

/**
 * 订单列表
 */
public class OrderListFragment2 extends BaseMvpFragment2<OrderListPresenter2, Order> implements OrderContract2.OrderView {

    protected boolean needsRefresh;
    protected OrderListCallback listener;
    private Subscription subscription;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Every OrderEvent posted on the bus goes to onRefreshEvent, which does nothing in this
        // class so that subclasses can override it; stream errors are swallowed.
        subscription = EventBus2.getInstance().ofType(OrderEvent.class).subscribe(new Action1<Object>() {
            @Override
            public void call(Object refreshEvent) {
                onRefreshEvent((OrderEvent) refreshEvent);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

            }
        });

        // Throws ClassCastException if the host does not implement OrderListCallback.
        listener = (OrderListCallback) context;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        showEmptyWithIcon(R.drawable.ic_no_order, R.string.no_order);
        setupListeners();
        setupRecyclerView();
    }

    @Override
    public BaseRecyclerAdapter createAdapter() {
        OrderAdapter adapter = new OrderAdapter(mContext, new OrderAdapter.OrderActionListener() {

            @Override
            public void onDeliverFlowClick(Order orderItem, int type) {
                // Brand, membership and gold orders share one tracking screen, and JD orders use
                // their own; any other type does nothing.
                if (orderItem.getFuncTypeEnum() == ModuleType.BRAND || orderItem.getFuncTypeEnum() == ModuleType
                        .MEMBERSHIP || orderItem.getFuncTypeEnum() == ModuleType.GOLD) {
                    OrderTrackActivity.start(getActivity(), orderItem.getOrderno());
                } else if (orderItem.getFuncTypeEnum() == ModuleType.JD) {
                    JDTrackActivity.start(mContext, orderItem.getOrderno());
                }
            }

            @Override
            public void onCommentClick(Order orderItem, int type) {
                // Request code 1538 is checked in onActivityResult to reload the list after a
                // comment is posted.
                CommentCreateActivity.startForResult(getActivity(), orderItem.getFuncTypeEnum(), orderItem.getOrderno(), orderItem
                        .getDetaillist(), 1538);
            }

            @Override
            public void onReceiptConfirm(Order orderItem, int type) {
                // The adapter's type argument is ignored; receipt confirmation goes to the
                // presenter's cancelOrder with the order item.
                presenter.cancelOrder(orderItem);
            }
        });
        return adapter;
    }

    @Override
    protected void reloadData() {
        super.reloadData();
        onRefresh();
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        DividerDecoration decoration = new DividerDecoration.Builder(mContext)
                .color(0)
                .size(R.dimen.separation_normal)
                .build();
        return decoration;
    }

    protected void onRefreshEvent(OrderEvent event) {
        //do nothing. 默认此事件不会被处理
    }

    @Override
    public void initPresenter() {
        presenter = new OrderListPresenter2();
    }

    @Override
    public void onItemClick(int position, Order data) {
        // The factory maps the order's function type to a Product2; when it returns null the click
        // is ignored.
        Product2 product = FunctionTypeFactory.create(data.getFunctype());
        if (product != null) {
            product.openOrder(mContext, data.getOrderno());
        }
    }

    @Override
    public void onOrderChanged(Order orderItem) {
        // Broadcasts an OrderEvent of type 7 tagged with the order number; this class ignores it
        // in onRefreshEvent, but subclasses may react.
        OrderEvent event = new OrderEvent(7);
        event.setOrderNo(orderItem.getOrderno());
        event.send();
    }

    @Override
    public String getStatusFilter() {
        return "0";
    }

    @Override
    public String getToken() {
        return App.getToken();
    }

    public String getPageName() {
        return "";
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared after the reload starts, so later resumes do not reload again until
        // it is set once more.
        if (needsRefresh) {
            showProgress3();
            onRefresh();
            needsRefresh = false;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Unsubscribing stops events from reaching a fragment that is no longer attached.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes or a cancelled result leave the list as it is; on success the old
        // rows are cleared before the progress view and reload.
        if (requestCode == 1538 && resultCode == Activity.RESULT_OK) {
            getAdapter().clear();
            showProgress3();
            presenter.refreshView();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public interface OrderListCallback {
        void onDataLoaded();
    }
}
