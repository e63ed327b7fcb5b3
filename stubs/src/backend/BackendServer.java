// Stand-in for the app's own server, which cannot be had: a small HTTP server on 127.0.0.1 (JDK
// com.sun.net.httpserver and Gson) that serves the paths of http/Api.java the app calls. Its data
// are real and stay on this machine: one JSON file (store.json) saved after each change and the
// uploaded files (files/), both in the data folder; an empty store starts from seed.json beside
// this class. The SMS gateway is outside too: the code it would send is printed and kept.
// Answers: {"code":0,"msg":"ok","data":...}; a failure is code 1 with a readable msg.
// Stored file links are kept as "/files/..." and sent as absolute URLs on this server.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.function.ToIntFunction;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Turns each HTTP request into a call on one shared in-memory Store. handle is synchronized, so
 * handlers never run at once. It builds a Req that parses query, form or multipart fields and maps
 * the bearer token or access_token to a user id. It then runs the handler found by exact path in
 * routes, which routes() fills in the constructor. After a handler returns, save rewrites
 * store.json through a temporary file, and only when the serialized store differs from the last
 * saved text. A video takes two calls: getCreateUploadVideoAndImage adds it with an upload key,
 * and visible hides it until vodUpload stores its file.
 */
public class BackendServer {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final SecureRandom RND = new SecureRandom();

    static class User { int id; Integer sex; String phone, pw, salt, nickname, headImgUrl, coverPhoto, birthday, area, signature; }
    static class Video {
        int id, uid, auth, download, width, height, plays; Integer musicId; long time, playLength; double latitude, longitude;
        String title, type, poiId, poiName, poiInfo, city, watermark, originCover, playAddr, upAuth;
    }
    static class Music { int id, uid, duration, tone; String title, originCover, playAddr; }
    static class Comment { int id, videoId, userId, cuserId, parentId, isread; String content; long time; }
    /** A like of a video by userId; isread is for the video's author. */
    static class Digg { int userId, videoId, isread; long time; }
    /** from -> to: a follow (user to user), a comment like (user to comment), a block (user to user, with its id) or a read mark (user to system message). */
    static class Link { int id, from, to; long time; }
    static class Report { int id, userId, videoId, type; String content, images; long time; }
    static class SysMsg { int id, uid; String content, url; long time; }
    /** Chat permission of from towards to: texts sent before a reply, and whether to has replied. */
    static class Talk { int from, to, num; boolean talk; }
    static class Code { String key, phone, code; long time; }

    static class Store {
        List<User> users = new ArrayList<>();
        Map<String, Integer> tokens = new HashMap<>();
        List<Code> codes = new ArrayList<>();
        List<Video> videos = new ArrayList<>();
        List<Music> music = new ArrayList<>();
        List<Comment> comments = new ArrayList<>();
        List<Digg> diggs = new ArrayList<>();
        List<Link> follows = new ArrayList<>(), commentDiggs = new ArrayList<>(), blacks = new ArrayList<>(), sysRead = new ArrayList<>();
        List<Report> reports = new ArrayList<>();
        List<SysMsg> sys = new ArrayList<>();
        List<Talk> talks = new ArrayList<>();
    }

    static class Fail extends RuntimeException { Fail(String msg) { super(msg); } }

    interface Handler { Object run(Req r) throws Exception; }

    /** One request: query, form and multipart fields in p, the raw body, and the caller's user id from the token. */
    class Req {
        final HttpExchange ex; final Map<String, String> p = new HashMap<>(); byte[] body, file; String fileName; Integer uid;

        Req(HttpExchange ex) throws IOException {
            this.ex = ex;
            body = ex.getRequestBody().readAllBytes();
            form(ex.getRequestURI().getRawQuery());
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            if (ct != null && ct.startsWith("application/x-www-form-urlencoded")) form(new String(body, StandardCharsets.UTF_8));
            if (ct != null && ct.startsWith("multipart/form-data")) multipart(ct.substring(ct.indexOf("boundary=") + 9).replace("\"", ""));
            String auth = ex.getRequestHeaders().getFirst("Authorization"), t = auth != null && auth.startsWith("Bearer ") ? auth.substring(7) : p.get("access_token");
            uid = t == null ? null : st.tokens.get(t);
        }

        void form(String q) {
            if (q == null || q.isEmpty()) return;
            for (String kv : q.split("&")) {
                int e = kv.indexOf('=');
                if (e > 0) p.put(URLDecoder.decode(kv.substring(0, e), StandardCharsets.UTF_8), local(URLDecoder.decode(kv.substring(e + 1), StandardCharsets.UTF_8)));
            }
        }

