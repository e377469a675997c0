/*
 * Home screen that shows four tab fragments behind a bottom RadioGroup, with a title bar that
 * changes per tab. onCreate first fires an asynchronous auto-login from stored credentials, then
 * builds the views and fragments. Checking the first radio button triggers onCheckedChanged, which
 * calls addFragmentStack to show or hide fragments and initTitleView to set the bar. Two broadcast
 * receivers, registered in onCreate and unregistered in onDestroy, switch to the news or invest
 * tab from elsewhere. The title buttons share one click handler that reads isLogin, set by the
 * auto-login reply.
 */
package com.pelmetor.jiuniantongchuang.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.pelmetor.jiuniantongchuang.R;
import com.pelmetor.jiuniantongchuang.application.MyApplication;
import com.pelmetor.jiuniantongchuang.bean.ModelBean;
import com.pelmetor.jiuniantongchuang.bean.UserBean;
import com.pelmetor.jiuniantongchuang.bean.ViewUserBean;
import com.pelmetor.jiuniantongchuang.entity.LoginUserDateEntity;
import com.pelmetor.jiuniantongchuang.entity.ViewUserDateEntity;
import com.pelmetor.jiuniantongchuang.investfragment.InvestFragment;
import com.pelmetor.jiuniantongchuang.mainmenu.MainMenuFragment;
import com.pelmetor.jiuniantongchuang.net.HttpAPI;
import com.pelmetor.jiuniantongchuang.news.NewsFragment;
import com.pelmetor.jiuniantongchuang.usercenter.ReleaseProjectActivity;
import com.pelmetor.jiuniantongchuang.usercenter.UserFragment;
import com.pelmetor.jiuniantongchuang.utils.ParserJson;
import com.pelmetor.jiuniantongchuang.utils.SharedConfig;
import com.pelmetor.jiuniantongchuang.utils.SpUtils;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends FragmentActivity implements		
		RadioGroup.OnCheckedChangeListener,View.OnClickListener{
	
	private RadioGroup mRadioGroup;
	private TextView mTvTitleLeft,mTvTitle, mTvTitleRight; //返回，标题,right值
	private LinearLayout mLayout; //显示bar
	
	private FragmentManager fragmentManager;
	/**
	 * The list index is the tab number used by addFragmentStack: 0 main menu, 1 news, 2 invest, 3
	 * user center.
	 */
	private List<Fragment> fragmentLists = new ArrayList<Fragment>();
	/**
	 * The fragment now shown. It starts as a blank Fragment that is never added, so the first
	 * switch has something to hide.
	 */
	private Fragment mContent;
	//碎片
	private MainMenuFragment mainMenuFragment;
	private UserFragment usercenterFragment;
	private NewsFragment newsFragment;
	private InvestFragment investFragment;
	private RadioButton investRadioButton,newsRadioButton,mainRadioButton;
	private SharedPreferences sharedPreferences;
	private Button mButton;
	/**
	 * Written by the personal-info callback and holds the last successful lookup.
	 */
	ViewUserBean viewUserBean;	
	private MyReceiver broadCast;
	private MyReceiver1 broadCast1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(null); //碎片由initFragments重新创建，不恢复旧碎片，以免页面重叠
		setContentView(R.layout.activity_main);
		MyApplication.getInstance().pushActivity(this);
		autologinAccount(); //自动登录
		initWidget();
		// initWidget must run first. initFragments checks a radio button, which at once calls
		// onCheckedChanged through mRadioGroup's listener and uses mLayout.
		initFragments();
		broadCast = new MyReceiver();
		IntentFilter intentFilter = new IntentFilter();
		//一定要加action监听，这样才会收到广播
		intentFilter.addAction("switch");
		// Both receivers use the activity context and are unregistered in onDestroy, so they only
		// act while this activity exists.
		registerReceiver(broadCast, intentFilter);	
		broadCast1 = new MyReceiver1();
		IntentFilter intentFilter1 = new IntentFilter();
		intentFilter1.addAction("switch1");
		registerReceiver(broadCast1, intentFilter1);
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(broadCast);
		unregisterReceiver(broadCast1);
		MyApplication.getInstance().removeActivity(this);
		super.onDestroy();
	}

	private void initWidget() {
		mRadioGroup = (RadioGroup) findViewById(R.id.main_bottom_radio_group);
		mLayout = (LinearLayout) findViewById(R.id.frameLayout_title);
		mRadioGroup.setOnCheckedChangeListener(this);
	}
	
	/**2秒内按两次返回键退出*/
	long waitTime = 2000;
	/**
	 * Starting at 0 puts the first back press in the toast branch. Trace: a press at 10000 ms
	 * stores 10000. A press at 11500 (gap 1500) finishes; one at 12500 (gap 2500) shows the toast
	 * again and resets the time.
	 */
	long touchTime = 0;
	@Override
	public void onBackPressed() {
		long currentTime = System.currentTimeMillis();
		if((currentTime-touchTime)>=waitTime) {
			Toast.makeText(this, "再按一次退出玖年同窗", Toast.LENGTH_SHORT).show();
	        touchTime = currentTime;
	    }else {
	        finish();
	    }
	}
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// The user-center tab hides the whole title bar. Invest passes 0 as the right icon, which
		// initTitleView turns into the add-project drawable; the others pass -1 for no icon.
		switch (checkedId) {
		case R.id.main_menu_radiobtn:
			addFragmentStack(0);
			setTitleVisible(true);
			initTitleView(-1, R.string.fragment_mainmenu, -1);
			break;
		case R.id.main_news_radiobtn:
			addFragmentStack(1);
			setTitleVisible(true);
			initTitleView(-1, R.string.fragment_news, -1);
			break;
		case R.id.main_invest_radiobtn:
			addFragmentStack(2);
			setTitleVisible(true);
			initTitleView(-1, R.string.fragment_invest, 0);
			break;
		case R.id.main_usercenter_radiobtn:
			addFragmentStack(3);
			setTitleVisible(false);
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		// Both title TextViews route here, so left and right clicks act alike. The stored config
		// is cleared before the login check on every click.
		new SharedConfig(MainActivity.this).clearConfig();
		// When isLogin is false, for example before the auto-login reply has arrived, the click
		// opens the login screen.
		if (MyApplication.getInstance().isLogin == true) {
			addCompanyRelaeaseMessage();
		} else {
			// 跳转到注册/登记
			Intent loginIntent = new Intent(getApplicationContext(),ActivityLoginPhone.class);
			startActivity(loginIntent);
		}
	}
	
