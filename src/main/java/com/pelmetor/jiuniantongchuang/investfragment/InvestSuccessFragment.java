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

/**
 * 创投成功: lists projects with projStatus 4, ten per request. Their rows show no buy button, so
 * the buy callback does nothing.
 */
public class InvestSuccessFragment extends BaseFragment implements AllInvestAdapter.BuyInvest{
    private PullToRefreshListView investListView;
    private AllInvestAdapter adapter;
    private List<InvestBean> investList = new ArrayList<InvestBean>();
    private int pageNo = 1;
    @Override
    public View onCreate(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_allinvestsuccess_layout,container,false);
    }

    @Override
    public void initWidget(View view) {
        investListView = (PullToRefreshListView) view.findViewById(R.id.investsuccess_list);
        investListView.setEmptyView(view.findViewById(R.id.no_project_concerned));
    }

    private void getAllInvestList(){
        RequestParams params = new RequestParams();
        params.put("pageNo",pageNo);
        params.put("pageSize",10);
        params.put("projStatus",4);
        if(MyApplication.getInstance().modelBean != null){
            String id = MyApplication.getInstance().modelBean.getUserId();
            params.put("user_id",id);
            HttpAPI.getInvestList(params, new HttpAPI.ResponseListener() {
                @Override
                public void onResponse(int httpcode, String result) {
                    if(httpcode == 200){
                        InvestBaseBean baseBean = (InvestBaseBean) ParserJson.fromJson(result,InvestBaseBean.class);
                        if(baseBean.getCode() == 10000){
                            if(baseBean.getData() != null){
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
        adapter = new AllInvestAdapter(investList,getActivity(),this);
        investListView.setAdapter(adapter);
        getAllInvestList();
        investListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3) {
                Intent intent = new Intent(getActivity(), InvestInfoActivity.class);
                Bundle bundle = new Bundle();
                // the pull-to-refresh header occupies position 0
                bundle.putString("info", investList.get(arg2 - 1).getId());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    /**
     * Pull-down reloads page 1. Pull-up only refreshes the label and closes the animation.
     */
    private PullToRefreshBase.OnRefreshListener2<ListView> refresh() {
        return new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(getActivity(),
                        System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                getAllInvestList();
                new GetDataTask().execute();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(getActivity(),
                        System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

                new GetDataTask().execute();
            }
        };
    }

    @Override
    public void click(View v) {

    }

    // waits briefly, then ends the refresh animation
    private class GetDataTask extends AsyncTask<Void, Void, String[]> {

        @Override
        protected String[] doInBackground(Void... params) {
            try {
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
}
