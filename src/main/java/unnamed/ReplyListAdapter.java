/*
 * Lists comment replies in a collapsed or expanded state. While collapsed with more than three
 * replies, getCount caps the list at four rows, and getReply maps positions so that row 2 is a
 * null placeholder shown as an expand button. getView picks the layout by the same rule, and
 * expandAt switches to showing every reply and refreshes the list.
 */
package unnamed;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valtelin.huifenxiang.R;

import java.util.List;

public class ReplyListAdapter extends BaseAdapter {

    private List<CommentReply> replies;
    private Context mContext;
    private boolean expanded = false;

    @Override
    public Object getItem(int position) {
        return getReply(position);
    }

    public ReplyListAdapter(Context context, List<CommentReply> items, boolean expand) {
        replies = items;
        mContext = context;
        expanded = expand;
    }

    @Override
    public int getCount() {
        // When collapsed, 5 replies give 4 rows, while 3 or fewer replies all show anyway.
        return expanded ? replies.size() : (replies.size() > 3 ? 4 : replies.size());
    }

    /**
     * When collapsed with more than three replies, position 2 is the expand button (null).
     */
    public CommentReply getReply(int position) {
        // When collapsed with 5 replies, positions 0 and 1 give replies 0 and 1, position 2 gives
        // null, and position 3 gives reply 2 (position minus one).
        return expanded ? replies.get(position) :
                (replies.size() > 3 ? (position < 2 ? replies.get(position) : (position == 2 ? null : replies.get(position - 1))) :
                        replies.get(position));
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView itemView;
        if (expanded) {
            itemView = (TextView) LayoutInflater.from(mContext)
                    .inflate(R.layout.item_comment_reply, parent, false);
        } else {
            if (replies.size() > 3 && position == 2) {
                itemView = (TextView) LayoutInflater.from(mContext)
                        .inflate(R.layout.item_reply_expand_btn, parent, false);
            } else {
                itemView = (TextView) LayoutInflater.from(mContext)
                        .inflate(R.layout.item_comment_reply, parent, false);
            }
        }
        CommentReply reply = getReply(position);
        // The expand-button row has no reply, so it is left unbound.
        if (reply != null) {
            bindReply(itemView, reply);
        }
        return itemView;
    }

    private void bindReply(TextView item, CommentReply reply) {
        SpannableStringBuilder replyText = new SpannableStringBuilder();
        replyText.append(reply.getName()).append("：")
                .append(reply.getContent());

        ForegroundColorSpan span = new ForegroundColorSpan(0xff00A1E0);
        // The colour span covers the name plus the one-character separator, so a 4-character name
        // colours the first 5 characters.
        replyText.setSpan(span, 0, reply.getName().length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        item.setText(replyText);
        item.setOnClickListener(null);
    }

    public boolean expandAt(int position) {
        // Only the expand row of a collapsed list with more than three replies triggers expansion.
        // The return value tells the caller whether expansion happened.
        if (!expanded && replies.size() > 3 && position == 2) {
            expanded = true;
            notifyDataSetChanged();
            return true;
        }
        return false;
    }
}
