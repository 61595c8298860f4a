// Stands in for the lender's API server: what each endpoint does with the request and the store,
// and the operator commands for what only the lender's staff decide.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import server.ApiServer.Refused;
import server.ApiServer.Reply;
import server.ApiServer.Req;
import server.Store.Order;
import server.Store.User;

final class Api {

    static final long MINUTE = 60_000L, DAY = 86_400_000L;
    /** Home status codes as MainActivity maps them to fragments. */
    static final String[] STATUS_TEXT = {"Belum login", "Belum ada pinjaman", "Pengajuan belum lengkap",
            "Menunggu peninjauan", "Sedang ditinjau", "Disetujui, menunggu pencairan", "Ditolak",
            "Dana telah dicairkan", "Lunas"};
    /** Field names the callers may use for the SMS code (the request class that names it is missing). */
    static final String[] SMS_CODE = {"code", "validCode", "smsCode", "verifyCode", "validateCode", "phoneCode"};
    /** Certificate photo slots as GetUserUrlInfo names them, with the names a caller may send. */
    static final String[][] PHOTOS = {{"idCardImage"}, {"handIdCardImage", "handCardImage"}, {"workImage"},
            {"bankImage", "salaryImag", "salaryImage"}};
    static final int CAPTCHA_AFTER = 2; // failed logins before the image code is asked for
    static final String USAGE = "commands: approve|refuse|disburse|paid|sms PHONE, status [PHONE [1-7]]";

    final Store store;

    Api(Store store) {
        this.store = store;
    }

    // ---- helpers

    static long now() {
        return System.currentTimeMillis();
    }

