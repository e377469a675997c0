/*
 * Shows a pull-to-refresh list of investment opportunities, loaded eight at a time from
 * HttpAPI.getInvestList for the current user. It also routes row taps and the adapter's buy
 * callback. initWidget must run before startInvoke, because startInvoke uses the list view that
 * initWidget finds. investList is shared by the adapter, the row-click handler and click(), and
 * each successful response replaces it. A pull gesture ends its spinner with a two-second
 * GetDataTask, whichever way the fetch turns out. A buy tap first asks checkStu for the user's
 * role and status, then opens the bid screen, a student-signup prompt or status screen, or the
 * login screen.
 */
package com.pelmetor.jiuniantongchuang.investfragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.pelmetor.jiuniantongchuang.R;
import com.pelmetor.jiuniantongchuang.activity.ActivityLoginPhone;
import com.pelmetor.jiuniantongchuang.activity.BaseFragment;
import com.pelmetor.jiuniantongchuang.adapter.AllInvestAdapter;
import com.pelmetor.jiuniantongchuang.application.MyApplication;
import com.pelmetor.jiuniantongchuang.bean.InvestBaseBean;
import com.pelmetor.jiuniantongchuang.bean.InvestBean;
import com.pelmetor.jiuniantongchuang.bean.RenGouBean;
import com.pelmetor.jiuniantongchuang.bean.ViewUserBean;
import com.pelmetor.jiuniantongchuang.entity.ViewUserDateEntity;
import com.pelmetor.jiuniantongchuang.net.HttpAPI;
import com.pelmetor.jiuniantongchuang.usercenter.BecameStudentNotPassedActivity;
import com.pelmetor.jiuniantongchuang.usercenter.BecameStudentPassingActivity;
import com.pelmetor.jiuniantongchuang.utils.ParserJson;
import com.pelmetor.jiuniantongchuang.widget.AlertDialog;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("all")
public class AllInvestFragment extends BaseFragment implements AllInvestAdapter.BuyInvest {

	/**
	 * The adapter starts with this list. getAllInvestList later points the field at the response's
	 * list and passes that list to refreshData, so index lookups see the latest data.
	 */
	private List<InvestBean> investList = new ArrayList<InvestBean>();
	/**
	 * Sent as pageNo with every list request; it starts at 1.
	 */
	private int pageNo = 1;
	private AllInvestAdapter adapter;
	private PullToRefreshListView investListView;
	/**
	 * Refreshed by each checkStu reply. Its custRole and status values decide where click() sends
	 * the user.
	 */
	ViewUserBean viewUserBean;

	@Override
	public View onCreate(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// Returns the inflated root without attaching it to container.
		return inflater.inflate(R.layout.fragment_allinvest_layout, container, false);
	}

	@Override
	public void initWidget(View view) {
		investListView = (PullToRefreshListView) view.findViewById(R.id.invest_list);
	}

