/*
 * Shows the news list served by HttpAPI.getMyNewsList in a pull-to-refresh list that loads ten
 * items per page, and opens NewsDetailActivity for a tapped item. startInvoke wires the list,
 * adapter and empty view to the listView found in initWidget, so initWidget must run first, and
 * then requests page one. getNewsList owns the shared list and pageNo: a refresh restarts at page
 * one and replaces the list, while a load-more appends to it. Each pull also starts a GetDataTask,
 * which closes the refresh indicator after a fixed delay and re-binds the adapter.
 */
package com.pelmetor.jiuniantongchuang.news;

import android.content.Intent;
import android.os.AsyncTask;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.pelmetor.jiuniantongchuang.R;
import com.pelmetor.jiuniantongchuang.activity.TitleAcivity;
import com.pelmetor.jiuniantongchuang.adapter.NewsAdapter;
import com.pelmetor.jiuniantongchuang.bean.NewsBaseBean;
import com.pelmetor.jiuniantongchuang.bean.NewsBaseListBean;
import com.pelmetor.jiuniantongchuang.bean.NewsBean;
import com.pelmetor.jiuniantongchuang.net.HttpAPI;
import com.pelmetor.jiuniantongchuang.utils.ParserJson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 我关注的新闻
 */
public class MyConcernNews extends TitleAcivity {

    private PullToRefreshListView listView;
    /**
     * Backing data shared by the adapter, the click handler and both fetch paths; a refresh swaps
     * in the server's list object rather than clearing this one.
     */
    private List<NewsBean> list = new ArrayList<>();
    private NewsAdapter adapter;
    /**
     * Next page to request; reset to 1 by a refresh and advanced by one after each response whose
     * code is 10000.
     */
    private int pageNo = 1;

    @Override
    protected void setDefaultTitleValues() {
        mTitleTv.setText("我关注的新闻");
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_pull_torefesh_list_layout);
    }

    @Override
    protected void initWidget() {
        listView = ((PullToRefreshListView) findViewById(R.id.refesh_listview));
    }

    @Override
    protected void startInvoke() {
        // BOTH enables pull-down (refresh) and pull-up (load more), which are dispatched to the
        // two callbacks built in onRefesh.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(onRefesh());
        adapter = new NewsAdapter(list, this);
        listView.setAdapter(adapter);
        // The list shows this view while the adapter has no items, e.g. before the first response
        // arrives or when page one comes back empty.
        listView.setEmptyView(findViewById(R.id.no_news_guanzhu));
        getNewsList(true);

        //item点击事件
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NewsBean bean = new NewsBean();
                if (list != null) {
                    // Subtracts one because the click position counts one row ahead of the first
                    // news item; without it, tapping the first item would open the second.
                    bean = list.get(position - 1);
                }
                String uid = bean.getId();
                Intent intent = new Intent(MyConcernNews.this, NewsDetailActivity.class);
                // Only the id is passed, under "info"; the detail screen also reads pic, title and
                // desc extras, which stay null from here, so sharing falls back to its default
                // description.
                intent.putExtra("info", uid);
                startActivity(intent);
            }
        });
    }

    /**
     * 	我关注的新闻
     */
    private void getNewsList(final boolean isRefresh) {
        RequestParams params = new RequestParams();
        if (isRefresh) {
            this.pageNo = 1;
        }
        // Example: a refresh sends pageNo=1, a successful response sets pageNo to 2, and the next
        // pull-up asks for page 2.
        params.put("pageNo", this.pageNo);
        params.put("pageSize", 10);
        HttpAPI.getMyNewsList(params, new HttpAPI.ResponseListener() {
            @Override
            public void onResponse(int httpcode, String result) {
                // Non-200 responses go to httpError; a 200 whose code is not 10000 changes
                // nothing, not even pageNo.
                if (httpcode == 200) {
                    NewsBaseBean entity = ParserJson.fromJson(result, NewsBaseBean.class);
                    if (entity.getCode() == 10000) {
                        // Advanced on every successful page, including a load-more that ends up
                        // appending nothing.
                        pageNo = pageNo + 1;
                        NewsBaseListBean newsListBean = entity.getData();
                        if (isRefresh) {
                            // Replaces the reference, so the adapter sees the new list only
                            // through the refreshData call below.
                            list = entity.getData().getList();
                        } else {
                            // A count of at most 10 (one page) is taken as no further page: e.g.
                            // count 7 shows the toast and leaves the list unchanged, while count
                            // 25 appends the returned items.
                            if(newsListBean.getCount() <= 10){
                                toastPrintShort(getApplication(), "没有更多了");
                            }else {
                                list.addAll(entity.getData().getList());
                            }
                        }
                        adapter.refreshData(list);
                    }
                } else {
                    httpError(httpcode, result);
                }
            }
        });
    }

    /**
     * 下拉刷新，上拉加载监听器
     */
    private PullToRefreshBase.OnRefreshListener2<ListView> onRefesh() {

        return new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The current time, formatted with abbreviated date and time fields, becomes the
                // indicator's last-updated text.
                String label = DateUtils.formatDateTime(
                        MyConcernNews.this, System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);
                // Update the LastUpdatedLabel
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

                //调用判断网络请求返回的数据添加到集合中去
                getNewsList(true);
                // 下拉更新
                new GetDataTask().execute();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(
                        MyConcernNews.this, System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);
                // Update the LastUpdatedLabel
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

                // Loads the next page; the indicator is closed by the GetDataTask started next,
                // not by this request's callback.
                getNewsList(false);
                // 上拉加载更多
                new GetDataTask().execute();
            }
        };
    }


    /**
     * Sleeps two seconds off the main thread, then on the main thread closes the pull indicator
     * and re-binds the adapter to the current list; the network response may arrive before or
     * after this.
     */
    private class GetDataTask extends AsyncTask<Void, Void, String[]> {

        @Override
        protected String[] doInBackground(Void... params) {
            // Simulates a background job.
            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
            }
            // No result is produced; onPostExecute ignores its argument.
            return null;
        }

        @Override
        protected void onPostExecute(String[] result) {
            super.onPostExecute(result);
            listView.onRefreshComplete();
            adapter.refreshData(list);
        }

    }
}
