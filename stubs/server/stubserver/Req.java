// Local replacement of the app's backend: one request as the routes see it. Parameters come from
// the query string (xUtils puts them there for GET and POST) and from a form body.
package stubserver;

import java.io.IOException;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.sun.net.httpserver.HttpExchange;

final class Req {
	final String method;
	final String path, lowerPath;
	final String exec;
	final String host;
	final String rawQuery;
	final Map<String, String> params = new LinkedHashMap<String, String>();
	final Map<String, String> cookies = new HashMap<String, String>();
	final List<String> setCookies = new ArrayList<String>();

	Req(HttpExchange ex) throws IOException {
		method = ex.getRequestMethod();
		URI uri = ex.getRequestURI();
		path = uri.getPath() == null || uri.getPath().length() == 0 ? "/" : uri.getPath();
		lowerPath = path.toLowerCase();
		String hostAndPort = uri.getHost() != null ? uri.getHost() + (uri.getPort() > 0 ? ":" + uri.getPort() : "")
				: ex.getRequestHeaders().getFirst("Host");
		host = hostAndPort == null ? "localhost" : hostAndPort;
		rawQuery = uri.getRawQuery();
		parse(rawQuery);
		String contentType = ex.getRequestHeaders().getFirst("Content-Type");
		byte[] body = StubServer.readAll(ex.getRequestBody());
		if (body.length > 0 && (contentType == null || contentType.contains("x-www-form-urlencoded")))
			parse(new String(body, StandardCharsets.UTF_8));
		exec = param("exec").toLowerCase();
		List<String> cookieLines = ex.getRequestHeaders().get("Cookie");
		if (cookieLines != null)
			for (String line : cookieLines)
				for (String part : line.split(";")) {
					int i = part.indexOf('=');
					if (i > 0)
						cookies.put(part.substring(0, i).trim(), part.substring(i + 1).trim());
				}
	}

	private void parse(String q) {
		if (q == null)
			return;
		for (String pair : q.split("&")) {
			if (pair.length() == 0)
				continue;
			int i = pair.indexOf('=');
			String k = decode(i < 0 ? pair : pair.substring(0, i));
			String v = i < 0 ? "" : decode(pair.substring(i + 1));
			params.put(k, v);
		}
	}

	static String decode(String s) {
		try {
			return URLDecoder.decode(s, "UTF-8");
		} catch (Exception e) {
			return s;
		}
	}

	/** A parameter, "" when absent. */
	String param(String name) {
		String v = params.get(name);
		return v == null ? "" : v.trim();
	}

	/** The first present of several names. */
	String any(String... names) {
		for (String n : names)
			if (param(n).length() > 0)
				return param(n);
		return "";
	}

	/** A parameter the app %-encodes before xUtils encodes it again: decoded a second time. */
	String decodedParam(String name) {
		String v = param(name);
		return v.indexOf('%') >= 0 ? decode(v) : v;
	}

	int intParam(String name, int def) {
		try {
			return Integer.parseInt(param(name));
		} catch (NumberFormatException e) {
			return def;
		}
	}

	double doubleParam(String name, double def) {
		try {
			return Double.parseDouble(param(name));
		} catch (NumberFormatException e) {
			return def;
		}
	}

	boolean has(String name) {
		return param(name).length() > 0;
	}

	/** The page asked for: pageIndex, page, pageNo or p; 1 when none. */
	int page() {
		for (String n : new String[] { "pageIndex", "page", "pageNo", "p" })
			if (intParam(n, 0) > 0)
				return intParam(n, 0);
		return 1;
	}

	int pageSize(int def) {
		for (String n : new String[] { "pagesize", "pageSize", "page_size", "ps" })
			if (intParam(n, 0) > 0)
				return intParam(n, 0);
		return def;
	}

	/** This request's URL (absolute, same host) asking for another page. */
	String urlForPage(int page) {
		StringBuilder sb = new StringBuilder("http://").append(host).append(path).append('?');
		boolean first = true;
		if (rawQuery != null)
			for (String pair : rawQuery.split("&")) {
				String k = pair.indexOf('=') < 0 ? pair : pair.substring(0, pair.indexOf('='));
				if (pair.length() == 0 || k.equals("pageIndex") || k.equals("page") || k.equals("pageNo") || k.equals("p"))
					continue;
				sb.append(first ? "" : "&").append(pair);
				first = false;
			}
		return sb.append(first ? "" : "&").append("pageIndex=").append(page).toString();
	}

	void setCookie(String name, String value) {
		setCookies.add(name + "=" + value + "; Path=/");
	}

	static String now() {
		return time(new Date());
	}

	static String time(Date d) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(d);
	}

	static String dayOffset(int days) {
		return time(new Date(System.currentTimeMillis() + days * 86400000L));
	}
}
