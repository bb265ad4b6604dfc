/*
 * Stand-in of the app's API server, for tests and the start example.
 *
 * A small HTTP/1.1 server bound to 127.0.0.1 on a free port, one request per connection. It reads
 * requests itself because the app puts " { } raw in its query strings, which com.sun.net.httpserver
 * refuses with 400. Its state lives in memory, seeded from stubs/server/data.json (relative to the
 * working directory; the system property stub.data gives another path), and every reply is computed
 * from that state and the request.
 *
 * Served:
 * - /psmws/<endpoint>?JSON={...,"params":{...}} and /r/<endpoint> (JSON body): the app's API
 *   (notes/core.md §6). /r/handshake issues a psmid token; every other /r/ call needs a Cookie with an
 *   issued psmid, else it answers 302. GET /psmws/handshake with no params starts the web sign-in: it
 *   sends the app to /idp/login, the identity provider's sign-in page. Its form, posted with the
 *   profile's msisdn (with or without the 34) and the data file's "password", sets the psmid cookie
 *   and answers the msisdn; other credentials get the page again with its error.
 * - /img/<name>-<W>x<H>.png: a solid PNG whose colour comes from the name.
 * - /maps/api/geocode/json?address=...: the geocoding reply, from the "places" of the data file.
 * - /web/buy/<offerId>, /web/redeem/<couponId>, /web/register/<brandId> (each with ?done=1 for the
 *   step that changes state) and /static_html_content/<page>: small HTML pages. The pages call
 *   jsExecuteAction(action, param) on whichever window object offers it (the app's JS bridge).
 *
 * In the data file a string "img:<name>" becomes an image object {"links":{...}}, and "{url}" becomes
 * url(), when a reply is sent. Keys the app does not read (ambitos, categorias, pagarMovis, featured,
 * brandId of offers, stock of cupon, config and card of brands, password) drive the filters and the state.
 *
 * For tests: state() is the live state (profile, favorites, coupons, notifications, movements,
 * paycodes, events, sessions, lineRequests...; read it between requests), issueToken() gives a valid
 * psmid, setRefuseHandshake(true) makes /r/handshake answer 302, setUnreachable(true) closes every
 * connection unanswered (the app's requests fail as with no network), and failNext(endpoint, exception)
 * makes the next call of that endpoint ("getBrands", "user", "events/LOGLOY"...) fail with it.
 */
