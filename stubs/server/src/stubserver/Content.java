// Stands in for the app's backend, which can't be had: news, notices, courses and enrolments, investors, comments and
// their likes, and the pages the app shows in WebViews.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import static stubserver.StubServer.Refuse;
import static stubserver.StubServer.Reply;
import static stubserver.StubServer.Req;
import static stubserver.StubServer.empty;
import static stubserver.StubServer.now;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.page;
import static stubserver.StubServer.str;

final class Content {
	private static final Comparator<JsonObject> NEWEST = new Comparator<JsonObject>() {
		public int compare(JsonObject a, JsonObject b) {
			return String.valueOf(date(b)).compareTo(String.valueOf(date(a)));
		}
	};

	static JsonObject api(StubServer s, String api, Req r) {
		String uid = r.s("userid", "user_id", "userId");
		switch (api) {
		case "/news/rdxw":
		case "/news/lbt":
		case "/news/xwlbt":
		case "/news/zxgg": {
			String flag = api.equals("/news/lbt") ? "lbt" : api.equals("/news/xwlbt") ? "xwlbt" : null;
			List<JsonObject> items = new ArrayList<JsonObject>();
			for (JsonObject n : s.t(api.equals("/news/zxgg") ? "notices" : "news"))
				if (flag == null || "1".equals(str(n, flag))) items.add(newsView(s, n, uid));
			Collections.sort(items, NEWEST);
			return ok(page(items, r));
		}
		case "/news/xwxq": {
			JsonObject n = news(s, r.s("newsId", "newsid", "id"));
			read(s, r.s("userId", "userid"), str(n, "id"));
			return ok(newsView(s, n, r.s("userId", "userid")));
		}
		case "/news/wgzdxw": {
			String me = str(s.caller(r), "id");
			List<JsonObject> items = new ArrayList<JsonObject>();
			for (JsonObject f : s.where("newsFollows", "userId", me)) {
				JsonObject n = s.find("news", "id", str(f, "newsId"));
				if (n != null) items.add(newsView(s, n, me));
			}
			Collections.sort(items, NEWEST);
			return ok(page(items, r));
		}
		case "/news/gzxw":
		case "/news/qxgzxw":
			follow(s, str(s.caller(r), "id"), str(news(s, r.s("newsId", "newsid", "id")), "id"), api.equals("/news/gzxw"));
			return ok(null);
		case "/news/kclb": {
			JsonArray list = new JsonArray();
			for (JsonObject k : s.t("courses")) list.add(course(s, k, uid));
			JsonObject d = new JsonObject();
			d.add("list", list);
			d.addProperty("count", list.size());
			return ok(d);
		}
		case "/news/get": {
			JsonObject k = s.find("courses", "id", r.s("id"));
			return ok(k != null ? course(s, k, uid) : newsView(s, news(s, r.s("id")), uid));
		}
		case "/news/ljbm": {
			JsonObject k = s.find("courses", "id", r.s("courseId"));
			if (k == null) throw new Refuse(200, 10004, "课程不存在");
			if (empty(r.s("name")) || empty(r.s("phone"))) throw new Refuse(200, 10005, "请填写姓名和电话");
			if (enrolled(s, k, r.user, r.s("phone"))) throw new Refuse(200, 10003, "您已报名该课程");
			JsonObject e = new JsonObject();
			e.addProperty("id", s.newId("b", "enrolments"));
			e.addProperty("courseId", str(k, "id"));
			e.addProperty("courseName", str(k, "title"));
			if (r.user != null) e.addProperty("userId", str(r.user, "id"));
			for (String f : new String[] { "name", "phone", "companyname" })
				e.addProperty(f, r.s(f));
			e.addProperty("createDate", now());
			s.t("enrolments").add(e);
			return ok(null);
		}
		case "/tzr/tInvestor/list":
			return ok(page(s.t("investors"), r));
		case "/tzr/tInvestor/get": {
			JsonObject i = s.find("investors", "id", r.s("id"));
			if (i == null) throw new Refuse(200, 10004, "投资人不存在");
			return ok(i.deepCopy());
		}
		case "/tComment/insidelist": {
			String proj = r.s("projId"), thread = proj != null ? proj : r.s("newsid");
			List<JsonObject> items = new ArrayList<JsonObject>();
			for (JsonObject c : s.where("comments", proj != null ? "projId" : "newsid", thread))
				if (str(c, "parent") == null) items.add(comment(s, c, r.s("userId", "userid"), true));
			Collections.sort(items, NEWEST);
			return ok(page(items, r));
		}
		case "/tComment/commentlist": {
			JsonObject c = s.find("comments", "id", r.s("id"));
			if (c == null) throw new Refuse(200, 10004, "评论不存在");
			String viewer = r.s("userId", "userid");
			JsonArray list = new JsonArray();
			for (JsonObject reply : s.where("comments", "parent", str(c, "id"))) list.add(comment(s, reply, viewer, false));
			list.add(comment(s, c, viewer, false));
			return ok(list);
		}
		case "/tComment/commAdd": {
			JsonObject u = s.caller(r), c = new JsonObject();
			if (empty(r.s("content"))) throw new Refuse(200, 10005, "请输入评论内容");
			c.addProperty("id", s.newId("m", "comments"));
			if (r.s("parent") != null) {
				JsonObject parent = s.find("comments", "id", r.s("parent"));
				if (parent == null) throw new Refuse(200, 10004, "评论不存在");
				if (str(parent, "parent") != null) parent = s.find("comments", "id", str(parent, "parent"));
				c.addProperty("parent", str(parent, "id"));
				for (String k : new String[] { "projId", "newsid" })
					if (str(parent, k) != null) c.addProperty(k, str(parent, k));
			} else if (r.s("projId") != null) {
				c.addProperty("projId", str(Projects.project(s, r.s("projId")), "id"));
			} else if (s.find("investors", "id", r.s("newsid")) != null || s.find("news", "id", r.s("newsid")) != null) {
				c.addProperty("newsid", r.s("newsid"));
			} else throw new Refuse(200, 10005, "缺少评论对象");
			c.addProperty("userId", str(u, "id"));
			c.addProperty("content", r.s("content"));
			c.addProperty("createDate", now());
			s.t("comments").add(c);
			return ok(comment(s, c, str(u, "id"), false));
		}
		case "/tComment/commentVote":
		case "/tComment/commentVoteDelete": {
			String me = str(s.caller(r), "id");
			JsonObject c = s.find("comments", "id", r.s("commentId"));
			if (c == null) throw new Refuse(200, 10004, "评论不存在");
			JsonObject like = s.mark("commentVotes", me, "commentId", str(c, "id"));
			if (api.endsWith("Vote")) {
				if (like != null) throw new Refuse(200, 10003, "已点赞");
				like = new JsonObject();
				like.addProperty("userId", me);
				like.addProperty("commentId", str(c, "id"));
				s.t("commentVotes").add(like);
			} else {
				if (like == null) throw new Refuse(200, 10003, "未点赞");
				StubServer.removeAll(s.t("commentVotes"), like);
			}
			return ok(null);
		}
		default:
			return null;
		}
	}

