package unnamed;

/**
 * Told the state a StatusRecyclerView shows: 1 list, 2 progress, 3 empty, 4 retry, 5 error.
 */
public interface OnStatusChangedListener {

    void onStatusChanged(int status);
}
