/*
 * List adapter that renders each ticket specification as a row with a name label and a formatted
 * price-and-count line.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valtelin.huifenxiang.R;

import java.util.List;

public class TicketSpecAdapter extends BaseAdapter {
    private List<ProductSpec2> specifications;
    private Context mContext;

    @Override
    public Object getItem(int i) {
        return getSpecification(i);
    }

    /**
     * The list is stored as given, so getCount and the rows follow later changes to it, and the
     * context must be an Activity because getView casts it.
     */
    public TicketSpecAdapter(Context context, List<ProductSpec2> validSpecificationList) {
        specifications = validSpecificationList;
        mContext = context;
    }

    @Override
    public int getCount() {
        return specifications.size();
    }

    public ProductSpec2 getSpecification(int position) {
        return specifications.get(position);
    }


    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        convertView = ((Activity) mContext).getLayoutInflater().inflate(R.layout.item_ticket_order_popup_msg, parent, false);

        TextView tvDate = (TextView) convertView.findViewById(R.id.tv_speandpc_name);
        // The name gets the age description in parentheses when one is present, e.g. name Adult
        // with agedes 12+ shows Adult(12+).
        tvDate.setText(TextUtils.isEmpty(specifications.get(position).agedes) ? specifications.get(position).name : specifications.get(position).name + "(" + specifications.get(position).agedes + ")");

        TextView tvPrice = (TextView) convertView.findViewById(R.id.tv_speandpc_count);
        // An empty netprice formats as 0.0; any other value goes through Float.parseFloat, which
        // throws on non-numeric text.
        tvPrice.setText(
                mContext.getString(R.string.price_and_count, CommonUtils.formatPrice(TextUtils.isEmpty(specifications.get(position).netprice) ? 0.0 : Float.parseFloat(specifications.get(position).netprice)
                ), specifications.get(position).count));

        return convertView;
    }


}
