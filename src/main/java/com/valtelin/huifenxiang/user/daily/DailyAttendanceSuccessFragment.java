/*
 * Shows a full-screen, frameless dialog after a successful check-in, with a cover image, a tip
 * giving the gold amount, and buttons to close it or open a raffle page. newInstance puts the
 * amount in the arguments and onCreate sets the style. onCreateView inflates a single root view,
 * keeps it, and builds a ViewHolder on it, while onStart stretches the dialog window over the
 * whole screen. The ViewHolder binds the views, sizes them from the screen dimensions, reads the
 * amount back from the arguments and handles both clicks.
 */
package com.valtelin.huifenxiang.user.daily;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.base.activity.WebActivity;
import com.valtelin.huifenxiang.common.ui.widget.linespaceextraTextView.LineSpaceExtraCompatTextView;
import com.valtelin.huifenxiang.common.ui.widget.linespaceextraTextView.LineSpaceExtraContainer;

import unnamed.CommonUtils;

public class DailyAttendanceSuccessFragment extends DialogFragment {

    /**
     * The root view is kept across onCreateView calls, so the layout is inflated and bound only
     * once per fragment instance.
     */
    private View mParent;

    public static DailyAttendanceSuccessFragment newInstance(String goldNum) {
        DailyAttendanceSuccessFragment fragment = new DailyAttendanceSuccessFragment();
        Bundle bundle = new Bundle();
        // The ViewHolder reads this key with a default of "0", so a null amount is shown as 0.
        bundle.putString("gold_num", goldNum);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int theme = R.style.Dialog_Theme_NoAnimation;
        // setStyle only takes effect if it is called before the dialog is created, which is why it
        // sits in onCreate.
        setStyle(STYLE_NO_FRAME, theme);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog exists by this point. MATCH_PARENT on both sides makes its window fill the
        // screen, and the transparent background set in onCreateView keeps the area outside the
        // content see-through.
        Window dialogWindow = getDialog().getWindow();
        WindowManager.LayoutParams pl = dialogWindow.getAttributes();
        pl.gravity = Gravity.CENTER_HORIZONTAL;
        pl.width = WindowManager.LayoutParams.MATCH_PARENT;
        pl.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(pl);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Touches outside the content do not dismiss the dialog; the close and raffle buttons
        // dismiss it.
        getDialog().setCanceledOnTouchOutside(false);
        if (mParent == null) {
            mParent = inflater.inflate(R.layout.fragment_attendance_success_dialog, container, false);
            // The holder instance is not stored anywhere; the click listeners attached during
            // binding keep it reachable.
            new ViewHolder(mParent);
        }
        if (null != mParent) {
            // On a repeated onCreateView, the cached root may still be attached to the previous
            // container. A view that has a parent cannot be added to another one, so it is
            // detached first.
            ViewGroup parent = (ViewGroup) mParent.getParent();
            if (null != parent) {
                parent.removeView(mParent);
            }
        }
        Window window = getDialog().getWindow();
        if (null != window) {
            window.setBackgroundDrawableResource(R.color.transparent);
        }
        return mParent;
    }

    public class ViewHolder {
        @BindView(R.id.iv_cover)
        ImageView mIvCover;
        @BindView(R.id.vg_success_container)
        LineSpaceExtraContainer mVgSuccessContainer;
        @BindView(R.id.tv_success_tip)
        LineSpaceExtraCompatTextView mTvSuccessTip;
        @BindView(R.id.iv_close_btn)
        ImageView mIvCloseBtn;
        @BindView(R.id.tv_raffle)
        TextView mTvRaffle;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
            int mScreenHeight = CommonUtils.getScreenHeight(getActivity());
            int mScreenWidth = CommonUtils.getScreenWidth(getActivity());
            RelativeLayout.LayoutParams paramsCover = (RelativeLayout.LayoutParams) mIvCover.getLayoutParams();
            // Sizes scale with the screen. On a 1080 by 1920 screen, the cover is 723 wide (1080 ×
            // 0.67), 607 high (723 × 0.84) and has a top margin of 384 (1920 × 0.20).
            paramsCover.width = (int) (mScreenWidth * 0.67);
            paramsCover.height = (int) (paramsCover.width * 0.84f);
            paramsCover.topMargin = (int) (mScreenHeight * 0.20);
            mIvCover.setLayoutParams(paramsCover);
            RelativeLayout.LayoutParams paramsContainer = (RelativeLayout.LayoutParams) mVgSuccessContainer.getLayoutParams();
            // The container's bottom margin is 22% of the cover height, which is 133 for the
            // 607-high cover in the example above.
            paramsContainer.bottomMargin = (int) (paramsCover.height * 0.22);
            mVgSuccessContainer.setLayoutParams(paramsContainer);
            RelativeLayout.LayoutParams paramsRaffle = (RelativeLayout.LayoutParams) mTvRaffle.getLayoutParams();
            // The raffle text is 40% of the screen width, which is 432 on a 1080-wide screen.
            paramsRaffle.width = (int) (mScreenWidth * 0.40);
            mTvRaffle.setLayoutParams(paramsRaffle);
            // The highlight runs from character 4 up to 10 characters before the end of the
            // formatted tip. If the resource text changes, the emphasised stretch moves with it.
            mTvSuccessTip.setText(buildHighlightedText(getContext().getString(R.string.daily_attendance_success_tip, getArguments().getString("gold_num", "0")), 4, 10));
        }

        @OnClick({R.id.iv_close_btn, R.id.tv_raffle})
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_close_btn:
                    // Unlike dismiss, dismissAllowingStateLoss does not throw when the fragment's
                    // state has already been saved.
                    dismissAllowingStateLoss();
                    break;
                case R.id.tv_raffle:
                    dismissAllowingStateLoss();
                    // The dialog is dismissed first, and then the raffle page is opened in
                    // WebActivity.
                    WebActivity.start(getContext(), "https://app.vendor.example/appserver/jd/lotto!main.do", "抽奖");
                    break;
                default:
                    break;
            }
        }

        /**
         * Colours, bolds and enlarges (by 1.125) the characters from start up to text.length() −
         * after. With a 20-character text, start 4 and after 10, characters 4 to 9 change. The
         * text must be at least start + after long, or setSpan throws because the end would fall
         * before the start.
         */
        private SpannableStringBuilder buildHighlightedText(String text, int start, int after) {
            SpannableStringBuilder builder = new SpannableStringBuilder(text);
            builder.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.red_color)), start, text.length() - after, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new StyleSpan(Typeface.BOLD), start, text.length() - after, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new RelativeSizeSpan(1.125f), start, text.length() - after, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return builder;
        }
    }
}
