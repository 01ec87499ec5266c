/*
 * Lists messages of one type, with the type and title read from the arguments set in newInstance.
 * initData builds a MessageFactory for that type, attaches this fragment as its view and makes it
 * the presenter. onFragmentCreated starts loading, and results come back through showItems or
 * showEmpty. messageFactory must be set by initData before onFragmentCreated runs, or loadMessages
 * is called on null.
 */
package unnamed;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.common.ui.view.NoMoreView;

import java.util.List;

public class MessageListFragment extends BaseListFragment implements MessageContract.MessageType {

  private MessageFactory messageFactory;

  public static DelegateHost newInstance(int messageType, String messageTitle) {
    MessageListFragment fragment = new MessageListFragment();

    Bundle bundle = new Bundle();
    // These keys must match the ones read in initViews and initData.
    bundle.putInt("message_type", messageType);
    bundle.putString("message_title", messageTitle);
    fragment.setArguments(bundle);

    return fragment;
  }

  @Override
  protected void initViews(View contentView) {
    super.initViews(contentView);

    setBackgroundColor(context.getResources().getColor(R.color.default_bg_color));

    setTitle(getArguments().getString("message_title"));

    getStateLayout().setEmptyViewId(R.layout.view_text_empty);
    setEmptyView(0, R.string.empty_message);

    getFooterAdapter().addFooter(new NoMoreView(context, R.string.message_list_no_more));
  }

  @Override
  public void onFragmentCreated(Bundle savedInstanceState) {
    super.onFragmentCreated(savedInstanceState);

    messageFactory.loadMessages();
  }

  @Override
  public BaseRecyclerAdapter createAdapter() {
    return new MessageAdapter(context);
  }

  @Override
  public RecyclerView.ItemDecoration createItemDecoration() {
    // Returning null adds no item decoration.
    return null;
  }

  @Override protected void initData() {
    messageFactory = MessageFactory.create(getArguments().getInt("message_type"));
    messageFactory.attachView(this);
    presenter = messageFactory;
  }

  @Override
  public void showItems(List items) {
    setItems(items);
  }

  @Override
  public void showEmpty(String message) {
    // The message text is ignored; the fixed empty view set up in initViews is shown.
    showEmpty();
  }

}
