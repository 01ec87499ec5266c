/*
 * Lists the user's appointments with shop name and time and opens an appointment's detail on tap.
 * initView builds the RecyclerView, its adapter and the click handler once. onShow then asks the
 * server for the list with the session token every time the fragment shows, fills the adapter and
 * switches the empty view. The adapter and empty view are set in initView and used by the
 * callbacks, so initView must run before the first onShow result arrives.
 */
package unnamed;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valtelin.huifenxiang.App;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.product.general.ApmDetailActivity;
import com.valtelin.huifenxiang.product.guanaihui.CareApmDetailActivity;

import java.util.List;

/**
 * The user's appointments (my_apm), opened from the Mine tab: shop and time of each, loaded each
 * time the list shows; a row opens its appointment's detail (a care one, the care detail).
 */
public class MyAppointmentFragment extends BaseFragment {
    /**
     * Shared by the click handler, which reads the tapped row's item from it, and by the onShow
     * callback, which replaces its data.
     */
    private BaseRecyclerAdapter<MyApm> adapter;
    private View empty;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_appointment;
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        RecyclerView list = (RecyclerView) contentView.findViewById(R.id.rv_list);
        // The empty view covers the case of a successful answer with no appointments, not a failed
        // request.
        empty = contentView.findViewById(R.id.tv_empty);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BaseRecyclerAdapter<MyApm>(getContext()) {
            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new BaseViewHolder<MyApm>(parent, R.layout.item_my_appointment) {
                    @Override
                    public void setData(MyApm apm) {
                        ((TextView) findView(R.id.tv_shop_name)).setText(apm.getShopName());
                        ((TextView) findView(R.id.tv_apm_time)).setText(apm.getTimeDesc());
                    }
                };
            }
        };
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                MyApm apm = adapter.getItem(position);
                // Only CARE goes to the care detail; every other module type, whatever intToType
                // makes of funcType, opens the general appointment detail with the same order
                // number.
                if (ModuleType.intToType(apm.getFuncType()) == ModuleType.CARE) {
                    CareApmDetailActivity.start(activity, apm.getOrderNo());
                } else {
                    ApmDetailActivity.launch(activity, apm.getOrderNo());
                }
            }
        });
        list.setAdapter(adapter);
    }

    @Override
    public void onShow() {
        super.onShow();
        // The request is repeated on every show, so appointments made or cancelled elsewhere
        // appear when the user comes back to this tab.
        new UserServiceClient().getMyApms(App.getToken(), new ResultObserver<List<MyApm>>() {
            @Override
            public void onNext(List<MyApm> apms) {
                adapter.setData(apms);
                empty.setVisibility(apms.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError(Throwable e) {
                // A failure only shows the message; the rows and the empty view keep whatever the
                // last successful load left.
                showError(e.getMessage());
            }
        });
    }
}
