/*
 * Renders a list of Comment2 items: getViewType sends items with an empty comment id to a
 * placeholder holder and all others to CommentViewHolder, which fills in avatar, name, date, text
 * and an optional reply list. Each bind stores the comment as the row's tag, so the row click
 * handler passes the currently bound comment to the OnCommentClickListener given at construction.
 * Reply expansion is written back onto the comment, so a later rebind rebuilds the reply adapter
 * in the same state.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.linearlistview.LinearListView;
import com.valtelin.huifenxiang.R;

public class CommentAdapter2 extends BaseRecyclerAdapter<Comment2> {

    public CommentAdapter2(Context context, OnCommentClickListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Type 1 comes from getViewType for comments without an id; any other type gets the full
        // comment row.
        if (viewType == 1) {
            return new EmptyCommentViewHolder(parent);
        }
        return new CommentViewHolder(parent);
    }

    @Override
    public int getViewType(int position) {
        Comment2 data = getItem(position);
        // A null or empty comment id marks a placeholder entry, drawn with the empty-comment
        // layout.
        if (TextUtils.isEmpty(data.getCommentId())) {
            return 1;
        }
        return 0;
    }

    class EmptyCommentViewHolder extends BaseViewHolder<Comment2> {

        public EmptyCommentViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_empty_comment);
        }
    }

    class CommentViewHolder extends BaseViewHolder implements View.OnClickListener {

        private SimpleDraweeView mSdvUserAvatar;
        private TextView mTvUserName;
        private LinearListView replyListView;
        private TextView contentText;
        private TextView mTvDate;


        @Override
        public void setData(Object o) {
            // The holder extends the raw BaseViewHolder, so the base class hands over an Object;
            // the cast relies on this adapter holding only Comment2 items.
            bindComment((Comment2) o);
        }

        public CommentViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_sku_coupon_comment);
            mSdvUserAvatar = (SimpleDraweeView) itemView.findViewById(R.id.sdv_user_avatar);
            mTvUserName = (TextView) itemView.findViewById(R.id.tv_user_name);
            replyListView = (LinearListView) itemView.findViewById(R.id.llv_reply);
            contentText = (TextView) itemView.findViewById(R.id.tv_comment_content);
            mTvDate = (TextView) itemView.findViewById(R.id.tv_date);
            itemView.setOnClickListener(this);
        }

        public void bindComment(Comment2 commentBean) {
            super.setData(commentBean);
            mSdvUserAvatar.setImageURI(CommonUtils.toUri(commentBean.getAvatar()));
            mTvUserName.setText(commentBean.getName());
            // Null and empty reply lists both hide the view; otherwise a new ReplyListAdapter is
            // built on every bind, seeded with the comment's saved expanded flag.
            if (commentBean.getReplyToList() == null || commentBean.getReplyToList().size() == 0) {
                replyListView.setVisibility(View.GONE);
            } else {
                replyListView.setVisibility(View.VISIBLE);
                replyListView.setAdapter(new ReplyListAdapter(getContext(), commentBean.getReplyToList(), commentBean.isExpanded()));
                replyListView.setOnItemClickListener(new LinearListView.OnItemClickListener() {
                    @Override
                    public void onItemClick(LinearListView parent, View view, int position, long id) {
                        ReplyListAdapter replyListAdapter = (ReplyListAdapter) replyListView.getAdapter();
                        // The flag is saved on the comment only when expandAt returns true, so it
                        // survives recycling and the next bind hands it to the fresh adapter.
                        if (replyListAdapter.expandAt(position)) {
                            commentBean.setExpand(true);
                        }
                    }
                });
            }
            mTvDate.setText(DateUtils2.formatRelativeTimeString(commentBean.getTime()));
            contentText.setText(commentBean.getContext());
            // Replaced on every bind so a recycled row never reports the comment it showed before.
            itemView.setTag(commentBean);

        }

        @Override
        public void onClick(View v) {
            listener.onCommentClick((Comment2) v.getTag());
        }
    }

    private OnCommentClickListener listener;

    private int viewMode;

    /** 1: the coupon detail's comment list. */
    public void setViewMode(int viewMode) {
        this.viewMode = viewMode;
    }

    public interface OnCommentClickListener {
        void onCommentClick(Comment2 comment);
    }
}
