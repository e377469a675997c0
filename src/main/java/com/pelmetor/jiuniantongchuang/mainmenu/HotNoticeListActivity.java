/*
 * Shows a single list of notices: startInvoke binds HotNoticeListAdapter to the empty list field,
 * then requests page 1 of the notice list. On success it swaps in the returned list and hands it
 * to the adapter. Tapping a row reads that row's NewsBean id from the same list and opens
 * NewsDetailActivity with the id in the "info" extra.
 */
package com.pelmetor.jiuniantongchuang.mainmenu;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.pelmetor.jiuniantongchuang.R;
import com.pelmetor.jiuniantongchuang.activity.TitleAcivity;
import com.pelmetor.jiuniantongchuang.adapter.HotNoticeListAdapter;
import com.pelmetor.jiuniantongchuang.bean.NewsBaseBean;
import com.pelmetor.jiuniantongchuang.bean.NewsBaseListBean;
import com.pelmetor.jiuniantongchuang.bean.NewsBean;
import com.pelmetor.jiuniantongchuang.net.HttpAPI;
import com.pelmetor.jiuniantongchuang.news.NewsDetailActivity;
import com.pelmetor.jiuniantongchuang.utils.ParserJson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 最新公告列表
 * 
 */
public class HotNoticeListActivity extends TitleAcivity {
	private PullToRefreshListView listView;
	private HotNoticeListAdapter adapter;
	private List<NewsBean> list = new ArrayList<>();

	@Override
	protected void setDefaultTitleValues() {
		mTitleTv.setText("最新公告");
	}

	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_hotnotice_layout);
	}

	@Override
	protected void initWidget() {
		listView = (PullToRefreshListView) findViewById(R.id.hot_notice_listview);
	}

	@Override
	protected void startInvoke() {
		// The adapter starts on the empty list; the response callback later replaces the list
		// field, so the adapter and the click lookups both end up on the returned list.
		adapter = new HotNoticeListAdapter(list, this);
		listView.setAdapter(adapter);
		getHotNotice();
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				// Starts from an empty NewsBean so getId still has an object to call when list is
				// null.
				NewsBean bean = new NewsBean();
				// 列表带有下拉刷新头部，位置需减一
				if (list != null)
					bean = list.get(arg2 - 1);
				String id = bean.getId();
				Intent intent = new Intent(HotNoticeListActivity.this, NewsDetailActivity.class);
				intent.putExtra("info", id);
				startActivity(intent);
			}
		});
	}

	private void getHotNotice() {
		RequestParams params = new RequestParams();

		// Only page 1 is requested, with pageSize -1, and nothing in this screen fetches another
		// page.
		params.put("pageNo", 1);
		params.put("pageSize", -1);
		HttpAPI.getNoticeList(params, new HttpAPI.ResponseListener() {

			@Override
			public void onResponse(int httpcode, String result) {
				// A 200 reply whose code is not 10000 goes to msgError with the raw body; any
				// other HTTP status goes to httpError.
				if (httpcode == 200) {
					NewsBaseBean baseBean = ParserJson.fromJson(result, NewsBaseBean.class);
					if (baseBean.getCode() == 10000) {
						NewsBaseListBean newsListBean = baseBean.getData();
						list = newsListBean.getList();
						adapter.refreshData(list);
					} else {
						msgError(result);
					}
				} else {
					httpError(httpcode, result);
				}

			}
		});
	}
}
