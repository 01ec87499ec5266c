/*
 * Tests the address book. One test adds an address through AddressUpdateActivity and its
 * four-level region picker. Another sets the default and deletes from AddressListActivity. A third
 * checks that save validates the fields first. Each test logs in by making a session directly in
 * the server store and passing its token to `App.login`, so no login screen is involved.
 * Assertions read the session's "addresses" list on the server. List rows are bound by hand
 * through the adapter and attached to the activity so their clicks can run.
 */
package com.valtelin.huifenxiang.user.address;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.valtelin.huifenxiang.App;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.testing.StubServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;
import unnamed.AreaDialog;
import unnamed.CustomerBean;

/** Addresses: add one with the region picker, then set it default and delete it from the list. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * The server-side session for the logged-in user. Tests put addresses into it and read them
     * back from it.
     */
    private Store.Session session;

    @Before
    public void logIn() {
        // Creates the session straight in the store. The bean given to `App.login` carries that
        // token, so the app's requests reach this session.
        String token = server.store().login("13800000001");
        session = server.store().session(token);
        App.login("13800000001", new Gson().fromJson("{\"userid\":\"1\",\"token\":\"" + token + "\"}", CustomerBean.class));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private AddressListActivity openList() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // `start` only records the intent, and the list is built from it and then idled so its
        // first load finishes.
        AddressListActivity.start(host);
        Intent intent = shadowOf(host).getNextStartedActivity();
        AddressListActivity list = Robolectric.buildActivity(AddressListActivity.class, intent).setup().get();
        idle();
        return list;
    }

    private AddressUpdateActivity openAdd(AddressListActivity list) {
        // Request code 1, started for a result from the list, so the test can later read the add
        // screen's result code.
        AddressUpdateActivity.launchAdd(list, 1);
        Intent intent = shadowOf(list).getNextStartedActivityForResult().intent;
        AddressUpdateActivity add = Robolectric.buildActivity(AddressUpdateActivity.class, intent).setup().get();
        idle();
        return add;
    }

    private void save(AddressUpdateActivity add) {
        // The save button lives in the toolbar menu item's action view.
        add.getToolbar().getMenu().findItem(R.id.action_btn).getActionView().findViewById(R.id.tv_button).performClick();
        idle();
    }

    @Test
    public void addsAnAddressPickedWithTheRegionPicker() {
        AddressUpdateActivity add = openAdd(openList());
        ((TextView) add.findViewById(R.id.et_name)).setText("张三");
        ((TextView) add.findViewById(R.id.et_phone)).setText("13800000001");
        ((TextView) add.findViewById(R.id.et_address)).setText("北山路5号");
        add.findViewById(R.id.rl_area).performClick();
        idle();
        ListView regions = shown(AreaDialog.class).findViewById(R.id.listView);
        // Four levels, each time taking the first row: province, city, district, street, as the
        // joined result text shows.
        for (int level = 0; level < 4; level++) {
            regions.performItemClick(null, 0, 0);
            idle();
        }
        assertEquals("浙江省 杭州市 西湖区 北山街道", ((TextView) add.findViewById(R.id.tv_area_result)).getText().toString());
        save(add);

        // Saving adds exactly one address to the session.
        assertEquals(1, session.list("addresses").size());
        JsonObject saved = session.list("addresses").get(0).getAsJsonObject();
        // The stored "area" field holds the district level of the picked region.
        assertEquals("西湖区", saved.get("area").getAsString());
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
    }

    /** The last dialog of that type shown. */
    private static Dialog shown(Class<? extends Dialog> type) {
        Dialog found = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(d)) found = d;
        }
        return found;
    }

    /** The list's row at that position, as its adapter binds it. */
    @SuppressWarnings("unchecked")
    private static View row(AddressListActivity list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // The holder is made and bound through the adapter directly, because the RecyclerView is
        // never laid out in this test.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(list.getRecyclerView(), adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        // shown on screen, so its click handlers' posted work runs
        list.addContentView(holder.itemView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        idle();
        return holder.itemView;
    }

    @Test
    public void listSetsTheDefaultAndDeletes() {
        // Two addresses go into the store before the list opens: 201 is the default, 202 is not.
        for (String[] a : new String[][]{{"201", "1"}, {"202", "0"}}) {
            session.list("addresses").add(new Gson().fromJson("{\"addrid\":\"" + a[0] + "\",\"name\":\"李四\",\"phone\":\"13800000001\","
                    + "\"statecode\":\"330000\",\"state\":\"浙江省\",\"addr\":\"解放路" + a[0] + "号\",\"isdefault\":\"" + a[1] + "\"}", JsonObject.class));
        }
        AddressListActivity list = openList();
        assertEquals(2, list.getAdapter().getCount());

        // Making the second row the default must flip both flags on the server: index 1 becomes
        // "1" and index 0 becomes "0".
        row(list, 1).findViewById(R.id.rb_selected_default).performClick();
        idle();
        assertEquals("1", Store.text(session.list("addresses").get(1).getAsJsonObject(), "isdefault"));
        assertEquals("0", Store.text(session.list("addresses").get(0).getAsJsonObject(), "isdefault"));

        // Delete asks for confirmation first. Only the dialog's positive button removes the
        // address.
        row(list, 0).findViewById(R.id.btn_delete).performClick();
        idle();
        ((AlertDialog) shown(AlertDialog.class)).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(1, session.list("addresses").size());
        // The adapter drops the row too, not only the server.
        assertEquals(1, list.getAdapter().getCount());
    }

    @Test
    public void saveChecksTheFieldsFirst() {
        AddressUpdateActivity add = openAdd(openList());
        // With every field empty, the name check fires first.
        save(add);
        assertEquals(add.getString(R.string.address_name_empty), ShadowToast.getTextOfLatestToast());
        ((TextView) add.findViewById(R.id.et_name)).setText("张三");
        ((TextView) add.findViewById(R.id.et_phone)).setText("1380000");
        save(add);
        assertEquals(add.getString(R.string.phone_no_error), ShadowToast.getTextOfLatestToast());
        // Neither failed save reached the server.
        assertEquals(0, session.list("addresses").size());
    }
}
