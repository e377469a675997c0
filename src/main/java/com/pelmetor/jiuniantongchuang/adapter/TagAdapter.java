/*
 * Supplies one tag_item view per DomainBean, showing its name. refreshData swaps in a new list and
 * notifies observers so the layout rebuilds. getView reuses a recycled view when one is given, but
 * it looks up the TextView each time instead of caching it.
 */
package com.pelmetor.jiuniantongchuang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelmetor.jiuniantongchuang.R;
import com.pelmetor.jiuniantongchuang.bean.DomainBean;

import java.util.List;

/**
 * FlowTagLayout 的领域标签：每个 DomainBean 一个 tag_item，显示其名称。
 */
public class TagAdapter extends BaseAdapter {

	private Context context;
	private List<DomainBean> list;

	public TagAdapter(Context context, List<DomainBean> list) {
		this.context = context;
		this.list = list;
	}

	/** 换成新数据并刷新 */
	public void refreshData(List<DomainBean> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.tag_item, parent, false);
		}
		// No holder is kept, so findViewById runs on every bind, whether the view is new or
		// recycled.
		TextView tv_tag = (TextView) convertView.findViewById(R.id.tv_tag);
		tv_tag.setText(list.get(position).getName());
		return convertView;
	}
}
