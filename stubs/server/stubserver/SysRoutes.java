// Local replacement of the app's backend: start-up and account routes (notices, app config,
// SMS/WeChat login, user info, balance, version check and update file, weather, the shop's goods).
package stubserver;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

final class SysRoutes {

	static void register(final StubServer s) {
		final Store st = s.store;
		s.on("/Sys/syshandler.ashx", "getzxfsgg", r -> notices(st, r));
		s.on("/com/handler.ashx", "appconfignew", r -> appConfig(st, r));
		s.on("/com/handler.ashx", "appconfig", r -> appConfig(st, r));
		s.on("/com/handler.ashx", "loginorregister", r -> login(st, r));
		s.on("/com/handler.ashx", "getuserinfo", r -> userInfo(st, r));
		s.on("/Sys/syshandler.ashx", "edituserinfo", r -> editUser(st, r));
		s.on("/com/handler.ashx", "getbalance", r -> balance(st, r));
		s.on("/com/handler.ashx", "getjifen", r -> balance(st, r));
		s.on("/com/handler.ashx", "ckver", r -> checkVersion(st, r));
		s.on("/apk/update.apk", "*", r -> apk(st));
		s.on("/tools/toolhandler.ashx", "getweather", r -> weather(st, r));
		s.on("/api/goods/onsale", "*", r -> goods(st, r));
		s.on("/com/jifen.aspx", "*", r -> jifenPage(st, r));
		s.on("/Sys/suggest.aspx", "*", r -> Html.page("投诉或建议", "<p>请把您的意见发送给我们，客服会尽快回复。</p>"));
		// WeChat's sign-in API (api.weixin.qq.com, asked over http): access tokens given out -> openid
		final Map<String, String> wxTokens = new HashMap<String, String>();
		s.on("/sns/oauth2/access_token", "*", r -> wxAccessToken(wxTokens, r));
		s.on("/sns/userinfo", "*", r -> wxUserInfo(wxTokens, r));
	}

