// Stands in for the meeting server (the REST backend under /anytalk/api/ that the app calls with
// RxHttp.postJson). A small in-process HTTP server on 127.0.0.1 with real in-memory state: seeded
// users, organisation, devices and monitors (seed.json), meetings, members, applications,
// recordings and history created by the calls. State changes that concern another member are
// sent to that member as MeetSignal peer messages over the RTM stand-in (org.ar.rtm.RtmHub).
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class MeetingBackend {
    /** Format of the `date` group key in the conference lists (compared by the app with today's date). */
    public static final String DATE_FORMAT = "yyyy-MM-dd";

    public static final int GUEST = 0, HOST = 1, COHOST = 2, MEMBER = 3;
    public static final int TYPE_USER = 1, TYPE_MONITOR = 2, TYPE_DEVICE = 3, TYPE_VOIP = 4, TYPE_MCU = 5;
    public static final String WAIT = "WAIT", MEETING = "MEETING", OUT = "OUT";

    // ---------------------------------------------------------------- state

    public static final class User {
        public String name, uId, nickName, faceUrl, email, phoneNumber, token, dptId;
        public int privileges;
    }

    public static final class Dept {
        public String dptId, dptName, orgId;
        public int dptLevel;
        public final List<Dept> children = new ArrayList<>();
    }

    public static final class Device {
        public String id, name;
        public int status;
    }

    public static final class Member {
        public String uId, nickName, faceUrl, phoneNumber = "", callId = "", callPwd = "";
        public int role = MEMBER, type = TYPE_USER;
        public String status = WAIT;
        public int audMuteState, vidMuteState, audForbiddenState, vidForbiddenState, chatMuteState;
        public int screenState, vidWinNum, screenWinNum, handUp;
        public long createTime = System.currentTimeMillis(), lastUploadTs;
    }

    public static final class Application {
        public final String uId, event;
        Application(String uId, String event) { this.uId = uId; this.event = event; }
    }

    public static final class Meeting {
        public String confId, confName, confPwd = "", ownerId, ownerName, hostId, orgId;
        public int confType, confMode = 1, confDuration, confStatus;
        public long confStartTs, createTime, confStopTs;
        public int confAudMuteState, confAudForbiddenState, confVidMuteState, confVidForbiddenState, confChatMuteState;
        public int confRecStatus = 1;
        public String confRecSUId = "", confRecEUId = "";
        public final Map<String, Member> members = new LinkedHashMap<>();
        public final List<Application> applications = new ArrayList<>();
        public Session session;
    }

    public static final class Vod {
        public String fileUrl;
        public int status;
    }

    /** One held run of a meeting (from start to finish); finished ones make the history. */
    public static final class Session {
        public String confSId;
        public Meeting meeting;
        public long startTs, stopTs;
        public final Map<String, String[]> members = new LinkedHashMap<>(); // uId -> nickName, role, joined, left
        public final List<Vod> vodList = new ArrayList<>();
    }

    private final Object lock = new Object();
    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final Random random = new Random();
    private final Map<String, User> usersById = new LinkedHashMap<>();
    private final Map<String, User> usersByToken = new HashMap<>();
    private final Map<String, Dept> depts = new LinkedHashMap<>();
    private Dept rootDept;
    private String orgId = "", appId = "";
    private final List<Device> h323Devices = new ArrayList<>(), mcus = new ArrayList<>(), monitors = new ArrayList<>();
    private final Map<String, Meeting> meetings = new LinkedHashMap<>();
    private final List<Session> history = new ArrayList<>();
    private final Map<String, JsonObject> locations = new HashMap<>();
    private final Map<String, StringBuilder> dtmf = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final List<String> sentSignals = new ArrayList<>();
    private final List<String> answered = new ArrayList<>();
    private final Map<String, Handler> handlers = new HashMap<>();

    private final HttpServer server;
    private final ExecutorService pool;
    private final String url;
    private final int port;

    // ---------------------------------------------------------------- start / stop and test API

    /** Starts the server on 127.0.0.1 with a free port. */
    public static MeetingBackend start() {
        try {
            return new MeetingBackend();
        } catch (IOException e) {
            throw new IllegalStateException("backend could not start", e);
        }
    }

    private MeetingBackend() throws IOException {
        loadSeed();
        registerHandlers();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "meeting-backend");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.createContext("/", this::serve);
        server.start();
        port = server.getAddress().getPort();
        url = "http://127.0.0.1:" + port;
    }

    public String getUrl() { return url; }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    /** Makes the same call as an HTTP POST of {@code jsonBody} to {@code path} with header AR-Token {@code token}; answers the reply text. */
    public String call(String token, String path, String jsonBody) {
        Reply r = dispatch(token, path, jsonBody);
        return r.bytes != null ? new String(r.bytes, StandardCharsets.UTF_8) : r.text;
    }

    public Meeting meeting(String confId) {
        synchronized (lock) { return meetings.get(confId); }
    }

    public List<Meeting> meetings() {
        synchronized (lock) { return new ArrayList<>(meetings.values()); }
    }

    public List<Session> history() {
        synchronized (lock) { return new ArrayList<>(history); }
    }

    /** The `data` object of the user's last upload_location call, or null. */
    public JsonObject lastLocation(String uId) {
        synchronized (lock) { return locations.get(uId); }
    }

    /** DTMF digits sent so far to the device with this unique id. */
    public String dtmf(String uniqueId) {
        synchronized (lock) { StringBuilder s = dtmf.get(uniqueId); return s == null ? "" : s.toString(); }
    }

    /** Every call answered so far, as "path|errCode" (path without the /anytalk/api/ prefix). */
    public List<String> answered() {
        synchronized (lock) { return new ArrayList<>(answered); }
    }

    /** Every peer message sent so far, as "to|text". */
    public List<String> sentSignals() {
        synchronized (lock) { return new ArrayList<>(sentSignals); }
    }

    /** Console-side stage change (webinar): sets each uid's VidWinNum and sends StageExchange to everyone in the meeting. */
    public void stageExchange(String confId, String fromUId, Map<String, Integer> vidWinNums) {
        List<String[]> out = new ArrayList<>();
        synchronized (lock) {
            Meeting m = meetings.get(confId);
            if (m == null) return;
            JsonArray list = new JsonArray();
            for (Map.Entry<String, Integer> e : vidWinNums.entrySet()) {
                Member mem = m.members.get(e.getKey());
                if (mem != null) mem.vidWinNum = e.getValue();
                JsonObject o = new JsonObject();
                o.addProperty("UId", e.getKey());
                o.addProperty("VidWinNum", e.getValue());
                list.add(o);
            }
            User from = usersById.get(fromUId);
            JsonObject data = new JsonObject();
            data.addProperty("FromUId", fromUId);
            data.addProperty("FromName", from == null ? "" : from.nickName);
            data.addProperty("FromFaceUrl", from == null ? "" : from.faceUrl);
            data.addProperty("ConfId", confId);
            data.add("Members", list);
            toAll(out, m, fromUId, "StageExchange", data);
        }
        send(out);
    }

    /** Console-side: tells a member that the host lowered the hand (HandsDown). */
    public void handsDown(String confId, String fromUId, String uId) {
        List<String[]> out = new ArrayList<>();
        synchronized (lock) {
            Meeting m = meetings.get(confId);
            if (m == null) return;
            Member mem = m.members.get(uId);
            if (mem != null) mem.handUp = 0;
            JsonObject data = new JsonObject();
            data.addProperty("FromUId", fromUId);
            data.addProperty("ConfId", confId);
            signal(out, fromUId, uId, "HandsDown", data);
        }
        send(out);
    }

    /** Account-level command to a user: "UserNotExist", "UserExpired", "UserForbidden" or "OrgBanned". */
    public void accountCommand(String uId, String cmd) {
        JsonObject o = new JsonObject();
        o.addProperty("Cmd", cmd);
        List<String[]> out = new ArrayList<>();
        synchronized (lock) {
            out.add(new String[]{"0", uId, o.toString()});
            sentSignals.add(uId + "|" + o);
        }
        send(out);
    }

    // ---------------------------------------------------------------- seed

    private void loadSeed() throws IOException {
        InputStream in = MeetingBackend.class.getResourceAsStream("/backend/seed.json");
        if (in == null) throw new IOException("/backend/seed.json is not on the class path");
        JsonObject seed;
        try (InputStreamReader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(r).getAsJsonObject();
        }
        appId = seed.get("appId").getAsString();
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            User u = new User();
            u.name = str(o, "name");
            u.uId = str(o, "uId");
            u.nickName = str(o, "nickName");
            u.faceUrl = str(o, "faceUrl");
            u.email = str(o, "email");
            u.phoneNumber = str(o, "phoneNumber");
            u.privileges = intv(o, "privileges", 0);
            u.token = str(o, "token");
            u.dptId = str(o, "dptId");
            usersById.put(u.uId, u);
            usersByToken.put(u.token, u);
        }
        JsonObject org = seed.getAsJsonObject("organization");
        orgId = str(org, "orgId");
        rootDept = dept(org.getAsJsonObject("root"), 1);
        for (JsonElement e : seed.getAsJsonArray("h323Devices")) h323Devices.add(device(e.getAsJsonObject(), "deviceId"));
        for (JsonElement e : seed.getAsJsonArray("mcus")) mcus.add(device(e.getAsJsonObject(), "deviceId"));
        for (JsonElement e : seed.getAsJsonArray("monitors")) monitors.add(device(e.getAsJsonObject(), "uniqueId"));
    }

    private Dept dept(JsonObject o, int level) {
        Dept d = new Dept();
        d.dptId = str(o, "dptId");
        d.dptName = str(o, "dptName");
        d.orgId = orgId;
        d.dptLevel = level;
        depts.put(d.dptId, d);
        if (o.has("children")) for (JsonElement c : o.getAsJsonArray("children")) d.children.add(dept(c.getAsJsonObject(), level + 1));
        return d;
    }

    private static Device device(JsonObject o, String idKey) {
        Device d = new Device();
        d.id = str(o, idKey);
        d.name = str(o, "name");
        d.status = intv(o, "status", 0);
        return d;
    }

    // ---------------------------------------------------------------- HTTP

    private static final class Reply {
        String text;
        byte[] bytes;
        String contentType = "application/json; charset=utf-8";
        String fileName;
        int httpStatus = 200;
    }

    private static final class Fail extends RuntimeException {
        final int code;
        Fail(int code, String msg) { super(msg); this.code = code; }
    }

    private static final class Ctx {
        User me;
        JsonObject body;
        final List<String[]> out = new ArrayList<>();
    }

    private interface Handler {
        Object handle(Ctx c);
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Reply r;
            if (path.startsWith("/files/")) {
                byte[] b;
                synchronized (lock) { b = files.get(path.substring("/files/".length())); }
                r = new Reply();
                if (b == null) {
                    r.httpStatus = 404;
                    r.bytes = new byte[0];
                } else {
                    r.bytes = b;
                    r.contentType = "video/mp4";
                }
            } else {
                byte[] in = readAll(ex.getRequestBody());
                r = dispatch(ex.getRequestHeaders().getFirst("AR-Token"), path, new String(in, StandardCharsets.UTF_8));
            }
            byte[] body = r.bytes != null ? r.bytes : r.text.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", r.contentType);
            if (r.fileName != null) {
                ex.getResponseHeaders().set("Content-Disposition", "attachment; filename=\"" + r.fileName + "\"");
            }
            ex.sendResponseHeaders(r.httpStatus, body.length == 0 ? -1 : body.length);
            if (body.length > 0) {
                try (OutputStream os = ex.getResponseBody()) { os.write(body); }
            }
        } finally {
            ex.close();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private Reply dispatch(String token, String path, String bodyText) {
        Ctx c = new Ctx();
        Reply r = new Reply();
        int code = 0;
        String msg = "success";
        JsonElement data = JsonNull.INSTANCE;
        synchronized (lock) {
            String key = path.startsWith("/anytalk/api/") ? path.substring("/anytalk/api/".length()) : path;
            Handler h = handlers.get(key);
            if (h == null) {
                r.httpStatus = 404;
                r.text = envelope(404, "no such path " + path, JsonNull.INSTANCE);
                return r;
            }
            try {
                c.me = token == null ? null : usersByToken.get(token);
                if (c.me == null) throw new Fail(10003, "unknown access token");
                JsonElement b = bodyText == null || bodyText.isBlank() ? new JsonObject() : JsonParser.parseString(bodyText);
                c.body = b.isJsonObject() ? b.getAsJsonObject() : new JsonObject();
                Object result = h.handle(c);
                if (result instanceof Reply) return (Reply) result;
                if (result instanceof JsonElement) data = (JsonElement) result;
                else if (result != null) data = gson.toJsonTree(result);
            } catch (Fail f) {
                code = f.code;
                msg = f.getMessage();
                data = JsonNull.INSTANCE;
                c.out.clear();
            } catch (RuntimeException e) {
                code = 10013;
                msg = "internal error: " + e;
                data = JsonNull.INSTANCE;
                c.out.clear();
            }
            answered.add(key + "|" + code);
        }
        send(c.out);
        r.text = envelope(code, msg, data);
        return r;
    }

    private String envelope(int code, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("errCode", code);
        o.addProperty("errMsg", msg);
        o.add("data", data);
        return gson.toJson(o);
    }

    // ---------------------------------------------------------------- signals

    private void signal(List<String[]> out, String from, String to, String event, JsonObject fields) {
        JsonObject data = new JsonObject();
        data.addProperty("Event", event);
        for (Map.Entry<String, JsonElement> e : fields.entrySet()) data.add(e.getKey(), e.getValue());
        JsonObject msg = new JsonObject();
        msg.addProperty("Cmd", "MeetSignal");
        msg.add("Data", data);
        String text = msg.toString();
        out.add(new String[]{from, to, text});
        sentSignals.add(to + "|" + text);
    }

    /** To every user member in the meeting (status MEETING) except {@code except}. */
    private void toAll(List<String[]> out, Meeting m, String except, String event, JsonObject fields) {
        for (Member mem : m.members.values()) {
            if (mem.type == TYPE_USER && MEETING.equals(mem.status) && !mem.uId.equals(except)) {
                signal(out, except, mem.uId, event, fields);
            }
        }
    }

    /** To the host and co-hosts in the meeting except {@code except}. */
    private void toHosts(List<String[]> out, Meeting m, String except, String event, JsonObject fields) {
        for (Member mem : m.members.values()) {
            if (mem.type == TYPE_USER && MEETING.equals(mem.status) && !mem.uId.equals(except)
                && (mem.role == HOST || mem.role == COHOST)) {
                signal(out, except, mem.uId, event, fields);
            }
        }
    }

    private static void send(List<String[]> out) {
        for (String[] s : out) {
            try {
                org.ar.rtm.RtmHub.sendMessageToPeer(s[0], s[1], s[2]);
            } catch (RuntimeException | LinkageError e) {
                // a signal that cannot be delivered is lost, as over a network; the keep-alive converges the state
            }
        }
    }

    private static JsonObject fields(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v instanceof Number) o.addProperty((String) kv[i], (Number) v);
            else o.addProperty((String) kv[i], v == null ? "" : v.toString());
        }
        return o;
    }

    // ---------------------------------------------------------------- request helpers

    private static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static int intv(JsonObject o, String k, int def) {
        JsonElement e = o.get(k);
        if (e == null || e.isJsonNull() || !e.isJsonPrimitive()) return def;
        if (e.getAsJsonPrimitive().isBoolean()) return e.getAsBoolean() ? 1 : 0;
        try { return (int) Double.parseDouble(e.getAsString()); } catch (NumberFormatException x) { return def; }
    }

    private static long longv(JsonObject o, String k, long def) {
        JsonElement e = o.get(k);
        if (e == null || e.isJsonNull() || !e.isJsonPrimitive()) return def;
        try { return (long) Double.parseDouble(e.getAsString()); } catch (NumberFormatException x) { return def; }
    }

    private static boolean boolv(JsonObject o, String k) {
        JsonElement e = o.get(k);
        if (e == null || e.isJsonNull() || !e.isJsonPrimitive()) return false;
        String s = e.getAsString();
        return s.equals("true") || s.equals("1");
    }

    /** A JSON array field; raw JSON text in a string is accepted too. */
    private static JsonArray arr(JsonObject o, String k) {
        JsonElement e = o.get(k);
        if (e == null || e.isJsonNull()) return new JsonArray();
        if (e.isJsonPrimitive()) {
            try { e = JsonParser.parseString(e.getAsString()); } catch (RuntimeException x) { return new JsonArray(); }
        }
        return e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private static JsonObject obj(JsonObject o, String k) {
        JsonElement e = o.get(k);
        if (e == null || e.isJsonNull()) return new JsonObject();
        if (e.isJsonPrimitive()) {
            try { e = JsonParser.parseString(e.getAsString()); } catch (RuntimeException x) { return new JsonObject(); }
        }
        return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    private static <T> List<T> page(List<T> all, int pageNum, int pageSize) {
        if (pageNum < 1) pageNum = 1;
        if (pageSize < 1) pageSize = 20;
        int from = (pageNum - 1) * pageSize;
        if (from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + pageSize)));
    }

    private static long now() { return System.currentTimeMillis() / 1000; }

    private static String date(long seconds) {
        return new SimpleDateFormat(DATE_FORMAT, Locale.getDefault()).format(new Date(seconds * 1000));
    }

    private Meeting meetingOf(Ctx c) {
        Meeting m = meetings.get(str(c.body, "confId").replace(" ", ""));
        if (m == null) throw new Fail(15000, "meeting does not exist");
        return m;
    }

    /** A meeting in progress (15000 unknown, 15001 ended, 15005 not started). */
    private Meeting liveMeeting(Ctx c) {
        Meeting m = meetingOf(c);
        if (m.confStatus == 3) throw new Fail(15001, "meeting ended");
        if (m.confStatus == 1) throw new Fail(15005, "meeting not started");
        return m;
    }

    /** The caller as host or co-host of the meeting. */
    private Member hostOf(Ctx c, Meeting m, boolean hostOnly) {
        Member me = m.members.get(c.me.uId);
        if (me == null || !(me.role == HOST || (!hostOnly && me.role == COHOST))) {
            throw new Fail(15044, "not allowed for this role");
        }
        return me;
    }

    private static Member target(Meeting m, String uId) {
        Member t = m.members.get(uId);
        if (t == null) throw new Fail(15000, "no such member " + uId);
        return t;
    }

    private String newConfId() {
        String id;
        do { id = String.valueOf(100_000_000 + random.nextInt(900_000_000)); } while (meetings.containsKey(id));
        return id;
    }

    private Member userMember(User u, int role) {
        Member mem = new Member();
        mem.uId = u.uId;
        mem.nickName = u.nickName;
        mem.faceUrl = u.faceUrl;
        mem.phoneNumber = u.phoneNumber;
        mem.role = role;
        return mem;
    }

    private void startSession(Meeting m) {
        if (m.session != null) return;
        Session s = new Session();
        s.confSId = m.confId + "-" + (history.size() + 1) + "-" + (100 + random.nextInt(900));
        s.meeting = m;
        s.startTs = now();
        m.session = s;
    }

    private void endSession(Meeting m) {
        Session s = m.session;
        if (s == null) return;
        s.stopTs = now();
        for (String[] row : s.members.values()) if (row[3].isEmpty()) row[3] = String.valueOf(s.stopTs);
        history.add(s);
        m.session = null;
    }

    private void stopRecording(Meeting m, String uId) {
        m.confRecStatus = 1;
        m.confRecEUId = uId;
        if (m.session != null) {
            String name = "rec-" + m.confId + "-" + (files.size() + 1) + ".mp4";
            files.put(name, smallMp4());
            Vod v = new Vod();
            v.fileUrl = url + "/files/" + name;
            v.status = 2;
            m.session.vodList.add(v);
        }
    }

    /** A few bytes that start like an MP4 file (ftyp box and an empty free box). */
    private static byte[] smallMp4() {
        return new byte[]{0, 0, 0, 0x18, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0,
            'i', 's', 'o', 'm', 'm', 'p', '4', '1', 0, 0, 0, 8, 'f', 'r', 'e', 'e'};
    }

    // ---------------------------------------------------------------- JSON of the state

    private JsonObject confJson(Meeting m, String uId) {
        JsonObject o = new JsonObject();
        o.addProperty("confId", m.confId);
        o.addProperty("confName", m.confName);
        o.addProperty("confType", m.confType);
        o.addProperty("confMode", m.confMode);
        o.addProperty("confPwd", m.confPwd);
        o.addProperty("confSecure", m.confPwd.isEmpty() ? 0 : 1);
        o.addProperty("confStatus", m.confStatus);
        o.addProperty("confStartTs", m.confStartTs);
        o.addProperty("confDuration", m.confDuration);
        o.addProperty("confStopTs", m.confStopTs);
        o.addProperty("confSStopTs", 0);
        o.addProperty("createTime", m.createTime);
        o.addProperty("ownerId", m.ownerId);
        o.addProperty("ownerName", m.ownerName);
        o.addProperty("hostId", m.hostId);
        o.addProperty("orgId", m.orgId);
        o.addProperty("confAudMuteState", m.confAudMuteState);
        o.addProperty("confAudForbiddenState", m.confAudForbiddenState);
        o.addProperty("confVidMuteState", m.confVidMuteState);
        o.addProperty("confVidForbiddenState", m.confVidForbiddenState);
        o.addProperty("confChatMuteState", m.confChatMuteState);
        o.addProperty("confImMuteState", m.confChatMuteState);
        o.addProperty("confRecStatus", m.confRecStatus);
        o.addProperty("confRecSUId", m.confRecSUId);
        o.addProperty("confRecEUId", m.confRecEUId);
        int h323 = 0, voip = 0, monitor = 0, count = 0;
        for (Member mem : m.members.values()) {
            if (mem.type == TYPE_DEVICE || mem.type == TYPE_MCU) h323 = 1;
            if (mem.type == TYPE_VOIP) voip = 1;
            if (mem.type == TYPE_MONITOR) monitor = 1;
            if (MEETING.equals(mem.status)) count++;
        }
        o.addProperty("confH323State", h323);
        o.addProperty("confVoIPState", voip);
        o.addProperty("confMonitorState", monitor);
        o.addProperty("confLiveState", 0);
        o.addProperty("memberCount", count);
        Member me = m.members.get(uId);
        o.addProperty("role", me != null ? me.role : uId.equals(m.hostId) ? HOST : MEMBER);
        o.addProperty("audMuteState", me != null ? me.audMuteState : 0);
        o.addProperty("vidMuteState", me != null ? me.vidMuteState : 0);
        o.addProperty("audForbiddenState", me != null ? me.audForbiddenState : 0);
        o.addProperty("vidForbiddenState", me != null ? me.vidForbiddenState : 0);
        return o;
    }

    private static JsonObject memberJson(Member mem) {
        JsonObject o = new JsonObject();
        o.addProperty("uId", mem.uId);
        o.addProperty("nickName", mem.nickName);
        o.addProperty("faceUrl", mem.faceUrl);
        o.addProperty("role", mem.role);
        o.addProperty("type", mem.type);
        o.addProperty("status", mem.status);
        o.addProperty("audMuteState", mem.audMuteState);
        o.addProperty("vidMuteState", mem.vidMuteState);
        o.addProperty("audForbiddenState", mem.audForbiddenState);
        o.addProperty("vidForbiddenState", mem.vidForbiddenState);
        o.addProperty("chatMuteState", mem.chatMuteState);
        o.addProperty("screenState", mem.screenState);
        o.addProperty("vidWinNum", mem.vidWinNum);
        o.addProperty("screenWinNum", mem.screenWinNum);
        o.addProperty("handUp", mem.handUp);
        o.addProperty("phoneNumber", mem.phoneNumber);
        o.addProperty("detail", "");
        o.addProperty("createTime", mem.createTime);
        return o;
    }

    private static JsonObject inviteJson(String uId, String nickName, String faceUrl, int role) {
        JsonObject o = new JsonObject();
        o.addProperty("uId", uId);
        o.addProperty("nickName", nickName);
        o.addProperty("faceUrl", faceUrl == null ? "" : faceUrl);
        o.addProperty("role", role);
        return o;
    }

    private static JsonObject deptJson(Dept d) {
        JsonObject o = new JsonObject();
        o.addProperty("dptId", d.dptId);
        o.addProperty("dptLevel", d.dptLevel);
        o.addProperty("dptName", d.dptName);
        o.addProperty("orgId", d.orgId);
        JsonArray ch = new JsonArray();
        for (Dept c : d.children) ch.add(deptJson(c));
        o.add("children", ch);
        return o;
    }

    private JsonObject orgMemberJson(User u, Meeting meeting) {
        JsonObject o = new JsonObject();
        o.addProperty("uId", u.uId);
        o.addProperty("nickName", u.nickName);
        o.addProperty("faceUrl", u.faceUrl);
        o.addProperty("orgId", orgId);
        Dept d = depts.get(u.dptId);
        o.addProperty("dptName", d == null ? "" : d.dptName);
        o.addProperty("email", u.email);
        o.addProperty("phoneNumber", u.phoneNumber);
        Member mem = meeting == null ? null : meeting.members.get(u.uId);
        o.addProperty("exists", mem != null && MEETING.equals(mem.status));
        o.addProperty("isChecked", false);
        o.addProperty("mimIdx", 1);
        return o;
    }

    private static JsonArray groupByDate(List<JsonObject> confs) {
        JsonArray list = new JsonArray();
        Map<String, JsonArray> groups = new LinkedHashMap<>();
        for (JsonObject c : confs) {
            String d = date(c.get("confStartTs").getAsLong());
            JsonArray g = groups.get(d);
            if (g == null) {
                g = new JsonArray();
                groups.put(d, g);
                JsonObject item = new JsonObject();
                item.addProperty("date", d);
                item.add("confList", g);
                list.add(item);
            }
            g.add(c);
        }
        return list;
    }

    private static boolean matches(String text, String... values) {
        String q = text.trim().toLowerCase(Locale.ROOT);
        if (q.isEmpty()) return true;
        for (String v : values) if (v != null && v.toLowerCase(Locale.ROOT).replace(" ", "").contains(q.replace(" ", ""))) return true;
        return false;
    }

    // ---------------------------------------------------------------- endpoints

    private void on(String path, Handler h) { handlers.put(path, h); }

    private void registerHandlers() {
        // auth / user
        on("v4/auth/android_config", this::androidConfig);
        on("v4/user/build_rtm_token", c -> {
            String uid = str(c.body, "rtmUId").isEmpty() ? c.me.uId : str(c.body, "rtmUId");
            JsonObject o = new JsonObject();
            o.addProperty("rtmUId", uid);
            o.addProperty("rtmToken", "rtm-" + uid + "-" + Integer.toHexString((appId + uid).hashCode()));
            o.addProperty("privilegeExpiredTs", (int) (now() + 24 * 3600));
            return o;
        });
        on("v4/user/build_rtc_token", c -> {
            String uid = str(c.body, "rtcUId").isEmpty() ? c.me.uId : str(c.body, "rtcUId");
            String ch = str(c.body, "channelId");
            JsonObject o = new JsonObject();
            o.addProperty("rtcUId", uid);
            o.addProperty("channelId", ch);
            o.addProperty("rtcToken", "rtc-" + ch + "-" + uid + "-" + Integer.toHexString((appId + ch + uid).hashCode()));
            o.addProperty("privilegeExpiredTs", (int) (now() + 24 * 3600));
            return o;
        });
        on("v4/user/upload_location", c -> {
            locations.put(c.me.uId, obj(c.body, "data"));
            return null;
        });
        // conference: lookup, create, join, lists
        on("v4/conference/verify_conference_info", this::verify);
        on("v4/conference/join_conference", this::join);
        on("v4/conference/create_conference", this::create);
        on("v4/conference/get_user_joined_conference_list", this::joinedList);
        on("v4/conference/get_user_history_conference_list", this::historyList);
        on("v4/conference/export_conference_member_list", this::export);
        on("v4/conference/get_conference_info", c -> confJson(meetingOf(c), c.me.uId));
        // in-meeting state
        on("v4/conference/get_conference_member_info", c -> {
            Meeting m = meetingOf(c);
            return memberJson(target(m, str(c.body, "uId")));
        });
        on("v4/conference/get_conference_member_list", c -> {
            Meeting m = meetingOf(c);
            int type = intv(c.body, "type", 0);
            List<JsonObject> all = new ArrayList<>();
            for (Member mem : m.members.values()) if (type == 0 || mem.type == type) all.add(memberJson(mem));
            JsonObject o = new JsonObject();
            o.addProperty("total", all.size());
            JsonArray list = new JsonArray();
            for (JsonObject j : page(all, intv(c.body, "pageNum", 1), intv(c.body, "pageSize", 400))) list.add(j);
            o.add("list", list);
            return o;
        });
        on("v4/conference/upload_user_status", c -> {
            Meeting m = liveMeeting(c);
            Member me = m.members.get(c.me.uId);
            if (me != null) me.lastUploadTs = longv(c.body, "uploadTs", now());
            JsonObject o = confJson(m, c.me.uId);
            o.addProperty("ownerId", m.hostId); // the app compares it with its current master
            return o;
        });
        on("v4/conference/leave_conference", c -> {
            Meeting m = meetingOf(c);
            Member me = m.members.get(c.me.uId);
            if (me != null) {
                me.status = OUT;
                me.handUp = 0;
                me.screenState = 0;
                if (m.session != null) {
                    String[] row = m.session.members.get(me.uId);
                    if (row != null) row[3] = String.valueOf(now());
                }
            }
            return null;
        });
        on("v4/conference/finish_conference", this::finish);
        on("v4/conference/update_user_audio_mute_state", c -> {
            Meeting m = liveMeeting(c);
            Member mem = target(m, uidOrMe(c));
            mem.audMuteState = intv(c.body, "audMuteState", 0);
            return null;
        });
        on("v4/conference/update_user_video_mute_state", c -> {
            Meeting m = liveMeeting(c);
            Member mem = target(m, uidOrMe(c));
            mem.vidMuteState = intv(c.body, "vidMuteState", 0);
            toAll(c.out, m, mem.uId, "MuteVideoChanged", fields("UId", mem.uId, "VidMuteState", mem.vidMuteState));
            return null;
        });
        on("v4/conference/update_user_screen_state", c -> {
            Meeting m = liveMeeting(c);
            Member mem = target(m, uidOrMe(c));
            mem.screenState = intv(c.body, "screenState", 0);
            return null;
        });
        on("v4/conference/user_hand_up", c -> {
            target(liveMeeting(c), c.me.uId).handUp = 1;
            return null;
        });
        on("v4/conference/user_hand_down", c -> {
            target(liveMeeting(c), c.me.uId).handUp = 0;
            return null;
        });
        // host controls
        on("v4/conference/mute_conference_audio", c -> muteAll(c, true));
        on("v4/conference/mute_conference_video", c -> muteAll(c, false));
        on("v4/conference/mute_member_audio", c -> muteMember(c, true));
        on("v4/conference/mute_member_video", c -> muteMember(c, false));
        on("v4/conference/mute_conference_chat", c -> {
            Meeting m = liveMeeting(c);
            hostOf(c, m, false);
            m.confChatMuteState = intv(c.body, "confChatMuteState", 0);
            for (Member mem : m.members.values()) if (mem.role == MEMBER || mem.role == GUEST) mem.chatMuteState = m.confChatMuteState;
            toAll(c.out, m, c.me.uId, "MuteAllChat", fields("Mute", m.confChatMuteState, "FromUId", c.me.uId));
            return null;
        });
        on("v4/conference/set_member_host", c -> {
            Meeting m = liveMeeting(c);
            hostOf(c, m, true);
            Member t = target(m, str(c.body, "uId"));
            if (t.uId.equals(m.hostId)) throw new Fail(15044, "the host keeps the host role");
            t.role = intv(c.body, "isHost", 0) == 1 ? COHOST : MEMBER;
            if (t.role == COHOST) {
                t.audForbiddenState = 0;
                t.vidForbiddenState = 0;
                t.chatMuteState = 0;
                if (m.confMode != 1 && t.vidWinNum == 0) t.vidWinNum = 1;
            } else {
                t.audForbiddenState = m.confAudForbiddenState;
                t.vidForbiddenState = m.confVidForbiddenState;
                t.chatMuteState = m.confChatMuteState;
            }
            m.applications.removeIf(a -> a.uId.equals(t.uId));
            toAll(c.out, m, c.me.uId, "MemberRoleChange", fields("ConfId", m.confId, "UId", t.uId, "Role", t.role, "FromUId", c.me.uId));
            return null;
        });
        on("v4/conference/transfer_conference_master", c -> {
            Meeting m = liveMeeting(c);
            Member me = hostOf(c, m, true);
            Member t = target(m, str(c.body, "uId"));
            if (t.type != TYPE_USER) throw new Fail(15044, "only a user can be host");
            me.role = MEMBER;
            me.audForbiddenState = m.confAudForbiddenState;
            me.vidForbiddenState = m.confVidForbiddenState;
            me.chatMuteState = m.confChatMuteState;
            t.role = HOST;
            t.audForbiddenState = 0;
            t.vidForbiddenState = 0;
            t.chatMuteState = 0;
            if (m.confMode != 1 && t.vidWinNum == 0) t.vidWinNum = 1;
            m.applications.removeIf(a -> a.uId.equals(t.uId));
            m.hostId = t.uId;
            toAll(c.out, m, c.me.uId, "TransferMaster", fields("ConfId", m.confId, "MasterId", t.uId, "FromUId", c.me.uId));
            return null;
        });
        on("v4/conference/kick_out_conference", c -> {
            Meeting m = liveMeeting(c);
            hostOf(c, m, false);
            List<String> uIds = new ArrayList<>();
            for (JsonElement e : arr(c.body, "uIds")) uIds.add(e.getAsString());
            if (uIds.isEmpty() && !str(c.body, "uId").isEmpty()) uIds.add(str(c.body, "uId"));
            for (String uId : uIds) {
                Member t = target(m, uId);
                if (t.role == HOST) throw new Fail(15044, "the host cannot be removed");
            }
            for (String uId : uIds) {
                toAll(c.out, m, c.me.uId, "KickOut", fields("UId", uId, "ConfId", m.confId, "FromUId", c.me.uId));
                m.members.remove(uId);
                m.applications.removeIf(a -> a.uId.equals(uId));
                if (m.session != null) {
                    String[] row = m.session.members.get(uId);
                    if (row != null && row[3].isEmpty()) row[3] = String.valueOf(now());
                }
            }
            return null;
        });
        on("v4/conference/kick_out_screen", c -> {
            Meeting m = liveMeeting(c);
            hostOf(c, m, false);
            Member t = target(m, str(c.body, "uId"));
            t.screenState = 0;
            signal(c.out, c.me.uId, t.uId, "KickOutScreen", fields("ConfId", m.confId, "FromUId", c.me.uId));
            return null;
        });
        on("v4/conference/update_conference_member_name", c -> {
            Meeting m = liveMeeting(c);
            Member t = target(m, uidOrMe(c));
            if (!t.uId.equals(c.me.uId)) hostOf(c, m, false);
            String name = str(c.body, "nickName").trim();
            if (name.isEmpty()) throw new Fail(10013, "empty name");
            t.nickName = name;
            if (m.session != null && m.session.members.containsKey(t.uId)) m.session.members.get(t.uId)[0] = name;
            toAll(c.out, m, c.me.uId, "ReName", fields("UId", t.uId, "NickName", name, "ConfId", m.confId));
            return null;
        });
        on("v4/conference/start_conference_record", c -> {
            Meeting m = liveMeeting(c);
            hostOf(c, m, false);
            if (m.confRecStatus == 2) throw new Fail(15042, "already recording");
            m.confRecStatus = 2;
            m.confRecSUId = c.me.uId;
            m.confRecEUId = "";
            toAll(c.out, m, c.me.uId, "ConfRecordChange", fields("RecSUId", c.me.uId, "Status", 2, "ConfId", m.confId));
            return null;
        });
        on("v4/conference/stop_conference_record", c -> {
            Meeting m = liveMeeting(c);
            hostOf(c, m, false);
            if (m.confRecStatus != 2) throw new Fail(15047, "recording stopped");
            stopRecording(m, c.me.uId);
            toAll(c.out, m, c.me.uId, "ConfRecordChange", fields("RecSUId", m.confRecSUId, "Status", 1, "ConfId", m.confId));
            return null;
        });
        on("v4/conference/upload_conference_dtmf", c -> {
            String id = str(c.body, "uniqueId");
            String digits = str(c.body, "dtmfNumber");
            if (id.isEmpty() || !digits.matches("[0-9*#]+")) throw new Fail(10013, "bad dtmf");
            dtmf.computeIfAbsent(id, k -> new StringBuilder()).append(digits);
            return null;
        });
        // unmute applications
        on("v4/conference/apply_unmute_audio", c -> apply(c, "ApplyUnMuteAudio"));
        on("v4/conference/apply_unmute_video", c -> apply(c, "ApplyUnMuteVideo"));
        on("v4/conference/revoke_unmute_audio", c -> revoke(c, "ApplyUnMuteAudio", "RevokeUnMuteAudio"));
        on("v4/conference/revoke_unmute_video", c -> revoke(c, "ApplyUnMuteVideo", "RevokeUnMuteVideo"));
        on("v4/conference/get_conference_unmute_list", c -> {
            Meeting m = liveMeeting(c);
            List<JsonObject> all = new ArrayList<>();
            for (Application a : m.applications) {
                Member mem = m.members.get(a.uId);
                JsonObject o = new JsonObject();
                o.addProperty("uId", a.uId);
                o.addProperty("faceUrl", mem == null ? "" : mem.faceUrl);
                o.addProperty("nickName", mem == null ? "" : mem.nickName);
                o.addProperty("event", a.event);
                all.add(o);
            }
            JsonObject o = new JsonObject();
            o.addProperty("total", all.size());
            JsonArray list = new JsonArray();
            for (JsonObject j : page(all, intv(c.body, "pageNum", 1), intv(c.body, "pageSize", 499))) list.add(j);
            o.add("list", list);
            return o;
        });
        on("v4/conference/agree_unmute_audio", c -> answer(c, "ApplyUnMuteAudio", true));
        on("v4/conference/agree_unmute_video", c -> answer(c, "ApplyUnMuteVideo", true));
        on("v4/conference/refused_unmute_audio", c -> answer(c, "ApplyUnMuteAudio", false));
        on("v4/conference/refused_unmute_video", c -> answer(c, "ApplyUnMuteVideo", false));
        // invitations
        on("v4/conference/invite_user_join_conference", this::inviteUsers);
        on("v4/conference/invite_monitor_join_conference", c -> inviteDevices(c, monitors, TYPE_MONITOR));
        on("v4/conference/invite_h323_join_conference", c ->
            inviteDevices(c, str(c.body, "callId").isEmpty() ? h323Devices : mcus, str(c.body, "callId").isEmpty() ? TYPE_DEVICE : TYPE_MCU));
        on("v4/conference/invite_voip_join_conference", this::inviteVoip);
        // devices
        on("v2/devices/get_user_channel_list", c -> deviceList(c, monitors, "uniqueId"));
        on("v4/devices/get_h323_device_list", c -> deviceList(c, intv(c.body, "h323Type", 2) == 1 ? mcus : h323Devices, "deviceId"));
        // organisation
        on("v4/organization/get_user_department_list", c -> {
            String id = str(c.body, "dptId");
            Dept d = id.isEmpty() ? rootDept : depts.get(id);
            if (d == null) throw new Fail(10030, "no such department");
            return deptJson(d);
        });
        on("v4/organization/get_dept_user_list_with_extern", c -> {
            Dept d = depts.get(str(c.body, "dptId"));
            if (d == null) d = rootDept;
            List<String> ids = new ArrayList<>();
            collectDepts(d, intv(c.body, "hasChild", 0) == 1, ids);
            Meeting m = meetings.get(str(c.body, "externId"));
            String q = str(c.body, "searchParam");
            List<JsonObject> all = new ArrayList<>();
            for (User u : usersById.values()) {
                if (ids.contains(u.dptId) && matches(q, u.nickName, u.email, u.phoneNumber)) all.add(orgMemberJson(u, m));
            }
            JsonObject o = new JsonObject();
            o.addProperty("total", all.size());
            JsonArray list = new JsonArray();
            for (JsonObject j : page(all, intv(c.body, "pageNum", 1), intv(c.body, "pageSize", 20))) list.add(j);
            o.add("list", list);
            return o;
        });
        on("v4/organization/native_search_org_user_list", c -> {
            String q = str(c.body, "content");
            List<JsonObject> all = new ArrayList<>();
            for (User u : usersById.values()) if (matches(q, u.nickName, u.email, u.phoneNumber)) all.add(orgMemberJson(u, null));
            JsonArray list = new JsonArray();
            for (JsonObject j : page(all, intv(c.body, "pageNum", 1), intv(c.body, "pageSize", 500))) list.add(j);
            return list;
        });
        on("v4/organization/native_get_dept_user_list", c -> simpleUsers(""));
        on("v4/organization/native_search_dept_user_list", c -> simpleUsers(str(c.body, "content")));
    }

    private static String uidOrMe(Ctx c) {
        String uId = str(c.body, "uId");
        return uId.isEmpty() ? c.me.uId : uId;
    }

    private static void collectDepts(Dept d, boolean withChildren, List<String> out) {
        out.add(d.dptId);
        if (withChildren) for (Dept c : d.children) collectDepts(c, true, out);
    }

    private JsonArray simpleUsers(String q) {
        JsonArray list = new JsonArray();
        for (User u : usersById.values()) {
            if (!matches(q, u.nickName, u.email, u.phoneNumber)) continue;
            JsonObject o = new JsonObject();
            o.addProperty("uId", u.uId);
            o.addProperty("nickName", u.nickName);
            o.addProperty("faceUrl", u.faceUrl);
            list.add(o);
        }
        return list;
    }

    private Object androidConfig(Ctx c) {
        User u = c.me;
        JsonObject info = new JsonObject();
        info.addProperty("uId", u.uId);
        info.addProperty("nickName", u.nickName);
        info.addProperty("faceUrl", u.faceUrl);
        info.addProperty("email", u.email);
        info.addProperty("phoneNumber", u.phoneNumber);
        info.addProperty("privileges", u.privileges);
        info.addProperty("uImId", u.uId);
        JsonObject auth = new JsonObject();
        auth.addProperty("uId", u.uId);
        JsonArray addr = new JsonArray();
        addr.add("127.0.0.1");
        JsonObject rtm = new JsonObject();
        rtm.add("addr", addr.deepCopy());
        rtm.addProperty("port", port);
        JsonObject rtc = new JsonObject();
        rtc.add("addr", addr.deepCopy());
        rtc.addProperty("port", port);
        JsonObject oss = new JsonObject();
        oss.addProperty("bucket", "meeting");
        oss.addProperty("location", "local");
        oss.addProperty("endpoint", url);
        oss.addProperty("accessKeyId", "local");
        oss.addProperty("secretAccessKey", "local");
        oss.addProperty("audioPath", "audio/");
        oss.addProperty("imagePath", "image/");
        oss.addProperty("filePath", "file/");
        oss.addProperty("commonPath", "common/");
        JsonObject ossAccess = new JsonObject();
        ossAccess.add("addr", addr.deepCopy());
        ossAccess.addProperty("protocol", "http");
        ossAccess.addProperty("isSsl", false);
        ossAccess.addProperty("port", port);
        JsonObject gis = new JsonObject();
        gis.addProperty("mapAccessKey", "");
        JsonObject config = new JsonObject();
        config.addProperty("appId", appId);
        config.add("rtmConfig", rtm);
        config.add("rtcConfig", rtc);
        config.add("ossConfig", oss);
        config.add("ossAccessConfig", ossAccess);
        config.add("gisConfig", gis);
        JsonObject o = new JsonObject();
        o.add("info", info);
        o.add("auth", auth);
        o.add("config", config);
        return o;
    }

    private Object create(Ctx c) {
        Meeting m = new Meeting();
        m.confId = newConfId();
        m.confType = intv(c.body, "confType", 1);
        if (m.confType < 1 || m.confType > 3) m.confType = 1;
        m.confName = str(c.body, "confName").trim();
        if (m.confName.isEmpty()) m.confName = c.me.nickName + "的会议室";
        m.confPwd = str(c.body, "confPwd");
        m.confMode = intv(c.body, "confMode", 1) == 2 ? 2 : 1;
        m.createTime = now();
        m.confStartTs = longv(c.body, "confStartTs", m.createTime);
        if (m.confStartTs <= 0) m.confStartTs = m.createTime;
        m.confDuration = intv(c.body, "confDuration", 60);
        m.ownerId = c.me.uId;
        m.ownerName = c.me.nickName;
        m.hostId = c.me.uId;
        m.orgId = orgId;
        m.confStatus = m.confType == 2 ? 1 : 2;
        Member owner = userMember(c.me, HOST);
        owner.vidWinNum = 1;
        m.members.put(owner.uId, owner);
        JsonArray success = new JsonArray(), failed = new JsonArray();
        for (JsonElement e : arr(c.body, "members")) {
            JsonObject o = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            User u = usersById.get(str(o, "uId"));
            if (u == null) {
                failed.add(inviteJson(str(o, "uId"), str(o, "nickName"), "", MEMBER));
            } else if (!m.members.containsKey(u.uId)) {
                Member mem = userMember(u, MEMBER);
                mem.vidWinNum = m.confMode == 1 ? 1 : 0;
                m.members.put(u.uId, mem);
                success.add(inviteJson(u.uId, u.nickName, u.faceUrl, MEMBER));
            }
        }
        meetings.put(m.confId, m);
        if (m.confType == 1) startSession(m);
        JsonObject o = new JsonObject();
        o.add("conf", confJson(m, c.me.uId));
        o.add("success", success);
        o.add("failed", failed);
        return o;
    }

    private boolean needsPassword(Meeting m, String uId) {
        return !m.confPwd.isEmpty() && !m.ownerId.equals(uId) && !m.members.containsKey(uId);
    }

    private Object verify(Ctx c) {
        Meeting m = meetingOf(c);
        if (m.confStatus == 3) throw new Fail(15001, "meeting ended");
        if (needsPassword(m, c.me.uId)) {
            if (m.confMode == 1) throw new Fail(15043, "password needed");
            throw new Fail(15048, "password needed");
        }
        return confJson(m, c.me.uId);
    }

    private Object join(Ctx c) {
        Meeting m = meetingOf(c);
        if (m.confStatus == 3) throw new Fail(15001, "meeting ended");
        if (needsPassword(m, c.me.uId) && !m.confPwd.equals(str(c.body, "confPwd"))) throw new Fail(15038, "wrong password");
        if (m.confStatus == 1) {
            if (!m.ownerId.equals(c.me.uId)) return confJson(m, c.me.uId); // not started: the app says so
            m.confStatus = 2;
        }
        startSession(m);
        Member mem = m.members.get(c.me.uId);
        if (mem == null) {
            mem = userMember(c.me, c.me.uId.equals(m.hostId) ? HOST : MEMBER);
            m.members.put(mem.uId, mem);
        }
        if (!str(c.body, "nickName").isEmpty()) mem.nickName = str(c.body, "nickName");
        if (c.body.has("faceUrl")) mem.faceUrl = str(c.body, "faceUrl");
        mem.type = TYPE_USER;
        boolean host = mem.role == HOST || mem.role == COHOST;
        if (!MEETING.equals(mem.status)) {
            mem.audMuteState = !host && m.confAudMuteState == 1 ? 1 : 0;
            mem.vidMuteState = !host && m.confVidMuteState == 1 ? 1 : 0;
            mem.audForbiddenState = host ? 0 : m.confAudForbiddenState;
            mem.vidForbiddenState = host ? 0 : m.confVidForbiddenState;
            mem.chatMuteState = host ? 0 : m.confChatMuteState;
            mem.vidWinNum = m.confMode == 1 || host ? 1 : 0;
            mem.createTime = System.currentTimeMillis();
        }
        mem.status = MEETING;
        String[] row = m.session.members.get(mem.uId);
        if (row == null) m.session.members.put(mem.uId, new String[]{mem.nickName, String.valueOf(mem.role), String.valueOf(now()), ""});
        else row[3] = "";
        return confJson(m, c.me.uId);
    }

    private Object finish(Ctx c) {
        Meeting m = meetingOf(c);
        if (m.confStatus == 3) throw new Fail(15001, "meeting ended");
        Member me = m.members.get(c.me.uId);
        if (!m.ownerId.equals(c.me.uId) && (me == null || !(me.role == HOST || me.role == COHOST))) {
            throw new Fail(15044, "not allowed for this role");
        }
        toAll(c.out, m, c.me.uId, "DismissRoom", fields("ConfId", m.confId, "FromUId", c.me.uId));
        if (m.confRecStatus == 2) stopRecording(m, c.me.uId);
        endSession(m);
        m.applications.clear();
        for (Member mem : m.members.values()) {
            if (MEETING.equals(mem.status)) mem.status = OUT;
            mem.handUp = 0;
            mem.screenState = 0;
        }
        if (m.confType == 3) {
            // a permanent meeting stays open for the next run
            m.confAudMuteState = m.confAudForbiddenState = m.confVidMuteState = m.confVidForbiddenState = m.confChatMuteState = 0;
            m.hostId = m.ownerId;
            for (Member mem : m.members.values()) if (mem.type == TYPE_USER) mem.role = mem.uId.equals(m.ownerId) ? HOST : mem.role == HOST ? MEMBER : mem.role;
        } else {
            m.confStatus = 3;
            m.confStopTs = now();
        }
        return null;
    }

    private boolean related(Meeting m, String uId) {
        return m.ownerId.equals(uId) || m.members.containsKey(uId);
    }

    private Object joinedList(Ctx c) {
        int type = intv(c.body, "confType", 1);
        List<Meeting> found = new ArrayList<>();
        for (Meeting m : meetings.values()) {
            // the organisation's permanent meetings are listed to all its users
            if (!(related(m, c.me.uId) || type == 3 && m.confType == 3) || m.confStatus == 3) continue;
            boolean ok = type == 3 ? m.confType == 3 : type == 1 ? m.confType == 1 || m.confType == 2 : type == 0 || m.confType == type;
            if (ok) found.add(m);
        }
        found.sort(Comparator.comparingLong((Meeting m) -> m.confStartTs));
        List<JsonObject> confs = new ArrayList<>();
        for (Meeting m : page(found, intv(c.body, "pageNum", 1), intv(c.body, "pageSize", 500))) confs.add(confJson(m, c.me.uId));
        JsonObject o = new JsonObject();
        o.addProperty("total", found.size());
        o.add("list", groupByDate(confs));
        return o;
    }

    private Object historyList(Ctx c) {
        int type = intv(c.body, "confType", 0);
        String q = str(c.body, "content");
        List<Session> found = new ArrayList<>();
        for (Session s : history) {
            Meeting m = s.meeting;
            if (!(m.ownerId.equals(c.me.uId) || s.members.containsKey(c.me.uId))) continue;
            if (type != 0 && m.confType != type) continue;
            if (!matches(q, m.confName, m.confId)) continue;
            found.add(s);
        }
        Collections.reverse(found); // newest first
        List<JsonObject> confs = new ArrayList<>();
        for (Session s : page(found, intv(c.body, "pageNum", 1), intv(c.body, "pageSize", 20))) {
            Meeting m = s.meeting;
            JsonObject o = confJson(m, c.me.uId);
            String[] row = s.members.get(c.me.uId);
            if (row != null) o.addProperty("role", Integer.parseInt(row[1]));
            else if (m.ownerId.equals(c.me.uId)) o.addProperty("role", HOST);
            o.addProperty("confStatus", 3);
            o.addProperty("confSId", s.confSId);
            o.addProperty("confStartTs", s.startTs);
            o.addProperty("confStopTs", s.stopTs);
            o.addProperty("memberCount", s.members.size());
            JsonArray vods = new JsonArray();
            for (Vod v : s.vodList) {
                JsonObject vo = new JsonObject();
                vo.addProperty("fileUrl", v.fileUrl);
                vo.addProperty("status", v.status);
                vods.add(vo);
            }
            o.add("vodList", vods);
            confs.add(o);
        }
        JsonObject o = new JsonObject();
        o.addProperty("total", found.size());
        o.add("list", groupByDate(confs));
        return o;
    }

    private Object export(Ctx c) {
        String id = str(c.body, "confSId");
        Session s = null;
        for (Session h : history) if (h.confSId.equals(id)) s = h;
        if (s == null && meetings.get(id) != null) s = meetings.get(id).session;
        if (s == null) throw new Fail(15000, "meeting does not exist");
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        List<List<String>> rows = new ArrayList<>();
        rows.add(List.of("昵称", "用户ID", "角色", "入会时间", "离会时间"));
        List<String[]> all = new ArrayList<>();
        for (Map.Entry<String, String[]> e : s.members.entrySet()) all.add(new String[]{e.getKey(), e.getValue()[0], e.getValue()[1], e.getValue()[2], e.getValue()[3]});
        for (String[] r : page(all, intv(c.body, "pageNum", 1), intv(c.body, "pageSize", 300))) {
            int role = Integer.parseInt(r[2]);
            String roleName = role == HOST ? "主持人" : role == COHOST ? "联席主持人" : role == MEMBER ? "与会者" : "游客";
            rows.add(List.of(r[1], r[0], roleName,
                r[3].isEmpty() ? "" : f.format(new Date(Long.parseLong(r[3]) * 1000)),
                r[4].isEmpty() ? "" : f.format(new Date(Long.parseLong(r[4]) * 1000))));
        }
        Reply r = new Reply();
        r.bytes = Xlsx.sheet(rows);
        r.contentType = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
        r.fileName = "members-" + s.meeting.confId + ".xlsx";
        return r;
    }

    private Object muteAll(Ctx c, boolean audio) {
        Meeting m = liveMeeting(c);
        Member me = hostOf(c, m, false);
        int mute = intv(c.body, audio ? "confAudMuteState" : "confVidMuteState", 0);
        int forbidden = mute == 1 ? intv(c.body, audio ? "audForbiddenState" : "vidForbiddenState", 1) : 0;
        if (audio) {
            m.confAudMuteState = mute;
            m.confAudForbiddenState = forbidden;
        } else {
            m.confVidMuteState = mute;
            m.confVidForbiddenState = forbidden;
        }
        for (Member mem : m.members.values()) {
            if (mem.role == HOST || mem.role == COHOST) continue;
            if (audio) {
                if (mute == 1) mem.audMuteState = 1;
                mem.audForbiddenState = forbidden;
            } else {
                if (mute == 1) mem.vidMuteState = 1;
                mem.vidForbiddenState = forbidden;
            }
        }
        if (forbidden == 0) {
            String ev = audio ? "ApplyUnMuteAudio" : "ApplyUnMuteVideo";
            m.applications.removeIf(a -> a.event.equals(ev));
        }
        toAll(c.out, m, c.me.uId, audio ? "MuteAllAudio" : "MuteAllVideo",
            fields("FromUId", c.me.uId, "Mute", mute, audio ? "AudForbidden" : "VidForbidden", forbidden, "FromRole", me.role, "ConfId", m.confId));
        return null;
    }

    private Object muteMember(Ctx c, boolean audio) {
        Meeting m = liveMeeting(c);
        hostOf(c, m, false);
        Member t = target(m, str(c.body, "uId"));
        int mute = intv(c.body, audio ? "audMuteState" : "vidMuteState", 1);
        int forbidden = mute == 1 ? intv(c.body, "forbiddenState", 1) : 0;
        if (audio) {
            if (mute == 1) t.audMuteState = 1;
            t.audForbiddenState = forbidden;
        } else {
            if (mute == 1) t.vidMuteState = 1;
            t.vidForbiddenState = forbidden;
        }
        signal(c.out, c.me.uId, t.uId, audio ? "MuteAudio" : "MuteVideo", fields("Mute", mute, "FromUId", c.me.uId, "ConfId", m.confId));
        return null;
    }

    private Object apply(Ctx c, String event) {
        Meeting m = liveMeeting(c);
        Member me = target(m, c.me.uId);
        for (Application a : m.applications) if (a.uId.equals(me.uId) && a.event.equals(event)) throw new Fail(15014, "already applied");
        m.applications.add(new Application(me.uId, event));
        toHosts(c.out, m, me.uId, event, fields("UId", me.uId, "NickName", me.nickName, "FaceUrl", me.faceUrl, "ConfId", m.confId));
        return null;
    }

    private Object revoke(Ctx c, String event, String signal) {
        Meeting m = liveMeeting(c);
        String uId = c.me.uId;
        boolean removed = m.applications.removeIf(a -> a.uId.equals(uId) && a.event.equals(event));
        if (removed) toHosts(c.out, m, uId, signal, fields("UId", uId, "ConfId", m.confId));
        return null;
    }

    private Object answer(Ctx c, String event, boolean agree) {
        Meeting m = liveMeeting(c);
        hostOf(c, m, false);
        List<String> uIds = new ArrayList<>();
        for (JsonElement e : arr(c.body, "uIds")) uIds.add(e.getAsString());
        if (uIds.isEmpty() && boolv(c.body, "isAll")) {
            for (Application a : m.applications) if (a.event.equals(event)) uIds.add(a.uId);
        }
        boolean audio = event.equals("ApplyUnMuteAudio");
        for (Iterator<Application> it = m.applications.iterator(); it.hasNext(); ) {
            Application a = it.next();
            if (!a.event.equals(event) || !uIds.contains(a.uId)) continue;
            it.remove();
            Member t = m.members.get(a.uId);
            if (t != null && agree) {
                if (audio) t.audForbiddenState = 0;
                else t.vidForbiddenState = 0;
            }
            signal(c.out, c.me.uId, a.uId, event + "Result", fields("Result", agree ? "agree" : "refused", "FromUId", c.me.uId, "ConfId", m.confId));
        }
        toHosts(c.out, m, c.me.uId, "ApplyUnMuteListChange", fields("FromUId", c.me.uId, "ConfId", m.confId));
        return null;
    }

    private void announce(Ctx c, Meeting m, Member mem) {
        toAll(c.out, m, c.me.uId, "InviteUser",
            fields("UId", mem.uId, "NickName", mem.nickName, "FaceUrl", mem.faceUrl, "Type", mem.type, "ConfId", m.confId, "FromUId", c.me.uId));
    }

    private Object inviteUsers(Ctx c) {
        Meeting m = liveMeeting(c);
        JsonArray success = new JsonArray(), failed = new JsonArray();
        for (JsonElement e : arr(c.body, "members")) {
            JsonObject o = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            User u = usersById.get(str(o, "uId"));
            Member old = u == null ? null : m.members.get(u.uId);
            if (u == null || (old != null && MEETING.equals(old.status))) {
                failed.add(inviteJson(str(o, "uId"), u == null ? str(o, "uId") : u.nickName, u == null ? "" : u.faceUrl, MEMBER));
                continue;
            }
            Member mem = old != null ? old : userMember(u, MEMBER);
            mem.status = WAIT;
            if (old == null) {
                mem.vidWinNum = m.confMode == 1 ? 1 : 0;
                m.members.put(u.uId, mem);
            }
            success.add(inviteJson(u.uId, mem.nickName, mem.faceUrl, mem.role));
            announce(c, m, mem);
        }
        JsonObject o = new JsonObject();
        o.add("success", success);
        o.add("failed", failed);
        return o;
    }

    private Object inviteDevices(Ctx c, List<Device> pool, int type) {
        Meeting m = liveMeeting(c);
        JsonArray success = new JsonArray(), failed = new JsonArray();
        for (JsonElement e : arr(c.body, "devices")) {
            JsonObject o = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            String id = str(o, "uniqueId");
            Device d = null;
            for (Device x : pool) if (x.id.equals(id)) d = x;
            boolean online = d != null && (type == TYPE_MONITOR ? d.status != 0 : d.status == 0);
            Member old = m.members.get(id);
            if (!online || (old != null && MEETING.equals(old.status))) {
                failed.add(inviteJson(id, d == null ? id : d.name, "", MEMBER));
                continue;
            }
            Member mem = old != null ? old : new Member();
            mem.uId = id;
            mem.nickName = d.name;
            mem.faceUrl = "";
            mem.type = type;
            mem.role = MEMBER;
            mem.status = WAIT;
            mem.vidWinNum = m.confMode == 1 ? 1 : 0;
            if (type == TYPE_MCU) {
                mem.callId = str(c.body, "callId");
                mem.callPwd = str(c.body, "callPwd");
            }
            m.members.put(id, mem);
            success.add(inviteJson(id, mem.nickName, "", MEMBER));
            announce(c, m, mem);
        }
        JsonObject o = new JsonObject();
        o.add("success", success);
        o.add("failed", failed);
        return o;
    }

    private Object inviteVoip(Ctx c) {
        Meeting m = liveMeeting(c);
        JsonArray success = new JsonArray(), failed = new JsonArray();
        for (JsonElement e : arr(c.body, "members")) {
            JsonObject o = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            String phone = str(o, "phoneNumber").replace(" ", "");
            String name = str(o, "nickName").isEmpty() ? phone : str(o, "nickName");
            String id = "voip" + phone.replaceAll("[^0-9]", "");
            Member old = m.members.get(id);
            if (!phone.matches("\\+?[0-9][0-9-]{2,19}") || (old != null && MEETING.equals(old.status))) {
                failed.add(inviteJson(phone, name, "", MEMBER));
                continue;
            }
            Member mem = old != null ? old : new Member();
            mem.uId = id;
            mem.nickName = name;
            mem.faceUrl = "";
            mem.phoneNumber = phone;
            mem.type = TYPE_VOIP;
            mem.role = MEMBER;
            mem.status = WAIT;
            mem.vidWinNum = m.confMode == 1 ? 1 : 0;
            m.members.put(id, mem);
            success.add(inviteJson(id, name, "", MEMBER));
            announce(c, m, mem);
        }
        JsonObject o = new JsonObject();
        o.add("success", success);
        o.add("failed", failed);
        return o;
    }

    private Object deviceList(Ctx c, List<Device> pool, String idKey) {
        String q = str(c.body, "content");
        List<JsonObject> all = new ArrayList<>();
        for (Device d : pool) {
            if (!matches(q, d.name, d.id)) continue;
            JsonObject o = new JsonObject();
            o.addProperty(idKey, d.id);
            o.addProperty("name", d.name);
            o.addProperty("status", d.status);
            all.add(o);
        }
        JsonObject o = new JsonObject();
        o.addProperty("total", all.size());
        JsonArray list = new JsonArray();
        for (JsonObject j : page(all, intv(c.body, "pageNum", 1), intv(c.body, "pageSize", 400))) list.add(j);
        o.add("list", list);
        return o;
    }
}
