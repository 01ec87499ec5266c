package unnamed;

/**
 * Supplies grid dimensions and receives ColumnEntry values through onEvent.
 */
public interface Callback2 {

    int getColumnCount();

    void onEvent(ColumnEntry columnEntry);

    int getRowCount();
}
