package unnamed;

public interface ResultCallback2 {
    /**
     * Single method, so a lambda can implement this callback.
     */
    void onResult(ListConfig listConfig);
}
