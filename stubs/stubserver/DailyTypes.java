// Stand-in for the app's server: the daily check-in (daily_reward_data: today's check-in, the
// user's gold and run of days, the seed's "dailytasks"; daily_attendance: checks in once a day and
// adds the reward to the user's gold).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;

public class DailyTypes implements Area {
    /** Gold beans a check-in earns. */
    static final int REWARD = 5;

    @Override
    public void register(Routes routes) {
        routes.type("daily_reward_data", c -> {
            JsonObject user = c.session().user;
            boolean today = LocalDate.now().toString().equals(Store.text(user, "lastcheckin"));
            JsonObject check = Call.ok("flag", today ? "1" : "0", "currgold", Store.text(user, "gold"),
                    "days", String.valueOf(days(user)), "picture", "");
            JsonArray tasks = new JsonArray();
            for (JsonObject t : c.store.rows("dailytasks")) tasks.add(t);
            return Call.ok("checkmsg", check, "tasklist", tasks);
        }).type("daily_attendance", c -> {
            JsonObject user = c.session().user;
            String today = LocalDate.now().toString();
            if (today.equals(Store.text(user, "lastcheckin"))) throw new Fail(1, "今天已经签到过了");
            boolean yesterday = LocalDate.now().minusDays(1).toString().equals(Store.text(user, "lastcheckin"));
            user.addProperty("checkindays", yesterday ? days(user) + 1 : 1);
            user.addProperty("lastcheckin", today);
            user.addProperty("gold", (int) UserTypes.number(user, "gold") + REWARD);
            return Call.ok("gold", REWARD, "msg", "签到成功");
        });
    }

    private static int days(JsonObject user) {
        return (int) UserTypes.number(user, "checkindays");
    }
}
