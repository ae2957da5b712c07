// Local replacement of the app's backend: articles and news (lists, detail page, comments, share
// and click counts), violation codes, guides and offices, fuel prices.
package stubserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import com.alibaba.fastjson.JSONObject;

final class ContentRoutes {

	static void register(final StubServer s) {
		final Store st = s.store;
		s.on("/article/articlehandler.ashx", "gettopnew", r -> topNews(st, r));
		s.on("/article/articlehandler.ashx", "getlist", r -> articles(st, r));
		s.on("/article/articlehandler.ashx", "getnewslist", r -> news(st, r));
		s.on("/article/articlehandler.ashx", "addpl", r -> addComment(st, r));
		s.on("/article/articlehandler.ashx", "getpl", r -> comments(st, r));
		s.on("/article/articlehandler.ashx", "addzf", r -> shared(st, r));
		s.on("/article/handler.ashx", "getarticle", r -> article(st, r));
		s.on("/article/handler.ashx", "getcates", r -> Out.list(st.list("articlecates"), "catid", "catname", "sort"));
		s.on("/article/show.aspx", "*", r -> articlePage(st, r.intParam("id", 0)));
		// the site's article pages: http://www.autohelp.example/?/article/<id>
		s.on("/", "", r -> r.rawQuery != null && r.rawQuery.matches("/article/\\d+.*")
				? articlePage(st, Integer.parseInt(r.rawQuery.replaceAll("^/article/(\\d+).*$", "$1"))) : null);
		s.on("/com/handler.ashx", "upclick", r -> click(st, r));
		s.on("/com/handler.ashx", "getwfdm", r -> wfdm(st, r));
		s.on("/yewu/handler.ashx", "getywlist", r -> guides(st, r));
		s.on("/yewu/handler.ashx", "getyw", r -> guide(st, r));
		s.on("/yewu/show.aspx", "*", r -> guidePage(st, r));
		s.on("/yewu/handler.ashx", "getjglist", r -> offices(st, r));
		s.on("/yewu/handler.ashx", "getjginfo", r -> office(st, r));
		s.on("/tools/toolhandler.ashx", "getyoujia", r -> fuelPrices(st, r));
	}

	/** An article as sent: addtime from its age in days; jumpurl its page unless it links out. */
	private static JSONObject art(JSONObject a) {
		JSONObject o = a.clone();
		o.put("addtime", Req.dayOffset(-a.getIntValue("days")).substring(0, 16) + ":00");
		if (a.getIntValue("clickevent") < 2)
			o.put("jumpurl", "http://api.carhelper.example/article/show.aspx?id=" + a.getIntValue("id"));
		return o;
	}

	/** The top news, p-th page of pagesize (4). */
	static Object topNews(Store st, Req r) {
		List<JSONObject> top = new ArrayList<JSONObject>();
		for (JSONObject a : st.list("articles"))
			if (a.getBooleanValue("top"))
				top.add(art(a));
		return Out.paged(r, top, 4, Out.ARTICLE);
	}

