// Stands in for the app's backend, which can't be had: an in-memory server loaded from seed.json that answers every
// call the app makes (its API under /svc/app and /jntc/app, uploads, stored files, seeded images and its pages).
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.GZIPInputStream;

public class StubServer {
	static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

	final Map<String, List<JsonObject>> tables = new LinkedHashMap<String, List<JsonObject>>();
	final Map<String, String> tokens = new HashMap<String, String>(); // token -> user id
	final Map<String, String> sms = new HashMap<String, String>(); // mobile -> last code sent
	final Set<String> verified = new HashSet<String>(); // "zc:"/"xg:" + mobile, after a matching code
	final Map<String, byte[]> files = new HashMap<String, byte[]>(); // uploaded path -> bytes
	final Set<String> seedImages = new HashSet<String>();
	final SecureRandom random = new SecureRandom();
	int seq = 100;
	private HttpServer http;
	private ExecutorService pool;
	private String seedFile;

	/** A request: its params (query, form, JSON or multipart text parts) in one object, its file parts and its caller. */
	static final class Req {
		String method, path;
		final JsonObject p = new JsonObject();
		final Map<String, Part> files = new LinkedHashMap<String, Part>();
		JsonObject user;

		String s(String... keys) {
			for (String k : keys) {
				JsonElement e = p.get(k);
				if (e == null || e.isJsonNull()) continue;
				String v = e.isJsonPrimitive() ? e.getAsString() : e.toString();
				if (!v.isEmpty()) return v;
			}
			return null;
		}

		int i(String key, int def) {
			try {
				return Integer.parseInt(s(key).trim());
			} catch (RuntimeException e) {
				return def;
			}
		}
	}

	static final class Part {
		String filename;
		byte[] data;
	}

	/** A refusal: HTTP status (200 for callers that read the code) and the code and msg of the reply. */
	static final class Refuse extends RuntimeException {
		private static final long serialVersionUID = 1L;
		final int status, code;

		Refuse(int status, int code, String msg) {
			super(msg);
			this.status = status;
			this.code = code;
		}
	}

	static final class Reply {
		int status = 200;
		String type;
		byte[] body;
		String location;

		Reply(int status, String type, String text) {
			this(status, type, text.getBytes(StandardCharsets.UTF_8));
		}

		Reply(int status, String type, byte[] body) {
			this.status = status;
			this.type = type;
			this.body = body;
		}
	}

