package unnamed;

public interface Callback3 {
    /**
     * Single-method callback receiving a ResultEvent.
     */
    void onResult(ResultEvent event);
}
