/*
 * Three fixed scale levels, each with a multiplier: 0.5, 1.0 and 1.5.
 */
package unnamed;

public enum ScaleFactor {

    LOW(0.5f),
    NORMAL(1.0f),
    HIGH(1.5f);

    private float multiplier;

    private ScaleFactor(float multiplier) {
        this.multiplier = multiplier;
    }

    public float getMultiplier() {
        return multiplier;
    }

}