	private static String date(JsonObject o) {
		String d = str(o, "updateDate");
		return d != null ? d : str(o, "createDate");
	}

	static JsonObject news(StubServer s, String id) {
		JsonObject n = s.find("news", "id", id);
		if (n == null) n = s.find("notices", "id", id);
		if (n == null) throw new Refuse(200, 10004, "新闻不存在");
		return n;
	}

	/** A news item or notice as NewsBean reads it: image under both names, look = read by uid. */
	static JsonObject newsView(StubServer s, JsonObject n, String uid) {
		JsonObject v = n.deepCopy();
		v.remove("content");
		v.remove("lbt");
		v.remove("xwlbt");
		String img = str(n, "imageSrc") != null ? str(n, "imageSrc") : str(n, "image");
		v.addProperty("image", img);
		v.addProperty("imageSrc", img);
		v.addProperty("look", s.mark("reads", uid, "newsId", str(n, "id")) != null ? "1" : "0");
		return v;
	}

	static void read(StubServer s, String uid, String newsId) {
		if (s.user(uid) == null || s.mark("reads", uid, "newsId", newsId) != null) return;
		JsonObject row = new JsonObject();
		row.addProperty("userId", uid);
		row.addProperty("newsId", newsId);
		s.t("reads").add(row);
	}

	static void follow(StubServer s, String uid, String newsId, boolean on) {
		JsonObject row = s.mark("newsFollows", uid, "newsId", newsId);
		if (on && row == null) {
			row = new JsonObject();
			row.addProperty("userId", uid);
			row.addProperty("newsId", newsId);
			s.t("newsFollows").add(row);
		} else if (!on && row != null) StubServer.removeAll(s.t("newsFollows"), row);
	}

	private static boolean enrolled(StubServer s, JsonObject course, JsonObject user, String phone) {
		for (JsonObject e : s.where("enrolments", "courseId", str(course, "id")))
			if (user != null && (str(user, "id").equals(str(e, "userId")) || str(user, "mobile").equals(str(e, "phone")))
					|| phone != null && phone.equals(str(e, "phone")))
				return true;
		return false;
	}

	/** A course as ScheduleBean reads it: teacher "1" once user uid has enrolled. */
	private static JsonObject course(StubServer s, JsonObject k, String uid) {
		JsonObject v = k.deepCopy();
		v.addProperty("teacher", s.user(uid) != null && enrolled(s, k, s.user(uid), null) ? "1" : "0");
		return v;
	}

