// Stand-in for the company's sales REST API (POST api/Values/SalesData, PlaceOrderExisting,
// PlaceOrderNew, as Retroclient/APIService_2 calls them) and for the SMS gateway that
// Payment_Activity.sendSMS calls (GET or POST /sms?...&text=...&phone=...). It answers from the
// MariaDB stand-in (stubs/db) and records each SMS in its table sms_outbox.
// Run: java -cp <mariadb-java-client.jar>:<gson.jar> stubs/api/SalesApiServer.java (stubs/start does).
// Settings (system properties): ccp.api.port (8089), ccp.db.url, ccp.db.user, ccp.db.password.

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class SalesApiServer {

    static final String DB_URL = System.getProperty("ccp.db.url", "jdbc:mariadb://127.0.0.1:3306/ccpcatalog");
    static final String DB_USER = System.getProperty("ccp.db.user", "ccp");
    static final String DB_PASSWORD = System.getProperty("ccp.db.password", "ccp");

    // The JSON keys of Models/ExistingOrder/request/ExistOrder and Models/NewOrder/request/NewOrder,
    // each stored in the mobile_orders / mobile_orders_new column of the same name (orderid is ours).
    static final String[] EXIST_KEYS = {"amount", "Branchcode", "date", "dealercode", "dealername", "Description",
            "discount", "executivename", "inserteddate", "LrNo", "ModeofTransport", "orderType", "package", "package2",
            "productname", "quantity", "ReferenceNo", "remarks", "shiptocity", "status", "unitprice", "Voucher"};
    static final String[] NEW_KEYS = {"address", "Branchcode", "city", "contact", "contactname", "cst", "custype",
            "date", "dealername", "deliveryaddress", "discount", "email", "executivename", "inserteddate", "orderType",
            "package", "package2", "pan", "pincode", "productname", "quantity", "remarks", "state", "status", "vat"};

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(System.getProperty("ccp.api.port", "8089"));
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", ex -> handle(ex));
        server.start();
        System.out.println("SalesApiServer on 127.0.0.1:" + port + ", database " + DB_URL);
    }

    static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        System.out.println(new Date() + " " + ex.getRequestMethod() + " " + ex.getRequestURI() + " " + body);
        try {
            if (path.equals("/api/Values/SalesData")) {
                send(ex, 200, "application/json", salesData(params(ex, body).getOrDefault("SalesPersonName", "")));
            } else if (path.equals("/api/Values/PlaceOrderExisting")) {
                send(ex, 200, "application/json", placeOrder(body, "Exist_Orders_List", "mobile_orders", "MO", EXIST_KEYS));
            } else if (path.equals("/api/Values/PlaceOrderNew")) {
                send(ex, 200, "application/json", placeOrder(body, "New_Orders_List", "mobile_orders_new", "NO", NEW_KEYS));
            } else if (path.equals("/sms")) {
                sms(ex, params(ex, body));
            } else {
                send(ex, 404, "text/plain", "Not found");
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", "Server error");
        }
    }

    static Connection db() throws SQLException {
        return DriverManager.getConnection(DB_URL, DB_USER, DB_PASSWORD);
    }

    /** "Success", "OnlyCustomer" (customers, nothing else), "NoCustomer" or "Failure" (database error). */
    static String salesData(String salesPerson) {
        String[] tables = {"Customer", "VMAgeing", "VWCustomerBalance", "VWPdccheque"};
        String[] keys = {"Customer_list", "Aging_list", "Balance_list", "PDC_list"};
        String[] lists = {"[]", "[]", "[]", "[]"};
        String result;
        try (Connection c = db()) {
            int others = 0;
            int customers = 0;
            for (int i = 0; i < tables.length; i++) {
                int[] count = new int[1];
                lists[i] = rows(c, "SELECT * FROM " + tables[i] + " WHERE SalesPersonName = ? ORDER BY 1", salesPerson, count);
                if (i == 0) customers = count[0]; else others += count[0];
            }
            result = customers == 0 ? "NoCustomer" : others == 0 ? "OnlyCustomer" : "Success";
            if (customers == 0) lists = new String[]{"[]", "[]", "[]", "[]"};
        } catch (SQLException e) {
            System.out.println("SalesData: " + e);
            result = "Failure";
        }
        StringBuilder sb = new StringBuilder("{\"Result\":").append(quote(result)).append(",\"Data\":{");
        for (int i = 0; i < keys.length; i++) {
            sb.append(i > 0 ? "," : "").append(quote(keys[i])).append(':').append(lists[i]);
        }
        return sb.append("}}").toString();
    }

    /** A JSON array of the rows, each column as a key; numeric columns as numbers. */
    static String rows(Connection c, String sql, String arg, int[] count) throws SQLException {
        StringBuilder sb = new StringBuilder("[");
        try (PreparedStatement ps = c.prepareStatement(sql)) {
            ps.setString(1, arg);
            try (ResultSet rs = ps.executeQuery()) {
                ResultSetMetaData md = rs.getMetaData();
                while (rs.next()) {
                    sb.append(count[0]++ > 0 ? ",{" : "{");
                    for (int i = 1; i <= md.getColumnCount(); i++) {
                        Object o = rs.getObject(i);
                        String v = o == null ? "null" : o instanceof Number ? rs.getString(i) : quote(rs.getString(i));
                        sb.append(i > 1 ? "," : "").append(quote(md.getColumnLabel(i))).append(':').append(v);
                    }
                    sb.append('}');
                }
            }
        }
        return sb.append(']').toString();
    }

    /** Inserts every posted line under one new order id; all or none. */
    static String placeOrder(String body, String listKey, String table, String prefix, String[] keys) {
        try (Connection c = db()) {
            JsonElement list = new JsonParser().parse(body).getAsJsonObject().get(listKey);
            JsonArray lines = list != null && list.isJsonArray() ? list.getAsJsonArray() : new JsonArray();
            c.setAutoCommit(false);
            String orderId;
            try (Statement st = c.createStatement();
                 ResultSet rs = st.executeQuery("SELECT COALESCE(MAX(id), 0) + 1001 FROM " + table)) {
                rs.next();
                orderId = prefix + rs.getLong(1);
            }
            StringBuilder cols = new StringBuilder("`orderid`");
            StringBuilder marks = new StringBuilder("?");
            for (String k : keys) {
                cols.append(", `").append(k).append('`');
                marks.append(k.equals("date") ? ", NULLIF(?, '')" : ", ?");
            }
            String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            try (PreparedStatement ps = c.prepareStatement("INSERT INTO " + table + " (" + cols + ") VALUES (" + marks + ")")) {
                for (JsonElement e : lines) {
                    JsonObject line = e.getAsJsonObject();
                    ps.setString(1, orderId);
                    for (int i = 0; i < keys.length; i++) {
                        String v = text(line.get(keys[i]));
                        if (keys[i].equals("inserteddate") && (v == null || v.isEmpty())) v = now;
                        ps.setString(i + 2, v);
                    }
                    ps.executeUpdate();
                }
            }
            c.commit();
            System.out.println(table + ": " + lines.size() + " line(s) as " + orderId);
            return "{\"Result\":\"Success\"}";
        } catch (Exception e) {
            System.out.println(table + ": " + e);
            return "{\"Result\":\"Failure\"}";
        }
    }

    static String text(JsonElement e) {
        if (e == null || e.isJsonNull()) return null;
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** The gateway: records (phone, text) in sms_outbox. */
    static void sms(HttpExchange ex, Map<String, String> p) throws IOException {
        String phone = p.getOrDefault("phone", "").trim();
        String text = p.getOrDefault("text", "");
        if (phone.isEmpty()) {
            send(ex, 400, "text/plain", "Invalid phone number");
            return;
        }
        try (Connection c = db();
             PreparedStatement ps = c.prepareStatement("INSERT INTO sms_outbox (phone, message) VALUES (?, ?)",
                     Statement.RETURN_GENERATED_KEYS)) {
            ps.setString(1, phone);
            ps.setString(2, text);
            ps.executeUpdate();
            try (ResultSet rs = ps.getGeneratedKeys()) {
                rs.next();
                send(ex, 200, "text/plain", "Message accepted, id " + rs.getLong(1));
            }
        } catch (SQLException e) {
            System.out.println("sms: " + e);
            send(ex, 500, "text/plain", "Message not sent");
        }
    }

    /** Query string and urlencoded form body together (the body wins). */
    static Map<String, String> params(HttpExchange ex, String body) {
        Map<String, String> m = new HashMap<>();
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        parse(ex.getRequestURI().getRawQuery(), m);
        if (ct == null || ct.startsWith("application/x-www-form-urlencoded")) parse(body, m);
        return m;
    }

    static void parse(String s, Map<String, String> m) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    static String quote(String s) {
        StringBuilder sb = new StringBuilder("\"");
        for (char ch : s.toCharArray()) {
            switch (ch) {
                case '"': sb.append("\\\""); break;
                case '\\': sb.append("\\\\"); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '\t': sb.append("\\t"); break;
                default:
                    if (ch < 0x20) sb.append(String.format("\\u%04x", (int) ch)); else sb.append(ch);
            }
        }
        return sb.append('"').toString();
    }

    static void send(HttpExchange ex, int status, String type, String text) throws IOException {
        byte[] b = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        ex.sendResponseHeaders(status, b.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(b);
        }
    }
}
