/*
 * Backs the founding-team editor list. Each CompanyAddBean row is either a filled founder or, when
 * its name is empty, a placeholder row that shows the add button. After the constructor or a
 * delete runs, the list ends in a placeholder, and getCount caps the visible rows at three. The
 * add button starts CompanyProfileFoundingTeamAddFounderActivity for a result with request code
 * 1000. The delete button edits the shared list and redraws.
 */
package com.pelmetor.jiuniantongchuang.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmetor.jiuniantongchuang.R;
import com.pelmetor.jiuniantongchuang.bean.CompanyAddBean;
import com.pelmetor.jiuniantongchuang.usercenter.CompanyProfileFoundingTeamActivity;
import com.pelmetor.jiuniantongchuang.usercenter.CompanyProfileFoundingTeamAddFounderActivity;

import java.util.List;

/**
 * 新增项目添加联创人adapter
 *
 */
public class CompanyAddAdapter extends android.widget.BaseAdapter {
    private final Context context;
    private       List<CompanyAddBean> list;

    /**
     * An empty list gets one placeholder bean so the editor opens with an add button. The bean is
     * added to the caller's list, because the list is held by reference.
     */
    public CompanyAddAdapter(Context context, List<CompanyAddBean> list) {
        this.context = context;
        this.list = list;
        if (list.size() < 1) {
            this.list.add(new CompanyAddBean());
        }
    }

    @Override
    public int getCount() {
        //最多只能添加3个联创人
        return list.size() < 3 ? list.size() : 3;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_company_profile_founding_team, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        //设置数据
        if (!TextUtils.isEmpty(list.get(position).getName())) {
            vh.tv_name.setText(list.get(position).getName());
        }
        if (!TextUtils.isEmpty(list.get(position).getJob())) {
            vh.tv_job.setText(list.get(position).getJob());
        } else {
            vh.tv_job.setText("");
        }
        if (!TextUtils.isEmpty(list.get(position).getIntroduce())) {
            vh.tv_introduce.setText(list.get(position).getIntroduce());
        } else {
            vh.tv_introduce.setText("");
        }
        //设置显示布局(是否显示添加按钮)
        if (TextUtils.isEmpty(list.get(position).getName())) {
            vh.ll_bottom_add.setVisibility(View.VISIBLE);
            vh.ll_message.setVisibility(View.GONE);
        }
        //设置只有最后一个有新增否则有删除
        //如果当前item是最后一个而且是新增类型则扬弃删除按钮显示新增
        //否则显示删除按钮
        if (position == list.size() - 1 && TextUtils.isEmpty(list.get(position).getName())) {
            vh.ll_message.setVisibility(View.GONE);
            vh.ll_bottom_add.setVisibility(View.VISIBLE);
        } else {
            vh.ll_message.setVisibility(View.VISIBLE);
            vh.ll_bottom_add.setVisibility(View.GONE);
        }
        // The cast requires the adapter's context to be a CompanyProfileFoundingTeamActivity. The
        // result returns to that activity's onActivityResult with request code 1000.
        vh.bt_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //新增
                Intent settingIntent = new Intent(context, CompanyProfileFoundingTeamAddFounderActivity.class);
                ((CompanyProfileFoundingTeamActivity) context).startActivityForResult(settingIntent, 1000);
            }
        });
        // The tag carries this row's position to the click handler. It is set on every bind
        // because the button may belong to a recycled row.
        vh.bt_delete.setTag(position);
        vh.bt_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //删除
                int position = (Integer) v.getTag();
                //当前列表如果有新增按钮则要把新增按钮先删除
                if (TextUtils.isEmpty(list.get(list.size() - 1).getName())) {
                    // Example: for [A, B, empty] with a delete at 0, the trailing placeholder is
                    // removed first, giving [A, B]; removing index 0 gives [B]; adding a
                    // placeholder gives [B, empty]. For [A, B, C] with a delete at 1, nothing is
                    // stripped first, and the result is [A, C, empty].
                    list.remove(list.size() - 1);
                }
                list.remove(position);
                list.add(new CompanyAddBean());
                notifyDataSetChanged();
            }
        });

        return convertView;
    }

    /**
     * 条目控件缓存类
     */
    class ViewHolder {
        public TextView    tv_name;
        public TextView    tv_job;
        public TextView    tv_introduce;
        public Button      bt_delete;
        public Button      bt_add;
        public LinearLayout ll_bottom_add;
        public LinearLayout ll_message;

        public ViewHolder(View view) {
            tv_name = (TextView) view.findViewById(R.id.tv_founder);
            tv_job = (TextView) view.findViewById(R.id.tv_job);
            tv_introduce = (TextView) view.findViewById(R.id.tv_introduce);
            bt_delete = (Button) view.findViewById(R.id.bt_delete);
            bt_add = (Button) view.findViewById(R.id.bt_add_founder);
            ll_bottom_add = (LinearLayout) view.findViewById(R.id.ll_bottom_add);
            ll_message = (LinearLayout) view.findViewById(R.id.ll_message);
        }
    }
}
