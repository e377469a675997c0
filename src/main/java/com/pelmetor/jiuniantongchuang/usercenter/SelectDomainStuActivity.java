/*
 * Shows domains fetched from the server as multi-select tags and returns the user's choice to the
 * caller. initWidget builds the adapter over an empty list and then sends the request; a 200 reply
 * whose body code is 10000 replaces the list and refreshes the tags. The tag listener mirrors the
 * checked positions into transedList and enables the confirm button only while at least one tag is
 * checked. Confirming joins the chosen names and ids into two comma-separated strings and returns
 * them with result code 1006.
 */
package com.pelmetor.jiuniantongchuang.usercenter;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.pelmetor.jiuniantongchuang.R;
import com.pelmetor.jiuniantongchuang.activity.TitleAcivity;
import com.pelmetor.jiuniantongchuang.adapter.TagAdapter;
import com.pelmetor.jiuniantongchuang.bean.DomainBean;
import com.pelmetor.jiuniantongchuang.entity.DomainEntity;
import com.pelmetor.jiuniantongchuang.listener.OnTagSelectListener;
import com.pelmetor.jiuniantongchuang.net.HttpAPI;
import com.pelmetor.jiuniantongchuang.utils.ParserJson;
import com.pelmetor.jiuniantongchuang.widget.FlowTagLayout;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择领域的页面
 */
public class SelectDomainStuActivity extends TitleAcivity {
    /**
     * Extra keys for the launching intent; initWidget reads the phone and password extras into
     * mobile and userScreat.
     */
    public static final String Key_UserPassword = "Key_UserPassword";
    public static final String Key_MobilePhone = "Key_MobilePhone";
    public static final String Key_UserDomain = "Key_UserDomain";
    private FlowTagLayout tagLayout;
    private FlowTagLayout UserConcern;
    private TagAdapter adapter;
    private String userScreat;
    private String mobile;
    private Button confirm_stu_modify_selectDomain;
    /**
     * Beans for the currently checked tags, rebuilt from scratch on every selection change and
     * read by saveCompanydomain.
     */
    private List<DomainBean> transedList = new ArrayList<>();
    /**
     * Starts empty and is replaced by the list from the server response.
     */
    private List<DomainBean> domainList = new ArrayList<>();

    @Override
    protected void setDefaultTitleValues() {
        mTitleTv.setText("选择领域");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_title_left_tv:
                finish();
                break;
            case R.id.bt_confirm_stu_modify_selectDomain:
                saveCompanydomain();
                break;
            default:
                break;
        }
    }

    /**
     * 保存选择的领域
     */
    private void saveCompanydomain() {
        String dm_name = "";
        String dm_id = "";
        // Names and ids are joined with commas and no trailing separator, e.g. beans named A and B
        // with ids 3 and 7 give "A,B" and "3,7"; with nothing selected both stay empty strings.
        for (int i = 0; i < transedList.size(); i++) {
            if (i == 0) {
                dm_name = transedList.get(0).getName();
                dm_id = transedList.get(0).getId();
            } else {
                dm_name += "," + transedList.get(i).getName();
                dm_id += "," + transedList.get(i).getId();
            }
        }
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // Both values are Strings stored as Serializable extras; the caller reads "domainStr" and
        // "domainId" after result code 1006.
        bundle.putSerializable("domainStr", dm_name);
        bundle.putSerializable("domainId", dm_id);
        intent.putExtras(bundle);
        setResult(1006, intent);
        finish();
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_stu_modify_concern);
    }

    @Override
    protected void initWidget() {
        tagLayout = (FlowTagLayout) findViewById(R.id.select_lingyu);
        mobile = getIntent().getStringExtra(Key_MobilePhone);
        userScreat = getIntent().getStringExtra(Key_UserPassword);
        confirm_stu_modify_selectDomain = (Button) findViewById(R.id.bt_confirm_stu_modify_selectDomain);
        // The adapter is created before the request is sent, so the response handler always has an
        // adapter to refresh.
        initAdapter(domainList);
        domainSelect();
    }

    @Override
    protected void startInvoke() {
        confirm_stu_modify_selectDomain.setOnClickListener(this);
    }

    /**
     * 领域数据适配器
     *
     * @param list
     */
    private void initAdapter(List<DomainBean> list) {
        adapter = new TagAdapter(this, list);
        // 多选模式
        tagLayout.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_MULTI);
        tagLayout.setAdapter(adapter);
        tagLayout.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                // Cleared first so the list holds exactly the current selection instead of adding
                // to earlier ones.
                transedList.clear();
                if (selectedList != null && selectedList.size() > 0) {
                    for (int position : selectedList) {
                        // Positions index into the adapter's current items, i.e. the list last
                        // given to refreshData.
                        DomainBean bean = (DomainBean) parent.getAdapter().getItem(position);
                        transedList.add(bean);
                    }
                    confirm_stu_modify_selectDomain.setTextColor(Color.WHITE);
                    confirm_stu_modify_selectDomain.setEnabled(true);
                } else {
                    confirm_stu_modify_selectDomain.setTextColor(Color.GRAY);
                    confirm_stu_modify_selectDomain.setEnabled(false);
                }
            }
        });
        adapter.refreshData(list);
    }

    public void domainSelect() {
        RequestParams params = new RequestParams();
        HttpAPI.domianClasses(params, new HttpAPI.ResponseListener() {
            @Override
            public void onResponse(int httpcode, String result) {
                // A non-200 reply goes to httpError; a 200 reply with a body code other than 10000
                // changes nothing, leaving the tags as they were.
                if (httpcode == 200) {
                    DomainEntity domainEntity = ParserJson.fromJson(result, DomainEntity.class);
                    if (domainEntity.getCode() == 10000) { // 请求数据成功
                        domainList = domainEntity.getData();
                        adapter.refreshData(domainList);
                    }
                } else {
                    httpError(httpcode, result);
                }

            }
        });
    }
}
