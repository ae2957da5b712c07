// Local replacement of the app's backend: the answer shapes the app's entities map with Jackson's
// strict rules (exact keys; the payload under "Data"; base keys iserror, message, more_url, name).
package stubserver;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

final class Out {

	// the keys each entity binds; items are cut to these before they are sent
	static final String[] AD = { "title", "imggg" };
	// ArticleListItem has no id: an article opened in the app (clickevent < 2) carries its page's
	// URL, /article/show.aspx?id=N, in jumpurl
	static final String[] ARTICLE = { "title", "img", "addtime", "sycount", "zfpoints", "see", "clickevent", "jumpurl" };
	static final String[] NEWS = { "title", "attach", "has_attach", "add_time", "views" };
	static final String[] USER = { "id", "username", "password", "nickname", "headimgurl", "mobile", "openid", "province",
			"city", "country", "unionid", "sex", "viplevel", "points" };
	static final String[] CAR = { "hphm", "hpzl", "sbdh", "syr", "wfsl", "fkje", "wfjfs", "userid", "mobile", "gxrq" };
	static final String[] JSZ = { "jszh", "dabh", "qfrq", "syrq", "syyxqz", "yxqz", "ljjf", "zxbh", "zt", "zjcx", "sjhm", "gxsj",
			"sfzh", "xm", "bz", "lastgxrq" };
	static final String[] REN_WF = { "dsr", "wfbh", "jszh", "dabh", "hpzl", "hphm", "wfnr", "wfjfs", "fkje", "wfsj", "wfxw", "wfdz",
			"znj", "gxsj" };
	static final String[] CHE_WF = { "hphm", "hpzl", "wfnr", "fkje", "wfsj", "wfdz", "cjjgmc", "wfxw", "gxsj", "wfjfs", "xh" };
	static final String[] TRAFFIC_WF = { "hphm", "hpzl", "wfbh", "wfdz", "wfsj", "wfxw", "fkje", "wfjfs" };
	static final String[] YOUHAO = { "id", "money", "price", "licheng", "udf1", "addtype", "type", "addtime", "udf3", "hphm", "hpzl" };
	static final String[] COUPON = { "id", "type", "sycount", "count", "validdays", "marketvalue", "discount", "distance", "poinx",
			"poiny", "name", "bname", "img", "smallimg", "starttime", "endtime", "summary", "usepoint" };
	static final String[] COUPON_ITEM = { "barea", "bimg", "phone", "baddress", "getnow", "introduce", "picurl", "termstart",
			"termend", "bsummary", "sort", "usecount", "clevel", "maxcount", "getcount" };
	static final String[] MEM_COUPON = { "id", "name", "bname", "smallimg", "endtime", "type", "state", "marketvalue", "discount",
			"distance" };
	static final String[] BIZ = { "id", "bname", "baddress", "summary", "phone", "img", "poix", "poiy" };
	static final String[] WFDM = { "code", "fen", "money", "action", "qita" };
	static final String[] BAN = { "bh", "ywmc", "ywfl", "sqsl", "blsl", "click", "bz", "img", "background" };
	static final String[] BAN_ORDER = { "bh", "ywbh", "ywmc", "ctime", "progess", "price", "detail", "state" };
	static final String[] BAN_STEP = { "id", "title", "detail", "ctime", "state" };
	static final String[] BAN_ASK = { "id", "title", "answer", "ctime", "atime", "hphm" };
	static final String[] ATTACH = { "id", "title", "img" };
	static final String[] AD_ITEM = { "id", "title", "btntxt", "price", "pic", "phone" };
	static final String[] YEWU = { "id", "name", "description", "pic", "bljg" };
	static final String[] JG = { "id", "name", "summary", "phone", "address" };
	static final String[] JG_INFO = { "id", "name", "summary", "phone", "address", "img", "ywfw", "content", "worktime" };
	static final String[] TUCAO = { "id", "title", "hphm", "ctime" };
	static final String[] YOUJIA = { "name", "price" };
	static final String[] GOODS = { "num_iid", "title", "pic_url", "pic_thumb_url", "price", "origin_price", "detail_url" };

	/** A copy of o holding only the given keys (those present). */
	static JSONObject pick(JSONObject o, String... keys) {
		JSONObject r = new JSONObject(true);
		for (String k : keys)
			if (o.containsKey(k) && o.get(k) != null)
				r.put(k, o.get(k));
		return r;
	}

	static JSONArray pickAll(Collection<JSONObject> list, String... keys) {
		JSONArray a = new JSONArray();
		for (JSONObject o : list)
			a.add(pick(o, keys));
		return a;
	}

	/** CommonResponseJson / single-object wrappers: {iserror:false, message, Data}. */
	static JSONObject ok(String message, Object data) {
		JSONObject r = new JSONObject(true);
		r.put("iserror", false);
		r.put("message", message);
		if (data != null)
			r.put("Data", data);
		return r;
	}

	static JSONObject err(String message) {
		JSONObject r = new JSONObject(true);
		r.put("iserror", true);
		r.put("message", message);
		return r;
	}

	/** A list wrapper (BaseContentList) with no further page. */
	static JSONObject list(List<JSONObject> items, String... keys) {
		return listPage(items, "", keys);
	}

	static JSONObject listPage(List<JSONObject> items, String moreUrl, String... keys) {
		JSONObject r = new JSONObject(true);
		r.put("iserror", false);
		r.put("message", "");
		r.put("more_url", moreUrl);
		r.put("name", Req.now());
		r.put("Data", pickAll(items, keys));
		return r;
	}

	/** A list wrapper carrying an error, with an empty Data. */
	static JSONObject listErr(String message) {
		JSONObject r = list(new ArrayList<JSONObject>());
		r.put("iserror", true);
		r.put("message", message);
		return r;
	}

	/** One page of the list, by the request's page and page size; more_url asks for the next. */
	static JSONObject paged(Req r, List<JSONObject> all, int defSize, String... keys) {
		int size = r.pageSize(defSize), page = r.page();
		int from = Math.min((page - 1) * size, all.size()), to = Math.min(from + size, all.size());
		String more = to < all.size() ? r.urlForPage(page + 1) : "";
		return listPage(all.subList(from, to), more, keys);
	}
}
