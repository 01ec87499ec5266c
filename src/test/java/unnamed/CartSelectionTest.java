/*
 * Plain JUnit tests of CartPresenter3, driven through a dynamic proxy of its view. The proxy
 * serves the rows list, answers isSelectAll with the editMode flag, and removes a row when addItem
 * is called with it. Rows are built from JSON with one sku each, so the tests can check each sku's
 * choice and checked flags and what the presenter chooses or deletes.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import org.junit.Test;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** The cart's selection rules (CartPresenter3): what is chosen to buy, what edit mode marks, what delete removes. */
public class CartSelectionTest {
    private final List<CartItemBean> rows = new ArrayList<>();
    private boolean editMode;
    private final CartPresenter3 model = new CartPresenter3((ListContract.View2) Proxy.newProxyInstance(
            getClass().getClassLoader(), new Class[]{ListContract.View2.class}, (proxy, method, args) -> {
                switch (method.getName()) {
                    case "getItems": return rows;
                    case "addItem": rows.remove(args[0]); return null;
                    case "isSelectAll": return editMode;
                    // Any other call returns false for a boolean result and null otherwise.
                    default: return method.getReturnType() == boolean.class ? false : null;
                }
            }));

    private CartItemBean row(int functype, boolean chosen) {
        // The cartid follows the row's index: the first row gets c0, the third c2.
        CartItemBean item = new Gson().fromJson("{\"functype\":" + functype + ",\"skulist\":[{\"cartid\":\"c"
                + rows.size() + "\",\"ischoice\":" + chosen + "}]}", CartItemBean.class);
        rows.add(item);
        return item;
    }

    private CartSkuBean sku(int index) {
        return rows.get(index).getSkulist().get(0);
    }

    @Test
    public void selectingInNormalModeChoosesAndInEditModeOnlyMarks() {
        row(7, false);
        row(9, false);
        model.selectAll(true);
        assertTrue(sku(0).isChoice() && sku(1).isChoice());
        editMode = true;
        model.unselectAll();
        // In normal mode selectAll set the purchase choice; now that editMode is set, toggleChoice
        // only sets the checked mark.
        model.toggleChoice(rows.get(1));
        assertTrue(sku(1).isChecked());
        assertFalse(sku(0).isChecked());
        assertTrue("edit marks leave the purchase choice", sku(0).isChoice());
    }

    @Test
    public void categoryChoiceAndChosenItemsFollowTheFuncType() {
        row(7, false);
        row(7, false);
        row(9, true);
        // Choosing row 0's category chooses both functype 7 rows. The chosen items are then one
        // entry with two skus for type 7, plus the already chosen type 9 row.
        model.setCategoryChoice(rows.get(0), true);
        List<CartItemBean> chosen = model.getChoiceItems();
        assertEquals(2, chosen.size());
        assertEquals(2, chosen.get(0).getSkuList().size());
        assertEquals(1, chosen.get(1).getSkuList().size());
    }

    @Test
    public void deleteRemovesEveryMarkedRow() {
        row(7, false);
        row(7, false);
        row(7, false);
        editMode = true;
        model.toggleChoice(rows.get(1));
        model.toggleChoice(rows.get(2));
        model.deleteChecked();
        assertEquals(1, rows.size());
        assertEquals("c0", sku(0).getCartId());
    }
}
