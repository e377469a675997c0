/*
 * Shows one investor's profile with a comment thread, and lets the user post a comment, share the
 * profile, and have a top bar slide in or out while scrolling. startInvoke reads the investor id
 * from the "info" extra and sends two requests that both use it. getCommendList fills commendList
 * and an index-matched childList of replies for CommentAdapter, while getInvesterGET stores the
 * profile in bean and fills the views through refreshView. Posting a comment, or coming back from
 * CommendReplyActivity with result 1000, empties childList and reloads the comments. Sharing uses
 * bean and does nothing until the profile has arrived.
 */
package com.pelmetor.jiuniantongchuang.mainmenu;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.pelmetor.jiuniantongchuang.R;
import com.pelmetor.jiuniantongchuang.activity.BaseActivity;
import com.pelmetor.jiuniantongchuang.adapter.CommentAdapter;
import com.pelmetor.jiuniantongchuang.application.MyApplication;
import com.pelmetor.jiuniantongchuang.bean.BaseBean;
import com.pelmetor.jiuniantongchuang.bean.BaseCommendBean;
import com.pelmetor.jiuniantongchuang.bean.BaseListBean;
import com.pelmetor.jiuniantongchuang.bean.InvesterBaseListBean;
import com.pelmetor.jiuniantongchuang.bean.InvesterBean;
import com.pelmetor.jiuniantongchuang.bean.InvesterPerBaseBean;
import com.pelmetor.jiuniantongchuang.bean.StringBean;
import com.pelmetor.jiuniantongchuang.bean.TcommendBean;
import com.pelmetor.jiuniantongchuang.investfragment.CommendReplyActivity;
import com.pelmetor.jiuniantongchuang.net.HttpAPI;
import com.pelmetor.jiuniantongchuang.utils.ParserJson;
import com.pelmetor.jiuniantongchuang.widget.CircleImageView;
import com.pelmetor.jiuniantongchuang.widget.HaoHaoScrollView;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 投资人详情Invester Information
 * 
 */
public class InvesterInfoActivity extends BaseActivity implements View.OnClickListener, HaoHaoScrollView.ScrollViewListener {
	private TextView nameTv, contentTv, adventageTv, projTv, cpmpNameTv, tv_lfs, addressTv;
	private CircleImageView imageView;
	private ImageView backView, share_img, content_img;
	private Button first;
	private InvesterBaseListBean firstBean;
	private InvesterBean bean;
	private String id = "";
	private String title = "";
	private String pic = "";
	private String desc = "";
	/**
	 * commendList and childList are kept index-aligned: childList.get(i) holds the replies shown
	 * under commendList.get(i).
	 */
	private List<BaseCommendBean> commendList = new ArrayList<>();
	private List<List<TcommendBean>> childList = new ArrayList<>();
	private ListView commendListView;
	private EditText et_content;
	private CommentAdapter commentAdapter;
	String message = ""; // 内容
	String investerShareUrl = "";// 分享地址
	private LinearLayout ll_top;
	private Animation dismissAnimation, showAnimation;
	private boolean dismissFlag = true;
	private boolean showFlag = true;

