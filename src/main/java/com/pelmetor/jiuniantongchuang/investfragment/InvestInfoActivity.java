/*
 * Shows the detail screen of one investment project, whose id arrives as the intent extra "info".
 * startInvoke wires the listeners, then requests the comment list and the project detail through
 * HttpAPI. A successful detail response is stored in bean and a what=1 message is posted to
 * handler, which runs refreshView to fill every section from bean. The follow and vote toggles
 * call an add or remove endpoint and change the local counters only after a success code. Results
 * from the comment screens reload the comments, a result from the bid screen reloads the detail,
 * and the title button shares the project through OnekeyShare.
 */
package com.pelmetor.jiuniantongchuang.investfragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.pelmetor.jiuniantongchuang.R;
import com.pelmetor.jiuniantongchuang.activity.ActivityLoginPhone;
import com.pelmetor.jiuniantongchuang.activity.TitleAcivity;
import com.pelmetor.jiuniantongchuang.adapter.CommentAdapter;
import com.pelmetor.jiuniantongchuang.adapter.DynamicAdapter;
import com.pelmetor.jiuniantongchuang.adapter.FounderAdapter;
import com.pelmetor.jiuniantongchuang.adapter.InvesterTopAdapter;
import com.pelmetor.jiuniantongchuang.application.MyApplication;
import com.pelmetor.jiuniantongchuang.banner.ImageCycleView;
import com.pelmetor.jiuniantongchuang.bean.BaseBean;
import com.pelmetor.jiuniantongchuang.bean.BaseCommendBean;
import com.pelmetor.jiuniantongchuang.bean.BaseListBean;
import com.pelmetor.jiuniantongchuang.bean.CompanyFounderBean;
import com.pelmetor.jiuniantongchuang.bean.InvestBaseInfoBean;
import com.pelmetor.jiuniantongchuang.bean.InvestBean;
import com.pelmetor.jiuniantongchuang.bean.InvestDynamicBean;
import com.pelmetor.jiuniantongchuang.bean.RenGouBean;
import com.pelmetor.jiuniantongchuang.bean.StringBean;
import com.pelmetor.jiuniantongchuang.bean.TcommendBean;
import com.pelmetor.jiuniantongchuang.bean.ViewUserBean;
import com.pelmetor.jiuniantongchuang.entity.ViewUserDateEntity;
import com.pelmetor.jiuniantongchuang.net.HttpAPI;
import com.pelmetor.jiuniantongchuang.usercenter.BecameStudentNotPassedActivity;
import com.pelmetor.jiuniantongchuang.usercenter.BecameStudentPassingActivity;
import com.pelmetor.jiuniantongchuang.utils.Constans;
import com.pelmetor.jiuniantongchuang.utils.ParserJson;
import com.pelmetor.jiuniantongchuang.widget.AlertDialog;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 投资详情页面
 */
public class InvestInfoActivity extends TitleAcivity{

	/**
	 * Filled by refreshView from bean; dianzanTv and guanzhuTv show the vote and follow totals,
	 * and the toggle handlers rewrite them after each successful change.
	 */
	private  TextView projectNameTv,descTv,lingyuView,gongsimTv,youshiTv,
	                 yonghuTv,tuanduiTv,cbTime,addressTv,valueTotalTv,
	                 yimuziTv,touzizongerTv,yitouziTv,rengouTv,qitoujinerTv,
	                 lunciTv,churangTv,dianzanTv,guanzhuTv;
	private ImageView logo1Img;
	private ListView founderList,dynamicListView,commendListView,topInvesterListView;
	private FounderAdapter founderAdapter;
	private ProgressBar bar;
	private CommentAdapter commentAdapter;
	private InvesterTopAdapter invAdapter;
	private TextView  buyTv;
	private ImageCycleView bannerView;//头部轮播图
	private LinearLayout dianzanliner,commendLiner,shoucangliner,dynamicline,guquanLayout;
	private ScrollView myScroll;//滚动view
	private ImageView shoucangCheck,dianzanCheck;
	/**
	 * Latest project detail from getInvestInfo; it stays null until the first response with code
	 * 10000, which is why the share branch of onClick checks it.
	 */
	private InvestBean bean;
	private Button wangzhiButton;
	/**
	 * Current follow and vote state: the toggle handlers read it to choose the remove or add
	 * endpoint, refreshView sets it from sfjgz and sfydz, and the handlers flip it after a
	 * successful response.
	 */
	private boolean isGuanzhu,isVote;
	/**
	 * sub and vote hold the raw server flags; totalGuanzhu and totalVote start from the parsed
	 * server totals and are then raised or lowered locally by one per successful toggle.
	 */
	private int sub,vote,totalGuanzhu,totalVote;
	ViewUserBean viewUserBean;
	/**
	 * Share values set in onClick just before showShare; pic, title and desc keep their previous
	 * value when the matching project field is null.
	 */
	String projShareUrl = "";
	String pic = "";
	String title = "";
	String desc = "";
	
