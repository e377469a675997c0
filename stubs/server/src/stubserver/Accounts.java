// Stands in for the app's backend, which can't be had: accounts, SMS codes, the user's profile, student applications,
// domains and the user's company.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;

import static stubserver.StubServer.Refuse;
import static stubserver.StubServer.Req;
import static stubserver.StubServer.empty;
import static stubserver.StubServer.now;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.str;

final class Accounts {
	private static final String[] PROFILE = { "nickname", "userName", "headPic", "sex", "address", "remarks", "zzlyid", "zzly" };
	private static final String[] COMPANY = { "fullName", "shortName", "zwmc", "prodStatus", "sphereId", "address", "cbTime",
			"logoPic", "smrzName", "smrzImg" };

	static JsonObject api(StubServer s, String api, Req r) {
		if (api.matches("/cust/tCustCustomerBase/(checkLogin|addCustomer|editPwd)") && !"POST".equals(r.method))
			throw new Refuse(405, 10005, "密码只在POST正文中提交"); // a password stays out of the URL
		switch (api) {
		case "/cust/tCustCustomerBase/checkLogin": {
			JsonObject u = empty(r.s("mobile")) ? null : s.find("users", "mobile", r.s("mobile"));
			if (u == null || !String.valueOf(str(u, "pwd")).equals(r.s("pwd"))) throw new Refuse(200, 10001, "用户名或密码错误");
			String token = new BigInteger(80, s.random).toString(16);
			s.tokens.put(token, str(u, "id"));
			JsonObject model = new JsonObject(), d = new JsonObject();
			model.addProperty("userId", str(u, "id"));
			model.addProperty("token", token);
			d.add("tokenModel", model);
			d.add("tCustCustomerBase", userView(s, u));
			return ok(d);
		}
		case "/alibaba/cms/zcdx":
		case "/alibaba/cms/xgmm": {
			String mobile = r.s("mobile");
			boolean register = api.endsWith("zcdx");
			if (mobile == null || !mobile.matches("1\\d{10}")) throw new Refuse(200, 10005, "手机号格式不正确");
			if (register && s.find("users", "mobile", mobile) != null) throw new Refuse(200, 10003, "该手机号已注册");
			if (!register && s.find("users", "mobile", mobile) == null) throw new Refuse(200, 10004, "该手机号未注册");
			String code = String.format("%06d", s.random.nextInt(1000000));
			s.sms.put(mobile, code);
			System.out.println("[sms] " + mobile + " " + (register ? "注册" : "修改密码") + "验证码: " + code);
			return ok(null);
		}
		case "/alibaba/cms/yz_zcdx":
		case "/alibaba/cms/yz_xgmm": {
			String mobile = r.s("mobile"), code = s.sms.get(mobile);
			if (code == null || !code.equals(r.s("code"))) throw new Refuse(200, 10001, "验证码错误");
			s.verified.add((api.endsWith("zcdx") ? "zc:" : "xg:") + mobile);
			return ok(null);
		}
		case "/cust/tCustCustomerBase/addCustomer": {
			String mobile = r.s("mobile");
			if (mobile == null || empty(r.s("pwd"))) throw new Refuse(200, 10005, "手机号和密码不能为空");
			if (s.find("users", "mobile", mobile) != null) throw new Refuse(200, 10003, "该手机号已注册");
			if (!s.verified.remove("zc:" + mobile)) throw new Refuse(200, 10001, "请先验证手机号");
			JsonObject u = new JsonObject();
			u.addProperty("id", s.newId("u", "users"));
			u.addProperty("mobile", mobile);
			u.addProperty("pwd", r.s("pwd"));
			u.addProperty("zzlyid", r.s("zzlyid") == null ? "" : r.s("zzlyid"));
			u.addProperty("zzly", StubServer.domainNames(s, r.s("zzlyid")));
			u.addProperty("custRole", "2");
			u.addProperty("createDate", now());
			s.t("users").add(u);
			return ok(userView(s, u));
		}
		case "/cust/tCustCustomerBase/editPwd": {
			JsonObject u = s.find("users", "mobile", r.s("mobile"));
			if (u == null) throw new Refuse(200, 10004, "该手机号未注册");
			if (empty(r.s("pwd"))) throw new Refuse(200, 10005, "密码不能为空");
			if (!s.verified.remove("xg:" + r.s("mobile"))) throw new Refuse(200, 10001, "请先验证手机号");
			u.addProperty("pwd", r.s("pwd"));
			return ok(null);
		}
		case "/cust/tCustCustomerBase/viewCustomer":
			return ok(userView(s, s.caller(r)));
		case "/cust/tCustCustomerBase/update": {
			JsonObject u = s.caller(r);
			for (String k : PROFILE)
				if (!empty(r.s(k))) u.addProperty(k, r.s(k));
			if (!empty(r.s("zzlyid")) && empty(r.s("zzly"))) u.addProperty("zzly", StubServer.domainNames(s, r.s("zzlyid")));
			return ok(userView(s, u));
		}
		case "/cust/tCustCustomerBase/registerHy": {
			JsonObject u = s.caller(r);
			if ("1".equals(str(u, "custRole"))) throw new Refuse(200, 10003, "您已经是学员");
			JsonObject a = new JsonObject();
			a.addProperty("id", s.newId("a", "applications"));
			a.addProperty("userId", str(u, "id"));
			for (String k : new String[] { "userName", "mobile", "idcardNum", "compName" })
				a.addProperty(k, r.s(k));
			a.addProperty("createDate", now());
			s.t("applications").add(a);
			u.addProperty("status", "3");
			return ok(null);
		}
		case "/tPublicSphereClass/treeData": {
			JsonArray list = new JsonArray();
			for (JsonObject d : s.t("domains")) list.add(d.deepCopy());
			return ok(list);
		}
		case "/comp/tCompCompanyBase/compAdd": {
			JsonObject u = r.user;
			if (u == null) throw new Refuse(401, 10002, "请先登录");
			if (s.find("companies", "id", str(u, "compId")) != null) throw new Refuse(409, 10003, "已关联企业");
			if (empty(r.s("fullName"))) throw new Refuse(400, 10005, "企业名称不能为空");
			JsonObject c = new JsonObject();
			c.addProperty("id", s.newId("c", "companies"));
			c.addProperty("userId", str(u, "id"));
			c.addProperty("status", "3");
			c.add("tCompCompanyExtend", new JsonObject());
			c.add("tCompFounderList", new JsonArray());
			c.add("picZl", new JsonArray());
			edit(s, c, r);
			s.t("companies").add(c);
			u.addProperty("compId", str(c, "id"));
			return ok(companyView(s, c));
		}
		case "/comp/tCompCompanyBase/compUpdate": {
			JsonObject u = r.user;
			if (u == null) throw new Refuse(401, 10002, "请先登录");
			JsonObject c = s.find("companies", "id", str(u, "compId"));
			if (c == null) throw new Refuse(404, 10004, "未关联企业");
			if (r.s("id") != null && !r.s("id").equals(str(c, "id"))) throw new Refuse(403, 10003, "不能修改其他企业");
			edit(s, c, r);
			return ok(companyView(s, c));
		}
		case "/comp/tCompCompanyBase/myComp": {
			JsonObject u = s.caller(r), c = s.find("companies", "id", str(u, "compId"));
			if (c == null) throw new Refuse(200, 10004, "未关联企业");
			JsonObject v = companyView(s, c);
			v.add("tCustCustomerBase", userView(s, u));
			return ok(v);
		}
		default:
			return null;
		}
	}

