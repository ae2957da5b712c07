// Local replacement of the app's backend: coupons (list, claim, use, delete), merchants, the
// service ("帮办") items with their orders, steps and questions, ad pages and their orders.
package stubserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

final class ShopRoutes {

	static void register(final StubServer s) {
		final Store st = s.store;
		for (String p : new String[] { "/coupon/couponshandler.ashx", "/coupon/couponhandler.ashx" }) {
			s.on(p, "getlist", r -> coupons(st, r));
			s.on(p, "getmylist", r -> myCoupons(st, r));
			s.on(p, "getcoupon", r -> coupon(st, r));
			s.on(p, "lingcoupon", r -> claim(st, r));
			s.on(p, "usecoupon", r -> use(st, r));
			s.on(p, "delmycp", r -> delMine(st, r));
		}
		s.on("/biz/bizhandler.ashx", "getlist", r -> bizs(st, r));
		s.on("/ban/handler.ashx", "getlist", r -> services(st, r, false));
		s.on("/ban/handler.ashx", "gettoplist", r -> services(st, r, true));
		s.on("/ban/handler.ashx", "getmodel", r -> service(st, r));
		s.on("/ban/handler.ashx", "getzb", r -> serviceText(st, r, "zblc"));
		s.on("/ban/handler.ashx", "getbb", r -> serviceText(st, r, "bblc"));
		s.on("/ban/show.aspx", "*", r -> servicePage(st, r));
		s.on("/ban/handler.ashx", "getadlist", r -> {
			r.params.put("t", "3");
			return SysRoutes.notices(st, r);
		});
		s.on("/ban/handler.ashx", "addorder", r -> addOrder(st, r));
		s.on("/ban/handler.ashx", "getorder", r -> order(st, r));
		s.on("/ban/handler.ashx", "getorderlist", r -> orders(st, r));
		s.on("/ban/handler.ashx", "getordercount", r -> Out.ok("", carOrders(st, r).size()));
		s.on("/ban/handler.ashx", "getstep", r -> steps(st, r));
		s.on("/ban/handler.ashx", "getattach", r -> attachments(st, r));
		s.on("/ban/handler.ashx", "addask", r -> addAsk(st, r));
		s.on("/ban/handler.ashx", "getask", r -> asks(st, r));
		s.on("/ad/handler.ashx", "getad", r -> ad(st, r));
		s.on("/ad/handler.ashx", "addorder", r -> adOrder(st, r));
		s.on("/com/handler.ashx", "addapply", r -> apply(st, r));
	}

	// ---- coupons

	/** Metres between two points (lat, lon). */
	static double distance(double lat1, double lon1, double lat2, double lon2) {
		double r = 6371000, dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
				+ Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
		return Math.round(2 * r * Math.asin(Math.sqrt(a)));
	}

	private static double distanceTo(Req r, double lat, double lon) {
		if (!r.has("x") || !r.has("y"))
			return 0;
		return distance(r.doubleParam("x", 0), r.doubleParam("y", 0), lat, lon);
	}

	/**
	 * A coupon as sent: dates from its day offsets (the end at endclock, else 23:59:59), the
	 * merchant's fields, counts, distance.
	 */
	static JSONObject couponOut(Store st, JSONObject c, Req r) {
		JSONObject o = c.clone();
		o.put("starttime", Req.dayOffset(c.getIntValue("startdays")).substring(0, 10) + " 00:00:00");
		o.put("endtime", Req.dayOffset(c.getIntValue("enddays")).substring(0, 10) + " "
				+ (c.containsKey("endclock") ? c.getString("endclock") : "23:59:59"));
		o.put("termstart", o.getString("starttime").substring(0, 10));
		o.put("termend", o.getString("endtime").substring(0, 10));
		o.put("getcount", c.getIntValue("count") - c.getIntValue("sycount"));
		int used = 0;
		for (List<JSONObject> l : st.myCoupons.values())
			for (JSONObject m : l)
				if (m.getIntValue("couponid") == c.getIntValue("id") && m.getIntValue("state") == 1)
					used++;
		o.put("usecount", used);
		JSONObject b = st.find("bizs", "id", c.getIntValue("bizid"));
		if (b != null) {
			o.put("bname", b.getString("bname"));
			o.put("baddress", b.getString("baddress"));
			o.put("phone", b.getString("phone"));
			o.put("bimg", b.getString("img"));
			o.put("bsummary", b.getString("summary"));
			o.put("barea", b.getString("areaname"));
			o.put("poinx", b.getDoubleValue("poix"));
			o.put("poiny", b.getDoubleValue("poiy"));
			o.put("distance", distanceTo(r, b.getDoubleValue("poix"), b.getDoubleValue("poiy")));
		}
		o.put("getnow", Req.now());
		return o;
	}

