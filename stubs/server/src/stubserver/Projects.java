// Stands in for the app's backend, which can't be had: projects, their follows and votes, releases and purchases of
// investment packs.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.Refuse;
import static stubserver.StubServer.Req;
import static stubserver.StubServer.empty;
import static stubserver.StubServer.now;
import static stubserver.StubServer.num;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.page;
import static stubserver.StubServer.str;

final class Projects {
	private static final String[] RELEASE = { "projName", "sphereId", "roundType", "currency", "quota", "stock", "videoUrl",
			"bpurl", "address" };

	static JsonObject api(StubServer s, String api, Req r) {
		switch (api) {
		case "/pro/tProjProjectBase/allList": {
			String status = r.s("projStatus"), uid = r.s("user_id", "userid");
			List<JsonObject> items = new ArrayList<JsonObject>();
			for (JsonObject p : s.t("projects"))
				if (status != null ? status.equals(str(p, "projStatus")) : published(p)) items.add(view(s, p, uid, false));
			return ok(page(items, r));
		}
		case "/pro/tProjProjectBase/allListZQ": {
			List<JsonObject> items = new ArrayList<JsonObject>();
			for (JsonObject p : s.t("projects"))
				if (published(p)) {
					JsonObject v = new JsonObject(), owner = s.user(str(p, "userId")), cust = new JsonObject();
					JsonObject c = s.find("companies", "id", str(p, "compId"));
					for (String k : new String[] { "id", "projName", "quota", "address", "projStatus" })
						v.addProperty(k, str(p, k));
					v.addProperty("sphere", StubServer.domainNames(s, str(p, "sphereId")));
					cust.addProperty("userName", owner != null ? str(owner, "userName") : str(c, "fullName"));
					cust.addProperty("headPic", owner != null ? str(owner, "headPic") : str(c, "logoPic"));
					v.add("tCustCustomerBase", cust);
					items.add(v);
				}
			return ok(page(items, r));
		}
		case "/pro/tProjProjectBase/proViewById": {
			JsonObject p = project(s, r.s("id"));
			return ok(view(s, p, r.s("custId", "user_id", "userid"), true));
		}
		case "/pro/tProjProjectBase/addFocusPro":
			return toggle(s, r, "follows", true, "已关注", "未关注");
		case "/pro/tProjProjectBase/deleteFocusPro":
			return toggle(s, r, "follows", false, "已关注", "未关注");
		case "/pro/tProjProjectBase/addVotePro":
			return toggle(s, r, "votes", true, "已投票", "未投票");
		case "/pro/tProjProjectBase/deleteVotePro":
			return toggle(s, r, "votes", false, "已投票", "未投票");
		case "/pro/tProjProjectBase/focusProPageList": {
			String uid = str(s.caller(r), "id");
			List<JsonObject> items = new ArrayList<JsonObject>();
			for (JsonObject f : s.where("follows", "userId", uid)) {
				JsonObject p = s.find("projects", "id", str(f, "projId"));
				if (p != null) items.add(0, view(s, p, uid, false));
			}
			return ok(page(items, r));
		}
		case "/pro/tProjProjectBase/publishList": {
			String uid = str(s.caller(r), "id");
			List<JsonObject> items = new ArrayList<JsonObject>();
			for (JsonObject p : s.where("projects", "userId", uid)) items.add(view(s, p, uid, false));
			Collections.sort(items, new Comparator<JsonObject>() {
				public int compare(JsonObject a, JsonObject b) {
					return String.valueOf(str(b, "applyTime")).compareTo(String.valueOf(str(a, "applyTime")));
				}
			});
			return ok(page(items, r));
		}
		case "/pro/tProjProjectBase/custInvestList": {
			String uid = str(s.caller(r), "id");
			Map<String, Integer> totals = new LinkedHashMap<String, Integer>();
			for (JsonObject i : s.where("investments", "userId", uid)) {
				Integer t = totals.get(str(i, "projId"));
				totals.put(str(i, "projId"), (t == null ? 0 : t) + num(i, "total"));
			}
			List<JsonObject> items = new ArrayList<JsonObject>();
			for (Map.Entry<String, Integer> e : totals.entrySet()) {
				JsonObject p = s.find("projects", "id", e.getKey());
				if (p == null) continue;
				JsonObject v = view(s, p, uid, false);
				v.addProperty("total", String.valueOf(e.getValue()));
				items.add(0, v);
			}
			return ok(page(items, r));
		}
		case "/pro/tProjProjectBase/proAdd": {
			JsonObject u = r.user;
			if (u == null) throw new Refuse(401, 10002, "请先登录");
			JsonObject c = s.find("companies", "id", str(u, "compId"));
			if (c == null) throw new Refuse(403, 10004, "请先关联企业信息");
			if (empty(r.s("projName"))) throw new Refuse(400, 10005, "项目名称不能为空");
			JsonObject p = new JsonObject();
			p.addProperty("id", s.newId("p", "projects"));
			p.addProperty("compId", str(c, "id"));
			p.addProperty("userId", str(u, "id"));
			for (String k : RELEASE)
				if (r.s(k) != null) p.addProperty(k, r.s(k));
			p.addProperty("projStatus", "1");
			p.addProperty("amount", 0);
			p.addProperty("views", "0");
			p.addProperty("applyTime", now());
			JsonElement desc = r.p.get("tProjProjectDesc");
			p.add("tProjProjectDesc", desc != null && desc.isJsonObject() ? desc.deepCopy() : new JsonObject());
			p.add("tProjProjectDynamicList", new JsonArray());
			s.t("projects").add(p);
			return ok(view(s, p, str(u, "id"), false));
		}
		case "/pro/tProjProjectCustInvest/save": {
			JsonObject u = s.caller(r), p = project(s, r.s("projId"));
			if (!"3".equals(str(p, "projStatus"))) throw new Refuse(200, 10003, "该项目不在认购阶段");
			int packs;
			try {
				packs = Integer.parseInt(r.s("acount"));
			} catch (RuntimeException e) {
				packs = 0;
			}
			if (packs <= 0) throw new Refuse(200, 10005, "请选择投资包数量");
			int left = view(s, p, null, false).get("homeSort").getAsInt(), amount = num(p, "amount");
			if (packs > left) throw new Refuse(200, 10003, "超出剩余投资包数量（剩余" + left + "个）");
			JsonObject i = new JsonObject();
			i.addProperty("id", s.newId("t", "investments"));
			i.addProperty("projId", str(p, "id"));
			i.addProperty("userId", str(u, "id"));
			i.addProperty("acount", packs);
			i.addProperty("amount", amount);
			i.addProperty("total", packs * amount);
			i.addProperty("createDate", now());
			s.t("investments").add(i);
			if (packs == left) p.addProperty("projStatus", "4");
			return ok(null);
		}
		default:
			return null;
		}
	}

