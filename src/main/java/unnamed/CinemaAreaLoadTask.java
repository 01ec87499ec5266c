/*
 * Reads the district list of one city off the main thread: doInBackground parses the asset file as
 * a JSON object keyed by city id and turns each area into a TabItem of id and name. onPostExecute
 * hands the result to the listener on the main thread. Only the first city id passed to execute is
 * used.
 */
package unnamed;

import android.os.AsyncTask;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valtelin.huifenxiang.App;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads a city's districts (assets/city_areas.json, by city id) off the main thread, as filter
 * entries (id, name); a city not listed gives an empty list.
 */
public class CinemaAreaLoadTask extends AsyncTask<String, Void, List<TabItem>> {
    private final OnAreaLoadListener listener;

    public CinemaAreaLoadTask(OnAreaLoadListener listener) {
        this.listener = listener;
    }

    @Override
    protected List<TabItem> doInBackground(String... cityIds) {
        List<TabItem> areas = new ArrayList<>();
        String text = CommonUtils.readAssetFile(App.getContext(), "city_areas.json");
        // A missing file, no city id or a null id gives an empty list, never null, as does a city
        // the file does not list.
        if (text == null || cityIds.length == 0 || cityIds[0] == null) {
            return areas;
        }
        JsonObject all = new JsonParser().parse(text).getAsJsonObject();
        if (all.has(cityIds[0])) {
            JsonArray list = all.getAsJsonArray(cityIds[0]);
            for (JsonElement e : list) {
                JsonObject area = e.getAsJsonObject();
                // Gson's get returns null for an absent key, so an entry without "id" or "name"
                // throws here inside doInBackground.
                areas.add(new TabItem(area.get("id").getAsString(), area.get("name").getAsString()));
            }
        }
        return areas;
    }

    @Override
    protected void onPostExecute(List<TabItem> areas) {
        listener.onAreaLoaded(areas);
    }

    public interface OnAreaLoadListener {
        void onAreaLoaded(List<TabItem> resultList);
    }
}
