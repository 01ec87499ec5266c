/*
 * Maps an index to a label; DEFAULT wraps LabelSource.getInstance().
 */
package unnamed;

public interface LabelProvider {
    public static final LabelProvider DEFAULT = new DefaultLabelProvider(LabelSource.getInstance());

    CharSequence getLabel(int index);
}
