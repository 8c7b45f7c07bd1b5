// Stands in for the app's own HTTP server (http://203.0.113.10:8080), which cannot be had here: a small
// com.sun.net.httpserver server answering every call of shared/API.md from its state in memory and the data
// file stubserver/data.json (on the class path). The JVM's proxy settings send the app's requests to it, so it
// reads the path from the absolute request target; requests for any other host get 404.
// Run: java -cp <classes>:stubs/server/resources:gson-2.8.9.jar com.example.stubserver.ApiServer 8080
package com.example.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Executors;

public class ApiServer {

    static final String BASE = "http://203.0.113.10:8080";
    private static final ZoneId ZONE = ZoneId.systemDefault();
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    private static class User {
        int id;
        String phone;
        String password;
        String photoUrl = "";
        boolean visitor;
        final List<Map<String, Object>> log = new ArrayList<>();
    }

    private static class Car {
        int id;
        int uid;
        String carNum;
        List<JsonObject> records = new ArrayList<>();
    }

    private static class Licence {
        int id;
        int uid;
        String driver, driveNum, docNum, sf, driveType;
        int driveCore;
        long upTime;
    }

    private static class MemberOrder {
        int uid, days, type, money;
        long time;
    }

    private static class TicketOrder {
        int id, uid, penalty;
        String number;
        double late;
        long time;
    }

    private final HttpServer server;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final JsonObject data;
    private final Random random = new Random();

    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, String> fileTypes = new HashMap<>();
    private final Map<Integer, Integer> newsReads = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<Integer, Car> cars = new LinkedHashMap<>();
    private final Map<Integer, Licence> licences = new LinkedHashMap<>();
    private final List<MemberOrder> memberOrders = new ArrayList<>();
    private final Map<Integer, TicketOrder> ticketOrders = new LinkedHashMap<>();
    private final List<Map<String, Object>> feedback = new ArrayList<>();
    private int nextId = 1;

    /** Starts the server on 127.0.0.1 at the port (0 = a free one). */
    public static ApiServer start(int port) throws IOException {
        return new ApiServer(port);
    }

    public static void main(String[] args) throws IOException {
        ApiServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in for " + BASE + " listening on 127.0.0.1:" + s.port() + " (use it as the HTTP proxy)");
    }

