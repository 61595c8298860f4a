// Stands in for the lender's API server (its database): users, sessions, loan orders, uploaded
// images and the settings the app reads, held in memory and saved as JSON when a file is given.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Store {

    /** A registered user and the latest application data they gave (reused by the next loan). */
    public static class User {
        public long id;
        public String phone;
        public String passwordHash;
        public int failedLogins;
        public long ctime;
        public long orderId;           // the open order, 0 when none
        public JsonObject basic;       // applyOrder fields
        public JsonObject other;       // supplementUserDetail fields
        public JsonObject images;      // submitted certificate images
        public JsonObject bank;        // bound bank card
        public JsonObject contacts;    // uploaded phone contacts
    }

    /** One loan order; status uses the home codes 1..7 (see Api.home). */
    public static class Order {
        public long id;
        public long userId;
        public String phone;
        public int status;
        public String amount;
        public String realAmount;
        public int days;
        public boolean hasOther, hasImages, hasBank;
        public long ctime, utime, loanTime, deadLine;
        public boolean closed;
        public String repayCode;
        public long repayExpiry;
    }

    /** A stored upload: the original and a smaller copy, base64. */
    public static class Image {
        public String owner;
        public String type;
        public String data;
        public String thumb;
    }

    public static class Product {
        public String amount;
        public String realAmount;
        public int days;
        public int enable = 1;

        Product(String amount, String realAmount, int days) {
            this.amount = amount;
            this.realAmount = realAmount;
            this.days = days;
        }
    }

    /** What the lender's staff set up; edit it in the saved JSON file. */
    public static class Settings {
        public int latestVersionCode = 1;
        public String latestVersionName = "1.0";
        public int minVersionCode = 1;
        public String minVersionName = "1.0";
        public String announcement = "Selamat datang. Ajukan pinjaman Anda hari ini.";
        public String flashImageUrl = "";
        public String fakePage = "0";
        public String redirectButton = "0";
        public String bannerUrl = "";
        public String servicePhone = "02150800800";
        public List<Product> products = new ArrayList<>(List.of(
                new Product("1000000", "900000", 7),
                new Product("1500000", "1350000", 14),
                new Product("2000000", "1800000", 14)));
        public List<Map<String, String>> banks = new ArrayList<>(List.of(
                Map.of("name", "BANK BCA", "code", "BCA"), Map.of("name", "BANK BNI", "code", "BNI"),
                Map.of("name", "BANK BRI", "code", "BRI"), Map.of("name", "BANK MANDIRI", "code", "MANDIRI"),
                Map.of("name", "BANK PERMATA", "code", "PERMATA"), Map.of("name", "CIMB NIAGA", "code", "CIMB"),
                Map.of("name", "BANK DANAMON", "code", "DANAMON"), Map.of("name", "BANK BTN", "code", "BTN")));
        /** Virtual-account prefixes: account = prefix + the user's phone without 62. */
        public Map<String, String> virtualAccounts = new LinkedHashMap<>(Map.of("MANDIRI", "88608", "BRI", "26215", "BNI", "8578"));
        public List<Map<String, String>> repayMethods = new ArrayList<>(List.of(
                Map.of("name", "Transfer Bank", "desc", "Virtual Account Mandiri, BRI, BNI", "icon", "bank"),
                Map.of("name", "Alfamart", "desc", "Bayar dengan kode di kasir Alfamart", "icon", "alfamart")));
        public List<String> repayHelp = new ArrayList<>(List.of(
                "Datang ke gerai Alfamart terdekat", "Sebutkan pembayaran pinjaman kepada kasir",
                "Tunjukkan kode pembayaran", "Bayar sesuai jumlah tagihan dan simpan struknya"));
        public List<Map<String, Object>> loanShop = new ArrayList<>();
    }

    public Settings settings = new Settings();
    public Map<String, User> users = new LinkedHashMap<>();
    public Map<String, String> tokens = new HashMap<>();
    public Map<Long, Order> orders = new LinkedHashMap<>();
    public Map<String, Image> images = new HashMap<>();
    public List<Map<String, Object>> feedback = new ArrayList<>();
    public long nextUserId = 1;
    public long nextOrderId = 1001;

    /** Short-lived codes are not saved: captcha id -> answer, phone -> SMS code, with expiry. */
    public transient Map<String, String[]> captchas = new HashMap<>();
    public transient Map<String, String[]> smsCodes = new HashMap<>();
    public transient Path file;
    public transient boolean dirty;

    static final Gson GSON = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();

    public static Store open(String path) throws IOException {
        Store store = new Store();
        if (path != null) {
            Path p = Path.of(path);
            if (Files.exists(p) && Files.size(p) > 0) {
                store = GSON.fromJson(Files.readString(p, StandardCharsets.UTF_8), Store.class);
                store.captchas = new HashMap<>();
                store.smsCodes = new HashMap<>();
            }
            store.file = p;
        }
        return store;
    }

    /** Writes the store when something changed and a file was given (to a temp file, then moved). */
    public synchronized void save() {
        if (!dirty || file == null) return;
        try {
            Path tmp = file.resolveSibling(file.getFileName() + ".tmp");
            Files.writeString(tmp, GSON.toJson(this), StandardCharsets.UTF_8);
            Files.move(tmp, file, StandardCopyOption.REPLACE_EXISTING);
            dirty = false;
        } catch (IOException e) {
            System.err.println("store not saved: " + e);
        }
    }

    public User userByToken(String token) {
        String phone = token == null ? null : tokens.get(token);
        return phone == null ? null : users.get(phone);
    }

    public Order openOrder(User u) {
        return u == null || u.orderId == 0 ? null : orders.get(u.orderId);
    }

    public boolean hadOrder(User u) {
        for (Order o : orders.values()) if (o.userId == u.id) return true;
        return false;
    }

    public boolean hadLoan(User u) {
        for (Order o : orders.values()) if (o.userId == u.id && o.loanTime > 0) return true;
        return false;
    }

    /** Indonesian numbers in one form: 08123..., 8123..., 628123... all give 628123... */
    public static String phone(String raw) {
        String d = raw == null ? "" : raw.replaceAll("\\D", "");
        if (d.startsWith("62")) d = d.substring(2);
        else if (d.startsWith("0")) d = d.substring(1);
        return d.isEmpty() ? "" : "62" + d;
    }
}