package com.fs.stub.server;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.Normalizer;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiServer {
	/** Size names of an image object and the pixel size each one is drawn at. */
	private static final String[][] SIZES = {{"large", "600x300"}, {"normal", "200x100"}, {"mini", "60x30"},
			{"600x300", "600x300"}, {"400x200", "400x200"}, {"200x100", "200x100"}, {"60x30", "60x30"},
			{"380x265", "265x380"}, {"230x160", "160x230"}};
	private static final String UTF8 = "; charset=utf-8";

	private final ServerSocket socket;
	private final ExecutorService executor;
	private JSONObject state;
	private final Map<String, JSONObject> failures = new HashMap<String, JSONObject>();
	private volatile boolean refuseHandshake;
	private volatile boolean unreachable;
	private int nextId = 9000;

	private ApiServer(JSONObject data) throws IOException {
		seed(data);
		executor = Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "stub-server");
			t.setDaemon(true);
			return t;
		});
		socket = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
		executor.execute(() -> {
			while (!socket.isClosed()) {
				try {
					Socket connection = socket.accept();
					if (unreachable) {
						connection.close();
						continue;
					}
					try {
						executor.execute(() -> serve(connection));
					} catch (RuntimeException e) {
						connection.close();
					}
				} catch (IOException e) {
					// closed by stop()
				}
			}
		});
	}

	public static ApiServer start() throws IOException {
		return new ApiServer(load());
	}

	private static JSONObject load() throws IOException {
		String path = System.getProperty("stub.data", "stubs/server/data.json");
		try {
			return new JSONObject(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8));
		} catch (JSONException e) {
			throw new IOException("Cannot read " + path, e);
		}
	}

	private void seed(JSONObject data) {
		for (String k : new String[] {"sessions", "events", "lineRequests", "favorites", "coupons", "vouchers", "paycodes", "movements"}) {
			if (!data.has(k)) {
				put(data, k, new JSONArray());
			}
		}
		state = data;
	}

	/** Goes back to the state of the data file, as a new server would start. */
	public void reset() throws IOException {
		JSONObject data = load();
		synchronized (state) {
			failures.clear();
			refuseHandshake = false;
			unreachable = false;
			seed(data);
		}
	}

	public String url() {
		return "http://127.0.0.1:" + socket.getLocalPort();
	}

	public void stop() {
		try {
			socket.close();
		} catch (IOException e) {
			// already closed
		}
		executor.shutdownNow();
	}

	public JSONObject state() {
		return state;
	}

	public void setRefuseHandshake(boolean refuse) {
		refuseHandshake = refuse;
	}

	/** While true, every connection is closed unanswered, as when the server cannot be reached. */
	public void setUnreachable(boolean down) {
		unreachable = down;
	}

	public void failNext(String endpoint, JSONObject exception) {
		synchronized (state) {
			failures.put(endpoint, exception);
		}
	}

	/** A new psmid that the /r/ endpoints accept, as /r/handshake would issue it. */
	public String issueToken() {
		synchronized (state) {
			String token = UUID.randomUUID().toString().replace("-", "");
			state.optJSONArray("sessions").put(token);
			return token;
		}
	}

	/** Reads one request from the connection, answers it and closes the connection. */
	private void serve(Socket connection) {
		try (Socket s = connection) {
			s.setSoTimeout(30000);
			InputStream in = new BufferedInputStream(s.getInputStream());
			String[] line = readLine(in).split(" ");
			if (line.length < 3) {
				return;
			}
			Exchange ex = new Exchange(line[1]);
			for (String h = readLine(in); !h.isEmpty(); h = readLine(in)) {
				int colon = h.indexOf(':');
				if (colon > 0) {
					ex.in.merge(h.substring(0, colon).trim().toLowerCase(), h.substring(colon + 1).trim(), (a, b) -> a + "; " + b);
				}
			}
			handle(ex, in.readNBytes(Integer.parseInt(ex.in.getOrDefault("content-length", "0"))));
			OutputStream out = s.getOutputStream();
			out.write(("HTTP/1.1 " + ex.code + (ex.code == 200 ? " OK" : ex.code == 302 ? " Found" : " Error") + "\r\n" + ex.headers
					+ "Content-Length: " + ex.out.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
			out.write(ex.out);
			out.flush();
		} catch (IOException | RuntimeException e) {
			// the client went away
		}
	}

	private static String readLine(InputStream in) throws IOException {
		ByteArrayOutputStream line = new ByteArrayOutputStream();
		for (int c = in.read(); c >= 0 && c != '\n'; c = in.read()) {
			if (c != '\r') {
				line.write(c);
			}
		}
		return new String(line.toByteArray(), StandardCharsets.ISO_8859_1);
	}

	private void handle(Exchange ex, byte[] body) {
		try {
			String path = ex.path;
			synchronized (state) {
				if (path.startsWith("/psmws/")) {
					api(ex, path.substring(7), false, body);
				} else if (path.startsWith("/r/")) {
					api(ex, path.substring(3), true, body);
				} else if (path.startsWith("/img/")) {
					send(ex, 200, "image/png", png(path.substring(5)));
				} else if (path.equals("/maps/api/geocode/json")) {
					// Only the address parameter is read, so a reverse request by latlng has no
					// words to match and gets ZERO_RESULTS, where the real Geocoding API returns
					// the places at that point.
					send(ex, 200, "application/json" + UTF8, expand(geocode(query(ex, "address"))).toString().getBytes(StandardCharsets.UTF_8));
				} else if (path.equals("/idp/login")) {
					signIn(ex, new String(body, StandardCharsets.UTF_8));
				} else if (path.startsWith("/web/") || path.startsWith("/static_html_content/")) {
					page(ex, path.split("/"));
				} else {
					send(ex, 404, "text/plain", new byte[0]);
				}
			}
		} catch (Exception e) {
			ex.headers.setLength(0);
			send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		}
	}

	// ---------------------------------------------------------------- API

	private void api(Exchange ex, String ep, boolean r, byte[] body) throws Exception {
		JSONObject q = new JSONObject(), p;
		if (r) {
			String text = new String(body, StandardCharsets.UTF_8).trim();
			p = text.isEmpty() ? new JSONObject() : new JSONObject(text);
			if (ep.equals("handshake") ? refuseHandshake : indexOf(state.getJSONArray("sessions"), psmid(ex)) < 0) {
				// No Location: the app follows redirects of requests with a body, and must see the 302.
				send(ex, 302, "text/plain", new byte[0]);
				return;
			}
		} else {
			String json = jsonParam(ex.query);
			if (json != null) {
				q = new JSONObject(json);
			}
			p = q.optJSONObject("params") != null ? q.optJSONObject("params") : new JSONObject();
		}
		JSONObject failure = failures.remove(ep);
		JSONObject reply = failure != null ? new JSONObject().put("success", false).put("exception", failure)
				: r ? rest(ep, p) : psmws(ex, ep, q, p);
		if (reply == null) {
			send(ex, 404, "text/plain", new byte[0]);
		} else {
			send(ex, 200, "application/json" + UTF8, expand(reply).toString().getBytes(StandardCharsets.UTF_8));
		}
	}

	private JSONObject rest(String ep, JSONObject p) throws JSONException {
		switch (ep) {
		case "handshake":
			return ok().put("psmid", issueToken());
		case "user":
			return ok().put("item", profile());
		case "user/actividad":
			return ok().put("items", state.getJSONArray("movements"));
		case "user/cupones":
			JSONArray cupones = new JSONArray();
			for (JSONObject c : objs(state.getJSONArray("coupons"))) {
				cupones.put(promo(c, "lite", "cupon"));
			}
			return ok().put("items", cupones);
		case "ventajas":
		case "destacadas":
		case "user/favoritas":
			JSONObject coord = p.optJSONObject("coord");
			List<JSONObject> l = new ArrayList<JSONObject>();
			for (JSONObject o : objs(state.getJSONArray("offers"))) {
				if ((!ep.equals("destacadas") || o.optBoolean("featured")) && (!ep.equals("user/favoritas") || favorite(o)) && matches(o, p)) {
					l.add(offerView(o, "lite", coord));
				}
			}
			if (coord != null) {
				l.sort(Comparator.comparingDouble(o -> o.optDouble("distance")));
			}
			return ok().put("items", new JSONArray(l));
		}
		if (ep.startsWith("events/")) {
			state.getJSONArray("events").put(copy(p).put("type", ep.substring(7)).put("time", now()));
			return ok();
		}
		if (ep.startsWith("promocion/")) {
			JSONObject o = find("offers", "offerId", ep.substring(10));
			return o == null ? fail("La ventaja no existe", "NOT_FOUND") : ok().put("item", offerView(o, "full", null));
		}
		return null;
	}

	private JSONObject psmws(Exchange ex, String ep, JSONObject q, JSONObject p) throws JSONException {
		String depth = q.optString("depth", "bare").toLowerCase();
		JSONObject profile = state.getJSONObject("profile"), movis = profile.getJSONObject("movis");
		JSONObject o = find("offers", "offerId", p.optString("offerId"));
		JSONObject brand = find("brands", "brandId", p.optString("brandId"));
		switch (ep) {
		case "getOferta":
			return o == null ? fail("La ventaja no existe", "NOT_FOUND") : ok().put("item", offerView(o, depth, null));
		case "acquireCoupon":
			JSONObject coupon = o == null ? null : acquire(o);
			return coupon == null ? fail("No quedan cupones de esta ventaja", "SOLD_OUT") : ok().put("item", coupon);
		case "addFavorite":
		case "delFavorite":
			if (o == null) {
				return fail("La ventaja no existe", "NOT_FOUND");
			}
			JSONArray favorites = state.getJSONArray("favorites");
			int at = indexOf(favorites, o.getString("offerId"));
			if (ep.equals("addFavorite") && at < 0) {
				favorites.put(o.getString("offerId"));
			} else if (ep.equals("delFavorite") && at >= 0) {
				favorites.remove(at);
			}
			return ok();
		case "marcaConfig":
			JSONObject rules = brand == null ? null : brand.getJSONObject("config").optJSONObject(p.optString("operationType"));
			return rules == null ? fail("La marca no admite esta operación", "NOT_AVAILABLE") : ok().put("item", rules);
		case "marcas":
		case "getBrands":
			List<JSONObject> brands = new ArrayList<JSONObject>();
			for (JSONObject b : objs(state.getJSONArray("brands"))) {
				if (ep.equals("getBrands") || b.getJSONObject("config").has(p.optString("operationType"))) {
					brands.add(brandView(b));
				}
			}
			JSONObject page = page(q, brands);
			return ep.equals("marcas") ? page.put("dummy", state.optJSONObject("brandDummy")) : page;
		case "tarjeta":
			return brand == null || !brand.has("card") ? fail("No tienes tarjeta de esta marca", "NOT_FOUND") : ok().put("item", brand.getJSONObject("card"));
		case "convertirSaldoEnMovis":
			int amount = p.optInt("cantidad");
			if (amount <= 0 || amount > movis.optDouble("descuento")) {
				return fail("No tienes saldo descuento suficiente", "NO_BALANCE");
			}
			movis.put("descuento", cents(movis.optDouble("descuento") - amount)).put("puntos", movis.optInt("puntos") + amount * rate());
			movement(amount * rate(), "Conversión de saldo descuento en movis", "MOVIS");
			return ok();
		case "createPayCode":
			double value = p.optDouble("amount", 0);
			JSONObject config = brand == null ? null : brand.getJSONObject("config").optJSONObject("1");
			if (config == null) {
				return fail("La marca no admite pagos con saldo descuento", "NOT_AVAILABLE");
			}
			if (value <= 0 || value > movis.optDouble("descuento")) {
				return fail("No tienes saldo descuento suficiente", "NO_BALANCE");
			}
			movis.put("descuento", cents(movis.optDouble("descuento") - value));
			int id = ++nextId;
			// A pay code shows as a code: the card's type when it is one (text, barcode, QR), else a barcode.
			String type = brand.has("card") ? brand.getJSONObject("card").optString("representationType") : "4";
			JSONObject code = new JSONObject().put("idWalletPayCode", id).put("brandId", brand.getString("brandId")).put("amount", value)
					.put("generationDate", LocalDate.now().toString()).put("expirationTime", config.optInt("duration"))
					.put("status", "PENDIENTE").put("code", String.format("%d%09d", id, Math.round(value * 100)))
					.put("representationType", type.matches("[345]") ? type : "4");
			state.getJSONArray("paycodes").put(code);
			return ok().put("item", code);
		case "paycodes":
			List<JSONObject> codes = new ArrayList<JSONObject>();
			for (JSONObject c : objs(state.getJSONArray("paycodes"))) {
				if (c.optString("brandId").equals(p.optString("brandId"))) {
					codes.add(c);
				}
			}
			return page(q, codes);
		case "dismissPorser":
			state.put("dismissed", true);
			return ok();
		case "dropNotification":
		case "toggleImportanceNotification":
			JSONArray notes = state.getJSONArray("notifications");
			for (int i = 0; i < notes.length(); i++) {
				JSONObject n = notes.getJSONObject(i);
				if (n.optInt("id") == p.optInt("notification", -1)) {
					if (ep.equals("dropNotification")) {
						notes.remove(i);
					} else {
						n.put("important", !n.optBoolean("important"));
					}
					return ok();
				}
			}
			return fail("La notificación no existe", "NOT_FOUND");
		case "notifications":
			JSONObject list = page(q, objs(copy(state.getJSONArray("notifications"))));
			for (JSONObject n : objs(state.getJSONArray("notifications"))) {
				n.put("read", true);
			}
			return list;
		case "getAmbitos":
			return page(q, objs(state.getJSONArray("ambitos")));
		case "getCategories":
			return page(q, objs(state.getJSONArray("categories")));
		case "getMyCoupon":
		case "getMyVoucher":
			boolean isCoupon = ep.equals("getMyCoupon");
			JSONObject mine = find(isCoupon ? "coupons" : "vouchers", isCoupon ? "acquireId" : "voucherId", p.optString(isCoupon ? "acquireId" : "voucherId"));
			return mine == null ? fail("El cupón no existe", "NOT_FOUND") : ok().put("item", promo(mine, depth, null));
		case "getMyCoupons":
		case "getMyVouchers":
			List<JSONObject> promos = new ArrayList<JSONObject>();
			for (JSONObject c : objs(state.getJSONArray(ep.equals("getMyCoupons") ? "coupons" : "vouchers"))) {
				promos.add(promo(c, depth, null));
			}
			return page(q, promos);
		case "setMyNotifications":
			for (String k : new String[] {"Apppush", "Email", "Sms"}) {
				profile.put("notificaciones" + k, p.optBoolean("notificaciones_" + k.toLowerCase(), profile.optBoolean("notificaciones" + k)));
			}
			return ok().put("item", profile());
		case "setMyProfile":
			return setProfile(profile, p);
		case "handshake":
			if (p.has("smartphoneToken")) {
				profile.put("smartphoneToken", p.getString("smartphoneToken"));
				return ok();
			}
			return ok().put("redirectUrl", url() + "/idp/login");
		case "movisCesionLinea":
		case "movisMigrar":
			if (p.optString("identificador").isEmpty() || p.optString("linea").isEmpty()) {
				return new JSONObject().put("success", false).put("errorsForm", new JSONArray().put("Indica el documento y la línea"));
			}
			state.getJSONArray("lineRequests").put(copy(p).put("type", ep));
			if (ep.equals("movisMigrar")) {
				profile.put("migratedPoints", true);
			}
			return ok();
		case "movisTraspaso":
			String currency = p.optString("currency"), key = isDiscount(currency) ? "descuento" : "puntos";
			int quantity = p.optInt("cantidad");
			if (p.optString("linea").isEmpty() || quantity <= 0) {
				return fail("Indica la línea y la cantidad", "BAD_REQUEST");
			}
			if (quantity > movis.optDouble(key)) {
				return fail("No tienes saldo suficiente para este traspaso", "NO_BALANCE");
			}
			if (key.equals("puntos")) {
				movis.put(key, movis.optInt(key) - quantity);
			} else {
				movis.put(key, cents(movis.optDouble(key) - quantity));
			}
			movement(-quantity, "Traspaso a la línea " + p.optString("linea"), currency.isEmpty() ? "MOVIS" : currency);
			return ok();
		}
		if (ep.startsWith("getOfertas")) {
			// getOfertasMovil lists every phone offer; the operator's list only its own phones.
			List<JSONObject> l = new ArrayList<JSONObject>();
			for (JSONObject offer : objs(state.getJSONArray("offers"))) {
				String type = offer.getJSONObject("campaignType").optString("campaignTypeId");
				if ((type.equals("4") || type.equals("5") && ep.equals("getOfertasMovil")) && matches(offer, p.optJSONObject("filter"))) {
					l.add(offerView(offer, depth, null));
				}
			}
			String attr = p.optString("orderAttribute", p.has("order") ? "nombre" : "");
			if (!attr.isEmpty()) {
				String k = attr.equals("nombre") ? "title" : attr.equals("descripcion") ? "shortDescription"
						: attr.equals("fecha_inicio") ? "startDate" : attr.equals("fecha_fin") ? "endDate" : attr;
				Comparator<JSONObject> c = (a, b) -> a.opt(k) instanceof Number && b.opt(k) instanceof Number
						? Double.compare(a.optDouble(k), b.optDouble(k)) : a.optString(k).compareToIgnoreCase(b.optString(k));
				l.sort("desc".equals(p.optString("order")) ? c.reversed() : c);
			}
			return page(q, l);
		}
		return null;
	}

	private JSONObject setProfile(JSONObject profile, JSONObject p) throws JSONException {
		if (p.has("email") && !p.optString("email").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
			return new JSONObject().put("success", false).put("errors", new JSONObject().put("email", "Email incorrecto (El email no es válido)"));
		}
		if (p.has("condiciones_legales")) {
			profile.put("legalAcceptance", p.optBoolean("condiciones_legales"));
		}
		for (String[] k : new String[][] {{"alias", "alias"}, {"email", "email"}, {"es_autonomo", "esAutonomo"}, {"intereses", "interests"}}) {
			if (p.has(k[0])) {
				profile.put(k[1], p.get(k[0]));
			}
		}
		if (p.has("sexo")) {
			profile.put("gender", p.optString("sexo").equals("1") ? "H" : p.optString("sexo").equals("2") ? "M" : "I");
		}
		JSONObject province = find("ambitos", "ambitoId", p.optString("residencia_provincia"));
		if (province != null) {
			profile.put("province", province.getString("text"));
		}
		String[] born = p.optString("fecha_nacimiento").split("/");
		if (born.length == 3) {
			profile.put("bornDate", born[2] + "-" + born[1] + "-" + born[0]);
		}
		profile.put("lastUpdate", now());
		return ok().put("item", profile());
	}

	// ---------------------------------------------------------------- Views of the state

	private JSONObject profile() throws JSONException {
		JSONObject p = copy(state.getJSONObject("profile"));
		int unread = 0;
		for (JSONObject n : objs(state.getJSONArray("notifications"))) {
			unread += n.optBoolean("read") ? 0 : 1;
		}
		JSONObject movis = p.getJSONObject("movis");
		movis.put("euros", movis.optInt("puntos") / (double) rate());
		return p.put("numNotificaciones", unread);
	}

	/** The offer at a depth (bare, lite, full), with the computed fields; coord adds the distance. */
	private JSONObject offerView(JSONObject o, String depth, JSONObject coord) throws JSONException {
		JSONObject v = copy(o);
		for (String k : new String[] {"ambitos", "categorias", "pagarMovis", "featured", "brandId"}) {
			v.remove(k);
		}
		JSONObject brand = find("brands", "brandId", o.optString("brandId"));
		if (brand != null) {
			v.put("brand", new JSONObject().put("brandId", brand.getString("brandId")).put("name", brand.optString("name")));
		}
		JSONArray pois = o.optJSONArray("pois");
		v.put("hasPois", pois != null && pois.length() > 0).put("isFavorite", favorite(o));
		// The lists drop "highlighted" offers: it marks those whose end date has passed.
		v.put("highlighted", o.has("endDate") && o.optString("endDate").compareTo(now()) < 0);
		if (!depth.equals("full")) {
			v.remove("pois");
			v.remove("poiImage");
		}
		if (!depth.equals("full") && !depth.equals("lite")) {
			v.remove("longDescription");
		}
		if (coord != null) {
			v.put("distance", Math.round(distance(o, coord)) / 1000.0);
		}
		JSONObject cupon = o.optJSONObject("cupon");
		if (cupon != null) {
			JSONArray acquired = new JSONArray();
			for (JSONObject c : objs(state.getJSONArray("coupons"))) {
				if (c.optString("offerId").equals(o.optString("offerId"))) {
					acquired.put(c);
				}
			}
			boolean soldOut = cupon.optInt("stock") <= 0;
			v.put("cupon", new JSONObject().put("soldOut", soldOut).put("couldAcquire", !soldOut).put("acquired", acquired));
		}
		return v;
	}

	/** A coupon or voucher merged over its offer, so the app can build the offer from it too. */
	private JSONObject promo(JSONObject c, String depth, String prefix) throws JSONException {
		JSONObject o = find("offers", "offerId", c.optString("offerId"));
		JSONObject v = o == null ? new JSONObject() : offerView(o, depth, null);
		JSONObject src = prefix == null ? c : new JSONObject(c.toString().replace("\"coupon", "\"" + prefix));
		v.remove("cupon");
		for (Iterator<String> it = src.keys(); it.hasNext();) {
			String k = it.next();
			v.put(k, src.get(k));
		}
		return v;
	}

	private JSONObject brandView(JSONObject b) throws JSONException {
		JSONObject v = copy(b);
		v.remove("config");
		v.remove("card");
		return v;
	}

	private JSONObject acquire(JSONObject o) throws JSONException {
		JSONObject cupon = o.optJSONObject("cupon");
		if (cupon == null || cupon.optInt("stock") <= 0) {
			return null;
		}
		cupon.put("stock", cupon.optInt("stock") - 1);
		String id = String.valueOf(++nextId);
		JSONObject c = new JSONObject().put("couponId", id).put("acquireId", id).put("offerId", o.getString("offerId"))
				.put("couponCode", "C" + o.getString("offerId") + "-" + id).put("couponType", new JSONObject().put("couponTypeId", cupon.optString("type", "3")))
				.put("expirationDate", o.optString("endDate")).put("consumed", false).put("useRedeemUrl", "{url}/web/redeem/" + id).put("lastUpdate", now());
		if (cupon.optString("type").equals("2")) {
			c.put("couponImage", "img:coupon-" + id);
		}
		state.getJSONArray("coupons").put(c);
		return c;
	}

	/** A purchase on the partner's page gives a voucher, which the app's "abrirCupon" opens by its voucherId. */
	private JSONObject buy(JSONObject o) throws JSONException {
		String id = String.valueOf(++nextId);
		JSONObject v = new JSONObject().put("voucherId", id).put("offerId", o.getString("offerId")).put("voucherCode", "V" + o.getString("offerId") + "-" + id)
				.put("voucherType", new JSONObject().put("voucherTypeId", "3")).put("expirationDate", o.optString("endDate")).put("consumed", false).put("lastUpdate", now());
		state.getJSONArray("vouchers").put(v);
		return v;
	}

	private boolean matches(JSONObject o, JSONObject f) throws JSONException {
		if (f == null) {
			return true;
		}
		JSONObject brand = find("brands", "brandId", o.optString("brandId"));
		String text = fold(o.optString("title") + " " + o.optString("shortDescription") + " " + o.optString("longDescription") + " " + (brand == null ? "" : brand.optString("name")));
		for (String word : fold(f.optString("match")).split("\\s+")) {
			if (!text.contains(word)) {
				return false;
			}
		}
		String scope = f.optString("ambito_geografico", f.optString("localizacion")), category = f.optString("interes"), marca = f.optString("marca");
		String sdText = o.optString("canGetSD");
		JSONObject coord = f.optJSONObject("coord");
		return (scope.isEmpty() || indexOf(o.optJSONArray("ambitos"), scope) >= 0)
				&& (category.isEmpty() || indexOf(o.optJSONArray("categorias"), category) >= 0)
				&& (marca.isEmpty() || marca.equals(o.optString("brandId")))
				&& (!f.optBoolean("gratis") || o.optDouble("modifiedPrice", 0) == 0)
				&& (!f.optBoolean("dan_movis") || o.optInt("associatedMovis") > 0)
				&& (!f.optBoolean("pagar_movis") || o.optBoolean("pagarMovis"))
				&& (!(f.optBoolean("canGetSD") || f.optBoolean("daSD")) || !sdText.isEmpty() && !sdText.equals("false"))
				&& (!(f.optBoolean("canUseSD") || f.optBoolean("usaSD")) || o.optBoolean("canUseSD"))
				&& (coord == null || distance(o, coord) <= coord.optDouble("radio", Double.MAX_VALUE));
	}

	/** Metres from coord {lat, lng} to the offer's nearest poi. */
	private static double distance(JSONObject o, JSONObject coord) {
		double best = Double.MAX_VALUE, r = Math.PI / 180;
		JSONArray pois = o.optJSONArray("pois");
		for (int i = 0; pois != null && i < pois.length(); i++) {
			String gps = pois.optJSONObject(i).optString("gpsLocation");
			double lat = Double.parseDouble(gps.substring(0, 8)), lng = Double.parseDouble(gps.substring(8));
			double x = Math.sin((coord.optDouble("lat") - lat) * r / 2), y = Math.sin((coord.optDouble("lng") - lng) * r / 2);
			best = Math.min(best, 2 * 6371000 * Math.asin(Math.sqrt(x * x + Math.cos(lat * r) * Math.cos(coord.optDouble("lat") * r) * y * y)));
		}
		return best;
	}

	/**
	 * Unlike the Google Geocoding API, which resolves any address and needs an API key, this
	 * checks no key and matches only the data file's places. After accent folding, words shorter
	 * than three letters are dropped unless they are numbers. Places holding more of the query's
	 * words come first, and places that tie keep their file order. Results carry only
	 * formatted_address and geometry.location. For "Calle Mayor 5" the words "calle", "mayor" and
	 * "5" are kept, so a place "Calle Mayor 5" (3 words) comes before "Calle Mayor 12" (2 words).
	 */
	private JSONObject geocode(String address) throws JSONException {
		JSONArray results = new JSONArray();
		List<String> words = new ArrayList<String>(Arrays.asList(fold(address).split("[^a-z0-9]+")));
		words.removeIf(w -> w.length() < 3 && !w.matches("\\d+"));
		// The places that hold the most words of the query come first.
		for (int want = words.size(); want > 0; want--) {
			for (JSONObject place : objs(state.getJSONArray("places"))) {
				String text = fold(place.getString("address"));
				if (words.stream().filter(text::contains).count() == want) {
					results.put(new JSONObject().put("formatted_address", place.getString("address")).put("geometry", new JSONObject()
							.put("location", new JSONObject().put("lat", place.getDouble("lat")).put("lng", place.getDouble("lng")))));
				}
			}
		}
		return new JSONObject().put("status", results.length() > 0 ? "OK" : "ZERO_RESULTS").put("results", results);
	}

	// ---------------------------------------------------------------- Pages and images

	private void page(Exchange ex, String[] path) throws Exception {
		boolean done = "done=1".equals(ex.query);
		String kind = path.length > 2 ? path[2] : "", id = path.length > 3 ? path[3] : "", title = null, body = null;
		if (path[1].equals("static_html_content")) {
			JSONObject page = state.getJSONObject("pages").optJSONObject(path[2]);
			if (page != null) {
				title = page.getString("title");
				body = page.getString("html");
			}
		} else if (kind.equals("buy")) {
			JSONObject o = find("offers", "offerId", id);
			if (o != null) {
				title = o.optString("title");
				JSONObject c = done ? buy(o) : null;
				body = !done ? "<p>" + o.optString("shortDescription") + "</p><p>" + o.optString("modifiedPrice") + " €</p><a id=\"buy\" href=\"?done=1\">Comprar</a>"
						: "<p>Compra realizada</p>" + (c == null ? "" : link("coupon", "abrirCupon", c.getString("voucherId"), "Ver mi cupón"))
						+ link("back", "listadoVentajas", "", "Volver a las ventajas");
			}
		} else if (kind.equals("redeem")) {
			JSONObject c = find("coupons", "acquireId", id);
			if (c != null) {
				title = "Utilizar código";
				c.put("consumed", c.optBoolean("consumed") || done);
				body = "<p>Código: " + c.optString("couponCode").split("\\]\\|\\[")[0] + "</p>"
						+ (c.optBoolean("consumed") ? "<p>Código utilizado</p>" : "<a id=\"redeem\" href=\"?done=1\">Canjear</a>");
			}
		} else if (kind.equals("register")) {
			JSONObject b = find("brands", "brandId", id);
			if (b != null && b.has("card")) {
				title = "Registra tu tarjeta " + b.optString("name");
				if (done) {
					b.getJSONObject("card").put("representationType", "4").put("code", "{url}/img/card-" + id + "-600x300.png").put("extra", String.format("%04d%09d", Integer.parseInt(id), ++nextId));
				}
				body = done ? "<p>Tarjeta registrada</p>" + link("reload", "releerTarjeta", "", "Ver mi tarjeta") : "<a id=\"register\" href=\"?done=1\">Registrar</a>";
			}
		}
		if (title == null) {
			send(ex, 404, "text/plain", new byte[0]);
			return;
		}
		String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title><script>function act(a,p){"
				+ "for(var k in window){try{var o=window[k];if(o&&o.jsExecuteAction){o.jsExecuteAction(a,p);break;}}catch(e){}}return false;}"
				+ "</script></head><body><h1>" + title + "</h1>" + body + "</body></html>";
		send(ex, 200, "text/html" + UTF8, html.replace("{url}", url()).getBytes(StandardCharsets.UTF_8));
	}

	/** The sign-in page (GET) and its form posted by the app's web sign-in (notes/core.md §6.4 (b)). */
	private void signIn(Exchange ex, String body) throws JSONException {
		String msisdn = state.getJSONObject("profile").getString("msisdn"), error = "";
		if (!body.isEmpty()) {
			Map<String, String> form = new HashMap<String, String>();
			for (String pair : body.split("&")) {
				String[] kv = pair.split("=", 2);
				form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length < 2 ? "" : URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
			}
			String user = form.getOrDefault("emcIdpusername", "");
			if ((msisdn.equals(user) || msisdn.equals("34" + user)) && state.optString("password").equals(form.get("emcIdppassword"))) {
				ex.headers.append("Set-Cookie: psmid=" + issueToken() + "; Path=/\r\n");
				send(ex, 200, "application/json" + UTF8, ok().put("msisdn", msisdn).toString().getBytes(StandardCharsets.UTF_8));
				return;
			}
			error = "<p>Usuario o contraseña incorrectos</p>";
		}
		// The app finds the form by its method, action and hidden context, in this order, and calls
		// processLogin() on submit; the page's script hands the credentials to the app's bridge.
		String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Identifícate</title><script>function processLogin(){"
				+ "Android.sendCreds(document.getElementById('user').value,document.getElementById('pass').value,\"true\");return false;}"
				+ "</script></head><body><h1>Identifícate</h1>" + error + "<form method=\"post\" action=\"" + url() + "/idp/login?lang=es\">"
				+ "<input name=\"emcIdpcontext\" type=\"hidden\" value=\"signin\"><input id=\"user\" name=\"emcIdpusername\" type=\"text\">"
				+ "<input id=\"pass\" name=\"emcIdppassword\" type=\"password\"><input type=\"submit\" value=\"Entrar\"></form></body></html>";
		send(ex, 200, "text/html" + UTF8, html.getBytes(StandardCharsets.UTF_8));
	}

	private static String link(String id, String action, String param, String text) {
		return "<p><a id=\"" + id + "\" href=\"#\" onclick=\"return act('" + action + "','" + param + "')\">" + text + "</a></p>";
	}

	/** A solid PNG for "<name>-<W>x<H>.png" (100x100 without a size), coloured from the name. */
	private static byte[] png(String file) throws IOException {
		Matcher m = Pattern.compile("(.*?)(?:-(\\d{1,4})x(\\d{1,4}))?\\.png").matcher(file);
		if (!m.matches()) {
			return new byte[0];
		}
		int w = m.group(2) == null ? 100 : Math.max(1, Integer.parseInt(m.group(2)));
		int h = m.group(3) == null ? 100 : Math.max(1, Integer.parseInt(m.group(3)));
		int[] pixels = new int[w * h];
		Arrays.fill(pixels, Color.HSBtoRGB((m.group(1).hashCode() & 0xffff) / 65536f, 0.55f, 0.85f));
		BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
		image.setRGB(0, 0, w, h, pixels, 0, w);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}

	/** A copy with "img:<name>" turned into image objects and "{url}" into this server's URL. */
	private Object expand(Object value) throws JSONException {
		if (value instanceof JSONObject) {
			JSONObject o = (JSONObject) value, r = new JSONObject();
			for (Iterator<String> it = o.keys(); it.hasNext();) {
				String k = it.next();
				r.put(k, expand(o.get(k)));
			}
			return r;
		}
		if (value instanceof JSONArray) {
			JSONArray a = (JSONArray) value, r = new JSONArray();
			for (int i = 0; i < a.length(); i++) {
				r.put(expand(a.get(i)));
			}
			return r;
		}
		if (value instanceof String && ((String) value).startsWith("img:")) {
			JSONObject links = new JSONObject();
			for (String[] size : SIZES) {
				links.put(size[0], url() + "/img/" + ((String) value).substring(4) + "-" + size[1] + ".png");
			}
			return new JSONObject().put("links", links);
		}
		return value instanceof String ? ((String) value).replace("{url}", url()) : value;
	}

	// ---------------------------------------------------------------- Helpers

	private static JSONObject ok() throws JSONException {
		return new JSONObject().put("success", true);
	}

	private static JSONObject fail(String message, String code) throws JSONException {
		return new JSONObject().put("success", false).put("exception", new JSONObject().put("message", message).put("code", code)
				.put("severity", "ERROR").put("actions", new JSONArray().put("showMessage")));
	}

	private JSONObject find(String list, String key, String value) {
		for (JSONObject o : objs(state.optJSONArray(list))) {
			if (!value.isEmpty() && o.optString(key).equals(value)) {
				return o;
			}
		}
		return null;
	}

	private boolean favorite(JSONObject o) {
		return indexOf(state.optJSONArray("favorites"), o.optString("offerId")) >= 0;
	}

	private static double cents(double value) {
		return Math.round(value * 100) / 100.0;
	}

	private int rate() {
		return state.optInt("movisPerEuro", 100);
	}

	/** Codes of the discount balance; anything else (or none) counts as movis. */
	private static boolean isDiscount(String currency) {
		String c = currency.toUpperCase();
		return c.contains("SALDO") || c.contains("DESC") || c.equals("SD") || c.equals("EUR") || c.equals("2");
	}

	private void movement(double amount, String text, String currency) throws JSONException {
		String today = LocalDate.now().toString();
		JSONArray old = state.getJSONArray("movements"), moves = new JSONArray();
		moves.put(new JSONObject().put("operacion", amount).put("text", text).put("fechaOperacion", today).put("fechaValor", today).put("currency", currency));
		for (int i = 0; i < old.length(); i++) {
			moves.put(old.get(i));
		}
		state.put("movements", moves);
	}

	/** One page of a list, from the request's itemsPerPage and pageIndex (from 1). */
	private static JSONObject page(JSONObject q, List<JSONObject> all) throws JSONException {
		int per = q.optInt("itemsPerPage", 0), from = per > 0 ? (Math.max(1, q.optInt("pageIndex", 1)) - 1) * per : 0;
		int to = per > 0 ? Math.min(all.size(), from + per) : all.size();
		return ok().put("items", new JSONArray(from < to ? all.subList(from, to) : Collections.<JSONObject>emptyList()));
	}

	private static List<JSONObject> objs(JSONArray a) {
		List<JSONObject> l = new ArrayList<JSONObject>();
		for (int i = 0; a != null && i < a.length(); i++) {
			if (a.optJSONObject(i) != null) {
				l.add(a.optJSONObject(i));
			}
		}
		return l;
	}

	private static int indexOf(JSONArray a, String value) {
		for (int i = 0; a != null && value != null && i < a.length(); i++) {
			if (value.equals(a.optString(i))) {
				return i;
			}
		}
		return -1;
	}

	private static <T> T copy(T json) throws JSONException {
		@SuppressWarnings("unchecked")
		T r = (T) (json instanceof JSONArray ? new JSONArray(json.toString()) : new JSONObject(json.toString()));
		return r;
	}

	private static void put(JSONObject o, String k, Object v) {
		try {
			o.put(k, v);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	private static String now() {
		return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
	}

	/** Lower case without accents, for text matching. */
	private static String fold(String s) {
		return Normalizer.normalize(s, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase().trim();
	}

	private static String psmid(Exchange ex) {
		for (String cookie : ex.in.getOrDefault("cookie", "").split(";")) {
			if (cookie.trim().startsWith("psmid=")) {
				return cookie.trim().substring(6);
			}
		}
		return null;
	}

	private static String query(Exchange ex, String name) {
		String raw = ex.query;
		for (String pair : raw == null ? new String[0] : raw.split("&")) {
			if (pair.startsWith(name + "=")) {
				return URLDecoder.decode(pair.substring(name.length() + 1), StandardCharsets.UTF_8);
			}
		}
		return "";
	}

	/** The JSON query parameter, form-decoded: the app leaves " , : { } raw and encodes the rest. */
	private static String jsonParam(String raw) {
		for (String pair : raw == null ? new String[0] : raw.split("&")) {
			if (pair.startsWith("JSON=")) {
				return URLDecoder.decode(pair.substring(5), StandardCharsets.UTF_8);
			}
		}
		return null;
	}

	private static void send(Exchange ex, int code, String type, byte[] body) {
		ex.code = code;
		ex.headers.append("Content-Type: " + type + "\r\n");
		ex.out = body;
	}

	/** One request: its path, raw query and headers (lower-case names), and the reply to write. */
	private static class Exchange {
		final String path, query;
		final Map<String, String> in = new HashMap<String, String>();
		final StringBuilder headers = new StringBuilder();
		int code = 404;
		byte[] out = new byte[0];

		Exchange(String target) {
			int q = target.indexOf('?');
			path = q < 0 ? target : target.substring(0, q);
			query = q < 0 ? null : target.substring(q + 1);
		}
	}
}