/**查询用户（投资者）信息,进行弹框提示未关联或正在审核中*/
private void addCompanyRelaeaseMessage() {
	RequestParams params = new RequestParams();
	HttpAPI.viewPersonalInfo(params, new HttpAPI.ResponseListener(){
	
	@Override
	public void onResponse(int httpcode, String result) {
		// Status "1" or "2" opens the release-project screen, "3" shows an under-review toast, and
		// any other status does nothing. A missing company id asks the user to link one. A code
		// other than 10000 or null data shows nothing, and only a non-200 status gives the generic
		// error toast.
		if (httpcode == 200) {
			ViewUserDateEntity entity = ParserJson.fromJson(result,ViewUserDateEntity.class);
			if (entity.getCode() == 10000) {
				viewUserBean = entity.getData();
				if (viewUserBean!=null) {
					if (viewUserBean.getCompId() != null) {
						if (viewUserBean.getCompStatus().equals("1") || viewUserBean.getCompStatus().equals("2")){
							//3代表正在审核中，弹框错误
							Intent release_projectIntent = new Intent(getApplicationContext(),ReleaseProjectActivity.class);
							startActivity(release_projectIntent);
						}else if(viewUserBean.getCompStatus().equals("3")){
							Toast.makeText(MainActivity.this, "您的企业信息正在审核中...",
									Toast.LENGTH_SHORT).show();
						}
					} else {
						Toast.makeText(MainActivity.this, "请先关联企业信息",Toast.LENGTH_SHORT).show();
					}
				}
			}
		}else{
			Toast.makeText(MainActivity.this, "发生未知错误",Toast.LENGTH_SHORT).show();//如果链接错误，提示信息
			}
		}

	private void msgError(LoginUserDateEntity entity) {
		
	}

	private void msgError(String message) {
		
	}		

	});
}

	private void initFragments(){
		mContent = new Fragment();
		mainMenuFragment = MainMenuFragment.newInstance("main", 0);
		usercenterFragment = new UserFragment();
		fragmentManager = getSupportFragmentManager();
		newsFragment = new NewsFragment();
		investFragment = new InvestFragment();
		//添加到fragmentLists,目的为显示各个碎片
		fragmentLists.add(mainMenuFragment);
		fragmentLists.add(newsFragment);
		fragmentLists.add(investFragment);
		fragmentLists.add(usercenterFragment);
		mainRadioButton = (RadioButton) findViewById(R.id.main_menu_radiobtn);
		newsRadioButton = (RadioButton) findViewById(R.id.main_news_radiobtn);
		investRadioButton = (RadioButton) findViewById(R.id.main_invest_radiobtn);
		// Must stay last: checking it fires onCheckedChanged, which needs fragmentManager and the
		// filled list to show tab 0.
		mainRadioButton.setChecked(true);
	}
	
	/**碎片管理*/
	private void addFragmentStack(int fragmentIndex) {
		FragmentTransaction ft = fragmentManager.beginTransaction();
		Fragment fragment = fragmentLists.get(fragmentIndex);
		
		// Choosing the current tab again skips add, show and hide, and an empty transaction is
		// committed. Each fragment is added once, tagged with its class name, and is then only
		// shown or hidden, so its views survive tab switches.
		if (mContent != fragment) {// 如果前一个Fragment页面和现在的不同
			if (!fragment.isAdded()) {// 如果fragment页面没有被添加
				ft.add(R.id.main_fragment_content, fragment,fragment.getClass().getName());
				ft.hide(mContent); // 隐藏当前的fragment
			} else {
				ft.show(fragment); // 显示新的fragment
				ft.hide(mContent);// 隐藏当前的fragment
			}
			mContent = fragment;
		}
		// Lets the switch go through even after the activity has saved its state, such as when a
		// broadcast arrives while it is in the background. The change can be lost if the activity
		// is then recreated.
		ft.commitAllowingStateLoss();
	}
	
	/**
	 * A negative id clears a background and a positive one is used as a drawable. On the left, 0
	 * also clears it, but on the right, 0 selects the add-project icon. A title id of 0 blanks the
	 * text, and the click listeners are set again on each call.
	 */
	private void initTitleView(int idImgLeft,int idStrTitle,int idImgRight){
		mTvTitleLeft = (TextView) findViewById(R.id.activity_title_left_tv);
		mTvTitle = (TextView) findViewById(R.id.activity_title_tv);
		mTvTitleRight = (TextView) findViewById(R.id.activity_title_right_tv);
		mTvTitleLeft.setOnClickListener(this);
		mTvTitleRight.setOnClickListener(this);
		if (idImgLeft == 0) {
			mTvTitleLeft.setBackgroundResource(0);
		} else if (idImgLeft > 0) {
			mTvTitleLeft.setBackgroundResource(idImgLeft);
		} else {
			mTvTitleLeft.setBackgroundResource(0);
		}
		if (idStrTitle == 0) {
			mTvTitle.setText("");
		}else{
			mTvTitle.setText(idStrTitle);
		}
		if (idImgRight == 0) {
			mTvTitleRight.setBackgroundResource(R.drawable.invester_add_proj);
		} else if (idImgRight > 0) {
			mTvTitleRight.setBackgroundResource(idImgRight);
		} else {
			mTvTitleRight.setBackgroundResource(0);
		}
	}
	public void setTitleVisible(boolean flag){
		if (flag) {
			mLayout.setVisibility(View.VISIBLE);
		} else {
			mLayout.setVisibility(View.GONE);
		}
	}
	
	public class MyReceiver extends BroadcastReceiver
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			// setChecked then fires onCheckedChanged, whose addFragmentStack(1) finds news already
			// in mContent and changes nothing, and sets the same title again.
			addFragmentStack(1);
			newsRadioButton.setChecked(true);
			setTitleVisible(true);
			initTitleView(-1, R.string.fragment_news, -1);
			
		}
	}
	
	public class MyReceiver1 extends BroadcastReceiver
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			// Same steps for the invest tab; the 0 right-icon argument matches what
			// onCheckedChanged passes for this tab.
			addFragmentStack(2);
			investRadioButton.setChecked(true);
			setTitleVisible(true);
			initTitleView(-1, R.string.fragment_invest, 0);
		}
	}
	
	public void autologinAccount() {
		RequestParams params = new RequestParams();
		// Whatever SpUtils returns for these two keys is sent unchanged as mobile and pwd.
		String phone = SpUtils.getSp(MainActivity.this, "account");//从SharedPreferences中读取phone
		String passwd = SpUtils.getSp(MainActivity.this,"password");//从SharedPreferences中读取passwd
		params.put("mobile", phone);
		params.put("pwd", passwd);
		HttpAPI.getloginAccount(params, new HttpAPI.ResponseListener() {
			
			@Override
			public void onResponse(int httpcode, String result) {
				if (httpcode == 200) {
					LoginUserDateEntity entity = ParserJson.fromJson(result,LoginUserDateEntity.class);
					//判断是否登录成功
					if (entity.getCode() == 10000) {
						
						// On success the user and token objects and the login flag go on the
						// shared MyApplication instance, which onClick reads. Failures and non-200
						// replies leave them unchanged.
						ModelBean modelBean = entity.getData().getTokenModel();
						UserBean userBean = entity.getData().gettCustCustomerBase();
						MyApplication.getInstance().userBean = userBean; // 用户对象
						MyApplication.getInstance().modelBean = modelBean; // Token对象
						MyApplication.getInstance().isLogin = true;
					} else {
						msgError(entity);
					}
				}
			}
			private void msgError(LoginUserDateEntity entity) {
			}
		});
	}
}
