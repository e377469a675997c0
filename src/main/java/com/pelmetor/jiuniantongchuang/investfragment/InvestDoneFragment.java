/*
 * Lists projects whose status is projStatus (2 by default) for the user held in MyApplication's
 * modelBean, in a pull-to-refresh list requesting ten items per call. startInvoke wires the
 * refresh listener, attaches an adapter over investList and then sends the first request. A
 * successful response replaces investList and refreshes the adapter. Tapping a row opens
 * InvestInfoActivity with that project's id. Both pull directions run GetDataTask, which ends the
 * refresh animation after two seconds. The adapter's buy callback does nothing here.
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
import com.pelmetor.jiuniantongchuang.activity.BaseFragment;
import com.pelmetor.jiuniantongchuang.adapter.AllInvestAdapter;
import com.pelmetor.jiuniantongchuang.application.MyApplication;
import com.pelmetor.jiuniantongchuang.bean.InvestBaseBean;
import com.pelmetor.jiuniantongchuang.bean.InvestBean;
import com.pelmetor.jiuniantongchuang.net.HttpAPI;
import com.pelmetor.jiuniantongchuang.utils.ParserJson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class InvestDoneFragment extends BaseFragment implements AllInvestAdapter.BuyInvest{
    private PullToRefreshListView investListView;
    private AllInvestAdapter adapter;
    /**
     * Replaced by each successful response. The row click handler indexes this reference, so it
     * stays in step with what the adapter was last given.
     */
    private List<InvestBean> investList = new ArrayList<InvestBean>();
    /**
     * Never changed here, so every request asks for page 1.
     */
    private int pageNo = 1;
    /** The status listed: 2 here, 4 in InvestSuccessFragment. */
    protected int projStatus = 2;
    @Override
    public View onCreate(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_investdone_layout,container,false);
    }

    @Override
    public void initWidget(View view) {
        investListView = (PullToRefreshListView) view.findViewById(R.id.investdone_list);
        investListView.setEmptyView(view.findViewById(R.id.no_project_concerned));
    }

    /**
     * Sends nothing when MyApplication has no modelBean.
     */
    private void getAllInvestList(){
        RequestParams params = new RequestParams();
        params.put("pageNo",pageNo);
        params.put("pageSize",10);
        params.put("projStatus",projStatus);
        if(MyApplication.getInstance().modelBean != null){
            params.put("user_id",MyApplication.getInstance().modelBean.getUserId());
            HttpAPI.getInvestList(params, new HttpAPI.ResponseListener() {
                @Override
                public void onResponse(int httpcode, String result) {
                    // Non-200 responses go to httpError. A 200 response with another code or null
                    // data is dropped silently.
                    if(httpcode == 200){
                        InvestBaseBean baseBean = ParserJson.fromJson(result,InvestBaseBean.class);
                        if(baseBean.getCode() == 10000){
                            if(baseBean.getData() != null){
                                // Replaces the whole list, so each reload shows only the first
                                // page of up to ten items.
                                investList = baseBean.getData().getList();
                                adapter.refreshData(investList);
                            }
                        }
                    }else {
                        httpError(httpcode,result);
                    }
                }
            });
        }
    }
    @Override
    public void startInvoke(View view) {
        investListView.setMode(PullToRefreshBase.Mode.BOTH);
        investListView.setOnRefreshListener(refresh());
        // The adapter is attached before the request is sent, so the response callback always has
        // an adapter to refresh.
        adapter = new AllInvestAdapter(investList,getActivity(),this);
        investListView.setAdapter(adapter);
        getAllInvestList();
        investListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3) {
                // Example: with the pull-to-refresh header at position 0, the third project row
                // arrives as arg2 = 3 and reads investList.get(2).
                Intent intent = new Intent(getActivity(), InvestInfoActivity.class);
                Bundle bundle = new Bundle();
                // the pull-to-refresh header occupies position 0
                bundle.putString("info", investList.get(arg2 - 1).getId());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    private PullToRefreshBase.OnRefreshListener2<ListView> refresh() {
        return new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(getActivity(),
                        System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Pull-down reloads the list and starts the two-second timer that ends the
                // animation, whether or not the response has come back.
                getAllInvestList();
                new GetDataTask().execute();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(getActivity(),
                        System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

                // Pull-up sends no request; it only updates the label and ends the animation after
                // the delay.
                new GetDataTask().execute();
            }
        };
    }

    /**
     * The buy callback required by AllInvestAdapter.BuyInvest does nothing in this list.
     */
    @Override
    public void click(View v) {

    }

    // waits briefly, then ends the refresh animation
    private class GetDataTask extends AsyncTask<Void, Void, String[]> {

        @Override
        protected String[] doInBackground(Void... params) {
            try {
                // An interrupt is swallowed; onPostExecute still ends the refresh.
                Thread.sleep(2000);
            } catch (InterruptedException e) {

            }
            return null;
        }

        @Override
        protected void onPostExecute(String[] result) {
            super.onPostExecute(result);
            // onPostExecute runs on the main thread, so the list view can be told directly that
            // refreshing is done.
            investListView.onRefreshComplete();
        }
    }
}
