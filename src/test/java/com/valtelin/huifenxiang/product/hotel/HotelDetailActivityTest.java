/*
 * Opens HotelDetailActivity for hotel 2001 from today against the stub server, collects the
 * room-type names in llv_room_type, and expects exactly the two priced rooms in the order the
 * server gives them. It then follows the "more" link into HotelIntroduceActivity, built from the
 * intent the detail started, and checks the introduction text.
 */
package com.valtelin.huifenxiang.product.hotel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.testing.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Job 2: a hotel's detail lists the rooms that have a price (a full room is left out); "more" opens its introduction. */
@RunWith(RobolectricTestRunner.class)
public class HotelDetailActivityTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void showsThePricedRoomsAndOpensTheIntroduction() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        HotelDetailActivity.startForToday(host, "2001");
        HotelDetailActivity detail = Robolectric.buildActivity(HotelDetailActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        // The rooms come from a server reply on the main looper; idling lets that reply fill the
        // list.
        shadowOf(Looper.getMainLooper()).idle();

        ViewGroup rooms = detail.findViewById(R.id.llv_room_type);
        List<String> names = new ArrayList<>();
        // Each row's name is collected so one toString comparison checks the count and the order
        // together.
        for (int i = 0; i < rooms.getChildCount(); i++) {
            names.add(((TextView) rooms.getChildAt(i).findViewById(R.id.tv_room_type)).getText().toString());
        }
        assertEquals("[高级大床房, 豪华双床房]", names.toString());

        detail.findViewById(R.id.tv_more).performClick();
        HotelIntroduceActivity intro = Robolectric.buildActivity(HotelIntroduceActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        // Read straight after setup with no idle, so the text has to be in place once the activity
        // is created.
        assertEquals("西子湖畔酒店地处西湖，交通便利。", ((TextView) intro.findViewById(R.id.tv_hotel_des)).getText().toString());
    }
}
