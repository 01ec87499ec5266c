/*
 * Shows a row of three fixed date tabs, each made of a frame, a title and an image, inflated from
 * a layout and bound by ButterKnife. setData fills the titles and image flags from a list, and
 * setViewSelected highlights one tab. A click on a frame reports the tab index to the TabListener
 * and then highlights that tab, but only when a listener is set. Callers pick the first selected
 * tab themselves through setViewSelected.
 */
package com.valtelin.huifenxiang.product.movie.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valtelin.huifenxiang.R;

import java.util.List;

import unnamed.FilmDate;

public class MovieShowsTabView extends LinearLayout {

    @BindView(R.id.tv_tab_title0)
    TextView mTvTabTitle0;
    @BindView(R.id.iv_tab_image0)
    ImageView mIvTabImage0;
    @BindView(R.id.fl_tab0)
    FrameLayout mFlTab0;
    @BindView(R.id.tv_tab_title1)
    TextView mTvTabTitle1;
    @BindView(R.id.iv_tab_image1)
    ImageView mIvTabImage1;
    @BindView(R.id.fl_tab1)
    FrameLayout mFlTab1;
    @BindView(R.id.tv_tab_title2)
    TextView mTvTabTitle2;
    @BindView(R.id.iv_tab_image2)
    ImageView mIvTabImage2;
    @BindView(R.id.fl_tab2)
    FrameLayout mFlTab2;
    /**
     * While this is null, tab clicks neither notify anyone nor change the highlight.
     */
    private TabListener listener;

    public void setListener(TabListener listener) {
        this.listener = listener;
    }

    public MovieShowsTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setOrientation(HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.view_movie_shows_tab, this, true);
        ButterKnife.bind(this);
    }

    /**
     * Maps each frame id to its index, 0 to 2; the listener is notified before the highlight
     * changes.
     */
    @OnClick({R.id.fl_tab0, R.id.fl_tab1, R.id.fl_tab2})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_tab0:
                if (listener != null) {
                    listener.onTabSelected(0);
                    setViewSelected(0);
                }
                break;
            case R.id.fl_tab1:
                if (listener != null) {
                    listener.onTabSelected(1);
                    setViewSelected(1);
                }
                break;
            case R.id.fl_tab2:
                if (listener != null) {
                    listener.onTabSelected(2);
                    setViewSelected(2);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Expects at least three entries; only indices 0 to 2 are read, and the list size is never
     * checked.
     */
    public void setData(List<FilmDate> filmDates) {
        for (int i = 0; i < 3; i++) {
            switch (i) {
                case 0:
                    // An empty or null title blanks the tab and hides its image, whatever the flag
                    // says.
                    if (TextUtils.isEmpty(filmDates.get(i).getTitle())) {
                        mTvTabTitle0.setText("");
                        mIvTabImage0.setVisibility(View.GONE);
                    } else {
                        mTvTabTitle0.setText(filmDates.get(i).getTitle());
                        // The image shows only when the flag equals 1 exactly; any other value
                        // hides it.
                        if (1 == filmDates.get(i).getImageFlag()) {
                            mIvTabImage0.setVisibility(View.VISIBLE);
                        } else {
                            mIvTabImage0.setVisibility(View.GONE);
                        }
                    }
                    break;
                case 1:
                    if (TextUtils.isEmpty(filmDates.get(i).getTitle())) {
                        mTvTabTitle1.setText("");
                        mIvTabImage1.setVisibility(View.GONE);
                    } else {
                        mTvTabTitle1.setText(filmDates.get(i).getTitle());
                        if (1 == filmDates.get(i).getImageFlag()) {
                            mIvTabImage1.setVisibility(View.VISIBLE);
                        } else {
                            mIvTabImage1.setVisibility(View.GONE);
                        }
                    }
                    break;
                case 2:
                    if (TextUtils.isEmpty(filmDates.get(i).getTitle())) {
                        mTvTabTitle2.setText("");
                        mIvTabImage2.setVisibility(View.GONE);
                    } else {
                        mTvTabTitle2.setText(filmDates.get(i).getTitle());
                        if (1 == filmDates.get(i).getImageFlag()) {
                            mIvTabImage2.setVisibility(View.VISIBLE);
                        } else {
                            mIvTabImage2.setVisibility(View.GONE);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * The chosen tab gets the red background color and the selected state; the other two get the
     * white bottom-line drawable and lose selection.
     */
    public void setViewSelected(int position) {
        switch (position) {
            case 0:
                mFlTab0.setBackgroundColor(getContext().getResources().getColor(R.color.red_color));
                mTvTabTitle0.setSelected(true);
                mFlTab1.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.bg_white_with_bottom_line));
                mTvTabTitle1.setSelected(false);
                mFlTab2.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.bg_white_with_bottom_line));
                mTvTabTitle2.setSelected(false);
                break;
            case 1:
                mFlTab0.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.bg_white_with_bottom_line));
                mTvTabTitle0.setSelected(false);
                mFlTab1.setBackgroundColor(getContext().getResources().getColor(R.color.red_color));
                mTvTabTitle1.setSelected(true);
                mFlTab2.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.bg_white_with_bottom_line));
                mTvTabTitle2.setSelected(false);
                break;
            case 2:
                mFlTab0.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.bg_white_with_bottom_line));
                mTvTabTitle0.setSelected(false);
                mFlTab1.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.bg_white_with_bottom_line));
                mTvTabTitle1.setSelected(false);
                mFlTab2.setBackgroundColor(getContext().getResources().getColor(R.color.red_color));
                mTvTabTitle2.setSelected(true);
                break;
            // Any index outside 0 to 2, such as -1, clears the highlight from all three tabs.
            default:
                mFlTab0.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.bg_white_with_bottom_line));
                mTvTabTitle0.setSelected(false);
                mFlTab1.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.bg_white_with_bottom_line));
                mTvTabTitle1.setSelected(false);
                mFlTab2.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.bg_white_with_bottom_line));
                mTvTabTitle2.setSelected(false);
                break;
        }
    }

    /**
     * Receives the index, 0 to 2, of a clicked tab.
     */
    public interface TabListener {
        void onTabSelected(int selected);
    }
}
