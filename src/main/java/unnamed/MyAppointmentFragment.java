package unnamed;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valtelin.huifenxiang.App;
import com.valtelin.huifenxiang.R;

import java.util.List;

/**
 * The user's appointments (my_apm), opened from the Mine tab: shop and time of each.
 */
public class MyAppointmentFragment extends BaseFragment {
    private BaseRecyclerAdapter<MyApm> adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_appointment;
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        RecyclerView list = (RecyclerView) contentView.findViewById(R.id.rv_list);
        final View empty = contentView.findViewById(R.id.tv_empty);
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
        list.setAdapter(adapter);
        new UserServiceClient().requestByToken(App.getToken(), new ResultObserver<List<MyApm>>() {
            @Override
            public void onNext(List<MyApm> apms) {
                adapter.setData(apms);
                empty.setVisibility(apms.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError(Throwable e) {
                showError(e.getMessage());
            }
        });
    }
}
