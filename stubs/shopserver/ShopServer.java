// Stand-in of the shop app's backend server, for tests and local runs (not the real backend).
// In-memory HTTP server (com.sun.net.httpserver + Gson) answering the app's /api/ calls as
// the app's ApiCall classes expect; catalogue, store hours and the seed user come from seed.json.
package shopserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Each request goes through handle. Paths under /uploads/ return the stored bytes. For /api/ and
 * /_dev/ paths, the query and the form or multipart fields are merged into one map, and the answer
 * is JSON with HTTP 200. Dispatch runs inside synchronized(this), so only one request at a time
 * changes the users, orders, stock counts, device tokens and uploads, all held in memory. An /api/
 * answer is a one-element array holding a map with status 1. When a Fail is thrown, the map
 * instead has status 0 (3 for an unverified login) with the Fail's message and screen_code. The
 * user helper gives screen_code 1001 for an unknown userId.
 */
public class ShopServer {

    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Pattern PART_NAME = Pattern.compile("[; ]name=\"([^\"]*)\"");

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Seed data;
    private final HttpServer http;
    private final Random random = new Random();
    private final List<Order> orders = new ArrayList<>();
    private final Map<String, Integer> devices = new HashMap<>();   // device token -> user id (0 = guest)
    private final List<Map<String, String>> contactMessages = new ArrayList<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private int lastUserId, lastOrderId = 1000;

    public static void main(String[] args) throws IOException {
        ShopServer server = start(Integer.getInteger("shop.port", 8989));
        System.out.println("[shop] listening on http://127.0.0.1:" + server.getPort() + "/api/");
    }

    /** Loads the seed (system property shop.seed) and serves on 127.0.0.1:port (0 = any free port). */
    public static ShopServer start(int port) throws IOException {
        return new ShopServer(port);
    }

