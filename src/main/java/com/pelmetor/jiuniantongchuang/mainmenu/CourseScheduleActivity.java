/*
 * Lists course schedules in a pull-to-refresh list and opens CourseInfoActivity for a tapped row.
 * startInvoke binds the adapter to the shared list, fetches the data, and sets up pull-from-start
 * refresh and the row click handler. getScheduleList sends the user id, or "0" when the user model
 * has none, and on code 10000 replaces list and passes it to the adapter. A refresh stamps the
 * current time as the last-updated label, fetches again, and ends the spinner through a one-second
 * background task that runs apart from the request.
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
import com.pelmetor.jiuniantongchuang.adapter.ScheduleAdapter;
import com.pelmetor.jiuniantongchuang.application.MyApplication;
import com.pelmetor.jiuniantongchuang.bean.ScheduleBaseBean;
import com.pelmetor.jiuniantongchuang.bean.ScheduleBean;
import com.pelmetor.jiuniantongchuang.net.HttpAPI;
import com.pelmetor.jiuniantongchuang.utils.ParserJson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

/**
 * 课程安排
 */
public class CourseScheduleActivity extends TitleAcivity{
	
	private ScheduleAdapter scheduleAdapter;

	private PullToRefreshListView scheduleListView;

	/**
	 * Replaced wholesale on each successful fetch; the click handler reads from it, so it must
	 * stay in step with what the adapter shows.
	 */
	private List<ScheduleBean> list =new ArrayList<ScheduleBean>();

	
	@Override
	protected void setDefaultTitleValues() {
		mTitleTv.setText("课程安排");
	}

	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_select_project_listview);
	}

	@Override
	protected void initWidget() {
		scheduleListView = (PullToRefreshListView)findViewById(R.id.course_schedule_listview);
	}

	@Override
	protected void startInvoke() {
		scheduleAdapter = new ScheduleAdapter(list, this);
		scheduleListView.setAdapter(scheduleAdapter);
		getScheduleList();
		scheduleListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		scheduleListView.setOnRefreshListener(refresh());
		scheduleListView.setOnItemClickListener(scheduleSelect());
	}
	
	private AdapterView.OnItemClickListener scheduleSelect() {
		return new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Subtracts one because the list's first position is a header row; tapping
				// position 1 opens list item 0.
				ScheduleBean bean = list.get(position-1);
				Bundle bundle = new Bundle();
				bundle.putSerializable("bean", bean);
				Intent intent = new Intent(CourseScheduleActivity.this,CourseInfoActivity.class);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		};
	}
	
	/**
	 * 获取列表
	 */
	private void getScheduleList() {
		RequestParams params = new RequestParams();
		String userid = "0";
		if (MyApplication.getInstance().modelBean.getUserId()!=null) {
			userid = MyApplication.getInstance().modelBean.getUserId();
		}
		params.put("userid", userid);
		HttpAPI.getScheduleList(params, new HttpAPI.ResponseListener() {
			@Override
			public void onResponse(int httpcode, String result) {
				if (httpcode == HttpURLConnection.HTTP_OK) {
					ScheduleBaseBean baseBean = ParserJson.fromJson(result,ScheduleBaseBean.class);
					if (baseBean.getCode()==10000) {
						list =baseBean.getData().getList();
						// Non-10000 codes are ignored, so the rows already shown stay in place.
						scheduleAdapter.refreshData(list);
					}
				}else {
					httpError(httpcode, result);
				}
			}
		});
	}
	
	private PullToRefreshBase.OnRefreshListener<ListView> refresh() {
		return new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				String label = DateUtils.formatDateTime(CourseScheduleActivity.this,
						System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
								| DateUtils.FORMAT_SHOW_DATE
								| DateUtils.FORMAT_ABBREV_ALL);
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
				getScheduleList();
				// This timer closes the spinner, not the request's callback, so it stops after
				// about a second whether or not the fetch has returned.
				new GetDataTask().execute();
			}
		};
	}
	
	private class GetDataTask extends AsyncTask<Void, Void, String[]> {
		@Override
		protected String[] doInBackground(Void... params) {
			try {
				// An interrupt only ends the wait early; the result is always null and
				// onPostExecute ignores it.
				Thread.sleep(1000);
			} catch (InterruptedException e) {
			}
			return null;
		}

		@Override
		protected void onPostExecute(String[] result) {
			super.onPostExecute(result);
			scheduleListView.onRefreshComplete();
		}
	}
}
