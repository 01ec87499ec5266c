/*
 * Declares callbacks that receive a section, row or seat with its position, or a seat with its
 * View, plus reload, clear and removal by position.
 */
package unnamed;

import android.view.View;

public interface SeatSelector {
    void showSection(int pos, BaseRecyclerAdapter.Section section);

    void showRow(int pos, BaseRecyclerAdapter.Row row);

    void showSeat(int pos, BaseRecyclerAdapter.Seat seat);

    void showSeatView(View view, BaseRecyclerAdapter.Seat seat);

    void reload();

    void clear();

    void removeItem(int position);
}
