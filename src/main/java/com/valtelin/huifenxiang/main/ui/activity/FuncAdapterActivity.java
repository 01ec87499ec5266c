/*
 * Routes a module type to its screen while showing an empty FrameLayout. For TICKET, it opens the
 * scenic spot list at once if a last ticket city is stored. Otherwise it opens the city picker
 * with request code 113, and when a city comes back it saves that city as the last ticket city
 * before opening the list. Types other than TICKET match no case in either switch.
 */
package com.valtelin.huifenxiang.main.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.FrameLayout;

import com.valtelin.huifenxiang.App;
import com.valtelin.huifenxiang.product.ticket.ScenicSpotListActivity;

import unnamed.AppPreferences;
import unnamed.CityBean;
import unnamed.ModuleType;

public class FuncAdapterActivity extends Activity {

    private ModuleType funcType;
    private AppPreferences cityStore;

    public static void start(Context context, ModuleType funcType) {
        Intent starter = new Intent(context, FuncAdapterActivity.class);
        // funcType must not be null, because its ordinal is read here. onCreate turns the ordinal
        // back with ModuleType.intToType.
        starter.putExtra("functype", funcType.ordinal());
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new FrameLayout(this));

        int func = getIntent().getIntExtra("functype", -1);
        // A missing extra arrives as the default of -1, and the screen closes.
        if (func == -1) finish();
        else {
            funcType = ModuleType.intToType(func);

            cityStore = AppPreferences.getInstance(this);
            switch (funcType) {
                case TICKET:
                    CityBean city = cityStore.getLastTicketCity();
                    if (city == null) {
                        openCityPicker();
                    } else {
                        ScenicSpotListActivity.start(this);
                        // Finishing after starting the list keeps this routing screen out of the
                        // back stack.
                        finish();
                    }
                    break;
            }
        }
    }

    private void openCityPicker() {
        // Request code 113 must match the check in onActivityResult. App.getCity() supplies the
        // current city to the picker.
        CityActivity.startWithCityOutSync(this, 113, App.getCity(), funcType.ordinal(), true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 113) {
            // If the picker closes without a result intent, or without a "city" extra, the screen
            // just closes.
            if (data == null) {
                finish();
            } else {
                CityBean cityBean = data.getParcelableExtra("city");
                if (cityBean == null) {
                    finish();
                    return;
                }
                switch (funcType) {
                    case TICKET:
                        cityStore.saveLastTicketCity(cityBean);
                        ScenicSpotListActivity.start(this);
                        break;
                }
                // This finish runs for any type once a city was returned, after the TICKET case
                // has saved the city and opened the list.
                finish();
            }
        }
    }
}