    /** A settings URL that begins with "/" names a file of this stand-in ("/icon/Promo"): the request's base goes first. */
    static String here(Req r, String url) {
        return url.startsWith("/") ? r.base + url.substring(1) : url;
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static Refused refuse(String msg) {
        return new Refused("0001", msg);
    }

    /** The user of the x-auth-token header, or businessCode 0401 when the token is unknown. */
    User user(Req r) {
        User u = store.userByToken(r.token);
        if (u == null) throw new Refused("0401", "Sesi berakhir, silakan login kembali");
        return u;
    }

    /** The user's open order while it is still being filled in (status 1). */
    Order draft(User u) {
        Order o = store.openOrder(u);
        if (o == null) throw refuse("Belum ada pengajuan pinjaman");
        if (o.status != 1) throw refuse("Pengajuan sudah dikirim");
        return o;
    }

    static String hash(String phone, String password) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest((phone + ":" + password).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static int toInt(String s) {
        try {
            return (int) Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** The request's fields without the order id (the order is the token's). */
    static JsonObject fields(Req r) {
        JsonObject o = r.params.deepCopy();
        o.remove("orderId");
        return o;
    }

    static String date(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(ms));
    }

    void touch() {
        store.dirty = true;
    }

    // ---- accounts

    Object imageCode(Req r) throws IOException {
        store.captchas.values().removeIf(c -> Long.parseLong(c[1]) < now());
        String text = Pictures.randomText(4);
        String id = UUID.randomUUID().toString().replace("-", "");
        store.captchas.put(id, new String[]{text, String.valueOf(now() + 5 * MINUTE)});
        return Reply.ok("ok", map("image", Base64.getEncoder().encodeToString(Pictures.captcha(text)), "imageCodeId", id));
    }

    /** Checks and uses up the image code named by imageCodeId. */
    boolean captchaOk(Req r) {
        String[] c = store.captchas.remove(r.s("imageCodeId"));
        return c != null && Long.parseLong(c[1]) >= now() && c[0].equalsIgnoreCase(r.s("imageCode").trim());
    }

    Object sendCode(Req r) {
        String phone = Store.phone(r.s("phoneNo"));
        if (phone.length() < 10) throw refuse("Nomor ponsel tidak valid");
        if (!captchaOk(r)) throw refuse("Kode gambar salah");
        String code = String.format("%04d", Pictures.RANDOM.nextInt(10000));
        store.smsCodes.put(phone, new String[]{code, String.valueOf(now() + 10 * MINUTE)});
        // The code is printed to standard error rather than sent as a text message, and the
        // operator command sms reads it back from the store.
        System.err.println("SMS to " + phone + ": kode verifikasi " + code);
        return Reply.ok("Kode verifikasi terkirim", null);
    }

    void checkSms(String phone, Req r) {
        String[] c = store.smsCodes.get(phone);
        if (c == null || Long.parseLong(c[1]) < now() || !c[0].equals(r.s(SMS_CODE).trim())) {
            throw refuse("Kode verifikasi salah atau kedaluwarsa");
        }
        store.smsCodes.remove(phone);
    }

    Object register(Req r) {
        String phone = Store.phone(r.s("phoneNo"));
        String password = r.s("password");
        if (phone.length() < 10 || password.isEmpty()) throw refuse("Nomor ponsel dan kata sandi wajib diisi");
        if (store.users.containsKey(phone)) throw refuse("Nomor sudah terdaftar, silakan login");
        checkSms(phone, r);
        User u = new User();
        u.id = store.nextUserId++;
        u.phone = phone;
        u.passwordHash = hash(phone, password);
        u.ctime = now();
        store.users.put(phone, u);
        touch();
        return Reply.ok("Registrasi berhasil", null);
    }

    Object resetPassword(Req r) {
        String phone = Store.phone(r.s("phoneNo"));
        User u = store.users.get(phone);
        if (u == null) throw refuse("Nomor belum terdaftar");
        if (r.s("password").isEmpty()) throw refuse("Kata sandi wajib diisi");
        checkSms(phone, r);
        u.passwordHash = hash(phone, r.s("password"));
        u.failedLogins = 0;
        store.tokens.values().removeIf(phone::equals);
        touch();
        return Reply.ok("Kata sandi berhasil diatur ulang", null);
    }

    Object login(Req r) {
        String phone = Store.phone(r.s("phoneNo"));
        User u = store.users.get(phone);
        if (u == null) throw refuse("Nomor belum terdaftar");
        if (u.failedLogins >= CAPTCHA_AFTER && !captchaOk(r)) {
            throw new Refused("0008", r.s("imageCode").isEmpty() ? "Masukkan kode gambar" : "Kode gambar salah");
        }
        touch();
        if (!hash(phone, r.s("password")).equals(u.passwordHash)) {
            u.failedLogins++;
            throw new Refused(u.failedLogins >= CAPTCHA_AFTER ? "0008" : "0001", "Nomor ponsel atau kata sandi salah");
        }
        u.failedLogins = 0;
        String token = UUID.randomUUID().toString().replace("-", "");
        store.tokens.put(token, phone);
        return Reply.ok("Login berhasil", map("token", token, "phoneNo", phone, "userId", u.id));
    }

    Object verifyUser(Req r) {
        User u = store.users.get(Store.phone(r.s("userPhone")));
        return Reply.ok("ok", map("has_register", u == null ? "0" : "1",
                "has_order", u != null && store.hadOrder(u) ? "1" : "0"));
    }

    // ---- app

    Object flash(Req r) {
        Store.Settings s = store.settings;
        return Reply.ok("ok", map("imageUrl", here(r, s.flashImageUrl), "fakePage", s.fakePage, "redirectButton", s.redirectButton));
    }

    /**
     * Status: -1 logged out, 0 no open order, 1 application being filled in, 2 submitted, 3 under
     * review, 4 approved, 5 refused, 6 disbursed (repay), 7 repaid.
     */
    Object home(Req r) {
        User u = r.token.isEmpty() ? null : user(r);
        Order o = store.openOrder(u);
        int status = u == null ? -1 : o == null ? 0 : o.status;
        Store.Settings s = store.settings;
        List<Map<String, Object>> products = new ArrayList<>();
        for (Store.Product p : s.products) {
            boolean selected = o != null ? p.amount.equals(o.amount) && p.days == o.days : products.isEmpty();
            products.add(map("amount", p.amount, "realAmount", p.realAmount, "days", p.days, "enable", p.enable,
                    "isSelect", selected ? 1 : 0));
        }
        List<Map<String, Object>> methods = new ArrayList<>();
        for (Map<String, String> m : s.repayMethods) {
            methods.add(map("name", m.get("name"), "desc", m.get("desc"), "icon", r.base + "icon/" + m.get("icon")));
        }
        List<Map<String, Object>> shops = new ArrayList<>();
        for (Map<String, Object> shop : s.loanShop) {
            Map<String, Object> copy = new LinkedHashMap<>(shop);
            copy.put("logo", here(r, String.valueOf(shop.getOrDefault("logo", ""))));
            shops.add(copy);
        }
        List<Map<String, Object>> accounts = new ArrayList<>();
        if (o != null && o.status >= 6) {
            s.virtualAccounts.forEach((bank, prefix) -> accounts.add(map("bankCode", bank, "bankAccount", prefix + u.phone.substring(2))));
        }
        int late = o != null && o.status == 6 && now() > o.deadLine ? (int) ((now() - o.deadLine + DAY - 1) / DAY) : 0;
        String amount = o != null ? o.amount : s.products.isEmpty() ? "0" : s.products.get(0).amount;
        return new Reply(0, "0000", "", map("status", status, "desc", STATUS_TEXT[status + 1], "amount", amount,
                "deadLine", o != null ? o.deadLine : 0, "overdueDays", late, "overdue", late > 0 ? "1" : "0",
                "orderId", o != null ? o.id : 0, "userId", u != null ? u.id : 0,
                "channelId", toInt(r.header("channelId")), "newUser", u == null || !store.hadLoan(u) ? 1 : 0,
                "bannerUrl", here(r, s.bannerUrl), "imageShow", s.bannerUrl.isEmpty() ? "0" : "1", "products", products,
                "loanShop", shops, "repayMethod", methods, "bankList", accounts));
    }

    /** The version header is a versionCode ("1") from MainActivity, a versionName ("1.0") from AboutUs. */
    Object version(Req r) {
        Store.Settings s = store.settings;
        String v = r.header("version").trim();
        boolean need = false, force = false;
        if (v.matches("\\d+")) {
            need = Integer.parseInt(v) < s.latestVersionCode;
            force = Integer.parseInt(v) < s.minVersionCode;
        } else if (v.matches("[\\d.]+")) {
            need = older(v, s.latestVersionName);
            force = older(v, s.minVersionName);
        }
        return Reply.ok("ok", map("needUpdate", need ? "1" : "0", "forceUpdate", force ? "1" : "0",
                "versionCode", s.latestVersionCode, "versionName", s.latestVersionName,
                "msg", need ? "Versi baru " + s.latestVersionName + " tersedia" : "Sudah versi terbaru"));
    }

    /** Whether version name a ("1.0") is below b, part by part. */
    static boolean older(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int m = i < x.length ? toInt(x[i]) : 0, n = i < y.length ? toInt(y[i]) : 0;
            if (m != n) return m < n;
        }
        return false;
    }

    Object announcement(Req r) {
        String a = store.settings.announcement;
        return Reply.ok("ok", a == null || a.isEmpty() ? null : a);
    }

    Object bankList(Req r) {
        return Reply.ok("ok", store.settings.banks);
    }

    Object servicePhone(Req r) {
        return Reply.ok("ok", store.settings.servicePhone);
    }

    Object feedback(Req r) {
        User u = user(r);
        String content = r.s("content").trim();
        if (content.isEmpty()) throw refuse("Silakan masukkan umpan balik");
        store.feedback.add(map("phone", u.phone, "content", content, "time", date(now())));
        System.err.println("feedback from " + u.phone + ": " + content);
        touch();
        return Reply.ok("Terima kasih atas masukan Anda", null);
    }

    // ---- loan application

    Object basicInfo(Req r) {
        JsonObject b = user(r).basic;
        if (b == null) return Reply.ok("ok", null);
        return Reply.ok("ok", map("name", text(b, "name"), "motherName", text(b, "motherName"),
                "idCardNo", text(b, "idCardNo"), "addressDetail", text(b, "addressDetail"), "email", text(b, "email"),
                "sex", toInt(text(b, "sex")), "education", toInt(text(b, "education")),
                "occupation", toInt(text(b, "occupation")), "province", text(b, "privince"),
                "city", text(b, "city"), "district", text(b, "district")));
    }

    /** Opens an order for the chosen product (or updates the one being filled in); data = order id. */
    Object applyOrder(Req r) {
        User u = user(r);
        Order o = store.openOrder(u);
        if (o != null && o.status != 1) throw refuse("Anda masih memiliki pinjaman yang sedang diproses");
        Store.Product product = null;
        for (Store.Product p : store.settings.products) {
            if (p.enable == 1 && toInt(p.amount) == toInt(r.s("amount")) && (r.s("days").isEmpty() || p.days == toInt(r.s("days")))) {
                product = p;
            }
        }
        if (product == null) throw refuse("Produk pinjaman tidak tersedia");
        if (o == null) {
            o = new Order();
            o.id = store.nextOrderId++;
            o.userId = u.id;
            o.phone = u.phone;
            o.status = 1;
            o.ctime = now();
            store.orders.put(o.id, o);
            u.orderId = o.id;
        }
        o.amount = product.amount;
        o.realAmount = product.realAmount;
        o.days = product.days;
        o.utime = now();
        JsonObject basic = fields(r);
        basic.remove("amount");
        basic.remove("days");
        if (!basic.has("privince") && basic.has("province")) basic.add("privince", basic.get("province"));
        u.basic = basic;
        touch();
        return Reply.ok("Pengajuan berhasil dibuat", String.valueOf(o.id));
    }

    Object otherInfo(Req r) {
        User u = user(r);
        JsonObject x = u.other;
        if (x == null) return Reply.ok("ok", null);
        return Reply.ok("ok", map("orderId", u.orderId, "companyName", text(x, "companyName"),
                "companyPhoneNo", text(x, "companyPhoneNo"), "detailAddress", text(x, "detailAddress"),
                "payday", text(x, "payday"), "salary", toInt(text(x, "salary")), "purpose", toInt(text(x, "purpose")),
                "familyContacts", x.get("familyContacts"), "friendContacts", x.get("friendContacts"),
                "coworkerContacts", x.get("coworkerContacts"), "contacts", new JsonArray()));
    }

    /** Company, income and contacts; the contact lists come as JSON arrays (or JSON text in a form). */
    Object supplement(Req r) {
        User u = user(r);
        Order o = draft(u);
        JsonObject x = fields(r);
        for (String k : new String[]{"familyContacts", "friendContacts", "coworkerContacts"}) {
            JsonElement e = x.get(k);
            if (e != null && e.isJsonPrimitive() && e.getAsString().trim().startsWith("[")) {
                e = JsonParser.parseString(e.getAsString());
            }
            x.add(k, e != null && e.isJsonArray() ? e : new JsonArray());
        }
        u.other = x;
        o.hasOther = true;
        advance(o);
        touch();
        return Reply.ok("Berhasil disimpan", null);
    }

    /** Stores one uploaded photo (part "file") and answers the URLs this server serves it at. */
    Object upload(Req r) {
        return Reply.ok("Unggah berhasil", urls(r, save(user(r), r)));
    }

    /** The ID card of the certification: stored like any photo and kept as the user's ID-card image. */
    Object idCardUpload(Req r) {
        User u = user(r);
        String id = save(u, r);
        if (u.images == null) u.images = new JsonObject();
        u.images.addProperty(PHOTOS[0][0], id);
        return Reply.ok("Unggah berhasil", urls(r, id));
    }

    /** Keeps the part "file" as the user's image; answers its id. */
    String save(User u, Req r) {
        byte[] f = r.files.get("file");
        if (f == null || f.length == 0) throw refuse("File tidak ditemukan");
        Store.Image im = new Store.Image();
        im.owner = u.phone;
        im.type = Pictures.type(f);
        im.data = Base64.getEncoder().encodeToString(f);
        byte[] t = Pictures.thumbnail(f);
        im.thumb = t == f ? null : Base64.getEncoder().encodeToString(t);
        String id = UUID.randomUUID().toString().replace("-", "");
        store.images.put(id, im);
        touch();
        return id;
    }

    static Map<String, Object> urls(Req r, String id) {
        return map("orginalUrl", r.base + "img/" + id, "thumbnailUrl", r.base + "img/" + id + "/thumb");
    }

    static final Pattern IMAGE_ID = Pattern.compile("img/([0-9a-f]{32})");

    /** The four certificate photos, each as a URL (or {orginalUrl, thumbnailUrl}) this server gave. */
    Object submitImages(Req r) {
        User u = user(r);
        Order o = draft(u);
        JsonObject ids = new JsonObject();
        for (String[] slot : PHOTOS) {
            Matcher m = IMAGE_ID.matcher(r.s(slot));
            Store.Image im = m.find() ? store.images.get(m.group(1)) : null;
            if (im == null || !im.owner.equals(u.phone)) throw refuse("Foto belum lengkap");
            ids.addProperty(slot[0], m.group(1));
        }
        u.images = ids;
        o.hasImages = true;
        advance(o);
        touch();
        return Reply.ok("Foto berhasil dikirim", null);
    }

    /**
     * No ID card yet: every slot null (the photo screen stays in its first state). With the ID card
     * of the certification every slot is an object (empty URLs while not taken), the certification
     * is shown (showFlag) and passed (successOrFailFlag 0: no face is analysed here).
     */
    Object imageUrls(Req r) {
        User u = user(r);
        Order o = store.openOrder(u);
        boolean idCard = u.images != null && u.images.has(PHOTOS[0][0]);
        Map<String, Object> data = new LinkedHashMap<>();
        for (String[] slot : PHOTOS) {
            data.put(slot[0], !idCard ? null : u.images.has(slot[0]) ? urls(r, u.images.get(slot[0]).getAsString())
                    : map("orginalUrl", "", "thumbnailUrl", ""));
        }
        data.put("salaryImag", null);
        data.put("showFlag", idCard);
        data.put("successOrFailFlag", 0);
        data.put("orderId", o == null ? null : map("id", o.id, "userId", o.userId, "channelId", toInt(r.header("channelId")),
                "orderStatus", o.status, "isActive", 1, "ctime", o.ctime, "utime", o.utime));
        return Reply.ok("ok", data);
    }

    Object bankInfo(Req r) {
        return Reply.ok("ok", user(r).bank);
    }

    /** The bank card (holder, account number, bank) as the caller names its fields; completes the application. */
    Object bindBank(Req r) {
        User u = user(r);
        JsonObject card = fields(r);
        card.entrySet().removeIf(e -> e.getValue().isJsonNull() || e.getValue().toString().equals("\"\""));
        if (card.size() == 0) throw refuse("Data kartu bank tidak lengkap");
        u.bank = card;
        Order o = store.openOrder(u);
        if (o != null && o.status == 1) {
            o.hasBank = true;
            advance(o);
        }
        touch();
        return Reply.ok(o != null && o.status == 2 ? "Pengajuan terkirim, menunggu peninjauan" : "Kartu bank tersimpan", null);
    }

    Object contacts(Req r) {
        User u = user(r);
        u.contacts = fields(r);
        touch();
        return Reply.ok("Kontak tersinkron", null);
    }

    /** An order with every part given goes to review (status 2). */
    void advance(Order o) {
        if (o.status == 1 && o.hasOther && o.hasImages && o.hasBank) {
            o.status = 2;
            o.utime = now();
            System.err.println("order " + o.id + " of " + o.phone + " submitted for review");
        }
    }

    /** Closes a refused or repaid order (or one still being filled in) so a new one can start. */
    Object closeLoan(Req r) {
        User u = user(r);
        Order o = store.openOrder(u);
        if (o == null) throw refuse("Tidak ada pesanan");
        if (o.status != 1 && o.status != 5 && o.status != 7) throw refuse("Pesanan sedang diproses dan tidak dapat ditutup");
        o.closed = true;
        o.utime = now();
        u.orderId = 0;
        touch();
        List<Double> amounts = new ArrayList<>();
        List<Integer> days = new ArrayList<>();
        for (Store.Product p : store.settings.products) {
            amounts.add((double) toInt(p.amount));
            if (!days.contains(p.days)) days.add(p.days);
        }
        return Reply.ok("Pesanan ditutup", map("status", 0, "amount", amounts.isEmpty() ? 0 : amounts.get(0),
                "amountTypes", map("amounts", amounts, "select", amounts.isEmpty() ? "" : store.settings.products.get(0).amount),
                "daysTypes", map("days", days, "select", days.isEmpty() ? 0 : days.get(0))));
    }

    /** A convenience-store payment code for the disbursed order, renewed when expired. */
    Object repayCode(Req r) {
        Order o = store.openOrder(user(r));
        if (o == null || o.status != 6) throw refuse("Tidak ada tagihan yang harus dibayar");
        if (o.repayCode == null || o.repayExpiry < now()) {
            o.repayCode = String.format("88%010d", Math.floorMod(Pictures.RANDOM.nextLong(), 10_000_000_000L));
            o.repayExpiry = now() + DAY;
            touch();
        }
        StringBuilder help = new StringBuilder();
        for (String line : store.settings.repayHelp) help.append("<br>").append(line).append("</br>");
        return Reply.ok("ok", map("code", o.repayCode, "expiryDate", date(o.repayExpiry), "help", help.toString(),
                "amount", o.amount));
    }

    // ---- served files

    Object image(Req r) {
        String[] p = r.path.substring("/img/".length()).split("/");
        Store.Image im = store.images.get(p[0]);
        if (im == null) throw new Refused("0404", "Gambar tidak ditemukan");
        boolean thumb = p.length > 1 && p[1].equals("thumb") && im.thumb != null;
        byte[] data = Base64.getDecoder().decode(thumb ? im.thumb : im.data);
        return new ApiServer.Raw(data, Pictures.type(data));
    }

    Object icon(Req r) throws IOException {
        return new ApiServer.Raw(Pictures.icon(r.path.substring("/icon/".length())), "image/png");
    }

    // ---- operator (the lender's staff)

    /** /operator/approve/08123 or /operator/approve?phone=08123 runs "approve 08123". */
    Object operatorHttp(Req r) {
        String line = String.join(" ", r.path.substring("/operator/".length()).split("/")) + " " + r.s("phone") + " " + r.s("status");
        return operator(line);
    }

    Reply operator(String line) {
        String[] w = line.trim().split("\\s+");
        String cmd = w[0].toLowerCase();
        if (cmd.equals("status") && w.length == 1) {
            List<Object> all = new ArrayList<>();
            for (User u : store.users.values()) all.add(view(u));
            return Reply.ok(all.size() + " users", all);
        }
        if (w.length < 2 || !List.of("approve", "refuse", "disburse", "paid", "status", "sms").contains(cmd)) {
            return Reply.fail("0001", USAGE);
        }
        String phone = Store.phone(w[1]);
        User u = store.users.get(phone);
        if (cmd.equals("sms")) {
            String[] c = store.smsCodes.get(phone);
            return c == null ? Reply.fail("0001", "no SMS code pending for " + phone) : Reply.ok(c[0], null);
        }
        if (u == null) return Reply.fail("0001", "no user " + phone);
        Order o = store.openOrder(u);
        int from = o == null ? 0 : o.status;
        switch (cmd) {
            case "status":
                if (w.length < 3) return Reply.ok(STATUS_TEXT[from + 1], view(u));
                int to = toInt(w[2]);
                if (o == null || to < 1 || to > 7) return Reply.fail("0001", "status takes 1-7 and an open order");
                return move(u, o, to);
            case "approve":
                return from == 2 || from == 3 ? move(u, o, 4) : Reply.fail("0001", "approve needs status 2 or 3, not " + from);
            case "refuse":
                return from >= 2 && from <= 4 ? move(u, o, 5) : Reply.fail("0001", "refuse needs status 2-4, not " + from);
            case "disburse":
                return from == 4 ? move(u, o, 6) : Reply.fail("0001", "disburse needs status 4, not " + from);
            case "paid":
                return from == 6 ? move(u, o, 7) : Reply.fail("0001", "paid needs status 6, not " + from);
            default:
                return Reply.fail("0001", USAGE);
        }
    }

    Reply move(User u, Order o, int to) {
        o.status = to;
        o.utime = now();
        if (to == 6 && o.loanTime == 0) {
            o.loanTime = now();
            o.deadLine = o.loanTime + o.days * DAY;
            o.repayCode = null;
        }
        touch();
        return Reply.ok(STATUS_TEXT[to + 1], view(u));
    }

    Map<String, Object> view(User u) {
        Order o = store.openOrder(u);
        int status = o == null ? 0 : o.status;
        Map<String, Object> m = map("phone", u.phone, "status", status, "desc", STATUS_TEXT[status + 1]);
        if (o != null) {
            m.putAll(map("orderId", o.id, "amount", o.amount, "days", o.days, "otherInfo", o.hasOther,
                    "photos", o.hasImages, "bankCard", o.hasBank, "deadLine", o.deadLine == 0 ? "" : date(o.deadLine)));
        }
        return m;
    }
}
