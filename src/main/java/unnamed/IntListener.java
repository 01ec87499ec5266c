/*
 * Callback that receives one int value per call to onValue.
 */
package unnamed;

public interface IntListener {

    void onValue(int value);
}
