// Stand-in for the weather server that FetchActualWeather asks (data.weatherservice.example), which
// can't be had here. It computes the weather for the asked lat and lon from the coordinates and
// the date, in the shape the app reads. Run it alone with: java -cp target/classes
// weatherservice.WeatherServer [port] (port 80 when none is given).
package weatherservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class WeatherServer {
	public static final String PATH = "/api/weather/weathercaller.php";

	public static HttpServer start(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext(PATH, WeatherServer::answer);
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 80;
		start(port);
		System.out.println("Weather server on 127.0.0.1:" + port + PATH);
	}

	private static void answer(HttpExchange exchange) throws IOException {
		Map<String, String> query = new HashMap<>();
		String raw = exchange.getRequestURI().getRawQuery();
		for (String pair : raw == null ? new String[0] : raw.split("&")) {
			String[] kv = pair.split("=", 2);
			query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
		}
		byte[] body;
		int status = 200;
		try {
			double lat = Double.parseDouble(query.get("lat"));
			double lon = Double.parseDouble(query.get("lon"));
			body = weather(lat, lon, Calendar.getInstance()).getBytes(StandardCharsets.UTF_8);
		} catch (RuntimeException e) {
			status = 400;
			body = "lat and lon are required".getBytes(StandardCharsets.UTF_8);
		}
		exchange.getResponseHeaders().set("Content-Type", "application/json");
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	/** The weather at lat and lon: now, hourly for three days from today, and fourteen days. */
	public static String weather(double lat, double lon, Calendar now) {
		Calendar day = (Calendar) now.clone();
		int dayOfYear = now.get(Calendar.DAY_OF_YEAR);
		int hour = now.get(Calendar.HOUR_OF_DAY);
		StringBuilder json = new StringBuilder("{\"weather\":{\"now\":{");
		fields(json, lat, lon, dayOfYear, hour);
		json.append(",\"sunrise\":\"").append(clock(12 - halfDay(lat, dayOfYear)))
			.append("\",\"sunset\":\"").append(clock(12 + halfDay(lat, dayOfYear))).append("\"},\"hourly\":[");
		for (int d = 0; d < 3; d++) {
			for (int h = 0; h < 24; h += 3) {
				json.append(d + h > 0 ? ",{" : "{").append("\"date\":\"").append(date(day)).append("\",\"time\":\"")
					.append(String.format(Locale.US, "%02d:00", h)).append("\",");
				fields(json, lat, lon, day.get(Calendar.DAY_OF_YEAR), h);
				double temp = temperature(lat, day.get(Calendar.DAY_OF_YEAR), h);
				json.append(",\"temp_min\":\"").append(one(temp - 1.5))
					.append("\",\"temp_max\":\"").append(one(temp + 1.5)).append("\"}");
			}
			day.add(Calendar.DAY_OF_MONTH, 1);
		}
		json.append("],\"daily\":[");
		day = (Calendar) now.clone();
		for (int d = 0; d < 14; d++) {
			int doy = day.get(Calendar.DAY_OF_YEAR);
			json.append(d > 0 ? ",{" : "{").append("\"data\":\"").append(date(day)).append("\",");
			fields(json, lat, lon, doy, 12);
			json.append(",\"temp_day\":\"").append(one(temperature(lat, doy, 13)))
				.append("\",\"temp_mor\":\"").append(one(temperature(lat, doy, 7)))
				.append("\",\"temp_eve\":\"").append(one(temperature(lat, doy, 19)))
				.append("\",\"temp_nig\":\"").append(one(temperature(lat, doy, 1))).append("\"}");
			day.add(Calendar.DAY_OF_MONTH, 1);
		}
		return json.append("]}}").toString();
	}

	/** icon, temp, pressure, humidity and wind_s at that day of the year and hour. */
	private static void fields(StringBuilder json, double lat, double lon, int dayOfYear, int hour) {
		double temp = temperature(lat, dayOfYear, hour);
		int pressure = (int) Math.round(1013 + 12 * Math.sin(Math.toRadians(lat * 3 + lon * 2 + dayOfYear * 40)));
		int humidity = (int) Math.max(20, Math.min(100, 95 - temp + 15 * Math.cos(Math.toRadians(lon + dayOfYear * 25))));
		double wind = 1 + Math.abs(pressure - 1013) * 0.6;
		String code = humidity > 92 && wind < 3 ? "50" : humidity > 85 && temp < 0 ? "13" : humidity > 85 && wind > 6 ? "11"
			: humidity > 85 ? "10" : humidity > 78 ? "09" : humidity > 70 ? "04" : humidity > 60 ? "03" : humidity > 50 ? "02" : "01";
		boolean daylight = Math.abs(hour + 0.5 - 12) < halfDay(lat, dayOfYear);
		json.append("\"icon\":\"").append(code).append(daylight ? "d" : "n").append("\",\"temp\":\"").append(one(temp))
			.append("\",\"pressure\":\"").append(pressure).append("\",\"humidity\":\"").append(humidity)
			.append("\",\"wind_s\":\"").append(one(wind)).append("\"");
	}

	/** Warmer near the equator, seasons that grow with latitude (flipped south), warmest at 15:00. */
	static double temperature(double lat, int dayOfYear, int hour) {
		double season = Math.cos(2 * Math.PI * (dayOfYear - 196) / 365.0) * Math.signum(lat);
		return 28 - 0.45 * Math.abs(lat) + 0.3 * Math.abs(lat) * season + 4 * Math.cos(2 * Math.PI * (hour - 15) / 24.0);
	}

	/** Half the day length in hours, from the sun's declination on that day. */
	static double halfDay(double lat, int dayOfYear) {
		double declination = Math.toRadians(23.44 * Math.sin(2 * Math.PI * (284 + dayOfYear) / 365.0));
		double cos = -Math.tan(Math.toRadians(Math.max(-89, Math.min(89, lat)))) * Math.tan(declination);
		return Math.toDegrees(Math.acos(Math.max(-1, Math.min(1, cos)))) / 15;
	}

	private static String clock(double hours) {
		int minutes = (int) Math.round(hours * 60) % (24 * 60);
		return String.format(Locale.US, "%02d:%02d", minutes / 60, minutes % 60);
	}

	private static String date(Calendar c) {
		return String.format(Locale.US, "%04d-%02d-%02d", c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
	}

	private static String one(double value) {
		return String.format(Locale.US, "%.1f", value);
	}
}
