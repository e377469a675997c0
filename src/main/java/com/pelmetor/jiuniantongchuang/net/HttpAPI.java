/*
 * Wraps one shared AsyncHttpClient so screens can call the app's server endpoints by name and get
 * each reply back as a status code and a string. Each public method joins SERVER_URL with one
 * relative path and hands it to one of five private senders. The senders differ in HTTP verb, in
 * whether params go out as a JSON body, and in whether they first set the authorization header
 * from MyApplication's modelBean. Every sender sends both outcomes through an httpInvoke overload
 * to the caller's ResponseListener. getInstance builds the client lazily with a persistent cookie
 * store, so cookies and any default header are shared by all later requests.
 */
package com.pelmetor.jiuniantongchuang.net;

import android.content.Context;

import com.pelmetor.jiuniantongchuang.application.MyApplication;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestParams;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.Header;

public class HttpAPI {
	/**
	 * Read once at class load from the jntc.server system property, falling back to the literal
	 * when it is not set. It is the bare host root, and SERVER_URL below adds the service prefix.
	 */
	public static final String SERVER_URL_IMG = System.getProperty("jntc.server", "http://app.example");
	public static final String SERVER_URL = SERVER_URL_IMG + "/svc/app";

	/**
	 * Holds the same path as API_NOTICE_LIST, so getListData and getNoticeList request the same
	 * URL.
	 */
	private static final String API_LIST_DATA = "/news/zxgg";
	/**
	 * Every path here is relative and starts with "/", because it is concatenated directly onto
	 * SERVER_URL with no separator added.
	 */
	private static final String API_LOGIN_LIST = "/cust/tCustCustomerBase/checkLogin"; // 登录接口
	private static final String API_REGISTER_LIST = "/cust/tCustCustomerBase/addCustomer"; // 注册接口
	private static final String API_DOMAIN_LIST = "/tPublicSphereClass/treeData"; // 领域列表接口
	private static final String API_NEWS_LIST = "/news/rdxw"; // 新闻列表接口
	private static final String API_NOTICE_LIST = "/news/zxgg"; // 最新通告接口
	private static final String API_GET_SCHEDULE_LIST = "/news/kclb"; // 课程列表接口
	private static final String API_MESSAGE_LIST = "/alibaba/cms/zcdx"; // 验证码接口
	private static final String API_MODIFY_MESSAGE_LIST = "/alibaba/cms/xgmm"; // 修改密码验证码接口
	private static final String API_MODIFY_MESSAGE_TEST_LIST = "/alibaba/cms/yz_xgmm"; // 验证验证码正确性
	private static final String API_MESSAGE_TEST_LIST = "/alibaba/cms/yz_zcdx"; // 验证验证码正确性
	private static final String API_RELEASE_PROJECT = "/pro/tProjProjectBase/proAdd"; // 我发布成功后的提交数据或者保存数据
	private static final String API_MY_CONCERN_PROGECT_LIST = "/pro/tProjProjectBase/focusProPageList";// 我关注的列表
	private static final String API_MY_RELEASE_PROGECT_LIST = "/pro/tProjProjectBase/publishList";// 我发布的列表
	private static final String API_MY_INVESTE_PROGECT_LIST = "/pro/tProjProjectBase/custInvestList";// 我投资的列表
	private static final String API_BECOME_STUDENT = "/cust/tCustCustomerBase/registerHy";// 成为学员
	private static final String API_GET_INVEST_LIST_INFO = "/pro/tProjProjectBase/proViewById";// 项目详情
	private static final String API_GET_NEWS_INFO = "/news/get";// 新闻详情
	private static final String API_GET_NEWS_INFOS = "/news/xwxq";// 新闻详情
	private static final String API_LBT_LIST = "/news/lbt";// 加载轮播图
	private static final String API_XWLBT_LIST = "/news/xwlbt";// 加载新闻轮播图
	private static final String API_GET_INVESTRER_LIST = "/tzr/tInvestor/list";//投资人的接口
	private static final String API_ADD_NEW_CPMOANY = "/comp/tCompCompanyBase/compAdd";//添加公司——添加新公司
	/**
	 * Same path as API_GET_INVESTRER_LIST.
	 */
	private static final String API_ADD_NEW_CPMOANY_STUDENT  = "/tzr/tInvestor/list";//添加公司——添加新公司---投资人接口
	private static final String API_BUY_INVEST_PACKAGE = "/pro/tProjProjectCustInvest/save";//项目购买投资人打包服务
	private static final String API_GET_ALL_PROJ_AREA_LIST = "/pro/tProjProjectBase/allListZQ";//获取全部地区项目

