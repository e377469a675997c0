/*
 * Hosts four project-list fragments in a ViewPager, with four tab labels and an indicator line
 * that slides under them. startInvoke first fills the fragment list and attaches the tab click
 * listeners. It then sizes the indicator to a quarter of the screen width and only after that
 * attaches the FragmentAdapter and the page listener. A tab click moves the pager to that tab's
 * index. Page scrolling moves the indicator, and page selection colours the selected tab's label.
 */
package com.pelmetor.jiuniantongchuang.investfragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmetor.jiuniantongchuang.R;
import com.pelmetor.jiuniantongchuang.activity.BaseFragment;
import com.pelmetor.jiuniantongchuang.adapter.FragmentAdapter;

import java.util.ArrayList;
import java.util.List;

public class InvestFragment extends BaseFragment{
    private TextView allInvestTv;
    private TextView verifyTv;
    private TextView investTv;

    /**
     * Set in startInvoke from the display width. Both the indicator width and its left margin are
     * quarters of this value.
     */
    private int screenWidth;

    private ImageView mTabLine;
    private ViewPager mViewPager;

    /**
     * List order is page order: 0 AllInvestFragment, 1 InvestDoneFragment, 2 InvestDoingFragment,
     * 3 InvestSuccessFragment. The tab indexes and the colour switch depend on this order.
     */
    private List<Fragment> fragments = new ArrayList<Fragment>();

    private FragmentAdapter mAdapter;
    private LinearLayout mAllInvest,mVerify,mInvest;

    private TextView successTv;
    private LinearLayout mSuccessInv;
    @Override
    public View onCreate(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_invest_top_view,container,false);
    }

    @Override
    public void initWidget(View view) {
        allInvestTv = (TextView) view.findViewById(R.id.id_chat);
        verifyTv = (TextView) view.findViewById(R.id.id_found);
        investTv = (TextView) view.findViewById(R.id.id_contact);
        successTv = (TextView) view.findViewById(R.id.id_contact1);

        mTabLine = (ImageView) view.findViewById(R.id.id_tab_line);
        mViewPager = (ViewPager) view.findViewById(R.id.id_viewpager);

        mAllInvest = (LinearLayout) view.findViewById(R.id.id_tab1_chat);
        mVerify = (LinearLayout) view.findViewById(R.id.id_tab2_found);
        mInvest = (LinearLayout) view.findViewById(R.id.id_tab3_contact);
        mSuccessInv = (LinearLayout) view.findViewById(R.id.id_tab4_contact);

    }



    @Override
    public void startInvoke(View view) {
        // initView must come first, because the adapter built below receives the fragments list
        // and needs it already filled.
        initView();

        DisplayMetrics outMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        screenWidth = outMetrics.widthPixels;

        // the tab indicator spans a quarter of the screen width
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mTabLine.getLayoutParams();
        lp.width = screenWidth / 4;
        mTabLine.setLayoutParams(lp);

        // The pages are managed by the activity's support fragment manager, not by this fragment's
        // child manager.
        mAdapter = new FragmentAdapter(getActivity().getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(mAdapter);
        mViewPager.setOnPageChangeListener(new TabOnPageChangeListener());

        initTabLine();
    }

    private void initTabLine() {

    }

    private void initView() {
        // Each label's index matches its page's position in fragments.
        allInvestTv.setOnClickListener(new TabOnClickListener(0));
        verifyTv.setOnClickListener(new TabOnClickListener(1));
        investTv.setOnClickListener(new TabOnClickListener(2));
        successTv.setOnClickListener(new TabOnClickListener(3));

        fragments.add(new AllInvestFragment());
        fragments.add(new InvestDoneFragment());
        fragments.add(new InvestDoingFragment());
        fragments.add(new InvestSuccessFragment());
    }

    /**
     * All four labels are set to black so that only the label onPageSelected colours next stands
     * out.
     */
    private void resetTextView() {
        allInvestTv.setTextColor(getResources().getColor(R.color.black));
        verifyTv.setTextColor(getResources().getColor(R.color.black));
        investTv.setTextColor(getResources().getColor(R.color.black));
        successTv.setTextColor(getResources().getColor(R.color.black));
    }

    public class TabOnClickListener implements View.OnClickListener
    {
        private int index = 0;

        public TabOnClickListener(int i)
        {
            index = i;
        }

        @Override
        public void onClick(View v)
        {
            mViewPager.setCurrentItem(index);
        }
    }

    public class TabOnPageChangeListener implements ViewPager.OnPageChangeListener
    {

        @Override
        public void onPageScrollStateChanged(int state)
        {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels)
        {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mTabLine
                    .getLayoutParams();
            // The indicator follows the swipe. Example: with screenWidth 1080, position 1 and
            // offset 0.5, the margin is 1.5 × 1080 / 4 = 405 pixels.
            lp.leftMargin = (int) ((position + positionOffset) * screenWidth / 4);
            mTabLine.setLayoutParams(lp);

        }

        @Override
        public void onPageSelected(int position)
        {
            resetTextView();
            // Positions 0 to 3 each colour one label blue; any other position leaves all four
            // black.
            switch (position)
            {
                case 0:
                    allInvestTv.setTextColor(getResources().getColor(R.color.blue));
                    break;
                case 1:
                    verifyTv.setTextColor(getResources().getColor(R.color.blue));
                    break;
                case 2:
                    investTv.setTextColor(getResources().getColor(R.color.blue));
                    break;
                case 3:
                    successTv.setTextColor(getResources().getColor(R.color.blue));
                    break;
            }
        }

    }

}
