package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.valtelin.huifenxiang.user.message.viewholder.MessageActionHolder;
import com.valtelin.huifenxiang.user.message.viewholder.MessageInformHolder;
import com.valtelin.huifenxiang.user.message.viewholder.MessageInteractionHolder;
import com.valtelin.huifenxiang.user.message.viewholder.MessageLogisticsHolder;

/**
 * The message list's rows: each MessageItem takes the holder of its view type (2, the one with an
 * "ended" state, is the action holder; 0, 1 and 3 the inform, interaction and logistics holders).
 */
public class MessageAdapter extends BaseRecyclerAdapter<MessageItem> {

    public MessageAdapter(Context context) {
        super(context);
    }

    @Override
    public int getViewType(int position) {
        return getItem(position).getViewType();
    }

    @Override
    public BaseViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1:
                return new MessageInteractionHolder(parent);
            case 2:
                return new MessageActionHolder(parent);
            case 3:
                return new MessageLogisticsHolder(parent);
            default:
                return new MessageInformHolder(parent);
        }
    }
}
