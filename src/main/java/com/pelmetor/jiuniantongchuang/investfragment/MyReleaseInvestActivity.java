/*
 * Shows the projects the user has released in a pull-to-refresh list, with the same load flow as
 * the followed-projects list: the first load on start, a reload on pull-down, and each successful
 * reply replacing the list field. A tap branches on the project's status string. Statuses "1" to
 * "4" open the detail page with the project id under "info", and any other status opens
 * ProjectNotPassedActivity, which gets no id.
 */
package com.pelmetor.jiuniantongchuang.investfragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.pelmetor.jiuniantongchuang.R;
import com.pelmetor.jiuniantongchuang.activity.TitleAcivity;
import com.pelmetor.jiuniantongchuang.adapter.MyReleaseProjectAdapter;
import com.pelmetor.jiuniantongchuang.bean.MyReleaseProjectBean;
import com.pelmetor.jiuniantongchuang.bean.ReleasedNewBean;
import com.pelmetor.jiuniantongchuang.net.HttpAPI;
import com.pelmetor.jiuniantongchuang.usercenter.ProjectNotPassedActivity;
import com.pelmetor.jiuniantongchuang.utils.ParserJson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 我发布的项目: all the projects the user has released, with their review status. Pull down
 * reloads; a tap opens the project's detail, or the not-passed page for a project that was not approved.
 */
public class MyReleaseInvestActivity extends TitleAcivity {
	private PullToRefreshListView listView;
	/**
	 * Starts empty so the adapter can be bound before any reply; the click handler looks up taps
	 * in whatever list this field holds.
	 */
	private List<ReleasedNewBean> list = new ArrayList<ReleasedNewBean>();
	private MyReleaseProjectAdapter adapter;

	@Override
	protected void setDefaultTitleValues() {
		mTitleTv.setText("我发布的项目");
	}

	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_my_release_listview);
	}

	@Override
	protected void initWidget() {
		listView = (PullToRefreshListView) findViewById(R.id.my_released_listview);
	}

	@Override
	protected void startInvoke() {
		// Pull-down only; the whole list comes back in one request.
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				getReleaseList();
			}
		});
		adapter = new MyReleaseProjectAdapter(list, this);
		listView.setAdapter(adapter);
		listView.setEmptyView(findViewById(R.id.no_news_released));
		// The first load runs before the click listener is set, but the reply always comes back
		// later through the callback.
		getReleaseList();
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// the pull-to-refresh header occupies position 0
				String status = list.get(position - 1).getProjStatus();
				// Example: status "2" goes on to the detail page, while "0", "5" or null opens the
				// not-passed page. Calling equals on the literal means a null status is handled
				// without an exception.
				if (!"1".equals(status) && !"2".equals(status) && !"3".equals(status) && !"4".equals(status)) {
					startActivity(new Intent(MyReleaseInvestActivity.this, ProjectNotPassedActivity.class));
					// Return early so the detail Intent below is not also started.
					return;
				}
				Intent intent = new Intent(MyReleaseInvestActivity.this, InvestInfoActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("info", list.get(position - 1).getId());
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
	}

	private void getReleaseList() {
		RequestParams params = new RequestParams();
		params.put("pageNo", 1);
		params.put("pageSize", -1);
		HttpAPI.myReleaseproject(params, new HttpAPI.ResponseListener() {
			@Override
			public void onResponse(int httpcode, String result) {
				// Stops the spinner whatever the HTTP code is, so the pull-down never stays open.
				listView.onRefreshComplete();
				if (httpcode == 200) {
					MyReleaseProjectBean baseBean = ParserJson.fromJson(result, MyReleaseProjectBean.class);
					// Only code 10000 with a data block updates the rows; any other reply keeps
					// the current ones.
					if (baseBean.getCode() == 10000 && baseBean.getData() != null) {
						// Replaced, not merged, so a project removed on the server also leaves the
						// list.
						list = baseBean.getData().getList();
						adapter.refreshData(list);
					}
				} else {
					httpError(httpcode, result);
				}
			}
		});
	}
}
