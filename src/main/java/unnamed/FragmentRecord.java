/*
 * Tree node pairing a display name with its list of child nodes.
 */
package unnamed;

import java.util.List;

public class FragmentRecord {
    public CharSequence name;
    public List<FragmentRecord> children;

    public FragmentRecord(CharSequence name, List<FragmentRecord> children) {
        this.name = name;
        this.children = children;
    }
}