	@Override
	public void startInvoke(View view) {
		// BOTH turns on pull-down and pull-up, and each direction reaches its own callback in
		// refresh().
		investListView.setMode(PullToRefreshBase.Mode.BOTH);
		investListView.setOnRefreshListener(refresh());
		// Passes this fragment as the BuyInvest callback, so the adapter's buy views call click()
		// with a view whose tag is the row index.
		adapter = new AllInvestAdapter(investList, getActivity(), this);
		investListView.setAdapter(adapter);
		// The empty view shows while the adapter has no rows, for example before the first
		// response or when no user model exists.
		investListView.setEmptyView(view.findViewById(R.id.no_project_concerned));
		// Runs after the adapter is set, so the response always has an adapter to refresh.
		getAllInvestList();
		// 设置条目监听
		investListView.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				Intent intent = new Intent(getActivity(), InvestInfoActivity.class);

				Bundle bundle = new Bundle();
				// The clicked position counts one more than the investList index, so tapping
				// position 1 opens investList.get(0). The id travels under the "info" key.
				bundle.putString("info", investList.get(arg2 - 1).getId());

				intent.putExtras(bundle);

				startActivity(intent);
			}
		});
	}

	/**
	 * 获取全部机会
	 */
	private void getAllInvestList() {
		RequestParams params = new RequestParams();
		// Added to the params now but sent only when a user model exists (checked below).
		params.put("pageNo", pageNo);
		params.put("pageSize", 8);
		// Without a user model no request goes out, and the list keeps whatever it showed before.
		if (MyApplication.getInstance().modelBean != null) {
			params.put("user_id", MyApplication.getInstance().modelBean.getUserId());
			HttpAPI.getInvestList(params, new HttpAPI.ResponseListener() {
				@Override
				public void onResponse(int httpcode, String result) {
					if (httpcode == 200) {
						InvestBaseBean baseBean = ParserJson.fromJson(result, InvestBaseBean.class);
						// Only code 10000 with non-null data updates the list. Any other parsed
						// reply is ignored without a message.
						if (baseBean.getCode() == 10000 && baseBean.getData() != null) {
							investList = baseBean.getData().getList();
							adapter.refreshData(investList);
						}
					} else {
						// Every non-200 status is handed to BaseFragment's httpError.
						httpError(httpcode, result);
					}
				}
			});
		}
	}

	/**
	 * 刷新、加载
	 */
	private PullToRefreshBase.OnRefreshListener2<ListView> refresh() {
		return new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// The label shows the abbreviated current date and time as the last-updated text.
				String label = DateUtils.formatDateTime(getActivity(), System.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);

				// Update the LastUpdatedLabel
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
				// Starts a new fetch, while GetDataTask ends the spinner on its own timer whether
				// or not the reply has arrived.
				getAllInvestList();
				new GetDataTask().execute();// 刷新数据列表，下拉刷新
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				String label = DateUtils.formatDateTime(getActivity(), System.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
				// Update the LastUpdatedLabel
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
				// A pull-up only runs the timer task to close the spinner; it starts no fetch.
				new GetDataTask().execute();
			}
		};
	}

	/**
	 * Waits about 2000 ms off the UI thread, then stops the refresh indicator in onPostExecute on
	 * the UI thread. The null result is never read.
	 */
	private class GetDataTask extends AsyncTask<Void, Void, String[]> {

		@Override
		protected String[] doInBackground(Void... params) {
			try {
				// An interrupt ends the wait early, and the spinner still stops.
				Thread.sleep(2000);
			} catch (InterruptedException e) {
			}
			return null;
		}

		@Override
		protected void onPostExecute(String[] result) {
			super.onPostExecute(result);
			investListView.onRefreshComplete();
		}
	}

	@Override
	public void click(final View v) {
		// Logged-out users go straight to phone login without a network call.
		if (MyApplication.getInstance().isLogin) {
			RequestParams params = new RequestParams();
			HttpAPI.checkStu(params, new HttpAPI.ResponseListener() {

				@Override
				public void onResponse(int httpcode, String result) {
					// Only 200 replies are handled here, and other codes leave the screen
					// unchanged.
					if (httpcode == 200) {
						ViewUserDateEntity entity = ParserJson.fromJson(result, ViewUserDateEntity.class);
						viewUserBean = entity.getData();
						// A role of "1" opens BidActivity. Any other role falls through to the
						// status checks below.
						if (viewUserBean.getCustRole().equals("1")) {// 是学员
							Intent buyInvestIntent = new Intent(getActivity(), BidActivity.class);
							// Reads the tapped row through v's tag at reply time, so it uses
							// investList as it stands when the reply arrives.
							InvestBean bean = investList.get((Integer) v.getTag());
							RenGouBean renbean = new RenGouBean();
							renbean.setAmount(bean.getAmount());
							// The quota slot is filled from the bean's homeSort value.
							renbean.setQuota(bean.getHomeSort());
							renbean.setAcount(bean.getAcount());
							renbean.setId(bean.getId());
							Bundle bundle = new Bundle();
							// Sent as a Serializable under "info", the same key the row click uses
							// for a String id, but for a different activity.
							bundle.putSerializable("info", renbean);
							buyInvestIntent.putExtras(bundle);
							startActivity(buyInvestIntent);
						} else {// 非学员
							// A null status opens a confirm dialog, and its positive button leads
							// to BecomeStudentActivity.
							if (viewUserBean.getStatus() == null) {// 未报名成为学员
								AlertDialog dialog = new AlertDialog(getActivity());
								dialog.builder().setTitle("您还不是学员").setPositiveButton("确定", new View.OnClickListener() {
									@Override
									public void onClick(View arg0) {
										Intent intent = new Intent(getActivity(), BecomeStudentActivity.class);
										startActivity(intent);

									}
								}).setNegativeButton("取消", new View.OnClickListener() {
									@Override
									public void onClick(View arg0) {

									}
								}).setMsg("请先报名成为学员再进行认购").show();
							} else {
								// Only "2" and "3" open a screen, and any other status value
								// leaves the user here.
								if (viewUserBean.getStatus().equals("2")) {// 审核未通过
									Intent becomeStuNotPassedIntent = new Intent(getActivity(),
											BecameStudentNotPassedActivity.class);
									startActivity(becomeStuNotPassedIntent);
								} else if (viewUserBean.getStatus().equals("3")) {// 审核中
									Intent becomeStuPassingIntent = new Intent(getActivity(),
											BecameStudentPassingActivity.class);
									startActivity(becomeStuPassingIntent);

								}
							}
						}
					}
				}

			});
		} else {
			// Opens phone login without keeping the tapped row, so after logging in the user must
			// tap buy again.
			Intent infoIntent = new Intent(getActivity(), ActivityLoginPhone.class);
			startActivity(infoIntent);
		}
	}

}
