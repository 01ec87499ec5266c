/*
 * Mutable holder that pairs one AdHolder with a list of SelectionItem. The getters return the
 * stored references, which stay null until their setters are called.
 */
package unnamed;

import java.util.List;

public class SelectionData {
    private AdHolder adHolder;
    private List<SelectionItem> selectionList;

    public AdHolder getAdHolder() {
        return adHolder;
    }

    public List<SelectionItem> getSelectionList() {
        return selectionList;
    }

    public void setAdHolder(AdHolder adHolder) {
        this.adHolder = adHolder;
    }

    public void setSelectionList(List<SelectionItem> selectionList) {
        this.selectionList = selectionList;
    }
}
