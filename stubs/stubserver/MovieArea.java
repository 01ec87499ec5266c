// Stand-in for the app's server: the movie-ticket types (films, cinemas, shows, seats, seat locks and
// movie orders), computed from the movie_* tables of seed-movie.json and each token's session.
// Show dates are days from today (the seed's "day"), so shows always lie ahead of the clock.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MovieArea implements Area {
    /** Seconds an unpaid order keeps its seats. */
    static final int PAY_SECONDS = 900;
    static final int MAX_SEATS = 4;

    @Override
    public void register(Routes routes) {
        routes.type("film_list", this::filmList)
                .type("film_detail", this::filmDetail)
                .type("photo_list", this::photoList)
                .type("want look", this::wantLook)
                .type("cinema_list", this::cinemaList)
                .type("cinema", this::cinema)
                .type("cinema_detail", this::cinemaDetail)
                .type("shows", this::shows)
                .type("movie_seat_selection", this::seatSelection)
                .type("movie_order_detail", this::orderDetail)
                .type("brand_film", this::searchFilms)
                .type("brand_cinema", this::searchCinemas)
                .cmd("511", this::lockSeats);
    }

    // ---- films

    static LocalDate today() {
        return LocalDate.now();
    }

    static LocalDate release(JsonObject film) {
        return today().plusDays(film.get("releasein").getAsInt());
    }

    static String dateMark(LocalDate d) {
        long diff = d.toEpochDay() - today().toEpochDay();
        String head = diff == 0 ? "今天" : diff == 1 ? "明天" : diff == 2 ? "后天"
                : "周" + "一二三四五六日".charAt(d.getDayOfWeek().getValue() - 1);
        return head + String.format("%02d-%02d", d.getMonthValue(), d.getDayOfMonth());
    }

    static String showDate(JsonObject show) {
        return today().plusDays(show.get("day").getAsInt()).toString();
    }

    List<JsonObject> cinemasOfCity(Call call, String cityId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : call.store.rows("movie_cinemas")) {
            if (cityId == null || cityId.equals(Store.text(c, "cityid"))) out.add(c);
        }
        return out;
    }

    /** Shows of the film (null: any) in the cinemas (null: any) on the date (null: any). */
    List<JsonObject> showsOf(Call call, String filmId, List<JsonObject> cinemas, String date) {
        Set<String> ids = new HashSet<>();
        if (cinemas != null) for (JsonObject c : cinemas) ids.add(Store.text(c, "cinemaid"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : call.store.rows("movie_shows")) {
            if (filmId != null && !filmId.equals(Store.text(s, "filmid"))) continue;
            if (cinemas != null && !ids.contains(Store.text(s, "cinemaid"))) continue;
            if (date != null && !date.equals(showDate(s))) continue;
            out.add(s);
        }
        out.sort((a, b) -> (showDate(a) + Store.text(a, "begin")).compareTo(showDate(b) + Store.text(b, "begin")));
        return out;
    }

    boolean wanted(Call call, String filmId) {
        Store.Session s = call.sessionOrNull();
        if (s == null) return false;
        for (JsonElement e : s.list("movie_wants")) if (e.getAsString().equals(filmId)) return true;
        return false;
    }

    /** A film as the lists show it: presale 0 on show, 1 coming with tickets, 2 coming, 3 coming and wanted. */
    JsonObject filmInfo(Call call, JsonObject film, String cityId) {
        String id = Store.text(film, "filmid");
        LocalDate rel = release(film);
        int presale;
        if (!rel.isAfter(today())) presale = 0;
        else if (!showsOf(call, id, cinemasOfCity(call, cityId), null).isEmpty()) presale = 1;
        else presale = wanted(call, id) ? 3 : 2;
        return Call.ok("filmid", film.get("filmid"), "filmname", film.get("filmname"),
                "filmcover", film.get("filmcover"), "type", film.get("type"), "score", film.get("score"),
                "duration", film.get("duration"), "offertype", film.get("offertype"),
                "filmslogans", film.get("filmslogans"), "publishdate", rel.toString(),
                "datemark", rel.getMonthValue() + "月" + rel.getDayOfMonth() + "日", "presale", presale);
    }

    JsonObject film(Call call, String filmId) {
        JsonObject film = call.store.find("movie_films", "filmid", filmId);
        if (film == null) throw new Fail(1, "影片不存在");
        return film;
    }

    /** type "1": films on show; any other type: films still to come, by release date. */
    JsonObject filmList(Call call) {
        boolean showing = "1".equals(call.str("type", "1"));
        List<JsonObject> films = new ArrayList<>();
        for (JsonObject f : call.store.rows("movie_films")) {
            if (release(f).isAfter(today()) != showing) films.add(f);
        }
        films.sort((a, b) -> showing ? Float.compare(b.get("score").getAsFloat(), a.get("score").getAsFloat())
                : release(a).compareTo(release(b)));
        JsonArray out = new JsonArray();
        for (JsonElement e : call.page(films)) out.add(filmInfo(call, e.getAsJsonObject(), call.str("cityid")));
        return Call.ok("filmlist", out);
    }

    JsonObject filmDetail(Call call) {
        JsonObject film = film(call, call.str("filmid"));
        JsonArray pics = film.has("pics") ? film.getAsJsonArray("pics") : new JsonArray();
        JsonArray first = new JsonArray();
        for (int i = 0; i < pics.size() && i < 5; i++) first.add(pics.get(i));
        boolean onSale = !showsOf(call, Store.text(film, "filmid"), cinemasOfCity(call, call.str("cityid")), null).isEmpty();
        return Call.ok("filmid", Store.text(film, "filmid"), "filmname", film.get("filmname"),
                "type", film.get("type"), "filmcover", film.get("filmcover"), "country", film.get("country"),
                "duration", film.get("duration"), "publishdate", release(film).toString(),
                "score", film.get("score"), "director", film.get("director"), "cast", film.get("cast"),
                "brief", film.get("brief"), "saled", onSale ? "1" : "0",
                "count", String.valueOf(pics.size()), "filmpiclist", first);
    }

    JsonObject photoList(Call call) {
        JsonObject film = film(call, call.str("filmid"));
        JsonArray pics = film.has("pics") ? film.getAsJsonArray("pics") : new JsonArray();
        return Call.ok("filmpiclist", call.page(Call.rows(pics)), "total", String.valueOf(pics.size()));
    }

    /** posttype "0" marks the film wanted, "1" takes the mark back. */
    JsonObject wantLook(Call call) {
        Store.Session s = call.session();
        String id = Store.text(film(call, call.str("filmid")), "filmid");
        JsonArray wants = s.list("movie_wants");
        for (int i = wants.size() - 1; i >= 0; i--) if (wants.get(i).getAsString().equals(id)) wants.remove(i);
        if ("0".equals(call.str("posttype"))) {
            wants.add(id);
            return Call.ok("msg", "已添加到想看");
        }
        return Call.ok("msg", "已取消想看");
    }

    // ---- cinemas

    JsonObject cinemaInfo(Call call, JsonObject c, List<JsonObject> shows) {
        JsonObject out = Call.ok("cinemaid", c.get("cinemaid"), "cinemaname", c.get("cinemaname"),
                "score", c.get("score"), "addr", c.get("addr"), "lat", c.get("lat"), "lon", c.get("lon"),
                "fixphone", c.get("fixphone"), "offertype", Store.text(c, "offertype"),
                "distance", WashingTypes.distance(call, c), "timestamp", System.currentTimeMillis() / 1000); // metres from the position sent
        float min = Float.MAX_VALUE;
        for (JsonObject s : shows) {
            if (Store.text(s, "cinemaid").equals(Store.text(c, "cinemaid"))) min = Math.min(min, s.get("price").getAsFloat());
        }
        if (min != Float.MAX_VALUE) out.addProperty("minprice", String.valueOf(min));
        return out;
    }

    boolean hasService(JsonObject c, String serviceId) {
        if (serviceId == null || "0".equals(serviceId)) return true;
        for (JsonElement e : c.getAsJsonArray("services")) {
            if (serviceId.equals(Store.text(e.getAsJsonObject(), "id"))) return true;
        }
        return false;
    }

    /**
     * Cinemas of a city, by area and service; with a film: its show dates (moviedates, three from
     * today), the day asked for (or its first show day) and the cinemas showing it that day, unless
     * noshow is "1" (the city's other cinemas, whatever they show).
     */
    JsonObject cinemaList(Call call) {
        String cityId = call.str("cityid");
        String filmId = call.str("filmid");
        String areaId = call.str("areaid", "0");
        List<JsonObject> cinemas = new ArrayList<>();
        for (JsonObject c : cinemasOfCity(call, cityId)) {
            if (("0".equals(areaId) || areaId.equals(Store.text(c, "areaid"))) && hasService(c, call.str("serviceid"))) {
                cinemas.add(c);
            }
        }
        JsonObject out = new JsonObject();
        List<JsonObject> shows = new ArrayList<>();
        if (filmId != null && !filmId.isEmpty()) {
            JsonObject film = film(call, filmId);
            out.add("title", film.get("filmname"));
            List<JsonObject> all = showsOf(call, filmId, cinemasOfCity(call, cityId), null);
            Set<String> showing = new HashSet<>();
            for (JsonObject s : all) showing.add(Store.text(s, "cinemaid"));
            out.addProperty("cinemacount", String.valueOf(showing.size()));
            JsonArray dates = new JsonArray();
            for (int d = 0; d < 3; d++) {
                LocalDate day = today().plusDays(d);
                dates.add(Call.ok("date", day.toString(), "mark", dateMark(day)));
            }
            out.add("moviedates", dates);
            String date = call.str("date");
            if (date == null || date.isEmpty()) {
                date = all.isEmpty() ? today().toString() : showDate(all.get(0));
            }
            out.addProperty("date", date);
            if (!"1".equals(call.str("noshow"))) {
                shows = showsOf(call, filmId, cinemas, date);
                Set<String> ids = new HashSet<>();
                for (JsonObject s : shows) ids.add(Store.text(s, "cinemaid"));
                cinemas.removeIf(c -> !ids.contains(Store.text(c, "cinemaid")));
            }
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : call.page(cinemas)) list.add(cinemaInfo(call, e.getAsJsonObject(), shows));
        out.add("cinemalist", list);
        return out;
    }

    JsonObject cinemaRow(Call call) {
        JsonObject c = call.store.find("movie_cinemas", "cinemaid", call.str("cinemaid"));
        if (c == null) throw new Fail(1, "影院不存在");
        return c;
    }

    JsonObject show(JsonObject s, JsonObject film) {
        LocalDate day = today().plusDays(s.get("day").getAsInt());
        return Call.ok("showid", Store.text(s, "showid"), "showdate", day.toString(), "datemark", dateMark(day),
                "begindate", s.get("begin"), "enddate", LocalTime.parse(Store.text(s, "begin"))
                        .plusMinutes(film.get("duration").getAsInt()).toString(),
                "showtype", s.get("showtype"), "offertype", film.get("offertype"), "language", s.get("language"),
                "hallname", s.get("hallname"), "stdprice", s.get("stdprice"), "minprice", s.get("price"));
    }

    JsonArray showList(List<JsonObject> shows, JsonObject film) {
        JsonArray out = new JsonArray();
        for (JsonObject s : shows) out.add(show(s, film));
        return out;
    }

    /** The cinema with each film it shows: its show days (datelist) and the first day's shows. */
    JsonObject cinema(Call call) {
        JsonObject c = cinemaRow(call);
        List<JsonObject> shows = showsOf(call, null, Arrays.asList(c), null);
        Map<String, List<JsonObject>> byFilm = new LinkedHashMap<>();
        for (JsonObject s : shows) byFilm.computeIfAbsent(Store.text(s, "filmid"), k -> new ArrayList<>()).add(s);
        JsonArray films = new JsonArray();
        for (Map.Entry<String, List<JsonObject>> e : byFilm.entrySet()) {
            JsonObject film = film(call, e.getKey());
            JsonObject info = filmInfo(call, film, Store.text(c, "cityid"));
            JsonArray dates = new JsonArray();
            Set<String> seen = new HashSet<>();
            for (JsonObject s : e.getValue()) {
                if (seen.add(showDate(s))) {
                    LocalDate day = LocalDate.parse(showDate(s));
                    dates.add(Call.ok("date", day.toString(), "title", dateMark(day)));
                }
            }
            while (dates.size() < 3) dates.add(new JsonObject());
            info.add("datelist", dates);
            info.add("showlist", showList(showsOf(call, e.getKey(), Arrays.asList(c), showDate(e.getValue().get(0))), film));
            films.add(info);
        }
        JsonObject out = cinemaInfo(call, c, shows);
        out.add("filmlist", films);
        return out;
    }

    JsonObject cinemaDetail(Call call) {
        JsonObject c = cinemaRow(call);
        JsonObject out = cinemaInfo(call, c, new ArrayList<>());
        out.add("serviceslist", c.get("services"));
        return out;
    }

    JsonObject shows(Call call) {
        JsonObject c = cinemaRow(call);
        JsonObject film = film(call, call.str("filmid"));
        return Call.ok("timestamp", System.currentTimeMillis() / 1000,
                "showlist", showList(showsOf(call, call.str("filmid"), Arrays.asList(c), call.str("date")), film));
    }

    // ---- seats

    JsonObject showRow(Call call, String showId) {
        JsonObject s = call.store.find("movie_shows", "showid", showId);
        if (s == null) throw new Fail(1, "场次不存在");
        return s;
    }

    /** Seats taken: sold in the seed, or held by an order not closed. Codes are "row_col". */
    Set<String> taken(JsonObject show) {
        Set<String> out = new HashSet<>();
        for (JsonElement e : show.getAsJsonArray("sold")) out.add(e.getAsString());
        if (show.has("held")) for (JsonElement e : show.getAsJsonArray("held")) out.add(e.getAsString());
        return out;
    }

    JsonObject seatSelection(Call call) {
        call.session();
        JsonObject s = showRow(call, call.str("showid"));
        JsonObject film = film(call, Store.text(s, "filmid"));
        JsonObject c = call.store.find("movie_cinemas", "cinemaid", Store.text(s, "cinemaid"));
        JsonArray rows = new JsonArray();
        for (int r = 1; r <= s.get("rows").getAsInt(); r++) rows.add(Call.ok("rowname", String.valueOf(r)));
        JsonObject show = show(s, film);
        return Call.ok("showid", Store.text(s, "showid"), "cinemaid", Store.text(c, "cinemaid"),
                "filmid", Store.text(film, "filmid"), "cinemaname", c.get("cinemaname"),
                "filmname", film.get("filmname"), "hallname", s.get("hallname"), "language", s.get("language"),
                "showtype", s.get("showtype"), "showtime", show.get("begindate"), "showdate", show.get("showdate"),
                "datemark", show.get("datemark"), "minprice", s.get("price"), "rowlist", rows,
                "phone", Store.text(call.session().user, "tel"),
                "seaturl", seatPage(call, s));
    }

    /**
     * The seat page the app shows in its web view: the hall's rows, taken seats greyed; a tap on a
     * free seat marks it and follows coupon://seats?date=CODE&selected=true|false, which the app reads.
     */
    String seatPage(Call call, JsonObject show) {
        Set<String> taken = taken(show);
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><style>"
                + "i{display:inline-block;width:20px;height:20px;margin:2px;background:#ddd}"
                + "i.taken{background:#999}i.sel{background:#e8383d}</style></head><body>"
                + "<script>function pick(e,c){var s=e.className!='sel';e.className=s?'sel':'';"
                + "location.href='coupon://seats?date='+c+'&selected='+s;}</script>");
        for (int r = 1; r <= show.get("rows").getAsInt(); r++) {
            html.append("<div>");
            for (int c = 1; c <= show.get("cols").getAsInt(); c++) {
                String code = r + "_" + c;
                html.append(taken.contains(code) ? "<span id=\"" + code + "\"><i class=\"taken\"></i></span>"
                        : "<span id=\"" + code + "\"><i onclick=\"pick(this,'" + code + "')\"></i></span>");
            }
            html.append("</div>");
        }
        return call.host + "files/" + call.store.putFile(html.append("</body></html>").toString()
                .getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    /**
     * Locks the seats for an unpaid order: refused (retcode 15) for a seat that is not in the hall
     * or already taken, for more than four seats, and for a choice that leaves one free seat alone
     * between taken seats or the row's end.
     */
    JsonObject lockSeats(Call call) {
        Store.Session session = call.session();
        JsonObject s = showRow(call, call.str("showid"));
        String seats = call.str("seats", "");
        List<String> wanted = new ArrayList<>();
        for (String code : seats.split(",")) if (!code.trim().isEmpty()) wanted.add(code.trim());
        if (wanted.isEmpty()) throw new Fail(15, "请先选择座位");
        if (wanted.size() > MAX_SEATS) throw new Fail(15, "每次最多选择" + MAX_SEATS + "个座位");
        int rowCount = s.get("rows").getAsInt();
        int cols = s.get("cols").getAsInt();
        Set<String> taken = taken(s);
        for (String code : wanted) {
            String[] rc = code.split("_");
            int r = rc.length == 2 ? Integer.parseInt(rc[0]) : -1;
            int c = rc.length == 2 ? Integer.parseInt(rc[1]) : -1;
            if (r < 1 || r > rowCount || c < 1 || c > cols) throw new Fail(15, "座位不存在: " + code);
            if (taken.contains(code)) throw new Fail(15, "座位已售出: " + code);
        }
        Set<String> after = new HashSet<>(taken);
        after.addAll(wanted);
        for (String code : wanted) {
            String[] rc = code.split("_");
            int r = Integer.parseInt(rc[0]);
            int c = Integer.parseInt(rc[1]);
            for (int side = -1; side <= 1; side += 2) {
                int free = c + side;
                if (free < 1 || free > cols || after.contains(r + "_" + free)) continue;
                int beyond = free + side;
                if (beyond < 1 || beyond > cols || after.contains(r + "_" + beyond)) {
                    throw new Fail(15, "请不要留下单个空座: " + r + "排" + free + "座");
                }
            }
        }
        JsonArray held = s.has("held") ? s.getAsJsonArray("held") : new JsonArray();
        for (String code : wanted) held.add(code);
        s.add("held", held);

        JsonObject film = film(call, Store.text(s, "filmid"));
        JsonObject cinema = call.store.find("movie_cinemas", "cinemaid", Store.text(s, "cinemaid"));
        JsonObject show = show(s, film);
        String orderNo = "M" + call.store.nextId();
        float price = s.get("price").getAsFloat() * wanted.size();
        JsonObject order = Call.ok("orderno", orderNo, "showid", Store.text(s, "showid"),
                "seats", String.join(",", wanted), "phone", call.str("phone"), "price", price,
                "created", System.currentTimeMillis() / 1000, "ordersts", 1,
                "createtime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        session.list("movie_orders").add(order);
        return Call.ok("orderno", orderNo, "price", String.valueOf(price), "cinemaname", cinema.get("cinemaname"),
                "paytime", String.valueOf(PAY_SECONDS), "filmname", film.get("filmname"),
                "hallname", s.get("hallname"), "showdate", show.get("showdate"), "showtime", show.get("begindate"),
                "clsid", "movie", "language", s.get("language"), "showtype", s.get("showtype"));
    }

    // ---- orders

    /**
     * The order's status, kept in its ordersts: paid 7 (to use); 6 closed once cancelled (cancel_order) or
     * when the pay time ran out, its seats then freed and its coupons and red packet given back; else 1 (to pay).
     */
    static int status(Call call, JsonObject order) {
        long left = order.get("created").getAsLong() + PAY_SECONDS - System.currentTimeMillis() / 1000;
        int sts = call.store.isPaid(Store.text(order, "orderno")) ? 7
                : left > 0 && order.get("ordersts").getAsInt() != 6 ? 1 : 6;
        JsonObject s = call.store.find("movie_shows", "showid", Store.text(order, "showid"));
        if (sts == 6 && !order.has("freed") && s != null && s.has("held")) { // once: the seats may be held again since
            for (String code : Store.text(order, "seats").split(",")) {
                JsonArray held = s.getAsJsonArray("held");
                for (int i = held.size() - 1; i >= 0; i--) if (held.get(i).getAsString().equals(code)) held.remove(i);
            }
            order.addProperty("freed", true);
        }
        if (sts == 6) Discounts.giveBack(call, order);
        order.addProperty("ordersts", sts);
        return sts;
    }

    /** The token's movie orders whose pay time ran out are closed now. */
    static void closeTimedOut(Call call) {
        for (JsonElement e : call.session().list("movie_orders")) status(call, e.getAsJsonObject());
    }

    static String money(JsonObject order, String field) {
        return order.has(field) ? String.format("%.2f", order.get(field).getAsDouble()) : null;
    }

    /** The order as order_list lists it: one line, the film with its seats' price and count. */
    static JsonObject listRow(Call call, JsonObject order) {
        JsonObject s = call.store.find("movie_shows", "showid", Store.text(order, "showid"));
        JsonObject film = call.store.find("movie_films", "filmid", Store.text(s, "filmid"));
        JsonObject cinema = call.store.find("movie_cinemas", "cinemaid", Store.text(s, "cinemaid"));
        JsonArray lines = new JsonArray();
        lines.add(Call.ok("cpid", Store.text(film, "filmid"), "title", Store.text(film, "filmname"),
                "spec", Store.text(cinema, "cinemaname") + " " + Store.text(s, "hallname") + " " + showDate(s) + " " + Store.text(s, "begin"),
                "pic", Store.text(film, "filmcover"), "price", String.format("%.2f", s.get("price").getAsDouble()),
                "num", Store.text(order, "seats").split(",").length, "type", "0"));
        return Call.ok("orderno", Store.text(order, "orderno"), "functype", 8, "ordersts", status(call, order),
                "detaillist", lines, "iscomm", 0, "istrack", 0);
    }

    /** An order of the token: pending pay while the pay time runs, then closed (its seats freed); paid: to use. */
    JsonObject orderDetail(Call call) {
        Store.Session session = call.session();
        JsonObject order = null;
        for (JsonElement e : session.list("movie_orders")) {
            if (call.str("orderno", "").equals(Store.text(e.getAsJsonObject(), "orderno"))) order = e.getAsJsonObject();
        }
        if (order == null) throw new Fail(1, "订单不存在");
        String orderNo = Store.text(order, "orderno");
        JsonObject s = showRow(call, Store.text(order, "showid"));
        JsonObject film = film(call, Store.text(s, "filmid"));
        JsonObject cinema = call.store.find("movie_cinemas", "cinemaid", Store.text(s, "cinemaid"));
        JsonObject show = show(s, film);
        long left = order.get("created").getAsLong() + PAY_SECONDS - System.currentTimeMillis() / 1000;
        boolean paid = call.store.isPaid(orderNo);
        int sts = status(call, order);
        JsonArray seats = new JsonArray();
        for (String code : Store.text(order, "seats").split(",")) {
            String[] rc = code.split("_");
            seats.add(Call.ok("seatno", code, "seatalias", rc[0] + "排" + rc[1] + "座"));
        }
        String num = String.valueOf(seats.size());
        return Call.ok("orderno", orderNo, "sts", sts, "countdown", Math.max(0, left),
                "createtime", Store.text(order, "createtime"), "totalprice", sts == 6 ? 0 : ShopTypes.amount(order), // 实付: nothing once closed unpaid
                "payamount", order.get("price"), "cpprice", money(order, "cpprice"), "voprice", money(order, "voprice"),
                "redpacket", money(order, "redpacket"),
                "filmname", film.get("filmname"), "cinemaname", cinema.get("cinemaname"),
                "showdate", show.get("showdate"), "showtime", show.get("begindate"),
                "language", s.get("language"), "showtype", s.get("showtype"), "hallname", s.get("hallname"),
                "addr", cinema.get("addr"), "fixphone", cinema.get("fixphone"), "lat", cinema.get("lat"),
                "lon", cinema.get("lon"), "phone", order.get("phone"), "num", num, "seatslist", seats,
                "couponno", paid ? "Q" + orderNo : null, "verifyno", paid ? orderNo.substring(1) : null,
                "showed", 0);
    }

    // ---- search

    static boolean matches(JsonObject row, String field, String keyword) {
        String v = Store.text(row, field);
        return keyword == null || keyword.isEmpty() || (v != null && v.contains(keyword));
    }

    /** A result section of the movie kind: subtype 0 films, 1 cinemas, one page of rows (pagesize, else size). */
    JsonObject section(Call call, int subtype, List<JsonObject> rows, int size) {
        size = Math.max(1, call.num("pagesize", size));
        int page = Math.max(1, call.num("pageno", call.num("page", 1)));
        List<JsonObject> part = rows.subList(Math.min((page - 1) * size, rows.size()), Math.min(page * size, rows.size()));
        JsonArray list = new JsonArray();
        for (JsonObject r : part) list.add(r);
        return Call.ok("functype", 8, "subtype", subtype, "totlenum", rows.size(),
                "hasmore", page * size < rows.size() ? 1 : 0, "datalist", list);
    }

    JsonObject searchFilms(Call call) {
        String keyword = call.str("keyword");
        List<JsonObject> films = new ArrayList<>();
        for (JsonObject f : call.store.rows("movie_films")) {
            if (matches(f, "filmname", keyword)) films.add(filmInfo(call, f, call.str("cityid")));
        }
        List<JsonObject> cinemas = new ArrayList<>();
        for (JsonObject c : cinemasOfCity(call, call.str("cityid"))) {
            if (matches(c, "cinemaname", keyword)) cinemas.add(cinemaInfo(call, c, new ArrayList<>()));
        }
        JsonArray out = new JsonArray();
        out.add(section(call, 0, films, 10));
        out.add(section(call, 1, cinemas, 10));
        return Call.ok("resultlist", out);
    }

    /**
     * The cinemas named like the keyword within radius km of the position (none without one), each with its
     * distance in metres; all of them unless a pagesize is asked.
     */
    JsonObject searchCinemas(Call call) {
        String keyword = call.str("keyword");
        List<JsonObject> cinemas = new ArrayList<>();
        for (JsonObject c : cinemasOfCity(call, call.str("cityid"))) {
            String metres = WashingTypes.distance(call, c);
            if (metres == null || Double.parseDouble(metres) > Double.parseDouble(call.str("radius", "0")) * 1000) continue;
            if (!matches(c, "cinemaname", keyword)) continue;
            cinemas.add(cinemaInfo(call, c, new ArrayList<>()));
        }
        JsonArray out = new JsonArray();
        out.add(section(call, 1, cinemas, cinemas.size()));
        return Call.ok("resultlist", out);
    }
}
