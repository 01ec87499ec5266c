package unnamed;

/** A row tap handed on with its data (BaseFragment2 lists call onItemClick(position, item)). */
public class ItemClickSupport {

    public interface OnItemClickListener<T> {
        void onItemClick(int position, T data);
    }
}
