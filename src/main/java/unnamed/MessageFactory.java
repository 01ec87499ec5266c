package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * The source of one kind of message (the "message_type" MessageListFragment gets): the item source
 * of that kind runs against the list's view; loadMessages shows the first page, pull and the "more"
 * footer go through refreshView/loadData as for any list presenter.
 */
public class MessageFactory extends ListPresenter<MessageContract.MessageType> {

    private final ListPresenter source;

    private MessageFactory(ListPresenter source) {
        this.source = source;
    }

    /** Types 0 to 3, one per kind of message item (MessageItem's view type); any other type has none. */
    public static MessageFactory create(int messageType) {
        switch (messageType) {
            case 0:
                return new MessageFactory(new BeanListTask());
            case 1:
                return new MessageFactory(new MockListPresenter());
            case 2:
                return new MessageFactory(new AlternateSelectionTest());
            case 3:
                return new MessageFactory(new PlaceholderListPresenter());
            default:
                return new MessageFactory(null);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attachView(MessageContract.MessageType view) {
        super.attachView(view);
        if (source != null) source.attachView(view);
    }

    @Override
    public void detachView() {
        super.detachView();
        if (source != null) source.detachView();
    }

    public void loadMessages() {
        refreshView();
    }

    @Override
    public void refreshView() {
        if (source != null) {
            source.refreshView();
        } else if (isViewAttached()) {
            mvpView.showEmptyState(null);
        }
    }

    /** The next page is asked for while the list binds its "more" footer: it is handed over after that pass. */
    @Override
    public void loadData() {
        if (source != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (isViewAttached()) source.loadData();
                }
            });
        }
    }
}