	private static final String API_GET_ALL_INVEST_LIST = "/pro/tProjProjectBase/allList";// 获取全部的项目列表
	private static final String API_RESET_SCREAT  = "/cust/tCustCustomerBase/editPwd";//忘记密码的修改密码
	private static final String API_VIEW_CPMOANY_DETAILED  = "/comp/tCompCompanyBase/myComp";//查看我的公司信息
	private static final String API_UPDATE_PERSONAL_INFO_LIST  = "/cust/tCustCustomerBase/update";//修改个人信息
	private static final String API_VIEW_PERSONAL_INFO_LIST  = "/cust/tCustCustomerBase/viewCustomer";//查看个人信息
	private static final String API_ENROLL_COURSE  = "/news/ljbm";//立即报名接口
	/**
	 * Same path as API_VIEW_PERSONAL_INFO_LIST, so checkStu and viewPersonalInfo hit the same
	 * endpoint and the caller interprets the reply.
	 */
	private static final String API_CHECK_INVESTER  = "/cust/tCustCustomerBase/viewCustomer";//判断是否能加入投资人的接口
	private static final String API_GET_INVESTRER_GET  = "/tzr/tInvestor/get";//投资人详情接口
	private static final String API_CONCERN_PROJECT   = "/pro/tProjProjectBase/addFocusPro";//关注项目的接口
	private static final String API_DELETE_PROJECT   = "/pro/tProjProjectBase/deleteFocusPro";//删除关注的接口
	private static final String API_VOTE_PROJECT   = "/pro/tProjProjectBase/addVotePro";//给项目投票的接口
	private static final String API_GUANZHU_NEWS   = "/news/gzxw";//新闻关注的接口
	private static final String API_GUANZHU_NEWS_LIST   = "/news/wgzdxw";//未关注的新闻列表
	private static final String API_DELETE_NEWS   = "/news/qxgzxw";//删除新闻关注
	private static final String API_DELETE_VOTE_PROJECT   = "/pro/tProjProjectBase/deleteVotePro";//删除投票
	// comment
	private static final String API_COMMEND_NEW   = "/tComment/commAdd";//发表评论
	private static final String API_COMMEND_INFO   = "/tComment/commentlist";//获取问题的详情 评论
	private static final String API_COMMEND_LIST   = "/tComment/insidelist";//获取问题列表
	private static final String API_COMMEND_VOTE= "/tComment/commentVote";//添加给评论打分值
	private static final String API_COMMEND_VOTE_DELETE= "/tComment/commentVoteDelete";//取消评论打分


	/**
	 * One client is shared by every request in this class. It is created on first use and then
	 * holds the cookie store and any default headers for the rest of the process.
	 */
	private static AsyncHttpClient client;

	/**
	 * Creates the client lazily on the first call. Only that first context is given to the
	 * PersistentCookieStore, and later contexts are ignored. The store keeps cookies in the app's
	 * shared preferences, so a cookie set by the server outlives a restart.
	 */
	public static AsyncHttpClient getInstance(Context context) {
		if (client == null) {
			client = new AsyncHttpClient();
			PersistentCookieStore myCookieStore = new PersistentCookieStore(context);
			client.setCookieStore(myCookieStore);
		}

		return client;
	}

	/**
	 * One callback serves both outcomes. On success the response is the body text, and on failure
	 * it is the exception's message, so statusCode is the only way a listener can tell them apart.
	 */
	public interface ResponseListener {
		void onResponse(int statusCode, String response);
	}

