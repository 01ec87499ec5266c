/*
 * Collects a comment and a rating for each order item and submits them through
 * CommentCreatePresenter. startForResult passes the order number, the module type as an ordinal,
 * and the items. onCreate keeps only items whose type is empty or "0" and lists them in the
 * LinearListView. The presenter reads its input back through the ViewContract getters, including
 * each row's comment and rating from the CreateHolder tag. showData then returns the order number
 * as the result and closes the screen.
 */
package com.valtelin.huifenxiang.main.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.linearlistview.LinearListView;
import com.valtelin.huifenxiang.App;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.base.mvp.MvpToolBarActivity;
import com.valtelin.huifenxiang.main.ui.adapter.CommentCreateAdapter;
import com.valtelin.huifenxiang.main.ui.adapter.CommentCreateAdapter.CreateHolder;
import com.valtelin.huifenxiang.user.account.LoginActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseResponse;
import unnamed.CommentCreatePresenter;
import unnamed.CommonUtils;
import unnamed.ModuleType;
import unnamed.OrderInterest;
import unnamed.ViewContract;

/**
 * 添加评论
 */
public class CommentCreateActivity extends MvpToolBarActivity<CommentCreatePresenter> implements ViewContract.CommentView {
    private String orderNo;
    private CommentCreateAdapter interestAdapter;


    @BindView(R.id.llv_interest_list) LinearListView mLlvInterestList;

    // 将orderInterest的list分开
    private List<OrderInterest> interestList = new ArrayList<OrderInterest>();

    //需要判断类型，传入
    private ModuleType funcType;


    /**
     * <ul>
     * <li>orderNo：订单号</li>
     * <li>orderInterestList：订单详情</li>
     * </ul>
     */
    public static void startForResult(Activity activity, ModuleType functype, String orderno, List<OrderInterest> orderInterestList,
                                      int requestCode){
        // With a null order number or a null or empty list, nothing starts and the caller receives
        // no result; functype must be non-null because ordinal() is called on it.
        if (null != orderno && null != orderInterestList
                && 0 != orderInterestList.size()) {
            Intent intent = new Intent(activity, CommentCreateActivity.class);

            intent.putExtra("order_bean", orderno);
            // Sent as an ordinal int; onCreate turns it back with ModuleType.intToType and reads 0
            // when the extra is absent.
            intent.putExtra("functype", functype.ordinal());

            // 订单详情
            intent.putParcelableArrayListExtra("order_interests", new ArrayList<>(orderInterestList));

            activity.startActivityForResult(intent, requestCode);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.activity_create_comment);

        // 订单号
        orderNo = this.getIntent().getStringExtra("order_bean");
        // 订单详情
        List<OrderInterest> orderInterestList = this.getIntent().getParcelableArrayListExtra("order_interests");

        int functypeNum = this.getIntent().getIntExtra("functype", 0);
        funcType = ModuleType.intToType(functypeNum);

        if (null != orderNo && null != orderInterestList && 0 != orderInterestList.size()) {

            for (OrderInterest orderInterestBean : orderInterestList) {
                // Only items with no type or type "0" are kept; for types null, "0" and "1", the
                // first two are listed.
                if (TextUtils.isEmpty(orderInterestBean.getType()) || "0".equals(orderInterestBean.getType())) {
                    interestList.add(orderInterestBean);
                }
            }

            // The adapter is created only when at least one item passes the filter; otherwise the
            // list stays empty.
            if (null != interestList && 1 <= interestList.size()) {
                interestAdapter = new CommentCreateAdapter(interestList);

                mLlvInterestList.setAdapter(interestAdapter);
            }
        }
    }

    @Override
    public void createPresenter() {
        presenter = new CommentCreatePresenter();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_button, menu);

        MenuItem menuSubmit = menu.findItem(R.id.action_btn);
        View submitView = menuSubmit.getActionView();
        TextView btnView = ((TextView) submitView.findViewById(R.id.tv_button));
        btnView.setText(R.string.comment_commit_btn);
        btnView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The presenter pulls the order number, items and per-row text through the getters
                // below, then reports back through showData.
                presenter.commit();
            }
        });
        return true;
    }
    @Override
    public void showData(BaseResponse data) {
        // The response message is passed to showError; even with a null response the screen still
        // returns RESULT_OK.
        if(data!=null){
           showError(data.getMsg());
        }
        CommonUtils.hideKeyboard(this);
        Intent intent = new Intent();
        intent.putExtra("order_bean", orderNo);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public boolean isLogin() {
        // Not logged in starts LoginActivity and returns false.
        if (!App.isLogin()) {
            LoginActivity.startForResult(this);
            return false;
        }
        return true;
    }

    @Override
    public String getUid() {
        // The order number doubles as the uid the presenter submits under.
        return orderNo;
    }

    @Override
    public List<OrderInterest> getItems() {
        return interestList;
    }

    @Override
    public ModuleType getSettings() {
        return funcType;
    }

    @Override
    public String getItemTitle(int position) {
        // Reads the comment text from the CreateHolder tag of the row at this child index, so
        // position must lie in 0 to getItemCount() - 1.
        CreateHolder vh = (CreateHolder) mLlvInterestList.getChildAt(position).getTag();
        return vh.getComment();
    }

    @Override
    public String getItemRating(int position) {
        CreateHolder vh = (CreateHolder) mLlvInterestList.getChildAt(position).getTag();
        return vh.getRating();
    }

    @Override
    public int getItemCount() {
        return interestAdapter.getCount();
    }
}
