/*
 * List adapter that shows one city name per row. The row whose name equals the currentCity given
 * at construction is marked as selected. Row views are reused through a ViewHolder stored in the
 * view tag.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valtelin.huifenxiang.R;

import java.util.ArrayList;
import java.util.List;

public class CityListAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Starts empty, so getCount returns 0 until setCities is called.
     */
    private List<CityBean> cities = new ArrayList<CityBean>();
    private String currentCity;

    @Override
    public Object getItem(int position) {
        return getCity(position);
    }

    public CityListAdapter(Context context, String currentCity) {
        this.mContext = context;
        this.currentCity = currentCity;
    }

    public void setCities(List<CityBean> cityBeans) {
        // Keeps the caller's list by reference and asks the list view to redraw.
        this.cities = cityBeans;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return cities.size();
    }

    public CityBean getCity(int position) {
        return cities.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the item id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_city_search, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.cityNameView.setText(cities.get(position).cityName);
        // currentCity must not be null. The else branch clears the selection because a reused view
        // may still carry it from another row.
        if (currentCity.equals(cities.get(position).cityName))
            holder.cityNameView.setSelected(true);
        else
            holder.cityNameView.setSelected(false);
        return convertView;
    }

    class ViewHolder {
        TextView cityNameView;

        public ViewHolder(View convertView) {
            this.cityNameView = (TextView)convertView.findViewById(R.id.tv_city_name);
        }
    }
}
