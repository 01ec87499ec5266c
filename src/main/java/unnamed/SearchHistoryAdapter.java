/*
 * Adapter over recent search keywords, newest first. It keeps the list it is given rather than a
 * copy, so addKeyword changes the caller's list too; null gives a new empty list.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valtelin.huifenxiang.R;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryAdapter extends BaseAdapter {
    private List<String> keywords;
    private LayoutInflater mLayoutInflater;

    @Override
    public Object getItem(int i) {
        return this.getKeyword(i);
    }

    public SearchHistoryAdapter(List<String> keywords, Context context) {
        this.keywords = keywords == null?new ArrayList<String>():keywords;
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * A repeated key moves to the front with no trimming. A new key goes to the front, and past 10
     * entries the last one is dropped, so a full list of 10 stays at 10. Only one entry is removed
     * per call.
     */
    public void addKeyword(String key) {
        if(this.keywords.contains(key)) {
            this.keywords.remove(key);
            this.keywords.add(0, key);
            this.notifyDataSetChanged();
        } else {
            this.keywords.add(0, key);
            if(this.keywords.size() > 10) {
                this.keywords.remove(this.keywords.size() - 1);
            }

            this.notifyDataSetChanged();
        }

    }

    @Override
    public int getCount() {
        return this.keywords.size();
    }

    public String getKeyword(int position) {
        return this.keywords.get(position);
    }

    @Override
    public long getItemId(int position) {
        return (long)position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The row layout's root must be a TextView; a new row is inflated each time and
        // convertView is ignored.
        TextView tv = (TextView)this.mLayoutInflater.inflate(R.layout.item_history_search, parent, false);
        tv.setText(this.getKeyword(position));
        return tv;
    }
}
