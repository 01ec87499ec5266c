/*
 * Gives DropDownAdapter implementations a default of no drop-down view, and keeps registered data
 * set observers in a list that is created on first use.
 */
package unnamed;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

import java.util.LinkedList;
import java.util.List;

/**
 * 默认下拉视图为null，并管理数据观察者列表
 */
public abstract class BaseListAdapter implements DropDownAdapter {

    /**
     * Stays null until the first registration. A duplicate observer is stored twice, and
     * LinkedList.remove drops only its first occurrence.
     */
    private List<DataSetObserver> dataSetObservers;

    public BaseListAdapter() {
    }

    @Override
    public View getDropDownView(View convertView, ViewGroup parent) {
        return null;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        if (dataSetObservers == null) dataSetObservers = new LinkedList<>();
        this.dataSetObservers.add(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        if (dataSetObservers != null) dataSetObservers.remove(observer);
    }
}
