/*
 * STAND-IN for the house server that the app calls under several host names (see
 * ../shared/server-api.md). It serves every path of that API from its own data file,
 * stubs/house-server/houses.json: paging, sorting, filtering, the per-estate lists, sign-ups kept in
 * memory, and PNG placeholders of the asked size. The app reaches it through the JVM's standard
 * HTTP proxy setting (useAsProxy), never through changed URLs.
 *
 * Alone: java -cp <gson jar> stubs/house-server/housestub/HouseServer.java [port]
 */
package housestub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import javax.imageio.ImageIO;

public class HouseServer {
	public static final String DATA = "stubs/house-server/houses.json";
	private static final Map<String, String> ORDER_FIELDS = Map.of(
			"averagePrice", "average_price", "salesOpenDate", "sales_open_date", "checkInDate", "check_in_date");

	/** Every sign-up accepted, in order: the form fields plus id, kind and created_on. */
	public final List<Map<String, String>> enrollments = Collections.synchronizedList(new ArrayList<>());
	private final JsonObject data;
	private final HttpServer server;

	public HouseServer(int port) throws IOException {
		try (Reader reader = Files.newBufferedReader(Paths.get(DATA), StandardCharsets.UTF_8)) {
			data = JsonParser.parseReader(reader).getAsJsonObject();
		}
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/fang/api/", this::handle);
		server.setExecutor(Executors.newCachedThreadPool());
		server.start();
	}

	public int port() {
		return server.getAddress().getPort();
	}

