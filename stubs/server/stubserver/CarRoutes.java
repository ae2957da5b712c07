// Local replacement of the app's backend: cars and licences (the traffic API's queries, the
// violation lists, sync with the account), the fuel log, and complaints about a violation.
package stubserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

final class CarRoutes {

	static void register(final StubServer s) {
		final Store st = s.store;
		s.on("/Sys/syshandler.ashx", "carinfolist", r -> carList(st, r));
		s.on("/Sys/syshandler.ashx", "uploadcarinfo", r -> uploadCars(st, r));
		s.on("/Sys/syshandler.ashx", "jszinfolist", r -> jszOfUser(st, r));
		s.on("/Sys/syshandler.ashx", "uploadjszinfo", r -> uploadJsz(st, r));
		s.on("/com/datahanderl35.ashx", "getcarwf", r -> carWeifa(st, r));
		s.on("/com/datahanderl35.ashx", "getcar", r -> car(st, r));
		s.on("/com/datahanderl35.ashx", "getjszwf", r -> jszWeifa(st, r));
		s.on("/com/datahanderl35.ashx", "getjsz", r -> jsz(st, r));
		s.on("/tools/toolhandler.ashx", "addyh", r -> addFuel(st, r));
		s.on("/tools/toolhandler.ashx", "getyh", r -> fuelList(st, r));
		s.on("/tools/toolhandler.ashx", "delyh", r -> delFuel(st, r));
		s.on("/tools/toolhandler.ashx", "clearyh", r -> clearFuel(st, r));
		s.on("/car/carhandler1.ashx", "gettucao", r -> tucaoList(st, r));
		s.on("/car/carhandler1.ashx", "addtucao", r -> addTucao(st, r));
	}

	// ---- traffic API (fastjson on the app side: errCode, msg, resultData)

	private static JSONObject trafficAnswer(String code, String msg) {
		JSONObject o = new JSONObject(true);
		o.put("errCode", code);
		o.put("msg", msg);
		return o;
	}

	private static JSONObject info(Req r) {
		try {
			return JSON.parseObject(r.param("info"));
		} catch (Exception e) {
			return null;
		}
	}

	/** Violations of the car in info {HPZL, FZJG, HPHM, CLSBDH, pageNo}: CLSBDH must end the car's VIN. */
	static Object trafficCar(StubServer s, Req r) {
		if (!r.has("auth"))
			return trafficAnswer("-1", "缺少认证信息");
		JSONObject info = info(r);
		if (info == null || info.getString("FZJG") == null || info.getString("FZJG").length() < 2
				|| info.getString("HPHM") == null || info.getString("HPHM").length() == 0)
			return trafficAnswer("-2", "号牌号码不正确");
		String plate = (info.getString("FZJG") + info.getString("HPHM")).toUpperCase(), hpzl = info.getString("HPZL");
		JSONObject v = vehicle(s.store, plate, hpzl);
		if (v == null)
			return trafficAnswer("0", "查询成功");
		String sbdh = info.getString("CLSBDH") == null ? "" : info.getString("CLSBDH").trim().toUpperCase();
		if (sbdh.length() == 0 || !v.getString("sbdh").toUpperCase().endsWith(sbdh))
			return trafficAnswer("1", "车辆识别代号不正确，请核对后再查");
		JSONObject out = trafficAnswer("0", "查询成功");
		List<JSONObject> items = new ArrayList<JSONObject>();
		for (JSONObject w : SysRoutes.list(v.getJSONArray("violations"))) {
			JSONObject i = w.clone();
			i.put("hphm", plate);
			i.put("hpzl", hpzl);
			items.add(i);
		}
		int size = 20, page = Math.max(1, info.getIntValue("pageNo"));
		int from = Math.min((page - 1) * size, items.size()), to = Math.min(from + size, items.size());
		if (to > from)
			out.put("resultData", Out.pickAll(items.subList(from, to), Out.TRAFFIC_WF));
		out.put("total", items.size());
		return out;
	}