	/** Applies what compAdd/compUpdate sent: a field left out or empty keeps its value, an empty founder list keeps the
	 *  founders, new pictures are added (the last four kept). */
	private static void edit(StubServer s, JsonObject c, Req r) {
		for (String k : COMPANY)
			if (!empty(r.s(k))) c.addProperty(k, r.s(k));
		JsonElement ext = r.p.get("tCompCompanyExtend");
		if (ext != null && ext.isJsonObject()) {
			JsonObject e = c.getAsJsonObject("tCompCompanyExtend");
			if (str(e, "id") == null) e.addProperty("id", s.newId("e", "companies"));
			e.addProperty("compId", str(c, "id"));
			for (String k : new String[] { "compIntr", "prodIntr", "target", "team" })
				if (!empty(str(ext.getAsJsonObject(), k))) e.addProperty(k, str(ext.getAsJsonObject(), k));
		}
		JsonElement founders = r.p.get("tCompFounderList");
		if (founders != null && founders.isJsonArray() && founders.getAsJsonArray().size() > 0) {
			JsonArray list = new JsonArray();
			for (JsonElement f : founders.getAsJsonArray()) {
				JsonObject o = new JsonObject();
				o.addProperty("id", "f" + (++s.seq));
				o.addProperty("compId", str(c, "id"));
				for (String k : new String[] { "founderName", "zwName", "zwjj" })
					o.addProperty(k, str(f.getAsJsonObject(), k));
				o.addProperty("delFlag", "0");
				list.add(o);
			}
			c.add("tCompFounderList", list);
		}
		JsonElement pics = r.p.get("picZl");
		if (pics != null && pics.isJsonArray()) {
			JsonArray list = c.getAsJsonArray("picZl");
			for (JsonElement p : pics.getAsJsonArray())
				if (!empty(str(p.getAsJsonObject(), "picUrl"))) {
					JsonObject o = new JsonObject();
					o.addProperty("picUrl", str(p.getAsJsonObject(), "picUrl"));
					list.add(o);
				}
			while (list.size() > 4) list.remove(0);
		}
	}

	/** The user as the app reads it (UserBean/ViewUserBean): no password, plus compStatus and compName of the company. */
	static JsonObject userView(StubServer s, JsonObject u) {
		JsonObject v = u.deepCopy();
		v.remove("pwd");
		JsonObject c = s.find("companies", "id", str(u, "compId"));
		if (c != null) {
			v.addProperty("compStatus", str(c, "status"));
			v.addProperty("compName", str(c, "fullName"));
		} else v.remove("compId");
		return v;
	}

	/** The company as CompanyBaseBean/ViewCompBean read it: lists always present, domain names beside the ids. */
	static JsonObject companyView(StubServer s, JsonObject c) {
		JsonObject v = c.deepCopy();
		for (String k : new String[] { "tCompFounderList", "picZl" })
			if (!v.has(k)) v.add(k, new JsonArray());
		if (!v.has("tCompCompanyExtend")) v.add("tCompCompanyExtend", new JsonObject());
		String names = StubServer.domainNames(s, str(c, "sphereId"));
		v.addProperty("sphereName", names);
		JsonObject sphere = new JsonObject();
		sphere.addProperty("name", names);
		v.add("tPublicSphereClass", sphere);
		return v;
	}
}
