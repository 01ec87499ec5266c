/*
 * Tree node that passes an opcode to BaseWrapper and holds two final child BaseWrapper references.
 */
package unnamed;

public class BinaryNode extends BaseWrapper {

    public final BaseWrapper left;
    public final BaseWrapper right;

    public BinaryNode(byte opcode, BaseWrapper left, BaseWrapper right) {
        super(opcode);
        this.left = left;
        this.right = right;
    }
}