        void multipart(String boundary) {
            String all = new String(body, StandardCharsets.ISO_8859_1), sep = "--" + boundary;
            for (String part : all.split(java.util.regex.Pattern.quote(sep))) {
                int h = part.indexOf("\r\n\r\n");
                if (h < 0) continue;
                String head = part.substring(0, h), content = part.substring(h + 4, Math.max(h + 4, part.length() - 2));
                String name = attr(head, "name"), fn = attr(head, "filename");
                if (fn != null) { fileName = new String(fn.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8); file = content.getBytes(StandardCharsets.ISO_8859_1); }
                else if (name != null) p.put(name, local(new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8)));
            }
        }

        String s(String k) { String v = p.get(k); return v == null || v.isEmpty() ? null : v; }
        int i(String k) { String v = s(k); return v == null ? 0 : (int) Double.parseDouble(v); }
        double d(String k) { String v = s(k); return v == null ? 0 : Double.parseDouble(v); }
        int me() { if (uid == null) throw new Fail("请先登录"); return uid; }
        Integer viewer() { return uid; }
    }

    static String attr(String head, String name) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + name + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    final File dir;
    final Map<String, Handler> routes = new HashMap<>();
    Store st;
    String saved;
    HttpServer server;

    BackendServer(File dir) throws IOException {
        this.dir = dir;
        dir.mkdirs();
        File f = new File(dir, "store.json");
        if (f.exists()) st = GSON.fromJson(Files.readString(f.toPath()), Store.class);
        else {
            try (InputStream in = BackendServer.class.getResourceAsStream("seed.json")) {
                st = GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Store.class);
            }
            for (Music m : st.music) if (m.tone > 0) m.duration = tone(m.playAddr, m.tone);
        }
        routes();
        save();
    }

    public static BackendServer start(File dataDir, int port) {
        try {
            BackendServer b = new BackendServer(dataDir);
            b.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            b.server.createContext("/", b::handle);
            b.server.start();
            return b;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() { return server.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + port(); }

    public void stop() { server.stop(0); }

    /** What the server holds, as saved in store.json (for a look at data that no path of the app reads back). */
    public synchronized String storeJson() { return saved; }

    public synchronized String lastSmsCode(String phone) {
        String c = null;
        for (Code x : st.codes) if (x.phone.equals(phone)) c = x.code;
        return c;
    }

    public static void main(String[] args) {
        BackendServer b = start(new File(args.length > 0 ? args[0] : "backend-data"), args.length > 1 ? Integer.parseInt(args[1]) : 8099);
        System.out.println("Backend stand-in on " + b.baseUrl() + ", data in " + b.dir.getAbsolutePath());
    }

    // ---- plumbing ----

    synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        int status = 200; Object data = null; String msg = "ok";
        try {
            if (ex.getRequestMethod().equals("GET") && path.startsWith("/files/")) { serveFile(ex, path); return; }
            Handler h = path.startsWith("/upload/vod/") ? this::vodUpload : routes.get(path);
            if (h == null) { status = 404; throw new Fail("没有这个接口: " + path); }
            data = h.run(new Req(ex));
            save();
        } catch (Fail e) {
            msg = e.getMessage();
        } catch (Exception e) {
            e.printStackTrace();
            msg = "服务器错误: " + e;
        }
        JsonObject env = new JsonObject();
        env.addProperty("code", msg.equals("ok") ? 0 : 1);
        env.addProperty("msg", msg);
        env.add("data", GSON.toJsonTree(data));
        byte[] out = GSON.toJson(env).replace("\"/files/", "\"" + baseUrl() + "/files/").getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream o = ex.getResponseBody()) { o.write(out); }
    }

    void serveFile(HttpExchange ex, String path) throws IOException {
        Path files = new File(dir, "files").toPath().normalize(), f = files.resolve(path.substring(7)).normalize();
        if (!f.startsWith(files) || !Files.isRegularFile(f)) { ex.sendResponseHeaders(404, -1); ex.close(); return; }
        String n = f.toString();
        ex.getResponseHeaders().set("Content-Type", n.endsWith(".mp4") ? "video/mp4" : n.endsWith(".jpg") ? "image/jpeg" : n.endsWith(".png") ? "image/png"
                : n.endsWith(".wav") ? "audio/wav" : n.endsWith(".mp3") ? "audio/mpeg" : "application/octet-stream");
        ex.sendResponseHeaders(200, Files.size(f));
        try (OutputStream o = ex.getResponseBody()) { Files.copy(f, o); }
    }

    void save() throws IOException {
        String j = GSON.toJson(st);
        if (j.equals(saved)) return;
        Path tmp = new File(dir, "store.json.tmp").toPath();
        Files.writeString(tmp, j);
        Files.move(tmp, new File(dir, "store.json").toPath(), StandardCopyOption.REPLACE_EXISTING);
        saved = j;
    }

    /** A link to a file on this server comes back from the app as an absolute URL: keep it as "/files/...". */
    String local(String v) {
        return server != null && v.startsWith(baseUrl() + "/files/") ? v.substring(baseUrl().length()) : v;
    }

    /** Writes bytes under files/ and returns the "/files/..." link. */
    String store(String rel, byte[] bytes) throws IOException {
        Path f = new File(dir, "files/" + rel).toPath();
        Files.createDirectories(f.getParent());
        Files.write(f, bytes);
        return "/files/" + rel;
    }

    /** Seed music: a 2 s tone as 8 kHz 8-bit mono WAV at link; returns its length in ms. */
    int tone(String link, int hz) throws IOException {
        int n = 16000;
        ByteBuffer b = ByteBuffer.allocate(44 + n).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + n).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8).put("data".getBytes()).putInt(n);
        for (int i = 0; i < n; i++) b.put((byte) (128 + 60 * Math.sin(2 * Math.PI * hz * i / 8000)));
        store(link.substring(7), b.array());
        return 2000;
    }

    static String hex(int bytes) {
        byte[] b = new byte[bytes];
        RND.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }

    static String hash(String salt, String pw) throws Exception {
        byte[] d = MessageDigest.getInstance("SHA-256").digest((salt + pw).getBytes(StandardCharsets.UTF_8));
        StringBuilder s = new StringBuilder();
        for (byte x : d) s.append(String.format("%02x", x));
        return s.toString();
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static <T> int nextId(List<T> l, ToIntFunction<T> id) { return l.stream().mapToInt(id).max().orElse(0) + 1; }

    static <T> T find(List<T> l, Predicate<T> p) { return l.stream().filter(p).findFirst().orElse(null); }

    static <T> int count(List<T> l, Predicate<T> p) { return (int) l.stream().filter(p).count(); }

    /** Paging: start is a row offset, length the page size. */
    static <T> List<T> page(Req r, Stream<T> s) {
        return s.skip(Math.max(0, r.i("start"))).limit(r.i("length") > 0 ? r.i("length") : 20).collect(Collectors.toList());
    }

    static long now() { return System.currentTimeMillis(); }

    void on(String path, Handler h) { routes.put(path, h); }

    // ---- look-ups and views ----

    User user(int id) { return find(st.users, u -> u.id == id); }
    User userOr(int id) { User u = user(id); if (u == null) throw new Fail("用户不存在"); return u; }
    User byPhone(String phone) { return phone == null ? null : find(st.users, u -> phone.equals(u.phone)); }
    Video video(int id) { Video v = find(st.videos, x -> x.id == id); if (v == null) throw new Fail("视频不存在"); return v; }
    Comment comment(int id) { Comment c = find(st.comments, x -> x.id == id); if (c == null) throw new Fail("评论不存在"); return c; }
    Music music(int id) { return find(st.music, x -> x.id == id); }
    boolean follows(Integer a, int b) { return a != null && find(st.follows, f -> f.from == a && f.to == b) != null; }
    boolean blocked(Integer a, int b) { return a != null && find(st.blacks, f -> f.from == a && f.to == b) != null; }

    /** Videos the viewer may see, newest (then last made) first: uploaded, public or the viewer's own, and not by someone the viewer blocked. */
    Stream<Video> visible(Integer me) {
        return st.videos.stream().filter(v -> v.playAddr != null && (v.auth == 0 || me != null && v.uid == me) && !blocked(me, v.uid))
                .sorted(Comparator.comparingLong((Video v) -> v.time).thenComparingInt(v -> v.id).reversed());
    }

    Map<String, Object> pub(User u) {
        return m("id", u.id, "nickname", u.nickname, "headImgUrl", u.headImgUrl, "ownerId", "" + u.id, "area", u.area, "signature", u.signature,
                "sex", u.sex, "birthday", u.birthday, "coverPhoto", u.coverPhoto, "fans", count(st.follows, f -> f.to == u.id),
                "follows", count(st.follows, f -> f.from == u.id), "diggs", count(st.diggs, d -> video(d.videoId).uid == u.id));
    }

    /** The user as the user sees themself: with phone and chat token (the chat token is the user id). */
    Map<String, Object> self(User u) {
        Map<String, Object> m = pub(u);
        m.put("username", u.phone);
        m.put("phone", u.phone);
        m.put("rcToken", "" + u.id);
        return m;
    }

    Map<String, Object> login(User u) {
        String t = hex(16);
        st.tokens.put(t, u.id);
        Map<String, Object> m = self(u);
        m.put("token", t);
        return m;
    }

    Map<String, Object> mus(Music x) {
        return x == null ? null : m("id", x.id, "uid", "" + x.uid, "title", x.title, "originCover", x.originCover, "playAddr", x.playAddr);
    }

    /** A video as OriginData, seen by me. */
    Map<String, Object> od(Video v, Integer me) {
        User a = user(v.uid);
        Map<String, Object> si = m("id", v.id, "dyuid", "" + v.uid, "nickname", a.nickname, "avatarUri", a.headImgUrl, "title", v.title,
                "originCover", v.originCover, "playAddr", v.playAddr, "width", v.width, "height", v.height,
                "commentCount", count(st.comments, c -> c.videoId == v.id), "diggCount", count(st.diggs, d -> d.videoId == v.id),
                "download", v.download, "auth", v.auth, "type", v.type, "poiId", v.poiId, "poiName", v.poiName, "poiInfo", v.poiInfo,
                "city", v.city, "latitude", v.latitude, "longitude", v.longitude, "watermark", v.watermark);
        return m("storeInfo", si, "video", m("originCover", v.originCover), "music", v.musicId == null ? null : mus(music(v.musicId)),
                "digg", me != null && find(st.diggs, d -> d.videoId == v.id && d.userId == me) != null, "follow", follows(me, v.uid), "onwerId", "" + v.uid);
    }

    List<Map<String, Object>> ods(Req r, Stream<Video> s) {
        return page(r, s).stream().map(v -> od(v, r.viewer())).collect(Collectors.toList());
    }

    /** A user as a search row (OriginData with the user in storeInfo). */
    Map<String, Object> userRow(User u, Integer me) {
        return m("storeInfo", m("dyuid", "" + u.id, "nickname", u.nickname, "avatarUri", u.headImgUrl), "onwerId", "" + u.id, "follow", follows(me, u.id));
    }

    /** A comment with every field that the comment beans read. */
    Map<String, Object> cm(Comment c) {
        User u = user(c.userId);
        return m("id", c.id, "userId", c.userId, "cuserId", c.cuserId, "parentId", c.parentId, "storeinfoId", c.videoId,
                "userAvatar", u.headImgUrl, "userNick", u.nickname, "content", c.content, "dateTime", c.time,
                "createtime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(c.time)), "isread", c.isread,
                "commentDigg", count(st.commentDiggs, d -> d.to == c.id));
    }

    /** A row of the follow, fan and friend lists; status is seen from me: 1 I follow them, 2 they follow me, 3 both. */
    Map<String, Object> followRow(User u, Integer me) {
        return m("user", pub(u), "friends", m("status", (follows(me, u.id) ? 1 : 0) + (me != null && follows(u.id, me) ? 2 : 0)));
    }

    Code checkCode(Req r) {
        String phone = r.s("phone"), key = r.s("key");
        Code c = find(st.codes, x -> x.key.equals(key) && x.phone.equals(phone));
        if (c == null || !c.code.equals(r.s("code"))) throw new Fail("验证码错误");
        if (now() - c.time > 10 * 60_000) throw new Fail("验证码已过期");
        return c;
    }

    void setPw(User u, String pw) throws Exception {
        if (pw == null || pw.length() < 6) throw new Fail("密码至少6位");
        u.salt = hex(8);
        u.pw = hash(u.salt, pw);
    }

    /** A place is one poiId: a video at the same poi name within about 100 m of another shares its id. */
    String place(Video v) {
        if (v.poiName == null) return null;
        Video o = find(st.videos, x -> x.poiId != null && x.poiName.equals(v.poiName)
                && Math.abs(x.latitude - v.latitude) < 0.001 && Math.abs(x.longitude - v.longitude) < 0.001);
        return o != null ? o.poiId : "P" + v.id;
    }

    static double km(double lat1, double lon1, double lat2, double lon2) {
        double a = Math.pow(Math.sin(Math.toRadians(lat2 - lat1) / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(Math.toRadians(lon2 - lon1) / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(a));
    }

    /** The first 16.16 width and height of a track header (tkhd) with a picture in an MP4. */
    static int[] mp4Size(byte[] b) {
        for (int i = 4; i + 4 <= b.length; i++) {
            if (b[i] != 't' || b[i + 1] != 'k' || b[i + 2] != 'h' || b[i + 3] != 'd') continue;
            ByteBuffer bb = ByteBuffer.wrap(b);
            int end = i - 4 + bb.getInt(i - 4);
            if (end > b.length || end < i + 8) continue;
            int w = bb.getInt(end - 8) >>> 16, h = bb.getInt(end - 4) >>> 16;
            if (w > 0 && h > 0) return new int[]{w, h};
        }
        return new int[]{0, 0};
    }

    /** POST /upload/vod/<videoId>/video|image with header X-Upload-Auth: stores the file on the pending video. */
    Object vodUpload(Req r) throws IOException {
        String[] s = r.ex.getRequestURI().getPath().split("/");
        Video v = video(Integer.parseInt(s[3]));
        if (v.upAuth == null || !v.upAuth.equals(r.ex.getRequestHeaders().getFirst("X-Upload-Auth"))) throw new Fail("上传凭证无效");
        if (s[4].equals("video")) {
            v.playAddr = store("vod/" + v.id + "/video.mp4", r.body);
            int[] wh = mp4Size(r.body);
            v.width = wh[0];
            v.height = wh[1];
            v.time = now();
            return m("url", v.playAddr);
        }
        v.originCover = store("vod/" + v.id + "/cover.jpg", r.body);
        return m("url", v.originCover);
    }

    // ---- the API ----

    void routes() {
        on("/api-n/notification-anon/sms/signName", r -> {
            String phone = r.s("phone");
            if (phone == null || !phone.matches("1\\d{10}")) throw new Fail("手机号格式不正确");
            Code c = new Code();
            c.key = hex(16);
            c.phone = phone;
            c.code = String.format("%06d", RND.nextInt(1000000));
            c.time = now();
            st.codes.add(c);
            System.out.println("SMS code for " + phone + ": " + c.code);
            return c.key;
        });
        on("/api-u/users-anon/gg/register", r -> {
            Code c = checkCode(r);
            if (byPhone(c.phone) != null) throw new Fail("该手机号已注册");
            User u = new User();
            setPw(u, r.s("password"));
            u.id = nextId(st.users, x -> x.id);
            u.phone = c.phone;
            u.nickname = "用户" + c.phone.substring(7);
            st.users.add(u);
            st.codes.remove(c);
            return login(u);
        });
        on("/sys/login-pwd", r -> {
            User u = byPhone(r.s("username"));
            if (u == null) throw new Fail("该手机号未注册");
            if (u.pw == null || r.s("password") == null || !hash(u.salt, r.s("password")).equals(u.pw)) throw new Fail("密码错误");
            return login(u);
        });
        on("/api-u/users-anon/binding-phone/password", r -> {
            Code c = checkCode(r);
            User u = byPhone(c.phone);
            if (u == null) throw new Fail("该手机号未注册");
            setPw(u, r.s("password"));
            st.codes.remove(c);
            return null;
        });
        on("/api-u/users/binding-phone", r -> {
            User u = userOr(r.me());
            Code c = checkCode(r);
            User o = byPhone(c.phone);
            if (o != null && o != u) throw new Fail("该手机号已被绑定");
            setPw(u, r.s("password"));
            u.phone = c.phone;
            st.codes.remove(c);
            return self(u);
        });
        on("/api-u/users/update", r -> {
            User u = userOr(r.me());
            if (r.s("nickname") != null) u.nickname = r.s("nickname");
            if (r.s("headImgUrl") != null) u.headImgUrl = r.s("headImgUrl");
            if (r.s("birthday") != null) u.birthday = r.s("birthday");
            if (r.s("area") != null) u.area = r.s("area");
            if (r.s("signature") != null) u.signature = r.s("signature");
            if (r.s("sex") != null) u.sex = r.i("sex");
            if (r.s("coverPhoto") != null) u.coverPhoto = r.s("coverPhoto");
            return self(u);
        });
        on("/api-u/users-anon/userId", r -> pub(userOr(r.i("userId"))));
        on("/api-f/files/upload", r -> {
            r.me();
            if (r.file == null) throw new Fail("没有文件");
            String n = r.fileName == null ? "" : r.fileName, ext = n.lastIndexOf('.') >= 0 ? n.substring(n.lastIndexOf('.')) : "";
            return m("url", store("up/" + hex(8) + ext.replaceAll("[^.A-Za-z0-9]", ""), r.file), "name", n);
        });

        // videos
        on("/api-video/vod/getCreateUploadVideoAndImage", r -> {
            User u = userOr(r.me());
            Video v = new Video();
            v.id = nextId(st.videos, x -> x.id);
            v.uid = u.id;
            v.time = now();
            v.title = r.s("title");
            v.type = r.s("type");
            v.latitude = r.d("latitude");
            v.longitude = r.d("longitude");
            v.poiName = r.s("poiName");
            v.poiInfo = r.s("poiInfo");
            v.city = r.s("city");
            v.watermark = r.s("watermark");
            v.auth = r.i("auth");
            v.download = r.i("download");
            v.poiId = place(v);
            if (r.s("musicId") != null && music(r.i("musicId")) != null) v.musicId = r.i("musicId");
            else if (r.s("musicUrl") != null) {
                Music mu = new Music();
                mu.id = nextId(st.music, x -> x.id);
                mu.uid = u.id;
                mu.title = r.s("music");
                mu.playAddr = r.s("musicUrl");
                mu.originCover = u.headImgUrl;
                st.music.add(mu);
                v.musicId = mu.id;
            }
            v.upAuth = hex(16);
            st.videos.add(v);
            String up = baseUrl() + "/upload/vod/" + v.id;
            return m("video", m("videoId", "" + v.id, "uploadAddress", up + "/video", "uploadAuth", v.upAuth),
                    "image", m("imageId", "" + v.id, "imageURL", "/files/vod/" + v.id + "/cover.jpg", "uploadAddress", up + "/image", "uploadAuth", v.upAuth));
        });
        on("/api-video/video-anon/info", r -> {
            Video v = video(r.i("video_id"));
            if (visible(r.viewer()).noneMatch(x -> x == v)) throw new Fail("视频不存在");
            return od(v, r.viewer());
        });
        on("/api-video/video/play-info", r -> {
            Video v = video(r.i("videoId"));
            v.plays++;
            v.playLength += r.i("playLength");
            return null;
        });
        on("/api-video/video-anon/storeinfos", r -> {
            int type = r.i("type");
            String poi = r.s("poiId");
            Stream<Video> s = visible(r.viewer()).filter(v -> (type <= 0 || ("" + type).equals(v.type)) && (poi == null || poi.equals(v.poiId)));
            return ods(r, "asc".equals(r.s("order")) ? s.sorted(Comparator.comparingLong(v -> v.time)) : s);
        });
        on("/api-video/video-anon/nearby/videoinfos", r -> {
            int type = r.i("type");
            double lon = r.d("lon"), lat = r.d("lat");
            return page(r, visible(r.viewer()).filter(v -> (v.latitude != 0 || v.longitude != 0) && (type <= 0 || ("" + type).equals(v.type)))
                    .sorted(Comparator.comparingDouble(v -> km(lat, lon, v.latitude, v.longitude)))).stream().map(v -> {
                Map<String, Object> o = od(v, r.viewer());
                o.put("distance", km(lat, lon, v.latitude, v.longitude));
                return o;
            }).collect(Collectors.toList());
        });
        on("/api-video/video-anon/products", r -> ods(r, visible(r.viewer()).filter(v -> v.uid == r.i("user_id"))));
        on("/api-video/video-anon/user/diggs", r -> {
            List<Integer> ids = st.diggs.stream().filter(d -> d.userId == r.i("user_id")).sorted(Comparator.comparingLong((Digg d) -> d.time).reversed())
                    .map(d -> d.videoId).collect(Collectors.toList());
            return ods(r, visible(r.viewer()).filter(v -> ids.contains(v.id)).sorted(Comparator.comparingInt(v -> ids.indexOf(v.id))));
        });
        on("/api-video/video-anon/user/comments", r -> {
            List<Integer> ids = st.comments.stream().filter(c -> c.userId == r.i("user_id")).sorted(Comparator.comparingLong((Comment c) -> c.time).reversed())
                    .map(c -> c.videoId).distinct().collect(Collectors.toList());
            return ods(r, visible(r.viewer()).filter(v -> ids.contains(v.id)).sorted(Comparator.comparingInt(v -> ids.indexOf(v.id))));
        });
        on("/api-video/video-anon/video/search", r -> {
            String k = r.s("keywords") == null ? "" : r.s("keywords").toLowerCase();
            if (k.isEmpty()) throw new Fail("请输入关键词");
            int type = r.i("searchType");
            List<Map<String, Object>> users = type == 1 ? List.of() : page(r, st.users.stream().filter(u -> u.nickname != null && u.nickname.toLowerCase().contains(k)))
                    .stream().map(u -> userRow(u, r.viewer())).collect(Collectors.toList());
            List<Map<String, Object>> videos = type == 2 ? List.of() : ods(r, visible(r.viewer()).filter(v -> v.title != null && v.title.toLowerCase().contains(k)));
            return m("users", users, "page", m("data", videos));
        });
        on("/api-video/video-anon/same/list", r -> {
            Music mu = music(r.i("musicId"));
            if (mu == null) throw new Fail("音乐不存在");
            Video first = visible(r.viewer()).filter(v -> v.musicId != null && v.musicId == mu.id).reduce((a, b) -> b).orElse(null);
            return m("video", first == null ? null : od(first, r.viewer()), "music", mus(mu),
                    "list", ods(r, visible(r.viewer()).filter(v -> v != first && v.musicId != null && v.musicId == mu.id)));
        });
        on("/api-video/video/auth", r -> {
            Video v = video(r.i("videoId"));
            if (v.uid != r.me()) throw new Fail("只能设置自己的作品");
            v.auth = r.i("auth");
            return null;
        });
        on("/api-video/video/digg", r -> {
            int me = r.me(), id = video(r.i("video_id")).id;
            Digg d = find(st.diggs, x -> x.userId == me && x.videoId == id);
            if (d != null) { st.diggs.remove(d); return false; }
            d = new Digg();
            d.userId = me;
            d.videoId = id;
            d.time = now();
            st.diggs.add(d);
            return true;
        });
        on("/api-video/report/video", r -> {
            Report p = new Report();
            p.id = nextId(st.reports, x -> x.id);
            p.userId = r.me();
            p.videoId = video(r.i("video_id")).id;
            p.type = r.i("type");
            p.content = r.s("content");
            p.images = r.s("images");
            p.time = now();
            st.reports.add(p);
            return null;
        });

        // blacklist
        on("/api-video/video/black", r -> {
            int me = r.me(), cuid = userOr(r.i("cuserId")).id;
            if (cuid == me) throw new Fail("不能拉黑自己");
            if (!blocked(me, cuid)) {
                Link b = new Link();
                b.id = nextId(st.blacks, x -> x.id);
                b.from = me;
                b.to = cuid;
                b.time = now();
                st.blacks.add(b);
            }
            return null;
        });

        // comments
        on("/api-video/video-anon/comments/", r -> {
            int vid = video(r.i("video_id")).id, parent = r.i("parent_id");
            Stream<Comment> s = st.comments.stream().filter(c -> c.videoId == vid && c.parentId == parent);
            List<Comment> l = page(r, parent > 0 ? s.sorted(Comparator.comparingLong(c -> c.time)) : s.sorted(Comparator.comparingLong((Comment c) -> c.time).reversed()));
            return m("comments", l.stream().map(c -> {
                List<Map<String, Object>> second = st.comments.stream().filter(x -> x.parentId == c.id && parent == 0)
                        .sorted(Comparator.comparingLong(x -> x.time)).map(this::cm).collect(Collectors.toList());
                return m("comment", cm(c), "secondComments", second, "totalSecond", second.size());
            }).collect(Collectors.toList()));
        });
        on("/api-video/video/comment", r -> {
            int me = r.me();
            String content = r.s("content");
            if (content == null || content.trim().isEmpty()) throw new Fail("评论不能为空");
            Comment parent = r.i("parent_id") > 0 ? comment(r.i("parent_id")) : null;
            Video v = video(parent != null ? parent.videoId : r.i("video_id"));
            Comment c = new Comment();
            c.id = nextId(st.comments, x -> x.id);
            c.videoId = v.id;
            c.userId = me;
            c.parentId = parent == null ? 0 : parent.parentId != 0 ? parent.parentId : parent.id;
            c.cuserId = r.i("cuserId") > 0 ? r.i("cuserId") : parent != null ? parent.userId : v.uid;
            c.isread = c.cuserId == me ? 1 : 0;
            c.content = content;
            c.time = now();
            st.comments.add(c);
            return content;
        });
        on("/api-video/comment/digg", r -> {
            int me = r.me(), id = comment(r.i("comment_id")).id;
            Link d = find(st.commentDiggs, x -> x.from == me && x.to == id);
            if (d != null) { st.commentDiggs.remove(d); return false; }
            d = new Link();
            d.from = me;
            d.to = id;
            d.time = now();
            st.commentDiggs.add(d);
            return true;
        });

        // my messages: comments and likes received, system messages
        on("/api-video/video/my/message/num", r -> {
            int me = r.me();
            return m("comment", count(st.comments, c -> c.cuserId == me && c.isread == 0),
                    "digg", count(st.diggs, d -> d.isread == 0 && d.userId != me && video(d.videoId).uid == me),
                    "system", count(st.sys, s -> find(st.sysRead, x -> x.from == me && x.to == s.id) == null));
        });
        on("/api-video/video/my/comments", r -> {
            int me = r.me();
            return page(r, st.comments.stream().filter(c -> c.cuserId == me && c.userId != me).sorted(Comparator.comparingLong((Comment c) -> c.time).reversed()))
                    .stream().map(c -> m("comment", cm(c), "video", m("id", c.videoId, "originCover", video(c.videoId).originCover))).collect(Collectors.toList());
        });
        on("/api-video/video/my/comments/reply", r -> {
            r.me();
            Comment c = comment(r.i("commentId"));
            int root = c.parentId == 0 ? c.id : c.parentId;
            return page(r, st.comments.stream().filter(x -> (x.id == root || x.parentId == root) && x.id != c.id).sorted(Comparator.comparingLong(x -> x.time)))
                    .stream().map(x -> m("comment", cm(x), "dateTime", x.time)).collect(Collectors.toList());
        });
        on("/api-video/video/my/comments/read", r -> {
            int me = r.me();
            Comment c = comment(r.i("commentId"));
            if (c.cuserId == me) c.isread = 1;
            return null;
        });
        on("/api-video/video/my/diggs", r -> {
            int me = r.me();
            return page(r, st.diggs.stream().filter(d -> d.userId != me && video(d.videoId).uid == me).sorted(Comparator.comparingLong((Digg d) -> d.time).reversed()))
                    .stream().map(d -> m("user", pub(user(d.userId)), "digg", m("isread", d.isread, "videoId", d.videoId, "userId", d.userId), "dateTime", d.time,
                            "video", m("id", d.videoId, "originCover", video(d.videoId).originCover))).collect(Collectors.toList());
        });
        on("/api-video/video/my/diggs/read", r -> {
            int me = r.me();
            for (Digg d : st.diggs) if (video(d.videoId).uid == me) d.isread = 1;
            return null;
        });
        on("/api-video/video/my/systemMessage", r -> {
            int me = r.me();
            return page(r, st.sys.stream().sorted(Comparator.comparingLong((SysMsg s) -> s.time).reversed())).stream().map(s -> {
                User u = user(s.uid);
                return m("dateTime", s.time, "message", m("id", s.id, "content", s.content, "url", s.url, "userAvatar", u.headImgUrl, "userNick", u.nickname,
                        "isread", find(st.sysRead, x -> x.from == me && x.to == s.id) == null ? 0 : 1));
            }).collect(Collectors.toList());
        });
        on("/api-video/video/my/system/read", r -> {
            int me = r.me(), id = r.i("id");
            if (find(st.sys, s -> s.id == id) == null) throw new Fail("消息不存在");
            if (find(st.sysRead, x -> x.from == me && x.to == id) == null) {
                Link l = new Link();
                l.from = me;
                l.to = id;
                l.time = now();
                st.sysRead.add(l);
            }
            return null;
        });

        // follows, fans, friends, chat permission
        on("/api-video/friends/follow", r -> {
            int me = r.me(), cuid = userOr(r.i("cuid")).id;
            if (cuid == me) throw new Fail("不能关注自己");
            if (!follows(me, cuid)) {
                Link f = new Link();
                f.from = me;
                f.to = cuid;
                f.time = now();
                st.follows.add(f);
            }
            return null;
        });
        on("/api-video/friends/follow/cancel", r -> {
            int me = r.me();
            st.follows.removeIf(f -> f.from == me && f.to == r.i("cuid"));
            return null;
        });
        on("/api-video/video-anon/friends/follow/check", r -> follows(r.i("userId"), r.i("cuid")));
        on("/api-video/friends/list/follow", r -> page(r, st.follows.stream().filter(f -> f.from == r.i("userId"))
                .sorted(Comparator.comparingLong((Link f) -> f.time).reversed())).stream().map(f -> followRow(user(f.to), r.viewer())).collect(Collectors.toList()));
        on("/api-video/friends/list/fans", r -> page(r, st.follows.stream().filter(f -> f.to == r.i("userId"))
                .sorted(Comparator.comparingLong((Link f) -> f.time).reversed())).stream().map(f -> followRow(user(f.from), r.viewer())).collect(Collectors.toList()));
        on("/api-video/friends/list/friends", r -> {
            int me = r.me();
            return page(r, st.follows.stream().filter(f -> f.from == me && follows(f.to, me)).sorted(Comparator.comparingLong((Link f) -> f.time).reversed()))
                    .stream().map(f -> followRow(user(f.to), me)).collect(Collectors.toList());
        });
        on("/api-video/friends/message/get", r -> {
            int me = r.me(), peer = r.i("userId");
            Talk t = find(st.talks, x -> x.from == me && x.to == peer);
            // the peer has replied when the app said so, or when each side has texts counted to the other
            Talk back = find(st.talks, x -> x.from == peer && x.to == me);
            return m("num", t == null ? 0 : t.num, "talk", t != null && (t.talk || t.num > 0 && back != null && back.num > 0) || follows(peer, me));
        });
        on("/api-video/friends/message/post", r -> {
            int me = r.me(), peer = userOr(r.i("userId")).id;
            Talk t = find(st.talks, x -> x.from == me && x.to == peer);
            if (t == null) {
                t = new Talk();
                t.from = me;
                t.to = peer;
                st.talks.add(t);
            }
            if ("true".equals(r.s("talk"))) t.talk = true;
            else t.num++;
            return null;
        });
    }
}