	/**
	 * Notices and banners of type t (1 the home gallery, 2 the splash or, with tid, a topic's,
	 * 3 the service tab's).
	 */
	static Object notices(Store st, Req r) {
		int t = r.intParam("t", 1);
		String tid = r.param("tid");
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject o : st.list("ads"))
			if (o.getIntValue("t") == t && tid.equals(o.getString("tid")))
				out.add(o);
		return Out.list(out, Out.AD);
	}

	/** The flat traffic-API config; uid is the logged-in user's id. */
	static Object appConfig(Store st, Req r) {
		JSONObject c = st.obj("config").getJSONObject("jmt").clone();
		JSONObject u = st.user(r);
		c.put("uid", u == null ? "" : String.valueOf(u.getIntValue("id")));
		return c;
	}

	/** Login or register: by mobile number (SMS, the code is checked on the phone) or by WeChat openid. */
	static Object login(Store st, Req r) {
		JSONObject u;
		if ("weixin".equals(r.param("source"))) {
			String openid = r.param("openid");
			if (openid.length() == 0)
				return Out.err("微信授权失败，请重试");
			u = st.userBy("openid", openid);
			if (u == null)
				u = st.userBy("unionid", r.param("unionid"));
			if (u == null) {
				u = newUser(st, "wx_" + openid);
				u.put("openid", openid);
			}
			for (String k : new String[] { "unionid", "nickname", "headimgurl", "province", "city", "country" })
				if (r.has(k))
					u.put(k, r.param(k));
			u.put("sex", r.intParam("sex", u.getIntValue("sex")));
		} else {
			String mobile = r.any("mobile", "sjhm", "phone", "tel", "username");
			if (!mobile.matches("1\\d{10}"))
				return Out.err("请输入正确的手机号码");
			u = st.userBy("mobile", mobile);
			if (u == null) {
				u = newUser(st, mobile);
				u.put("mobile", mobile);
				u.put("nickname", mobile.substring(0, 3) + "****" + mobile.substring(7));
			}
		}
		st.login(r, u);
		return Out.ok("登录成功", Out.pick(u, Out.USER));
	}

	private static JSONObject newUser(Store st, String username) {
		JSONObject u = new JSONObject(true);
		u.put("id", st.newId());
		u.put("username", username);
		u.put("password", Store.token().substring(0, 12));
		u.put("sex", 0);
		u.put("viplevel", 1);
		u.put("points", st.obj("config").getIntValue("new_user_points"));
		st.users.add(u);
		return u;
	}

	static Object userInfo(Store st, Req r) {
		JSONObject u = st.user(r);
		if (u == null)
			return Out.err("您还没有登录");
		return Out.ok("用户信息已更新", Out.pick(u, Out.USER));
	}

	static Object editUser(Store st, Req r) {
		JSONObject u = st.user(r);
		if (u == null)
			return Out.err("用户名或密码错误");
		if (r.has("n"))
			u.put("nickname", r.param("n"));
		if (r.has("img"))
			u.put("headimgurl", r.param("img"));
		u.put("sex", r.intParam("sex", u.getIntValue("sex")));
		return Out.ok("资料已保存", null);
	}

	/** The user's points, as Data. */
	static Object balance(Store st, Req r) {
		JSONObject u = st.user(r);
		if (u == null)
			return Out.err("您还没有登录");
		return Out.ok("", u.getIntValue("points"));
	}

	/** The latest version from version.json; hasnew when it is newer than the caller's ver. */
	static Object checkVersion(Store st, Req r) {
		JSONObject v = st.obj("version");
		int mine = r.intParam("ver", r.intParam("vercode", r.intParam("versionCode", 0)));
		boolean newer = v.getIntValue("vercode") > mine;
		JSONObject d = new JSONObject(true);
		d.put("vercode", v.getIntValue("vercode"));
		d.put("vername", v.getString("vername"));
		d.put("desc", v.getString("desc"));
		d.put("url", v.getString("url"));
		d.put("hasnew", newer);
		return Out.ok(newer ? "发现新版本" + v.getString("vername") : "已经是最新版本", d);
	}

	/** The update file: an archive naming the version. */
	static Object apk(Store st) throws Exception {
		JSONObject v = st.obj("version");
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		ZipOutputStream z = new ZipOutputStream(b);
		z.putNextEntry(new ZipEntry("version.txt"));
		String text = v.getString("vername") + " (" + v.getIntValue("vercode") + ")\n" + v.getString("desc") + "\n";
		// padding, so a download shows progress
		StringBuilder sb = new StringBuilder(text);
		for (int i = 0; i < 2000; i++)
			sb.append(i).append('\n');
		z.write(sb.toString().getBytes(StandardCharsets.UTF_8));
		z.closeEntry();
		z.close();
		return new StubServer.Resp(200, "application/vnd.android.package-archive", b.toByteArray());
	}

	/** Baidu-style forecast: four days from today for the city asked (city or location), else the first. */
	static Object weather(Store st, Req r) {
		List<JSONObject> cities = st.list("weather");
		String want = r.any("city", "location");
		JSONObject c = cities.get(0);
		for (JSONObject o : cities)
			if (want.length() > 0 && (want.equals(o.getString("city")) || want.equals(o.getString("pinyin"))))
				c = o;
		String[] week = { "周日", "周一", "周二", "周三", "周四", "周五", "周六" };
		String icons = "http://api.carhelper.example/images/weather/";
		Calendar cal = Calendar.getInstance();
		JSONArray days = new JSONArray();
		JSONArray src = c.getJSONArray("days");
		for (int i = 0; i < 4 && i < src.size(); i++) {
			JSONObject d = src.getJSONObject(i);
			JSONObject w = new JSONObject(true);
			String label = week[cal.get(Calendar.DAY_OF_WEEK) - 1];
			if (i == 0)
				label += String.format(" %02d月%02d日 (实时：%d℃)", cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH),
						(d.getIntValue("high") + d.getIntValue("low")) / 2);
			w.put("date", label);
			w.put("dayPictureUrl", icons + "day/" + d.getString("icon") + ".png");
			w.put("nightPictureUrl", icons + "night/" + d.getString("icon") + ".png");
			w.put("weather", d.getString("weather"));
			w.put("wind", d.getString("wind"));
			w.put("temperature", d.getIntValue("high") + " ~ " + d.getIntValue("low") + "℃");
			days.add(w);
			cal.add(Calendar.DAY_OF_MONTH, 1);
		}
		JSONObject res = new JSONObject(true);
		res.put("currentCity", c.getString("city"));
		res.put("pm25", c.getString("pm25"));
		res.put("index", Out.pickAll(list(c.getJSONArray("index")), "title", "zs", "tipt", "des"));
		res.put("weather_data", days);
		JSONArray results = new JSONArray();
		results.add(res);
		JSONObject out = new JSONObject(true);
		out.put("error", 0);
		out.put("status", "success");
		out.put("date", Req.now().substring(0, 10));
		out.put("results", results);
		return out;
	}

	static List<JSONObject> list(JSONArray a) {
		List<JSONObject> l = new ArrayList<JSONObject>();
		if (a != null)
			for (int i = 0; i < a.size(); i++)
				l.add(a.getJSONObject(i));
		return l;
	}

	/** The shop's goods on sale (Youzan shape), by tag_id, paged by page/page_no and page_size. */
	static Object goods(Store st, Req r) {
		String tag = r.param("tag_id");
		List<JSONObject> all = new ArrayList<JSONObject>();
		for (JSONObject o : st.list("goods"))
			if (tag.length() == 0 || o.getJSONArray("tags").contains(tag))
				all.add(o);
		int size = r.intParam("page_size", 20), page = r.intParam("page_no", r.intParam("page", 1));
		int from = Math.min(Math.max(page - 1, 0) * size, all.size()), to = Math.min(from + size, all.size());
		JSONObject resp = new JSONObject(true);
		resp.put("items", Out.pickAll(all.subList(from, to), Out.GOODS));
		resp.put("total_results", all.size());
		JSONObject out = new JSONObject(true);
		out.put("response", resp);
		return out;
	}

	/** The points centre page ("帮币中心") for the car named. */
	static Object jifenPage(Store st, Req r) {
		String plate = r.has("hphm") ? Store.normPlate(r.decodedParam("hphm")) : "未绑定车辆";
		return Html.page("帮币中心", "<p>车辆：" + Html.esc(plate) + "</p><p>帮币可用于兑换电子券和服务。</p>");
	}

	/** WeChat's error answer. */
	private static JSONObject wxErr(int code, String msg) {
		JSONObject o = new JSONObject(true);
		o.put("errcode", code);
		o.put("errmsg", msg);
		return o;
	}

	/** "WeChat user" ids derived from a seed (the auth code, then the openid). */
	private static String wxId(String prefix, String seed) {
		return prefix + UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "").substring(0, 27);
	}

	/** Trades a one-time auth code for an access token and the user's openid (derived from the code). */
	static Object wxAccessToken(Map<String, String> tokens, Req r) {
		String code = r.param("code");
		// Any non-empty appid and secret pass here, while WeChat rejects an appid and secret that
		// do not belong together.
		if (r.param("appid").length() == 0 || r.param("secret").length() == 0 || !"authorization_code".equals(r.param("grant_type")))
			return wxErr(40013, "invalid appid or grant_type");
		if (code.length() == 0)
			return wxErr(40029, "invalid code");
		// Each distinct code gives a different openid here, so every new code signs in a new user;
		// WeChat gives one person the same openid for an app whatever the code.
		String openid = wxId("o", code);
		if (tokens.containsValue(openid))
			return wxErr(40163, "code been used");
		String token = Store.token();
		// Tokens put here never expire, and a code never times out, although expires_in says 7200
		// seconds; WeChat stops accepting both once their time is up.
		tokens.put(token, openid);
		JSONObject o = new JSONObject(true);
		o.put("access_token", token);
		o.put("expires_in", 7200);
		o.put("refresh_token", Store.token());
		o.put("openid", openid);
		o.put("scope", "snsapi_userinfo");
		return o;
	}

	/** The profile of the user a live access token was given for, computed from the openid. */
	static Object wxUserInfo(Map<String, String> tokens, Req r) {
		String openid = r.param("openid");
		if (!openid.equals(tokens.get(r.param("access_token"))) || openid.length() == 0)
			return wxErr(40001, "invalid credential, access_token is invalid or not latest");
		String[][] places = { { "广东", "广州" }, { "浙江", "杭州" }, { "四川", "成都" }, { "江苏", "南京" } };
		String[] place = places[(openid.hashCode() & 0x7fffffff) % places.length];
		JSONObject o = new JSONObject(true);
		o.put("openid", openid);
		o.put("nickname", "微信用户" + openid.substring(openid.length() - 4));
		o.put("sex", 1 + (openid.hashCode() & 1));
		o.put("province", place[0]);
		o.put("city", place[1]);
		o.put("country", "中国");
		o.put("headimgurl", "http://wx.qlogo.cn/mmopen/" + openid + "/132.png");
		o.put("privilege", new JSONArray());
		o.put("unionid", wxId("u", openid));
		return o;
	}
}
