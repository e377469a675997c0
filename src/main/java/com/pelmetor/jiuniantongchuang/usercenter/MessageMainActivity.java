/*
 * Hosts NoticeFragment and SystemFragment pages in a ViewPager that the user switches by tapping a
 * tab or by swiping. onCreate sets the layout and calls initWidget, which finds the views, wires
 * click listeners through startInvoke, then builds the fragment list and adapter. Tapping a tab
 * moves the pager, selecting a page recolours the tab labels, and the back text view finishes the
 * activity.
 */
package com.pelmetor.jiuniantongchuang.usercenter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmetor.jiuniantongchuang.R;
import com.pelmetor.jiuniantongchuang.adapter.FragmentAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息主界面
 */

public class MessageMainActivity extends FragmentActivity implements View.OnClickListener {

    private ViewPager mViewPager;

    private LinearLayout mMessage;
    private LinearLayout mNotice;

    private TextView messageTv;
    private TextView noticeTv;
    private TextView backView;

    private FragmentAdapter mAdapter;

    /**
     * Page order: index 0 is NoticeFragment and index 1 is SystemFragment. The tab indexes given
     * in startInvoke must match this order.
     */
    private List<Fragment> fragments = new ArrayList<Fragment>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_main_layout);
        initWidget();
    }

    protected void initWidget() {
        backView = (TextView) findViewById(R.id.activity_title_left_tv);
        messageTv = (TextView) findViewById(R.id.message_tv);
        noticeTv = (TextView) findViewById(R.id.notice_tv);
        mViewPager = (ViewPager) findViewById(R.id.message_viewpager);
        mMessage = (LinearLayout) findViewById(R.id.message_tab);
        mNotice = (LinearLayout) findViewById(R.id.notice_tab);
        // startInvoke must come after the findViewById calls, since it attaches listeners to the
        // views found there.
        startInvoke();
        fragments.add(new NoticeFragment());
        fragments.add(new SystemFragment());

        //设置适配器
        mAdapter = new FragmentAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(mAdapter);
        mViewPager.setOnPageChangeListener(new TabOnPageChangeListener());
    }

    protected void startInvoke() {
        mMessage.setOnClickListener(new TabOnClickListener(0));
        mNotice.setOnClickListener(new TabOnClickListener(1));
        backView.setOnClickListener(this);
    }

    //Tab切换事件监听
    public class TabOnClickListener implements View.OnClickListener {

        /**
         * Page index this tab selects: 0 for the message tab, 1 for the notice tab.
         */
        private int index = 0;

        public TabOnClickListener(int i) {
            index = i;
        }

        @Override
        public void onClick(View v) {
            mViewPager.setCurrentItem(index);
        }
    }

    //页面滑动切换监听
    public class TabOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        /**
         * Both labels are first reset to gray, then only the selected page's label turns blue, so
         * one label is highlighted at a time. Colours change only when a page is selected, so the
         * starting colours come from the layout.
         */
        @Override
        public void onPageSelected(int position) {
            resetTextView();
            switch (position) {
                case 0:
                    messageTv.setTextColor(getResources().getColor(R.color.title_blue));
                    break;
                case 1:
                    noticeTv.setTextColor(getResources().getColor(R.color.title_blue));
                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    private void resetTextView() {
        messageTv.setTextColor(getResources().getColor(R.color.title_gray));
        noticeTv.setTextColor(getResources().getColor(R.color.title_gray));
    }

    /**
     * Only the back view uses this activity as its listener; the tabs have their own listeners.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_title_left_tv:
                this.finish();
                break;
        }
    }
}
