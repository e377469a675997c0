/*
 * Shows a read-only list of company founders, one activity_layout_founder_item row per
 * CompanyFounderBean with the founder name, the getZwName text and the getZwjj text. refreshData
 * swaps in a new list reference and redraws.
 */
package com.pelmetor.jiuniantongchuang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelmetor.jiuniantongchuang.R;
import com.pelmetor.jiuniantongchuang.bean.CompanyFounderBean;

import java.util.List;

public class FounderAdapter extends android.widget.BaseAdapter {

	private List<CompanyFounderBean> list;
	private Context context;
	public FounderAdapter(List<CompanyFounderBean> list, Context context) {
		super();
		this.list = list;
		this.context = context;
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
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.activity_layout_founder_item, null);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// The three views are looked up from the current convertView on every call, whether the
		// row is new or recycled, so the holder's fields always match that view.
		viewHolder.founderName = (TextView)convertView.findViewById(R.id.founder_name);
		viewHolder.founderPo = (TextView)convertView.findViewById(R.id.position_name);
		viewHolder.founderCom = (TextView)convertView.findViewById(R.id.company_name);
		
		CompanyFounderBean bean = list.get(position);
		// A null field is shown as an empty string, which also clears any text left over from a
		// recycled row.
		viewHolder.founderName.setText(bean.getFounderName() == null ? "" : bean.getFounderName());
		viewHolder.founderPo.setText(bean.getZwName() == null ? "" : bean.getZwName());
		viewHolder.founderCom.setText(bean.getZwjj() == null ? "" : bean.getZwjj());
		return convertView;
	}

	class ViewHolder {
		TextView founderName;
		TextView founderPo;
		TextView founderCom;
	}

	public void refreshData(List<CompanyFounderBean> list) {
		this.list = list;
		notifyDataSetChanged();
	}

}