	/** A licence's status by info {SFZH or JSZH, DABH, XM}; ljjf is the sum of its violations' points. */
	static Object trafficJsz(StubServer s, Req r) {
		if (!r.has("auth"))
			return trafficAnswer("-1", "缺少认证信息");
		JSONObject info = info(r);
		if (info == null)
			return trafficAnswer("-2", "查询参数不正确");
		JSONObject l = licence(s.store, first(info, "JSZH", "jszh", "SFZH", "sfzh"));
		if (l == null)
			return trafficAnswer("1", "未查询到该驾驶证信息");
		String dabh = first(info, "DABH", "dabh");
		if (dabh.length() > 0 && !dabh.equals(l.getString("dabh")))
			return trafficAnswer("1", "档案编号不正确，请核对后再查");
		JSONObject out = trafficAnswer("0", "查询成功");
		JSONObject d = Out.pick(l, "jszh", "xm", "dabh", "qfrq", "syrq", "zjcx", "yxqz", "zt");
		d.put("ljjf", points(l));
		out.put("resultData", d);
		return out;
	}

	private static String first(JSONObject o, String... keys) {
		for (String k : keys)
			if (o.getString(k) != null && o.getString(k).trim().length() > 0)
				return o.getString(k).trim();
		return "";
	}

	static JSONObject vehicle(Store st, String hphm, String hpzl) {
		String p = Store.normPlate(hphm);
		for (JSONObject v : st.list("vehicles"))
			if (p.equals(v.getString("hphm")) && (hpzl == null || hpzl.length() == 0 || hpzl.equals(v.getString("hpzl"))))
				return v;
		return null;
	}

	static JSONObject licence(Store st, String no) {
		if (no.length() == 0)
			return null;
		for (JSONObject l : st.list("licences"))
			if (no.equalsIgnoreCase(l.getString("jszh")) || no.equalsIgnoreCase(l.getString("sfzh")))
				return l;
		return null;
	}

	private static int points(JSONObject l) {
		int sum = 0;
		for (JSONObject w : SysRoutes.list(l.getJSONArray("violations")))
			sum += w.getIntValue("wfjfs");
		return sum;
	}

	// ---- the app's own car and licence routes

	static Object carWeifa(Store st, Req r) {
		JSONObject v = vehicle(st, r.decodedParam("hphm"), r.param("hpzl"));
		List<JSONObject> items = new ArrayList<JSONObject>();
		if (v != null)
			for (JSONObject w : SysRoutes.list(v.getJSONArray("violations"))) {
				JSONObject i = w.clone();
				i.put("hphm", v.getString("hphm"));
				i.put("hpzl", v.getString("hpzl"));
				i.put("wfnr", w.getString("wfxw"));
				i.put("xh", w.getString("wfbh"));
				i.put("gxsj", Req.now());
				items.add(i);
			}
		return Out.list(items, Out.CHE_WF);
	}

	/** One car with its violation totals. */
	static Object car(Store st, Req r) {
		JSONObject v = vehicle(st, r.decodedParam("hphm"), r.param("hpzl"));
		if (v == null)
			return Out.err("没有查到该车辆");
		if (!r.has("sbdh") || !v.getString("sbdh").toUpperCase().endsWith(r.param("sbdh").toUpperCase()))
			return Out.err("车辆识别代号不正确");
		return Out.ok("查询成功", Out.pick(withTotals(v), Out.CAR));
	}

	private static JSONObject withTotals(JSONObject v) {
		JSONObject c = Out.pick(v, "hphm", "hpzl", "sbdh", "syr");
		int n = 0, fkje = 0, jf = 0;
		for (JSONObject w : SysRoutes.list(v.getJSONArray("violations"))) {
			n++;
			fkje += w.getIntValue("fkje");
			jf += w.getIntValue("wfjfs");
		}
		c.put("wfsl", n);
		c.put("fkje", fkje);
		c.put("wfjfs", jf);
		c.put("gxrq", Req.now());
		return c;
	}

	static Object jszWeifa(Store st, Req r) {
		JSONObject l = licence(st, r.decodedParam("jszh"));
		if (l == null || (r.has("dabh") && !r.param("dabh").equals(l.getString("dabh"))))
			return Out.listErr("驾驶证号或档案编号不正确");
		List<JSONObject> items = new ArrayList<JSONObject>();
		for (JSONObject w : SysRoutes.list(l.getJSONArray("violations"))) {
			JSONObject i = w.clone();
			i.put("dsr", l.getString("xm"));
			i.put("jszh", l.getString("jszh"));
			i.put("dabh", l.getString("dabh"));
			i.put("gxsj", Req.now());
			items.add(i);
		}
		return Out.list(items, Out.REN_WF);
	}

