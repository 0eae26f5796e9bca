// Stands in for the learning platform's servers (LMS pages and APIs, sign-in page, course uploads) on this machine.
package stub;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.security.Key;
import java.security.KeyStore;
import java.security.Principal;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLEngine;
import javax.net.ssl.X509ExtendedKeyManager;

/**
 * An HTTPS server on port 443 of a loopback address, reached by name through the hosts file it
 * writes (stub.dir, default target/stub) and trusted through the CA certificate it makes there.
 * Its state lives in one map of JDK types kept in the system properties, so test classes loaded by
 * different class loaders (Robolectric's sandbox and plain JUnit) share one server and one state.
 * Tests give it data through the static methods; it answers the requests the app sends.
 */
public final class StubServer {

    private static final String PASSWORD = "changeit";
    private static final String SESSION_COOKIE = "_base_session";
    private static final List<String> DEFAULT_NAMES =
            List.of("localhost", "googleretailtraining.exceedlms.com", "sampletenant.lms.example");

    @SuppressWarnings("unchecked")
    private static final Map<String, Object> S = (Map<String, Object>)
            System.getProperties().computeIfAbsent("stub.state", k -> new ConcurrentHashMap<String, Object>());

    private StubServer() {
    }

    // ---- fixture API ----

    /** Starts the server once per JVM; later calls do nothing. */
    public static void start() {
        synchronized (S) {
            if (S.containsKey("server")) return;
            try {
                Files.createDirectories(dir());
                HttpsServer server = null;
                for (int i = 1; server == null; i++) {
                    // 127.0.0.1 unless another run on this machine holds its port 443
                    InetAddress address = InetAddress.getByAddress(new byte[]{127, 0, 0, (byte) i});
                    try {
                        server = HttpsServer.create(new InetSocketAddress(address, 443), 0);
                        S.put("address", address.getHostAddress());
                    } catch (BindException e) {
                        if (i == 20) throw e;
                    }
                }
                server.createContext("/", StubServer::handle);
                server.setExecutor(Executors.newCachedThreadPool(r -> {
                    Thread thread = new Thread(r, "stub-server");
                    thread.setDaemon(true);
                    return thread;
                }));
                S.put("server", server);
                publish();
                secure(server);
                server.start();
            } catch (Exception e) {
                S.remove("server");
                throw new IllegalStateException("stub server did not start", e);
            }
        }
    }

    /** Forgets all data given and all sessions; names, certificate and server stay. */
    public static void reset() {
        for (String table : List.of("orgs", "users", "sessions", "filters", "activities", "courses", "enrollments", "switchable")) {
            table(table).clear();
        }
        list("registrations").clear();
    }

    /** An organisation served at domain (a host name such as acme.lms.example). */
    public static void org(String domain, String name, Map<String, String> theme, String... authenticationMethods) {
        Map<String, Object> org = new ConcurrentHashMap<>();
        org.put("account_name", name);
        org.put("authentication_methods", List.of(authenticationMethods));
        if (theme != null) org.put("theme", new LinkedHashMap<>(theme));
        table("orgs").put(domain, org);
        synchronized (S) {
            if (names().add(domain) && S.containsKey("server")) publish();
        }
    }

    /** A user of the organisation at domain; the same login in several organisations is one user. Returns the user id. */
    public static String user(String domain, String login, String password) {
        Map<String, Object> user = cast(table("users").computeIfAbsent(login, k -> {
            Map<String, Object> u = new ConcurrentHashMap<>();
            u.put("id", String.valueOf(1000 + seq()));
            u.put("domains", Collections.synchronizedSet(new HashSet<String>()));
            u.put("whoami", "{}");
            return u;
        }));
        user.put("password", password);
        set(user, "domains").add(domain);
        return (String) user.get("id");
    }

    /** Merges the fields of a JSON object (screens, more tab screens, features, ...) into the user's who_am_i. */
    public static void whoAmI(String login, String json) {
        Map<String, Object> user = userOf(login);
        JsonObject whoAmI = JsonParser.parseString((String) user.get("whoami")).getAsJsonObject();
        for (Map.Entry<String, JsonElement> field : JsonParser.parseString(json).getAsJsonObject().entrySet()) {
            whoAmI.add(field.getKey(), field.getValue());
        }
        user.put("whoami", whoAmI.toString());
    }