	/** Points the JVM's standard HTTP proxy at this server, so every host the app names reaches it. */
	public HouseServer useAsProxy() {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port()));
		return this;
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) throws IOException {
		HouseServer server = new HouseServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("House server stand-in on 127.0.0.1:" + server.port()
				+ "; point the app at it with -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + server.port());
	}

	private void handle(HttpExchange exchange) throws IOException {
		try {
			String path = exchange.getRequestURI().getPath().substring("/fang/api/".length());
			Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
			boolean post = "POST".equals(exchange.getRequestMethod());
			if (post) {
				params.putAll(parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
			}
			if (!post && path.startsWith("image/")) {
				send(exchange, 200, "image/png", image(path.substring("image/".length()), params));
				return;
			}
			JsonElement body = post ? enroll(path, params) : list(path, params);
			if (body == null) {
				send(exchange, 404, "text/plain", new byte[0]);
			} else {
				send(exchange, 200, "application/json; charset=UTF-8", body.toString().getBytes(StandardCharsets.UTF_8));
			}
		} catch (IllegalArgumentException e) {
			send(exchange, 400, "text/plain", new byte[0]);
		}
	}

	private JsonElement list(String path, Map<String, String> params) {
		switch (path) {
			case "estate/list":
				return page(sorted(rows("estates"), params), params);
			case "estate/filter":
				return array(rows("estates").stream().filter(filter(params)).collect(Collectors.toList()));
			case "news/list":
				return page(rows("news"), params);
			case "novel/list":
				return page(rows("novels"), params);
			case "activity/list":
				return page(rows("activities"), params);
			case "consultant/list":
				return withEstateNames(rows("consultants"));
		}
		String[] parts = path.split("/");
		if (parts.length != 4 || !parts[1].equals("for") || !parts[2].equals("estate")) {
			return null;
		}
		long estateId = Long.parseLong(parts[3]);
		Map<String, String> tables = Map.of("consultant", "consultants", "housetype", "house_types", "activity", "activities");
		if (!tables.containsKey(parts[0])) {
			return null;
		}
		List<JsonObject> rows = rows(tables.get(parts[0])).stream()
				.filter(row -> row.get("estate_id").getAsLong() == estateId).collect(Collectors.toList());
		return parts[0].equals("consultant") ? withEstateNames(rows) : array(rows);
	}

	/** Stores a sign-up; one without name or cellphone is refused. */
	private JsonElement enroll(String path, Map<String, String> params) {
		if (!path.matches("enrollment/for/(activity|estate|shengjing)")) {
			return null;
		}
		if (params.getOrDefault("name", "").isEmpty() || params.getOrDefault("cellphone", "").isEmpty()) {
			throw new IllegalArgumentException("name and cellphone are required");
		}
		Map<String, String> enrollment = new HashMap<>(params);
		enrollment.put("kind", path.substring("enrollment/for/".length()));
		enrollment.put("created_on", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		synchronized (enrollments) {
			enrollment.put("id", String.valueOf(enrollments.size() + 1));
			enrollments.add(enrollment);
		}
		JsonObject body = new JsonObject();
		enrollment.forEach(body::addProperty);
		return body;
	}

	private List<JsonObject> rows(String table) {
		List<JsonObject> rows = new ArrayList<>();
		for (JsonElement row : data.getAsJsonArray(table)) {
			rows.add(row.getAsJsonObject().deepCopy());
		}
		return rows;
	}

	private static JsonArray array(List<JsonObject> rows) {
		JsonArray array = new JsonArray();
		rows.forEach(array::add);
		return array;
	}

	private static JsonArray page(List<JsonObject> rows, Map<String, String> params) {
		int start = Integer.parseInt(params.getOrDefault("start_index", "0"));
		int size = Integer.parseInt(params.getOrDefault("page_size", String.valueOf(rows.size())));
		if (start < 0 || size < 0) {
			throw new IllegalArgumentException("negative paging");
		}
		return array(rows.subList(Math.min(start, rows.size()), Math.min(start + size, rows.size())));
	}

	private static List<JsonObject> sorted(List<JsonObject> rows, Map<String, String> params) {
		String orderBy = params.get("order_by");
		if (orderBy == null) {
			return rows;
		}
		String field = ORDER_FIELDS.get(orderBy);
		if (field == null) {
			throw new IllegalArgumentException("unknown order_by " + orderBy);
		}
		Comparator<JsonObject> order = field.equals("average_price")
				? Comparator.comparingDouble(row -> row.get(field).getAsDouble())
				: Comparator.comparing(row -> row.get(field).getAsString());
		rows.sort(Boolean.parseBoolean(params.get("reverse")) ? order.reversed() : order);
		return rows;
	}

	/** An estate matches when it meets every filter given. */
	private static Predicate<JsonObject> filter(Map<String, String> params) {
		Predicate<JsonObject> match = row -> true;
		for (Map.Entry<String, String> entry : params.entrySet()) {
			String value = entry.getValue();
			switch (entry.getKey()) {
				case "keyword":
					match = match.and(row -> text(row, "name").contains(value) || text(row, "address").contains(value));
					break;
				case "price_ge":
					double low = Double.parseDouble(value);
					match = match.and(row -> row.get("average_price").getAsDouble() >= low);
					break;
				case "price_le":
					double high = Double.parseDouble(value);
					match = match.and(row -> row.get("average_price").getAsDouble() <= high);
					break;
				case "subway":
					match = match.and(row -> text(row, "transportations").contains(value));
					break;
				case "district":
				case "realty_category":
				case "decorate":
					match = match.and(row -> text(row, entry.getKey()).equals(value));
					break;
				default:
					throw new IllegalArgumentException("unknown filter " + entry.getKey());
			}
		}
		return match;
	}

	private static String text(JsonObject row, String field) {
		return row.has(field) ? row.get(field).getAsString() : "";
	}

	/** Consultants carry the name of their estate as "estate". */
	private JsonArray withEstateNames(List<JsonObject> consultants) {
		for (JsonObject consultant : consultants) {
			for (JsonObject estate : rows("estates")) {
				if (estate.get("id").getAsLong() == consultant.get("estate_id").getAsLong()) {
					consultant.addProperty("estate", estate.get("name").getAsString());
				}
			}
		}
		return array(consultants);
	}

	/** A plain PNG of the asked size whose colour follows the picture's name. */
	private static byte[] image(String name, Map<String, String> params) throws IOException {
		int width = Integer.parseInt(params.getOrDefault("width", "400"));
		int height = Integer.parseInt(params.getOrDefault("height", "300"));
		if (width <= 0 || height <= 0 || width > 2000 || height > 2000) {
			throw new IllegalArgumentException("bad image size");
		}
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		int rgb = Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.35f, 0.9f);
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				image.setRGB(x, y, rgb);
			}
		}
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(image, "png", png);
		return png.toByteArray();
	}

	private static Map<String, String> parse(String query) {
		Map<String, String> params = new HashMap<>();
		if (query != null && !query.isEmpty()) {
			for (String pair : query.split("&")) {
				int eq = pair.indexOf('=');
				String key = eq < 0 ? pair : pair.substring(0, eq);
				String value = eq < 0 ? "" : pair.substring(eq + 1);
				params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
			}
		}
		return params;
	}

	private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