	/**
	 * Project id read in startInvoke; it is sent as "projId" or "id" and passed on to the comment
	 * and reply screens.
	 */
	private String id = "";
	
	private boolean guanzhu = false;//收藏状态
	private boolean dianzan = false;//点赞状态
	
	/**
	 * Founder rows shown by founderAdapter; refreshView replaces this list with the server's
	 * founder list.
	 */
	private List<CompanyFounderBean> founferBean = new ArrayList<CompanyFounderBean>();
	/**
	 * Parallel banner lists: each image URL in urlList has an empty caption at the same index in
	 * imageDescList.
	 */
	ArrayList<String> imageDescList = new ArrayList<String>();
	ArrayList<String> urlList = new ArrayList<String>();
	private List<InvestDynamicBean> dynamicBeans = new ArrayList<InvestDynamicBean>();
	
	/**
	 * Parallel comment lists: childList at index i holds at most the first two replies of
	 * commendList at index i, or an empty list.
	 */
	private List<BaseCommendBean> commendList = new ArrayList<BaseCommendBean>();
	private List<List<TcommendBean>> childList = new ArrayList<List<TcommendBean>>();
	
    @Override
    protected void setDefaultTitleValues() {
    	mTitleTv.setText("项目详情");
    	mRightBtnTv.setBackgroundResource(R.drawable.news_share);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.invest_info_detail_layout);
    }

	@Override
	protected void initWidget() {
		myScroll = (ScrollView) findViewById(R.id.my_scroll);
		dianzanCheck = (ImageView) findViewById(R.id.dianzan_check_box);
		shoucangCheck = (ImageView) findViewById(R.id.shoucang_check_box);
		buyTv = (TextView) findViewById(R.id.buy_invest_tv);
		bannerView = (ImageCycleView) findViewById(R.id.main_menu_banner);
		projectNameTv = (TextView) findViewById(R.id.project_name_tv);
		descTv = (TextView) findViewById(R.id.company_description);
		lingyuView = (TextView) findViewById(R.id.lingyu_show_tv);
		
		youshiTv = (TextView) findViewById(R.id.womendeyoshi);
		yonghuTv = (TextView) findViewById(R.id.womendeyonghu);
		tuanduiTv = (TextView) findViewById(R.id.tuanduiyoushi);
		logo1Img = (ImageView) findViewById(R.id.logo_pic1);
		cbTime = (TextView) findViewById(R.id.cb_time);
		addressTv = (TextView) findViewById(R.id.address);
		valueTotalTv = (TextView) findViewById(R.id.values_total);
		guquanLayout = (LinearLayout) findViewById(R.id.guquantrongzi);
		gongsimTv = (TextView) findViewById(R.id.gongsi_name);
		
		yimuziTv = (TextView) findViewById(R.id.yimuzi_tv);
		touzizongerTv = (TextView) findViewById(R.id.touzizonger_tv);
		yitouziTv = (TextView) findViewById(R.id.yitouzi_tv);
		rengouTv = (TextView) findViewById(R.id.yirengou_num);
		qitoujinerTv = (TextView) findViewById(R.id.qitoujiner_tv);
		lunciTv = (TextView) findViewById(R.id.rongzilunci_tv);
		churangTv = (TextView) findViewById(R.id.churangguquan_tv);
		wangzhiButton = (Button) findViewById(R.id.wangzhi_button);
		
		dianzanTv = (TextView) findViewById(R.id.dianzan_tv);
		guanzhuTv = (TextView) findViewById(R.id.guanzhu_tv);
		bar = (ProgressBar) findViewById(R.id.pb_progress);
		founderList = (ListView) findViewById(R.id.chuangshi_tuandui);
		// The banner uses the normal cycling mode.
		bannerView.setCycle_T(ImageCycleView.CYCLE_T.CYCLE_VIEW_NORMAL);
		dynamicline = (LinearLayout) findViewById(R.id.xiangmu_dynamic);
		dynamicListView = (ListView) findViewById(R.id.xiangmu_dongtai);
		dianzanliner = (LinearLayout) findViewById(R.id.dianzan_liner);
		shoucangliner = (LinearLayout) findViewById(R.id.shoucang_liner);
		commendLiner = (LinearLayout) findViewById(R.id.commend_layout);
		commendListView = (ListView) findViewById(R.id.commend_list);
		topInvesterListView = (ListView) findViewById(R.id.top_invester_list);
	}
	
	/**
	 * Created as a field, so the no-argument Handler binds to the looper of the thread that builds
	 * the activity; refreshView therefore runs there, and only a message with what == 1 triggers
	 * it.
	 */
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if(msg.what == 1){
				refreshView();
			}
		}
	};
	
	/**
	 * Rebuilds every section from bean. Status "2" or "4" hides both the dynamics and the equity
	 * sections, and only status "3" makes the buy button active.
	 */
	private void refreshView(){
		//刷新投资人榜单界面
		if(bean.getListTProjProjectInvest() != null){
			invAdapter = new InvesterTopAdapter(bean.getListTProjProjectInvest(),
					this);
			topInvesterListView.setAdapter(invAdapter);
		}
		
		if(bean.getFocuTotal() != null){
			// The totals must be integer text, because Integer.valueOf parses them; the parsed
			// values are the base that the toggle handlers count up or down from.
			totalGuanzhu = Integer.valueOf(bean.getFocuTotal());
		}
		if(bean.getVoteTotal() != null){
			totalVote = Integer.valueOf(bean.getVoteTotal());
		}
		guanzhuTv.setText(bean.getFocuTotal());
		dianzanTv.setText(bean.getVoteTotal());
		// Dynamics stay hidden for status "2" or "4", and also when the server sends no dynamic
		// list.
		if(bean.getProjStatus().equals("2") || bean.getProjStatus().equals("4")){
			dynamicline.setVisibility(View.GONE);
		} else {
			dynamicline.setVisibility(View.VISIBLE);
			if(bean.gettProjProjectDynamicList() != null){
				dynamicBeans = bean.gettProjProjectDynamicList();
				dynamicAdapter = new DynamicAdapter(dynamicBeans, this);
			    dynamicListView.setAdapter(dynamicAdapter);
			} else {
				dynamicline.setVisibility(View.GONE);
			}
		}
		if(bean.getProjStatus().equals("2") || bean.getProjStatus().equals("4")){
			guquanLayout.setVisibility(View.GONE);
		} else {
			guquanLayout.setVisibility(View.VISIBLE);
			touzizongerTv.setText("￥" + bean.getQuota() + "万");
			// The amount already invested is shown as acount multiplied by amount, followed by the
			// 万 unit.
			yitouziTv.setText("￥" + bean.getAcount() * bean.getAmount() + "万");
			rengouTv.setText(bean.getInvestors() == null ? "" : bean.getInvestors() + "人");
			qitoujinerTv.setText(bean.getAmount() + "万");
			lunciTv.setText(Constans.decodeStatusString(bean.getRoundType()));
			churangTv.setText(bean.getStock() + "%");
			//进度条设置
			if(bean.getSchedule() != null && !TextUtils.isEmpty(bean.getSchedule())){
				double d = Double.valueOf(bean.getSchedule());
				int i = (int)d;
				bar.setProgress(i);
				yimuziTv.setText("已募捐" + i + "%");
			} else {
				yimuziTv.setText("已募捐0%");
			}
		}
		
		// Status "3" attaches the click listener and shows the buy button; every other status
		// removes the listener and greys the button.
		if(bean.getProjStatus().equals("3")){
			buyTv.setOnClickListener(this);
			buyTv.setVisibility(View.VISIBLE);
			if(bean.gettCompCompanyBase() != null){
				gongsimTv.setText(bean.gettCompCompanyBase().getFullName() == null ? "" : bean.gettCompCompanyBase().getFullName());
			}
		} else {
			buyTv.setOnClickListener(null);
			buyTv.setBackgroundResource(R.color.title_gray);
		}
		
		// A positive sfjgz or sfydz means the current user has already followed or voted; it
		// selects the highlighted icon and sets the flag the toggles read.
		sub = bean.getSfjgz();
		vote = bean.getSfydz();
		if(sub > 0){
			shoucangCheck.setBackgroundResource(R.drawable.shoucang_click);
			isGuanzhu = true;
		} else {
			shoucangCheck.setBackgroundResource(R.drawable.shoucang);
			isGuanzhu = false;
		}
		if(vote > 0){
			dianzanCheck.setBackgroundResource(R.drawable.dianzan_click);
			isVote = true;
		} else {
			dianzanCheck.setBackgroundResource(R.drawable.dianzan);
			isVote = false;
		}
		// The image field is split on '|'. With more than one part, the first part is skipped:
		// "x|a.jpg|b.jpg" yields the two images a.jpg and b.jpg. Without a '|', the whole string
		// becomes a single image.
		if(bean.getVideoUrl() != null && !TextUtils.isEmpty(bean.getVideoUrl())){
			// 重新加载时避免轮播图重复
			urlList.clear();
			imageDescList.clear();
			String[] urlS = bean.getVideoUrl().split("\\|");
			if(urlS.length > 1){
				for(int i = 1;i < urlS.length;i++){
					urlList.add(HttpAPI.SERVER_URL_IMG + urlS[i]);
					imageDescList.add("");
				}
			} else {
				urlList.add(HttpAPI.SERVER_URL_IMG + bean.getVideoUrl());
				imageDescList.add("");
			}
			initCarsuelView(imageDescList, urlList);
		}
		
		if(bean.gettCompCompanyBase() != null){
			if(bean.gettCompCompanyBase().gettPublicSphereClass() != null){
				lingyuView.setText(bean.gettCompCompanyBase().gettPublicSphereClass().getName());
			}
			// Name, founding time, address, views and the extended introduction texts are filled
			// only when the company base is present. The extended object is read without a null
			// check.
			projectNameTv.setText(bean.getProjName() == null ? "" : bean.getProjName());
    		cbTime.setText(bean.gettCompCompanyBase().getCbTime() == null ? " " : bean.gettCompCompanyBase().getCbTime());
    		addressTv.setText(bean.gettCompCompanyBase().getAddress() == null ? "" : bean.gettCompCompanyBase().getAddress());
    		valueTotalTv.setText(bean.getViews() == null ? "" : bean.getViews());
			youshiTv.setText(bean.gettCompCompanyBase().gettCompCompanyExtend().getProdIntr());
			yonghuTv.setText(bean.gettCompCompanyBase().gettCompCompanyExtend().getTarget());
			tuanduiTv.setText(bean.gettCompCompanyBase().gettCompCompanyExtend().getTeam());
			descTv.setText(bean.gettCompCompanyBase().gettCompCompanyExtend().getCompIntr());
			ImageLoader.getInstance().displayImage(
					HttpAPI.SERVER_URL_IMG
							+ bean.gettCompCompanyBase().getLogoPic(),
							logo1Img);
		}
		
		// The founder adapter is attached first and then refreshed with the server list; the
		// scroll then moves to y = 20 so the page shows near its top after the lists fill in.
		if(bean.gettCompCompanyBase() != null){
			if(bean.gettCompCompanyBase().gettCompFounderList() != null){
				founderAdapter = new FounderAdapter(founferBean,this);
				founderList.setAdapter(founderAdapter);
				founferBean = bean.gettCompCompanyBase().gettCompFounderList();
				founderAdapter.refreshData(founferBean);
				myScroll.smoothScrollTo(0, 20);
			}
		}
	}

	@Override
	protected void startInvoke() {
		// Order matters here: the comment adapter is attached before getCommendList so its
		// refreshData has a target, and id is read from the intent before any request or the
		// shared params use it.
		commendLiner.setOnClickListener(this);
		commentAdapter = new CommentAdapter(this, commendList, childList);
		commendListView.setAdapter(commentAdapter);
		commendListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long ids) {
				// Tapping a comment opens the reply screen with the comment's id as the parent and
				// the project id; request code 100 lets a result of 1000 reload the comments.
				Intent intent = new Intent(InvestInfoActivity.this, CommendReplyActivity.class);
				Bundle bundle = new Bundle();
				StringBean bean = new StringBean();
				bean.setParentId(commendList.get(position).getId());
				bean.setProId(id);
				bundle.putSerializable("info", bean);
				intent.putExtras(bundle);
				startActivityForResult(intent, 100);
			}
		});
		if(getIntent() != null){
			id = getIntent().getStringExtra("info");
		}
		getCommendList();
		wangzhiButton.setOnClickListener(this);
		dianzanTv.setOnClickListener(this);
		guanzhuTv.setOnClickListener(this);
		// Built once with the project id and shared by both toggle listeners and all four
		// endpoints they call.
		final RequestParams params = new RequestParams();
		params.put("projId", id);
		shoucangliner.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Follow toggle: it needs a login. The icon, flag, counter and label change only
				// on HTTP 200 with code 10000; any other response leaves the state as it was.
				if(MyApplication.getInstance().isLogin){
					if(isGuanzhu){
						HttpAPI.deleteFocousPro(params, new HttpAPI.ResponseListener() {
	    					@Override
	    					public void onResponse(int httpcode, String result) {
	    						if(httpcode == 200){
	    							BaseBean baseBean = ParserJson.fromJson(result, BaseBean.class);
	    							if(baseBean.getCode() == 10000){
	    								shoucangCheck.setBackgroundResource(R.drawable.shoucang);
	    								isGuanzhu = false;
	    								toastPrintShort(InvestInfoActivity.this, "取消关注");
	    								totalGuanzhu --;
	    								guanzhuTv.setText(totalGuanzhu + "");
	    							}
	    						}
	    					}
	    				});
					} else {
						HttpAPI.concernPro(params, new HttpAPI.ResponseListener() {
	    					@Override
	    					public void onResponse(int httpcode, String result) {
	    						if(httpcode == 200){
	    							BaseBean baseBean = ParserJson.fromJson(result, BaseBean.class);
	    							if(baseBean.getCode() == 10000){
	    								shoucangCheck.setBackgroundResource(R.drawable.shoucang_click);
	    								isGuanzhu  = true;
	    								toastPrintShort(InvestInfoActivity.this, "关注成功");
	    								totalGuanzhu ++;
	    								guanzhuTv.setText(totalGuanzhu + "");//数字+1
	    							}
	    						}
	    					}
	    				});
					}
				} else {
					toastPrintShort(InvestInfoActivity.this, "请先登录");
				}
			}
		});
		buyTv.setOnClickListener(this);
		// Vote toggle, with the same rules as the follow toggle: login required, and state changes
		// only on HTTP 200 with code 10000.
		dianzanliner.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(MyApplication.getInstance().isLogin){
					if(isVote){
						HttpAPI.deleteVotePro(params, new HttpAPI.ResponseListener() {
							@Override
							public void onResponse(int httpcode, String result) {
								if(httpcode == 200){
									BaseBean baseBean = ParserJson.fromJson(result, BaseBean.class);
									if(baseBean.getCode() == 10000){
										dianzanCheck.setBackgroundResource(R.drawable.dianzan);
	    								isVote = false;
	    								totalVote --;
	    								toastPrintShort(InvestInfoActivity.this, "取消投票");
	    								dianzanTv.setText(totalVote + "");
									}
								}
							}
						});
					} else {
						HttpAPI.votePro(params, new HttpAPI.ResponseListener() {
	    					@Override
	    					public void onResponse(int httpcode, String result) {
	    						if(httpcode == 200){
	    							BaseBean baseBean = ParserJson.fromJson(result, BaseBean.class);
	    							if(baseBean.getCode() == 10000){
	    								dianzanCheck.setBackgroundResource(R.drawable.dianzan_click);
	    								isVote = true;
	    								toastPrintShort(InvestInfoActivity.this, "投票成功");
	    								totalVote ++;
	    								dianzanTv.setText(totalVote + "");
	    							}
	    						}
	    					}
	    				});
					}
				} else {
					toastPrintShort(InvestInfoActivity.this, "请先登录");
				}
			}
		});
		// Started last, after every listener is in place.
		getInvestInfo();
		
	}
	
	/**
	 * Sends the user id when one is known, plus the project id. On success it replaces commendList
	 * and appends one reply list per comment, trimmed to the first two replies: a comment with
	 * five replies contributes replies 0 and 1, and a comment without replies contributes an empty
	 * list. childList is appended to, not reset, so callers that reload must replace it first.
	 */
	private void getCommendList(){
		RequestParams params = new RequestParams();
		if(MyApplication.getInstance().modelBean != null
				&& MyApplication.getInstance().modelBean.getUserId() != null){
			params.put("userId", MyApplication.getInstance().modelBean.getUserId());
		}
		params.put("projId", id);
		HttpAPI.commendList(params, new HttpAPI.ResponseListener() {
			@Override
			public void onResponse(int httpcode, String result) {
				if(httpcode == 200){
					BaseListBean basebean = ParserJson.fromJson(result, BaseListBean.class);
					if(basebean.getCode() == 10000){
						commendList = basebean.getData().getList();
		            
						for(int i = 0;i < commendList.size();i++){
							if(commendList.get(i).gettComment() != null 
									&& commendList.get(i).gettComment().size() != 0){
		                    	List<TcommendBean> list = new ArrayList<TcommendBean>();
		                    	if(commendList.get(i).gettComment().size() > 2){
		                    		for(int j = 0; j < 2;j++){
		                        		list.add(commendList.get(i).gettComment().get(j));
		                        	} 
		                    		childList.add(list);
		                    	} else {
		                    		childList.add(commendList.get(i).gettComment());
		                    	}
		                    } else {
		                    	childList.add(new ArrayList<TcommendBean>());
		                    }
						}
						commentAdapter.refreshData(commendList, childList);
					}
				}
			}
		});
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 100/1000 comes back from the comment or reply screen: childList is replaced before
		// reloading so the old reply lists are not kept. 101/1001 comes back from the bid screen.
		if(requestCode == 100 && resultCode == 1000){
			if(childList != null){
				childList = new ArrayList<List<TcommendBean>>();
			}
			getCommendList();
		} else if(requestCode == 101 && resultCode == 1001){
			//刷新每个数据
			getInvestInfo();
		}
	}
	
	/**
	 * custId is sent as an empty string when no user model exists. A non-200 status goes to
	 * httpError; a 200 response with a code other than 10000 is ignored, and bean keeps its last
	 * value.
	 */
	private void getInvestInfo(){
		RequestParams params = new RequestParams();
		String userId = "";
		if(MyApplication.getInstance().modelBean != null){
			userId = MyApplication.getInstance().modelBean.getUserId();
		}
		params.put("id", id);
		params.put("custId", userId);
		HttpAPI.getInvestInfo(params, new HttpAPI.ResponseListener() {
			@Override
			public void onResponse(int httpcode, String result) {
				if(httpcode == 200){
					InvestBaseInfoBean baseInfoBean = ParserJson.fromJson(result, InvestBaseInfoBean.class);
					if(baseInfoBean.getCode() == 10000){
						bean = baseInfoBean.getData();
						Message message = new Message();
						message.what = 1;
						handler.sendMessage(message);
					}
				} else {
					
					httpError(httpcode, result);
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		// Title right button: share. It does nothing until bean is loaded, and the shared link
		// carries custId only when the user is logged in.
		case R.id.activity_title_right_tv:
			if(bean == null){
				break;
			}
			if(MyApplication.getInstance().isLogin){
				projShareUrl =  HttpAPI.SERVER_URL_IMG + "/portal/app/pro/tProjProjectBase/getProjectDetail?"
    					+ "custId=" + MyApplication.getInstance().modelBean.getUserId() + "&id=" + id;
			} else {
				projShareUrl =  HttpAPI.SERVER_URL_IMG + "/portal/app/pro/tProjProjectBase/getProjectDetail?id=" + id;
			}

			if(bean.gettCompCompanyBase().getLogoPic() != null){
				pic = HttpAPI.SERVER_URL_IMG + bean.gettCompCompanyBase().getLogoPic();
			}
			if(bean.getProjName() != null){
				title = bean.getProjName();
			}
			if(bean.gettCompCompanyBase().gettCompCompanyExtend().getCompIntr() != null){
				desc = bean.gettCompCompanyBase().gettCompCompanyExtend().getCompIntr();
			}
			showShare();
			break;
		// Opens the website screen with the company short name, or shows an error toast when the
		// company data is missing.
		case R.id.wangzhi_button:
			//查看网址详情
			Intent intent = new Intent(this, WangzhiActivity.class);
			if(bean != null && bean.gettCompCompanyBase() != null){
				intent.putExtra("info", bean.gettCompCompanyBase().getShortName());
				startActivity(intent);
			} else {
				toastPrintShort(this, "未知错误");
			}
			break;
			//跳转到发布评论页面
		case R.id.commend_layout:
			if(MyApplication.getInstance().isLogin){
				Intent commendIntent = new Intent(this,CommendActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("info", id);
				commendIntent.putExtras(bundle);
				startActivityForResult(commendIntent, 100);
			} else {
				toastPrintShort(this, "请先登录");
			}
			break;
            // Buying needs a login; otherwise the phone login screen opens. checkStu decides the
            // path: custRole "1" opens BidActivity with request code 101, a null status offers a
            // dialog to become a student, status "2" or "3" opens the matching student status
            // screen, and any other status does nothing.
            case R.id.buy_invest_tv:
            	if(MyApplication.getInstance().isLogin){
    				RequestParams params = new RequestParams();
    				HttpAPI.checkStu(params, new HttpAPI.ResponseListener() {
    					@Override
    					public void onResponse(int httpcode, String result) {
    						if(httpcode == 200){
    							ViewUserDateEntity entity= ParserJson.fromJson(result, ViewUserDateEntity.class);
    							viewUserBean = entity.getData();
    							if (viewUserBean.getCustRole().equals("1")) {
    								Intent buyInvestIntent = new Intent(InvestInfoActivity.this,
    										BidActivity.class);
    								RenGouBean renbean = new RenGouBean();
    								renbean.setAmount(bean.getAmount());
    								renbean.setQuota(bean.getHomeSort());
    								renbean.setAcount(bean.getAcount());
    								renbean.setId(bean.getId());
    								Bundle bundle = new Bundle();
    								bundle.putSerializable("info", renbean);
    								buyInvestIntent.putExtras(bundle);
    								startActivityForResult(buyInvestIntent, 101);
    							} else if (viewUserBean.getStatus() == null) {
    								AlertDialog dialog = new AlertDialog(InvestInfoActivity.this);
    								dialog.builder()
    										.setTitle("您还不是学员")
    										.setPositiveButton(
    												"确定",
    												new View.OnClickListener() {
    													@Override
    													public void onClick(View arg0) {
    														Intent intent = new Intent(
    																InvestInfoActivity.this,
    																BecomeStudentActivity.class);
    														startActivity(intent);
    													}
    												})
    										.setNegativeButton("取消",
    												new View.OnClickListener() {
    													@Override
    													public void onClick(View arg0) {
    													}
    												}).setMsg("请先报名成为学员再进行认购").show();
    							} else if (viewUserBean.getStatus().equals("2")) {
    								Intent becomeStuNotPassedIntent = new Intent(
    										InvestInfoActivity.this,
    										BecameStudentNotPassedActivity.class);
    								startActivity(becomeStuNotPassedIntent);
    							} else if (viewUserBean.getStatus().equals("3")) {
    								Intent becomeStuPassingIntent = new Intent(
    										InvestInfoActivity.this,
    										BecameStudentPassingActivity.class);
    								startActivity(becomeStuPassingIntent);
    							}
    						}
    					}
    				});
    			} else {
    				Intent infoIntent = new Intent(InvestInfoActivity.this,
    						ActivityLoginPhone.class);
    				startActivity(infoIntent);
    			}
            	
				break;
		}
	}
	
	/**
	 * Initialises the share SDK on every call and shares the title, description, image and link
	 * that onClick just set; the project link also serves as the title link and the site link.
	 */
	private void showShare() {
        ShareSDK.initSDK(this);
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize(); 

        oks.setTitle(title);
        oks.setTitleUrl(projShareUrl);
        oks.setText(desc);
        oks.setUrl(projShareUrl);
        oks.setImageUrl(pic);
        oks.setComment("我是测试评论文本");
        oks.setSite("ShareSDK");
        oks.setSiteUrl(projShareUrl);

        oks.show(this);
    }
	 /**
     * 轮播图片数据填充方法
     */
    public void initCarsuelView(ArrayList<String> imageDescList,
    		ArrayList<String> urlList ) {
    	
    	// Image clicks do nothing; each banner image loads through ImageLoader with
    	// disimageOptions.
    	ImageCycleView.ImageCycleViewListener mAdCycleViewListener = new ImageCycleView.ImageCycleViewListener() {
			
			@Override
			public void onImageClick(int position, View imageView) {
				
			}
			@Override
			public void displayImage(String imageURL, ImageView imageView) {
				ImageLoader.getInstance().displayImage(imageURL, imageView,disimageOptions);
			}
		};
		 
		// The two lists must have the same length; cycling starts right after the images are set.
		bannerView.setImageResources(imageDescList, urlList, mAdCycleViewListener);
		bannerView.hideBottomFor(true);
		bannerView.startImageCycle();
    }
    /**
     * Built at construction, so it exists before any banner image loads. RGB_565 stores 2 bytes
     * per pixel instead of the 4 of ARGB_8888, and the project placeholder appears for an empty
     * URI, a failure and while loading. Images are cached in memory and on disc.
     */
    DisplayImageOptions disimageOptions = new DisplayImageOptions.Builder().bitmapConfig(Bitmap.Config.RGB_565)
    		  .showImageForEmptyUri(R.drawable.project_image_default)
    		  .showImageOnFail(R.drawable.project_image_default)
    		  .showImageOnLoading(R.drawable.project_image_default).cacheInMemory(true)
    		  .cacheOnDisc(true).build();
    /**
     * Created in refreshView only when the status is not "2" or "4" and a dynamic list was
     * returned.
     */
    private DynamicAdapter dynamicAdapter;
}