	/**
	 * True while ll_top is treated as hidden; onScrollChanged flips it so show and hide each run
	 * once per change of scroll direction.
	 */
	private boolean isGone = true;
	private HaoHaoScrollView scroll;

	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_invester_information);
	}

	@Override
	protected void initWidget() {
		commendListView = (ListView) findViewById(R.id.commend_list_invester);
		addressTv = (TextView) findViewById(R.id.invester_address); // 地址
		tv_lfs = (TextView) findViewById(R.id.invester_lfs);
		et_content = (EditText) findViewById(R.id.et_content);
		content_img = (ImageView) findViewById(R.id.invester_content_img);

		share_img = (ImageView) findViewById(R.id.report_img);
		first = (Button) findViewById(R.id.first);
		nameTv = (TextView) findViewById(R.id.invester_info_name);
		cpmpNameTv = (TextView) findViewById(R.id.invester_comp_name);
		projTv = (TextView) findViewById(R.id.invester_suozai_filed);
		adventageTv = (TextView) findViewById(R.id.advenage_tv);
		contentTv = (TextView) findViewById(R.id.invester_content);
		imageView = (CircleImageView) findViewById(R.id.invester_info_img);
		backView = (ImageView) findViewById(R.id.back_img);

		imageView.setBorderWidth(5);
		imageView.setBorderColor(getResources().getColor(R.color.white));

		dismissAnimation = AnimationUtils.loadAnimation(this, R.anim.translate);
		showAnimation = AnimationUtils.loadAnimation(this, R.anim.translate_back);

		scroll = (HaoHaoScrollView) findViewById(R.id.scroll);
		ll_top = (LinearLayout) findViewById(R.id.ll_top);
	}

	@Override
	protected void startInvoke() {
		first.setOnClickListener(this);
		// 滚动监听
		scroll.setScrollViewListener(this);

		backView.setOnClickListener(this);
		share_img.setOnClickListener(this);

		commentAdapter = new CommentAdapter(InvesterInfoActivity.this, commendList, childList);

		commendListView.setAdapter(commentAdapter);
		// This ListView has no header, so position indexes commendList directly; the clicked
		// comment's id becomes the parent id for a reply, and id is the investor id.
		commendListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long ids) {
				Intent intent = new Intent(getApplicationContext(), CommendReplyActivity.class);
				Bundle bundle = new Bundle();
				StringBean bean = new StringBean();
				bean.setParentId(commendList.get(position).getId()); // 一层的ID
				bean.setNewsid(id);
				bundle.putSerializable("info", bean);
				intent.putExtras(bundle);
				// Request code 100 is matched in onActivityResult to reload comments after a
				// reply.
				startActivityForResult(intent, 100);
			}
		});

		// id has to be read before the two requests below because both send it.
		if (getIntent() != null)
			id = getIntent().getStringExtra("info");

		getCommendList();

		getInvesterGET();

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);

		// 100 matches the reply screen's request code and 1000 is the result it must return;
		// childList is emptied first because getCommendList only appends to it.
		if (requestCode == 100 && resultCode == 1000) {
			childList = new ArrayList<>();
			getCommendList();
		}
	}

	// 获取评论列表
	private void getCommendList() {
		RequestParams params = new RequestParams();

		// userId is sent only when a user model and its user id both exist.
		if (MyApplication.getInstance().modelBean != null)
			if (MyApplication.getInstance().modelBean.getUserId() != null) {
				params.put("userId", MyApplication.getInstance().modelBean.getUserId());
			}
		params.put("newsid", id);

		HttpAPI.commendList(params, new HttpAPI.ResponseListener() {

					@Override
					public void onResponse(int httpcode, String result) {
						if (httpcode == 200) {// 如果http访问成功
							BaseListBean basebean = ParserJson.fromJson(result, BaseListBean.class);
							if (basebean.getCode() == 10000) {
								commendList = basebean.getData().getList();
								// 每条评论最多显示两条回复
								for (int i = 0; i < commendList.size(); i++) {
									// Each comment adds exactly one entry so indexes stay aligned:
									// missing or empty replies give an empty list, one or two
									// replies give the reply list itself, and more than two give a
									// new list of the first two, e.g. five replies keep indexes 0
									// and 1.
									if (commendList.get(i).gettComment() != null && commendList.get(i).gettComment().size() != 0) {
										List<TcommendBean> list = new ArrayList<>();
										if (commendList.get(i).gettComment().size() > 2) {
											for (int j = 0; j < 2; j++) {

												list.add(commendList.get(i).gettComment().get(j));
											}
											childList.add(list);
										} else
											childList.add(commendList.get(i).gettComment());
									} else {
										childList.add(new ArrayList<TcommendBean>());
									}
								}

								// Both lists go to the adapter together; a 200 reply with another
								// code, or a non-200 status, leaves the current comments
								// untouched.
								commentAdapter.refreshData(commendList, childList);
							}
						}
					}
				});

	}

	private void getInvesterGET() {

		RequestParams params = new RequestParams();
		params.put("id", id);

		HttpAPI.getInvesterGet(params, new HttpAPI.ResponseListener() {

			@Override
			public void onResponse(int httpcode, String result) {
				// Only a 200 reply with code 10000 stores bean and fills the views; a non-200
				// status goes to httpError.
				if (httpcode == 200) {
					InvesterPerBaseBean baseBean = ParserJson.fromJson(result, InvesterPerBaseBean.class);
					if (baseBean.getCode() == 10000) {
						bean = baseBean.getData();
						refreshView();
					}
				} else {
					httpError(httpcode, result);
				}

			}
		});
	}

	private void refreshView() {

		// Address, name and lfs views are only overwritten with non-empty values, so missing
		// fields keep whatever the layout shows.
		if (!TextUtils.isEmpty(bean.getAddress())) {
			addressTv.setText(bean.getAddress());
		}

		if (!TextUtils.isEmpty(bean.getUserName())) {
			nameTv.setText(bean.getUserName());
		}

		// Company and position are shown together, separated by two spaces, only when both are
		// non-empty.
		if (bean.getCompName() != null && bean.getPosition() != null && !TextUtils.isEmpty(bean.getCompName()) && !TextUtils.isEmpty(bean.getPosition())) {
			cpmpNameTv.setText(bean.getCompName() + "  " + bean.getPosition());
		}

		// The field and investment-field labels are always set, with nothing after the label when
		// the value is missing.
		if (bean.getZzly() != null && !TextUtils.isEmpty(bean.getZzly())) {
			projTv.setText("所在领域:  " + bean.getZzly());
		} else
			projTv.setText("所在领域:  ");

		if (bean.getTzly() != null && !TextUtils.isEmpty(bean.getTzly())) {
			adventageTv.setText("投资领域:  " + bean.getTzly());
		} else
			adventageTv.setText("投资领域:  ");

		if (!TextUtils.isEmpty(bean.getLfs())) {
			tv_lfs.setText(bean.getLfs());
		}

		if (!TextUtils.isEmpty(bean.getReason())) { // 投资理由
			// The investment reason is rendered as HTML into styled text.
			Spanned text = Html.fromHtml(bean.getReason());
			contentTv.setText(text);
		}
		if (bean.getLogoUrl() != null && !TextUtils.isEmpty(bean.getLogoUrl())) {// 投资人头像
			// Image paths from the server are joined to HttpAPI.SERVER_URL_IMG to form the load
			// address.
			ImageLoader.getInstance().displayImage(HttpAPI.SERVER_URL_IMG + bean.getLogoUrl(), imageView);
		}

		if (bean.getReasonUrl() != null && !TextUtils.isEmpty(bean.getReasonUrl())) {// 投资理由图片
			ImageLoader.getInstance().displayImage(HttpAPI.SERVER_URL_IMG + bean.getReasonUrl(), content_img);
		} else {
			// Without a reason image the image view is removed from the layout so it takes no
			// space.
			content_img.setVisibility(View.GONE);
		}

	}

	/**
	 * Parses data in yyyy-MM-dd HH:mm:ss form and returns only its year and month as yyyy-MM, both
	 * in the default locale; text that fails to parse is logged and yields the empty string.
	 */
	public String getTime(String data) {
		String reTime = "";
		try {
			DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
			Date dDate = format.parse(data);
			DateFormat format2 = new SimpleDateFormat("yyyy-MM", Locale.getDefault());
			reTime = format2.format(dDate);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return reTime;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_img:
			finish();
			break;
		case R.id.report_img:
			// Sharing needs the loaded profile, so before getInvesterGET succeeds the tap does
			// nothing.
			if (bean == null)
				break;
			// 分享
			if (investerShareUrl != null)
				investerShareUrl = HttpAPI.SERVER_URL_IMG + "/portal/app/%20tzr/tInvestor/getDetail?id=" + id;

			// pic, title and desc keep their previous values, empty at first, when the matching
			// profile field is null.
			if (bean.getLogoUrl() != null) {
				pic = HttpAPI.SERVER_URL_IMG + bean.getLogoUrl();
			}
			if (bean.getUserName() != null) {
				title = bean.getUserName();
			}
			if (bean.getCompName() != null) {
				desc = bean.getCompName();
			}
			showShare();
			break;
		case R.id.first: // 添加评论并提交
			// Posting requires login and non-empty text; each failed check shows a toast and sends
			// nothing.
			if (MyApplication.getInstance().isLogin) {
				if (et_content.getText() == null || TextUtils.isEmpty(et_content.getText().toString())) {
					toastPrintShort(this, "请输入评论内容");
					return;
				}

				String commend = et_content.getText().toString();

				RequestParams params = new RequestParams();
				// newsid is added only when id is non-empty; the comment text is sent as content.
				if (!TextUtils.isEmpty(id)) {
					params.put("newsid", id);
				}

				params.put("content", commend);

				showProgressDialog();
				HttpAPI.newCommendContent(params, new HttpAPI.ResponseListener() {

					@Override
					public void onResponse(int httpcode, String result) {
						// The progress dialog shown before the request is dismissed first in every
						// reply.
						dismissProgressDialog();
						if (httpcode == 200) {
							BaseBean baseBean = ParserJson.fromJson(result, BaseBean.class);
							if (baseBean.getCode() == 10000) {
								toastPrintShort(getApplicationContext(), "评论成功");
								// On success the comments reload from an empty childList, and
								// result 1000 is set for the activity that started this one.
								childList = new ArrayList<>();
								getCommendList();
								setResult(1000);// 评论点击

							}
						} else {
							// Only a non-200 status shows the failure toast; a 200 reply with
							// another code just closes the dialog.
							toastPrintShort(InvesterInfoActivity.this, "评论失败");
						}

					}
				});
			} else {
				toastPrintShort(getApplicationContext(), "请先登录");
			}
			break;

		default:
			break;

		}

	}

	private void showShare() {
		ShareSDK.initSDK(this);
		OnekeyShare oks = new OnekeyShare();
		// 关闭sso授权
		oks.disableSSOWhenAuthorize();

		// Title, text and image come from the fields onClick just filled; the same share link
		// serves as title link, content link and site link.
		oks.setTitle(title);

		// titleUrl是标题的网络链接
		oks.setTitleUrl(investerShareUrl);
		// text是分享文本
		oks.setText(desc);
		// 分享链接
		oks.setUrl(investerShareUrl);
		oks.setImageUrl(pic);
		oks.setComment("我是测试评论文本");
		oks.setSite("ShareSDK");
		oks.setSiteUrl(investerShareUrl);

		// 启动分享GUI
		oks.show(this);
	}

	private void dismissTop() {
		// Hides ll_top only when it is visible, setting GONE before the slide animation starts.
		if (ll_top.getVisibility() == View.VISIBLE && dismissFlag) {
			dismissFlag = false;
			ll_top.setVisibility(View.GONE);
			ll_top.startAnimation(dismissAnimation);
			dismissFlag = true;
		}
	}

	private void showTop() {
		if (ll_top.getVisibility() != View.VISIBLE && showFlag) {
			showFlag = false;
			ll_top.setVisibility(View.VISIBLE);
			ll_top.startAnimation(showAnimation);
			showFlag = true;
		}
	}

	float x1, x2, y1, y2;

	@Override
	public void onScrollChanged(HaoHaoScrollView scrollView, int x, int y, int oldx, int oldy) {
		// A move counts only if y changed by more than 20. Scrolling further down the content (y
		// grows, e.g. oldy 100 to y 130) shows the bar, and scrolling back up hides it. isGone
		// keeps each from repeating until the direction flips.
		if (oldy < y && Math.abs(oldy - y) > 20) {
			if (isGone) {
				showTop();
				isGone = false;
			}
		} else if (oldy > y && Math.abs(oldy - y) > 20) {
			if (!isGone) {
				dismissTop();
				isGone = true;
			}
		}

	}
}
