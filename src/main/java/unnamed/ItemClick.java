package unnamed;

/**
 * The wash ticket list screen: the order list view its presenter (MessagePresenter2) needs, and
 * a tap on a ticket row (its position and order).
 */
public interface ItemClick {

    interface OnItemClickListener extends OrderListContract.View {
        void onItemClick(int position, OrderInfo item);
    }
}
