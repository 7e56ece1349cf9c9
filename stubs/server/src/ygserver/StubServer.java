/*
 * Stand-in for the app's backend, which cannot be had here. It answers every request the app makes
 * (http/ApiService and the addresses in config.UrlConfig), computed from the seed data in
 * stubs/server/data.json and from the request. Its state is kept in memory: a restart reloads the seed.
 * HTTPS on 127.0.0.1:18443 for the API (/api/) and the mall paths (/mall/, /mallfile/), with the
 * certificate in stubs/server/server.p12 signed by the CA in src/main/res/raw/ca; plain HTTP on
 * 127.0.0.1:18080 for images, uploads, the update download, the H5 pages and the cashier guide (/zp_list.html).
 * There is no SMS gateway: the codes it would send are printed to the console.
 */
package ygserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StubServer {

    public static final int HTTPS_PORT = 18443;
    public static final int HTTP_PORT = 18080;
    static final String SERVER_URL = "http://localhost:" + HTTP_PORT;
    /** The same value as the app's config.SignatureKeys.signKey. */
    static final String SIGN_KEY = "YGAPP-SIGN-KEY-PLACEHOLDER";
    static final char[] KEYSTORE_PASSWORD = "ygserver".toCharArray();
    static final String DIR = "stubs/server/";
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** Months of per-day figures made before today. */
    static final int HISTORY_MONTHS = 6;
    /** Full months the ability analysis averages over. */
    static final int ABILITY_MONTHS = 3;

    private static StubServer running;

    /** Starts the server on its two ports (once; a second call while it runs does nothing). */
    public static synchronized void start() throws Exception {
        if (running == null) {
            StubServer server = new StubServer();
            server.open();
            running = server;
        }
    }

    /** Stops the server; the next start() reloads the seed. */
    public static synchronized void stop() {
        if (running != null) {
            running.close();
            running = null;
        }
    }

    /** The last SMS code sent to this mobile, or null. */
    public static synchronized String lastSmsCode(String mobile) {
        if (running == null) {
            return null;
        }
        synchronized (running) {
            return running.lastSms.get(mobile);
        }
    }

    /**
     * Makes the running server answer app/checkVersion with this version and flag ("Y" forces the
     * update) until it stops; the seed answers version 2, flag "N".
     */
    public static synchronized void answerVersion(String version, String flag) {
        synchronized (running) {
            running.seed.app.version = version;
            running.seed.app.flag = flag;
        }
    }

    /** Makes the running server refuse its next n uploads (400, as for a request without a file) until it stops. */
    public static synchronized void refuseUploads(int n) {
        synchronized (running) {
            running.uploadsToRefuse = n;
        }
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("[ygserver] API https://localhost:" + HTTPS_PORT + "/api/ , files and pages " + SERVER_URL + "/");
    }

    // ---- seed data, as in data.json ----

    static class Seed {
        App app;
        List<Org> orgs;
        List<Shop> shops;
        List<Job> jobs;
        List<Service> services;
        Map<String, Work> work;
        Map<String, List<String>> staffTables;
        Map<String, List<Rule>> commission;
        List<Tag> tags;
        List<MenuItem> menus;
        List<Banner> banners;
        List<Employee> employees;
        List<Notice> notices;
        List<Proposal> proposals;
        List<Product> products;
    }

    static class App {
        String version;
        String flag;
        String content;
    }

    static class Org {
        String type;
        String regorgcode;
        String regorgname;
        List<Dept> deptorgs;
    }

    static class Dept {
        String deptorgcode;
        String deptorgName;
        List<Office> offiorgs;
    }

    static class Office {
        String offiorgcode;
        String offiorgName;
    }

    static class Shop {
        String shopid;
        String shopcode;
        String shopname;
        String line;
        String office;
        String clevel;
        transient String dept;
        transient String region;
    }

    static class Job {
        long psid;
        String pscode;
        String name;
        String line;
        String ability;
        String bigflag;
    }

    static class Service {
        String code;
        String name;
        String line;
        int price;
        int points;
    }

    static class Work {
        Map<String, Integer> services;
        int product;
    }

    static class Rule {
        String colname;
        String reportname;
        String metric;
        double rate;
    }

    static class Tag {
        String tablename;
        String code;
        String name;
        String ishow;
        String attach;
        int ordernum;
    }

    static class MenuItem {
        String code;
        String name;
        String line;
        String url;
        String logo;
        String sufixtype;
        int sort;
    }

    static class Banner {
        int imgid;
        String image;
        String name;
        String memo;
    }

    static class Employee {
        int eeid;
        String ucode;
        String name;
        String sex;
        String mobile;
        String pwd;
        String shop;
        String job;
        String clevel;
        int hiredMonthsAgo;
        String scope;
        String lines;
        String headurl;
        List<Career> careers;
        Extra extra;
        transient String token;
    }

    static class Career {
        String rqsj;
        String orgname;
        String psname;
        String clevelname;
    }

    static class Extra {
        String nickname;
        String tcdesc;
        Integer workyear;
        String tag;
        String photopath;
        String photopathid;
    }

    static class Notice {
        String notid;
        String type;
        String title;
        String content;
        int daysAgo;
        String time;
        String memo;
        transient String rqsj;
    }

    static class Proposal {
        String posid;
        String type;
        int eeid;
        String tetil;
        String content;
        String mobile;
        int daysAgo;
        String time;
        String status;
        boolean hidden;
        List<String> imgs;
        List<Reply> details;
        transient String rqsj;
    }

    static class Reply {
        int eeid;
        String content;
        int daysAgo;
        String time;
        List<String> imgs;
        transient String poslid;
        transient String rqsj;
    }

    static class Product {
        String code;
        String name;
        int price;
        String line;
    }

    static class Sms {
        String btid;
        String code;
        long expires;
    }

    /** A refusal with its result code and readable message. */
    static class Fail extends RuntimeException {
        final String code;

        Fail(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** Sums of per-day figures: one slot per service (count), then product sales, designated customers, new customers. */
    static class Agg {
        final long[] sum;
        final Set<Integer> staff = new HashSet<>();
        final Set<YearMonth> months = new HashSet<>();

        Agg(int width) {
            sum = new long[width];
        }
    }

    /** One ranked shop or employee. */
    static class Row {
        Shop shop;
        Employee employee;
        Agg agg;
        final Map<String, Double> values = new HashMap<>();
        final Map<String, Integer> ranks = new HashMap<>();
    }

    private final Gson gson = new Gson();
    private final Seed seed;
    private final Map<String, Shop> shops = new LinkedHashMap<>();
    private final Map<String, Job> jobs = new LinkedHashMap<>();
    private final Map<Integer, Employee> employees = new LinkedHashMap<>();
    private final Map<String, Integer> serviceIndex = new HashMap<>();
    private final Map<Integer, TreeMap<Long, int[]>> facts = new HashMap<>();
    private final Map<String, Sms> sms = new HashMap<>();
    private final Map<String, String> lastSms = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Random random = new Random();
    private final byte[] apk;
    private final int product;
    private final int designated;
    private final int newCustomers;
    private int nextPosid;
    private int nextPoslid;
    private int uploadsToRefuse;
    private HttpsServer https;
    private HttpServer http;
    private ExecutorService pool;

    private StubServer() throws IOException {
        try (InputStream in = new FileInputStream(DIR + "data.json")) {
            seed = gson.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Seed.class);
        }
        Map<String, String> officeDept = new HashMap<>();
        Map<String, String> deptRegion = new HashMap<>();
        for (Org org : seed.orgs) {
            for (Dept dept : org.deptorgs) {
                deptRegion.put(dept.deptorgcode, org.regorgcode);
                for (Office office : dept.offiorgs) {
                    officeDept.put(office.offiorgcode, dept.deptorgcode);
                }
            }
        }
        for (Shop shop : seed.shops) {
            shop.dept = officeDept.get(shop.office);
            shop.region = deptRegion.get(shop.dept);
            shops.put(shop.shopcode, shop);
        }
        for (Job job : seed.jobs) {
            jobs.put(job.pscode, job);
        }
        for (int i = 0; i < seed.services.size(); i++) {
            serviceIndex.put(seed.services.get(i).code, i);
        }
        product = seed.services.size();
        designated = product + 1;
        newCustomers = product + 2;

        LocalDate today = LocalDate.now();
        LocalDate first = today.minusMonths(HISTORY_MONTHS).withDayOfMonth(1);
        for (Employee e : seed.employees) {
            employees.put(e.eeid, e);
            TreeMap<Long, int[]> days = new TreeMap<>();
            Work work = seed.work.get(e.job);
            LocalDate hired = today.minusMonths(e.hiredMonthsAgo);
            for (LocalDate d = hired.isAfter(first) ? hired : first; !d.isAfter(today); d = d.plusDays(1)) {
                // the same employee and day always give the same figures
                Random r = new Random(e.eeid * 100003L + d.toEpochDay());
                if (r.nextInt(7) == 0) {
                    continue;
                }
                int[] f = new int[product + 3];
                int served = 0;
                for (Map.Entry<String, Integer> s : work.services.entrySet()) {
                    int n = r.nextInt(s.getValue() + 1);
                    f[serviceIndex.get(s.getKey())] = n;
                    served += n;
                }
                f[product] = r.nextInt(work.product / 10 + 1) * 10;
                f[designated] = r.nextInt(served / 2 + 1);
                f[newCustomers] = r.nextInt(3);
                days.put(d.toEpochDay(), f);
            }
            facts.put(e.eeid, days);
        }

        for (Notice n : seed.notices) {
            n.rqsj = today.minusDays(n.daysAgo) + " " + n.time;
        }
        seed.notices.sort(Comparator.comparing((Notice n) -> n.rqsj).reversed());
        for (Proposal p : seed.proposals) {
            p.rqsj = today.minusDays(p.daysAgo) + " " + p.time;
            nextPosid = Math.max(nextPosid, Integer.parseInt(p.posid));
            for (Reply reply : p.details) {
                reply.rqsj = today.minusDays(reply.daysAgo) + " " + reply.time;
                reply.poslid = String.valueOf(++nextPoslid);
            }
        }
        nextPosid++;
        nextPoslid++;

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("assets/version.txt"));
            zip.write(("ygapp " + seed.app.version + "\n").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        apk = bytes.toByteArray();
    }

    private void open() throws Exception {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(DIR + "server.p12")) {
            keyStore.load(in, KEYSTORE_PASSWORD);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, KEYSTORE_PASSWORD);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keys.getKeyManagers(), null, null);

        InetAddress loopback = InetAddress.getByName("127.0.0.1");
        pool = Executors.newCachedThreadPool();
        https = HttpsServer.create(new InetSocketAddress(loopback, HTTPS_PORT), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls));
        https.createContext("/", this::handleHttps);
        https.setExecutor(pool);
        http = HttpServer.create(new InetSocketAddress(loopback, HTTP_PORT), 0);
        http.createContext("/", this::handleHttp);
        http.setExecutor(pool);
        https.start();
        http.start();
    }

    private void close() {
        https.stop(0);
        http.stop(0);
        pool.shutdownNow();
    }

    // ---- transport ----

    private void handleHttps(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            Map<String, String> p = params(exchange, readAll(exchange.getRequestBody()));
            JsonElement answer = path.equals("/mallfile/controller/uploadBase64") ? uploadBase64(p) : api(path, p);
            if (answer == null) {
                send(exchange, 404, "text/plain;charset=UTF-8", ("no such path: " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            log(exchange, answer.isJsonObject() && answer.getAsJsonObject().has("retcode") ? answer.getAsJsonObject().get("retcode").getAsString() : "200");
            send(exchange, 200, "application/json;charset=UTF-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain;charset=UTF-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private void handleHttp(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            byte[] body = readAll(exchange.getRequestBody());
            if (path.equals("/imageUpLoad/UploadImg")) {
                JsonObject answer = upload(exchange.getRequestHeaders().getFirst("Content-Type"), body);
                log(exchange, answer == null ? "400" : "200");
                if (answer == null) {
                    send(exchange, 400, "text/plain;charset=UTF-8", "no file part".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(exchange, 200, "application/json;charset=UTF-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
                }
            } else if (path.equals("/download/ygapp.apk")) {
                send(exchange, 200, "application/vnd.android.package-archive", apk);
            } else if (path.startsWith("/mf/") || path.startsWith("/h5/") || path.equals("/zp_list.html")) {
                page(exchange, path, params(exchange, body));
            } else {
                byte[] file = file(path.substring(1));
                if (file == null) {
                    send(exchange, 404, "text/plain;charset=UTF-8", ("no such file: " + path).getBytes(StandardCharsets.UTF_8));
                } else {
                    send(exchange, 200, contentType(path), file);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain;charset=UTF-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void log(HttpExchange exchange, String result) {
        System.out.println("[ygserver] " + exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath() + " -> " + result);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (InputStream body = in) {
            return body.readAllBytes();
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> params(HttpExchange exchange, byte[] body) throws UnsupportedEncodingException {
        Map<String, String> p = new HashMap<>();
        decodeForm(exchange.getRequestURI().getRawQuery(), p);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type == null || type.startsWith("application/x-www-form-urlencoded")) {
            decodeForm(new String(body, StandardCharsets.UTF_8), p);
        }
        return p;
    }

    private static void decodeForm(String form, Map<String, String> p) throws UnsupportedEncodingException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int i = pair.indexOf('=');
            String key = i < 0 ? pair : pair.substring(0, i);
            String value = i < 0 ? "" : pair.substring(i + 1);
            p.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    // ---- JSON helpers ----

    /** An object from key, value pairs; null values are left out. */
    private JsonObject json(Object... pairs) {
        JsonObject object = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            if (pairs[i + 1] != null) {
                object.add((String) pairs[i], pairs[i + 1] instanceof JsonElement ? (JsonElement) pairs[i + 1] : gson.toJsonTree(pairs[i + 1]));
            }
        }
        return object;
    }

    private JsonObject result(String code, String message, Object data) {
        return json("retcode", code, "retmsg", message, "data", data);
    }

    private JsonObject ok(Object data) {
        return result("00", "成功", data);
    }

    private static String url(String path) {
        return path == null || path.isEmpty() || path.startsWith("http") ? path : SERVER_URL + "/" + path;
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    /** Whether any of the values contains the search text (empty text matches everything). */
    private static boolean matches(String text, String... values) {
        if (empty(text)) {
            return true;
        }
        for (String value : values) {
            if (value != null && value.contains(text)) {
                return true;
            }
        }
        return false;
    }

    private static int intParam(Map<String, String> p, String name, int otherwise) {
        try {
            return Integer.parseInt(p.get(name));
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    // ---- data helpers ----

    private Shop shop(Employee e) {
        return shops.get(e.shop);
    }

    private Job job(Employee e) {
        return jobs.get(e.job);
    }

    private Employee employee(String eeid) {
        try {
            return employees.get(Integer.valueOf(eeid));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private Employee byMobile(String mobile) {
        for (Employee e : seed.employees) {
            if (e.mobile.equals(mobile)) {
                return e;
            }
        }
        return null;
    }

    private Employee byUcode(String ucode) {
        for (Employee e : seed.employees) {
            if (e.ucode.equalsIgnoreCase(ucode)) {
                return e;
            }
        }
        return null;
    }

    /** "all", "mf" or "mr": the business lines the employee may analyse. */
    private String lines(Employee e) {
        return e.lines != null ? e.lines : shop(e).line.toLowerCase(Locale.ROOT);
    }

    private boolean lineAllowed(Employee e, String line) {
        return empty(line) || lines(e).equals("all") || lines(e).equalsIgnoreCase(line);
    }

    /** "all" or the org code (region, dept or office) whose shops the employee may see. */
    private String scope(Employee e) {
        return e.scope != null ? e.scope : shop(e).office;
    }

    private static boolean under(Shop shop, String orgcode) {
        return empty(orgcode) || orgcode.equals("all") || orgcode.equals(shop.office) || orgcode.equals(shop.dept)
                || orgcode.equals(shop.region) || orgcode.equals(shop.shopcode);
    }

    private boolean sees(Employee viewer, Shop shop) {
        return lineAllowed(viewer, shop.line) && under(shop, scope(viewer));
    }

    private List<MenuItem> menus(Employee e) {
        List<MenuItem> list = new ArrayList<>();
        for (MenuItem m : seed.menus) {
            if (lineAllowed(e, m.line)) {
                list.add(m);
            }
        }
        return list;
    }

    private List<Tag> tags(String table) {
        List<Tag> list = new ArrayList<>();
        for (Tag t : seed.tags) {
            if (t.tablename.equals(table)) {
                list.add(t);
            }
        }
        return list;
    }

    /** The tags named in "codes" (JSON array items without the brackets); all tags when it is empty. */
    private List<Tag> pick(List<Tag> tags, String codes) {
        if (empty(codes)) {
            return tags;
        }
        Set<String> wanted = new HashSet<>();
        for (JsonElement item : new JsonParser().parse("[" + codes + "]").getAsJsonArray()) {
            wanted.add(item.isJsonObject() ? item.getAsJsonObject().get("code").getAsString() : item.getAsString());
        }
        List<Tag> list = new ArrayList<>();
        for (Tag t : tags) {
            if (wanted.contains(t.code)) {
                list.add(t);
            }
        }
        return list;
    }

    private static String orderby(Map<String, String> p, List<Tag> tags) {
        String code = p.get("orderby");
        return empty(code) && !tags.isEmpty() ? tags.get(0).code : code;
    }

    // ---- figures ----

    private Agg agg() {
        return new Agg(product + 3);
    }

    private void collect(Agg agg, Employee e, LocalDate from, LocalDate to) {
        for (Map.Entry<Long, int[]> day : facts.get(e.eeid).subMap(from.toEpochDay(), true, to.toEpochDay(), true).entrySet()) {
            int[] f = day.getValue();
            for (int i = 0; i < f.length; i++) {
                agg.sum[i] += f[i];
            }
            agg.staff.add(e.eeid);
            agg.months.add(YearMonth.from(LocalDate.ofEpochDay(day.getKey())));
        }
    }

    /** The first and last day asked: datetype "Day" with datetime yyyy-MM-dd, or "Month" with yyyy-MM. */
    private static LocalDate[] period(Map<String, String> p) {
        String time = p.get("datetime");
        try {
            if ("Day".equals(p.get("datetype"))) {
                LocalDate day = LocalDate.parse(time);
                return new LocalDate[]{day, day};
            }
            YearMonth month = YearMonth.parse(time);
            return new LocalDate[]{month.atDay(1), month.atEndOfMonth()};
        } catch (DateTimeParseException | NullPointerException e) {
            throw new Fail("03", "日期格式错误：" + time);
        }
    }

    private double metric(String code, Agg a) {
        double served = 0;
        double services = 0;
        double points = 0;
        for (int i = 0; i < product; i++) {
            Service s = seed.services.get(i);
            served += a.sum[i];
            services += a.sum[i] * s.price;
            points += a.sum[i] * s.points;
        }
        double total = services + a.sum[product];
        switch (code) {
            case "ZYJ":
                return total;
            case "FWYJ":
                return services;
            case "CPYJ":
                return a.sum[product];
            case "KS":
                return served;
            case "KDJ":
                return served == 0 ? 0 : total / served;
            case "ZDK":
                return a.sum[designated];
            case "ZDL":
                return served == 0 ? 0 : a.sum[designated] * 100.0 / served;
            case "XKS":
                return a.sum[newCustomers];
            case "JIFEN":
                return points;
            case "RJYJ":
                return a.staff.isEmpty() ? 0 : total / a.staff.size();
            default:
                // <service>YJ: that service's takings, <service>SL: its count
                Integer i = code.length() > 2 ? serviceIndex.get(code.substring(0, code.length() - 2)) : null;
                if (i == null) {
                    return 0;
                }
                return code.endsWith("SL") ? a.sum[i] : a.sum[i] * seed.services.get(i).price;
        }
    }

    /** Whether a metric adds up over time (so a monthly average divides it by the months). */
    private static boolean additive(String code) {
        return !code.equals("KDJ") && !code.equals("ZDL") && !code.equals("RJYJ");
    }

    private static String format(String code, double value) {
        if (code.equals("ZDL")) {
            return String.format(Locale.ROOT, "%.1f%%", value);
        }
        return value == Math.rint(value) ? String.valueOf((long) value) : money(value);
    }

    private static String money(double value) {
        return String.format(Locale.ROOT, "%.2f", value);
    }

    /** Computes every tag's value for each row and its rank in the population (1 = highest). */
    private void rank(List<Row> population, List<Tag> tags, boolean monthlyAverage) {
        for (Row row : population) {
            for (Tag t : tags) {
                double value = metric(t.code, row.agg);
                if (monthlyAverage && additive(t.code) && !row.agg.months.isEmpty()) {
                    value /= row.agg.months.size();
                }
                row.values.put(t.code, value);
            }
        }
        for (Tag t : tags) {
            List<Row> sorted = new ArrayList<>(population);
            sorted.sort(by(t.code));
            for (int i = 0; i < sorted.size(); i++) {
                sorted.get(i).ranks.put(t.code, i + 1);
            }
        }
    }

    private static Comparator<Row> by(String code) {
        return (a, b) -> Double.compare(b.values.getOrDefault(code, 0.0), a.values.getOrDefault(code, 0.0));
    }

    /** ItemBeans: the value, and as value2/value1 the rank among the population. */
    private JsonArray items(Row row, List<Tag> tags, int population) {
        JsonArray items = new JsonArray();
        for (Tag t : tags) {
            items.add(json("name", t.name, "value", format(t.code, row.values.get(t.code)), "type", "2",
                    "value1", String.valueOf(population), "value2", String.valueOf(row.ranks.get(t.code))));
        }
        return items;
    }

    private JsonObject page(List<JsonObject> rows, Map<String, String> p, String resultStr) {
        int lines = Math.max(1, intParam(p, "lines", 10));
        int page = Math.max(1, intParam(p, "page", 1));
        int allPage = Math.max(1, (rows.size() + lines - 1) / lines);
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * lines; i < Math.min(rows.size(), page * lines); i++) {
            list.add(rows.get(i));
        }
        return json("allPage", allPage, "currPage", page, "firstPage", 1, "lastPage", allPage, "limit", lines,
                "nextPage", Math.min(page + 1, allPage), "prePage", Math.max(page - 1, 1), "recordCount", rows.size(),
                "resultStr", resultStr, "resultList", list);
    }

    // ---- API (HTTPS) ----

    private synchronized JsonObject api(String path, Map<String, String> p) {
        try {
            if (path.startsWith("/mall/bsemployeeinfo/")) {
                return mall(path.substring("/mall/bsemployeeinfo/".length()), p);
            }
            if (!path.startsWith("/api/")) {
                return null;
            }
            String name = path.substring("/api/".length());
            switch (name) {
                case "app/login":
                    return login(p);
                case "app/checkVersion":
                    return ok(json("version", seed.app.version, "flowsize", String.format(Locale.ROOT, "%.1fKB", apk.length / 1024.0),
                            "content", seed.app.content, "flag", seed.app.flag, "url", SERVER_URL + "/download/ygapp.apk", "key", md5(apk)));
                case "app/sentSMSCode":
                    return sendSms(p);
                case "app/checksmscode":
                    checkSms(p);
                    return result("00", "验证成功", null);
                case "app/setUserPw":
                case "app/forgetUserPw":
                    return setPassword(p);
                default:
                    break;
            }
            Employee e = session(p);
            if (e == null) {
                return result("100", "登录已失效，请重新登录", null);
            }
            if (name.startsWith("app/")) {
                return app(e, name.substring(4), p);
            }
            if (name.startsWith("pro/")) {
                return pro(e, name.substring(4), p);
            }
            if (name.startsWith("report/")) {
                return ok(report(e, name.substring(7), p));
            }
            return null;
        } catch (Fail f) {
            return result(f.code, f.getMessage(), null);
        }
    }

    private Employee session(Map<String, String> p) {
        Employee e = employee(p.get("ulid"));
        return e != null && e.token != null && e.token.equals(p.get("token")) ? e : null;
    }

    private JsonObject user(Employee e) {
        Shop s = shop(e);
        Job j = job(e);
        return json("ulid", String.valueOf(e.eeid), "token", e.token, "name", e.name, "ucode", e.ucode, "mobile", e.mobile,
                "orgcode", s.shopcode, "orgid", s.shopid, "orgname", s.shopname, "psid", String.valueOf(j.psid),
                "pscode", j.pscode, "psname", j.name, "pslevelname", e.clevel + j.name, "clevel", e.clevel, "headurl", e.headurl);
    }

    /** app/login: by mobile or employee code and password; or, with ulid and token, the session check. */
    private JsonObject login(Map<String, String> p) {
        if (p.get("mobile") == null) {
            Employee e = session(p);
            return e == null ? result("100", "登录已失效，请重新登录", null) : ok(user(e));
        }
        String account = p.get("mobile");
        Employee e = byMobile(account);
        if (e == null) {
            e = byUcode(account);
        }
        if (e != null && e.pwd == null) {
            return result("02", "该账号尚未注册，请先注册", null);
        }
        if (e == null || !e.pwd.equals(p.get("pwd"))) {
            return result("01", "用户名或密码错误", null);
        }
        e.token = UUID.randomUUID().toString().replace("-", "");
        return ok(user(e));
    }

    private JsonObject app(Employee e, String name, Map<String, String> p) {
        switch (name) {
            case "initTablecols": {
                Set<String> menuCodes = new HashSet<>();
                for (MenuItem m : menus(e)) {
                    menuCodes.add(m.code);
                }
                JsonArray list = new JsonArray();
                for (Tag t : seed.tags) {
                    if (!menuCodes.contains(t.tablename)) {
                        continue;
                    }
                    // the ability tags come in job groups; only the groups of the user's lines
                    if (t.tablename.equals("MONTH_HR_ANALYSIS") && !lineAllowed(e, abilityLine(t.attach))) {
                        continue;
                    }
                    list.add(json("tablename", t.tablename, "name", t.name, "code", t.code, "ishow", t.ishow, "attach", t.attach, "ordernum", t.ordernum));
                }
                return ok(list);
            }
            case "initHrposition": {
                JsonArray list = new JsonArray();
                for (Job j : seed.jobs) {
                    if (lineAllowed(e, j.line)) {
                        list.add(json("name", j.name, "pscode", j.pscode, "psid", j.psid));
                    }
                }
                return ok(list);
            }
            case "initEmporganizationMfMr":
                return ok(lines(e));
            case "initEmporganization":
                return ok(orgTree(e));
            case "initMenu": {
                JsonArray list = new JsonArray();
                for (MenuItem m : menus(e)) {
                    list.add(json("code", m.code, "name", m.name, "url", url(m.url), "logo", m.logo, "sufixtype", m.sufixtype, "sort", m.sort));
                }
                return ok(list);
            }
            case "changePw":
                if (!e.pwd.equals(p.get("oldPwd"))) {
                    return result("01", "原密码错误", null);
                }
                if (empty(p.get("newPwd"))) {
                    return result("02", "新密码不能为空", null);
                }
                e.pwd = p.get("newPwd");
                return result("00", "密码修改成功", null);
            case "uploadHeadImg":
                e.headurl = p.get("headUrl");
                return result("00", "头像已更新", null);
            case "getAppimg": {
                JsonArray list = new JsonArray();
                for (Banner b : seed.banners) {
                    list.add(json("imgid", b.imgid, "image", b.image, "name", b.name, "memo", url(b.memo)));
                }
                return ok(list);
            }
            default:
                return null;
        }
    }

    private String abilityLine(String group) {
        for (Job j : seed.jobs) {
            if (group.equals(j.ability)) {
                return j.line;
            }
        }
        return "";
    }

    /** The regions, depts and offices the user may filter by (no ids: the app makes its own). */
    private JsonArray orgTree(Employee e) {
        String scope = scope(e);
        JsonArray regions = new JsonArray();
        for (Org org : seed.orgs) {
            if (!lineAllowed(e, org.type)) {
                continue;
            }
            JsonArray depts = new JsonArray();
            for (Dept dept : org.deptorgs) {
                JsonArray offices = new JsonArray();
                for (Office office : dept.offiorgs) {
                    if (scope.equals("all") || scope.equals(org.regorgcode) || scope.equals(dept.deptorgcode) || scope.equals(office.offiorgcode)) {
                        offices.add(json("offiorgcode", office.offiorgcode, "offiorgName", office.offiorgName));
                    }
                }
                if (offices.size() > 0) {
                    depts.add(json("deptorgcode", dept.deptorgcode, "deptorgName", dept.deptorgName, "offiorgs", offices));
                }
            }
            if (depts.size() > 0) {
                regions.add(json("type", org.type, "regorgcode", org.regorgcode, "regorgname", org.regorgname, "deptorgs", depts));
            }
        }
        return regions;
    }

    // ---- SMS codes, registration and password reset ----

    /** btid "900": register an employee who has no password yet (mobile and eecode must match); "901": reset. */
    private JsonObject sendSms(Map<String, String> p) {
        String btid = p.get("btid");
        String mobile = p.get("mobile");
        Employee e = byMobile(mobile);
        if ("900".equals(btid)) {
            if (e == null || !e.ucode.equalsIgnoreCase(p.get("eecode"))) {
                return result("01", "手机号与工号不匹配", null);
            }
            if (e.pwd != null) {
                return result("02", "该员工已注册，请直接登录", null);
            }
        } else if (e == null || e.pwd == null) {
            return result("01", "该手机号未注册", null);
        }
        Sms code = new Sms();
        code.btid = btid;
        code.code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        code.expires = System.currentTimeMillis() + 5 * 60 * 1000;
        sms.put(mobile, code);
        lastSms.put(mobile, code.code);
        System.out.println("[ygserver SMS] to " + mobile + ": 您的验证码是" + code.code + "，5分钟内有效。");
        return result("00", "验证码已发送", null);
    }

    /** Checks the code (not used up: setUserPw and forgetUserPw send it again) and returns its employee. */
    private Employee checkSms(Map<String, String> p) {
        String mobile = p.get("mobile");
        Sms code = sms.get(mobile);
        if (code == null || !code.btid.equals(p.get("btid")) || !code.code.equals(p.get("smsCode"))
                || code.expires < System.currentTimeMillis()) {
            throw new Fail("03", "验证码错误或已过期");
        }
        Employee e = byMobile(mobile);
        if ("900".equals(code.btid) && p.containsKey("eecode") && !e.ucode.equalsIgnoreCase(p.get("eecode"))) {
            throw new Fail("01", "手机号与工号不匹配");
        }
        return e;
    }

    private JsonObject setPassword(Map<String, String> p) {
        Employee e = checkSms(p);
        if (empty(p.get("pwd"))) {
            return result("02", "密码不能为空", null);
        }
        boolean register = "900".equals(p.get("btid"));
        if (register && e.pwd != null) {
            return result("02", "该员工已注册，请直接登录", null);
        }
        e.pwd = p.get("pwd");
        sms.remove(p.get("mobile"));
        return result("00", register ? "注册成功" : "密码重置成功", null);
    }

    // ---- notices, complaints, anonymous reports ----

    private JsonObject pro(Employee e, String name, Map<String, String> p) {
        switch (name) {
            case "getEmpnoticeList": {
                List<JsonObject> list = notices();
                return ok(list.subList(0, Math.min(5, list.size())));
            }
            case "getEmpnoticesCutPage":
                return ok(page(notices(), p, null));
            case "getEmpnotice":
                for (JsonObject n : notices()) {
                    if (n.get("notid").getAsString().equals(p.get("notid"))) {
                        return ok(n);
                    }
                }
                return result("06", "公告不存在", null);
            case "getProsalist":
            case "getAnonyslist": {
                String type = name.equals("getProsalist") ? "1" : "2";
                List<JsonObject> list = new ArrayList<>();
                for (Proposal pr : seed.proposals) {
                    if (pr.type.equals(type) && pr.eeid == e.eeid && !pr.hidden) {
                        list.add(proposal(pr));
                    }
                }
                list.sort(Comparator.comparing((JsonObject j) -> j.get("rqsj").getAsString()).reversed());
                return ok(list);
            }
            case "setProsal":
            case "setAnonys": {
                Proposal pr = new Proposal();
                pr.posid = String.valueOf(nextPosid++);
                pr.type = name.equals("setProsal") ? "1" : "2";
                pr.eeid = e.eeid;
                pr.tetil = p.get("tetil");
                pr.content = p.get("content");
                pr.mobile = p.get("mobile");
                pr.status = "N";
                pr.rqsj = now();
                pr.imgs = images(p.get("imgages"));
                pr.details = new ArrayList<>();
                seed.proposals.add(pr);
                return result("00", "提交成功", null);
            }
            case "getAnonys":
                return ok(proposal(report(e, p.get("posid"), false)));
            case "hfAnony": {
                Proposal pr = report(e, p.get("posid"), false);
                Reply reply = new Reply();
                reply.eeid = e.eeid;
                reply.content = p.get("content");
                reply.imgs = images(p.get("imgages"));
                reply.rqsj = now();
                reply.poslid = String.valueOf(nextPoslid++);
                pr.details.add(reply);
                return result("00", "回复成功", null);
            }
            case "ycAnony":
                report(e, p.get("posid"), true).hidden = true;
                return result("00", "已隐藏", null);
            default:
                return null;
        }
    }

    private List<JsonObject> notices() {
        List<JsonObject> list = new ArrayList<>();
        for (Notice n : seed.notices) {
            list.add(json("notid", n.notid, "type", n.type, "title", n.title, "content", n.content, "rqsj", n.rqsj, "memo", url(n.memo)));
        }
        return list;
    }

    private List<String> images(String json) {
        return empty(json) ? new ArrayList<>() : new ArrayList<>(Arrays.asList(gson.fromJson(json, String[].class)));
    }

    /** An anonymous report that the user owns, or (unless only the owner may) one from a shop the user sees. */
    private Proposal report(Employee e, String posid, boolean ownerOnly) {
        for (Proposal pr : seed.proposals) {
            if (pr.type.equals("2") && pr.posid.equals(posid)
                    && (pr.eeid == e.eeid || !ownerOnly && sees(e, shop(employees.get(pr.eeid))))) {
                return pr;
            }
        }
        throw new Fail("07", "举报不存在");
    }

    /** A complaint or report with its images and thread; an anonymous report does not name its writer. */
    private JsonObject proposal(Proposal pr) {
        Employee owner = employees.get(pr.eeid);
        Shop s = shop(owner);
        boolean anonymous = pr.type.equals("2");
        JsonArray details = new JsonArray();
        for (Reply reply : pr.details) {
            boolean byOwner = reply.eeid == pr.eeid;
            boolean hide = anonymous && byOwner;
            details.add(json("posid", pr.posid, "poslid", reply.poslid, "eeid", hide ? null : String.valueOf(reply.eeid),
                    "eename", hide ? null : employees.get(reply.eeid).name, "memo", byOwner ? "1" : "2",
                    "rqsj", reply.rqsj, "content", reply.content, "imgages", imgs(reply.imgs, pr.posid, reply.poslid)));
        }
        return json("type", pr.type, "memo", "1", "posid", pr.posid, "orgcode", s.shopcode, "orgname", s.shopname,
                "eeid", anonymous ? null : String.valueOf(pr.eeid), "eename", anonymous ? null : owner.name, "mobile", anonymous ? null : pr.mobile,
                "tetil", pr.tetil, "content", pr.content, "rqsj", pr.rqsj, "status", pr.status,
                "imgs", imgs(pr.imgs, pr.posid, null), "details", details);
    }

    private JsonArray imgs(List<String> paths, String posid, String poslid) {
        JsonArray list = new JsonArray();
        for (int i = 0; i < paths.size(); i++) {
            list.add(json("imgid", String.valueOf(i + 1), "image", paths.get(i), "posid", posid, "poslid", poslid));
        }
        return list;
    }

    // ---- reports ----

    private JsonElement report(Employee e, String name, Map<String, String> p) {
        switch (name) {
            case "mfmdyj_phb":
            case "mrmdyj_phb":
                return shopRanking(e, name.toUpperCase(Locale.ROOT), p);
            case "tc_month_yj_hj":
                return commission(e, p);
            case "tc_month_yj_detail":
                return commissionDetails(e, p);
            case "month_hr_analysis":
                return ability(e, p);
            case "month_hr_analysis_detail":
                return person(e, p);
            default:
                break;
        }
        // the staff tables: <table>_phb ranking, <table>_mx one person's figures, <table>_fw his services
        int cut = Math.max(0, name.lastIndexOf('_'));
        String table = name.substring(0, cut).toUpperCase(Locale.ROOT) + "_PHB";
        if (seed.staffTables.containsKey(table)) {
            switch (name.substring(cut)) {
                case "_phb":
                    return staffRanking(e, table, p);
                case "_mx":
                    return overall(e, table, p);
                case "_fw":
                    return services(e, name, p);
                default:
                    break;
            }
        }
        throw new Fail("04", "未知的报表：" + name);
    }

    private List<Row> shopRows(Employee viewer, String line, LocalDate from, LocalDate to) {
        List<Row> rows = new ArrayList<>();
        for (Shop s : seed.shops) {
            if (s.line.equals(line) && sees(viewer, s)) {
                Row row = new Row();
                row.shop = s;
                row.agg = agg();
                for (Employee x : seed.employees) {
                    if (x.shop.equals(s.shopcode)) {
                        collect(row.agg, x, from, to);
                    }
                }
                rows.add(row);
            }
        }
        return rows;
    }

    private String manager(Shop s) {
        for (Employee x : seed.employees) {
            if (x.shop.equals(s.shopcode) && x.job.equals("DZ")) {
                return x.name;
            }
        }
        return "";
    }

    /** report/mfmdyj_phb and mrmdyj_phb: the shop ranking (bstype "all") or one shop (bstype "one"). */
    private JsonObject shopRanking(Employee e, String table, Map<String, String> p) {
        List<Tag> tags = tags(table);
        LocalDate[] period = period(p);
        List<Row> population = shopRows(e, table.startsWith("MF") ? "MF" : "MR", period[0], period[1]);
        rank(population, tags, false);
        List<Row> rows = new ArrayList<>();
        List<Tag> shown = tags;
        if ("one".equals(p.get("bstype"))) {
            for (Row row : population) {
                if (row.shop.shopcode.equals(p.get("shopcode"))) {
                    rows.add(row);
                }
            }
        } else {
            for (Row row : population) {
                if (under(row.shop, p.get("orgcode")) && matches(p.get("shopcode"), row.shop.shopcode, row.shop.shopname)) {
                    rows.add(row);
                }
            }
            rows.sort(by(orderby(p, tags)));
            shown = pick(tags, p.get("codes"));
        }
        List<JsonObject> list = new ArrayList<>();
        for (Row row : rows) {
            Shop s = row.shop;
            list.add(json("shopid", s.shopid, "shopcode", s.shopcode, "shopname", s.shopname, "name", manager(s), "clevel", s.clevel,
                    "data", items(row, shown, population.size())));
        }
        return page(list, p, null);
    }

    /** The employees of a staff ranking table the viewer sees (and the viewer, when asked about himself). */
    private List<Row> staffRows(Employee viewer, List<String> pscodes, LocalDate from, LocalDate to, Employee self) {
        List<Row> rows = new ArrayList<>();
        for (Employee x : seed.employees) {
            if (x == self || pscodes.contains(x.job) && sees(viewer, shop(x))) {
                Row row = new Row();
                row.employee = x;
                row.agg = agg();
                collect(row.agg, x, from, to);
                rows.add(row);
            }
        }
        return rows;
    }

    private JsonObject person(Row row, List<Tag> tags, int population) {
        Employee x = row.employee;
        Shop s = shop(x);
        Job j = job(x);
        return json("eeid", String.valueOf(x.eeid), "eecode", x.ucode, "eename", x.name, "image", x.headurl,
                "shopid", s.shopid, "shopcode", s.shopcode, "shopname", s.shopname, "psname", j.name, "pscode", j.pscode,
                "clevel", x.clevel, "clevelname", x.clevel, "data", items(row, tags, population));
    }

    /** report/sjsyj_phb, zlyj_phb, mrygyj_phb: the staff ranking. */
    private JsonObject staffRanking(Employee e, String table, Map<String, String> p) {
        List<Tag> tags = tags(table);
        LocalDate[] period = period(p);
        List<Row> population = staffRows(e, seed.staffTables.get(table), period[0], period[1], null);
        rank(population, tags, false);
        List<Row> rows = new ArrayList<>();
        for (Row row : population) {
            Employee x = row.employee;
            Shop s = shop(x);
            if (under(s, p.get("orgcode")) && matches(p.get("shopcode"), s.shopcode, s.shopname)
                    && (empty(p.get("pscode")) || p.get("pscode").equals(x.job)) && matches(p.get("eename"), x.name, x.ucode)) {
                rows.add(row);
            }
        }
        rows.sort(by(orderby(p, tags)));
        List<Tag> shown = pick(tags, p.get("codes"));
        List<JsonObject> list = new ArrayList<>();
        for (Row row : rows) {
            list.add(person(row, shown, population.size()));
        }
        return page(list, p, null);
    }

    /** report/sjsyj_mx, zlyj_mx, mrygyj_mx (ZongheYJ): one employee's figures, ranked in that table. */
    private JsonObject overall(Employee e, String table, Map<String, String> p) {
        Employee target = employee(p.get("eeid"));
        List<Tag> tags = tags(table);
        LocalDate[] period = period(p);
        List<JsonObject> list = new ArrayList<>();
        if (target != null && (empty(p.get("shopid")) || p.get("shopid").equals(shop(target).shopid))) {
            List<Row> population = staffRows(e, seed.staffTables.get(table), period[0], period[1], target == e ? e : null);
            rank(population, tags, false);
            for (Row row : population) {
                if (row.employee == target) {
                    list.add(person(row, tags, population.size()));
                }
            }
        }
        return page(list, p, null);
    }

    /** report/sjsyj_fw, zlyj_fw, mrygyj_fw (fwyj): one employee's services: count, and points (hair) or takings (beauty). */
    private JsonArray services(Employee e, String name, Map<String, String> p) {
        Employee target = employee(p.get("eeid"));
        JsonArray list = new JsonArray();
        if (target == null || target != e && !sees(e, shop(target))) {
            return list;
        }
        Shop s = shop(target);
        if (!empty(p.get("shopid")) && !p.get("shopid").equals(s.shopid)) {
            return list;
        }
        LocalDate[] period = period(p);
        Agg a = agg();
        collect(a, target, period[0], period[1]);
        for (int i = 0; i < product; i++) {
            Service service = seed.services.get(i);
            if (a.sum[i] > 0) {
                long value = a.sum[i] * (name.startsWith("mrygyj") ? service.price : service.points);
                list.add(json("servname", service.name, "servsl", String.valueOf(a.sum[i]), "servyj", String.valueOf(value), "shopcode", s.shopcode));
            }
        }
        return list;
    }

    /** One employee's commission for a month: the lines of his job's rules and their total in "hjje". */
    private JsonObject commissionBean(Employee x, Agg a, YearMonth month) {
        Shop s = shop(x);
        Job j = job(x);
        JsonArray lines = new JsonArray();
        double total = 0;
        for (Rule rule : seed.commission.get(x.job)) {
            double base = metric(rule.metric, a);
            double amount = Math.round(base * rule.rate * 100) / 100.0;
            total += amount;
            String rate = rule.rate < 1 ? format("", rule.rate * 100) + "%" : format("", rule.rate) + "元";
            lines.add(json("colname", rule.colname, "reportname", rule.reportname, "itemname", rule.reportname,
                    "yj", format(rule.metric, base), "ryj", format(rule.metric, base), "je", money(amount), "jes", money(amount),
                    "rje", money(amount), "lvalue", String.valueOf(rule.rate), "rlvalue", rate));
        }
        return json("years", String.valueOf(month.getYear()), "month", String.valueOf(month.getMonthValue()),
                "orgid", s.shopid, "orgcode", s.shopcode, "orgname", s.shopname, "psid", String.valueOf(j.psid), "pscode", j.pscode,
                "psname", j.name, "eeid", String.valueOf(x.eeid), "eecode", x.ucode, "eename", x.name, "clevel", x.clevel,
                "clevelname", x.clevel, "image", x.headurl, "bstype", s.line.equals("MF") ? "1" : "2", "bigflag", j.bigflag,
                "hjje", money(total), "hjjes", money(total), "detail", lines, "details", lines);
    }

    private static YearMonth month(Map<String, String> p) {
        try {
            return YearMonth.parse(p.get("datetime"));
        } catch (DateTimeParseException | NullPointerException e) {
            throw new Fail("03", "日期格式错误：" + p.get("datetime"));
        }
    }

    /** report/tc_month_yj_hj: the month's commissions of one line (bstype "1" hair, "2" beauty), highest first. */
    private JsonObject commission(Employee e, Map<String, String> p) {
        YearMonth month = month(p);
        String line = "2".equals(p.get("bstype")) ? "MR" : "MF";
        List<JsonObject> list = new ArrayList<>();
        for (Employee x : seed.employees) {
            Shop s = shop(x);
            if (!s.line.equals(line) || !sees(e, s) || !under(s, p.get("orgcode")) || !matches(p.get("shopcode"), s.shopcode, s.shopname)
                    || !empty(p.get("bigflag")) && !p.get("bigflag").equals(job(x).bigflag)) {
                continue;
            }
            Agg a = agg();
            collect(a, x, month.atDay(1), month.atEndOfMonth());
            if (!a.staff.isEmpty()) {
                list.add(commissionBean(x, a, month));
            }
        }
        list.sort(Comparator.comparing((JsonObject c) -> c.get("hjje").getAsDouble()).reversed());
        return page(list, p, null);
    }

    /** report/tc_month_yj_detail: one employee's commission breakdown for the month. */
    private JsonArray commissionDetails(Employee e, Map<String, String> p) {
        YearMonth month = month(p);
        Employee target = employee(p.get("eeid"));
        JsonArray list = new JsonArray();
        if (target == null || target != e && !sees(e, shop(target))
                || !empty(p.get("shopid")) && !p.get("shopid").equals(shop(target).shopid)
                || !empty(p.get("pscode")) && !p.get("pscode").equals(target.job)) {
            return list;
        }
        Agg a = agg();
        collect(a, target, month.atDay(1), month.atEndOfMonth());
        if (!a.staff.isEmpty()) {
            JsonObject bean = commissionBean(target, a, month);
            bean.remove("detail");
            bean.addProperty("hjjes", bean.get("hjje").getAsDouble());
            list.add(bean);
        }
        return list;
    }

    /** The full months the ability analysis covers: the last ABILITY_MONTHS before this one. */
    private static YearMonth[] abilityWindow() {
        YearMonth last = YearMonth.now().minusMonths(1);
        return new YearMonth[]{last.minusMonths(ABILITY_MONTHS - 1), last};
    }

    /** report/month_hr_analysis: monthly averages over the window for one job group, ranked. */
    private JsonObject ability(Employee e, Map<String, String> p) {
        String group = empty(p.get("bigflag")) ? ("2".equals(p.get("ctype")) ? "3" : "1") : p.get("bigflag");
        List<Tag> tags = new ArrayList<>();
        for (Tag t : tags("MONTH_HR_ANALYSIS")) {
            if (t.attach.equals(group)) {
                tags.add(t);
            }
        }
        List<String> pscodes = new ArrayList<>();
        for (Job j : seed.jobs) {
            if (group.equals(j.ability)) {
                pscodes.add(j.pscode);
            }
        }
        YearMonth[] window = abilityWindow();
        List<Row> population = staffRows(e, pscodes, window[0].atDay(1), window[1].atEndOfMonth(), null);
        population.removeIf(row -> row.agg.months.isEmpty());
        rank(population, tags, true);
        List<Row> rows = new ArrayList<>();
        for (Row row : population) {
            Shop s = shop(row.employee);
            if (matches(p.get("shopcode"), s.shopcode, s.shopname) && matches(p.get("eename"), row.employee.name, row.employee.ucode)) {
                rows.add(row);
            }
        }
        rows.sort(by(orderby(p, tags)));
        List<JsonObject> list = new ArrayList<>();
        for (Row row : rows) {
            JsonObject bean = person(row, tags, population.size());
            bean.addProperty("monthnum", String.valueOf(row.agg.months.size()));
            bean.addProperty("monthall", String.valueOf(ABILITY_MONTHS));
            list.add(bean);
        }
        return page(list, p, window[0] + "至" + window[1]);
    }

    /** report/month_hr_analysis_detail: one employee's profile and career, the current post last. */
    private JsonObject person(Employee e, Map<String, String> p) {
        Employee x = employee(p.get("eeid"));
        if (x == null || x != e && !sees(e, shop(x))) {
            throw new Fail("05", "员工不存在或无权查看");
        }
        Shop s = shop(x);
        Job j = job(x);
        YearMonth[] window = abilityWindow();
        Agg a = agg();
        collect(a, x, window[0].atDay(1), window[1].atEndOfMonth());
        JsonArray careers = new JsonArray();
        for (Career c : x.careers) {
            careers.add(json("rqsj", c.rqsj, "orgname", c.orgname, "psname", c.psname, "clevelname", c.clevelname));
        }
        careers.add(json("rqsj", YearMonth.now().minusMonths(x.hiredMonthsAgo) + "至今", "orgname", s.shopname, "psname", j.name, "clevelname", x.clevel));
        return json("eeid", String.valueOf(x.eeid), "eecode", x.ucode, "eename", x.name, "sex", x.sex, "image", x.headurl,
                "clevel", x.clevel, "clevelname", x.clevel, "pscode", j.pscode, "psname", j.name,
                "shopid", s.shopid, "shopcode", s.shopcode, "shopname", s.shopname, "monthnum", String.valueOf(a.months.size()),
                "syearmonth", window[0].toString(), "eyearmonth", window[1].toString(), "yearmonth", window[1].toString(), "detail", careers);
    }

    // ---- mall (HTTPS, by eeid) ----

    private JsonObject mall(String name, Map<String, String> p) {
        Employee e = employee(p.get("eeid"));
        if (e == null) {
            return result("01", "员工不存在", null);
        }
        switch (name) {
            case "getUserExtraInfo":
                return ok(json("nickname", e.extra.nickname, "tcdesc", e.extra.tcdesc, "workyear", e.extra.workyear,
                        "photopath", e.extra.photopath, "photopathid", e.extra.photopathid, "shopname", shop(e).shopname,
                        "mobile", e.mobile, "tag", e.extra.tag));
            case "updateNickname":
                e.extra.nickname = p.get("nickname");
                return result("00", "修改成功", null);
            case "updateTcdesc":
                e.extra.tcdesc = p.get("tcdesc");
                return result("00", "修改成功", null);
            case "updateWorkYear":
                e.extra.workyear = Integer.valueOf(p.get("workYear"));
                return result("00", "修改成功", null);
            case "updateHeadImg":
                e.extra.photopath = p.get("headPath");
                return result("00", "修改成功", null);
            default:
                return null;
        }
    }

    /** mallfile/controller/uploadBase64: "data:image/<ext>;base64,<data>" stored; answers the bare list of its URL. */
    private synchronized JsonElement uploadBase64(Map<String, String> p) {
        String data = p.get("base64");
        Matcher m = Pattern.compile("^data:image/(\\w+);base64,").matcher(data == null ? "" : data);
        if (!m.find()) {
            return result("01", "图片数据格式错误", null);
        }
        String path = "upload/head/" + UUID.randomUUID().toString().replace("-", "") + "." + m.group(1);
        files.put(path, Base64.getMimeDecoder().decode(data.substring(m.end())));
        JsonArray urls = new JsonArray();
        urls.add(SERVER_URL + "/" + path);
        return urls;
    }

    // ---- files and pages (HTTP) ----

    /** /imageUpLoad/UploadImg: the multipart part "file" stored; answers its relative path in "backfilepath". */
    private synchronized JsonObject upload(String contentType, byte[] body) {
        if (uploadsToRefuse > 0) {
            uploadsToRefuse--;
            return null;
        }
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(contentType == null ? "" : contentType);
        if (!boundary.find()) {
            return null;
        }
        byte[] delimiter = ("--" + boundary.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length + 2;
            int next = indexOf(body, delimiter, start);
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (next < 0 || headersEnd < 0 || headersEnd > next) {
                break;
            }
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            Matcher file = Pattern.compile("name=\"file\"; filename=\"([^\"]*)\"").matcher(headers);
            if (file.find()) {
                String filename = file.group(1);
                int dot = filename.lastIndexOf('.');
                String ext = dot < 0 ? "jpg" : filename.substring(dot + 1).toLowerCase(Locale.ROOT);
                String path = "upload/" + YearMonth.now().toString().replace("-", "") + "/" + UUID.randomUUID().toString().replace("-", "") + "." + ext;
                files.put(path, Arrays.copyOfRange(body, headersEnd + 4, next - 2));
                return json("backfilepath", path);
            }
            at = next;
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            int k = 0;
            while (k < pattern.length && data[i + k] == pattern[k]) {
                k++;
            }
            if (k == pattern.length) {
                return i;
            }
        }
        return -1;
    }

    /** An uploaded file, or a seed image under img/ (a plain PNG made on first use). */
    private synchronized byte[] file(String path) throws IOException {
        byte[] file = files.get(path);
        if (file == null && path.startsWith("img/") && path.endsWith(".png")) {
            boolean banner = path.startsWith("img/banner/");
            BufferedImage image = new BufferedImage(banner ? 640 : 120, banner ? 240 : 120, BufferedImage.TYPE_INT_RGB);
            int rgb = new Color(0x404040 | (path.hashCode() & 0xBFBFBF)).getRGB();
            for (int y = 0; y < image.getHeight(); y++) {
                for (int x = 0; x < image.getWidth(); x++) {
                    image.setRGB(x, y, rgb);
                }
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            file = png.toByteArray();
            files.put(path, file);
        }
        return file;
    }

    private static String contentType(String path) {
        String p = path.toLowerCase(Locale.ROOT);
        if (p.endsWith(".png")) {
            return "image/png";
        }
        if (p.endsWith(".jpg") || p.endsWith(".jpeg")) {
            return "image/jpeg";
        }
        if (p.endsWith(".gif")) {
            return "image/gif";
        }
        return "application/octet-stream";
    }

    private static String md5(String text) {
        return md5(text.getBytes(StandardCharsets.UTF_8));
    }

    /** Upper-case hex MD5, as the app's util.SignUtils.digest. */
    private static String md5(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                hex.append(String.format("%02X", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String esc(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static byte[] html(String title, String body) {
        return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + esc(title) + "</title></head><body><h3>" + esc(title) + "</h3>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8);
    }

    /** The signed sale-guide and stock-check pages, the pages of menus, notices and banners, and the cashier guide. */
    private synchronized void page(HttpExchange exchange, String path, Map<String, String> p) throws IOException {
        String[] parts = path.split("/");
        String id = parts.length > 3 ? parts[3] : "";
        byte[] page = null;
        int status = 200;
        if (path.equals("/mf/saleguide/getView") || path.equals("/mf/stockcheck/getView")) {
            Employee e = byUcode(p.get("user"));
            Shop s = shops.get(p.get("shopcode"));
            String sign = md5("user=" + p.get("user") + "&shopcode=" + p.get("shopcode") + "&timestamp=" + p.get("timestamp") + "&" + SIGN_KEY);
            if (e == null || s == null || !sign.equals(p.get("sign"))) {
                status = 403;
                page = html("签名校验失败", "<p>签名校验失败，请从App重新进入。</p>");
            } else if (path.startsWith("/mf/saleguide/")) {
                page = saleGuide(e, s);
            } else {
                page = stockCheck(s);
            }
        } else if (path.startsWith("/h5/menu/")) {
            for (MenuItem m : seed.menus) {
                if (m.code.equals(id)) {
                    page = html(m.name, "<p>" + esc(m.name) + "</p>");
                }
            }
        } else if (path.startsWith("/h5/notice/")) {
            for (Notice n : seed.notices) {
                if (n.notid.equals(id)) {
                    page = html(n.title, "<p>" + esc(n.rqsj) + "</p><p>" + esc(n.content) + "</p>");
                }
            }
        } else if (path.equals("/zp_list.html")) {
            StringBuilder rows = new StringBuilder();
            for (Service service : seed.services) {
                rows.append("<tr><td>").append(esc(service.name)).append("</td><td>").append(service.price).append("</td><td>")
                        .append(service.points).append("</td></tr>");
            }
            page = html("收银指南", "<table><tr><th>项目</th><th>单价</th><th>积分</th></tr>" + rows + "</table>");
        } else if (path.startsWith("/h5/banner/")) {
            for (Banner b : seed.banners) {
                if (String.valueOf(b.imgid).equals(id)) {
                    page = html("活动", "<img src=\"/" + esc(b.image) + "\" width=\"100%\">");
                }
            }
        }
        if (page == null) {
            status = 404;
            page = html("页面不存在", "<p>" + esc(path) + "</p>");
        }
        log(exchange, String.valueOf(status));
        send(exchange, status, "text/html;charset=UTF-8", page);
    }

    /** Today's takings of the shop by service; the toolbar icon calls getshouyinlist() to show the cashier list. */
    private byte[] saleGuide(Employee e, Shop s) {
        LocalDate today = LocalDate.now();
        Agg a = agg();
        StringBuilder staff = new StringBuilder();
        for (Employee x : seed.employees) {
            if (x.shop.equals(s.shopcode)) {
                Agg one = agg();
                collect(one, x, today, today);
                collect(a, x, today, today);
                staff.append("<tr><td>").append(esc(x.name)).append("</td><td>").append(format("ZYJ", metric("ZYJ", one))).append("</td></tr>");
            }
        }
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < product; i++) {
            Service service = seed.services.get(i);
            if (service.line.equals(s.line)) {
                rows.append("<tr><td>").append(esc(service.name)).append("</td><td>").append(service.price).append("</td><td>")
                        .append(a.sum[i]).append("</td></tr>");
            }
        }
        return html("收银指引", "<p>" + esc(s.shopname) + " · " + esc(e.name) + " · " + today + "</p>"
                + "<table><tr><th>项目</th><th>单价</th><th>今日单数</th></tr>" + rows + "</table>"
                + "<p>今日总业绩：" + format("ZYJ", metric("ZYJ", a)) + "</p>"
                + "<table id=\"shouyin\" style=\"display:none\"><tr><th>员工</th><th>今日业绩</th></tr>" + staff + "</table>"
                + "<script>function getshouyinlist(){var t=document.getElementById('shouyin');"
                + "t.style.display=t.style.display=='none'?'table':'none';}</script>");
    }

    /** The shop's stock of its line's products (a fixed count per shop and product). */
    private byte[] stockCheck(Shop s) {
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < seed.products.size(); i++) {
            Product item = seed.products.get(i);
            if (item.line.equals(s.line)) {
                int stock = new Random(Long.parseLong(s.shopid) * 1000 + i).nextInt(60);
                rows.append("<tr><td>").append(esc(item.code)).append("</td><td>").append(esc(item.name)).append("</td><td>")
                        .append(item.price).append("</td><td>").append(stock).append("</td></tr>");
            }
        }
        return html("库存盘点", "<p>" + esc(s.shopname) + "</p><table><tr><th>编码</th><th>商品</th><th>单价</th><th>库存</th></tr>" + rows + "</table>");
    }
}