    /** Signs the user in to the organisation at domain, as the sign-in page does; returns the session token. */
    public static String session(String domain, String login) {
        userOf(login);
        return newSession(domain, login);
    }

    /** The content type filters of the organisation at domain: a JSON array of all and applied filters. */
    public static void contentFilters(String domain, String json) {
        table("filters").put(domain, json);
    }

    /** The detail JSON of an activity. */
    public static void activity(String id, String json) {
        table("activities").put(id, json);
    }

    /**
     * A course package (files by path, relative to the package root) uploaded as targetId with the
     * course id evolveId, and the user's enrollment in it. Returns the enrollment id.
     */
    public static String course(String login, String targetId, String evolveId, String title, Map<String, String> files) {
        Map<String, Object> course = new ConcurrentHashMap<>();
        course.put("evolveId", evolveId);
        course.put("files", new LinkedHashMap<>(files));
        table("courses").put(targetId, course);
        table("activities").putIfAbsent(evolveId, json(Map.of("id", evolveId, "name", title)));

        Map<String, Object> enrollment = new ConcurrentHashMap<>();
        String id = String.valueOf(5000 + seq());
        enrollment.put("login", login);
        enrollment.put("target", targetId);
        enrollment.put("state", json(Map.of("_user", userOf(login).get("id"), "_updatedAt", now())));
        table("enrollments").put(id, enrollment);
        return id;
    }

    /** Replaces the stored state of an enrollment. */
    public static void state(String enrollmentId, String json) {
        enrollmentOf(enrollmentId).put("state", json);
    }

    /** The stored state of an enrollment (JSON). */
    public static String state(String enrollmentId) {
        return (String) enrollmentOf(enrollmentId).get("state");
    }

    /** Lists the organisation at domain among the user's switchable organisations. */
    public static void switchable(String login, String domain) {
        list("switchable", login).add(domain);
    }

    /** The push tokens registered so far, in order: device_id, registration_token, login, session. */
    public static List<Map<String, String>> registrations() {
        List<Map<String, String>> copy = new ArrayList<>();
        for (Object entry : list("registrations")) copy.add(new LinkedHashMap<>(cast(entry)));
        return copy;
    }

    // ---- requests ----

    private static void handle(HttpExchange x) throws IOException {
        try {
            route(x);
        } catch (Exception e) {
            e.printStackTrace();
            send(x, 500, "text/plain", String.valueOf(e));
        } finally {
            x.close();
        }
    }