	/** Coupons by area a, category c, merchant b, tag t and keyword k, sorted by o, paged (6). */
	static Object coupons(Store st, Req r) {
		int a = r.intParam("a", 0), c = r.intParam("c", 0), b = r.intParam("b", 0), o = r.intParam("o", 0);
		String t = r.param("t"), k = r.decodedParam("k");
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject cp : st.list("coupons")) {
			JSONObject x = couponOut(st, cp, r);
			if ((a == 0 || cp.getIntValue("area") == a) && (c == 0 || cp.getIntValue("cate") == c)
					&& (b == 0 || cp.getIntValue("bizid") == b) && (t.length() == 0 || t.equals(cp.getString("tag")))
					&& (k.length() == 0 || (x.getString("name") + x.getString("bname") + x.getString("summary")).contains(k)))
				out.add(x);
		}
		Collections.sort(out, (p, q) -> o == 1 ? Double.compare(p.getDoubleValue("distance"), q.getDoubleValue("distance"))
				: o == 2 ? q.getIntValue("startdays") - p.getIntValue("startdays")
						: o == 3 ? q.getIntValue("getcount") - p.getIntValue("getcount") : p.getIntValue("sort") - q.getIntValue("sort"));
		return Out.paged(r, out, 6, Out.COUPON);
	}

	/** One coupon (a list of one: CouponJson), name = server time. */
	static Object coupon(Store st, Req r) {
		JSONObject c = st.find("coupons", "id", r.intParam("couponid", r.intParam("id", 0)));
		if (c == null)
			return Out.listErr("电子券不存在");
		List<JSONObject> l = new ArrayList<JSONObject>();
		l.add(couponOut(st, c, r));
		String[] keys = Arrays.copyOf(Out.COUPON, Out.COUPON.length + Out.COUPON_ITEM.length);
		System.arraycopy(Out.COUPON_ITEM, 0, keys, Out.COUPON.length, Out.COUPON_ITEM.length);
		return Out.list(l, keys);
	}

	private static List<JSONObject> mine(Store st, JSONObject u) {
		List<JSONObject> l = st.myCoupons.get(u.getString("username"));
		if (l == null)
			st.myCoupons.put(u.getString("username"), l = new ArrayList<JSONObject>());
		return l;
	}

	/** Claims couponid for the user: while some are left, within its per-user limit, paid in points. */
	static Object claim(Store st, Req r) {
		JSONObject u = st.user(r);
		if (u == null)
			return Out.err("请先登录");
		JSONObject c = st.find("coupons", "id", r.intParam("couponid", r.intParam("id", 0)));
		if (c == null)
			return Out.err("电子券不存在");
		if (c.getIntValue("startdays") > 0)
			return Out.err("活动还没有开始");
		if (c.getIntValue("enddays") < 0)
			return Out.err("活动已经结束了");
		if (c.getIntValue("sycount") <= 0)
			return Out.err("已经领完了");
		int had = 0;
		for (JSONObject m : mine(st, u))
			if (m.getIntValue("couponid") == c.getIntValue("id"))
				had++;
		if (c.getIntValue("maxcount") > 0 && had >= c.getIntValue("maxcount"))
			return Out.err("每人最多领取" + c.getIntValue("maxcount") + "张");
		if (u.getIntValue("points") < c.getIntValue("usepoint"))
			return Out.err("积分不足，需要" + c.getIntValue("usepoint") + "分");
		u.put("points", u.getIntValue("points") - c.getIntValue("usepoint"));
		c.put("sycount", c.getIntValue("sycount") - 1);
		JSONObject m = new JSONObject(true);
		m.put("id", st.newId());
		m.put("couponid", c.getIntValue("id"));
		m.put("state", 0);
		m.put("ctime", Req.now());
		int days = c.getIntValue("validdays") > 0 ? Math.min(c.getIntValue("validdays"), c.getIntValue("enddays")) : c.getIntValue("enddays");
		m.put("endtime", Req.dayOffset(days).substring(0, 10) + " 23:59:59");
		mine(st, u).add(m);
		return Out.ok(c.getIntValue("validdays") > 0 ? "领取成功，请在" + c.getIntValue("validdays") + "日内使用" : "领取成功", m.getIntValue("id"));
	}

	/** The user's coupons in state s (0 unused, 1 used, 2 expired; absent or -1 = all), newest first. */
	static Object myCoupons(Store st, Req r) {
		JSONObject u = st.user(r);
		if (u == null)
			return Out.listErr("请先登录");
		int s = r.intParam("s", -1);
		String now = Req.now();
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject m : mine(st, u)) {
			JSONObject c = couponOut(st, st.find("coupons", "id", m.getIntValue("couponid")), r);
			int state = m.getIntValue("state") == 0 && m.getString("endtime").compareTo(now) < 0 ? 2 : m.getIntValue("state");
			if (s >= 0 && s != state)
				continue;
			c.put("id", m.getIntValue("id"));
			c.put("state", state);
			c.put("endtime", m.getString("endtime"));
			out.add(0, c);
		}
		return Out.paged(r, out, 10, Out.MEM_COUPON);
	}

	private static JSONObject myCoupon(Store st, JSONObject u, int id) {
		for (JSONObject m : mine(st, u))
			if (m.getIntValue("id") == id)
				return m;
		return null;
	}

	/** Uses the user's coupon id with the merchant's verification code. */
	static Object use(Store st, Req r) {
		JSONObject u = st.user(r);
		if (u == null)
			return Out.err("请先登录");
		JSONObject m = myCoupon(st, u, r.intParam("id", 0));
		if (m == null)
			return Out.err("没有找到这张电子券");
		if (m.getIntValue("state") != 0)
			return Out.err("这张电子券已经使用过了");
		if (m.getString("endtime").compareTo(Req.now()) < 0)
			return Out.err("这张电子券已经过期了");
		JSONObject c = st.find("coupons", "id", m.getIntValue("couponid"));
		JSONObject b = st.find("bizs", "id", c.getIntValue("bizid"));
		if (b == null || !r.param("code").equals(b.getString("code")))
			return Out.err("商家验证码不正确");
		m.put("state", 1);
		m.put("usetime", Req.now());
		return Out.ok("使用成功", null);
	}

	static Object delMine(Store st, Req r) {
		JSONObject u = st.user(r);
		if (u == null)
			return Out.err("请先登录");
		JSONObject m = myCoupon(st, u, r.intParam("bh", r.intParam("id", 0)));
		if (m == null)
			return Out.err("没有找到这张电子券");
		mine(st, u).remove(m);
		return Out.ok("删除成功", null);
	}

	// ---- merchants

	/** Merchants by area a, category c, ids (comma list) and tag t; nearest first with x/y; paged (10). */
	static Object bizs(Store st, Req r) {
		int a = r.intParam("a", 0), c = r.intParam("c", 0);
		String t = r.param("t");
		List<String> ids = r.has("ids") ? Arrays.asList(r.param("ids").split(",")) : null;
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject b : st.list("bizs"))
			if ((ids == null || ids.contains(b.getString("id"))) && (a == 0 || b.getIntValue("area") == a)
					&& (c == 0 || b.getIntValue("cate") == c) && (t.length() == 0 || t.equals(b.getString("tag")))) {
				JSONObject o = b.clone();
				o.put("distance", distanceTo(r, b.getDoubleValue("poix"), b.getDoubleValue("poiy")));
				out.add(o);
			}
		if (r.has("x"))
			Collections.sort(out, (p, q) -> Double.compare(p.getDoubleValue("distance"), q.getDoubleValue("distance")));
		return Out.paged(r, out, 10, Out.BIZ);
	}

	// ---- services ("帮办"), their orders, steps, attachments and questions

	static Object services(Store st, Req r, boolean top) {
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject b : st.list("ban"))
			if (!top || b.getBooleanValue("top"))
				out.add(b);
		return Out.paged(r, out, 20, Out.BAN);
	}

	static Object service(Store st, Req r) {
		JSONObject b = st.find("ban", "bh", r.any("bh", "ywbh"));
		return b == null ? Out.err("没有找到该服务") : Out.ok("", Out.pick(b, Out.BAN));
	}

	static Object serviceText(Store st, Req r, String key) {
		JSONObject b = st.find("ban", "bh", r.any("bh", "ywbh"));
		return b == null ? Out.err("没有找到该服务") : Out.ok("", b.getString(key));
	}

	static Object servicePage(Store st, Req r) {
		JSONObject b = st.find("ban", "bh", r.param("bh"));
		if (b == null)
			return null;
		String type = r.has("type") ? r.param("type") : "zblc";
		String title = b.getString("ywmc") + ("bblc".equals(type) ? " 服务流程" : " 服务介绍");
		return Html.page(title, "<div>" + Html.esc(b.getString("bblc".equals(type) ? "bblc" : "zblc")) + "</div><p>已申请："
				+ b.getIntValue("sqsl") + "</p>");
	}

	/** Orders of the car named by hphm/hpzl, newest first. */
	private static List<JSONObject> carOrders(Store st, Req r) {
		String key = Store.plateKey(r.decodedParam("hphm"), r.param("hpzl"));
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject o : st.banOrders)
			if (key.equals(o.getString("car")))
				out.add(0, o);
		return out;
	}

	/** An order for service ywbh from mobile sjhm (11 digits), for the car hphm/hpzl. */
	static Object addOrder(Store st, Req r) {
		String sjhm = r.param("sjhm");
		if (!sjhm.matches("1\\d{10}"))
			return Out.err("请输入正确的手机号码");
		String ywbh = r.param("ywbh");
		if (ywbh.length() == 0)
			return Out.err("没有指定服务");
		JSONObject b = st.find("ban", "bh", ywbh);
		String car = r.has("hphm") ? Store.plateKey(r.decodedParam("hphm"), r.param("hpzl")) : "";
		for (JSONObject o : st.banOrders)
			if (car.length() > 0 && car.equals(o.getString("car")) && ywbh.equals(o.getString("ywbh")) && o.getIntValue("state") < 2)
				return Out.err("该服务已经提交过了，请等待客服联系");
		JSONObject o = new JSONObject(true);
		int id = st.newId();
		o.put("bh", "BB" + Req.now().substring(0, 10).replace("-", "") + id);
		o.put("ywbh", ywbh);
		o.put("ywmc", b == null ? "咨询" : b.getString("ywmc"));
		o.put("ctime", Req.now());
		o.put("progess", 0);
		o.put("price", b == null ? 0 : b.getDoubleValue("price"));
		o.put("detail", "联系电话：" + sjhm + (r.param("jszh").length() > 0 ? "，驾驶证：" + r.param("jszh") : ""));
		o.put("state", 0);
		o.put("sjhm", sjhm);
		o.put("car", car);
		st.banOrders.add(o);
		if (b != null)
			b.put("sqsl", b.getIntValue("sqsl") + 1);
		return Out.ok("提交成功，客服会尽快与您联系", o.getString("bh"));
	}

	/** The car's latest order for service ywbh (BanOrderItemJson). */
	static Object order(Store st, Req r) {
		for (JSONObject o : carOrders(st, r))
			if (o.getString("ywbh").equals(r.param("ywbh")))
				return Out.ok("", Out.pick(o, Out.BAN_ORDER));
		return Out.err("还没有提交过该服务");
	}

	/** The car's orders in state (absent or below 0 = all), paged (10). */
	static Object orders(Store st, Req r) {
		int state = r.intParam("state", -1);
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject o : carOrders(st, r))
			if (state < 0 || o.getIntValue("state") == state)
				out.add(o);
		return Out.paged(r, out, 10, Out.BAN_ORDER);
	}

	private static JSONObject orderByBh(Store st, String bh) {
		for (JSONObject o : st.banOrders)
			if (o.getString("bh").equals(bh))
				return o;
		return null;
	}

	/** The steps of order obh: the service's step names, done up to the order's progress. */
	static Object steps(Store st, Req r) {
		JSONObject o = orderByBh(st, r.any("obh", "bh"));
		if (o == null || (r.has("hphm") && !o.getString("car").equals(Store.plateKey(r.decodedParam("hphm"), r.param("hpzl")))))
			return Out.listErr("没有找到该订单");
		JSONObject b = st.find("ban", "bh", o.getString("ywbh"));
		JSONArray names = b != null && b.getJSONArray("steps") != null ? b.getJSONArray("steps")
				: st.obj("config").getJSONArray("default_steps");
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (int i = 0; i < names.size(); i++) {
			boolean done = i == 0 || o.getIntValue("progess") >= i * 100 / (names.size() - 1);
			JSONObject s = new JSONObject(true);
			s.put("id", i + 1);
			s.put("title", names.getString(i));
			s.put("detail", done ? "已完成" : "等待中");
			s.put("ctime", done ? o.getString("ctime") : "");
			s.put("state", done ? 1 : 0);
			out.add(s);
		}
		return Out.list(out, Out.BAN_STEP);
	}

	/** The papers order bh needs (the service's attach names), each with an image. */
	static Object attachments(Store st, Req r) {
		JSONObject o = orderByBh(st, r.param("bh"));
		if (o == null)
			return Out.listErr("没有找到该订单");
		JSONObject b = st.find("ban", "bh", o.getString("ywbh"));
		List<JSONObject> out = new ArrayList<JSONObject>();
		JSONArray names = b == null || b.getJSONArray("attach") == null ? new JSONArray() : b.getJSONArray("attach");
		for (int i = 0; i < names.size(); i++) {
			JSONObject a = new JSONObject(true);
			a.put("id", i + 1);
			a.put("title", names.getString(i));
			a.put("img", "http://api.carhelper.example/uploads/attach/" + o.getString("bh") + "_" + (i + 1) + ".jpg");
			out.add(a);
		}
		return Out.list(out, Out.ATTACH);
	}

	/** A question about service ywbh (title, or content). */
	static Object addAsk(Store st, Req r) {
		String text = r.any("title", "content", "ask");
		if (text.length() == 0)
			return Out.err("请输入您的问题");
		if (!r.has("ywbh"))
			return Out.err("没有指定服务");
		JSONObject a = new JSONObject(true);
		a.put("id", st.newId());
		a.put("ywbh", r.param("ywbh"));
		a.put("title", text);
		a.put("answer", "");
		a.put("ctime", Req.now());
		a.put("atime", "");
		a.put("car", r.has("hphm") ? Store.plateKey(r.decodedParam("hphm"), r.param("hpzl")) : "");
		String plate = Store.normPlate(r.decodedParam("hphm"));
		a.put("hphm", plate.length() > 3 ? plate.substring(0, 2) + "*" + plate.substring(3) : "");
		st.list("asks").add(a);
		return Out.ok("提问成功，客服会尽快回答", a.getIntValue("id"));
	}

	/** Questions about service ywbh, newest first; only the car's own when hphm is given. */
	static Object asks(Store st, Req r) {
		String ywbh = r.param("ywbh"), car = r.has("hphm") ? Store.plateKey(r.decodedParam("hphm"), r.param("hpzl")) : "";
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject a : st.list("asks"))
			if ((ywbh.length() == 0 || ywbh.equals(a.getString("ywbh"))) && (car.length() == 0 || car.equals(a.getString("car"))))
				out.add(0, a);
		return Out.paged(r, out, 10, Out.BAN_ASK);
	}

	// ---- ad pages, their orders, the application form

	static Object ad(Store st, Req r) {
		JSONObject a = st.find("adpages", "id", r.intParam("aid", r.intParam("id", 0)));
		return a == null ? Out.err("没有找到该页面") : Out.ok("", Out.pick(a, Out.AD_ITEM));
	}

	static Object adOrder(Store st, Req r) {
		if (!r.param("sjhm").matches("1\\d{10}"))
			return Out.err("请输入正确的手机号码");
		JSONObject a = st.find("adpages", "id", r.intParam("adid", 0));
		if (a == null)
			return Out.err("没有找到该页面");
		JSONObject o = new JSONObject(true);
		o.put("id", st.newId());
		o.put("adid", a.getIntValue("id"));
		o.put("adtit", r.has("adtit") ? r.param("adtit") : a.getString("title"));
		o.put("sjhm", r.param("sjhm"));
		o.put("hphm", r.decodedParam("hphm"));
		o.put("ctime", Req.now());
		st.adOrders.add(o);
		return Out.ok("提交成功，客服会尽快与您联系", o.getIntValue("id"));
	}

	/** The application form (Act_contact_app): VIN sbdh and mobile sjhm for the car. */
	static Object apply(Store st, Req r) {
		if (!r.param("sjhm").matches("1\\d{10}"))
			return Out.err("请输入正确的手机号码");
		if (r.param("sbdh").length() < 6)
			return Out.err("请输入正确的车辆识别代号");
		JSONObject o = new JSONObject(true);
		o.put("id", st.newId());
		o.put("hphm", Store.normPlate(r.decodedParam("hphm")));
		o.put("hpzl", r.param("hpzl"));
		o.put("sbdh", r.param("sbdh"));
		o.put("sjhm", r.param("sjhm"));
		o.put("ctime", Req.now());
		st.applies.add(o);
		return Out.ok("申请已提交，客服会尽快与您联系", o.getIntValue("id"));
	}
}
