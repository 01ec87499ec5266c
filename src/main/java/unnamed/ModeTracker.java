/*
 * Holds an integer position that moves by signed steps, and a mode that starts as STATE_A and
 * switches among three constants, with checks for the B and C modes.
 */
package unnamed;

final class ModeTracker {

    private int position = 0;
    private int mode = StateMode.STATE_A;

    int getPosition() {
        return position;
    }

    void setPosition(int position) {
        this.position = position;
    }

    void move(int direction) {
        this.position += direction;
    }

    boolean isStateB() {
        return mode == StateMode.STATE_B;
    }

    boolean isStateC() {
        return mode == StateMode.STATE_C;
    }

    void setStateA() {
        this.mode = StateMode.STATE_A;
    }

    void setStateB() {
        this.mode = StateMode.STATE_B;
    }

    void setStateC() {
        this.mode = StateMode.STATE_C;
    }

    /**
     * The constants 1 to 3 are the mode values; STATES lists all three.
     */
    @interface StateMode {
        int STATE_A = 1;
        int STATE_B = 2;
        int STATE_C = 3;
        int[] STATES = {STATE_A, STATE_B, STATE_C};
    }

}
