/*
 * Lists invited users in a RecyclerView, one row per user, showing a 1-based serial number and the
 * user's phone. Each row's holder inflates the row layout and binds its views, then fills them
 * from the InviteUser it receives.
 */
package com.valtelin.huifenxiang.user.invite;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valtelin.huifenxiang.R;

import unnamed.InviteUser;
import unnamed.BaseRecyclerAdapter;
import unnamed.BaseViewHolder;

public class InvitedUserAdapter extends BaseRecyclerAdapter<InviteUser> {


    public InvitedUserAdapter(Context context) {
        super(context);
    }


    @Override
    public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same holder type, whatever the viewType.
        return new BonusHolder(parent);
    }


    public class BonusHolder extends BaseViewHolder {
        @BindView(R.id.tv_serial_num)
        TextView mTvSerialNum;
        @BindView(R.id.tv_phone)
        TextView mTvPhone;

        @Override
        public void setData(Object data) {
            // Casts the generic data to InviteUser and routes it to the typed overload below.
            setData((InviteUser) data);
        }

        public BonusHolder(ViewGroup parent) {
            super(parent, R.layout.item_invite_people);
            // Binds after super has inflated the row layout, since the views are looked up in
            // itemView.
            ButterKnife.bind(this, itemView);
        }

        public void setData(InviteUser user) {
            super.setData(user);

            // The number comes from the user's position in the adapter list plus one, so the third
            // user shows 3; indexOf returns the first equal entry, so equal users share a number.
            mTvSerialNum.setText(String.valueOf(InvitedUserAdapter.this.getData().indexOf(user) + 1));
            mTvPhone.setText(user.getPhone());
        }
    }

}
