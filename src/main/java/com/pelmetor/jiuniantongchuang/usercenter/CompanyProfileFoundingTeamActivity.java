/*
 * Lets the user build a list of founders and return it to the caller. The list is shown through
 * CompanyAddAdapter. Founders come back from another screen through onActivityResult, with result
 * code 1000 and a CompanyAddBean under "data". The right title button returns the list under
 * "info" with result code 1000, or shows a toast when the list is empty.
 */
package com.pelmetor.jiuniantongchuang.usercenter;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.pelmetor.jiuniantongchuang.R;
import com.pelmetor.jiuniantongchuang.activity.TitleAcivity;
import com.pelmetor.jiuniantongchuang.adapter.CompanyAddAdapter;
import com.pelmetor.jiuniantongchuang.bean.CompanyAddBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CompanyProfileFoundingTeamActivity extends TitleAcivity {
    private ListView lv_company_message;

    private CompanyAddAdapter adapter;
    /**
     * The adapter gets this same list instance, so changes made here appear after
     * notifyDataSetChanged.
     */
    private List<CompanyAddBean> list;
    @Override
    protected void setDefaultTitleValues() {
        mTitleTv.setText("创始团队");
        mRightBtnTv.setText("确定");
        mRightBtnTv.setTextColor(Color.parseColor("#4A90E2"));
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_company_profile_founding_team);

    }

    @Override
    protected void initWidget() {
        lv_company_message = (ListView) findViewById(R.id.lv_company_message);
        //adapter
        list = new ArrayList<>();
        adapter = new CompanyAddAdapter(this,list);
        lv_company_message.setAdapter(adapter);
    }

    @Override
    protected void startInvoke() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.activity_title_right_tv:

                // An empty list means no founder has been added; otherwise the ArrayList is sent
                // as a Serializable.
                if (list.size() == 0) {
                    toastPrintShort(CompanyProfileFoundingTeamActivity.this,"请选择创始人");
                } else {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("info", (Serializable) list);
                    intent.putExtras(bundle);
                    setResult(1000, intent);
                    finish();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case 1000:
                // This handles a three-entry list whose first entry has no name: that blank entry
                // is dropped and the returned founder is appended.
                if (list.size() == 3 && TextUtils.isEmpty(list.get(0).getName())) {
                    list.remove(0);
                    CompanyAddBean bean = (CompanyAddBean) data.getSerializableExtra("data");
                    if (bean != null) {
                        list.add(bean);
                        adapter.notifyDataSetChanged();
                    }

                }
                // Below four entries, the last entry is replaced by the returned founder plus a
                // new blank CompanyAddBean, which keeps a blank entry at the end: [A, blank]
                // becomes [A, B, blank].
                if (list.size() < 4) {
                    list.remove(list.size() - 1);
                    CompanyAddBean bean = (CompanyAddBean) data.getSerializableExtra("data");
                    if (bean != null) {
                        list.add(bean);
                        list.add(new CompanyAddBean());
                        adapter.notifyDataSetChanged();
                    }

                }
                break;
        }
    }
}
