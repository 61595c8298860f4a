// Stands in for the lender's API server: a small HTTP server on 127.0.0.1 (OkHttp's MockWebServer)
// that answers the app's calls from its own store, plus operator commands (stdin and /operator/).
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ApiServer {

    /** One endpoint: takes the parsed request, returns a Reply (JSON envelope) or Raw bytes. */
    interface Handler {
        Object handle(Api api, Req req) throws Exception;
    }

    /**
     * The routing table, path -> handler, after repeated slashes are collapsed. A key ending in
     * '/' matches every path below it. Paths marked INFERRED are this stand-in's own choice
     * (API.md could not read them from the code): change them here.
     */
    static final Map<String, Handler> ROUTES = new LinkedHashMap<>();

    static {
        // accounts
        ROUTES.put("/ex/user/getImageCode", Api::imageCode);                  // INFERRED
        ROUTES.put("/ex/user/sendValidateCode", Api::sendCode);               // INFERRED
        ROUTES.put("/ex/user/register/password", Api::register);
        ROUTES.put("/ex/user/login/resetPassword", Api::resetPassword);
        ROUTES.put("/ex/user/login/loginApply", Api::login);
        ROUTES.put("/api/user/verifyNewAndOldUsers", Api::verifyUser);
        // app
        ROUTES.put("/ex/app/getFlashInfo", Api::flash);                       // INFERRED
        ROUTES.put("/ex/app/getHomeInfo", Api::home);                         // INFERRED
        ROUTES.put("/ex/app/version", Api::version);
        ROUTES.put("/ex/app/getAnnouncement", Api::announcement);
        ROUTES.put("/ex/app/getAllBankList", Api::bankList);
        ROUTES.put("/ex/app/getServicePhone", Api::servicePhone);             // INFERRED
        // loan application and order
        ROUTES.put("/ex/order/getApplyOrderInfo", Api::basicInfo);            // INFERRED
        ROUTES.put("/ex/order/applyOrder", Api::applyOrder);                  // INFERRED
        ROUTES.put("/ex/order/getLoanDetailInfo", Api::otherInfo);
        ROUTES.put("/ex/order/supplementUserDetail", Api::supplement);        // INFERRED
        ROUTES.put("/ex/order/uploadCertificateImage", Api::upload);
        ROUTES.put("/ex/order/uploadIdCardImage", Api::idCardUpload);         // INFERRED
        ROUTES.put("/ex/order/getUserImageUrl", Api::imageUrls);              // INFERRED
        ROUTES.put("/ex/order/submitCertificateImage", Api::submitImages);    // INFERRED
        ROUTES.put("/ex/order/closeLoan", Api::closeLoan);
        ROUTES.put("/ex/personal/getBankInfo", Api::bankInfo);                // INFERRED
        ROUTES.put("/ex/personal/bindBankCard", Api::bindBank);               // INFERRED
        ROUTES.put("/ex/personal/uploadContacts", Api::contacts);             // INFERRED
        ROUTES.put("/ex/personal/userFeedback", Api::feedback);
        ROUTES.put("/api/repay/repayInvoice", Api::repayCode);
        // served by this stand-in itself
        ROUTES.put("/img/", Api::image);
        ROUTES.put("/icon/", Api::icon);
        ROUTES.put("/operator/", Api::operatorHttp);
    }

    /** The JSON envelope every call answers with: {code, businessCode, msg, data}. */
    static final class Reply {
        final int code;
        final String businessCode;
        final String msg;
        final Object data;

        Reply(int code, String businessCode, String msg, Object data) {
            this.code = code;
            this.businessCode = businessCode;
            this.msg = msg;
            this.data = data;
        }

        static Reply ok(String msg, Object data) {
            return new Reply(0, "0000", msg, data);
        }

        static Reply fail(String businessCode, String msg) {
            return new Reply(1, businessCode, msg, null);
        }
    }

    /** Bytes served as they are (images). */
    static final class Raw {
        final byte[] bytes;
        final String type;

        Raw(byte[] bytes, String type) {
            this.bytes = bytes;
            this.type = type;
        }
    }

    /** Thrown by a handler to answer code 1 with this businessCode and message. */
    static class Refused extends RuntimeException {
        final String businessCode;

        Refused(String businessCode, String msg) {
            super(msg);
            this.businessCode = businessCode;
        }
    }

    /** A parsed request: query, form, JSON and multipart fields all land in params. */
    static final class Req {
        String method;
        String path;
        String base;
        String token;
        Map<String, String> headers = new HashMap<>();
        JsonObject params = new JsonObject();
        Map<String, byte[]> files = new HashMap<>();

        String header(String name) {
            String v = headers.get(name.toLowerCase());
            return v == null ? "" : v;
        }

        /** The first non-empty field among the names, as text ("" when none). */
        String s(String... names) {
            for (String n : names) {
                JsonElement e = params.get(n);
                if (e == null || e.isJsonNull()) continue;
                String v = e.isJsonPrimitive() ? e.getAsString() : e.toString();
                if (!v.isEmpty()) return v;
            }
            return "";
        }
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    static MockWebServer server;
    static Api api;

    public static int start(int port) throws IOException {
        return start(port, null);
    }

    /** Starts on 127.0.0.1:port (0 = a free port) with the store file (null = memory only). */
    public static synchronized int start(int port, String storeFile) throws IOException {
        System.setProperty("java.awt.headless", "true");
        if (server != null) stop();
        api = new Api(Store.open(storeFile));
        server = new MockWebServer();
        Logger.getLogger(MockWebServer.class.getName()).setLevel(Level.WARNING);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return serve(request);
            }
        });
        server.start(InetAddress.getLoopbackAddress(), port);
        return server.getPort();
    }

    public static synchronized void stop() {
        if (server == null) return;
        try {
            server.shutdown();
        } catch (IOException ignored) {
        }
        api.store.save();
        server = null;
    }

    /** Usage: java server.ApiServer PORT [store.json]; then operator commands on stdin. */
    public static void main(String[] args) throws IOException {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 0, args.length > 1 ? args[1] : null);
        System.out.println("listening on http://127.0.0.1:" + port + "/");
        System.out.flush();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            if (line.isBlank()) continue;
            Reply r = operator(line);
            System.out.println((r.code == 0 ? "ok: " : "error: ") + r.msg + (r.data == null ? "" : " " + GSON.toJson(r.data)));
            System.out.flush();
        }
    }

    static Reply operator(String line) {
        synchronized (api.store) {
            Reply r = api.operator(line);
            api.store.save();
            return r;
        }
    }

    static MockResponse serve(RecordedRequest ex) {
        Object out;
        // The request line as sent: "//ex/..." would read as a host name through URI.getPath().
        String uri = ex.getPath();
        int q = uri.indexOf('?');
        String path = URLDecoder.decode((q < 0 ? uri : uri.substring(0, q)).replace("+", "%2B"), StandardCharsets.UTF_8)
                .replaceAll("/{2,}", "/");
        try {
            Req req = parse(ex, path, q < 0 ? null : uri.substring(q + 1));
            Handler h = ROUTES.get(path);
            String prefix = "";
            for (String k : ROUTES.keySet()) {
                if (h == null && k.endsWith("/") && path.startsWith(k) && k.length() > prefix.length()) prefix = k;
            }
            if (h == null && !prefix.isEmpty()) h = ROUTES.get(prefix);
            if (h == null) {
                out = Reply.fail("0404", "Tidak ditemukan: " + path);
            } else {
                synchronized (api.store) {
                    try {
                        out = h.handle(api, req);
                    } catch (Refused r) {
                        out = Reply.fail(r.businessCode, r.getMessage());
                    }
                    api.store.save();
                }
            }
        } catch (Exception e) {
            out = Reply.fail("0500", "Kesalahan server: " + e);
        }
        byte[] body;
        String type;
        if (out instanceof Raw) {
            body = ((Raw) out).bytes;
            type = ((Raw) out).type;
        } else {
            Reply r = (Reply) out;
            System.err.println(ex.getMethod() + " " + path + " -> " + r.code + " " + r.businessCode + " " + r.msg);
            body = GSON.toJson(r).getBytes(StandardCharsets.UTF_8);
            type = "application/json; charset=utf-8";
        }
        return new MockResponse().setHeader("Content-Type", type).setBody(new Buffer().write(body));
    }

    static Req parse(RecordedRequest ex, String path, String query) {
        Req r = new Req();
        r.method = ex.getMethod();
        r.path = path;
        ex.getHeaders().names().forEach(k -> r.headers.put(k.toLowerCase(), ex.getHeader(k)));
        r.token = r.header("x-auth-token").trim();
        String host = r.header("host");
        r.base = "http://" + (host.isEmpty() ? "127.0.0.1:" + server.getPort() : host) + "/";
        form(r.params, query);
        byte[] body = ex.getBody().readByteArray();
        String type = r.header("content-type");
        if (type.toLowerCase().startsWith("multipart/")) {
            multipart(r, body, type);
        } else {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (text.startsWith("{")) {
                JsonParser.parseString(text).getAsJsonObject().entrySet().forEach(e -> r.params.add(e.getKey(), e.getValue()));
            } else {
                form(r.params, text);
            }
        }
        return r;
    }

    static void form(JsonObject into, String text) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            into.add(k, new JsonPrimitive(v));
        }
    }

    /** multipart/form-data: file parts go to files, the others to params. */
    static void multipart(Req r, byte[] body, String type) {
        int b = type.toLowerCase().indexOf("boundary=");
        if (b < 0) return;
        String boundary = type.substring(b + 9).split(";")[0].replace("\"", "").trim();
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
            String name = attr(head, "name");
            if (name != null) {
                if (attr(head, "filename") != null) r.files.put(name, content);
                else r.params.add(name, new JsonPrimitive(new String(content, StandardCharsets.UTF_8)));
            }
            pos = next;
        }
    }

    static String attr(String head, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(?i)[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    static int indexOf(byte[] data, byte[] pat, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pat.length; i++) {
            for (int j = 0; j < pat.length; j++) if (data[i + j] != pat[j]) continue outer;
            return i;
        }
        return -1;
    }
}
