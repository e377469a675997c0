/*
 * Shows one company's details on a single screen. initWidget finds every view and then calls
 * initCompanyInfo, which sends the request through HttpAPI.viewConpanyInfo. On HTTP 200 with a
 * body code of 10000, the callback stores the parsed data in viewCompDesc and calls viewCompInfo,
 * which fills the views from that shared field. Any other HTTP status goes to httpError. A 200
 * reply with a different body code leaves the screen unchanged.
 */
package com.pelmetor.jiuniantongchuang.usercenter;

import android.widget.ImageView;
import android.widget.TextView;

import com.pelmetor.jiuniantongchuang.R;
import com.pelmetor.jiuniantongchuang.activity.TitleAcivity;
import com.pelmetor.jiuniantongchuang.bean.ViewCompBean;
import com.pelmetor.jiuniantongchuang.entity.LoginUserDateEntity;
import com.pelmetor.jiuniantongchuang.entity.ViewCompDateEntity;
import com.pelmetor.jiuniantongchuang.net.HttpAPI;
import com.pelmetor.jiuniantongchuang.utils.ParserJson;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ViewCompanyInformationActivity extends TitleAcivity {

	/**
	 * Null until a successful response arrives. It is written only by the request callback, so
	 * viewCompInfo checks it before reading anything.
	 */
	ViewCompBean viewCompDesc;

	private TextView gongsimingcheng_detailed;
	private TextView status_Type_detailed;
	private TextView suoshulingyu_detailed;
	private TextView gongsiwangzhi_detailed;
	private TextView gonsijianjie_detailed;
	private TextView chuangshituandui_detailed;
	private ImageView company_logo_companyinfo_detailed;
	private ImageView prove1, prove2, prove3, prove4;

	private TextView tv_creat_address, tv_creat_time;

	@Override
	protected void setDefaultTitleValues() {
		mTitleTv.setText("企业详情展示页");
	}

	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_company_information_detailed_main);
	}

	@Override
	protected void startInvoke() {
	}

	@Override
	protected void initWidget() {
		gongsimingcheng_detailed = (TextView) findViewById(R.id.tv_1gongsimingcheng_detailed);
		status_Type_detailed = (TextView) findViewById(R.id.tv_status_Type_detailed);
		gongsiwangzhi_detailed = (TextView) findViewById(R.id.tv_3gongsiwangzhi_detailed);
		suoshulingyu_detailed = (TextView) findViewById(R.id.tv_4suoshulingyu_detailed);
		gonsijianjie_detailed = (TextView) findViewById(R.id.tv_5gongsijianjie_detailed);
		chuangshituandui_detailed = (TextView) findViewById(R.id.tv_7chuangshituandui_detailed);

		company_logo_companyinfo_detailed = (ImageView) findViewById(R.id.iv_company_logo_companyinfo_detailed);


		prove1 = (ImageView) findViewById(R.id.iv_prove1_company_info_detailed);
		prove2 = (ImageView) findViewById(R.id.iv_prove2_company_info_detailed);
		prove3 = (ImageView) findViewById(R.id.iv_prove3_company_info_detailed);
		prove4 = (ImageView) findViewById(R.id.iv_prove4_company_info_detailed);
		
		tv_creat_address=(TextView) findViewById(R.id.tv_creat_address_Type_detailed);
		tv_creat_time=(TextView) findViewById(R.id.tv_creat_time_Type_detailed);

		// Must run after every findViewById above, because the response callback writes into these
		// view fields. startInvoke is empty, so this is where the request starts.
		initCompanyInfo();
	}

	// 初始化企业详情数据
	private void initCompanyInfo() {

		// No parameters are added, so the request carries an empty parameter set.
		RequestParams params = new RequestParams();
		HttpAPI.viewConpanyInfo(params, new HttpAPI.ResponseListener() {

			@Override
			public void onResponse(int httpcode, String result) {
				if (httpcode == 200) {
					ViewCompDateEntity viewDate = ParserJson.fromJson(result,
							ViewCompDateEntity.class);
					// Only code 10000 fills the screen; any other body code is silently ignored,
					// with no toast and no call to httpError.
					if (viewDate.getCode() == 10000) {
						viewCompDesc = viewDate.getData();
						toastPrintShort(getApplicationContext(), "请求企业详情数据成功");
						viewCompInfo();
					}
				} else {
					// Non-200 statuses, with the raw body, are handed to the base class's
					// httpError.
					httpError(httpcode, result);
				}
			}

			private void msgError(String str) {
			}

			private void msgError(LoginUserDateEntity userDate) {
			}
		});
	}

	protected void viewCompInfo() {

		if (viewCompDesc != null) {
			// Each field is written only when its value is non-null. Otherwise the view keeps
			// whatever text the layout gave it.
			if(null!=viewCompDesc.getFullName())
				gongsimingcheng_detailed.setText(viewCompDesc.getFullName().toString());
			// Maps the status code to a label, for example "2" gives 试运行. Codes other than "1" to
			// "3" leave the view unchanged.
			if (viewCompDesc.getProdStatus() != null) {
				if (viewCompDesc.getProdStatus().equals("1"))
					status_Type_detailed.setText("概念设计");
				else if (viewCompDesc.getProdStatus().equals("2"))
					status_Type_detailed.setText("试运行");
				else if (viewCompDesc.getProdStatus().equals("3"))
					status_Type_detailed.setText("正常运行");
			}
			
			if(null!=viewCompDesc.getCbTime())
				tv_creat_time.setText(viewCompDesc.getCbTime().toString());
			if(null!=viewCompDesc.getAddress())
				tv_creat_address.setText(viewCompDesc.getAddress().toString());
			if(null!=viewCompDesc.getShortName())
				gongsiwangzhi_detailed.setText(viewCompDesc.getShortName().toString());
			if(null!=viewCompDesc.gettCustCustomerBase() && null!=viewCompDesc.gettCustCustomerBase().getZzly())
				suoshulingyu_detailed.setText(viewCompDesc.gettCustCustomerBase().getZzly().toString());
			// Shows the fixed marker 已填写 whenever the extend object exists, not its contents.
			if(null!=viewCompDesc.gettCompCompanyExtend())
				gonsijianjie_detailed.setText("已填写");

			if (viewCompDesc.getLogoPic() != null) {
				// The image URL is SERVER_URL_IMG with the returned logo path appended.
				ImageLoader.getInstance().displayImage(HttpAPI.SERVER_URL_IMG + viewCompDesc.getLogoPic(),
						company_logo_companyinfo_detailed);
			}

			// Only a non-empty founder list sets the marker; an empty list leaves the layout text.
			if (viewCompDesc.gettCompFounderList() != null && viewCompDesc.gettCompFounderList().size() != 0)
				chuangshituandui_detailed.setText("已填写");

			// 最多显示前四张证明资料图片
			if (viewCompDesc.getPicZl() != null && viewCompDesc.getPicZl().size() > 0 ) {
				// Index 0 to 3 goes to prove1 to prove4. With six pictures, indices 4 and 5 match
				// no branch and are not shown.
				for (int i = 0; i < viewCompDesc.getPicZl().size(); i++) {
					if (viewCompDesc.getPicZl() != null) {
							if (i == 0)
								ImageLoader.getInstance().displayImage(HttpAPI.SERVER_URL_IMG + viewCompDesc.getPicZl().get(i).getPicUrl(),
										prove1);
							else if (i == 1)
								ImageLoader.getInstance().displayImage(HttpAPI.SERVER_URL_IMG + viewCompDesc.getPicZl().get(i).getPicUrl(),
										prove2);
							else if (i == 2)
								ImageLoader.getInstance().displayImage(HttpAPI.SERVER_URL_IMG + viewCompDesc.getPicZl().get(i).getPicUrl(),
										prove3);
							else if (i == 3)
								ImageLoader.getInstance().displayImage(HttpAPI.SERVER_URL_IMG + viewCompDesc.getPicZl().get(i).getPicUrl(),
										prove4);
					}
				}
			}

		}

	}

}
