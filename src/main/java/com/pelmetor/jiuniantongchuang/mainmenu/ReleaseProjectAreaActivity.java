/*
 * Pages through the projects of all areas. Pulling down resets to page 1 and replaces the rows,
 * while pulling up asks for the next page and appends it. pageNo is shared by both directions.
 * getProjArea sets it to 1 on a refresh and increases it only after a successful page. The spinner
 * is not closed by the reply. GetDataTask closes it about two seconds after each pull, whether the
 * request has finished or not.
 */
package com.pelmetor.jiuniantongchuang.mainmenu;

import android.os.AsyncTask;
import android.text.format.DateUtils;
import android.widget.ListView;

import com.pelmetor.jiuniantongchuang.R;
import com.pelmetor.jiuniantongchuang.activity.TitleAcivity;
import com.pelmetor.jiuniantongchuang.adapter.ProjAreaAdapter;
import com.pelmetor.jiuniantongchuang.bean.ListBaseBean;
import com.pelmetor.jiuniantongchuang.bean.ProjAreaBaseBean;
import com.pelmetor.jiuniantongchuang.net.HttpAPI;
import com.pelmetor.jiuniantongchuang.utils.ParserJson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 项目专区 Activity: the projects of every area, ten a page. Pull down reloads page 1, pull up
 * appends the next page.
 */
public class ReleaseProjectAreaActivity extends TitleAcivity {
	private PullToRefreshListView projListView;
	private ProjAreaAdapter projAdapter;
	private List<ListBaseBean> list = new ArrayList<ListBaseBean>();
	/**
	 * Number of the next page to request. After n successful pages since the last refresh it is n
	 * + 1.
	 */
	private int pageNo = 1;

	@Override
	protected void setDefaultTitleValues() {
		mTitleTv.setText("项目专区");
	}

	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_release_project_area_listview_layout);
	}

	@Override
	protected void initWidget() {
		projListView = (PullToRefreshListView) findViewById(R.id.release_project_area_listview);
	}

	@Override
	protected void startInvoke() {
		// BOTH enables pull-down refresh and pull-up load-more, so the listener must be an
		// OnRefreshListener2 that handles each direction.
		projListView.setMode(PullToRefreshBase.Mode.BOTH);
		projListView.setOnRefreshListener(onRefesh());
		projAdapter = new ProjAreaAdapter(list, this);
		projListView.setAdapter(projAdapter);
		// The first load counts as a refresh, so it requests page 1.
		getProjArea(true);
	}

	private PullToRefreshBase.OnRefreshListener2<ListView> onRefesh() {

		return new PullToRefreshBase.OnRefreshListener2<ListView>() {

			// 下拉刷新
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Puts the time of this pull into the loading header's last-updated label.
				String label = DateUtils.formatDateTime(ReleaseProjectAreaActivity.this, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
				getProjArea(true);
				// Ends the spinner on a fixed delay, independent of when the reply arrives.
				new GetDataTask().execute();
			}

			// 上拉加载更多
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				String label = DateUtils.formatDateTime(ReleaseProjectAreaActivity.this, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
				// Passing false keeps pageNo, so the page after the last loaded one is requested.
				getProjArea(false);
				new GetDataTask().execute();
			}

		};
	}

	// 获取专区项目列表
	private void getProjArea(final boolean isRefresh) {
		RequestParams params = new RequestParams();
		if (isRefresh) {
			// Reset before the parameters are built, so a refresh asks for page 1 even after
			// several load-more pulls.
			pageNo = 1;
		}
		params.put("pageNo", pageNo);
		params.put("pageSize", 10);
		HttpAPI.getProjAreaList(params, new HttpAPI.ResponseListener() {

			@Override
			public void onResponse(int httpcode, String result) {
				if (httpcode == 200) {
					ProjAreaBaseBean baseBean = ParserJson.fromJson(result, ProjAreaBaseBean.class);
					if (baseBean.getCode() == 10000) {
						// Advances only on code 10000. Example: a refresh loads page 1 and pageNo
						// becomes 2, then a pull-up loads page 2 and it becomes 3. A failed reply
						// leaves it unchanged, so the next pull-up asks for the same page again.
						pageNo += 1;
						if (isRefresh) {
							// A refresh swaps in the reply's list object, and later load-more
							// pages are appended to that object.
							list = baseBean.getData().getList();
						} else {
							list.addAll(baseBean.getData().getList());
						}
						projAdapter.refreshData(list);
					}
				} else {
					httpError(httpcode, result);
				}
			}
		});
	}

	/**
	 * Only delays onRefreshComplete by 2000 ms on the UI thread.
	 */
	private class GetDataTask extends AsyncTask<Void, Void, String[]> {

		@Override
		protected String[] doInBackground(Void... params) {
			try {
				// Sleeps on the background thread, so the UI thread stays free for those 2000 ms.
				Thread.sleep(2000);
			} catch (InterruptedException e) {
			}
			return null;
		}

		@Override
		protected void onPostExecute(String[] result) {
			super.onPostExecute(result);
			// Runs on the UI thread and closes whichever pull started the task.
			projListView.onRefreshComplete();
		}
	}
}
