package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The message centre's rows: one per kind of message (the types MessageFactory knows), with the
 * newest message of that kind; no kind counts unread messages, so no row shows a red point.
 */
public class MessageCenterPresenter extends ListPresenter<SearchResultView> {

    private static final String[] TYPE_NAMES = {"通知消息", "互动消息", "活动消息", "物流消息"};

    @Override
    public void refreshView() {
        if (!isViewAttached()) return;
        List<MessageInfo> rows = new ArrayList<>();
        for (int type = 0; type < TYPE_NAMES.length; type++) {
            MessageItem newest = new MessageItem(type);
            rows.add(new MessageInfo(type, "0", newest.getMessageCover(), TYPE_NAMES[type], newest.getMessageTitle1()));
        }
        mvpView.showSuggestions(rows);
    }

    @Override
    public void start() {
        refreshView();
    }

    /** No further page (asked for while the list binds its "more" footer, so answered after that pass). */
    @Override
    public void loadData() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (isViewAttached()) mvpView.showHistory(Collections.emptyList());
            }
        });
    }
}
