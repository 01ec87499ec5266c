/*
 * Shows the welfare club apply page. newInstance stores a status and a protocol URL as arguments.
 * initViews sizes the background and title from the screen height and enables the apply button
 * only for status 0 or 3, where a click opens the registration page.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtelin.huifenxiang.R;

public class WelfareClubFragment extends BaseMvpFragment3 {

    public static BaseFragment newInstance(int status,String protocolurl) {
        final WelfareClubFragment fragment = new WelfareClubFragment();
        final Bundle args = new Bundle();
        args.putInt("status",status);
        args.putString("protocolurl",protocolurl);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onLazyLoad() {}

    @Override
    protected int getTitleRes() {
        return R.string.welfare_club;
    }

    @Override
    public void createPresenter() {
        presenter = new WelfareClubPresenter();
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);

        final int height = CommonUtils.getScreenHeight(activity);
        ImageView ivBg = (ImageView) view.findViewById(R.id.iv_wca_bg);
        // These casts require the image to sit inside a FrameLayout and the title inside a
        // LinearLayout.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) ivBg.getLayoutParams();
        // Multiplies before dividing so integer division loses little; for example, a height of
        // 1334 gives 1334 * 382 / 375 = 1358.
        lp.height = height * 382 / 375;
        ivBg.setLayoutParams(lp);

        TextView tvTab = (TextView) view.findViewById(R.id.tv_wca_title);
        LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) tvTab.getLayoutParams();
        // Truncates 15% of the screen height; for example, 1334 gives 200.
        ll.topMargin = (int) (height * 0.15);
        tvTab.setLayoutParams(ll);

        TextView tvApply = (TextView) view.findViewById(R.id.tv_apply);
        // A missing status key reads as 0, which allows applying.
        int status = getArguments().getInt("status");

        if(status == 0|| 3==status){
            tvApply.setText(R.string.apply_now);
            tvApply.setEnabled(true);
            tvApply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The protocol URL is read from the arguments at click time.
                    startFragment(WelfareClubRegisterFragment.newInstance(getArguments().getString("protocolurl")));
                }
            });
        } else {
            tvApply.setText(R.string.applied);
            tvApply.setEnabled(false);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_welfare_club_apply;
    }
}