	static Object jsz(Store st, Req r) {
		JSONObject l = licence(st, r.any("jszh", "sfzh"));
		if (l == null || (r.has("dabh") && !r.param("dabh").equals(l.getString("dabh"))))
			return Out.err("驾驶证号或档案编号不正确");
		if (r.has("xm") && !r.decodedParam("xm").equals(l.getString("xm")))
			return Out.err("姓名与驾驶证不符");
		JSONObject d = Out.pick(l, Out.JSZ);
		d.put("ljjf", points(l));
		d.put("gxsj", Req.now());
		return Out.ok("查询成功", d);
	}

	static Object carList(Store st, Req r) {
		JSONObject u = st.user(r);
		if (u == null)
			return Out.listErr("用户名或密码错误");
		List<JSONObject> l = st.cars.get(u.getString("username"));
		return Out.list(l == null ? new ArrayList<JSONObject>() : l, Out.CAR);
	}

	/** Replaces the user's cars with chelist (JSON array of {hphm, hpzl, sbdh, wfsl, fkje, wfjfs}). */
	static Object uploadCars(Store st, Req r) {
		JSONObject u = st.user(r);
		if (u == null)
			return Out.err("用户名或密码错误");
		JSONArray a;
		try {
			a = JSON.parseArray(r.param("chelist"));
		} catch (Exception e) {
			return Out.err("车辆信息格式不正确");
		}
		if (a == null)
			a = new JSONArray();
		if (a.size() > 5)
			return Out.err("最多只能同步5辆车");
		List<JSONObject> cars = new ArrayList<JSONObject>();
		for (int i = 0; i < a.size(); i++) {
			JSONObject c = Out.pick(a.getJSONObject(i), "hphm", "hpzl", "sbdh", "wfsl", "fkje", "wfjfs");
			c.put("userid", String.valueOf(u.getIntValue("id")));
			c.put("mobile", u.getString("mobile"));
			c.put("gxrq", Req.now());
			cars.add(c);
		}
		st.cars.put(u.getString("username"), cars);
		return Out.ok("同步成功，共" + cars.size() + "辆车", cars.size());
	}

	static Object jszOfUser(Store st, Req r) {
		JSONObject u = st.user(r);
		if (u == null)
			return Out.err("用户名或密码错误");
		JSONObject j = st.licences.get(u.getString("username"));
		if (j == null)
			return Out.err("您还没有同步驾驶证信息");
		return Out.ok("", Out.pick(j, Out.JSZ));
	}

	/** Keeps the licence in jszinfo (a JSON array of one). */
	static Object uploadJsz(Store st, Req r) {
		JSONObject u = st.user(r);
		if (u == null)
			return Out.err("用户名或密码错误");
		JSONObject j;
		try {
			JSONArray a = JSON.parseArray(r.param("jszinfo"));
			j = a == null || a.isEmpty() ? null : a.getJSONObject(0);
		} catch (Exception e) {
			j = null;
		}
		if (j == null || j.getString("jszh") == null || j.getString("jszh").length() == 0)
			return Out.err("驾驶证信息不完整");
		j = Out.pick(j, Out.JSZ);
		j.put("lastgxrq", Req.now());
		st.licences.put(u.getString("username"), j);
		return Out.ok("驾驶证信息已同步", null);
	}

	// ---- fuel log, per plate and type

	private static List<JSONObject> fuel(Store st, Req r) {
		String key = Store.plateKey(r.decodedParam("hphm"), r.param("hpzl"));
		List<JSONObject> l = st.fuel.get(key);
		if (l == null)
			st.fuel.put(key, l = new ArrayList<JSONObject>());
		return l;
	}

