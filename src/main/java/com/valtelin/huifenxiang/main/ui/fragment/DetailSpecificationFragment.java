/*
 * Shows a product's specifications as selectable items in a flow layout, keeps at most one item
 * selected, and reports picks to a listener. The first non-empty setData builds the item views,
 * and later calls only reselect by spec id. Selection is kept in each SpecItem's select flag and
 * in selectedBean, and refreshSpecViews copies those flags onto every row. msgInSpec decides
 * whether the first selection runs through a click, which notifies the listener, or is set without
 * notifying it.
 */
package com.valtelin.huifenxiang.main.ui.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.common.ui.widget.FlowLayout;

import java.util.List;

import unnamed.BaseFragment4;
import unnamed.SpecItem;

/**
 * Description :商品规格
 */
public class DetailSpecificationFragment extends BaseFragment4 {

    private FlowLayout specContainer;

    /**
     * Set only by the first non-empty setData. After that, setData ignores any new list or
     * listener.
     */
    private List<SpecItem> specBeans;
    private SpecItem selectedBean;
    private OnSpecSelectedListener selectedListener;
    /**
     * When true, a click selects and then notifies on change. When false, a click only notifies,
     * and the first selection is made without notifying.
     */
    private boolean msgInSpec;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_detail_specification;
    }

    @Override
    protected void initView(View contextView) {
        super.initView(contextView);
        specContainer = (FlowLayout) findView(R.id.fl_spe_container);
    }

    public SpecItem getSelectedBean() {
        return selectedBean;
    }

    public void setData(List<SpecItem> beanList, String speid, OnSpecSelectedListener onSpeSelectedListener) {
        // Calls the full overload with msgInSpe set to true.
        setData(beanList, speid, true, onSpeSelectedListener);
    }

    public void setData(List<SpecItem> beanList, String speid, boolean msgInSpe, OnSpecSelectedListener onSpeSelectedListener) {
        if (getActivity() == null)
            return;
        if (specBeans != null) {
            selectSpecById(speid);
            return;
        }
        if (beanList == null || beanList.size() == 0) {
            if (!isHidden())
                getActivity().getSupportFragmentManager().beginTransaction().hide(this).commit();
            return;
        }
        if (isHidden())
            getActivity().getSupportFragmentManager().beginTransaction().show(this).commit();
        selectedListener = onSpeSelectedListener;
        specBeans = beanList;
        msgInSpec = msgInSpe;
        // Removing old children keeps each child index equal to its list position, and
        // refreshSpecViews depends on that.
        specContainer.removeAllViews();
        for (SpecItem bean : beanList) {
            View itemView = View.inflate(getActivity(), R.layout.item_detail_specification, null);
            ItemHolder itemHolder = new ItemHolder(itemView);
            // The tag lets both click paths read the row's SpecItem.
            itemView.setTag(bean);
            itemHolder.bindBean(bean);
            specContainer.addView(itemView, new FlowLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        selectSpecById(speid);
    }

    private void selectSpecById(String speid) {
        // A null or unmatched id leaves position at 0, so the first spec is selected. With ids "a"
        // and "b", the id "b" gives position 1 and the id "x" gives 0.
        int position = 0;
        for (SpecItem bean : specBeans) {
            if (speid != null && speid.equals(bean.getSpeid())) {
                position = specBeans.indexOf(bean);
            }
        }
        // Guards against an index with no child view.
        if (specContainer.getChildCount() > position) {
            if (msgInSpec) {
                // performClick runs ItemHolder.onClick, so the listener is notified.
                specContainer.getChildAt(position).performClick();
            } else {
                selectSpecView(specContainer.getChildAt(position));
            }
        }
    }

    private void selectSpecView(View view) {
        if (getActivity() == null) return;
        SpecItem bean = (SpecItem) view.getTag();
        // Picking the spec that is already selected changes nothing.
        if (bean != selectedBean) {
            bean.setSelect(true);
            if (selectedBean != null)
                selectedBean.setSelect(false);
            selectedBean = bean;
            refreshSpecViews();
        }
    }

    private void refreshSpecViews() {
        for (int i = 0; i < specBeans.size(); i++) {
            View view = specContainer.getChildAt(i);
            SpecItem bean = specBeans.get(i);
            // The code relies on the row layout having the CheckBox as child 0 and the ImageView
            // as child 1.
            CheckBox checkBox = (CheckBox) ((ViewGroup) view).getChildAt(0);
            ImageView imageView = (ImageView) ((ViewGroup) view).getChildAt(1);
            checkBox.setSelected(bean.isSelect());
            if (bean.isSelect()) {
                imageView.setVisibility(View.VISIBLE);
            } else {
                imageView.setVisibility(View.GONE);
            }
        }
    }

    public class ItemHolder implements View.OnClickListener {

        @BindView(R.id.cb_select)
        CheckBox mCbSelect;
        @BindView(R.id.iv_select_state)
        ImageView mIvSelectState;

        public ItemHolder(View itemView) {
            // Binding happens here, so the fields are ready before bindBean runs.
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        public void bindBean(SpecItem bean) {
            mCbSelect.setText(bean.getSpename());
        }

        @Override
        public void onClick(View view) {
            if (getActivity() == null) return;
            SpecItem bean = (SpecItem) view.getTag();
            // In this mode, the listener fires only when the selection changes. In the other mode
            // it fires on every click, and the selection is not changed here.
            if (msgInSpec) {
                if (bean != selectedBean) {
                    bean.setSelect(true);
                    if (selectedBean != null)
                        selectedBean.setSelect(false);
                    selectedBean = bean;
                    refreshSpecViews();
                    if (selectedListener != null)
                        selectedListener.onSpecSelected(bean);
                }
            } else {
                if (selectedListener != null)
                    selectedListener.onSpecSelected(bean);
            }

        }
    }

    public interface OnSpecSelectedListener {
        void onSpecSelected(SpecItem bean);
    }
}
