package unnamed;

/**
 * A tap on a wash ticket row: the row's position and its order.
 */
public interface ItemClick {

    interface OnItemClickListener {
        void onItemClick(int position, OrderInfo item);
    }
}
