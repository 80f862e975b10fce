/*
 * Answers the app's HTTP calls one at a time under the object's lock. handle serves a stored file
 * by name under /public/progres/. For other paths it strips the /public/api/ prefix and reads form
 * or multipart fields with parse. route, walpam and progres then read and change the in-memory
 * tables through where, find and nextId. An unmatched route gets 404 and a runtime error 500.
 * Tests reach the same live tables through table and the stored bytes through file, and stop ends
 * all answers.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the app's backend (not the real server): a small HTTP server on a free port of
 * 127.0.0.1 that serves the paths the app calls under /public/api/, and the progress photos under
 * /public/progres/. It keeps its records in memory, loaded at start from stubs/records.json (the
 * system property backend.records names another file), and its photos from the folder progres
 * beside that file. Answers are {"data": [...]} with the keys of the app's Data classes.
 */
public class Backend {
    private final HttpServer server;
    private final JsonObject db;
    /** Photos and PDFs by file name: those beside the records and those uploaded. */
    private final Map<String, byte[]> berkas = new HashMap<>();

    public Backend() throws IOException {
        File records = new File(System.getProperty("backend.records", "stubs/records.json"));
        db = new JsonParser().parse(new String(Files.readAllBytes(records.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        File[] photos = new File(records.getParentFile(), "progres").listFiles();
        for (File f : photos == null ? new File[0] : photos) {
            berkas.put(f.getName(), Files.readAllBytes(f.toPath()));
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The base URL that the app's setting skpd.api.url takes. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/public/api/";
    }

    public JsonArray table(String name) {
        return db.getAsJsonArray(name);
    }

    public byte[] file(String name) {
        return berkas.get(name);
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        byte[] body = ex.getRequestBody().readAllBytes();
        String path = ex.getRequestURI().getPath();
        String method = ex.getRequestMethod();
        try {
            if (path.startsWith("/public/progres/") && berkas.containsKey(path.substring(16))) {
                send(ex, 200, "image/png", berkas.get(path.substring(16)));
                return;
            }
            String[] s = path.replaceFirst("^/public/api/", "").split("/");
            Map<String, Part> in = parse(ex.getRequestHeaders().getFirst("Content-Type"), body);
            JsonElement data = route(method, s, in);
            if (data == null) {
                send(ex, 404, "text/plain", ("no " + method + " " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            JsonObject answer = new JsonObject();
            answer.add("data", data);
            send(ex, 200, "application/json; charset=utf-8", new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonElement route(String method, String[] s, Map<String, Part> in) {
        String p = String.join("/", s);
        boolean get = method.equals("GET"), post = method.equals("POST");
        if (post && p.equals("login")) {
            JsonObject user = find("users", "username", text(in, "username"));
            return user != null && user.get("password").getAsString().equals(text(in, "password")) ? list(user) : JsonNull.INSTANCE;
        }
        if (s.length < 2 || !s[0].equals("skpd")) {
            return null;
        }
        String area = s[1];
        if ((area.equals("validasi") || area.equals("penyelesaian")) && s.length == 4 && get && s[2].equals("jumlahnotifikasi")) {
            int n = 0;
            for (JsonElement e : table(area)) {
                JsonObject o = e.getAsJsonObject();
                n += o.get("user_id").getAsString().equals(s[3]) && o.get("notifikasi").getAsString().equals("Y") ? 1 : 0;
            }
            JsonObject count = new JsonObject();
            count.addProperty("jumlah_notif", String.valueOf(n));
            return list(count);
        }
        if ((area.equals("validasi") || area.equals("penyelesaian")) && s.length == 3 && post && s[2].equals("setnotifikasitofalse")) {
            String key = area.equals("validasi") ? "sosialisasi_id" : "id_selesai";
            JsonObject o = find(area, key, text(in, key));
            if (o == null) {
                return new JsonArray();
            }
            o.addProperty("notifikasi", "N");
            return list(o);
        }
        if ((area.equals("validasi") || area.equals("penyelesaian")) && s.length == 3 && get) {
            return where(area, "user_id", s[2]);
        }
        if (area.equals("notifikasi") && s.length == 2 && get) {
            return table("notifikasi");
        }
        if (area.equals("notifikasi") && s.length == 3 && method.equals("DELETE")) {
            JsonObject o = find("notifikasi", "id", s[2]);
            return o != null && table("notifikasi").remove(o) ? list(o) : null;
        }
        if (area.equals("walpam") && s.length == 3 && post) {
            return walpam(s[2], in);
        }
        if (area.equals("progrespekerjaan") && s.length > 2) {
            return progres(get, s, in);
        }
        if (area.equals("mapping") && s.length == 4 && get && s[2].equals("kegiatan")) {
            return where("mapping", "user_id", s[3]);
        }
        if (area.equals("mapping") && s.length == 4 && get && s[2].equals("uraiankegiatans")) {
            return where("uraian", "jadwal_id", s[3]);
        }
        if (area.equals("mapping") && s.length == 5 && get && s[4].equals("detail")) {
            return where("uraian", "uraian_id", s[3]);
        }
        if (area.equals("mapping") && s.length == 3 && post && s[2].equals("uploadpdfuraian")) {
            JsonObject uraian = find("uraian", "uraian_id", text(in, "uraian_id"));
            Part pdf = in.get("file");
            if (uraian == null || pdf == null || text(in, "statusupload") == null) {
                return null;
            }
            String name = "uraian_" + text(in, "uraian_id") + "_" + pdf.filename;
            berkas.put(name, pdf.bytes);
            uraian.addProperty("file_pdf", name);
            uraian.addProperty("statusupload", "sudah");
            JsonObject answer = new JsonObject();
            answer.addProperty("uraian_id", text(in, "uraian_id"));
            answer.addProperty("file", name);
            return list(answer);
        }
        if (area.equals("dummy") && s.length == 2 && get) {
            return table("jadwalkegiatan");
        }
        return null;
    }

    /** The progress reports of skpd/walpam: each sosialisasi has one report a stage (persen). */
    private JsonElement walpam(String action, Map<String, Part> in) {
        switch (action) {
            case "laporanprogres": {
                JsonArray rows = new JsonArray();
                for (JsonElement e : where("sosialisasi", "user_id", text(in, "id"))) {
                    JsonObject row = e.getAsJsonObject().deepCopy();
                    JsonObject latest = null;
                    for (JsonElement l : where("laporan", "sosialisasi_id", row.get("sosialisasi_id").getAsString())) {
                        if (latest == null || l.getAsJsonObject().get("laporan_id").getAsInt() > latest.get("laporan_id").getAsInt()) {
                            latest = l.getAsJsonObject();
                        }
                    }
                    if (latest != null) {
                        for (String k : new String[]{"laporan_id", "tanggal", "persen_anggaran", "jumlah_penyerapan", "keterangan", "masalah", "foto", "solusi_apip"}) {
                            row.add(k, latest.get(k));
                        }
                        row.add("persen_foto", latest.get("persen"));
                        row.add("solusi_penyelesaian", latest.get("solusi"));
                    }
                    rows.add(row);
                }
                return rows;
            }
            case "laporanprogresperid": {
                JsonArray rows = new JsonArray();
                for (JsonElement stage : table("tahap")) {
                    JsonObject report = null;
                    for (JsonElement l : where("laporan", "sosialisasi_id", text(in, "sosialisasi_id"))) {
                        report = l.getAsJsonObject().get("persen").equals(stage) ? l.getAsJsonObject() : report;
                    }
                    JsonObject row = new JsonObject();
                    row.add("persen", stage);
                    row.addProperty("statusrecord", report == null ? "insert" : "update");
                    row.addProperty("laporan_id", report == null ? 0 : report.get("laporan_id").getAsInt());
                    if (report != null) {
                        for (String k : new String[]{"tanggal", "solusi", "solusi_apip", "masalah", "keterangan", "foto"}) {
                            row.add(k, report.get(k));
                        }
                        row.add("penyerapan", report.get("jumlah_penyerapan"));
                        row.add("prosentase", report.get("persen_anggaran"));
                    }
                    rows.add(row);
                }
                return rows;
            }
            case "showdetaillaporanprogress":
                return where("laporan", "laporan_id", text(in, "laporan_id"));
            case "insertlaporanprogres": {
                JsonObject report;
                if ("update".equals(text(in, "statusrecord"))) {
                    report = find("laporan", "laporan_id", text(in, "laporan_id"));
                    if (report == null) {
                        return null;
                    }
                } else {
                    report = new JsonObject();
                    report.addProperty("laporan_id", nextId("laporan", "laporan_id"));
                    report.addProperty("sosialisasi_id", text(in, "sosialisasi_id"));
                    report.addProperty("persen", text(in, "persen_foto"));
                    report.addProperty("tanggal", new SimpleDateFormat("dd-MM-yyyy").format(new Date()));
                    report.addProperty("solusi", "");
                    report.addProperty("solusi_apip", "");
                    report.addProperty("foto", "");
                    table("laporan").add(report);
                }
                for (String k : new String[]{"persen_anggaran", "jumlah_penyerapan", "keterangan", "masalah"}) {
                    report.addProperty(k, text(in, k));
                }
                Part image = in.get("image");
                if (image != null) {
                    String name = "laporan_" + report.get("laporan_id").getAsString() + "_" + image.filename;
                    berkas.put(name, image.bytes);
                    report.addProperty("foto", name);
                }
                JsonObject answer = new JsonObject();
                answer.add("keterangan", report.get("keterangan"));
                answer.add("masalah", report.get("masalah"));
                answer.add("image", report.get("foto"));
                return list(answer);
            }
            default:
                return null;
        }
    }

    /** skpd/progrespekerjaan: the user's activities, their months, and a month's record. */
    private JsonElement progres(boolean get, String[] s, Map<String, Part> in) {
        if (get && s.length == 4 && s[2].equals("kegiatan")) {
            return where("kegiatan", "user_id", s[3]);
        }
        if (get && s.length == 7 && s[2].equals("detail")) {
            JsonArray rows = new JsonArray();
            int tahun = Integer.parseInt(s[4]), mulai = Integer.parseInt(s[5]), lama = Integer.parseInt(s[6]);
            for (int i = 0; i < lama; i++) {
                String bulan = String.valueOf((mulai + i - 1) % 12 + 1), tahunIni = String.valueOf(tahun + (mulai + i - 1) / 12);
                for (JsonElement e : where("jadwal", "kegiatan_id", s[3])) {
                    JsonObject jadwal = e.getAsJsonObject();
                    if (!jadwal.get("bulan").getAsString().equals(bulan) || !jadwal.get("tahun").getAsString().equals(tahunIni)) {
                        continue;
                    }
                    JsonObject row = jadwal.deepCopy();
                    JsonObject record = find("progres", "jadwal_id", jadwal.get("jadwal_id").getAsString());
                    String realisasi = record == null ? "0" : record.get("bobot").getAsString();
                    row.addProperty("akumulasirealisasi", realisasi);
                    row.addProperty("statusprogres", Double.parseDouble(realisasi) >= jadwal.get("akumulasiperencanan").getAsDouble() ? "hijau" : "merah");
                    row.addProperty("statusrecord", record == null ? "kosong" : "ada");
                    if (record != null) {
                        row.add("id_file", record.get("id_file"));
                    }
                    rows.add(row);
                }
            }
            return rows;
        }
        JsonObject record = find("progres", "id_file", s[2]);
        if (get && s.length == 6) {
            record = record != null ? record : find("progres", "jadwal_id", s[3]);
            if (record != null) {
                return list(record);
            }
            JsonObject blank = new JsonObject();
            blank.addProperty("jadwal_id", s[3]);
            blank.addProperty("bulan", s[4]);
            blank.addProperty("tahun", s[5]);
            blank.addProperty("bobot", "");
            blank.addProperty("statusrecord", "kosong");
            return list(blank);
        }
        if (!get && s.length == 4 && s[3].equals("update")) {
            record = record != null ? record : find("progres", "jadwal_id", text(in, "jadwal_id"));
            if (record == null) {
                record = new JsonObject();
                record.addProperty("id_file", String.valueOf(nextId("progres", "id_file")));
                record.addProperty("file", "");
                table("progres").add(record);
            }
            for (String k : new String[]{"jadwal_id", "bulan", "tahun", "bobot", "keterangan"}) {
                record.addProperty(k, text(in, k));
            }
            record.addProperty("statusrecord", "ada");
            Part pdf = in.get("file");
            if (pdf != null) {
                String name = "progres_" + record.get("id_file").getAsString() + "_" + pdf.filename;
                berkas.put(name, pdf.bytes);
                record.addProperty("file", name);
            }
            return list(record);
        }
        return null;
    }

    private JsonArray where(String table, String key, String value) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : table(table)) {
            JsonElement v = e.getAsJsonObject().get(key);
            if (v != null && v.getAsString().equals(value)) {
                rows.add(e);
            }
        }
        return rows;
    }

    private JsonObject find(String table, String key, String value) {
        JsonArray rows = where(table, key, value);
        return rows.size() == 0 ? null : rows.get(0).getAsJsonObject();
    }

    private int nextId(String table, String key) {
        int max = 0;
        for (JsonElement e : table(table)) {
            max = Math.max(max, e.getAsJsonObject().get(key).getAsInt());
        }
        return max + 1;
    }

    private static JsonArray list(JsonObject o) {
        JsonArray a = new JsonArray();
        a.add(o);
        return a;
    }

    private static String text(Map<String, Part> in, String name) {
        Part p = in.get(name);
        // A plain int part comes JSON-encoded from the app's Gson converter.
        return p == null ? null : new String(p.bytes, StandardCharsets.UTF_8).replaceAll("^\"|\"$", "");
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A form field or an uploaded file. */
    static class Part {
        String filename;
        byte[] bytes;

        Part(String filename, byte[] bytes) {
            this.filename = filename;
            this.bytes = bytes;
        }
    }

    /** Reads an urlencoded form or a multipart body into its parts, by name. */
    static Map<String, Part> parse(String type, byte[] body) throws IOException {
        Map<String, Part> parts = new HashMap<>();
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
                String[] kv = pair.split("=", 2);
                if (kv.length == 2) {
                    parts.put(URLDecoder.decode(kv[0], "UTF-8"), new Part(null, URLDecoder.decode(kv[1], "UTF-8").getBytes(StandardCharsets.UTF_8)));
                }
            }
        } else if (type != null && type.startsWith("multipart/form-data")) {
            byte[] boundary = ("\r\n--" + type.replaceFirst(".*boundary=", "")).getBytes(StandardCharsets.ISO_8859_1);
            byte[] all = new byte[body.length + 2];
            all[0] = '\r';
            all[1] = '\n';
            System.arraycopy(body, 0, all, 2, body.length);
            int at = indexOf(all, boundary, 0);
            while (at >= 0) {
                int start = at + boundary.length + 2;
                int next = indexOf(all, boundary, start);
                if (next < 0) {
                    break;
                }
                int headersEnd = indexOf(all, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                String headers = new String(all, start, headersEnd - start, StandardCharsets.UTF_8);
                String name = headers.replaceFirst("(?s).*; name=\"([^\"]*)\".*", "$1");
                String filename = headers.contains("filename=\"") ? headers.replaceFirst("(?s).*filename=\"([^\"]*)\".*", "$1") : null;
                byte[] bytes = new byte[next - headersEnd - 4];
                System.arraycopy(all, headersEnd + 4, bytes, 0, bytes.length);
                parts.put(name, new Part(filename, bytes));
                at = next;
            }
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = from; i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) {
                if (data[i + j] != what[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