	public static StubServer start(int port, String seedFile) {
		StubServer s = new StubServer();
		try {
			s.load(seedFile);
			s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		s.pool = Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "stub-server");
			t.setDaemon(true);
			return t;
		});
		s.http.setExecutor(s.pool);
		s.http.createContext("/", s::serve);
		s.http.start();
		return s;
	}

	public void stop() {
		http.stop(0);
		pool.shutdownNow();
	}

	public int port() {
		return http.getAddress().getPort();
	}

	public String origin() {
		return "http://127.0.0.1:" + port();
	}

	/** Drops all state and loads the seed again. */
	public synchronized void reset() {
		tables.clear();
		tokens.clear();
		sms.clear();
		verified.clear();
		files.clear();
		try {
			load(seedFile);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public synchronized String smsCode(String mobile) {
		return sms.get(mobile);
	}

	public synchronized JsonObject find(String table, String field, String value) {
		for (JsonObject o : t(table))
			if (value != null && value.equals(str(o, field))) return o;
		return null;
	}

	public synchronized List<JsonObject> rows(String table) {
		return new ArrayList<JsonObject>(t(table));
	}

	public static void main(String[] args) throws InterruptedException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
		StubServer s = start(port, args.length > 1 ? args[1] : "stubs/server/seed.json");
		System.out.println(s.origin());
		Thread.currentThread().join();
	}

	// ---- state -------------------------------------------------------------------------------------------------

	private void load(String seedFile) throws IOException {
		this.seedFile = seedFile;
		JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(seedFile)), StandardCharsets.UTF_8))
				.getAsJsonObject();
		for (Map.Entry<String, JsonElement> e : seed.entrySet())
			for (JsonElement row : e.getValue().getAsJsonArray())
				t(e.getKey()).add(row.getAsJsonObject());
		collectImages(seed);
	}

	/** Every image path that the seed names (also inside "a|b" lists), served as a generated PNG. */
	private void collectImages(JsonElement e) {
		if (e.isJsonObject()) for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) collectImages(m.getValue());
		else if (e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) collectImages(x);
		else if (e.isJsonPrimitive())
			for (String v : e.getAsString().split("[|,]"))
				if (v.startsWith("/") && v.matches(".*\\.(png|jpg|jpeg|gif)")) seedImages.add(v);
	}

	List<JsonObject> t(String table) {
		List<JsonObject> l = tables.get(table);
		if (l == null) tables.put(table, l = new ArrayList<JsonObject>());
		return l;
	}

	List<JsonObject> where(String table, String field, String value) {
		List<JsonObject> out = new ArrayList<JsonObject>();
		for (JsonObject o : t(table))
			if (value != null && value.equals(str(o, field))) out.add(o);
		return out;
	}

	/** The row of table whose userId is uid and whose field is value. */
	JsonObject mark(String table, String uid, String field, String value) {
		for (JsonObject o : where(table, field, value))
			if (uid != null && uid.equals(str(o, "userId"))) return o;
		return null;
	}

	static String str(JsonObject o, String k) {
		JsonElement e = o == null ? null : o.get(k);
		return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
	}

	static int num(JsonObject o, String k) {
		try {
			return (int) Double.parseDouble(str(o, k));
		} catch (RuntimeException e) {
			return 0;
		}
	}

	static boolean empty(String s) {
		return s == null || s.isEmpty();
	}

	String newId(String prefix, String table) {
		String id;
		do id = prefix + (++seq); while (find(table, "id", id) != null);
		return id;
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	/** A user id that names a seeded or registered user (the app sends "0", "-1", "" or "null" for a guest). */
	JsonObject user(String id) {
		return empty(id) ? null : find("users", "id", id);
	}

	JsonObject caller(Req r) {
		if (r.user == null) throw new Refuse(200, 10002, "请先登录");
		return r.user;
	}

	static JsonObject ok(Object data) {
		JsonObject o = new JsonObject();
		o.addProperty("code", 10000);
		o.addProperty("msg", "成功");
		if (data instanceof JsonElement) o.add("data", (JsonElement) data);
		return o;
	}

	/** A page of items: {list, count}, pageSize -1 or absent = all. */
	static JsonObject page(List<JsonObject> items, Req r) {
		int size = r.i("pageSize", -1), no = Math.max(1, r.i("pageNo", 1));
		int from = size > 0 ? Math.min(items.size(), (no - 1) * size) : 0;
		int to = size > 0 ? Math.min(items.size(), from + size) : items.size();
		JsonArray list = new JsonArray();
		for (JsonObject o : items.subList(from, to)) list.add(o);
		JsonObject d = new JsonObject();
		d.add("list", list);
		d.addProperty("count", items.size());
		return d;
	}

	static String domainNames(StubServer s, String ids) {
		StringBuilder b = new StringBuilder();
		if (ids != null)
			for (String id : ids.split(",")) {
				JsonObject d = s.find("domains", "id", id.trim());
				if (d != null) b.append(b.length() > 0 ? "," : "").append(str(d, "name"));
			}
		return b.toString();
	}

	// ---- HTTP ----------------------------------------------------------------------------------------------------

	private void serve(HttpExchange ex) throws IOException {
		Reply out;
		try {
			Req r = new Req();
			r.method = ex.getRequestMethod();
			r.path = ex.getRequestURI().getPath();
			form(ex.getRequestURI().getRawQuery(), r);
			InputStream in = ex.getRequestBody();
			if ("gzip".equalsIgnoreCase(ex.getRequestHeaders().getFirst("Content-Encoding"))) in = new GZIPInputStream(in);
			body(readAll(in), ex.getRequestHeaders().getFirst("Content-Type"), r);
			synchronized (this) {
				r.user = authorize(ex.getRequestHeaders().getFirst("authorization"));
				out = route(r);
			}
		} catch (Refuse e) {
			JsonObject o = new JsonObject();
			o.addProperty("code", e.code);
			o.addProperty("msg", e.getMessage());
			out = new Reply(e.status, "application/json;charset=UTF-8", GSON.toJson(o));
		} catch (RuntimeException e) {
			e.printStackTrace();
			out = new Reply(500, "text/plain;charset=UTF-8", String.valueOf(e));
		}
		if (out.type != null) ex.getResponseHeaders().set("Content-Type", out.type);
		if (out.location != null) ex.getResponseHeaders().set("Location", out.location);
		ex.getResponseHeaders().set("Connection", "close"); // no idle connection for a client to find dropped
		ex.sendResponseHeaders(out.status, out.body.length == 0 ? -1 : out.body.length);
		OutputStream os = ex.getResponseBody();
		os.write(out.body);
		os.close();
	}

	private JsonObject authorize(String header) {
		if (header == null || header.indexOf('_') < 0) return null;
		String id = header.substring(0, header.indexOf('_')), token = header.substring(header.indexOf('_') + 1);
		return id.equals(tokens.get(token)) ? user(id) : null;
	}

	private Reply route(Req r) {
		String path = r.path;
		for (String prefix : new String[] { "/svc/app/", "/jntc/app/" })
			if (path.startsWith(prefix)) {
				String api = path.substring(prefix.length() - 1);
				JsonObject o = Accounts.api(this, api, r);
				if (o == null) o = Projects.api(this, api, r);
				if (o == null) o = Content.api(this, api, r);
				if (o == null) return new Reply(404, "text/plain;charset=UTF-8", "no such call: " + api);
				return new Reply(200, "application/json;charset=UTF-8", GSON.toJson(o));
			}
		if (path.endsWith("/ckfinder/core/connector/java/connector.java")) return upload(r);
		byte[] stored = files.get(path);
		if (stored != null) return new Reply(200, mime(path), stored);
		if (seedImages.contains(path)) return new Reply(200, "image/png", png(path.hashCode()));
		Reply page = Content.webPage(this, r);
		return page != null ? page : new Reply(404, "text/plain;charset=UTF-8", "not found: " + path);
	}

	/** CKFinder-style QuickUpload: stores the file part under a fresh name, answers "<name>|<path>". */
	private Reply upload(Req r) {
		boolean images = !"files".equals(r.s("type"));
		Part part = r.files.get(images ? "pic" : "bpurl");
		if (part == null && !r.files.isEmpty()) part = r.files.values().iterator().next();
		if (part == null || part.data.length == 0) throw new Refuse(400, 10005, "没有上传文件");
		String ext = part.filename == null ? "" : part.filename.substring(part.filename.lastIndexOf('.') + 1).toLowerCase();
		if (!ext.matches("[a-z0-9]{1,5}")) ext = images ? "png" : "bin";
		String name = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + (++seq) + "." + ext;
		String path = "/jntc/userfiles/app/" + (images ? "images/" : "files/") + name;
		files.put(path, part.data);
		JsonObject row = new JsonObject();
		row.addProperty("name", name);
		row.addProperty("path", path);
		row.addProperty("filename", part.filename);
		row.addProperty("size", part.data.length);
		t("uploads").add(row);
		return new Reply(200, "text/plain;charset=UTF-8", name + "|" + path);
	}

	static String mime(String path) {
		String p = path.toLowerCase();
		return p.endsWith(".png") ? "image/png" : p.endsWith(".jpg") || p.endsWith(".jpeg") ? "image/jpeg"
				: p.endsWith(".gif") ? "image/gif" : p.endsWith(".pdf") ? "application/pdf" : "application/octet-stream";
	}

	// ---- request parsing ---------------------------------------------------------------------------------------

	static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) > 0;) b.write(buf, 0, n);
		return b.toByteArray();
	}

	static void form(String raw, Req r) {
		if (empty(raw)) return;
		try {
			for (String pair : raw.split("&")) {
				if (pair.isEmpty()) continue;
				int eq = pair.indexOf('=');
				String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
				r.p.addProperty(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	static void body(byte[] body, String type, Req r) {
		if (body.length == 0) return;
		String t = type == null ? "" : type.toLowerCase();
		if (t.startsWith("multipart/")) {
			Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
			if (m.find()) multipart(body, m.group(1), r);
		} else if (t.startsWith("application/x-www-form-urlencoded")) {
			form(new String(body, StandardCharsets.UTF_8), r);
		} else {
			String text = new String(body, StandardCharsets.UTF_8).trim();
			if (text.startsWith("{")) {
				for (Map.Entry<String, JsonElement> e : JsonParser.parseString(text).getAsJsonObject().entrySet())
					r.p.add(e.getKey(), e.getValue());
			} else form(text, r);
		}
	}

	static void multipart(byte[] body, String boundary, Req r) {
		byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
		int pos = indexOf(body, delim, 0);
		while (pos >= 0) {
			int start = pos + delim.length;
			if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
			start += 2;
			int next = indexOf(body, delim, start), head = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
			if (next < 0 || head < 0 || head > next) break;
			String headers = new String(body, start, head - start, StandardCharsets.UTF_8);
			byte[] data = Arrays.copyOfRange(body, head + 4, Math.max(head + 4, next - 2));
			Matcher name = Pattern.compile("(?i)[; ]name=\"([^\"]*)\"").matcher(headers);
			Matcher file = Pattern.compile("(?i)filename=\"([^\"]*)\"").matcher(headers);
			if (name.find()) {
				if (file.find()) {
					Part p = new Part();
					p.filename = file.group(1);
					p.data = data;
					r.files.put(name.group(1), p);
				} else r.p.addProperty(name.group(1), new String(data, StandardCharsets.UTF_8));
			}
			pos = next;
		}
	}

	static int indexOf(byte[] a, byte[] b, int from) {
		outer: for (int i = from; i <= a.length - b.length; i++) {
			for (int j = 0; j < b.length; j++)
				if (a[i + j] != b[j]) continue outer;
			return i;
		}
		return -1;
	}

	// ---- generated images ----------------------------------------------------------------------------------------

	/** A 160x100 PNG of one colour taken from the seed, with a darker band, for seeded paths that have no file. */
	static byte[] png(int seed) {
		int w = 160, h = 100, rgb = 0x404040 | (seed & 0xbfbfbf);
		try {
			ByteArrayOutputStream raw = new ByteArrayOutputStream();
			DeflaterOutputStream z = new DeflaterOutputStream(raw);
			for (int y = 0; y < h; y++) {
				z.write(0);
				int c = y > h * 2 / 3 ? (rgb >> 1) & 0x7f7f7f : rgb;
				for (int x = 0; x < w; x++) {
					z.write(c >> 16);
					z.write(c >> 8);
					z.write(c);
				}
			}
			z.close();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			out.write(new byte[] { (byte) 137, 80, 78, 71, 13, 10, 26, 10 });
			ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
			DataOutputStream d = new DataOutputStream(ihdr);
			d.writeInt(w);
			d.writeInt(h);
			d.write(new byte[] { 8, 2, 0, 0, 0 });
			chunk(out, "IHDR", ihdr.toByteArray());
			chunk(out, "IDAT", raw.toByteArray());
			chunk(out, "IEND", new byte[0]);
			return out.toByteArray();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
		DataOutputStream d = new DataOutputStream(out);
		byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
		CRC32 crc = new CRC32();
		crc.update(t);
		crc.update(data);
		d.writeInt(data.length);
		d.write(t);
		d.write(data);
		d.writeInt((int) crc.getValue());
	}

	static void removeAll(List<JsonObject> list, JsonObject row) {
		for (Iterator<JsonObject> it = list.iterator(); it.hasNext();)
			if (it.next() == row) it.remove();
	}
}
