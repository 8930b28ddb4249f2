// Stand-in for the app's course server (/api/client/*.php), which cannot be had: answers computed from state
// in memory, seeded from seed.json beside this file; also serves uploads, course icons and documents (PDF).
package courseserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class CourseServer {
    /**
     * HTML escaping is off so that characters such as = and & in URLs and messages stay literal in
     * the JSON instead of becoming unicode escapes.
     */
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    /**
     * Page p holds list items p*10 up to p*10+9. With 12 items, page 0 has 10, page 1 has 2 and
     * page 2 is empty.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * Indexed by the result of live(s), so the order must stay 0, 1, 2.
     */
    private static final String[] LIVE_NAMES = {"未開始", "直播中", "已結束"};

    private final HttpServer mHttp;
    private final JsonObject mSeed;
    /**
     * Insertion order keeps the seed's course order, which every course list follows.
     */
    private final Map<String, JsonObject> mCourses = new LinkedHashMap<>();
    /**
     * Maps a document path, as handle serves it, to the title written into that PDF.
     */
    private final Map<String, String> mDocs = new HashMap<>();
    /**
     * Holds the last submit or edit time for each homework key; detail shows it as filedate.
     */
    private final Map<String, String> mWorkDates = new HashMap<>();
    /**
     * Keyed customer/bookStatus. Each inner map keeps insertion order, which newest uses to break
     * ties between equal dates.
     */
    private final Map<String, Map<String, String>> mMarks = new HashMap<>();

    // 狀態：測試可讀可改
    public final JsonObject version;
    public final Map<String, JsonObject> users = new LinkedHashMap<>(); // customer_id → 用戶（含 password）
    public final Map<String, String> outbox = new LinkedHashMap<>(); // email → 最後寄出的驗證碼
    /**
     * Each stored map is the whole decoded form of one SubmitFeedback or UnitEntry request, kept
     * in request order.
     */
    public final List<Map<String, String>> feedback = new ArrayList<>(), entries = new ArrayList<>();
    /**
     * SubmitFile and editFile replace the whole list for a key, and detail counts any present key
     * as homework done.
     */
    public final Map<String, List<String>> homework = new HashMap<>(); // "customer:course:sub" → 圖片地址
    public final Map<String, Map<String, String>> comments = new HashMap<>(); // "customer:course:sub" → student_score, student_comment
    /**
     * Holds the raw bytes from each upload request, which handle serves back under the same path.
     */
    public final Map<String, byte[]> uploads = new LinkedHashMap<>(); // "/upload/..." → 檔案內容

    private CourseServer(int port) throws IOException {
        // seed.json is loaded as a class-path resource next to this class. The parsed seed is
        // kept, and live sub-courses later gain from and to fields in it.
        try (Reader r = new InputStreamReader(CourseServer.class.getResourceAsStream("seed.json"), UTF_8)) {
            mSeed = JsonParser.parseReader(r).getAsJsonObject();
        }
        version = mSeed.getAsJsonObject("version");
        // users holds the seed's own user objects, so a password change or a test's edit alters
        // the object that later answers read.
        for (JsonElement u : mSeed.getAsJsonArray("users")) users.put(str(u, "customer_id"), u.getAsJsonObject());
        // The current time truncated to a whole multiple of one hour since the epoch; the live
        // hours below are counted from it.
        long hour = System.currentTimeMillis() / 3600000 * 3600000;
        for (JsonElement e : mSeed.getAsJsonArray("courses")) {
            JsonObject c = e.getAsJsonObject();
            mCourses.put(str(c, "id"), c);
            for (JsonElement s : c.getAsJsonArray("subs")) {
                // Only sub-courses with a doc title get a document path, /doc/s<sub id>.pdf.
                // detail offers a docs link under the same condition.
                if (!str(s, "doc").isEmpty()) mDocs.put("/doc/s" + str(s, "id") + ".pdf", str(s, "doc"));
                JsonArray live = s.getAsJsonObject().getAsJsonArray("live");
                if (live != null) { // 直播時段：相對啟動時整點的小時數
                    // live[0] is the start offset and live[1] the length, both in hours. For
                    // example, live [-1, 2] gives from = hour - 1 h and to = hour + 1 h, so the
                    // sub-course is live for the rest of the hour the server started in.
                    long from = hour + live.get(0).getAsLong() * 3600000;
                    s.getAsJsonObject().addProperty("from", from);
                    s.getAsJsonObject().addProperty("to", from + live.get(1).getAsLong() * 3600000);
                }
            }
            JsonArray files = c.getAsJsonArray("files");
            // Course files are served as /doc/c<course id>-<index>.pdf, with the index matching
            // the order in which detail lists them.
            for (int i = 0; files != null && i < files.size(); i++) mDocs.put("/doc/c" + str(c, "id") + "-" + i + ".pdf", str(files.get(i), "title"));
        }
        // Seed marks go into the same maps that mark requests write, keyed course:sub and holding
        // their date.
        for (JsonElement m : mSeed.getAsJsonArray("marks"))
            marks(str(m, "customer_id"), m.getAsJsonObject().get("book_status").getAsInt()).put(str(m, "course_id") + ":" + str(m, "sub_course_id"), str(m, "date"));
        // Bound to the loopback address only. A backlog of 0 leaves the queue length to the system
        // default.
        mHttp = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        // A single context takes every path, and handle routes by path itself.
        mHttp.createContext("/", this::handle);
    }

    /** port 0 = 任一空閒埠 */
    public static CourseServer start(int port) {
        // Construction and start stay together, so a caller never gets a server that is not
        // listening. An IOException, such as a port already in use, becomes an
        // UncheckedIOException.
        try {
            CourseServer server = new CourseServer(port);
            server.mHttp.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String baseUrl() {
        // Reads the port actually bound, so with port 0 it reports the one chosen. icon, abs and
        // uploads build their URLs from it.
        return "http://127.0.0.1:" + mHttp.getAddress().getPort();
    }

    public void stop() {
        // Stops at once, without waiting for exchanges that are still running.
        mHttp.stop(0);
    }

    /** book_status 1 已學習、2 已收藏、3 已觀看、4 已簽到："course:sub" → 日期 */
    public synchronized Map<String, String> marks(String customerId, int bookStatus) {
        // Creates the map on first use, so a test can put into it or clear it before any request.
        // The next request then reads that same map.
        return mMarks.computeIfAbsent(customerId + "/" + bookStatus, k -> new LinkedHashMap<>());
    }

    /**
     * Routes in a fixed order: API calls first, then uploads, icons and documents. Anything else,
     * including an API name that api does not know, gets a 404 with a fail body.
     */
    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath(), type = "application/json; charset=utf-8";
        byte[] out = null;
        if (path.startsWith("/api/client/") && path.endsWith(".php")) {
            JsonObject o;
            try {
                // Strips the 12 characters of /api/client/ and the 4 of .php, so
                // /api/client/Login.php gives Login.
                o = api(path.substring(12, path.length() - 4), form(ex.getRequestHeaders().getFirst("Content-Type"), ex.getRequestBody().readAllBytes()));
            } catch (Fail e) {
                o = fail(e.getMessage());
            } catch (NumberFormatException | JsonParseException | IllegalStateException e) {
                o = fail("參數格式錯誤");
            }
            if (o != null) out = GSON.toJson(o).getBytes(UTF_8);
        } else if (uploads.containsKey(path)) {
            out = uploads.get(path);
            // The type guessed from the file name may be null; the header line below then sends
            // application/octet-stream.
            type = URLConnection.guessContentTypeFromName(path);
        } else if (path.startsWith("/icon/") && path.endsWith(".png")) {
            out = png(path);
            type = "image/png";
        } else if (mDocs.containsKey(path)) {
            out = pdf(path, mDocs.get(path));
            type = "application/pdf";
        }
        int code = out == null ? 404 : 200;
        if (out == null) out = GSON.toJson(fail("找不到：" + path)).getBytes(UTF_8);
        ex.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        // The exact byte length is sent before the body is written, so the client knows where the
        // body ends.
        ex.sendResponseHeaders(code, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    /**
     * Returns the reply for an API name, or null for an unknown name. Broken rules are thrown as
     * Fail, and handle turns them into status 0.
     */
    private JsonObject api(String name, Map<String, String> f) {
        switch (name) {
            case "Login": {
                // The password is required before the account lookup, so a missing password is
                // reported even for an unknown account. The lookup by number ignores case.
                String password = req(f, "password");
                JsonObject u = find("number", req(f, "loginname"));
                if (u == null) throw new Fail("帳號不存在");
                if (!password.equals(str(u, "password"))) throw new Fail("密碼錯誤");
                return ok("登入成功", "data", account(u));
            }
            case "getAccount":
                return ok("", "data", account(user(f)));
            case "editPassword": {
                JsonObject u = user(f);
                // The new password is required before the old one is compared. It is stored on the
                // shared user object, so the next Login uses it.
                String password = req(f, "password");
                if (!req(f, "oldpassword").equals(str(u, "password"))) throw new Fail("舊密碼不正確");
                u.addProperty("password", password);
                return ok("修改密碼成功");
            }
            case "SendEmail": {
                String email = req(f, "email"), code = req(f, "code");
                if (find("email", email) == null) throw new Fail("此電子郵件未註冊");
                // Stores the code the client sent, overwriting any earlier code for that email.
                // Nothing is mailed; tests read the code from outbox.
                outbox.put(email, code);
                return ok("驗證碼已發送");
            }
            case "VerifyEmail": {
                String email = req(f, "email");
                JsonObject u = find("number", req(f, "number"));
                if (u == null) throw new Fail("帳號不存在");
                // Both the number and the email are matched ignoring case.
                if (!email.equalsIgnoreCase(str(u, "email"))) throw new Fail("帳號與電子郵件不符");
                return ok("驗證成功", "customer_id", str(u, "customer_id"));
            }
            case "SetPassword": {
                JsonObject u = user(f);
                u.addProperty("password", req(f, "password"));
                return ok("密碼設置成功");
            }
            case "getCate": {
                JsonObject u = user(f);
                JsonArray a = new JsonArray();
                for (JsonElement c : mSeed.getAsJsonArray("categories"))
                    if (str(c, "unit").equals(str(u, "unit_id")))
                        a.add(obj("cate_id", str(c, "id"), "cate_name", str(c, "name"), "cate_icon", icon(str(c, "icon"))));
                return ok("", "cate_data", a);
            }
            case "getCourses": {
                JsonObject u = user(f);
                // cate_id is required. An absent search becomes the empty string, which every name
                // contains.
                String cate = req(f, "cate_id"), search = f.getOrDefault("search", "").toLowerCase();
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject c : courses(u, f)) {
                    if (!str(c, "cate").equals(cate) || !str(c, "name").toLowerCase().contains(search)) continue;
                    String right = str(c, "right");
                    boolean collected = false;
                    // A course counts as collected when any of its sub-courses has a status-2
                    // mark. The colon in the prefix keeps course 1 from matching the key 13:1301.
                    for (String k : marks(str(u, "customer_id"), 2).keySet()) collected |= k.startsWith(str(c, "id") + ":");
                    // Each row carries the course's first sub-course id, and access right 2 gets
                    // the orange background.
                    l.add(obj("course_id", str(c, "id"), "sub_course_id", str(c.getAsJsonArray("subs").get(0), "id"),
                            "course_name", str(c, "name"), "cate_id", cate, "course_icon", icon(str(c, "icon")),
                            "access_right", right, "access_icon", icon("access" + right), "access_bg", "2".equals(right) ? "#FF9800" : "#00BB7E",
                            "collect_status", collected ? "已收藏" : "未收藏", "collect_status_color", collected ? "#FF9800" : "#999999"));
                }
                return ok("", "course_data", page(l, f));
            }
            case "getLiveCourses": {
                JsonObject u = user(f);
                String search = f.getOrDefault("search", "").toLowerCase();
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject c : courses(u, f))
                    for (JsonElement s : c.getAsJsonArray("subs"))
                        if ("3".equals(str(s, "type")) && (str(c, "name") + "\n" + str(s, "name")).toLowerCase().contains(search))
                            l.add(obj("course_id", str(c, "id"), "sub_course_id", str(s, "id"), "course_name", str(s, "name"), "cate_id", str(c, "cate"),
                                    "live_date_range", range(s), "live_status", LIVE_NAMES[live(s)], "course_icon", icon(str(c, "icon"))));
                return ok("", "course_data", page(l, f));
            }
            case "getCourseDetail_v3":
                return detail(user(f), course(req(f, "course_id")), f.get("sub_course_id"));
            case "Wishlist":
            case "SubmitLearn":
            case "SubmitWatch":
            case "SubmitSign": {
                JsonObject u = user(f), c = course(req(f, "course_id")), s = sub(c, req(f, "sub_course_id"));
                // The name's index in this list is its book_status: SubmitLearn 1, Wishlist 2,
                // SubmitWatch 3, SubmitSign 4.
                int bs = Arrays.asList("", "SubmitLearn", "Wishlist", "SubmitWatch", "SubmitSign").indexOf(name);
                // Watch and sign always mark, with status 1. Only learn and wishlist read a
                // status, which must be 0 or 1.
                String status = bs > 2 ? "1" : req(f, "status");
                if (!status.matches("[01]")) throw new Fail("參數格式錯誤");
                if (bs == 4 && !"3".equals(str(s, "type"))) throw new Fail("此課程不是直播課程");
                Map<String, String> m = marks(str(u, "customer_id"), bs);
                // Removing before putting moves a re-marked key to the end of the insertion order;
                // status 0 only removes.
                m.remove(str(c, "id") + ":" + str(s, "id"));
                if (status.equals("1")) m.put(str(c, "id") + ":" + str(s, "id"), now());
                // Indexed [book_status][status]. A null entry would need status 0 with book_status
                // 3 or 4, which the line forcing status 1 rules out.
                String[][] msg = {null, {"已取消學習標記", "已標記為已學習"}, {"已取消收藏", "收藏成功"}, {null, "已提交觀看"}, {null, "簽到成功"}};
                return ok(msg[bs][Integer.parseInt(status)]);
            }
            case "getLearnRecord_v1": {
                JsonObject u = user(f);
                // A book_status that is not a number fails in handle as a format error; a number
                // outside 1 to 4 fails here.
                int bs = Integer.parseInt(req(f, "book_status"));
                if (bs < 1 || bs > 4) throw new Fail("參數格式錯誤");
                Map<String, JsonObject> groups = new LinkedHashMap<>();
                // Marks are taken newest first and grouped by course. A course therefore appears
                // where its newest mark falls and lists its sub-courses newest first. Paging then
                // counts courses, not marks: ten marks on one course make one group.
                for (String k : newest(marks(str(u, "customer_id"), bs))) {
                    JsonObject c = mCourses.get(k.split(":")[0]), s = sub(c, k.split(":")[1]);
                    groups.computeIfAbsent(str(c, "id"), id -> obj("course_id", id, "course_name", str(c, "name"), "cate_id", str(c, "cate"),
                            "course_icon", icon(str(c, "icon")), "sub_course", new JsonArray()))
                            .getAsJsonArray("sub_course").add(obj("course_name", str(s, "name"), "sub_course_id", str(s, "id")));
                }
                return ok("", "course_data", page(new ArrayList<>(groups.values()), f));
            }
            case "getLearning": {
                JsonObject u = user(f);
                Map<String, JsonObject> days = new LinkedHashMap<>();
                Map<String, String> learned = marks(str(u, "customer_id"), 1);
                for (String k : newest(learned)) {
                    JsonObject c = mCourses.get(k.split(":")[0]), s = sub(c, k.split(":")[1]);
                    // The day key is the first 10 characters of the stored date, yyyy-MM-dd, so
                    // marks from the same day share one entry. This list is not paged.
                    days.computeIfAbsent(learned.get(k).substring(0, 10), d -> obj("learn_date", d, "course", new JsonArray()))
                            .getAsJsonArray("course").add(obj("course_id", str(c, "id"), "course_name", str(c, "name"), "cate_id", str(c, "cate"),
                            "sub_course_name", str(s, "name"), "level_id", str(c, "level"), "sub_course_id", str(s, "id"), "course_icon", icon(str(c, "icon"))));
                }
                return ok("", "course_data", array(days.values()));
            }
            case "getWishlist": {
                JsonObject u = user(f);
                Map<String, String> collected = marks(str(u, "customer_id"), 2);
                List<JsonObject> l = new ArrayList<>();
                for (String k : newest(collected)) {
                    JsonObject c = mCourses.get(k.split(":")[0]), s = sub(c, k.split(":")[1]);
                    // course_name joins the course and sub-course names with a full-width colon.
                    // This list is not paged.
                    l.add(obj("course_id", str(c, "id"), "course_name", str(c, "name") + "：" + str(s, "name"), "cate_id", str(c, "cate"),
                            "course_icon", icon(str(c, "icon")), "sub_course_id", str(s, "id"), "level_id", str(c, "level"), "collect_date", collected.get(k)));
                }
                return ok("", "course_data", array(l));
            }
            case "getMessage": {
                JsonObject u = user(f);
                List<JsonObject> l = new ArrayList<>();
                // A message without a unit goes to every user; a message with a unit goes only to
                // users of that unit.
                for (JsonElement m : mSeed.getAsJsonArray("messages"))
                    if (str(m, "unit").isEmpty() || str(m, "unit").equals(str(u, "unit_id")))
                        l.add(obj("title", str(m, "title"), "date_added", str(m, "date_added"), "content", str(m, "content")));
                l.sort((a, b) -> str(b, "date_added").compareTo(str(a, "date_added")));
                return ok("", "data", array(l));
            }
            case "getFile": {
                String key = workKey(user(f), f);
                JsonArray a = new JsonArray();
                // A stored path that starts with / is returned as longpath with this server's base
                // URL, and as shortpath unchanged.
                for (String p : homework.getOrDefault(key, Collections.emptyList())) a.add(obj("longpath", abs(p), "shortpath", p));
                return ok("", "data", a);
            }
            case "SubmitFile":
            case "editFile": {
                String key = workKey(user(f), f), paths = req(f, "file_path");
                List<String> l = new ArrayList<>();
                // file_path is either a JSON array of strings or one string split on 、. A bad
                // array fails as a format error before the submit and edit checks run.
                if (paths.startsWith("[")) for (JsonElement p : JsonParser.parseString(paths).getAsJsonArray()) l.add(p.getAsString());
                else l.addAll(Arrays.asList(paths.split("、")));
                // SubmitFile refuses a key that already has homework, and editFile refuses a key
                // that has none. Both then replace the whole list and stamp the date.
                if (name.equals("SubmitFile") && homework.containsKey(key)) throw new Fail("作業已提交，請修改作業");
                if (name.equals("editFile") && !homework.containsKey(key)) throw new Fail("尚未提交作業");
                homework.put(key, l);
                mWorkDates.put(key, now());
                return ok("提交成功");
            }
            case "TutorComment": {
                String key = workKey(user(f), f), comment = req(f, "student_comment");
                int score = Integer.parseInt(req(f, "student_score"));
                // The score must lie between 1 and 10. A new comment replaces the earlier one for
                // the same key.
                if (score < 1 || score > 10) throw new Fail("評分須為1至10分");
                comments.put(key, Map.of("student_score", String.valueOf(score), "student_comment", comment, "date", now()));
                return ok("評價成功");
            }
            case "SubmitFeedback":
                user(f);
                req(f, "comment");
                req(f, "phone");
                // The whole form is kept, including customer_id; only the user, comment and phone
                // are checked.
                feedback.add(f);
                return ok("意見反饋已提交");
            case "UnitEntry":
                // Needs no customer. contact_message is optional, but it is kept with the rest of
                // the form.
                for (String k : new String[]{"contact_company", "contact_name", "contact_phone", "contact_email"}) req(f, k);
                entries.add(f);
                return ok("已提交信息");
            case "versionAndroid":
                // Returns the public version object itself, so a test's change to it shows in the
                // next reply.
                return ok("", "data", version);
            case "UploadFile":
            case "UploadImg": {
                user(f);
                // Uploads are numbered from 1, and the sent file name is kept with every character
                // other than ASCII letters, digits, _, . and - turned into _. A third upload of my
                // photo.jpg becomes /upload/3-my_photo.jpg; without a file name, image is used.
                String data = req(f, "image"), path = "/upload/" + (uploads.size() + 1) + "-" + f.getOrDefault("image#file", "image").replaceAll("[^\\w.-]", "_");
                // form kept the file bytes as an ISO-8859-1 string, so encoding it back with
                // ISO-8859-1 restores them byte for byte.
                uploads.put(path, data.getBytes(ISO_8859_1));
                return ok("上傳成功", "image_path", baseUrl() + path);
            }
        }
        return null;
    }

    /**
     * Builds the course-detail reply for one user and sub-course. It holds the chosen sub-course's
     * flags and media, every sub-course with its learn or watch state, the course files, the
     * user's homework and both ratings.
     */
    private JsonObject detail(JsonObject u, JsonObject c, String subId) {
        JsonObject s = sub(c, subId), tutor = new JsonObject(), rating = new JsonObject();
        String cu = str(u, "customer_id"), key = str(c, "id") + ":" + str(s, "id"), cate = "";
        // These are linear scans of the seed. No match leaves an empty object or string, which str
        // turns into empty fields, and a later match overrides an earlier one.
        for (JsonElement t : mSeed.getAsJsonArray("tutors")) if (str(t, "id").equals(str(c, "tutor"))) tutor = t.getAsJsonObject();
        for (JsonElement t : mSeed.getAsJsonArray("categories")) if (str(t, "id").equals(str(c, "cate"))) cate = str(t, "name");
        for (JsonElement t : mSeed.getAsJsonArray("ratings"))
            if ((str(t, "customer_id") + ":" + str(t, "course_id") + ":" + str(t, "sub_course_id")).equals(cu + ":" + key)) rating = t.getAsJsonObject();
        // Type 3 is live. work marks a sub-course that takes homework, and done means this user
        // has submitted homework for it.
        boolean live = "3".equals(str(s, "type")), work = "1".equals(str(s, "work")), done = homework.containsKey(cu + ":" + key);
        // action_status is 0 without homework, 1 before upload and 2 after. copy_link prefers the
        // sub-course's link over its url. A type 2 video_url is passed as stored; other types are
        // made absolute.
        JsonObject course = obj("video_placeholder", icon(str(c, "icon")), "learn_status", flag(cu, 1, key), "collect_status", flag(cu, 2, key),
                "sub_course_id", str(s, "id"), "course_name", str(s, "name"), "course_desc", str(c, "desc"), "course_tutor", str(tutor, "name"),
                "course_tutor_id", str(c, "tutor"), "course_cate", cate, "course_icon", icon(str(c, "icon")), "course_date", str(s, "date"),
                "watch_status", flag(cu, 3, key), "watch_date", marks(cu, 3).getOrDefault(key, ""), "sign_status", flag(cu, 4, key),
                "action_status", work ? done ? "2" : "1" : "0", "action_name", work ? done ? "查看作業" : "上傳作業" : "",
                "copy_link", str(s, "link").isEmpty() ? abs(str(s, "url")) : str(s, "link"), "video_type", str(s, "type"),
                "start_status", live ? String.valueOf(live(s)) : "", "start_name", live ? LIVE_NAMES[live(s)] : "",
                "video_url", "2".equals(str(s, "type")) ? str(s, "url") : abs(str(s, "url")), "live_date", range(s), "live_img", live ? icon("live") : "");
        JsonArray subs = new JsonArray(), files = new JsonArray(), works = new JsonArray();
        for (JsonElement e : c.getAsJsonArray("subs")) {
            String k = str(c, "id") + ":" + str(e, "id"), learned = marks(cu, 1).get(k), watched = marks(cu, 3).get(k);
            String doc = str(e, "doc").isEmpty() ? "" : baseUrl() + "/doc/s" + str(e, "id") + ".pdf";
            // A learned mark takes precedence over a watched one for both the status name and the
            // date. Either mark makes watch_status 1.
            subs.add(obj("sub_course_id", str(e, "id"), "course_name", str(e, "name"), "watch_status", learned != null || watched != null ? "1" : "0",
                    "status_name", learned != null ? "已學習" : watched != null ? "已觀看" : "未學習", "status_color", learned != null || watched != null ? "#00BB7E" : "#999999",
                    "watch_date", learned != null ? learned : watched != null ? watched : "", "video_type", str(e, "type"), "live_date", range(e),
                    "course_date", str(e, "date"), "docs", doc, "docs_icon", doc.isEmpty() ? "" : icon("pdf")));
            // Only sub-courses with homework from this user add to homework_data, with their image
            // paths made absolute and joined by 、.
            List<String> pictures = homework.get(cu + ":" + k);
            if (pictures == null) continue;
            List<String> longPaths = new ArrayList<>();
            for (String p : pictures) longPaths.add(abs(p));
            works.add(obj("titlename", str(e, "name"), "filepath", String.join("、", longPaths), "filedate", mWorkDates.get(cu + ":" + k)));
        }
        JsonArray fs = c.getAsJsonArray("files");
        for (int i = 0; fs != null && i < fs.size(); i++)
            files.add(obj("titlename", str(fs.get(i), "title"), "filepath", baseUrl() + "/doc/c" + str(c, "id") + "-" + i + ".pdf", "fileicon", icon("pdf"), "filedate", str(fs.get(i), "date")));
        // Without a TutorComment for this key, the student score and comment are empty.
        Map<String, String> comment = comments.getOrDefault(cu + ":" + key, Collections.emptyMap());
        // course_data is wrapped in a one-element array.
        return ok("", "course_name", str(c, "name"), "total_score", str(mSeed, "score_total"),
                "student_score", comment.getOrDefault("student_score", ""), "student_comment", comment.getOrDefault("student_comment", ""),
                "teacher_score", str(rating, "teacher_score"), "teacher_comment", str(rating, "teacher_comment"), "tutor_name", str(tutor, "name"),
                "course_data", array(Collections.singletonList(course)), "sub_course_data", subs, "files_data", files, "homework_data", works);
    }

    /**
     * Carries a message for the user; handle turns it into a status 0 reply with that msg.
     */
    private static class Fail extends RuntimeException {
        Fail(String msg) {
            super(msg);
        }
    }

    private static String req(Map<String, String> f, String name) {
        String v = f.get(name);
        // An empty value counts as missing.
        if (v == null || v.isEmpty()) throw new Fail("缺少參數：" + name);
        return v;
    }

    private JsonObject user(Map<String, String> f) {
        JsonObject u = users.get(req(f, "customer_id"));
        if (u == null) throw new Fail("用戶不存在");
        // unit_id is checked only when the form has it. An empty unit_id sent for a user with a
        // unit fails.
        if (f.containsKey("unit_id") && !f.get("unit_id").equals(str(u, "unit_id"))) throw new Fail("單位不符");
        return u;
    }

    private JsonObject find(String field, String value) {
        // Ignores case, and the first match in user insertion order wins. A field the user lacks
        // compares as empty.
        for (JsonObject u : users.values()) if (str(u, field).equalsIgnoreCase(value)) return u;
        return null;
    }

    private JsonObject account(JsonObject u) {
        JsonObject unit = null;
        String level = "";
        for (JsonElement e : mSeed.getAsJsonArray("units")) if (str(e, "id").equals(str(u, "unit_id"))) unit = e.getAsJsonObject();
        // The level name stays empty when the user's level is not among the unit's levels.
        for (JsonElement e : unit.getAsJsonArray("levels")) if (str(e, "id").equals(str(u, "level_id"))) level = str(e, "name");
        return obj("customer_id", str(u, "customer_id"), "unit_id", str(u, "unit_id"), "unit_name", str(unit, "name"), "level_id", str(u, "level_id"),
                "level_name", level, "name", str(u, "name"), "email", str(u, "email"), "phone", str(u, "phone"), "number", str(u, "number"),
                "video_type", str(u, "video_type"));
    }

    /** 用戶單位、級別（表單 level_id 優先）下的課程 */
    private List<JsonObject> courses(JsonObject u, Map<String, String> f) {
        // A non-empty level_id in the form overrides the user's own level; the unit is always the
        // user's.
        String level = f.getOrDefault("level_id", "").isEmpty() ? str(u, "level_id") : f.get("level_id");
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject c : mCourses.values()) if (str(c, "unit").equals(str(u, "unit_id")) && str(c, "level").equals(level)) l.add(c);
        return l;
    }

    private JsonObject course(String id) {
        JsonObject c = mCourses.get(id);
        if (c == null) throw new Fail("課程不存在");
        return c;
    }

    /** subId 為空時取第一個子課程 */
    private JsonObject sub(JsonObject c, String subId) {
        // A sub id that matches nothing fails with the same message as a missing course.
        for (JsonElement s : c.getAsJsonArray("subs")) if (subId == null || subId.isEmpty() || str(s, "id").equals(subId)) return s.getAsJsonObject();
        throw new Fail("課程不存在");
    }

    private String workKey(JsonObject u, Map<String, String> f) {
        JsonObject c = course(req(f, "course_id"));
        // Builds the key customer:course:sub, the same shape detail uses to look up homework and
        // comments. The sub id must exist in that course.
        return str(u, "customer_id") + ":" + str(c, "id") + ":" + str(sub(c, req(f, "sub_course_id")), "id");
    }

    private String flag(String customerId, int bookStatus, String key) {
        return marks(customerId, bookStatus).containsKey(key) ? "1" : "0";
    }

    /** 新的在前 */
    private static List<String> newest(Map<String, String> marks) {
        // Reversing first puts later insertions first, and List.sort is stable, so marks with
        // equal dates keep that order. Two marks stored in the same second list the later one
        // first.
        List<String> l = new ArrayList<>(marks.keySet());
        Collections.reverse(l);
        l.sort((a, b) -> marks.get(b).compareTo(marks.get(a)));
        return l;
    }

    private static JsonArray page(List<JsonObject> l, Map<String, String> f) {
        int p = Integer.parseInt(req(f, "page"));
        JsonArray a = new JsonArray();
        // Math.max clamps a negative page to start 0, but the end is then at most 0, so page -1
        // gives an empty array.
        for (int i = Math.max(0, p * PAGE_SIZE); i < Math.min(l.size(), (p + 1) * PAGE_SIZE); i++) a.add(l.get(i));
        return a;
    }

    private static JsonArray array(Iterable<JsonObject> l) {
        JsonArray a = new JsonArray();
        l.forEach(a::add);
        return a;
    }

    /** 0 未開始、1 直播中、2 已結束 */
    private static int live(JsonElement s) {
        long now = System.currentTimeMillis();
        // The end is inclusive: at exactly to, the status is still 1.
        return now < s.getAsJsonObject().get("from").getAsLong() ? 0 : now <= s.getAsJsonObject().get("to").getAsLong() ? 1 : 2;
    }

    private static String range(JsonElement s) {
        JsonObject o = s.getAsJsonObject();
        // Only live sub-courses have from and to, so all others give an empty range.
        return o.has("from") ? date(o.get("from").getAsLong()) + "~" + date(o.get("to").getAsLong()) : "";
    }

    private static String date(long time) {
        // Formats in the JVM's default time zone. A new formatter is made on each call because
        // SimpleDateFormat keeps mutable state.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(time));
    }

    private static String now() {
        return date(System.currentTimeMillis());
    }

    private String icon(String name) {
        // png draws an icon for any name, so every non-empty name gives a working URL; an empty
        // name gives no icon.
        return name.isEmpty() ? "" : baseUrl() + "/icon/" + name + ".png";
    }

    private String abs(String path) {
        // Only paths that start with / get the base URL; full URLs pass unchanged.
        return path.startsWith("/") ? baseUrl() + path : path;
    }

    private static String str(JsonElement o, String key) {
        JsonElement e = o.getAsJsonObject().get(key);
        // A missing key or a JSON null gives an empty string; numbers come back as their string
        // form.
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /**
     * Takes alternating keys and values. Keys must be String, values String or JsonElement, and
     * the count must be even.
     */
    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            if (kv[i + 1] instanceof JsonElement) o.add((String) kv[i], (JsonElement) kv[i + 1]);
            else o.addProperty((String) kv[i], (String) kv[i + 1]);
        }
        return o;
    }

    private static JsonObject ok(String msg, Object... kv) {
        JsonObject o = obj("status", "1", "msg", msg);
        // status and msg come first. The extra pairs follow and would replace them on equal keys.
        obj(kv).entrySet().forEach(e -> o.add(e.getKey(), e.getValue()));
        return o;
    }

    private static JsonObject fail(String msg) {
        return obj("status", "0", "msg", msg);
    }

    private static Map<String, String> form(String type, byte[] body) {
        Map<String, String> f = new LinkedHashMap<>();
        if (type != null && type.startsWith("multipart/")) {
            Pattern name = Pattern.compile("name=\"([^\"]*)\"(; filename=\"([^\"]*)\")?");
            // The body is split on --boundary as ISO-8859-1 text, so every byte maps to one char.
            // The preamble and the closing -- part have no blank header line, so the check below
            // skips them.
            for (String part : new String(body, ISO_8859_1).split(Pattern.quote("--" + type.substring(type.indexOf("boundary=") + 9)))) {
                int head = part.indexOf("\r\n\r\n");
                Matcher m = name.matcher(part);
                // The name must be found in the part's headers. A match that starts after the
                // blank line is body text, and the part is skipped.
                if (head < 0 || !m.find() || m.start() > head) continue;
                // Drops the CRLF that comes before the next boundary.
                String value = part.substring(head + 4, part.length() - 2);
                if (m.group(3) != null) f.put(m.group(1) + "#file", m.group(3)); // 檔案內容按位元組存成 ISO-8859-1 字串
                // Text fields are decoded from their bytes as UTF-8. File fields keep the
                // byte-preserving ISO-8859-1 string, and their file name goes under name#file.
                f.put(m.group(1), m.group(3) != null ? value : new String(value.getBytes(ISO_8859_1), UTF_8));
            }
        } else {
            for (String p : new String(body, UTF_8).split("&")) {
                int e = p.indexOf('=');
                // Reads URL-encoded pairs. A pair without = or with an empty name is dropped, and
                // a repeated name keeps its last value.
                if (e > 0) f.put(URLDecoder.decode(p.substring(0, e), UTF_8), URLDecoder.decode(p.substring(e + 1), UTF_8));
            }
        }
        return f;
    }

    /** 課程圖示：以名稱定色的純色圖 */
    private static byte[] png(String name) throws IOException {
        BufferedImage img = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        int[] pixels = new int[48 * 48];
        // Masking each channel to 0-127 and then setting its 64 bit keeps every channel between 64
        // and 127, so the colour is never black or white. The same path always gives the same
        // colour.
        Arrays.fill(pixels, name.hashCode() & 0x7F7F7F | 0x404040);
        img.setRGB(0, 0, 48, 48, pixels, 0, 48);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** 一頁的 PDF，標題寫入文件資訊 */
    private static byte[] pdf(String path, String title) {
        // substring(5, length - 4) drops /doc/ and .pdf, so /doc/s301.pdf prints s301.
        String text = "BT /F1 16 Tf 30 100 Td (Course document " + path.substring(5, path.length() - 4) + ") Tj ET";
        StringBuilder hex = new StringBuilder("FEFF");
        // The title is written as a UTF-16 hex string led by the FEFF byte-order mark. Non-Latin
        // titles survive while the file stays ASCII.
        for (char ch : title.toCharArray()) hex.append(String.format("%04X", (int) ch));
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 400 200] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream", "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
                "<< /Title <" + hex + "> >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.length; i++) {
            // Each object's start offset is recorded for the xref table. Character counts equal
            // byte counts because every character is ASCII.
            offsets.add(pdf.length());
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        // Entry 0 is the required free entry, so the table and /Size count one more than the six
        // objects. /Info 6 0 R points at the title dictionary.
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int o : offsets) pdf.append(String.format("%010d 00000 n \n", o));
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R /Info 6 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(ISO_8859_1);
    }
}