	/** A comment as BaseCommendBean/TcommendBean read it: author name and avatar, replies, likes, isVote for viewer. */
	private static JsonObject comment(StubServer s, JsonObject c, String viewer, boolean withReplies) {
		JsonObject v = c.deepCopy(), u = s.user(str(c, "userId")), cust = new JsonObject();
		String name = str(u, "nickname") != null ? str(u, "nickname") : str(u, "userName");
		v.addProperty("userName", name != null ? name : str(u, "mobile"));
		cust.addProperty("headPic", str(u, "headPic"));
		v.add("tCustomerBase", cust);
		List<JsonObject> replies = s.where("comments", "parent", str(c, "id"));
		v.addProperty("commentNum", replies.size());
		v.addProperty("voteNum", s.where("commentVotes", "commentId", str(c, "id")).size());
		if (s.mark("commentVotes", viewer, "commentId", str(c, "id")) != null) v.addProperty("isVote", 1);
		if (withReplies) {
			JsonArray list = new JsonArray();
			for (JsonObject reply : replies) list.add(comment(s, reply, viewer, false));
			v.add("tComment", list);
		}
		return v;
	}

	// ---- pages -------------------------------------------------------------------------------------------------

	static Reply webPage(StubServer s, Req r) {
		String p = r.path;
		if (p.matches("/(app|jntc|site)/static/book/[1-4]\\.html")) {
			int n = p.charAt(p.length() - 6) - '0';
			String[] titles = { "投资风险揭示书", "服务使用协议", "星河学苑用户服务协议", "融资申请协议" };
			return html(titles[n - 1], "<p>本协议由平台与用户共同订立。使用本服务即表示您已阅读并同意以下条款。</p>"
					+ "<p>一、用户应保证所提交信息真实、准确、完整。</p><p>二、平台依法保护用户的个人信息。</p>"
					+ (n == 1 ? "<p>三、股权投资存在本金损失的风险，请根据自身承受能力谨慎决策。</p>"
							: "<p>三、平台有权在法律允许的范围内更新本协议。</p>"));
		}
		if (p.equals("/portal/app/news/xwxq")) {
			JsonObject n = news(s, r.s("newsId"));
			String uid = r.s("userId"), id = str(n, "id");
			read(s, uid, id);
			String link = "";
			if (s.user(uid) != null && s.find("news", "id", id) != null) {
				boolean on = s.mark("newsFollows", uid, "newsId", id) != null;
				link = "<p><a href=\"/portal/app/news/" + (on ? "qxgzxw" : "gzxw") + "?userId=" + uid + "&newsId=" + id + "\">"
						+ (on ? "取消关注" : "关注") + "</a></p>";
			}
			JsonObject author = n.getAsJsonObject("user");
			return html(str(n, "title"), "<p class=\"meta\">" + esc(author != null ? str(author, "name") : "") + " "
					+ esc(str(n, "updateDate")) + "</p><img src=\"" + esc(str(n, "imageSrc")) + "\" width=\"100%\"><p>"
					+ esc(str(n, "description")) + "</p><p>" + esc(str(n, "content")) + "</p>" + link);
		}
		if (p.equals("/portal/app/news/gzxw") || p.equals("/portal/app/news/qxgzxw")) {
			JsonObject n = news(s, r.s("newsId"));
			if (s.user(r.s("userId")) == null) throw new Refuse(403, 10002, "请先登录");
			follow(s, r.s("userId"), str(n, "id"), p.endsWith("/gzxw"));
			Reply back = new Reply(302, "text/plain;charset=UTF-8", "");
			back.location = "/portal/app/news/xwxq?userId=" + r.s("userId") + "&newsId=" + str(n, "id");
			return back;
		}
		if (p.equals("/portal/app/pro/tProjProjectBase/getProjectDetail")) {
			JsonObject v = Projects.view(s, Projects.project(s, r.s("id")), r.s("custId"), false);
			JsonObject c = v.getAsJsonObject("tCompCompanyBase"), d = v.getAsJsonObject("tProjProjectDesc");
			return html(str(v, "projName"), "<p>" + esc(str(c, "fullName")) + " · " + esc(str(v, "address")) + "</p><p>"
					+ esc(str(d, "description")) + "</p><p>融资额度 " + esc(str(v, "quota")) + " 万，已募 " + esc(str(v, "schedule"))
					+ "%，关注 " + esc(str(v, "focuTotal")) + "，投票 " + esc(str(v, "voteTotal")) + "</p>");
		}
		if (p.startsWith("/portal/app/") && p.endsWith("tzr/tInvestor/getDetail")) {
			JsonObject i = s.find("investors", "id", r.s("id"));
			if (i == null) throw new Refuse(404, 10004, "投资人不存在");
			return html(str(i, "userName"), "<p>" + esc(str(i, "compName")) + " " + esc(str(i, "position")) + "</p><p>"
					+ esc(str(i, "topic")) + "</p>" + (str(i, "reason") != null ? str(i, "reason") : ""));
		}
		return null;
	}

	private static Reply html(String title, String body) {
		return new Reply(200, "text/html;charset=UTF-8", "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
				+ "<meta name=\"viewport\" content=\"width=device-width\"><title>" + esc(title) + "</title></head><body><h3>"
				+ esc(title) + "</h3>" + body + "</body></html>");
	}

	private static String esc(String t) {
		return t == null ? "" : t.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