    private static void route(HttpExchange x) throws IOException {
        String host = String.valueOf(x.getRequestHeaders().getFirst("Host")).replaceFirst(":443$", "").toLowerCase();
        String method = x.getRequestMethod();
        String path = x.getRequestURI().getPath();
        Map<String, String> params = params(x.getRequestURI().getRawQuery());
        byte[] body = x.getRequestBody().readAllBytes();
        String type = String.valueOf(x.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("application/x-www-form-urlencoded")) params.putAll(params(new String(body, StandardCharsets.UTF_8)));

        Map<String, Object> org = cast(table("orgs").get(host));
        if (path.equals("/neeman/info") || path.equals("/neeman/info.json")) {
            if (org == null) send(x, 404, "application/json", "{\"error\":\"Unknown organization\"}");
            else sendJson(x, 200, org);
            return;
        }
        if (path.equals("/neeman/login")) {
            signInPage(x, host, params);
            return;
        }
        if (path.equals("/student/authentication") && method.equals("POST")) {
            logIn(x, host, params);
            return;
        }
        if (path.equals("/neeman/launch")) {
            launch(x, host);
            return;
        }
        if (path.equals("/student/authentication") || path.equals("/student/authentication/register")) {
            sendLoginPage(x, 200, null);
            return;
        }

        Map<String, Object> session = session(x, host);
        if (path.equals("/") || path.equals("/student") || path.startsWith("/student/") && method.equals("GET")
                && !path.startsWith("/student/activity/")) {
            if (session == null) redirect(x, "/student/authentication", null);
            else {
                // a signed-in page also sets the r_auth cookie that the API client collects
                x.getResponseHeaders().add("Set-Cookie", "r_auth_token=" + session.get("login") + "; path=/");
                send(x, 200, "text/html; charset=utf-8", "<html><head><title>" + path + "</title></head><body></body></html>");
            }
            return;
        }
        if (session == null) {
            send(x, 401, "application/json", "{\"error\":\"Not authenticated\"}");
            return;
        }
        String login = (String) session.get("login");
        Map<String, Object> user = userOf(login);
        String[] parts = path.substring(1).split("/");

        if (path.equals("/neeman/who_am_i.json")) {
            JsonObject whoAmI = JsonParser.parseString((String) user.get("whoami")).getAsJsonObject();
            if (!whoAmI.has("id")) whoAmI.addProperty("id", (String) user.get("id"));
            if (!whoAmI.has("login")) whoAmI.addProperty("login", login);
            send(x, 200, "application/json", whoAmI.toString());
        } else if (path.equals("/neeman/content_type_filters.json")) {
            send(x, 200, "application/json", String.valueOf(table("filters").getOrDefault(host, "[[],[]]")));
        } else if (path.equals("/neeman/switchable_organizations.json")) {
            List<Map<String, String>> orgs = new ArrayList<>();
            for (Object domain : list("switchable", login)) {
                Map<String, Object> other = cast(table("orgs").get(domain));
                String name = (String) domain;
                orgs.add(Map.of("name", other == null ? name : (String) other.get("account_name"),
                        "launch_url", "https://" + name + "/neeman/launch",
                        "subdomain", name.substring(0, name.indexOf('.')),
                        "domain", name.substring(name.indexOf('.') + 1)));
            }
            sendJson(x, 200, orgs);
        } else if (parts.length == 4 && path.startsWith("/student/activity/") && parts[3].equals("detail")) {
            Object detail = table("activities").get(parts[2]);
            if (detail == null) send(x, 404, "application/json", "{\"error\":\"Not found\"}");
            else send(x, 200, "application/json", (String) detail);
        } else if (path.equals("/evolve/api/v1/enrollment_course_activities/auth")) {
            evolveAuth(x, login, user, params.get("course_id"));
        } else if (parts.length == 5 && path.startsWith("/evolve/api/v1/enrollment_course_activities/")) {
            Map<String, Object> enrollment = cast(table("enrollments").get(parts[4]));
            if (enrollment == null) {
                send(x, 404, "application/json", "{\"error\":\"Not found\"}");
            } else if (!login.equals(enrollment.get("login"))) {
                send(x, 403, "application/json", "{\"error\":\"Forbidden\"}");
            } else {
                if (method.equals("PUT")) enrollment.put("state", JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).toString());
                send(x, 200, "application/json", (String) enrollment.get("state"));
            }
        } else if (path.startsWith("/uploads/resource_courses/targets/") && parts.length >= 5) {
            upload(x, parts);
        } else if (path.equals("/android_registration_tokens") && method.equals("POST")) {
            JsonObject request = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
            Map<String, String> registration = new LinkedHashMap<>();
            registration.put("device_id", request.get("device_id").getAsString());
            registration.put("registration_token", request.get("registration_token").getAsString());
            registration.put("login", login);
            registration.put("session", (String) session.get("token"));
            list("registrations").add(registration);
            sendJson(x, 201, registration);
        } else {
            send(x, 404, "application/json", "{\"error\":\"Not found\"}");
        }
    }

    /** The sign-in page: a form, and once its login and password are right a redirect to the app's scheme. */
    private static void signInPage(HttpExchange x, String host, Map<String, String> params) throws IOException {
        String scheme = params.getOrDefault("scheme", "");
        String login = params.get("login");
        if (login != null && member(login, host) && params.getOrDefault("password", "").equals(userOf(login).get("password"))) {
            String token = newSession(host, login);
            redirect(x, scheme + "://authentication/success/" + token + "?user_id=" + userOf(login).get("id"), null);
            return;
        }
        send(x, login == null ? 200 : 401, "text/html; charset=utf-8", "<html><body><form method=\"post\" action=\"/neeman/login\">"
                + "<input type=\"hidden\" name=\"scheme\" value=\"" + scheme + "\" />"
                + "<input name=\"login\" /><input type=\"password\" name=\"password\" /></form></body></html>");
    }

    /** The LMS login form post: the authenticity token of the page's session, then login and password. */
    private static void logIn(HttpExchange x, String host, Map<String, String> params) throws IOException {
        String login = params.get("login");
        Map<String, Object> page = null;
        for (String token : cookies(x)) {
            Map<String, Object> candidate = cast(table("sessions").get(token));
            if (candidate != null && candidate.get("csrf") != null && candidate.get("csrf").equals(params.get("authenticity_token"))) page = candidate;
        }
        if (page == null || login == null || !member(login, host)
                || !params.getOrDefault("password", "").equals(userOf(login).get("password"))) {
            sendLoginPage(x, 401, page);
            return;
        }
        String token = newSession(host, login);
        redirect(x, postLoginLocation(login), SESSION_COOKIE + "=" + token + "; path=/; HttpOnly");
    }

    /** A launch URL: logs the user of a session of another organisation into this one. */
    private static void launch(HttpExchange x, String host) throws IOException {
        Map<String, Object> session = null;
        for (String token : cookies(x)) {
            Map<String, Object> candidate = cast(table("sessions").get(token));
            if (candidate != null && candidate.get("login") != null) session = candidate;
        }
        if (session == null) {
            send(x, 401, "text/plain", "Not authenticated");
        } else if (!member((String) session.get("login"), host)) {
            send(x, 403, "text/plain", "You don't have access to " + host);
        } else {
            String token = newSession(host, (String) session.get("login"));
            redirect(x, postLoginLocation((String) session.get("login")), SESSION_COOKIE + "=" + token + "; path=/; HttpOnly");
        }
    }

    private static void evolveAuth(HttpExchange x, String login, Map<String, Object> user, String evolveId) throws IOException {
        for (Map.Entry<String, Object> entry : table("enrollments").entrySet()) {
            Map<String, Object> enrollment = cast(entry.getValue());
            String target = (String) enrollment.get("target");
            Map<String, Object> course = cast(table("courses").get(target));
            if (login.equals(enrollment.get("login")) && course != null && course.get("evolveId").equals(evolveId)) {
                Map<String, Object> auth = new LinkedHashMap<>();
                auth.put("course_id", evolveId);
                auth.put("enrollment_course_activity_id", entry.getKey());
                auth.put("user_id", user.get("id"));
                auth.put("css_path", "");
                auth.put("is_neeman", true);
                auth.put("resource_id", target);
                auth.put("package_zip_path", "uploads/resource_courses/targets/" + target + "/package.zip");
                sendJson(x, 200, auth);
                return;
            }
        }
        send(x, 404, "application/json", "{\"error\":\"Not enrolled\"}");
    }

    /** uploads/resource_courses/targets/{id}/package.zip, or a file of the package under .../{id}/original/. */
    private static void upload(HttpExchange x, String[] parts) throws IOException {
        Map<String, Object> course = cast(table("courses").get(parts[3]));
        if (course == null) {
            send(x, 404, "text/plain", "Not found");
            return;
        }
        Map<String, String> files = new LinkedHashMap<>(cast(course.get("files")));
        String evolveId = (String) course.get("evolveId");
        files.putIfAbsent("course/config.json", json(Map.of("_courseId", evolveId,
                "_tracker", Map.of("_auth", "/evolve/api/v1/enrollment_course_activities/auth?course_id=" + evolveId))));
        if (parts.length == 5 && parts[4].equals("package.zip")) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
                for (Map.Entry<String, String> file : files.entrySet()) {
                    zip.putNextEntry(new ZipEntry(file.getKey()));
                    zip.write(file.getValue().getBytes(StandardCharsets.UTF_8));
                    zip.closeEntry();
                }
            }
            send(x, 200, "application/zip", bytes.toByteArray());
            return;
        }
        String file = parts[4].equals("original") ? files.get(String.join("/", List.of(parts).subList(5, parts.length))) : null;
        if (file == null) send(x, 404, "text/plain", "Not found");
        else send(x, 200, parts[parts.length - 1].endsWith(".json") ? "application/json" : "text/html; charset=utf-8", file);
    }

    private static void sendLoginPage(HttpExchange x, int code, Map<String, Object> page) throws IOException {
        if (page == null) {
            page = new ConcurrentHashMap<>();
            page.put("token", UUID.randomUUID().toString().replace("-", ""));
            page.put("csrf", UUID.randomUUID().toString().replace("-", ""));
            table("sessions").put((String) page.get("token"), page);
        }
        x.getResponseHeaders().add("Set-Cookie", SESSION_COOKIE + "=" + page.get("token") + "; path=/; HttpOnly");
        send(x, code, "text/html; charset=utf-8", "<html><body><form data-controller=\"authentication\" method=\"post\" action=\"/student/authentication\">"
                + "<input type=\"hidden\" name=\"authenticity_token\" value=\"" + page.get("csrf") + "\" />"
                + "<input name=\"login\" /><input type=\"password\" name=\"password\" /></form></body></html>");
    }

    // ---- state ----

    private static String newSession(String domain, String login) {
        String token = UUID.randomUUID().toString().replace("-", "");
        Map<String, Object> session = new ConcurrentHashMap<>();
        session.put("token", token);
        session.put("domain", domain);
        session.put("login", login);
        table("sessions").put(token, session);
        return token;
    }

    /** The signed-in session of this organisation that the Cookie header names, as _base_session=token or the bare token. */
    private static Map<String, Object> session(HttpExchange x, String host) {
        for (String token : cookies(x)) {
            Map<String, Object> session = cast(table("sessions").get(token));
            if (session != null && session.get("login") != null && host.equals(session.get("domain"))) return session;
        }
        return null;
    }

    private static List<String> cookies(HttpExchange x) {
        List<String> values = new ArrayList<>();
        for (String header : x.getRequestHeaders().getOrDefault("Cookie", List.of())) {
            for (String cookie : header.split(";")) {
                cookie = cookie.trim();
                values.add(cookie.substring(cookie.indexOf('=') + 1));
            }
        }
        return values;
    }

    private static boolean member(String login, String domain) {
        Map<String, Object> user = cast(table("users").get(login));
        return user != null && set(user, "domains").contains(domain);
    }

    private static String postLoginLocation(String login) {
        JsonObject whoAmI = JsonParser.parseString((String) userOf(login).get("whoami")).getAsJsonObject();
        return whoAmI.has("post_login_location") ? whoAmI.get("post_login_location").getAsString() : "/student/catalog";
    }

    private static Map<String, Object> userOf(String login) {
        Map<String, Object> user = cast(table("users").get(login));
        if (user == null) throw new IllegalArgumentException("no user " + login);
        return user;
    }

    private static Map<String, Object> enrollmentOf(String id) {
        Map<String, Object> enrollment = cast(table("enrollments").get(id));
        if (enrollment == null) throw new IllegalArgumentException("no enrollment " + id);
        return enrollment;
    }

    private static Map<String, Object> table(String name) {
        return cast(S.computeIfAbsent(name, k -> new ConcurrentHashMap<String, Object>()));
    }

    private static List<Object> list(String name) {
        return cast(S.computeIfAbsent(name, k -> new CopyOnWriteArrayList<Object>()));
    }

    private static List<Object> list(String table, String key) {
        return cast(table(table).computeIfAbsent(key, k -> new CopyOnWriteArrayList<Object>()));
    }

    private static Set<String> set(Map<String, Object> map, String key) {
        return cast(map.get(key));
    }

    private static Set<String> names() {
        return cast(S.computeIfAbsent("names", k -> Collections.synchronizedSet(new LinkedHashSet<>(DEFAULT_NAMES))));
    }

    private static int seq() {
        return ((AtomicInteger) S.computeIfAbsent("seq", k -> new AtomicInteger())).incrementAndGet();
    }

    @SuppressWarnings("unchecked")
    private static <T> T cast(Object value) {
        return (T) value;
    }

    private static String now() {
        return DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC).format(Instant.now());
    }

    // ---- names and certificate ----

    private static Path dir() {
        return Paths.get(System.getProperty("stub.dir", "target/stub")).toAbsolutePath();
    }

    /** Writes the hosts file and makes sure the server's certificate names every host. */
    private static void publish() {
        synchronized (S) {
            try {
                List<String> names = new ArrayList<>(names());
                StringBuilder hosts = new StringBuilder();
                // localhost stays where other local services expect it
                for (String name : names) hosts.append(name.equals("localhost") ? "127.0.0.1" : S.get("address")).append(' ').append(name).append('\n');
                Path temp = dir().resolve("hosts.tmp");
                Files.writeString(temp, hosts);
                Files.move(temp, dir().resolve("hosts"), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
                certify(names);
            } catch (Exception e) {
                throw new IllegalStateException("stub server names not published", e);
            }
        }
    }

    /**
     * A CA certificate (cert.pem, truststore.p12), made once per stub folder, signs the server's
     * certificate, which is made again when a name is missing from it.
     */
    private static void certify(List<String> names) throws Exception {
        if (S.get("chain") != null && covered(((X509Certificate[]) S.get("chain"))[0]).containsAll(names)) return;
        Path keys = dir().resolve("keys.p12");
        Path request = dir().resolve("server.csr");
        char[] password = PASSWORD.toCharArray();
        if (!Files.exists(keys) || !Files.exists(request)) {
            Files.deleteIfExists(keys);
            // The certificate authority is made here and trusted only by clients that load this
            // folder's cert.pem or truststore.p12, unlike the platform's real hosts, whose
            // certificates a client trusts through its ordinary system trust store.
            keytool("-genkeypair", "-alias", "ca", "-dname", "CN=Stub CA", "-ext", "bc:c", "-keyalg", "EC", "-startdate", "-50y", "-validity", "27000");
            keytool("-genkeypair", "-alias", "server", "-dname", "CN=stub", "-keyalg", "EC");
            keytool("-certreq", "-alias", "server", "-file", request.toString());
            Files.deleteIfExists(dir().resolve("truststore.p12"));
        }
        KeyStore store = load(keys);
        Certificate ca = store.getCertificate("ca");
        if (!Files.exists(dir().resolve("truststore.p12")) || !Files.exists(dir().resolve("cert.pem"))) {
            Files.writeString(dir().resolve("cert.pem"), "-----BEGIN CERTIFICATE-----\n"
                    + Base64.getMimeEncoder(64, new byte[]{'\n'}).encodeToString(ca.getEncoded()) + "\n-----END CERTIFICATE-----\n");
            KeyStore trust = KeyStore.getInstance("PKCS12");
            trust.load(null, null);
            trust.setCertificateEntry("stub-ca", ca);
            try (var out = Files.newOutputStream(dir().resolve("truststore.p12"))) {
                trust.store(out, password);
            }
        }

        X509Certificate leaf = (X509Certificate) store.getCertificateChain("server")[0];
        Key key = store.getKey("server", password);
        if (!covered(leaf).containsAll(names)) {
            Path issued = dir().resolve("server.crt");
            keytool("-gencert", "-alias", "ca", "-infile", request.toString(), "-outfile", issued.toString(), "-rfc",
                    "-ext", "san=dns:" + String.join(",dns:", names), "-ext", "eku=serverAuth", "-startdate", "-50y", "-validity", "27000");
            try (InputStream in = Files.newInputStream(issued)) {
                leaf = (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(in);
            }
            store.setKeyEntry("server", key, password, new Certificate[]{leaf, ca});
            try (var out = Files.newOutputStream(keys)) {
                store.store(out, password);
            }
        }
        // read by the server's key manager on every handshake
        S.put("key", key);
        S.put("chain", new X509Certificate[]{leaf, (X509Certificate) ca});
    }

    /** The server's TLS, whose key manager reads the key and chain that certify keeps. */
    private static void secure(HttpsServer server) throws Exception {
        SSLContext context = SSLContext.getInstance("TLS", "SunJSSE");
        context.init(new KeyManager[]{new X509ExtendedKeyManager() {
            @Override
            public String chooseEngineServerAlias(String keyType, Principal[] issuers, SSLEngine engine) {
                return keyType.equals(((Key) S.get("key")).getAlgorithm()) ? "server" : null;
            }

            @Override
            public String chooseServerAlias(String keyType, Principal[] issuers, Socket socket) {
                return chooseEngineServerAlias(keyType, issuers, null);
            }

            @Override
            public String[] getServerAliases(String keyType, Principal[] issuers) {
                return new String[]{chooseEngineServerAlias(keyType, issuers, null)};
            }

            @Override
            public X509Certificate[] getCertificateChain(String alias) {
                return (X509Certificate[]) S.get("chain");
            }

            @Override
            public PrivateKey getPrivateKey(String alias) {
                return (PrivateKey) S.get("key");
            }

            @Override
            public String[] getClientAliases(String keyType, Principal[] issuers) {
                return null;
            }

            @Override
            public String chooseClientAlias(String[] keyType, Principal[] issuers, Socket socket) {
                return null;
            }
        }}, null, null);
        // The JDK's TLS classes fail to initialise, and its x25519 key exchange fails, while
        // Robolectric's Conscrypt is the first provider: initialise them once without it, and
        // keep to the NIST curves.
        if (System.getProperty("jdk.tls.namedGroups") == null) System.setProperty("jdk.tls.namedGroups", "secp256r1,secp384r1");
        Provider first = Security.getProviders()[0];
        if (first.getName().equals("Conscrypt")) Security.removeProvider(first.getName());
        try {
            context.createSSLEngine();
        } finally {
            if (first.getName().equals("Conscrypt")) Security.insertProviderAt(first, 1);
        }
        server.setHttpsConfigurator(new HttpsConfigurator(context));
    }

    private static Set<String> covered(X509Certificate certificate) throws Exception {
        Set<String> names = new HashSet<>();
        Collection<List<?>> sans = certificate.getSubjectAlternativeNames();
        if (sans != null) for (List<?> san : sans) names.add(String.valueOf(san.get(1)));
        return names;
    }

    private static KeyStore load(Path path) throws Exception {
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(path)) {
            store.load(in, PASSWORD.toCharArray());
        }
        return store;
    }

    private static void keytool(String... args) throws Exception {
        List<String> command = new ArrayList<>(List.of(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(), "-J-XX:TieredStopAtLevel=1",
                "-keystore", dir().resolve("keys.p12").toString(), "-storetype", "PKCS12", "-storepass", PASSWORD));
        command.addAll(List.of(args));
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (process.waitFor() != 0) throw new IllegalStateException("keytool " + args[0] + ": " + output);
    }

    // ---- helpers ----

    private static Map<String, String> params(String raw) {
        Map<String, String> params = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return params;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            params.put(URLDecoder.decode(name, StandardCharsets.UTF_8), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return params;
    }

    private static String json(Object value) {
        return new GsonBuilder().disableHtmlEscaping().create().toJson(value);
    }

    private static void sendJson(HttpExchange x, int code, Object value) throws IOException {
        send(x, code, "application/json", json(value));
    }

    private static void redirect(HttpExchange x, String location, String cookie) throws IOException {
        if (cookie != null) x.getResponseHeaders().add("Set-Cookie", cookie);
        x.getResponseHeaders().set("Location", location);
        send(x, 302, "text/plain", "");
    }

    private static void send(HttpExchange x, int code, String type, String body) throws IOException {
        send(x, code, type.startsWith("application/json") ? "application/json; charset=utf-8" : type, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange x, int code, String type, byte[] body) throws IOException {
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) x.getResponseBody().write(body);
    }
}
