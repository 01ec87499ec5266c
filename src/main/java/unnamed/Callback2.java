/*
 * Supplies a grid's column and row counts and handles ColumnEntry clicks.
 */
package unnamed;

public interface Callback2 {

    int getColumnCount();

    void onClickItem(ColumnEntry columnEntry);

    int getRowCount();
}
