/*
 * Balance-record list built on BaseListFragment. An InviteListPresenter created with true supplies
 * the BrokerageBean pages, and RecordAdapter binds each one to a row showing its description, time
 * and signed amount.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valtelin.huifenxiang.R;

/**
 * 余额明细 (from MyBalanceFragment): the balance records, newest first as the server sends them.
 */
public class BalanceDetailFragment extends BaseListFragment<InviteListPresenter, BrokerageBean> {

    @Override
    public void createPresenter() {
        presenter = new InviteListPresenter(true);
    }

    @Override
    protected int getTitleRes() {
        return R.string.balance_details;
    }

    @Override
    public BaseRecyclerAdapter<BrokerageBean> createAdapter() {
        return new RecordAdapter(context);
    }

    static class RecordAdapter extends BaseRecyclerAdapter<BrokerageBean> {
        RecordAdapter(Context context) {
            super(context);
        }

        @Override
        public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
            return new BaseViewHolder<BrokerageBean>(parent, R.layout.item_balance_detail) {
                @Override
                public void setData(BrokerageBean record) {
                    ((TextView) findView(R.id.tv_desc)).setText(record.getDesc());
                    ((TextView) findView(R.id.tv_time)).setText(record.getTime());
                    // The amount is formatted from its absolute value and the sign is added
                    // separately, so the sign appears exactly once. A brokerage of -12.5 shows "-"
                    // before the formatted 12.5, and 0 shows "+".
                    String amount = CommonUtils.formatMoney(Math.abs(record.getBrokerage()));
                    ((TextView) findView(R.id.tv_amount)).setText((record.getBrokerage() < 0 ? "-" : "+") + amount);
                }
            };
        }
    }
}
