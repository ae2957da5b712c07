// Local replacement of the app's backend: its data (JSON files under stubs/server/data, read once
// at start into mutable lists, so counts change as the app works) and what the app uploads, adds,
// claims or deletes, kept in memory.
package stubserver;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

final class Store {
	static final String COOKIE = "XBSID";

	private final File dir;
	private final Map<String, Object> files = new HashMap<String, Object>();

	final List<JSONObject> users = new ArrayList<JSONObject>();
	final Map<String, JSONObject> sessions = new HashMap<String, JSONObject>();
	/** Cars and licence each user synced, by username. */
	final Map<String, List<JSONObject>> cars = new HashMap<String, List<JSONObject>>();
	final Map<String, JSONObject> licences = new HashMap<String, JSONObject>();
	/** Fuel log by plate|type. */
	final Map<String, List<JSONObject>> fuel = new HashMap<String, List<JSONObject>>();
	/** Comments by article id. */
	final Map<Integer, List<JSONObject>> comments = new HashMap<Integer, List<JSONObject>>();
	/** Claimed coupons by username. */
	final Map<String, List<JSONObject>> myCoupons = new HashMap<String, List<JSONObject>>();
	final List<JSONObject> banOrders = new ArrayList<JSONObject>();
	final List<JSONObject> adOrders = new ArrayList<JSONObject>();
	final List<JSONObject> applies = new ArrayList<JSONObject>();
	int nextId = 1001;

	Store(File dir) {
		this.dir = dir;
	}

	static File dataDir() {
		String p = System.getProperty("stubserver.data");
		if (p != null)
			return new File(p);
		File f = new File("stubs/server/data");
		return f.isDirectory() ? f : new File("../stubs/server/data");
	}

	/** The array in data/<name>.json (loaded once; the same mutable list afterwards). */
	@SuppressWarnings("unchecked")
	List<JSONObject> list(String name) {
		Object o = load(name);
		if (!(o instanceof List))
			return new ArrayList<JSONObject>();
		return (List<JSONObject>) o;
	}

	/** The object in data/<name>.json. */
	JSONObject obj(String name) {
		Object o = load(name);
		return o instanceof JSONObject ? (JSONObject) o : new JSONObject();
	}

	private Object load(String name) {
		Object o = files.get(name);
		if (o == null) {
			try {
				String text = new String(Files.readAllBytes(new File(dir, name + ".json").toPath()), StandardCharsets.UTF_8);
				o = JSON.parse(text);
				if (o instanceof JSONArray) {
					List<JSONObject> l = new ArrayList<JSONObject>();
					for (Object e : (JSONArray) o)
						l.add((JSONObject) e);
					o = l;
				}
			} catch (IOException e) {
				throw new RuntimeException("stub server data missing: " + new File(dir, name + ".json").getAbsolutePath(), e);
			}
			files.put(name, o);
		}
		return o;
	}

	/** The item of data/<name>.json whose key equals value (compared as text). */
	JSONObject find(String name, String key, Object value) {
		for (JSONObject o : list(name))
			if (String.valueOf(o.get(key)).equals(String.valueOf(value)))
				return o;
		return null;
	}

	int newId() {
		return nextId++;
	}

	static String token() {
		return UUID.randomUUID().toString().replace("-", "");
	}

	/**
	 * The user a request names: username with password (or uname/upass); else the login cookie's
	 * user, who must be the username when one is given.
	 */
	JSONObject user(Req r) {
		String u = r.any("username", "uname"), p = r.any("password", "upass");
		if (u.length() > 0 && p.length() > 0) {
			JSONObject o = userBy("username", u);
			return o != null && p.equals(o.getString("password")) ? o : null;
		}
		String t = r.cookies.get(COOKIE);
		JSONObject o = t == null ? null : sessions.get(t);
		return o != null && (u.length() == 0 || u.equals(o.getString("username"))) ? o : null;
	}

	JSONObject userBy(String key, String value) {
		if (value == null || value.length() == 0)
			return null;
		for (JSONObject o : users)
			if (value.equals(o.getString(key)))
				return o;
		return null;
	}

	/** Logs the user in: a new session cookie on the answer. */
	void login(Req r, JSONObject user) {
		String t = token();
		sessions.put(t, user);
		r.setCookie(COOKIE, t);
	}

	static String plateKey(String hphm, String hpzl) {
		return normPlate(hphm) + "|" + hpzl;
	}

	/** A plate with its province: "G12345" and "豫g12345" both give "豫G12345". */
	static String normPlate(String hphm) {
		String p = hphm == null ? "" : hphm.trim().toUpperCase();
		if (p.length() > 0 && p.charAt(0) < 128)
			p = "豫" + p;
		return p;
	}
}
