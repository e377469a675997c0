/*
 * Shows investors ten per page in a pull-to-refresh list. The pageNo field is shared state:
 * getInvestP resets it to 1 for a refresh and advances it after each successful reply, so
 * pull-down replaces the list with page 1 and pull-up appends the next page. Each pull also starts
 * GetDataTask, which ends the refresh indicator after a fixed wait rather than when the reply
 * arrives. Tapping a row opens InvesterInfoActivity with that investor's id in the "info" extra.
 */
package com.pelmetor.jiuniantongchuang.mainmenu;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.pelmetor.jiuniantongchuang.R;
import com.pelmetor.jiuniantongchuang.activity.TitleAcivity;
import com.pelmetor.jiuniantongchuang.adapter.InvesterAreaAdapter;
import com.pelmetor.jiuniantongchuang.bean.InvesterBaseBean;
import com.pelmetor.jiuniantongchuang.bean.InvesterBean;
import com.pelmetor.jiuniantongchuang.net.HttpAPI;
import com.pelmetor.jiuniantongchuang.utils.ParserJson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 投资人专区 Activity
 * 
 */
public class InvesterAreaActivity extends TitleAcivity {
	private PullToRefreshListView investerListView;
	private InvesterAreaAdapter investerAdapter;
	private List<InvesterBean> list = new ArrayList<>();
	private int pageNo = 1;

	@Override
	protected void setDefaultTitleValues() {
		mTitleTv.setText("投资人专区");
	}

	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_invester_area_listview_layout);
	}

	@Override
	protected void initWidget() {
		investerListView = (PullToRefreshListView) findViewById(R.id.invester_area_listview);
	}

	@Override
	protected void startInvoke() {
		// BOTH enables pull-down and pull-up, so either callback of the OnRefreshListener2 below
		// can fire.
		investerListView.setMode(PullToRefreshBase.Mode.BOTH);
		investerListView.setOnRefreshListener(onRefesh());

		getInvestP(true);
		investerAdapter = new InvesterAreaAdapter(list, InvesterAreaActivity.this);
		investerListView.setAdapter(investerAdapter);
		investerListView.setOnItemClickListener(selectItemInvester());
	}

	private PullToRefreshBase.OnRefreshListener2<ListView> onRefesh() {

		return new PullToRefreshBase.OnRefreshListener2<ListView>() {

			// 下拉刷新
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// The label shows the current date and time in abbreviated form as the
				// last-updated text.
				String label = DateUtils.formatDateTime(InvesterAreaActivity.this, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
				// Update the LastUpdatedLabel
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

				// Do work to refresh the list here.

				getInvestP(true);
				new GetDataTask().execute();
			}

			// 上拉加载更多
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				String label = DateUtils.formatDateTime(InvesterAreaActivity.this, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);

				// Update the LastUpdatedLabel
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

				getInvestP(false);
				// Do work to refresh the list here.
				new GetDataTask().execute();
			}

		};
	}

	// 获取投资人信息列表
	private void getInvestP(final boolean isRefresh) {
		RequestParams params = new RequestParams();
		// A refresh restarts from page 1 before the request is built; load-more sends whatever
		// page the last success left in pageNo.
		if (isRefresh) {
			pageNo = 1;
		}
		params.put("pageNo", pageNo);
		params.put("pageSize", 10);
		HttpAPI.getInvesterList(params, new HttpAPI.ResponseListener() {

			@Override
			public void onResponse(int httpcode, String result) {
				if (httpcode == 200) {
					InvesterBaseBean baseBean = ParserJson.fromJson(result, InvesterBaseBean.class);
					if (baseBean.getCode() == 10000) {// 如果code==10000
						// pageNo moves only on success: a refresh returns page 1 and leaves pageNo
						// at 2, so the next pull-up asks for page 2, while a failed load-more
						// sends the same page again.
						pageNo += 1;
						if (isRefresh) {
							// A refresh replaces the list object with the reply's list; load-more
							// appends to the current one, and refreshData passes the result to the
							// adapter.
							list = baseBean.getData().getList();
						} else {
							list.addAll(baseBean.getData().getList());
						}
						investerAdapter.refreshData(list);
					}
				} else {
					httpError(httpcode, result);
				}

			}
		});

	}

	private AdapterView.OnItemClickListener selectItemInvester() {
		return new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				Intent intent = new Intent(InvesterAreaActivity.this, InvesterInfoActivity.class);
				Bundle bundle = new Bundle();
				// The pull-to-refresh header takes position 0, so row arg2 maps to list index arg2
				// - 1.
				bundle.putString("info", list.get(arg2 - 1).getId());
				intent.putExtras(bundle);
				startActivity(intent);
			}
		};
	}

	/**
	 * Runs only to end the pull gesture: the background thread sleeps, then onPostExecute on the
	 * main thread calls onRefreshComplete.
	 */
	private class GetDataTask extends AsyncTask<Void, Void, String[]> {

		@Override
		protected String[] doInBackground(Void... params) {

			// Simulates a background job.
			try {
				// Waits 2000 ms; an interrupt just ends the wait early.
				Thread.sleep(2000);
			} catch (InterruptedException e) {
			}
			return null;
		}

		@Override
		protected void onPostExecute(String[] result) {

			super.onPostExecute(result);
			investerListView.onRefreshComplete();

		}
	}
}
