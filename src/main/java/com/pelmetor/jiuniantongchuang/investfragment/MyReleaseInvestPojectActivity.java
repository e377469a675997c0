/*
 * Shows the projects the user has invested in, in a pull-to-refresh list. Tapping a row opens the
 * project's detail page. The nested classes describe the reply, so ParserJson can turn it into a
 * list of InvestedProject. Each InvestedProject carries an id on top of the InvestNewBean fields.
 * The adapter only knows InvestNewBean, so it is given a copied list, while the field keeps the
 * typed list. The click handler reads the id from that field.
 */
package com.pelmetor.jiuniantongchuang.investfragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.pelmetor.jiuniantongchuang.R;
import com.pelmetor.jiuniantongchuang.activity.TitleAcivity;
import com.pelmetor.jiuniantongchuang.adapter.MyInvestPojectAdapter;
import com.pelmetor.jiuniantongchuang.bean.BaseBean;
import com.pelmetor.jiuniantongchuang.net.HttpAPI;
import com.pelmetor.jiuniantongchuang.utils.ParserJson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 我孵化的项目: all the projects the user has invested in, with their progress. Pull down
 * reloads; a tap opens the project's detail.
 */
public class MyReleaseInvestPojectActivity extends TitleAcivity {
	private PullToRefreshListView listView;
	/**
	 * Kept as InvestedProject rather than InvestNewBean so the id field stays reachable when a row
	 * is tapped.
	 */
	private List<InvestedProject> list = new ArrayList<InvestedProject>();
	private MyInvestPojectAdapter adapter;

	/** The custInvestList reply: data.list holds the invested projects. */
	static class InvestedBaseBean extends BaseBean {
		/**
		 * Read directly by getInvestList; the field names must match the reply's keys for the
		 * parse to fill them.
		 */
		InvestedListBean data;
	}

	static class InvestedListBean {
		List<InvestedProject> list;
	}

	/** A row as the adapter shows it, plus the project's id for opening its detail. */
	static class InvestedProject extends InvestNewBean {
		String id;
	}

	@Override
	protected void setDefaultTitleValues() {
		mTitleTv.setText("我孵化的项目");
	}

	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_my_releaseinvest_listview);
	}

	@Override
	protected void initWidget() {
		listView = (PullToRefreshListView) findViewById(R.id.my_releaseinvest_listview);
	}

	@Override
	protected void startInvoke() {
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				getInvestList();
			}
		});
		// The adapter is typed on InvestNewBean, so it gets its own list object from the start,
		// never this activity's field.
		adapter = new MyInvestPojectAdapter(new ArrayList<InvestNewBean>(), this);
		listView.setAdapter(adapter);
		listView.setEmptyView(findViewById(R.id.no_news_releaseinvested));
		getInvestList();
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(MyReleaseInvestPojectActivity.this, InvestInfoActivity.class);
				Bundle bundle = new Bundle();
				// the pull-to-refresh header occupies position 0
				bundle.putString("info", list.get(position - 1).id);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
	}

	private void getInvestList() {
		RequestParams params = new RequestParams();
		params.put("pageNo", 1);
		params.put("pageSize", -1);
		HttpAPI.myInvestproject(params, new HttpAPI.ResponseListener() {
			@Override
			public void onResponse(int httpcode, String result) {
				listView.onRefreshComplete();
				if (httpcode == 200) {
					// The reply is parsed into the nested class, whose data.list holds
					// InvestedProject elements.
					InvestedBaseBean baseBean = ParserJson.fromJson(result, InvestedBaseBean.class);
					if (baseBean.getCode() == 10000 && baseBean.data != null) {
						list = baseBean.data.list;
						// A List<InvestedProject> cannot be passed where a List<InvestNewBean> is
						// expected, so the elements are copied into a new ArrayList. The two lists
						// share the same elements in the same order.
						adapter.refreshData(new ArrayList<InvestNewBean>(list));
					}
				} else {
					httpError(httpcode, result);
				}
			}
		});
	}
}