	static Object addFuel(Store st, Req r) {
		if (!r.has("hphm"))
			return Out.err("请先选择车辆");
		double money = r.doubleParam("money", 0), price = r.doubleParam("price", 0);
		int licheng = r.intParam("licheng", -1);
		if (money <= 0)
			return Out.err("请输入加油金额");
		if (price <= 0)
			return Out.err("请输入当前油价");
		if (licheng < 0)
			return Out.err("请输入当前里程表读数");
		List<JSONObject> l = fuel(st, r);
		for (JSONObject o : l)
			if (o.getIntValue("licheng") > licheng)
				return Out.err("里程表读数不能小于之前的读数");
		JSONObject o = new JSONObject(true);
		o.put("id", st.newId());
		o.put("money", money);
		o.put("price", price);
		o.put("licheng", licheng);
		o.put("addtype", r.param("addtype"));
		o.put("type", r.param("type"));
		o.put("addtime", r.has("addtime") ? r.param("addtime") : Req.now().substring(0, 10));
		o.put("hphm", r.decodedParam("hphm"));
		o.put("hpzl", r.param("hpzl"));
		l.add(o);
		return Out.ok("加油记录已保存", null);
	}

	/**
	 * The records, newest (highest odometer) first; udf1 is the distance since the record before,
	 * udf3 the litres per 100 km over it ("" for the first record).
	 */
	static Object fuelList(Store st, Req r) {
		List<JSONObject> l = new ArrayList<JSONObject>(fuel(st, r));
		Collections.sort(l, (a, b) -> b.getIntValue("licheng") - a.getIntValue("licheng"));
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (int i = 0; i < l.size(); i++) {
			JSONObject o = l.get(i).clone();
			int dist = i + 1 < l.size() ? o.getIntValue("licheng") - l.get(i + 1).getIntValue("licheng") : 0;
			o.put("udf1", dist);
			o.put("udf3", dist > 0 ? String.format("%.2f", o.getDoubleValue("money") / o.getDoubleValue("price") / dist * 100) : "");
			out.add(o);
		}
		return Out.list(out, Out.YOUHAO);
	}

	/** Deletes the record id (any car's), or the car's one at odometer licheng; with neither, the car's newest. */
	static Object delFuel(Store st, Req r) {
		if (r.has("id")) {
			for (List<JSONObject> l : st.fuel.values())
				for (JSONObject o : l)
					if (o.getIntValue("id") == r.intParam("id", -1)) {
						l.remove(o);
						return Out.ok("删除成功", null);
					}
			return Out.err("没有找到这条加油记录");
		}
		List<JSONObject> l = fuel(st, r);
		JSONObject hit = null;
		for (JSONObject o : l)
			if (r.has("licheng") ? o.getIntValue("licheng") == r.intParam("licheng", -1)
					: hit == null || o.getIntValue("licheng") > hit.getIntValue("licheng"))
				hit = o;
		if (hit == null)
			return Out.err("没有找到这条加油记录");
		l.remove(hit);
		return Out.ok("删除成功", null);
	}

	static Object clearFuel(Store st, Req r) {
		List<JSONObject> l = fuel(st, r);
		int n = l.size();
		l.clear();
		return Out.ok("已清空" + n + "条加油记录", n);
	}

	// ---- complaints ("吐槽") about a violation code

	static Object tucaoList(Store st, Req r) {
		String code = r.param("code"), wfbh = r.param("wfbh");
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject o : st.list("tucao"))
			if (code.length() > 0 ? code.equals(o.getString("code")) : wfbh.length() == 0 || wfbh.equals(o.getString("wfbh")))
				out.add(0, o);
		return Out.paged(r, out, 10, Out.TUCAO);
	}

	static Object addTucao(Store st, Req r) {
		String title = r.decodedParam("title");
		if (title.length() == 0)
			return Out.err("请输入吐槽内容");
		if (!r.has("code"))
			return Out.err("没有指定违法代码");
		String plate = Store.normPlate(r.decodedParam("hphm"));
		JSONObject o = new JSONObject(true);
		o.put("id", st.newId());
		o.put("code", r.param("code"));
		o.put("wfbh", r.param("wfbh"));
		o.put("title", title);
		o.put("hphm", plate.length() > 3 ? plate.substring(0, 2) + "*" + plate.substring(3) : plate);
		o.put("ctime", Req.now());
		st.list("tucao").add(o);
		return Out.ok("发表成功", o.getIntValue("id"));
	}
}
