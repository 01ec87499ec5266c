/*
 * Mutable index and label pair, with package-level fields and preset defaults.
 */
package unnamed;

class KeyValue{
    int index = 0;
    String label = "";

    public KeyValue() {
    }
}
