/*
 * Shows the followed projects in a pull-to-refresh list that loads once on start and again on each
 * pull-down. TitleAcivity's hooks set the title, the layout and the list view, and startInvoke
 * then wires the pull listener, binds the adapter, sets the empty view and issues the first
 * request. getConcernList asks for page 1, and a successful reply replaces the list field. The
 * click handler reads that same field, so tapped rows and stored projects match by position.
 */
package com.pelmetor.jiuniantongchuang.investfragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.pelmetor.jiuniantongchuang.R;
import com.pelmetor.jiuniantongchuang.activity.TitleAcivity;
import com.pelmetor.jiuniantongchuang.adapter.MyConcernInvestAdapter;
import com.pelmetor.jiuniantongchuang.bean.InvestBean;
import com.pelmetor.jiuniantongchuang.bean.MyConcernProjectBean;
import com.pelmetor.jiuniantongchuang.net.HttpAPI;
import com.pelmetor.jiuniantongchuang.utils.ParserJson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 我关注的项目: all the projects the user follows. Pull down reloads; a tap opens the project's
 * detail.
 */
public class MyConcernReleaseInvestActivity extends TitleAcivity {
	private PullToRefreshListView listView;
	/**
	 * Starts empty so the adapter has a list to bind before the first reply arrives; later replies
	 * replace this object rather than filling it.
	 */
	private List<InvestBean> list = new ArrayList<InvestBean>();
	private MyConcernInvestAdapter adapter;

	@Override
	protected void setDefaultTitleValues() {
		mTitleTv.setText("我关注的项目");
	}

	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_my_invest_listview);
	}

	@Override
	protected void initWidget() {
		listView = (PullToRefreshListView) findViewById(R.id.my_invest_listview);
	}

	@Override
	protected void startInvoke() {
		// Only pulling down is enabled, so there is no load-more paging here.
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				getConcernList();
			}
		});
		adapter = new MyConcernInvestAdapter(list, this);
		listView.setAdapter(adapter);
		listView.setEmptyView(findViewById(R.id.no_news_concerned));
		// The first load is started here; later loads come only from a pull-down.
		getConcernList();
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(MyConcernReleaseInvestActivity.this, InvestInfoActivity.class);
				Bundle bundle = new Bundle();
				// the pull-to-refresh header occupies position 0
				bundle.putString("info", list.get(position - 1).getId());
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
	}

	private void getConcernList() {
		RequestParams params = new RequestParams();
		params.put("pageNo", 1);
		params.put("pageSize", -1);
		HttpAPI.myConcernproject(params, new HttpAPI.ResponseListener() {
			@Override
			public void onResponse(int httpcode, String result) {
				// The spinner is stopped before the code is checked, so a failed request still
				// ends the pull-down.
				listView.onRefreshComplete();
				if (httpcode == 200) {
					MyConcernProjectBean baseBean = ParserJson.fromJson(result, MyConcernProjectBean.class);
					// Any other code, or a reply without data, leaves the shown rows unchanged.
					if (baseBean.getCode() == 10000 && baseBean.getData() != null) {
						// The click handler reads this field, so it must be the same list handed
						// to the adapter on the next line.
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