	/** Articles of category c (0 = all) and topic t, newest first, paged (5). */
	static Object articles(Store st, Req r) {
		int c = r.intParam("c", 0);
		String t = r.param("t");
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject a : st.list("articles"))
			if ((c == 0 || a.getIntValue("c") == c) && (t.length() == 0 || t.equals(a.getString("t"))))
				out.add(art(a));
		Collections.sort(out, (a, b) -> a.getIntValue("days") - b.getIntValue("days"));
		return Out.paged(r, out, 5, Out.ARTICLE);
	}

	/** News of category c (0 = all), newest first, paged (5); add_time in seconds. */
	static Object news(Store st, Req r) {
		int c = r.intParam("c", 0);
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject n : st.list("news"))
			if (c == 0 || n.getIntValue("c") == c) {
				JSONObject o = n.clone();
				o.put("add_time", System.currentTimeMillis() / 1000 - n.getIntValue("days") * 86400L);
				o.put("has_attach", n.getString("attach") == null || n.getString("attach").length() == 0 ? 0 : 1);
				out.add(o);
			}
		Collections.sort(out, (a, b) -> a.getIntValue("days") - b.getIntValue("days"));
		return Out.paged(r, out, 5, Out.NEWS);
	}

	private static JSONObject articleOf(Store st, Req r) {
		return st.find("articles", "id", r.intParam("id", r.intParam("aid", 0)));
	}

	private static List<JSONObject> commentsOf(Store st, int id) {
		List<JSONObject> l = st.comments.get(id);
		if (l == null)
			st.comments.put(id, l = new ArrayList<JSONObject>());
		return l;
	}

	/** A comment on article id (the id of its page's address): content; by the user named or a guest. */
	static Object addComment(Store st, Req r) {
		JSONObject a = articleOf(st, r);
		if (a == null)
			return Out.err("文章不存在");
		String text = r.param("content");
		if (text.length() == 0)
			return Out.err("请输入评论内容");
		JSONObject u = st.user(r);
		JSONObject cm = new JSONObject(true);
		cm.put("id", st.newId());
		cm.put("name", u == null ? "网友" : u.getString("nickname"));
		cm.put("content", text);
		cm.put("ctime", Req.now());
		List<JSONObject> l = commentsOf(st, a.getIntValue("id"));
		l.add(cm);
		return Out.ok("评论成功，共" + l.size() + "条评论", l.size());
	}

	static Object comments(Store st, Req r) {
		JSONObject a = articleOf(st, r);
		if (a == null)
			return Out.listErr("文章不存在");
		List<JSONObject> l = new ArrayList<JSONObject>(commentsOf(st, a.getIntValue("id")));
		Collections.reverse(l);
		return Out.paged(r, l, 10, "id", "name", "content", "ctime");
	}

	/** A share: while the article has rewards left (sycount), the logged-in user earns zfpoints. */
	static Object shared(Store st, Req r) {
		JSONObject a = articleOf(st, r);
		if (a == null)
			return Out.err("文章不存在");
		a.put("zfcount", a.getIntValue("zfcount") + 1);
		JSONObject u = st.user(r);
		if (u != null && a.getIntValue("sycount") > 0 && a.getIntValue("zfpoints") > 0) {
			a.put("sycount", a.getIntValue("sycount") - 1);
			u.put("points", u.getIntValue("points") + a.getIntValue("zfpoints"));
			return Out.ok("转发成功，获得" + a.getIntValue("zfpoints") + "分", u.getIntValue("points"));
		}
		return Out.ok("转发成功", null);
	}

	/** One article with its body and comments; counts a view. */
	static Object article(Store st, Req r) {
		JSONObject a = articleOf(st, r);
		if (a == null)
			return Out.err("文章不存在");
		a.put("see", a.getIntValue("see") + 1);
		JSONObject d = Out.pick(art(a), "id", "title", "img", "addtime", "see", "sycount", "zfpoints", "content");
		List<JSONObject> l = commentsOf(st, a.getIntValue("id"));
		d.put("plcount", l.size());
		d.put("comments", Out.pickAll(l, "id", "name", "content", "ctime"));
		return Out.ok("", d);
	}

	static Object articlePage(Store st, int id) {
		JSONObject a = st.find("articles", "id", id);
		if (a == null)
			return null;
		a.put("see", a.getIntValue("see") + 1);
		StringBuilder b = new StringBuilder();
		b.append("<p class=\"meta\">").append(art(a).getString("addtime")).append(" 阅读 ").append(a.getIntValue("see")).append("</p>");
		b.append("<div class=\"content\">").append(Html.esc(a.getString("content"))).append("</div>");
		// a link in the page goes out through the article screen's bridge
		if (a.getString("link") != null)
			b.append("<p><a href=\"").append(Html.esc(a.getString("link")))
					.append("\" onclick=\"jsbridge.openUrl(this.href);return false;\">相关链接</a></p>");
		List<JSONObject> l = commentsOf(st, id);
		b.append("<h4>评论(").append(l.size()).append(")</h4><ul>");
		for (JSONObject c : l)
			b.append("<li>").append(Html.esc(c.getString("name"))).append("：").append(Html.esc(c.getString("content"))).append("</li>");
		return Html.page(a.getString("title"), b.append("</ul>").toString());
	}

	/** A view of an article (t=article, default) or a service (t=ban, id=bh). */
	static Object click(Store st, Req r) {
		String t = r.any("t", "type");
		JSONObject o = "ban".equals(t) ? st.find("ban", "bh", r.any("id", "bh")) : articleOf(st, r);
		if (o == null)
			return Out.err("没有找到");
		String k = "ban".equals(t) ? "click" : "see";
		o.put(k, o.getIntValue(k) + 1);
		return Out.ok("", o.getIntValue(k));
	}

	/** Violation codes starting with bh, whose text holds k, paged (10). */
	static Object wfdm(Store st, Req r) {
		String bh = r.param("bh"), k = r.decodedParam("k");
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject o : st.list("wfdm"))
			if (o.getString("code").startsWith(bh)
					&& (k.length() == 0 || o.getString("action").contains(k) || o.getString("code").contains(k)))
				out.add(o);
		return Out.paged(r, out, 10, Out.WFDM);
	}

	/** Guides of category cid (or c), whose name holds k, paged (10). */
	static Object guides(Store st, Req r) {
		int c = r.intParam("cid", r.intParam("c", 0));
		String k = r.decodedParam("k");
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject o : st.list("yewu"))
			if ((c == 0 || o.getIntValue("cid") == c) && (k.length() == 0 || o.getString("name").contains(k)))
				out.add(o);
		return Out.paged(r, out, 10, Out.YEWU);
	}

	static Object guide(Store st, Req r) {
		JSONObject o = st.find("yewu", "id", r.intParam("id", 0));
		return o == null ? Out.err("没有找到该业务指南") : Out.ok("", Out.pick(o, Out.YEWU));
	}

	static Object guidePage(Store st, Req r) {
		JSONObject o = st.find("yewu", "id", r.intParam("id", 0));
		return o == null ? null : Html.page(o.getString("name"), "<div>" + Html.esc(o.getString("content")) + "</div>");
	}

	/** Offices of area a (the index in the app's ArrArea) and category c (JGTypeid), 0 = all, or those in ids, paged (10). */
	static Object offices(Store st, Req r) {
		int a = r.intParam("a", 0), c = r.intParam("c", 0);
		List<String> ids = r.has("ids") ? Arrays.asList(r.param("ids").split(",")) : null;
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject o : st.list("jg"))
			if (ids != null ? ids.contains(o.getString("id")) : (a == 0 || o.getIntValue("a") == a) && (c == 0 || o.getIntValue("c") == c))
				out.add(o);
		return Out.paged(r, out, 10, Out.JG);
	}

	static Object office(Store st, Req r) {
		JSONObject o = st.find("jg", "id", r.intParam("id", 0));
		return o == null ? Out.err("没有找到该办理机构") : Out.ok("", Out.pick(o, Out.JG_INFO));
	}

	/** Today's fuel prices of the province asked (province), else the first. */
	static Object fuelPrices(Store st, Req r) {
		List<JSONObject> all = st.list("youjia");
		JSONObject p = all.get(0);
		for (JSONObject o : all)
			if (o.getString("province").equals(r.param("province")))
				p = o;
		JSONObject out = Out.list(SysRoutes.list(p.getJSONArray("prices")), Out.YOUJIA);
		out.put("message", p.getString("province") + " " + Req.now().substring(0, 10));
		return out;
	}
}
