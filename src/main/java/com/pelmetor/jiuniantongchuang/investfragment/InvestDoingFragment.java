/*
 * Shows projects with projStatus 3 for the user held in MyApplication's modelBean, in a
 * pull-to-refresh list that requests five items per call. startInvoke wires the refresh listener,
 * issues the first request and builds the adapter over investList. Each successful response
 * replaces investList with the server's list and passes it to adapter.refreshData. Tapping a row
 * opens InvestInfoActivity with the project id. The adapter's buy callback, click, branches on the
 * user's status to offer enrolment, open BidActivity, or show a toast. Both pull directions start
 * GetDataTask, which only ends the refresh animation after two seconds.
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
import com.pelmetor.jiuniantongchuang.bean.RenGouBean;
import com.pelmetor.jiuniantongchuang.net.HttpAPI;
import com.pelmetor.jiuniantongchuang.utils.ParserJson;
import com.pelmetor.jiuniantongchuang.widget.AlertDialog;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class InvestDoingFragment extends BaseFragment implements AllInvestAdapter.BuyInvest{
    private PullToRefreshListView investListView;
    private AllInvestAdapter adapter;
    /**
     * Shared by the response callback, the row click handler and click. Each successful response
     * replaces this reference, so the indexes those handlers use match the list last handed to the
     * adapter.
     */
    private List<InvestBean> investList = new ArrayList<InvestBean>();
    /**
     * Sent as pageNo but never changed in this class, so every request asks for page 1.
     */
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

    /**
     * Sends nothing when MyApplication has no modelBean, leaving the current list on screen.
     */
    private void getAllInvestList(){
        RequestParams params = new RequestParams();
        params.put("pageNo",pageNo);
        params.put("pageSize",5);
        params.put("projStatus",3);
        if(MyApplication.getInstance().modelBean != null){
            params.put("user_id",MyApplication.getInstance().modelBean.getUserId());
            HttpAPI.getInvestList(params, new HttpAPI.ResponseListener() {
                @Override
                public void onResponse(int httpcode, String result) {
                    // Non-200 responses go to httpError. A 200 response with another body code or
                    // null data is dropped without any message.
                    if(httpcode == 200){
                        InvestBaseBean baseBean = ParserJson.fromJson(result,InvestBaseBean.class);
                        if(baseBean.getCode() == 10000){
                            if(baseBean.getData() != null){
                                // The list is replaced, not appended, so a reload shows only the
                                // first page of up to five items.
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
        // BOTH enables pull-down and pull-up. Pull-down reloads the list; pull-up only plays the
        // refresh animation.
        investListView.setMode(PullToRefreshBase.Mode.BOTH);
        investListView.setOnRefreshListener(refresh());
        getAllInvestList();
        adapter = new AllInvestAdapter(investList,getActivity(),this);
        investListView.setAdapter(adapter);
        investListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3) {
                // Example: with the header at position 0, the first project row arrives as arg2 =
                // 1 and reads investList.get(0). Its id is sent under the "info" key.
                Intent intent = new Intent(getActivity(), InvestInfoActivity.class);
                Bundle bundle = new Bundle();
                // the pull-to-refresh header occupies position 0
                bundle.putString("info", investList.get(arg2 - 1).getId());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    private PullToRefreshBase.OnRefreshListener2<ListView> refresh(){
        return new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The label shows the current time and date in abbreviated form as the list's
                // last-updated text.
                String label = DateUtils.formatDateTime(getActivity(),
                        System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                getAllInvestList();
                // The timer runs alongside the request, so the animation stops after two seconds
                // whether or not the response has arrived.
                new GetDataTask().execute();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(getActivity(),
                        System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

                // Pull-up sends no request; it only refreshes the label and ends the animation
                // after the delay.
                new GetDataTask().execute();
            }
        };
    }
    // waits briefly, then ends the refresh animation
    private class GetDataTask extends AsyncTask<Void, Void, String[]> {

        @Override
        protected String[] doInBackground(Void... params) {
            try {
                // An interrupt is ignored; onPostExecute still runs and ends the refresh.
                Thread.sleep(2000);
            } catch (InterruptedException e) {

            }
            return null;
        }

        @Override
        protected void onPostExecute(String[] result) {
            super.onPostExecute(result);
            // onPostExecute runs on the main thread, which lets it call the list view directly.
            investListView.onRefreshComplete();
        }
    }

    @Override
    public void click(View v) {
        // Three outcomes: a null status opens a dialog whose confirm button starts
        // BecomeStudentActivity, status "1" opens the bid screen, and any other status shows a
        // toast.
        if(MyApplication.getInstance().userBean.getStatus() == null){
            AlertDialog dialog = new AlertDialog(getActivity());
            dialog.builder().setTitle("报名成为学员")
                    .setPositiveButton("确定", new View.OnClickListener(){
                        @Override
                        public void onClick(View arg0) {
                            Intent intent = new Intent(getActivity(),BecomeStudentActivity.class);
                            startActivity(intent);
                        }
                    }).setNegativeButton("取消", new View.OnClickListener(){
                @Override
                public void onClick(View arg0) {

                }
            }).show();
        }else if(MyApplication.getInstance().userBean.getStatus().equals("1")){
            Intent buyInvestIntent = new Intent(getActivity(),BidActivity.class);
            // The tapped view's tag is read as an Integer index into investList.
            InvestBean bean = investList.get((Integer) v.getTag());
            // Amount, homeSort (stored as quota), acount and id are copied into a RenGouBean,
            // which BidActivity receives under "info".
            RenGouBean renbean = new RenGouBean();
            renbean.setAmount(bean.getAmount());
            renbean.setQuota(bean.getHomeSort());
            renbean.setAcount(bean.getAcount());
            renbean.setId(bean.getId());
            Bundle bundle = new Bundle();
            bundle.putSerializable("info",renbean);
            buyInvestIntent.putExtras(bundle);
            startActivity(buyInvestIntent);
        }else {
            toastPrintShort(getActivity(),"学员审核中");
        }
    }
}
