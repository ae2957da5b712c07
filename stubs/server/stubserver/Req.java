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
	final String path, lpath;
	final String exec;
	final String host;
	final String rawQuery;
	final Map<String, String> params = new LinkedHashMap<String, String>();
	final Map<String, String> cookies = new HashMap<String, String>();
	final List<String> setCookies = new ArrayList<String>();

	Req(HttpExchange ex) throws IOException {
		method = ex.getRequestMethod();
		URI u = ex.getRequestURI();
		path = u.getPath() == null || u.getPath().length() == 0 ? "/" : u.getPath();
		lpath = path.toLowerCase();
		String h = u.getHost() != null ? u.getHost() + (u.getPort() > 0 ? ":" + u.getPort() : "")
				: ex.getRequestHeaders().getFirst("Host");
		host = h == null ? "localhost" : h;
		rawQuery = u.getRawQuery();
		parse(rawQuery);
		String ct = ex.getRequestHeaders().getFirst("Content-Type");
		byte[] body = StubServer.readAll(ex.getRequestBody());
		if (body.length > 0 && (ct == null || ct.contains("x-www-form-urlencoded")))
			parse(new String(body, StandardCharsets.UTF_8));
		exec = s("exec").toLowerCase();
		List<String> cl = ex.getRequestHeaders().get("Cookie");
		if (cl != null)
			for (String line : cl)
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
			String k = dec(i < 0 ? pair : pair.substring(0, i));
			String v = i < 0 ? "" : dec(pair.substring(i + 1));
			params.put(k, v);
		}
	}

	static String dec(String s) {
		try {
			return URLDecoder.decode(s, "UTF-8");
		} catch (Exception e) {
			return s;
		}
	}

	/** A parameter, "" when absent. */
	String s(String name) {
		String v = params.get(name);
		return v == null ? "" : v.trim();
	}

	/** The first present of several names. */
	String any(String... names) {
		for (String n : names)
			if (s(n).length() > 0)
				return s(n);
		return "";
	}

	/** A parameter the app %-encodes before xUtils encodes it again: decoded a second time. */
	String s2(String name) {
		String v = s(name);
		return v.indexOf('%') >= 0 ? dec(v) : v;
	}

	int i(String name, int def) {
		try {
			return Integer.parseInt(s(name));
		} catch (NumberFormatException e) {
			return def;
		}
	}

	double d(String name, double def) {
		try {
			return Double.parseDouble(s(name));
		} catch (NumberFormatException e) {
			return def;
		}
	}

	boolean has(String name) {
		return s(name).length() > 0;
	}

	/** The page asked for: pageIndex, page, pageNo or p; 1 when none. */
	int page() {
		for (String n : new String[] { "pageIndex", "page", "pageNo", "p" })
			if (i(n, 0) > 0)
				return i(n, 0);
		return 1;
	}

	int pageSize(int def) {
		for (String n : new String[] { "pagesize", "pageSize", "page_size", "ps" })
			if (i(n, 0) > 0)
				return i(n, 0);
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
