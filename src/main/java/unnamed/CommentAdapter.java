/*
 * Binds a list of Comment items into a RecyclerView, picking a comment, empty or error row from
 * each item's type value. Comment rows show avatar, name, relative date, content, an optional
 * reply list and a like count. Like state is read from one ExposeRepository that the adapter
 * creates and all its rows share. Clicks on the reply or like views read the Comment that
 * bindComment stored as the view's tag, so a row must be bound before its clicks do anything.
 * Reply requests, and reload requests from the error row, go to the CommentActionListener given to
 * the constructor.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.linearlistview.LinearListView;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.common.ui.widget.TextViewDrawable;

public class CommentAdapter extends BaseRecyclerAdapter<Comment> {
	/**
	 * Created once per adapter and shared by every comment row, both when binding and when a like
	 * is clicked.
	 */
	private ExposeRepository likeStore;

	public CommentAdapter(Context context, CommentActionListener listener) {
		super(context);
		this.listener = listener;
		likeStore = new ExposeRepositoryImpl();
	}

	public interface CommentActionListener {
		void onPostComment(Comment response );
		void onReload();
	}

	private CommentActionListener listener;

	@Override
	public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
		BaseViewHolder u = null;
		// Type 0 gives a comment row, 1 the empty placeholder and 2 the error row; any other value
		// falls back to a comment row.
		switch (viewType) {
		case 0:
			u = new CommentViewHolder(parent);
			break;
		case 1:
			u = new EmptyViewHolder(parent);
			break;
		case 2:
			u = new ErrorViewHolder(parent);
			break;
		default:
			u = new CommentViewHolder(parent);
		}
		return u;
	}


	@Override
	public int getViewType(int position) {
		// The row type is read from the item, so empty and error rows are Comment entries whose
		// type is 1 or 2.
		return getItem(position).getType();
	}

	class ErrorViewHolder extends BaseViewHolder<Comment> {

		public ErrorViewHolder(ViewGroup parent) {
			super(parent, R.layout.view_error);
			itemView.setBackgroundResource(R.color.default_content_bg_color);
			findView(R.id.tv_reload).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					listener.onReload();
				}
			});
		}
	}

	class EmptyViewHolder extends BaseViewHolder<Comment> {

		public EmptyViewHolder(ViewGroup parent) {
			super(parent, R.layout.item_empty_comment);
		}
	}

	class CommentViewHolder extends BaseViewHolder implements View.OnClickListener {
		private SimpleDraweeView mSdvUserAvatar;
		private TextView mTvUserName,contentView,likeCountView, replyButton,mTvDate;
		private LinearListView replyList;

		public CommentViewHolder(ViewGroup parent) {
			super(parent, R.layout.item_reply_to_comment);
			mSdvUserAvatar = (SimpleDraweeView) itemView.findViewById(R.id.sdv_user_avatar);
			mTvUserName = (TextView) itemView.findViewById(R.id.tv_user_name);
			replyList = (LinearListView) itemView.findViewById(R.id.llv_reply);
			contentView = (TextView) itemView.findViewById(R.id.tv_comment_content);
			likeCountView = (TextView) itemView.findViewById(R.id.tv_comment_like_count);
			replyButton =  (TextView) itemView.findViewById(R.id.tv_post_comment);
			mTvDate = (TextView) itemView.findViewById(R.id.tv_date);

			likeCountView.setOnClickListener(this);
			replyButton.setOnClickListener(this);
		}

		@Override
		public void setData(Object o) {
			Comment bean = (Comment) o;
			bindComment(bean);
		}

		public void bindComment(final Comment commentBean) {
			super.setData(commentBean);

			mSdvUserAvatar.setImageURI(CommonUtils.avatarUri(commentBean.getAvatar()));
			mTvUserName.setText(commentBean.getName());
			// A null or zero-size reply list hides the reply area. Otherwise a new
			// ReplyListAdapter is built on each bind from the comment's stored expand flag.
			if(commentBean.getReplyList()==null||commentBean.getReplyList().size()==0){
				replyList.setVisibility(View.GONE);
			}else{
				replyList.setVisibility(View.VISIBLE);
				replyList.setAdapter(new ReplyListAdapter(getContext(), commentBean.getReplyList(),commentBean.isExpand()));
                replyList.setOnItemClickListener(new LinearListView.OnItemClickListener() {
                    @Override
                    public void onItemClick(LinearListView parent, View view, int position, long id) {
                        ReplyListAdapter adapter= (ReplyListAdapter) replyList.getAdapter();
                        // The expanded state is saved on the comment, so the next bind of this row
                        // builds its reply adapter already expanded.
                        if(adapter.expandAt(position)){
                            commentBean.setExpand(true);
                        }
                    }
                });
			}
			mTvDate.setText(DateUtils2.formatRelativeTimeString(commentBean.getTime()));

			contentView.setText(commentBean.getContent());
			likeCountView.setText(String.valueOf(commentBean.getLikeCount()));
			Drawable cover;
			// Liked state is keyed by the comment id as a string, and it picks both the icon and
			// the text colour.
			if(likeStore.isCommentLiked(String.valueOf(commentBean.getCommentId()))){
				cover = getContext().getResources().getDrawable(R.drawable.ic_bar_like_hover);
				likeCountView.setTextColor(getContext().getResources().getColor(R.color.red_color));
			}else{
				cover = getContext().getResources().getDrawable(R.drawable.ic_comment_like);
				likeCountView.setTextColor(getContext().getResources().getColor(R.color.default_light_grey));
			}
			// Only the left compound drawable (index 0) is replaced, and it takes the old icon's
			// bounds so the size stays the same. The layout must therefore give this view a left
			// drawable.
			Drawable[] drawables = likeCountView.getCompoundDrawables();
			cover.setBounds(drawables[0].getBounds());
			drawables[0] = cover;
			likeCountView.setCompoundDrawables(drawables[0],drawables[1],drawables[2],drawables[3]);
			// onClick reads these tags to find which comment the tapped view belongs to.
			replyButton.setTag(commentBean);
			likeCountView.setTag(commentBean);
		}

		@Override
		public void onClick(View v) {
			Comment tag = (Comment)v.getTag();
			// A view with no tag has not been bound yet, so the click is ignored.
			if(tag!=null){
				switch (v.getId()){
					case R.id.tv_post_comment:
						listener.onPostComment(tag);
						break;
					case R.id.tv_comment_like_count:
						// Comments the repository already marks as liked are skipped, so repeated
						// taps do not raise the count again.
						if(!likeStore.isCommentLiked(String.valueOf(tag.getCommentId()))){
							// update the like count and icon right away, then report the like
							likeCountView.setTextColor(getContext().getResources().getColor(R.color.red_color));
							// The new count comes from the displayed text, not from the comment
							// object. For example, "7" becomes "8", and the comment's own like
							// count stays unchanged.
							int currentCount = Integer.parseInt(likeCountView.getText().toString());
							likeCountView.setText(String.valueOf(++currentCount));
							Drawable cover;
							cover = getContext().getResources().getDrawable(R.drawable.ic_bar_like_hover);
							Drawable[] drawables = likeCountView.getCompoundDrawables();
							cover.setBounds(drawables[0].getBounds());
							drawables[0] = cover;
							((TextViewDrawable)v).setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
							// The observer does nothing with a result or an error, so the count
							// and icon set above stay as they are whatever the outcome.
							likeStore.likeComment(String.valueOf(tag.getCommentId()), new ResultObserver() {
								@Override
								public void onError(Throwable e) {

								}

								@Override
								public void onNext(Object o) {

								}
							});
						}
						break;
					default:
						break;
				}
			}
		}
	}


}
