/*
 * Lets the user pick hotel facilities from a tag panel and report the choice. The constructor
 * inflates the layout into this vertical container, binds the tag view and fills it with every
 * facility from Facility.getAllFacilities(). The confirm button does nothing but notify the
 * registered listener, which then reads the picks through getSelectedFacilities(). The clear
 * button resets the selection without notifying anyone.
 */
package com.valtelin.huifenxiang.product.hotel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.common.ui.widget.tag.TagContainerLayout;

import java.util.List;

import unnamed.Facility;

/**
 * 设施区域显示与数据控制
 */

public class FacilitiesView extends LinearLayout {

    @BindView(R.id.tag_facilities)
    TagContainerLayout<Facility> mTagFacilities;

    public FacilitiesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_hotel_facilities, this, true);
        // Binding has to run after inflation, because it looks up the tag view and buttons among
        // the children just added; refreshTags() relies on mTagFacilities being set here.
        ButterKnife.bind(this);
        refreshTags();
    }

    /**
     * 展现标签
     */
    private void refreshTags() {
        mTagFacilities.setTags(Facility.getAllFacilities());
    }

    @OnClick({R.id.tv_confirm, R.id.tv_clear})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.tv_confirm:
                // A listener is optional; with none set, confirm has no effect.
                if (changedListener != null){
                    changedListener.onConfirm();
                }
                break;
            case R.id.tv_clear:
                // Clearing does not call the listener, so the listener sees the cleared selection
                // only at the next confirm.
                mTagFacilities.clearSelection();
                break;
        }
    }

    public List<Facility> getSelectedFacilities(){
        return mTagFacilities.getSelectedTags();
    }

    private FacilitiesChangedListener changedListener;

    public interface FacilitiesChangedListener{
        void onConfirm();
    }

    public void setOnFacilitiesChangedListener(FacilitiesChangedListener changedListener){
        this.changedListener = changedListener;
    }
}
