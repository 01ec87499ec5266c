/*
 * Binds a list of Named items to list rows, marking the item chosen through setSelectedIndex with
 * a check mark and a disabled name.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtelin.huifenxiang.R;

import java.util.List;

public class AreaAdapter extends BaseAdapter {
    List<Named> dataList;

    /**
     * -1 means nothing is selected; any other value must be a valid index into dataList or getView
     * throws.
     */
    int selectedPosition = -1;

    public AreaAdapter(List<Named> datas) {
        this.dataList = datas;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedPosition = selectedIndex;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id reported to the list is the Named item's own id, not its position.
        return dataList.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Recycled rows reuse the ViewHolder kept in the view's tag, so the child lookups happen
        // only once per inflated row.
        if (convertView == null) {
            convertView = LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.item_address_area, parent, false);
            holder = new ViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.textView);
            holder.checkMark = (ImageView) convertView.findViewById(R.id.imageViewCheckMark);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Named item = (Named) getItem(position);
        holder.nameView.setText(item.getName());
        // Matches by id, not position: with selectedPosition 2 and ids 5, 8, 5, rows 0 and 2 both
        // get the check mark.
        boolean selected = selectedPosition != -1 && dataList.get(selectedPosition).getId() == item.getId();
        holder.nameView.setEnabled(!selected);
        holder.checkMark.setVisibility(selected ? View.VISIBLE : View.GONE);
        return convertView;
    }

    class ViewHolder {
        TextView nameView;
        ImageView checkMark;
    }
}
