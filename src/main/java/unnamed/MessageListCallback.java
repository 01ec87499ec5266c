/*
 * Single-method callback that receives an ArrayList of Named items through onListLoaded.
 */
package unnamed;

import java.util.ArrayList;

public interface MessageListCallback {
    void onListLoaded(ArrayList<Named> list);
}
