/*
 * Final registration step: the user picks one or more domain tags and then the account is created.
 * The mobile number and password arrive as intent extras. The tag list starts empty and is filled
 * when the domianClasses request returns. Each change in the tag selection rebuilds transedList
 * and turns the confirm button on or off. registerAccount sends that list with the number and the
 * encoded password. On success it opens MainActivity and calls MyApplication's finishAllActivity.
 */
package com.pelmetor.jiuniantongchuang.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pelmetor.jiuniantongchuang.R;
import com.pelmetor.jiuniantongchuang.adapter.TagAdapter;
import com.pelmetor.jiuniantongchuang.application.MyApplication;
import com.pelmetor.jiuniantongchuang.bean.BaseBean;
import com.pelmetor.jiuniantongchuang.bean.DomainBean;
import com.pelmetor.jiuniantongchuang.entity.DomainEntity;
import com.pelmetor.jiuniantongchuang.listener.OnTagSelectListener;
import com.pelmetor.jiuniantongchuang.net.HttpAPI;
import com.pelmetor.jiuniantongchuang.utils.MD5Utils;
import com.pelmetor.jiuniantongchuang.utils.ParserJson;
import com.pelmetor.jiuniantongchuang.widget.FlowTagLayout;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class SelectDomainActivity extends TitleAcivity{
	/**
	 * Intent extra keys read by this screen; the screen that starts it must use the same strings.
	 */
	public static final String Key_MobilePhone = "Key_MobilePhone";
	public static final String Key_UserPassword = "Key_UserPassword";
	public static final String Key_UserDomain = "Key_UserDomain";
	private View view;
	private Button confirm_selectDomain;
	private FlowTagLayout tagLayout;
	private TagAdapter adapter;
	/**
	 * These start empty but are overwritten from the intent in initWidget, and become null if an
	 * extra is absent.
	 */
	private String mobile="",userScreat="";
	private List<Integer> selectedListInt;
	private FlowTagLayout UserConcern;
	/**
	 * Domains currently selected, in the order the layout reports them; rebuilt on every selection
	 * change.
	 */
	private List<DomainBean> transedList = new ArrayList<DomainBean>();
	private List<DomainBean> domainList = new ArrayList<DomainBean>();
	@Override
	protected void setDefaultTitleValues() {
		mTitleTv.setText("选择领域");
	}

	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_register3_phone_concern);
	}

	@Override
	protected void initWidget() {
	    view = findViewById(R.id.activity_title_view);
		mLeftBtnTv = (TextView)findViewById(R.id.activity_title_left_tv);
		
		tagLayout=(FlowTagLayout) findViewById(R.id.select_lingyu);
		mobile = getIntent().getStringExtra(Key_MobilePhone);
		userScreat = getIntent().getStringExtra(Key_UserPassword);
		
		confirm_selectDomain = (Button) findViewById(R.id.bt_confirm_selectDomain);
		
		if(!TextUtils.isEmpty(userScreat)){
			System.out.println(mobile);
		}

	    // The adapter is bound to the empty list first, so the tag layout works before the server
	    // reply arrives.
	    initAdapter(domainList);
		domainSelect();

	}

	@Override
	protected void startInvoke() {
		view.setVisibility(View.INVISIBLE);
		mLeftBtnTv.setBackgroundResource(R.drawable.huituijian);
		confirm_selectDomain.setOnClickListener(this);
	}

	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_confirm_selectDomain:
			registerAccount();
			break;
		case R.id.activity_title_left_tv:
			finish();
			break;
		default:
			break;
		}
	}

	private void initAdapter(List<DomainBean> list) {
		adapter = new TagAdapter(this,list);
		// 多选模式
		tagLayout.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_MULTI);
		tagLayout.setAdapter(adapter);
		

		tagLayout.setOnTagSelectListener(new OnTagSelectListener() {

			@Override
			public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
				transedList.clear();
				// A null or empty selection greys out and disables confirm; any selection
				// re-enables it.
				if(selectedList != null && selectedList.size()>0){
					for(int i : selectedList){
						// Indices are resolved through the adapter, so they refer to whichever
						// list was last passed to refreshData.
						DomainBean domain = (DomainBean) parent.getAdapter().getItem(i);
						transedList.add(domain);	
					}
					
					confirm_selectDomain.setTextColor(Color.WHITE);
					confirm_selectDomain.setEnabled(true);
				
				}else{
					confirm_selectDomain.setTextColor(Color.GRAY);
					confirm_selectDomain.setEnabled(false);
				}
			}
		});
		
		adapter.refreshData(list);
	}
	
	public void domainSelect(){
		RequestParams params = new RequestParams();
		HttpAPI.domianClasses(params, new HttpAPI.ResponseListener() {
			@Override
			public void onResponse(int httpcode, String result) {
				if (httpcode == 200) {
					DomainEntity entity = ParserJson.fromJson(result, DomainEntity.class);
					if(entity.getCode() == 10000){
						// The fetched list replaces the field and is pushed to the adapter; a
						// failure code leaves the empty list showing.
						domainList=entity.getData();
						adapter.refreshData(domainList);
					}
				} else {
					httpError(httpcode, result);
				}
			}
		});
	}
	

	public void registerAccount(){
		RequestParams params = new RequestParams();
		params.put("mobile", mobile);
		
		String pwd = MD5Utils.encode(userScreat);
		params.put("pwd", pwd);

		// Joins names and ids with commas and no trailing comma: ids "3" and "7" give "3,7", one
		// selection gives just its id, and none gives an empty string.
		String names = "";
		String id = "";
		for(int i=0;i<transedList.size();i++){
			if(i ==0){
				names = transedList.get(0).getName();
				id = transedList.get(0).getId();
			}else{
				names +=  "," + transedList.get(i).getName();
				id +=  "," + transedList.get(i).getId();
			}
		}
		// Only the ids go to the server; the joined names are only printed.
		params.put("zzlyid", id);
		System.out.println(names);
		System.out.println(id);
		HttpAPI.registerAccount(params, new HttpAPI.ResponseListener() {
			
			@Override
			public void onResponse(int httpcode, String result) {
				if (httpcode == 200) {
					BaseBean entity = ParserJson.fromJson(result, BaseBean.class);
					// On success MainActivity is started and then finishAllActivity is called; a
					// failure code only shows a toast.
					if (entity.getCode() == 10000) {
						Intent mainIntent = new Intent(
								getApplicationContext(), MainActivity.class);
						startActivity(mainIntent);
						MyApplication.getInstance().finishAllActivity();	
						toastPrintShort(getApplication(),"注册成功");
					} else {
						toastPrintShort(getApplication(),"注册失败");
					}

				} else {
					httpError(httpcode, result);
				}
			}
		});
	
	}

}