	static boolean published(JsonObject p) {
		String st = str(p, "projStatus");
		return "2".equals(st) || "3".equals(st) || "4".equals(st);
	}

	static JsonObject project(StubServer s, String id) {
		JsonObject p = s.find("projects", "id", id);
		if (p == null) throw new Refuse(200, 10004, "项目不存在");
		return p;
	}

	private static JsonObject toggle(StubServer s, Req r, String table, boolean add, String already, String not) {
		String uid = str(s.caller(r), "id"), pid = str(project(s, r.s("projId")), "id");
		JsonObject row = s.mark(table, uid, "projId", pid);
		if (add) {
			if (row != null) throw new Refuse(200, 10003, already);
			row = new JsonObject();
			row.addProperty("userId", uid);
			row.addProperty("projId", pid);
			row.addProperty("createDate", now());
			s.t(table).add(row);
		} else {
			if (row == null) throw new Refuse(200, 10003, not);
			StubServer.removeAll(s.t(table), row);
		}
		return ok(null);
	}

	/** The project as InvestBean reads it, with totals computed from the investments, follows and votes, the flags of
	 *  user uid, and its company; the detail adds the ranked investors and the dynamics. */
	static JsonObject view(StubServer s, JsonObject p, String uid, boolean detail) {
		JsonObject v = p.deepCopy();
		String id = str(p, "id");
		final Map<String, Integer> per = new LinkedHashMap<String, Integer>();
		int sold = 0, amount = num(p, "amount"), quota = num(p, "quota");
		for (JsonObject i : s.where("investments", "projId", id)) {
			sold += num(i, "acount");
			Integer t = per.get(str(i, "userId"));
			per.put(str(i, "userId"), (t == null ? 0 : t) + num(i, "total"));
		}
		v.addProperty("acount", sold);
		v.addProperty("amount", amount);
		v.addProperty("homeSort", amount > 0 ? Math.max(0, quota / amount - sold) : 0);
		double pct = quota > 0 ? Math.min(100, sold * amount * 100.0 / quota) : 0;
		v.addProperty("schedule", pct == Math.floor(pct) ? String.valueOf((int) pct) : String.format(java.util.Locale.ROOT, "%.1f", pct));
		v.addProperty("investors", String.valueOf(per.size()));
		v.addProperty("voteTotal", String.valueOf(s.where("votes", "projId", id).size()));
		v.addProperty("focuTotal", String.valueOf(s.where("follows", "projId", id).size()));
		v.addProperty("sfydz", s.mark("votes", uid, "projId", id) != null ? 1 : 0);
		v.addProperty("sfjgz", s.mark("follows", uid, "projId", id) != null ? 1 : 0);
		JsonObject c = s.find("companies", "id", str(p, "compId"));
		if (c != null) v.add("tCompCompanyBase", Accounts.companyView(s, c));
		List<String> ranked = new ArrayList<String>(per.keySet());
		Collections.sort(ranked, new Comparator<String>() {
			public int compare(String a, String b) {
				return per.get(b) - per.get(a);
			}
		});
		if (!ranked.isEmpty()) {
			JsonObject lead = new JsonObject();
			lead.addProperty("fullName", investorName(s, ranked.get(0)));
			v.add("tProjProjectInvest", lead);
		}
		if (detail) {
			JsonArray top = new JsonArray();
			for (String u : ranked) {
				JsonObject row = new JsonObject(), cust = new JsonObject(), comp = new JsonObject(), user = s.user(u);
				row.addProperty("total", per.get(u));
				cust.addProperty("userName", str(user, "userName"));
				cust.addProperty("headPic", str(user, "headPic"));
				comp.addProperty("fullName", investorName(s, u));
				row.add("tCustCustomerBase", cust);
				row.add("tCompCompanyBase", comp);
				top.add(row);
			}
			v.add("listTProjProjectInvest", top);
			if (!v.has("tProjProjectDynamicList")) v.add("tProjProjectDynamicList", new JsonArray());
		} else v.remove("tProjProjectDynamicList");
		return v;
	}

	/** An investor's name as the ranking shows it: the company's name, else the user's. */
	private static String investorName(StubServer s, String uid) {
		JsonObject u = s.user(uid), c = s.find("companies", "id", str(u, "compId"));
		return c != null ? str(c, "fullName") : str(u, "userName");
	}
}