    private ShopServer(int port) throws IOException {
        try (Reader r = new InputStreamReader(new FileInputStream(System.getProperty("shop.seed", "stubs/shopserver/seed.json")), StandardCharsets.UTF_8)) {
            data = gson.fromJson(r, Seed.class);
        }
        for (User u : data.users) lastUserId = Math.max(lastUserId, u.id);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    // ---- HTTP plumbing ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = readAll(ex.getRequestBody());
            if (path.startsWith("/uploads/")) {
                byte[] b;
                synchronized (this) { b = uploads.get(path.substring(9)); }
                if (b == null) send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
                else {
                    String type = URLConnection.guessContentTypeFromStream(new ByteArrayInputStream(b));
                    send(ex, 200, type == null ? "application/octet-stream" : type, b);
                }
                return;
            }
            if (!path.startsWith("/api/") && !path.startsWith("/_dev/")) {
                send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            Map<String, String> p = new HashMap<>();
            Map<String, byte[]> files = new HashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), p);
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            if (ct != null && ct.startsWith("multipart/form-data")) parseMultipart(body, ct, p, files);
            else parseForm(new String(body, StandardCharsets.UTF_8), p);
            String host = ex.getRequestHeaders().getFirst("Host");
            if (host == null) host = "127.0.0.1:" + getPort();
            Object answer;
            synchronized (this) {
                try {
                    answer = path.startsWith("/_dev/") ? dev(path.substring(6), p)
                            : Collections.singletonList(api(path.substring(5), p, files, host));
                } catch (Fail f) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("status", f.status);
                    m.put("message", f.getMessage());
                    m.put("response_msg", f.getMessage());
                    m.put("screen_code", f.screenCode);
                    answer = Collections.singletonList(m);
                }
            }
            send(ex, 200, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 200, "application/json; charset=utf-8", ("[{\"status\":0,\"message\":\"Server error\",\"response_msg\":\"Server error\",\"screen_code\":\"0\"}]").getBytes(StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, b.length > 0 ? b.length : -1);
        if (b.length > 0) ex.getResponseBody().write(b);
        ex.close();
    }

    private static void parseForm(String s, Map<String, String> p) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            p.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8"), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    private static void parseMultipart(byte[] body, String ct, Map<String, String> p, Map<String, byte[]> files) {
        String boundary = "--" + ct.substring(ct.indexOf("boundary=") + 9).split(";")[0].replace("\"", "").trim();
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote(boundary))) {
            int h = part.indexOf("\r\n\r\n");
            Matcher m = PART_NAME.matcher(h < 0 ? "" : part.substring(0, h));
            if (!m.find()) continue;
            String content = part.substring(h + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (part.substring(0, h).contains("filename=")) files.put(m.group(1), bytes);
            else p.put(m.group(1), new String(bytes, StandardCharsets.UTF_8));
        }
    }

    // ---- endpoints ----

    private Map<String, Object> api(String name, Map<String, String> p, Map<String, byte[]> files, String host) {
        User u;
        switch (name) {
            case "register": {
                String email = email(p);
                if (s(p, "first_name").trim().isEmpty() || s(p, "last_name").trim().isEmpty()) throw fail("First and last name are required");
                if (!email.contains("@")) throw fail("Please enter a valid email");
                if (s(p, "password").length() < 6) throw fail("Password must have at least 6 characters");
                if (byEmail(email) != null) throw fail("Email already registered");
                u = newUser(email, s(p, "first_name").trim(), s(p, "last_name").trim());
                u.password = s(p, "password");
                u.otp = code("verification code", email);
                return ok("Registration successful. A verification code was sent to " + email);
            }
            case "verify-account":
                u = registered(p);
                if (u.verified) return ok("Account already verified");
                if (u.otp == null || !u.otp.equals(s(p, "otp").trim())) throw fail("Invalid verification code");
                u.verified = true;
                u.otp = null;
                return ok("Your account is verified. Please login");
            case "resend-verification-email":
                u = registered(p);
                if (u.verified) throw fail("Account already verified");
                u.otp = code("verification code", u.email);
                return ok("A new verification code was sent to " + u.email);
            case "login":
                u = byEmail(email(p));
                if (u == null || u.password == null || !u.password.equals(s(p, "password"))) throw fail("Invalid email or password");
                if (!u.verified) throw new Fail(3, "Your account is not verified. Enter the code sent to " + u.email, "0");
                return session(u, host);
            case "social-login": {
                String fb = s(p, "facebookId").trim(), email = email(p);
                if (fb.isEmpty()) throw fail("Facebook login failed");
                u = byFacebook(fb);
                if (u == null) {
                    if (!email.contains("@")) throw fail("Please enter a valid email");
                    u = byEmail(email);
                    if (u == null) u = newUser(email, s(p, "firstName").trim(), s(p, "lastName").trim());
                    u.facebookId = fb;
                    u.verified = true;
                }
                return session(u, host);
            }
            case "check_social_id":
                u = byFacebook(s(p, "media_id").trim());
                if (u == null || s(p, "media_id").trim().isEmpty()) throw fail("Social account not registered");
                return session(u, host);
            case "auth/forgot-password":
                u = registered(p);
                u.resetToken = code("password reset token", u.email);
                return ok("A reset token was sent to " + u.email);
            case "auth/reset-password": {
                String token = s(p, "token").trim(), email = email(p);
                u = null;
                for (User x : data.users)
                    if (!token.isEmpty() && token.equals(x.resetToken) && (email.isEmpty() || email.equals(x.email))) u = x;
                if (u == null) throw fail("Invalid or expired token");
                if (s(p, "newPassword").length() < 6) throw fail("Password must have at least 6 characters");
                u.password = s(p, "newPassword");
                u.resetToken = null;
                u.verified = true;
                return ok("Your password has been reset. Please login");
            }
            case "change-password":
                u = user(p);
                if (u.password != null && !u.password.equals(s(p, "oldPassword"))) throw fail("Old password is incorrect");
                if (s(p, "newPassword").length() < 6) throw fail("Password must have at least 6 characters");
                u.password = s(p, "newPassword");
                return ok("Password changed successfully");
            case "edit-profile": {
                u = user(p);
                String first = s(p, "firstName").trim(), last = s(p, "lastName").trim(), phone = s(p, "phone").trim();
                if (first.isEmpty() || last.isEmpty()) throw fail("First and last name are required");
                if (!phone.matches("\\d*")) throw fail("Please enter a valid phone number");
                u.firstName = first;
                u.lastName = last;
                u.phone = phone;
                byte[] photo = files.get("photo");
                if (photo != null && photo.length > 0) {
                    String file = "u" + u.id + "-" + (uploads.size() + 1);
                    uploads.put(file, photo);
                    u.photo = "/uploads/" + file;
                }
                return ok("Profile updated successfully", "photo", url(host, u.photo), "firstName", u.firstName, "lastName", u.lastName, "phone", u.phone);
            }
            case "userdetails": {
                u = user(p);
                User other = s(p, "profile_id").trim().isEmpty() ? u : byId(num(p, "profile_id"));
                if (other == null) throw fail("User not found");
                return ok("", "userdetails", profile(other, host));
            }
            case "logout": {
                final User me = user(p);
                me.accessToken = null;
                devices.values().removeIf(id -> id == me.id);
                return ok("Logged out successfully");
            }
            case "notification-settings": {
                u = user(p);
                String v = s(p, "send-notification").trim().toLowerCase();
                if (v.equals("1") || v.equals("true") || v.equals("on")) u.pushNotificationAllowed = 1;
                else if (v.equals("0") || v.equals("false") || v.equals("off")) u.pushNotificationAllowed = 0;
                else throw fail("Invalid notification setting");
                return ok("Notification settings saved", "pushNotificationAllowed", u.pushNotificationAllowed);
            }
            case "set-token": {
                u = s(p, "userId").trim().isEmpty() ? null : user(p);
                String token = s(p, "deviceToken").trim();
                if (!token.isEmpty()) devices.put(token, u == null ? 0 : u.id);
                return ok("Device token saved");
            }
            case "contact-us":
                if (s(p, "name").trim().isEmpty() || !email(p).contains("@") || s(p, "message").trim().isEmpty())
                    throw fail("Name, a valid email and a message are required");
                contactMessages.add(new HashMap<>(p));
                return ok("Thank you, we will get back to you");
            case "store-status":
                return storeStatus(ok(isOpen() ? "Store is open" : "Store is closed"));
            case "get-banners":
                if (data.banners.size() == 0) throw fail("No banners");
                return ok("", "banners", data.banners);
            case "store-categories":
                return ok("", "categories", children(0));
            case "store-sub-categories": {
                Category c = category(num(p, "categoryId"));
                if (c == null || c.parentId != 0) throw fail("Category not found");
                return ok("", "sub_categories", children(c.id));
            }
            case "product-details": {
                int c = num(p, "categoryId") > 0 ? num(p, "categoryId") : num(p, "mainCategoryId");
                List<Product> list = new ArrayList<>();
                for (Product pr : data.products) {
                    Category pc = category(pr.categoryId);
                    if (c > 0 && (pr.categoryId == c || pc != null && pc.parentId == c)) list.add(pr);
                }
                return products(list);
            }
            case "search-products": {
                String term = s(p, "searchTerm").trim().toLowerCase();
                if (term.isEmpty()) throw fail("Please enter a search term");
                List<Product> list = new ArrayList<>();
                for (Product pr : data.products) if (pr.name.toLowerCase().contains(term)) list.add(pr);
                return products(list);
            }
            case "place-order":
                return placeOrder(p);
            case "update-payment-status": {
                Order o = order(user(p), p);
                o.paymentStatus = s(p, "paymentStatus");
                o.paymentType = s(p, "paymentType");
                return ok("Payment status updated");
            }
            case "my-orders": {
                u = user(p);
                int offset = Math.max(0, num(p, "offset")), limit = num(p, "limit") > 0 ? num(p, "limit") : 20;
                List<Map<String, Object>> mine = new ArrayList<>();
                for (int i = orders.size() - 1; i >= 0; i--) if (orders.get(i).userId == u.id) mine.add(listItem(orders.get(i)));
                if (mine.isEmpty() && offset == 0) throw fail("No orders found");
                return ok("", "orders", mine.subList(Math.min(offset, mine.size()), Math.min(offset + limit, mine.size())));
            }
            case "order-details": {
                Order o = order(user(p), p);
                Map<String, Object> detail = new LinkedHashMap<>();
                detail.put("subTotal", o.subTotal);
                detail.put("orderTotal", o.orderTotal);
                detail.put("notes", o.notes);
                detail.put("inventories", o.lines);
                return ok("", "id", o.id, "products", names(o), "totalAmount", o.orderTotal, "statuses", o.statuses, "order", detail);
            }
            case "cancel-order": {
                Order o = order(user(p), p);
                if (o.statuses.get(0).statusId != 1) throw fail("This order can no longer be cancelled");
                if (s(p, "reason").trim().isEmpty()) throw fail("Please give a reason");
                o.cancelReason = s(p, "reason").trim();
                o.statuses.add(0, new Status(7, "Cancelled"));
                for (Line l : o.lines) {
                    Inv inv = product(l.productId).inv(l.inventoryId);
                    if (inv.qty != -1) inv.qty += l.qty;
                }
                return ok("Your order has been cancelled", "currentStatus", o.statuses.get(0));
            }
            default:
                throw fail("Unknown endpoint");
        }
    }

    private Map<String, Object> placeOrder(Map<String, String> p) {
        User u = user(p);
        if (!isOpen()) throw fail("Store is closed");
        String phone = s(p, "phone_number").trim();
        if (!phone.matches("\\d+")) throw fail("Please enter a valid phone number");
        Order o = new Order();
        Map<Inv, Integer> need = new HashMap<>();
        try {
            JsonObject json = gson.fromJson(s(p, "order"), JsonObject.class);
            for (JsonElement e : json.getAsJsonArray("inventories")) o.lines.add(line(e.getAsJsonObject(), need));
            o.notes = json.has("notes") ? json.get("notes").getAsString() : "";
        } catch (Fail f) {
            throw f;
        } catch (RuntimeException e) {
            throw fail("Invalid order");
        }
        if (o.lines.isEmpty()) throw fail("Your order is empty");
        for (Map.Entry<Inv, Integer> n : need.entrySet()) if (n.getKey().qty != -1) n.getKey().qty -= n.getValue();
        double sub = 0, extra = 0;
        for (Line l : o.lines) {
            sub += l.price * l.qty;
            extra += l.tax + l.crv;
        }
        o.id = ++lastOrderId;
        o.userId = u.id;
        o.phone = phone;
        o.paymentType = s(p, "paymentType");
        o.subTotal = round(sub);
        o.orderTotal = round(sub + extra);
        o.statuses.add(new Status(1, "Order placed"));
        orders.add(o);
        if (u.phone.isEmpty()) u.phone = phone;
        return ok("Order placed successfully", "orderId", o.id);
    }

    private Line line(JsonObject j, Map<Inv, Integer> need) {
        Product pr = product(num(j, "productId"));
        if (pr == null) throw fail("Product not found");
        Line l = new Line();
        l.qty = num(j, "qty");
        if (l.qty < 1) throw fail("Invalid quantity for " + pr.name);
        Inv inv = j.has("inventoryId") ? pr.inv(num(j, "inventoryId")) : pr.defaultInv();
        if (inv == null) throw fail("Invalid inventory for " + pr.name);
        l.price = pr.defaultInv().price;
        if (pr.type == 1) {
            Inv base = pr.base();
            try {
                l.price = Double.parseDouble(j.get("price").getAsString());
            } catch (RuntimeException e) {
                l.price = -1;
            }
            if (l.price < 0 || base != null && l.price < base.price) throw fail("Invalid price for " + pr.name);
        }
        need.merge(inv, l.qty, Integer::sum);
        if (inv.qty != -1 && need.get(inv) > inv.qty) throw fail(pr.name + " is out of stock");
        List<String> desc = new ArrayList<>();
        if (j.has("product_description") && !j.get("product_description").getAsString().isEmpty()) desc.add(j.get("product_description").getAsString());
        if (j.has("attribute_values")) for (JsonElement a : j.getAsJsonArray("attribute_values")) desc.add(a.getAsJsonObject().get("name").getAsString());
        l.productId = pr.id;
        l.inventoryId = inv.id;
        l.productName = pr.name;
        l.attrValueNames = String.join(", ", desc);
        l.tax = round(l.price * l.qty * pr.tax_percentage / 100);
        l.crv = round(pr.crv * l.qty);
        return l;
    }

    private Object dev(String name, Map<String, String> p) {
        if (name.equals("codes")) {
            User u = byEmail(email(p));
            Map<String, String> m = new LinkedHashMap<>();
            m.put("otp", u == null || u.otp == null ? "" : u.otp);
            m.put("token", u == null || u.resetToken == null ? "" : u.resetToken);
            return m;
        }
        if (name.equals("devices")) return devices;
        if (!name.equals("store")) throw fail("Unknown dev path");
        if (p.containsKey("startTime")) data.store.startTime = LocalTime.parse(p.get("startTime")).format(DateTimeFormatter.ISO_LOCAL_TIME);
        if (p.containsKey("endTime")) data.store.endTime = LocalTime.parse(p.get("endTime")).format(DateTimeFormatter.ISO_LOCAL_TIME);
        if (p.containsKey("closed")) data.store.closed = p.get("closed").equals("1") || p.get("closed").equals("true");
        return storeStatus(new LinkedHashMap<String, Object>());
    }

    // ---- helpers ----

    private Map<String, Object> storeStatus(Map<String, Object> m) {
        m.put("isClosed", isOpen() ? "0" : "1");
        m.put("startTime", data.store.startTime);
        m.put("endTime", data.store.endTime);
        return m;
    }

    private boolean isOpen() {
        LocalTime now = LocalTime.now().withNano(0), a = LocalTime.parse(data.store.startTime), b = LocalTime.parse(data.store.endTime);
        boolean inHours = a.isAfter(b) ? !now.isBefore(a) || !now.isAfter(b) : !now.isBefore(a) && !now.isAfter(b);
        return !data.store.closed && inHours;
    }

    private Map<String, Object> products(List<Product> list) {
        if (list.isEmpty()) throw fail("No products found");
        Set<Integer> used = new HashSet<>();
        for (Product pr : list) for (Inv inv : pr.inventories) for (Comb c : inv.combinations) used.add(c.attributeId);
        List<Attr> attrs = new ArrayList<>();
        for (Attr a : data.attributes) if (used.contains(a.id)) attrs.add(a);
        return ok("", "attributes", attrs, "products", list);
    }

    private List<Category> children(int parentId) {
        List<Category> list = new ArrayList<>();
        for (Category c : data.categories) if (c.parentId == parentId) list.add(c);
        return list;
    }

    private Category category(int id) {
        for (Category c : data.categories) if (c.id == id) return c;
        return null;
    }

    private Product product(int id) {
        for (Product pr : data.products) if (pr.id == id) return pr;
        return null;
    }

    private Order order(User u, Map<String, String> p) {
        for (Order o : orders) if (o.id == num(p, "orderId") && o.userId == u.id) return o;
        throw fail("Order not found");
    }

    private static String names(Order o) {
        List<String> n = new ArrayList<>();
        for (Line l : o.lines) n.add(l.productName);
        return String.join(",", n);
    }

    private static Map<String, Object> listItem(Order o) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", o.id);
        m.put("products", names(o));
        m.put("totalAmount", o.orderTotal);
        m.put("currentStatus", o.statuses.get(0));
        return m;
    }

    /** Identifies the caller by userId: guest -> "Please login", unknown id -> screen_code 1001. */
    private User user(Map<String, String> p) {
        if (s(p, "userId").trim().isEmpty()) throw fail("Please login");
        User u = byId(num(p, "userId"));
        if (u == null) throw new Fail(0, "Your session has expired. Please login again", "1001");
        return u;
    }

    private User registered(Map<String, String> p) {
        User u = byEmail(email(p));
        if (u == null) throw fail("Email is not registered");
        return u;
    }

    private User byId(int id) {
        for (User u : data.users) if (u.id == id) return u;
        return null;
    }

    private User byEmail(String email) {
        for (User u : data.users) if (u.email.equals(email)) return u;
        return null;
    }

    private User byFacebook(String fb) {
        for (User u : data.users) if (!fb.isEmpty() && fb.equals(u.facebookId)) return u;
        return null;
    }

    private User newUser(String email, String first, String last) {
        User u = new User();
        u.id = ++lastUserId;
        u.email = email;
        u.firstName = first;
        u.lastName = last;
        data.users.add(u);
        return u;
    }

    private String code(String what, String email) {
        String c = String.format("%06d", random.nextInt(1000000));
        System.out.println("[shop] " + what + " for " + email + ": " + c);
        return c;
    }

    private Map<String, Object> session(User u, String host) {
        u.accessToken = UUID.randomUUID().toString();
        Map<String, Object> m = ok("Login successful", "accessToken", u.accessToken);
        m.putAll(profile(u, host));
        return m;
    }

    private static Map<String, Object> profile(User u, String host) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("userId", u.id);
        m.put("email", u.email);
        m.put("firstName", u.firstName);
        m.put("lastName", u.lastName);
        m.put("phone", u.phone);
        m.put("photo", url(host, u.photo));
        m.put("facebookId", u.facebookId);
        m.put("isPasswordSet", u.password == null ? 0 : 1);
        m.put("pushNotificationAllowed", u.pushNotificationAllowed);
        return m;
    }

    private static String url(String host, String path) {
        return path.isEmpty() || path.startsWith("http") ? path : "http://" + host + path;
    }

    private static Map<String, Object> ok(String message, Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", 1);
        m.put("message", message);
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static Fail fail(String message) {
        return new Fail(0, message, "0");
    }

    private static String s(Map<String, String> p, String key) {
        String v = p.get(key);
        return v == null ? "" : v;
    }

    private static String email(Map<String, String> p) {
        return s(p, "email").trim().toLowerCase();
    }

    private static int num(Map<String, String> p, String key) {
        try {
            return Integer.parseInt(s(p, key).trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static int num(JsonObject j, String key) {
        try {
            return Integer.parseInt(j.get(key).getAsString().trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }

    private static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    // ---- data ----

    private static class Fail extends RuntimeException {
        final int status;
        final String screenCode;

        Fail(int status, String message, String screenCode) {
            super(message);
            this.status = status;
            this.screenCode = screenCode;
        }
    }

    private static class Seed {
        Store store;
        JsonArray banners;
        List<Category> categories;
        List<Attr> attributes;
        List<Product> products;
        List<User> users;
    }

    private static class Store {
        String startTime, endTime;
        boolean closed;
    }

    private static class Category {
        int id, parentId;
        String name, image = "";
    }

    private static class Attr {
        int id;
        String name, typeId;
        JsonArray values;
    }

    private static class Product {
        int id, type, categoryId;
        String code, name, description = "", imageUrl = "";
        double tax_percentage, crv;
        List<Inv> inventories;

        Inv inv(int invId) {
            for (Inv i : inventories) if (i.id == invId) return i;
            return null;
        }

        Inv defaultInv() {
            for (Inv i : inventories) if (i.is_default == 1) return i;
            return inventories.get(0);
        }

        Inv base() {
            for (Inv i : inventories) if (i.combinations.isEmpty()) return i;
            return null;
        }
    }

    private static class Inv {
        int id, qty, is_default, is_base_product, is_replace_with, price_unit_type;
        double price;
        String description = "";
        List<Comb> combinations = new ArrayList<>();
    }

    private static class Comb {
        int attributeId, attrValueId;
    }

    private static class User {
        int id, pushNotificationAllowed = 1;
        String email, password, firstName = "", lastName = "", phone = "", photo = "", facebookId = "";
        String otp, resetToken, accessToken;
        boolean verified;
    }

    private static class Order {
        int id, userId;
        String phone, notes = "", paymentType = "", paymentStatus = "0", cancelReason = "";
        double subTotal, orderTotal;
        List<Line> lines = new ArrayList<>();
        List<Status> statuses = new ArrayList<>();
    }

    private static class Line {
        int productId, inventoryId, qty;
        String productName, attrValueNames;
        double price, tax, crv;
    }

    private static class Status {
        int statusId;
        String name, startDateTime = LocalDateTime.now().format(STAMP);

        Status(int statusId, String name) {
            this.statusId = statusId;
            this.name = name;
        }
    }
}
