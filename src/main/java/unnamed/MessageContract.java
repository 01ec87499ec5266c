package unnamed;

/**
 * The message list's views: one list screen (MessageListFragment, a MessageType) shows every kind of
 * message; each kind's source hands its items to the view under the names it calls.
 */
public interface MessageContract {

    interface View2 extends SearchResultView {
    }

    interface MessageType extends View2, ViewTypes.View2, MessageListContract.View2, SelectionContract.View2 {
    }
}
