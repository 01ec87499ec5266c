/*
 * Shows vouchers as a summary. getRatio adds up every voucher's used amount. The view lists one
 * row per distinct used amount, with how many vouchers share it, smallest amount first. createView
 * inflates the list once and attaches a CouponAdapter fed by buildCountMap, and setCoupons
 * refreshes that adapter and notifies the inherited listener.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.linearlistview.LinearListView;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.common.ui.widget.LeftTextEdit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CouponSummaryView extends ListenerHolder {

	private List<Voucher> coupons;

	private CouponAdapter adapter;
	private LinearListView listView;

	public CouponSummaryView() {

	}

	public CouponSummaryView(List<Voucher> coupons) {
		this.coupons = coupons;
	}

	/**
	 * Before createView runs there is no adapter, so the new list is only stored and read at
	 * creation; the listener is notified either way.
	 */
	public void setCoupons(List<Voucher> coupons) {
		this.coupons = coupons;
		if (adapter != null) {
			adapter.setCountMap(buildCountMap());
		}
		if (listener != null){
			listener.onAction();
		}
	}

	public List<Voucher> getCoupons() {
		return coupons;
	}

	@Override
	public double getRatio() {
		// This is a plain sum of getUsed: null or empty lists give 0.0, and used amounts 5, 5 and
		// 10 give 20.0.
		double value = 0.0;
		if(coupons != null && coupons.size() != 0){
			for(Voucher vo : coupons){
				value += vo.getUsed();
			}
		}
		return value;
	}

	@Override
	public View createView(Context context) {
		// Inflates and wires the list only on the first call; later calls return the cached view
		// and ignore the given context.
		if (listView == null) {
			listView = (LinearListView) LayoutInflater.from(context)
					.inflate(R.layout.view_cash_coupon_msg, null);
			adapter = new CouponAdapter(context);
			adapter.setCountMap(buildCountMap());
			listView.setAdapter(adapter);
		}
		return listView;
	}

	private Map<Double, Integer> buildCountMap() {
		// Counts vouchers per used amount, with boxed Double keys compared by value, so 5, 5, 10
		// gives {5.0=2, 10.0=1}.
		Map<Double, Integer> map = new HashMap<Double, Integer>();
       if(coupons == null || coupons.size() <= 0){
		   return map;
	   }
		for (Voucher voBean : coupons) {
			Integer count = map.get(voBean.getUsed());
			map.put(voBean.getUsed(), count == null ? 1 : count + 1);
		}
		return map;
	}

	class CouponAdapter extends BaseAdapter {

		private Context mContext;

		private Map<Double, Integer> countMap;

		private List<Double> values;

		private Comparator<Double> comparator;

		public CouponAdapter(Context context) {
			mContext = context;
			values = new ArrayList<Double>();
			comparator = new Comparator<Double>() {
				@Override
				public int compare(Double lhs, Double rhs) {
					// Sorts ascending; the values are map keys and therefore distinct, so the
					// equal case never arises.
					return lhs > rhs ? 1 : -1;
				}
			};
		}

		public void setCountMap(Map<Double, Integer> map) {
			values.clear();
			this.countMap = map;
			Set<Double> set = countMap.keySet();
			for (Double vo : set) {
				values.add(vo);
			}
			Collections.sort(values, comparator);
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return values.size() == 0 ? 1 : values.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LeftTextEdit view = (LeftTextEdit)LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_popup_cash, parent,false);
            // With an empty map getCount still reports one row, shown here as a zero amount.
            if(values.size() == 0 && position == 0){
               view.setText("-¥ 0");
			}
			else {
				Integer integer = countMap.get(values.get(position));
				view.setText("-" + mContext.getString(R.string.price_and_count,
						CommonUtils.formatPrice(values.get(position)), integer));
			}

			return view;
		}

	}
}