    private ApiServer(int port) throws IOException {
        try (Reader r = new InputStreamReader(ApiServer.class.getResourceAsStream("/stubserver/data.json"), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(r).getAsJsonObject();
        }
        for (String list : new String[]{"slides", "violateSlides", "news"}) {
            for (JsonElement e : data.getAsJsonArray(list)) {
                JsonObject o = e.getAsJsonObject();
                boolean news = list.equals("news");
                put("/images/" + str(o, "image"), HttpIo.png(news ? 240 : 720, news ? 160 : 300, str(o, "color")), "image/png");
                if (news) {
                    newsReads.put(o.get("id").getAsInt(), o.get("number").getAsInt());
                }
            }
        }
        JsonObject v = data.getAsJsonObject("version");
        put("/apk/" + str(v, "apk"), HttpIo.apk(str(v, "newest")), "application/vnd.android.package-archive");

        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stubserver");
            t.setDaemon(true);
            return t;
        }));
        server.createContext("/", this::handle);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    // ------------------------------------------------------------------ HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            URI uri = ex.getRequestURI();
            // a path of the app's server (asked directly or through the proxy); anything else is not found
            String path = uri.getPath() != null && (uri.getHost() == null || BASE.equals("http://" + uri.getRawAuthority()))
                    ? uri.getPath() : "";
            HttpIo req = HttpIo.read(ex);
            byte[] file;
            String fileType;
            Object answer;
            synchronized (this) {
                file = files.get(path);
                fileType = fileTypes.get(path);
                answer = file == null ? answer(path, req) : null;
            }
            if (file != null) {
                send(ex, 200, fileType, file);
            } else if (answer instanceof String) {
                send(ex, 200, "text/html; charset=UTF-8", ((String) answer).getBytes(StandardCharsets.UTF_8));
            } else if (answer != null) {
                send(ex, 200, "application/json; charset=UTF-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 404, "text/plain; charset=UTF-8", "Not Found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=UTF-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private Object answer(String path, HttpIo r) throws IOException {
        switch (path) {
            case "/user/sendCodeApp": return sendCode(r);
            case "/user/registerApp": return register(r);
            case "/user/loginApp": return login(r);
            case "/user/forgetPasswordApp": return forgetPassword(r);
            case "/user/orVisitorApp": return visitor();
            case "/user/showMemberDaysApp": return memberDays(r);
            case "/user/changePhotoUrlApp": return changePhoto(r);
            case "/user/showUserLogApp": return userLog(r);
            case "/slide/ShowAllSlideApp": return slides("slides");
            case "/violateSlide/showViolateSlideApp": return slides("violateSlides");
            case "/weather/showWeatherApp": return lookup("weather", r.get("cityName"), "暂无该城市的天气信息");
            case "/todayOil/showTodayOilApp": return lookup("oil", r.get("prov"), "暂无该省份的今日油价");
            case "/news/showNewsApp": return newsList();
            case "/news/showNewsOneApp": return newsPage(r);
            case "/news/aboutUsApp": return aboutPage();
            case "/car/getAbbrApp": return m("code", 1, "describe", "查询成功", "data", data.get("abbr"));
            case "/car/showCityApp": return m("code", 1, "describe", "查询成功", "data", data.get("cities"));
            case "/car/addCarApp": return saveCar(r, false);
            case "/car/changeCarApp": return saveCar(r, true);
            case "/car/deleteCarApp": return deleteCar(r);
            case "/violate/selectExit": return selectExit(r);
            case "/violate/showViolateTotalApp":
            case "/violate/showWeiViolateApp": return violateTotals(r);
            case "/violate/showViolateApp": return violateList(r);
            case "/driver/showDriverApp": return licenceList(r);
            case "/driver/addDriverApp": return saveLicence(r, false);
            case "/driver/changeDriverApp": return saveLicence(r, true);
            case "/driver/deleteDriverApp": return deleteLicence(r);
            case "/driver/updateDriverScoreApp": return updateScore(r);
            case "/danger/showDangerPlaceApp": return dangerPlaces(r);
            case "/favorable/ShowAllFavorableApp": return m("code", 1, "describe", "查询成功", "data", data.get("memberPlans"));
            case "/memberOrder/payMemberOrderApp": return memberOrder(r);
            case "/memberOrder/showMemberOrderApp": return memberOrderList(r);
            case "/wzdj/addViolatesOderApp": return ticketOrder(r);
            case "/wzdj/payViolatesOderApp": return payTicketOrder(r);
            case "/wzdj/payWZDJLogApp": return ticketOrderList(r);
            case "/userBack/getUserBugBackApp": return saveFeedback(r);
            case "/app/orHaveUpdateApp": return update(r);
            default: return null;
        }
    }

    // ------------------------------------------------------------------ users

    private Object sendCode(HttpIo r) {
        String phone = r.get("phone");
        if (!phone.matches("1\\d{10}")) {
            return fail("手机号格式不正确");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        return m("code", 1, "describe", "验证码已发送", "charValue", code);
    }

    private Object register(HttpIo r) {
        String phone = r.get("phone");
        String password = r.get("password");
        if (!phone.matches("1\\d{10}")) {
            return fail("手机号格式不正确");
        }
        if (userByPhone(phone) != null) {
            return fail("该手机号已注册");
        }
        if (!r.get("charValue").equals(codes.get(phone))) {
            return fail("验证码错误");
        }
        if (password.isEmpty()) {
            return fail("密码不能为空");
        }
        codes.remove(phone);
        User u = newUser(false);
        u.phone = phone;
        u.password = password;
        log(u, "注册成功", "欢迎使用，您已用手机号" + phone + "注册成功");
        return ok("注册成功");
    }

    private Object login(HttpIo r) {
        User u = userByPhone(r.get("phone"));
        if (u == null) {
            return fail("该手机号未注册");
        }
        if (!u.password.equals(r.get("password"))) {
            return fail("密码错误");
        }
        return m("code", 1, "describe", "登录成功", "data", m("id", u.id, "photoUrl", u.photoUrl));
    }

    private Object forgetPassword(HttpIo r) {
        String phone = r.get("phone");
        if (!r.get("charValue").equals(codes.get(phone))) {
            return fail("验证码错误");
        }
        User u = userByPhone(phone);
        if (u == null) {
            return fail("该手机号未注册");
        }
        if (r.get("password").isEmpty()) {
            return fail("密码不能为空");
        }
        codes.remove(phone);
        u.password = r.get("password");
        return ok("密码修改成功");
    }

    private Object visitor() {
        User u = newUser(true);
        return m("code", 1, "describe", "游客" + u.id, "data", m("id", u.id, "orMember", 0));
    }

    private Object memberDays(HttpIo r) {
        User u = users.get(r.getInt("uid"));
        if (u == null) {
            return fail("用户不存在");
        }
        // membership days and level come only with a paid order, which nothing here makes
        return m("code", 1, "describe", "查询成功", "data", m("id", u.id, "phone", u.phone, "photoUrl", u.photoUrl,
                "memberDays", 0, "memberLevel", 0, "orMember", u.visitor ? 0 : 1));
    }

    private Object changePhoto(HttpIo r) {
        User u = users.get(r.getInt("uid"));
        if (u == null) {
            return fail("用户不存在");
        }
        HttpIo.Part part = r.files.get("portraitFile");
        if (part == null || part.bytes.length == 0) {
            return fail("请选择头像图片");
        }
        String path = "/upload/" + (nextId++) + part.fileName.substring(Math.max(0, part.fileName.lastIndexOf('.')));
        put(path, part.bytes, part.type);
        u.photoUrl = BASE + path;
        return ok("头像修改成功");
    }

    private Object userLog(HttpIo r) {
        User u = users.get(r.getInt("uid"));
        if (u == null) {
            return failList("用户不存在");
        }
        List<Map<String, Object>> list = new ArrayList<>(u.log);
        Collections.reverse(list);
        return m("code", 1, "describe", "查询成功", "data", list);
    }

    // ------------------------------------------------------------------ home

    private Object slides(String name) {
        List<Object> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray(name)) {
            list.add(m("path", "/images/" + str(e.getAsJsonObject(), "image")));
        }
        return m("code", 1, "describe", "查询成功", "data", list);
    }

    private Object lookup(String table, String key, String missing) {
        JsonObject t = data.getAsJsonObject(table);
        if (!t.has(key)) {
            return fail(missing);
        }
        return m("code", 1, "describe", "查询成功", "data", t.get(key));
    }

    private Object newsList() {
        List<Object> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("news")) {
            JsonObject n = e.getAsJsonObject();
            int id = n.get("id").getAsInt();
            list.add(m("id", id, "title", str(n, "title"), "number", newsReads.get(id),
                    "time", millis(str(n, "time")), "photo", BASE + "/images/" + str(n, "image")));
        }
        return m("code", 1, "describe", "查询成功", "data", list);
    }

    private Object newsPage(HttpIo r) {
        int id = r.getInt("id");
        for (JsonElement e : data.getAsJsonArray("news")) {
            JsonObject n = e.getAsJsonObject();
            if (n.get("id").getAsInt() == id) {
                newsReads.put(id, newsReads.get(id) + 1);
                String head = "<div class=\"sub\">" + esc(str(n, "time") + "　阅读 " + newsReads.get(id))
                        + "</div><img src=\"" + BASE + "/images/" + str(n, "image") + "\" alt=\"\">";
                return page(str(n, "title"), head, n.getAsJsonArray("content"));
            }
        }
        return null;
    }

    private Object aboutPage() {
        JsonObject a = data.getAsJsonObject("about");
        return page(str(a, "title"), "", a.getAsJsonArray("content"));
    }

    /** An HTML page: the title, the head (HTML), then the paragraphs. */
    private static String page(String title, String head, JsonArray paragraphs) {
        StringBuilder sb = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"><title>")
                .append(esc(title)).append("</title><style>body{font-family:sans-serif;margin:16px;color:#333}"
                + "h1{font-size:20px}.sub{color:#999;font-size:13px}img{width:100%;margin:12px 0}"
                + "p{line-height:1.7;text-indent:2em}</style></head><body><h1>").append(esc(title)).append("</h1>").append(head);
        for (JsonElement p : paragraphs) {
            sb.append("<p>").append(esc(p.getAsString())).append("</p>");
        }
        return sb.append("</body></html>").toString();
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ------------------------------------------------------------------ cars and violations

    private Object saveCar(HttpIo r, boolean change) {
        Car car;
        User u;
        if (change) {
            car = cars.get(r.getInt("carId"));
            if (car == null) {
                return fail("车辆不存在");
            }
            u = users.get(car.uid);
        } else {
            u = users.get(r.getInt("uid"));
            if (u == null) {
                return fail("用户不存在");
            }
            car = new Car();
        }
        String carNum = r.get("carNum").toUpperCase();
        boolean prefixOk = false;
        for (JsonElement e : data.getAsJsonArray("abbr")) {
            prefixOk |= carNum.startsWith(e.getAsString());
        }
        if (!prefixOk || !carNum.substring(1).matches("[A-Z][A-Z0-9]{5,6}")) {
            return fail("车牌号不正确");
        }
        boolean cityOk = false;
        for (JsonElement e : data.getAsJsonArray("cities")) {
            JsonObject c = e.getAsJsonObject();
            cityOk |= str(c, "city").replace("c", "").equals(r.get("city")) && str(c, "cityCode").equals(r.get("cityCode"));
        }
        if (!cityOk) {
            return fail("请选择正确的城市");
        }
        if (r.get("engineNum").isEmpty()) {
            return fail("请填写发动机号");
        }
        if (r.get("frameNum").isEmpty()) {
            return fail("请填写车架号");
        }
        int carsOfUser = 0;
        for (Car c : cars.values()) {
            if (c.uid == u.id && c != car) {
                carsOfUser++;
                if (c.carNum.equals(carNum)) {
                    return fail("该车辆已添加");
                }
            }
        }
        if (!change && u.visitor && carsOfUser >= 1) {
            return fail("游客只能添加一辆车");
        }
        if (!change) {
            car.id = nextId++;
            car.uid = u.id;
            cars.put(car.id, car);
            log(u, "添加车辆", "您已添加车辆" + carNum);
        } else if (!carNum.equals(car.carNum)) {
            car.records = new ArrayList<>();
        }
        car.carNum = carNum;
        return m("code", 1, "describe", change ? "修改成功" : "添加成功", "data", car.id);
    }

    private Object deleteCar(HttpIo r) {
        Car car = cars.remove(r.getInt("carId"));
        if (car == null) {
            return m("code", 0, "desribe", "车辆不存在");
        }
        return m("code", 1, "desribe", "删除成功");
    }

    private Object selectExit(HttpIo r) {
        Car car = cars.get(r.getInt("carId"));
        if (car == null || car.uid != r.getInt("uid")) {
            return fail("车辆不存在");
        }
        car.records = new ArrayList<>();
        JsonArray found = data.getAsJsonObject("violations").getAsJsonArray(car.carNum);
        if (found != null) {
            for (JsonElement e : found) {
                JsonObject rec = e.getAsJsonObject().deepCopy();
                rec.addProperty("violateTime", millis(rec.get("violateTime").getAsString()));
                car.records.add(rec);
            }
        }
        return ok("查询成功，共" + car.records.size() + "条违章记录");
    }

    private Object violateTotals(HttpIo r) {
        User u = users.get(r.getInt("uid"));
        if (u == null) {
            return failList("用户不存在");
        }
        List<Object> list = new ArrayList<>();
        for (Car c : cars.values()) {
            if (c.uid != u.id) {
                continue;
            }
            int number = 0, score = 0, money = 0;
            for (JsonObject rec : c.records) {
                if (rec.get("violateCondition").getAsInt() == 0) {
                    number++;
                    score += rec.get("violateCore").getAsInt();
                    money += rec.get("violateMoney").getAsInt();
                }
            }
            list.add(m("carId", c.id, "carNum", c.carNum, "number", number, "score", score, "money", money));
        }
        return m("code", 1, "describe", "查询成功", "data", list);
    }

    private Object violateList(HttpIo r) {
        Car car = cars.get(r.getInt("carId"));
        if (car == null) {
            return failList("车辆不存在");
        }
        return m("code", 1, "describe", "查询成功", "data", car.records);
    }

    // ------------------------------------------------------------------ driver's licences

    private Object licenceList(HttpIo r) {
        User u = users.get(r.getInt("uid"));
        if (u == null) {
            return failList("用户不存在");
        }
        List<Object> list = new ArrayList<>();
        for (Licence l : licences.values()) {
            if (l.uid == u.id) {
                list.add(m("id", l.id, "driver", l.driver, "driveNum", l.driveNum, "docNum", l.docNum, "sf", l.sf,
                        "driveType", l.driveType, "driveCore", l.driveCore, "upTime", l.upTime));
            }
        }
        return m("code", 1, "describe", "查询成功", "data", list);
    }

    private Object saveLicence(HttpIo r, boolean change) {
        Licence l;
        User u;
        if (change) {
            l = licences.get(r.getInt("cardId"));
            if (l == null) {
                return fail("驾驶证不存在");
            }
            u = users.get(l.uid);
        } else {
            u = users.get(r.getInt("uid"));
            if (u == null) {
                return fail("用户不存在");
            }
            l = new Licence();
        }
        String driveNum = r.get("driverNum").toUpperCase();
        if (r.get("driver").isEmpty()) {
            return fail("驾驶人名字不能为空");
        }
        if (!driveNum.matches("\\d{17}[\\dX]")) {
            return fail("驾驶证编号应为18位");
        }
        if (!r.get("docNum").matches("\\d{12}")) {
            return fail("档案编号应为12位数字");
        }
        if (r.get("sf").isEmpty()) {
            return fail("驾证归属地不能为空");
        }
        for (Licence other : licences.values()) {
            if (other.uid == u.id && other != l && other.driveNum.equals(driveNum)) {
                return fail("该驾驶证已添加");
            }
        }
        l.driver = r.get("driver");
        l.driveNum = driveNum;
        l.docNum = r.get("docNum");
        l.sf = r.get("sf");
        if (!change) {
            l.id = nextId++;
            l.uid = u.id;
            score(l);
            licences.put(l.id, l);
            log(u, "添加驾驶证", "您已添加驾驶人" + l.driver + "的驾驶证，剩余" + l.driveCore + "分");
        }
        return ok(change ? "修改成功" : "添加成功");
    }

    /** Full points less the points recorded in the data file for the licence number. */
    private void score(Licence l) {
        JsonObject rec = data.getAsJsonObject("licencePoints").getAsJsonObject(l.driveNum);
        int points = rec == null ? 0 : rec.get("points").getAsInt();
        l.driveType = rec == null ? str(data, "defaultDriveType") : str(rec, "driveType");
        l.driveCore = Math.max(0, data.get("fullPoints").getAsInt() - points);
        l.upTime = nowMillis();
    }

    private Object deleteLicence(HttpIo r) {
        return licences.remove(r.getInt("cardId")) == null ? fail("驾驶证不存在") : ok("删除成功");
    }

    private Object updateScore(HttpIo r) {
        Licence l = licences.get(r.getInt("cardId"));
        if (l == null) {
            return fail("驾驶证不存在");
        }
        score(l);
        return ok("更新成功");
    }

    // ------------------------------------------------------------------ accident black spots

    private Object dangerPlaces(HttpIo r) {
        double lat, lon;
        try {
            lat = Double.parseDouble(r.get("lat"));
            lon = Double.parseDouble(r.get("lon"));
        } catch (NumberFormatException e) {
            return fail("经纬度不正确");
        }
        double radius = data.get("dangerRadiusKm").getAsDouble();
        List<Object> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("dangerPlaces")) {
            JsonObject p = e.getAsJsonObject();
            double plat = p.get("lat").getAsDouble();
            double plon = p.get("lon").getAsDouble();
            if (distanceKm(lat, lon, plat, plon) <= radius) {
                list.add(m("location", Arrays.asList(plon, plat), "level", str(p, "level"), "detail", str(p, "detail")));
            }
        }
        return m("code", 1, "describe", "查询成功", "data", m("result", m("list", list)));
    }

    private static double distanceKm(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    // ------------------------------------------------------------------ membership and payments

    private JsonObject plan(int days) {
        for (JsonElement e : data.getAsJsonArray("memberPlans")) {
            if (e.getAsJsonObject().get("dayNum").getAsInt() == days) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private Object memberOrder(HttpIo r) {
        User u = users.get(r.getInt("uid"));
        if (u == null) {
            return fail("用户不存在");
        }
        JsonObject plan = plan(r.getInt("orderDays"));
        if (plan == null) {
            return fail("会员套餐不存在");
        }
        int type = r.getInt("orderType");
        if (type != 0 && type != 1) {
            return fail("支付方式不正确");
        }
        int money = r.getInt("orderMoney");
        if (money != plan.get("money").getAsInt()) {
            return fail("金额与会员套餐不符");
        }
        MemberOrder o = new MemberOrder();
        o.uid = u.id;
        o.days = plan.get("dayNum").getAsInt();
        o.money = money;
        o.type = type;
        o.time = nowMillis();
        memberOrders.add(o);
        log(u, "会员订单", "您提交了" + o.days + "天会员订单，金额" + o.money + "元，待支付");
        return payment(type, "HY" + (nextId++), money, o.days + "天会员");
    }

    private Object memberOrderList(HttpIo r) {
        User u = users.get(r.getInt("uid"));
        if (u == null) {
            return failList("用户不存在");
        }
        List<Object> list = new ArrayList<>();
        for (MemberOrder o : memberOrders) {
            if (o.uid == u.id) {
                list.add(m("orderdirection", 0, "ordertype", o.type, "orderdays", o.days, // never paid here
                        "ordermoney", o.money, "ordertime", o.time));
            }
        }
        Collections.reverse(list);
        return m("code", 1, "describe", "查询成功", "data", list);
    }

    private Object ticketOrder(HttpIo r) {
        User u = users.get(r.getInt("uid"));
        if (u == null) {
            return fail("用户不存在");
        }
        String number = r.get("pinZhenHao").toUpperCase();
        if (!number.matches("[0-9A-Z]{16}")) {
            return fail("处罚决定书编号应为16位数字或字母");
        }
        int penalty = r.getInt("money");
        if (penalty <= 0) {
            return fail("罚款金额应为正整数");
        }
        if (r.get("linkUser").isEmpty() || r.get("linkPhone").isEmpty()) {
            return fail("请填写联系人和联系电话");
        }
        LocalDate date;
        try {
            date = LocalDate.parse(r.get("sheJiang"));
        } catch (DateTimeParseException e) {
            return fail("罚款日期格式不正确");
        }
        LocalDate today = LocalDate.now(ZONE);
        if (date.isAfter(today)) {
            return fail("罚款日期不能晚于今天");
        }
        TicketOrder o = null;
        for (TicketOrder t : ticketOrders.values()) {
            if (t.uid == u.id && t.number.equals(number)) {
                o = t;
            }
        }
        if (o == null) {
            o = new TicketOrder();
            o.id = nextId++;
            o.uid = u.id;
            o.number = number;
            o.time = nowMillis();
            ticketOrders.put(o.id, o);
            log(u, "违章代缴订单", "您提交了处罚决定书" + number + "的代缴订单，罚款" + penalty + "元，待支付");
        }
        o.penalty = penalty;
        long lateDays = ChronoUnit.DAYS.between(date.plusDays(fee("lateFeeFreeDays").getAsInt()), today);
        o.late = lateDays > 0 ? round2(Math.min(penalty * fee("lateFeeRatePerDay").getAsDouble() * lateDays,
                penalty * fee("lateFeeCapRatio").getAsDouble())) : 0;
        Map<String, Object> d = m("id", o.id, "penaltynumber", number, "penaltymoney", penalty, "linkuser", r.get("linkUser"),
                "linkphone", r.get("linkPhone"), "ordertime", format(o.time), "servemoney", fee("serviceFee"), "znmoney", o.late);
        return m("code", 1, "describe", "订单已生成", "data", d, "dataS", m("payMoney", membership(), "freeMoney", fee("memberDiscount")));
    }

    private JsonElement fee(String name) {
        return data.getAsJsonObject("ticketFees").get(name);
    }

    /** The price of the membership that may be bought with a proxy payment. */
    private JsonElement membership() {
        return plan(fee("membershipPlanDays").getAsInt()).get("money");
    }

    /** Fine + service fee + late fee; with a membership bought with it, plus its price less the member discount. */
    private double due(TicketOrder o, boolean withMembership) {
        double sum = o.penalty + fee("serviceFee").getAsDouble() + o.late;
        return round2(withMembership ? sum + membership().getAsDouble() - fee("memberDiscount").getAsDouble() : sum);
    }

    private Object payTicketOrder(HttpIo r) {
        TicketOrder o = ticketOrders.get(r.getInt("orderId"));
        if (o == null) {
            return fail("订单不存在");
        }
        int type = r.getInt("orderType");
        if (type != 0 && type != 1) {
            return fail("支付方式不正确");
        }
        boolean withMembership = r.getInt("orPayMember") == 1;
        return payment(type, "WZ" + o.id, due(o, withMembership), "违章代缴" + o.number + (withMembership ? "（含会员）" : ""));
    }

    private Object ticketOrderList(HttpIo r) {
        User u = users.get(r.getInt("uid"));
        if (u == null) {
            return fail("用户不存在");
        }
        List<Object> list = new ArrayList<>();
        for (TicketOrder o : ticketOrders.values()) {
            if (o.uid == u.id) {
                list.add(m("orderTime", format(o.time), "payDirection", "未缴费", "penaltyMoney", o.penalty, // never paid here
                        "penaltyNumber", o.number, "serveMoney", fee("serviceFee"), "sfMoney", plain(due(o, false))));
            }
        }
        if (list.isEmpty()) {
            return m("code", 1, "describe", "暂无违章代缴记录");
        }
        Collections.reverse(list);
        return m("code", 1, "describe", "查询成功", "data", list);
    }

    /** The payment data for an order; nothing here ever pays it. */
    private Object payment(int type, String orderNo, double amount, String subject) {
        JsonObject p = data.getAsJsonObject("payment");
        if (type == 1) {
            String biz = gson.toJson(m("out_trade_no", orderNo, "total_amount", money(amount), "subject", subject,
                    "product_code", "QUICK_MSECURITY_PAY"));
            String resJson = "app_id=" + str(p, "alipayAppId") + "&biz_content=" + enc(biz) + "&charset=utf-8"
                    + "&format=json&method=alipay.trade.app.pay&sign_type=RSA2&timestamp=" + enc(format(nowMillis()))
                    + "&version=1.0";
            return m("code", 1, "describe", "订单已创建，等待支付", "data", m("resJson", resJson));
        }
        String nonce = HttpIo.md5((orderNo + random.nextLong()).getBytes(StandardCharsets.UTF_8));
        String timeStamp = String.valueOf(nowMillis() / 1000);
        String prepayId = "wx" + orderNo;
        String signed = "appid=" + str(p, "wxAppId") + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid="
                + str(p, "wxPartnerId") + "&prepayid=" + prepayId + "&timestamp=" + timeStamp;
        return m("code", 1, "describe", "订单已创建，等待支付", "data", m("appId", str(p, "wxAppId"),
                "partnerId", str(p, "wxPartnerId"), "prepayId", prepayId, "packageValue", "Sign=WXPay", "nonceStr", nonce,
                "timeStamp", timeStamp, "sign", HttpIo.md5(signed.getBytes(StandardCharsets.UTF_8)).toUpperCase()));
    }

    // ------------------------------------------------------------------ others

    private Object saveFeedback(HttpIo r) {
        User u = users.get(r.getInt("uid"));
        if (u == null) {
            return fail("用户不存在");
        }
        if (r.get("userName").isEmpty() || r.get("userPhone").isEmpty() || r.get("bugDes").isEmpty()) {
            return fail("请填写完整的反馈信息");
        }
        feedback.add(m("uid", u.id, "userName", r.get("userName"), "userPhone", r.get("userPhone"),
                "bugDes", r.get("bugDes"), "time", format(nowMillis())));
        return ok("提交成功，感谢您的反馈");
    }

    private Object update(HttpIo r) {
        JsonObject v = data.getAsJsonObject("version");
        String newest = str(v, "newest");
        String path = "/apk/" + str(v, "apk");
        byte[] apk = files.get(path);
        return m("update", compareVersions(newest, r.get("new_version")) > 0 ? "Yes" : "No", "new_version", newest,
                "apk_file_url", BASE + path, "update_log", str(v, "log"), "target_size", ((apk.length + 1023) / 1024) + "K",
                "new_md51", HttpIo.md5(apk));
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(versionPart(x, i), versionPart(y, i));
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private static int versionPart(String[] parts, int i) {
        String digits = i < parts.length ? parts[i].replaceAll("\\D.*", "") : "";
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    // ------------------------------------------------------------------ helpers

    private User newUser(boolean visitor) {
        User u = new User();
        u.id = nextId++;
        u.visitor = visitor;
        users.put(u.id, u);
        return u;
    }

    private User userByPhone(String phone) {
        for (User u : users.values()) {
            if (phone.equals(u.phone)) {
                return u;
            }
        }
        return null;
    }

    private void log(User u, String title, String content) {
        u.log.add(m("uptime", format(nowMillis()), "title", title, "content", content));
    }

    private void put(String path, byte[] bytes, String type) {
        files.put(path, bytes);
        fileTypes.put(path, type);
    }

    private static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            map.put((String) kv[i], kv[i + 1]);
        }
        return map;
    }

    private static Map<String, Object> ok(String describe) {
        return m("code", 1, "describe", describe);
    }

    private static Map<String, Object> fail(String describe) {
        return m("code", 0, "describe", describe);
    }

    /** A failure for calls whose list the app reads without checking the code. */
    private static Map<String, Object> failList(String describe) {
        return m("code", 0, "describe", describe, "data", new ArrayList<>());
    }

    private static String str(JsonObject o, String key) {
        return o.get(key).getAsString();
    }

    /** Wall time from java.time (not System.currentTimeMillis, which Robolectric's sandbox may redirect). */
    private static long nowMillis() {
        return Instant.now().toEpochMilli();
    }

    private static long millis(String minute) {
        return LocalDateTime.parse(minute, MINUTE).atZone(ZONE).toInstant().toEpochMilli();
    }

    private static String format(long millis) {
        return Instant.ofEpochMilli(millis).atZone(ZONE).format(TIME);
    }

    private static double round2(double x) {
        return BigDecimal.valueOf(x).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    private static String money(double x) {
        return BigDecimal.valueOf(x).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static String plain(double x) {
        return BigDecimal.valueOf(x).stripTrailingZeros().toPlainString();
    }

    private static String enc(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
