/*
 * Builds the main news tab: a pull-to-refresh list of news pages with an image carousel as its
 * header. Two requests feed it independently. getNewsList pages through items ten at a time into
 * list, and getAdBanner fetches up to four carousel items into four index-aligned string lists,
 * which initCarsuelView hands to the carousel. Tapping a list row or a carousel image opens
 * NewsDetailActivity with the item's id, image URL, title and description, and returning from a
 * row's detail screen reloads page one. Pulling down reloads both the banner and page one; pulling
 * up fetches the next page.
 */
package com.pelmetor.jiuniantongchuang.news;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.format.DateUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.pelmetor.jiuniantongchuang.R;
import com.pelmetor.jiuniantongchuang.activity.BaseFragment;
import com.pelmetor.jiuniantongchuang.adapter.NewsAdapter;
import com.pelmetor.jiuniantongchuang.application.MyApplication;
import com.pelmetor.jiuniantongchuang.banner.ImageCycleView;
import com.pelmetor.jiuniantongchuang.bean.NewsBaseBean;
import com.pelmetor.jiuniantongchuang.bean.NewsBaseListBean;
import com.pelmetor.jiuniantongchuang.bean.NewsBean;
import com.pelmetor.jiuniantongchuang.net.HttpAPI;
import com.pelmetor.jiuniantongchuang.utils.ParserJson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class NewsFragment extends BaseFragment {


    private NewsAdapter mAdapter;
    private PullToRefreshListView newsListView;

    /**
     * Rows shown by mAdapter; a refresh replaces this list with the server's list, and a load-more
     * appends to it.
     */
    private List<NewsBean> list = new ArrayList<>();
    ImageCycleView imageCycleView;

    ArrayList<String> linkUrlArray = new ArrayList<>();
    ArrayList<String> titleList = new ArrayList<>();
    /**
     * idList, descList, imageDescList and urlList are parallel: entry i of each describes carousel
     * slide i, so they are cleared and filled together.
     */
    private List<String> idList = new ArrayList<>();
    private List<NewsBean> bannerList = new ArrayList<>();
    ArrayList<String> imageDescList = new ArrayList<>();
    ArrayList<String> descList = new ArrayList<>();
    ArrayList<String> urlList = new ArrayList<>();

    /**
     * Next list page to request; 1 after a refresh, incremented on each response whose code is
     * 10000.
     */
    private int pageNo = 1;

    @Override
    public View onCreate(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_news_main, container, false);
    }

    @Override
    public void initWidget(View view) {
        newsListView = ((PullToRefreshListView) view.findViewById(R.id.news_list));
    }

    @Override
    public void startInvoke(View view) {
        //填充数据 默认banner
        mAdapter = new NewsAdapter(list, getActivity());
        newsListView.setAdapter(mAdapter);
        getNewsList(true);
        // The banner layout becomes a header row of the inner ListView, which shifts row positions
        // in the click listener below.
        newsListView.getRefreshableView().addHeaderView(LayoutInflater.from(getActivity()).inflate(R.layout.activity_news_ad_banner, null));
        imageCycleView = ((ImageCycleView) view.findViewById(R.id.cycleView));
        imageCycleView.setCycle_T(ImageCycleView.CYCLE_T.CYCLE_VIEW_NORMAL);

        //bannerList
        getAdBanner();

        //刷新
        newsListView.setMode(PullToRefreshBase.Mode.BOTH);
        newsListView.setOnRefreshListener(refresh());

        //设置item点击事件监听
        newsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long itemId) {
                NewsBean bean = new NewsBean();
                if (list != null) {
                    // Subtracts 2 for the rows ahead of the first news item, the banner header
                    // added above plus one more leading row; e.g. tapping the first news row gives
                    // position 2 and index 0.
                    bean = list.get(position - 2);
                }
                String id = bean.getId();
                // The bean's image path is made absolute with the server image base, the same way
                // carousel URLs are built.
                String pic = HttpAPI.SERVER_URL_IMG + bean.getImageSrc();
                String title = bean.getTitle();
                String desc = bean.getDescription();
                Intent intent = new Intent(getActivity(), NewsDetailActivity.class);
                intent.putExtra("info", id);
                intent.putExtra("pic", pic);
                intent.putExtra("title", title);
                intent.putExtra("desc", desc);
                // Request code 1 is matched in onActivityResult, which reloads page one after the
                // detail screen closes.
                startActivityForResult(intent, 1);
            }
        });
    }


    /**
     * 获取新闻列表banner
     */
    private void getAdBanner() {
        // Without a stored user model or user id, the request sends "0".
        String userid = "0";
        if (MyApplication.getInstance().modelBean != null && MyApplication.getInstance().modelBean.getUserId() != null) {
            userid = MyApplication.getInstance().modelBean.getUserId();
        }
        RequestParams params = new RequestParams();
        params.put("userid", userid);
        // Asks for the first four items, matching the carousel's cap of four slides.
        params.put("pageSize", 4);
        params.put("pageNo",1);
        HttpAPI.getXWLbtList(params, new HttpAPI.ResponseListener() {
            @Override
            public void onResponse(int httpcode, String result) {
                if (httpcode == 200) {
                    NewsBaseBean baseBean = ParserJson.fromJson(result, NewsBaseBean.class);
                    if (baseBean.getCode() == 10000) {
                        bannerList = baseBean.getData().getList();
                        // Cleared before refilling so the four lists stay index-aligned and a
                        // reload does not add duplicate slides.
                        urlList.clear();
                        descList.clear();
                        imageDescList.clear();
                        idList.clear();
                        // Copies at most four items: e.g. 6 returned gives slides 0-3, and 3
                        // returned gives all 3. Image paths get the server image base as a prefix,
                        // and titles go into imageDescList.
                        if(bannerList.size()>4) {
                            for (int i = 0; i < 4; i++) {
                                urlList.add(HttpAPI.SERVER_URL_IMG + bannerList.get(i).getImageSrc());
                                descList.add(bannerList.get(i).getDescription());
                                imageDescList.add(bannerList.get(i).getTitle());
                                idList.add(bannerList.get(i).getId());
                            }
                        }else{
                            for (int i = 0; i < bannerList.size(); i++) {
                                urlList.add(HttpAPI.SERVER_URL_IMG + bannerList.get(i).getImageSrc());
                                descList.add(bannerList.get(i).getDescription());
                                imageDescList.add(bannerList.get(i).getTitle());
                                idList.add(bannerList.get(i).getId());
                            }
                        }
                        // The lists are passed by reference, so the click listener reads whatever
                        // these fields hold at click time.
                        initCarsuelView(imageDescList, urlList, idList, descList);

                    }
                }
            }
        });
    }

    /**
     * 获取新闻列表
     *
     * @param isRefresh
     */
    private void getNewsList(final boolean isRefresh) {
        // Same user id fallback as getAdBanner: "0" when no user model or id is stored.
        String userid = "0";
        if (MyApplication.getInstance().modelBean != null && MyApplication.getInstance().modelBean.getUserId() != null) {
            userid = MyApplication.getInstance().modelBean.getUserId();
        }
        RequestParams params = new RequestParams();
        params.put("userid", userid);
        if (isRefresh) {
            pageNo = 1;
        }
        params.put("pageNo", pageNo);
        params.put("pageSize", 10);
        HttpAPI.getNewsList(params, new HttpAPI.ResponseListener() {
            @Override
            public void onResponse(int httpcode, String result) {
                // Closes the pull indicator on any response, before the status checks, so it also
                // closes after an error response.
                newsListView.onRefreshComplete();
                if (httpcode == 200) {
                    //网络请求返回的数据Entity
                    NewsBaseBean baseBean = ParserJson.fromJson(result, NewsBaseBean.class);
                    if (baseBean.getCode() == 10000) {
                        // Advanced only on code 10000; e.g. a refresh sends page 1, success sets
                        // 2, and the next pull-up asks for page 2.
                        pageNo = pageNo + 1;
                        //集合数据
                        NewsBaseListBean newsListBean = baseBean.getData();
                        if (isRefresh) {
                            // Replaces rather than clears, so the adapter sees the new rows only
                            // through refreshData below.
                            list = newsListBean.getList();
                        } else {
                            list.addAll(newsListBean.getList());
                        }
                        mAdapter.refreshData(list);
                    } else {
                        // Error codes from the server go to msgError; non-200 HTTP statuses go to
                        // httpError.
                        msgError(baseBean);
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
    private PullToRefreshBase.OnRefreshListener2<ListView> refresh() {

        return new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(
                        getActivity(), System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);
                // Update the LastUpdatedLabel
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // The carousel lists are emptied before the banner reload refills them.
                urlList.clear();
                imageDescList.clear();
                idList.clear();
                descList.clear();
                getAdBanner();
                // 下拉获取数据
                getNewsList(true);

            }

            // Pull-up appends the next page and leaves the carousel untouched.
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(
                        getActivity(), System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);
                // Update the LastUpdatedLabel
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

                //调用判断网络请求返回的数据添加到集合中去
                getNewsList(false);
            }
        };
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the row-click launch uses code 1; carousel taps use startActivity and trigger no
        // reload.
        if (requestCode == 1) {
            getNewsList(true);
        }
    }

    /**
     * 广告轮播
     */
    public void initCarsuelView(final ArrayList<String> imageDescList,
                                final ArrayList<String> urlList,
                                final List<String> idList, final ArrayList<String> descList) {

        // Maps the clicked slide position to the same index in the four parallel lists, so the
        // lists must be equal in length.
        ImageCycleView.ImageCycleViewListener mAdCycleViewListener = new ImageCycleView.ImageCycleViewListener() {

            @Override
            public void onImageClick(int position, View imageView) {
                String id = idList.get(position);
                String pic = urlList.get(position);
                String title = imageDescList.get(position);

                String desc = descList.get(position);
                Intent intent = new Intent(getActivity(), NewsDetailActivity.class);
                intent.putExtra("info", id);
                intent.putExtra("pic", pic);
                intent.putExtra("title", title);
                intent.putExtra("desc", desc);
                startActivity(intent);
            }

            @Override
            public void displayImage(String imageURL, ImageView imageView) {
                // Carousel images are fetched through the shared ImageLoader with disimageOptions.
                ImageLoader.getInstance().displayImage(imageURL, imageView, disimageOptions);

            }
        };
        // imageDescList and urlList here are the same objects held in the fields.
        imageCycleView.setImageResources(imageDescList, urlList, mAdCycleViewListener);
        imageCycleView.hideBottom(false);
        imageCycleView.startImageCycle();

    }

    /**
     * RGB_565 uses two bytes per pixel instead of four and has no alpha; the default drawable
     * covers loading, an empty URI and failure, and results are cached in memory and on disk.
     */
    DisplayImageOptions disimageOptions = new DisplayImageOptions.Builder().bitmapConfig(Bitmap.Config.RGB_565)
            .showImageForEmptyUri(R.drawable.project_image_default).showImageOnFail(R.drawable.project_image_default)
            .showImageOnLoading(R.drawable.project_image_default)

            .cacheInMemory(true).cacheOnDisc(true).build();

    /**
     * Returns 0 for a null context, otherwise the display height in pixels taken from the
     * application's resources.
     */
    public static int getScreenHeight(Context context) {
        if (context == null) {
            return 0;
        }
        DisplayMetrics dm = context.getApplicationContext().getResources().getDisplayMetrics();

        return dm.heightPixels;
    }
}