	/**
	 * Authenticated GET: it sets the authorization header, then sends params as the URL query
	 * string. The JSON streamer flag only changes how a request body is built, so it has no effect
	 * on a GET.
	 */
	private static void get(String url, RequestParams params, final ResponseListener responseListener) {
		params.setUseJsonStreamer(true);
		// The header value is userId, an underscore, then token, so user 42 with token abc gives
		// "42_abc". modelBean must be set before this runs, or the call throws. A null id or token
		// becomes the text "null". addHeader stores the header on the shared client, so it stays
		// on every later request, including those sent by getWithNoHeader and post.
		getInstance(MyApplication.applicationContext).addHeader("authorization",MyApplication.getInstance().modelBean.getUserId() +"_"+MyApplication.getInstance().modelBean.getToken());
		getInstance(MyApplication.applicationContext).get(url, params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
				// Success and failure both end in httpInvoke. The overload is chosen by argument
				// type: byte[] here and Throwable below.
				httpInvoke(statusCode, bytes, responseListener);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {

				// On failure, any body bytes the server sent are dropped, and only the throwable's
				// message reaches the listener.
				httpInvoke(statusCode, throwable, responseListener);
			}
		});
	}
	/**
	 * Works like get but adds no header itself. Any authorization header an earlier authenticated
	 * call placed on the shared client is still sent.
	 */
	private static void getWithNoHeader(String url, RequestParams params, final ResponseListener responseListener) {
		params.setUseJsonStreamer(true);
		getInstance(MyApplication.applicationContext).get(url, params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
				httpInvoke(statusCode, bytes, responseListener);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {

				httpInvoke(statusCode, throwable, responseListener);
			}
		});
	}


	/**
	 * Authenticated POST with setUseJsonStreamer(true), so the params are written as a JSON object
	 * body rather than as form fields.
	 */
	private static void postWithHeader(String url, RequestParams params, final ResponseListener responseListener) {
		params.setUseJsonStreamer(true);
		getInstance(MyApplication.applicationContext).addHeader("authorization",MyApplication.getInstance().modelBean.getUserId() +"_"+MyApplication.getInstance().modelBean.getToken());
		getInstance(MyApplication.applicationContext).post(url, params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
				httpInvoke(statusCode, bytes, responseListener);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwsable) {

				httpInvoke(statusCode, throwsable, responseListener);
			}
		});
	}
	/**
	 * Authenticated POST without the JSON flag, so params go out in the library's default form
	 * encoding. Use it for endpoints that read form fields.
	 */
	private static void postWithHeaderNoJson(String url, RequestParams params, final ResponseListener responseListener) {
		getInstance(MyApplication.applicationContext).addHeader("authorization",MyApplication.getInstance().modelBean.getUserId() +"_"+MyApplication.getInstance().modelBean.getToken());
		getInstance(MyApplication.applicationContext).post(url, params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
				httpInvoke(statusCode, bytes, responseListener);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwsable) {

				httpInvoke(statusCode, throwsable, responseListener);
			}
		});
	}

	/**
	 * Unauthenticated JSON-body POST, used for registration and login, where no token exists yet.
	 */
	private static void post(String url, RequestParams params, final ResponseListener responseListener) {
		params.setUseJsonStreamer(true);
		getInstance(MyApplication.applicationContext).post(url, params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
				httpInvoke(statusCode, bytes, responseListener);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwsable) {
				httpInvoke(statusCode, throwsable, responseListener);
			}
		});
	}

	/**
	 * Reads the whole stream as UTF-8 line by line and joins the lines with no separator, so
	 * "a\nb" comes back as "ab", and an empty stream gives "". The reader is never closed here, so
	 * the caller still owns inStream and must close it.
	 */
	public static String readFromStream(InputStream inStream) throws Exception {
		StringBuffer sb = new StringBuffer();
		BufferedReader br = new BufferedReader(new InputStreamReader(inStream, "utf-8"));
		String data = null;
		while ((data = br.readLine()) != null) {
			sb.append(data);
		}
		return sb.toString();
	}

	/**
	 * Success path: decodes the body with the platform default charset and forwards it. If the
	 * listener or the body is null, nothing is delivered and the caller is never notified.
	 */
	private static void httpInvoke(int statusCode, byte[] responseBody, ResponseListener responseListener) {
		if (responseListener != null && responseBody != null) {
			responseListener.onResponse(statusCode, new String(responseBody));
		}
		return;
	}

	/**
	 * Failure path: forwards the throwable's message, which may itself be null. With a null
	 * listener or throwable, the failure is dropped silently.
	 */
	private static void httpInvoke(int statusCode, Throwable throwable, ResponseListener responseListener) {
		if (responseListener != null && throwable != null) {
			responseListener.onResponse(statusCode, throwable.getMessage());
		}
		return;
	}

	/**
	 * 获取新闻列表数据
	 * 
	 * @param params
	 * @param responseListener
	 */


	public static void getNewsList(RequestParams params, final ResponseListener responseListener) {
		// Public lookups like this one use getWithNoHeader, so they work before login, and the
		// params become the query string.
		getWithNoHeader(SERVER_URL + API_NEWS_LIST, params, responseListener);
	}



	/**
	 * 最新通知的数据
	 * @param params
	 * @param responseListener
     */
	public static void getNoticeList(RequestParams params, final ResponseListener responseListener){
		getWithNoHeader(SERVER_URL + API_NOTICE_LIST, params, responseListener);
	}

	/**获取全部的项目列表*/
	public static void getInvestList(RequestParams params, final ResponseListener responseListener){
		getWithNoHeader(SERVER_URL + API_GET_ALL_INVEST_LIST, params, responseListener);
	}

	/**获取全部地区的项目列表*/
	public static void getProjAreaList(RequestParams params, final ResponseListener responseListener){
		getWithNoHeader(SERVER_URL + API_GET_ALL_PROJ_AREA_LIST, params, responseListener);
	}

	/**
	 * 我订阅的数据
	 * @param params
	 * @param responseListener
     */
	public static void	getListData(RequestParams params, final ResponseListener responseListener){
		getWithNoHeader(SERVER_URL + API_LIST_DATA, params, responseListener);
	}

	/**
	 *
	 * 注册接口
	 * @param params
	 * @param responseListener
     */
	public  static void registerAccount(RequestParams params,final ResponseListener responseListener){
		// Registration posts a JSON body with no header set here, since the user has no token yet.
		post(SERVER_URL +API_REGISTER_LIST,params,responseListener);
	}

	/**
	 * 领域列表数据
	 *
	 * @param params
	 * @param responseListener
     */
	public static void domianClasses(RequestParams params, final ResponseListener responseListener){
		get(SERVER_URL + API_DOMAIN_LIST, params, responseListener);
	}



	/**
	 * 登录接口
	 * @param params
	 * @param responseListener
     */
	public static void getloginAccount(RequestParams params, final ResponseListener responseListener){
		// Login also uses the unauthenticated JSON post. Any cookies the reply sets are kept in
		// the shared store for later calls.
		post(SERVER_URL + API_LOGIN_LIST, params, responseListener);
	}


	/**
	 * 获取注册短信验证码
	 * @param params
	 * @param responseListener
     */
	public static void getMessage(RequestParams params, final ResponseListener responseListener){
		// The verification code request goes out as a GET with the params in the query string.
		getWithNoHeader(SERVER_URL + API_MESSAGE_LIST, params, responseListener);
	}

	/**
	 * 验证短信验证码
	 * @param params
	 * @param responseListener
     */
	public static void getMessageTest(RequestParams params, final ResponseListener responseListener){
		getWithNoHeader(SERVER_URL + API_MESSAGE_TEST_LIST, params, responseListener);
	}


	/**
	 * 修改密码发短信
	 * @param params
	 * @param responseListener
     */
	public static void modifyMessage(RequestParams params, final ResponseListener responseListener){
		// Unlike modifyMessageTest, which uses the authenticated get, this request sets no header
		// of its own.
		getWithNoHeader(SERVER_URL + API_MODIFY_MESSAGE_LIST, params, responseListener);
	}
	/**
	 * 验证短信验证码 修改密码验证使用
	 * @param params
	 * @param responseListener
     */
	public static void modifyMessageTest(RequestParams params, final ResponseListener responseListener){
		get(SERVER_URL + API_MODIFY_MESSAGE_TEST_LIST, params, responseListener);
	}


	/**
	 * 课程列表数据
	 * @param params
	 * @param responseListener
     */
	public static void getScheduleList(RequestParams params, final ResponseListener responseListener){
		getWithNoHeader(SERVER_URL + API_GET_SCHEDULE_LIST, params, responseListener);
	}

	/**
	 * 投资人列表数据
	 * @param params
	 * @param responseListener
     */
	public static void getInvesterList(RequestParams params, final ResponseListener responseListener) {
		getWithNoHeader(SERVER_URL + API_GET_INVESTRER_LIST, params, responseListener);
	}

	/**
	 * 我发布的数据的接口
	 * @param params
	 * @param responseListener
     */
	public static void releasePro(RequestParams params, final ResponseListener responseListener) {
		// Publishing sends a JSON body with the authorization header, so modelBean must hold the
		// current user before this is called.
		postWithHeader(SERVER_URL + API_RELEASE_PROJECT, params, responseListener);
	}
	/**
	 * 我关注的接口
	 * @param params
	 * @param responseListener
     */
	public static void myConcernproject(RequestParams params, final ResponseListener responseListener) {
		get(SERVER_URL + API_MY_CONCERN_PROGECT_LIST, params, responseListener);
	}
	/**我发布的列表的数据*/
	public static void myReleaseproject(RequestParams params, final ResponseListener responseListener) {
		get(SERVER_URL + API_MY_RELEASE_PROGECT_LIST, params, responseListener);
	}
	/**我投资的列表的数据*/
	public static void myInvestproject(RequestParams params, final ResponseListener responseListener) {
		get(SERVER_URL + API_MY_INVESTE_PROGECT_LIST, params, responseListener);
	}

	/**
	 * 成为学员，并提交数据的接口
	 * @param params
	 * @param responseListener
     */
	public static void becomeStu(RequestParams params, final ResponseListener responseListener) {
		// Sends form fields, not JSON, together with the authorization header.
		postWithHeaderNoJson(SERVER_URL + API_BECOME_STUDENT, params, responseListener);
	}

	/**
	 * 获取项目详情数据
	 */
	public static void getInvestInfo(RequestParams params, final ResponseListener responseListener) {
		getWithNoHeader(SERVER_URL + API_GET_INVEST_LIST_INFO, params, responseListener);
	}

	/**
	 * 获取新闻的详情
	 */

	public static void getNewsInfo(RequestParams params, final ResponseListener responseListener) {
		// Uses API_GET_NEWS_INFO. getNewsInfos further down requests a different news detail path.
		getWithNoHeader(SERVER_URL + API_GET_NEWS_INFO, params, responseListener);
	}

	/**
	 * 轮播图的接口
	 */

	public static void getLbtList(RequestParams params, final ResponseListener responseListener) {
		getWithNoHeader(SERVER_URL + API_LBT_LIST, params, responseListener);
	}
	/**
	 * 轮播图的接口  新闻轮播图的接口
	 */

	public static void getXWLbtList(RequestParams params, final ResponseListener responseListener) {
		// Both carousel loaders share getWithNoHeader and differ only in path.
		getWithNoHeader(SERVER_URL + API_XWLBT_LIST, params, responseListener);
	}

	/**
	 * 添加公司--添加新的公司
	 * @param params
	 * @param responseListener
     */
	public static void addNewCompany(RequestParams params, final ResponseListener responseListener){
		// Company creation is an authenticated JSON post, like releasePro.
		postWithHeader(SERVER_URL + API_ADD_NEW_CPMOANY, params, responseListener);

	}
	/**
	 * 项目打包服务的接口
	 * @param params
	 * @param responseListener
     */
	public static void buyInvestPack(RequestParams params, final ResponseListener responseListener){
		postWithHeader(SERVER_URL + API_BUY_INVEST_PACKAGE, params, responseListener);

	}

	/**
	 * 忘记密码的修改密码
	 * @param params
	 * @param responseListener
     */
	public static void resetScreatConfirm(RequestParams params, final ResponseListener responseListener){
		// Password reset goes through the authenticated sender, so the header is built from
		// whatever modelBean currently holds.
		postWithHeader(SERVER_URL + API_RESET_SCREAT, params, responseListener);

	}

	/**
	 * 关注单个项目的接口
	 * @param params
	 * @param responseListener
     */
	public static void concernPro(RequestParams params, final ResponseListener responseListener){
		get(SERVER_URL + API_CONCERN_PROJECT, params, responseListener);

	}
	/**
	 * 删除关注的项目
	 * @param params
	 * @param responseListener
     */
	public static void deleteFocousPro(RequestParams params, final ResponseListener responseListener){
		get(SERVER_URL + API_DELETE_PROJECT, params, responseListener);

	}

	/**
	 * 投票项目接口
	 * @param params
	 * @param responseListener
     */
	public static void votePro(RequestParams params, final ResponseListener responseListener){
		get(SERVER_URL + API_VOTE_PROJECT, params, responseListener);

	}
	/**
	 * 删除投票
	 * @param params
	 * @param responseListener
     */
	public static void deleteVotePro(RequestParams params, final ResponseListener responseListener){
		get(SERVER_URL + API_DELETE_VOTE_PROJECT, params, responseListener);

	}
	/**
	 * 新闻关注的接口
	 * @param params
	 * @param responseListener
     */
	public static void guanzhuNews(RequestParams params, final ResponseListener responseListener){
		get(SERVER_URL + API_GUANZHU_NEWS, params, responseListener);

	}
	/**
	 * 删除关注的新闻接口
	 * @param params
	 * @param responseListener
     */
	public static void deleteNews(RequestParams params, final ResponseListener responseListener){
		get(SERVER_URL + API_DELETE_NEWS, params, responseListener);

	}
	/**
	 * 判断是否能加入投资人的接口
	 * @param params
	 * @param responseListener
     */
	public static void checkStu(RequestParams params, final ResponseListener responseListener){
		get(SERVER_URL + API_CHECK_INVESTER, params, responseListener);

	}
	/**
	 * 获得未关注的新闻的列表
	 * @param params
	 * @param responseListener
     */
	public static  void getMyNewsList(RequestParams params, final ResponseListener responseListener){
		get(SERVER_URL + API_GUANZHU_NEWS_LIST, params, responseListener);

	}

	/**
	 * 查看公司信息的接口
	 * @param params
	 * @param responseListener
     */
	public static  void viewConpanyInfo(RequestParams params, final ResponseListener responseListener){
		// Reads the user's company with an authenticated JSON-body POST, so its params travel in
		// the body rather than the query string.
		postWithHeader(SERVER_URL + API_VIEW_CPMOANY_DETAILED, params, responseListener);

	}
	/**
	 * 修改个人信息的接口
	 * @param params
	 * @param responseListener
     */
	public static  void updatePersonalInfo(RequestParams params, final ResponseListener responseListener){
		// Updating personal info sends form fields through postWithHeaderNoJson, while the
		// matching viewPersonalInfo uses the authenticated get.
		postWithHeaderNoJson(SERVER_URL + API_UPDATE_PERSONAL_INFO_LIST, params, responseListener);

	}
	/**
	 * 查看个人信息的接口
	 * @param params
	 * @param responseListener
     */
	public static  void viewPersonalInfo(RequestParams params, final ResponseListener responseListener){
		get(SERVER_URL + API_VIEW_PERSONAL_INFO_LIST, params, responseListener);

	}
	/**
	 * 立即报名
	 * @param params
	 * @param responseListener
     */
	public static  void enrollNow(RequestParams params, final ResponseListener responseListener){
		get(SERVER_URL + API_ENROLL_COURSE, params, responseListener);

	}

	/**
	 * 获得投资人的详情
	 * @param params
	 * @param responseListener
     */
	public static void getInvesterGet(RequestParams params, final ResponseListener responseListener){
		get(SERVER_URL + API_GET_INVESTRER_GET, params, responseListener);

	}

	/**
	 * 获取新闻的详情
	 */
	public static void getNewsInfos(RequestParams params, final ResponseListener responseListener) {
		// Public detail fetch on API_GET_NEWS_INFOS, a path separate from the one getNewsInfo
		// uses.
		getWithNoHeader(SERVER_URL + API_GET_NEWS_INFOS, params, responseListener);
	}
	/**
	 * 发表评论
	 */
	public static void newCommendContent(RequestParams params, final ResponseListener responseListener) {
		get(SERVER_URL + API_COMMEND_NEW, params, responseListener);
	}
	/**
	 * 获取问题列表
	 */
	public static void commendList(RequestParams params, final ResponseListener responseListener) {
		// Question lists are fetched without setting a header, while posting and voting on
		// comments go through the authenticated get.
		getWithNoHeader(SERVER_URL + API_COMMEND_LIST, params, responseListener);
	}
	/**
	 * 获取问题的详情评论
	 */
	public static void commendInfo(RequestParams params, final ResponseListener responseListener) {
		// Comment details load with getWithNoHeader, and as with every call here, the reply
		// reaches responseListener as a status code and a string.
		getWithNoHeader(SERVER_URL + API_COMMEND_INFO, params, responseListener);
	}
	/**
	 * 给评论打分投票
	 */
	public static void commendVote(RequestParams params, final ResponseListener responseListener) {
		get(SERVER_URL + API_COMMEND_VOTE, params, responseListener);
	}
	/**
	 * 取消打分投票
	 */
	public static void commendVoteDelete(RequestParams params, final ResponseListener responseListener) {
		get(SERVER_URL + API_COMMEND_VOTE_DELETE, params, responseListener);
	}



}
