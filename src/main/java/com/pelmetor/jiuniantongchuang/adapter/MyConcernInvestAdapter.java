/*
 * Binds InvestBean projects to rows of activity_my_concern_invest_list_item, showing the company
 * logo, project name, description, apply date, company address and view count. getView inflates
 * rows once, keeps a ViewHolder in the row tag and refills it from the bean at each position. It
 * calls getTime to turn the apply time into a short date. No display options are passed to the
 * ImageLoader singleton, so the loader's configured defaults apply. refreshData replaces the list
 * and calls notifyDataSetChanged.
 */
package com.pelmetor.jiuniantongchuang.adapter;

import com.pelmetor.jiuniantongchuang.net.HttpAPI;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelmetor.jiuniantongchuang.R;
import com.pelmetor.jiuniantongchuang.bean.InvestBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 关注模块
 *
 */
public class MyConcernInvestAdapter extends BaseAdapter {

	private List<InvestBean> list;
	private Context context;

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

		ViewHolder viewHolder = null;

		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.activity_my_concern_invest_list_item, null);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		InvestBean bean = list.get(position);

		viewHolder.titlePro = (TextView) convertView.findViewById(R.id.my_concern_project_title);
		viewHolder.imageViewPro = (ImageView) convertView.findViewById(R.id.my_concern_project_image);
		viewHolder.textPro = (TextView) convertView.findViewById(R.id.my_concern_project_text);
		viewHolder.timePro = (TextView) convertView.findViewById(R.id.my_concern_project_time);
		viewHolder.localPro = (TextView) convertView.findViewById(R.id.my_concern_project_localtion);
		viewHolder.focusPro = (TextView) convertView.findViewById(R.id.my_concern_project_focus);
		// The logo and the address both depend on the company base being non-null.
		if (bean.gettCompCompanyBase() != null) {
			ImageLoader.getInstance().displayImage(HttpAPI.SERVER_URL_IMG + bean.gettCompCompanyBase().getLogoPic(),
					viewHolder.imageViewPro);
		}
		if (bean.getProjName() != null) {
			viewHolder.titlePro.setText(bean.getProjName());
		}
		if (bean.gettProjProjectDesc() != null) {
			viewHolder.textPro.setText(bean.gettProjProjectDesc().getDescription());
		}
		if (bean.getApplyTime() != null) {
			viewHolder.timePro.setText(getTime(bean.getApplyTime()));
		}
		if (bean.gettCompCompanyBase() != null) {
			viewHolder.localPro.setText(bean.gettCompCompanyBase().getAddress());
		}
		// The view count is shown as text, and null becomes an empty string.
		viewHolder.focusPro.setText(bean.getViews() == null ? "" : bean.getViews());
		return convertView;
	}

	public void refreshData(List<InvestBean> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	public MyConcernInvestAdapter(List<InvestBean> list, Context context) {
		this.list = list;
		this.context = context;
	}

	class ViewHolder {
		TextView titlePro, textPro, timePro, localPro, focusPro;
		ImageView imageViewPro;
	}

	/**
	 * Reformats a "yyyy-MM-dd HH:mm:ss" string into "yyyy.MM.dd" using the default locale. Text
	 * that does not parse is logged, and an empty string is returned. Both formatters are created
	 * on each call, so no SimpleDateFormat instance is shared between calls or threads.
	 * DateFormat.parse reads only the leading part of the string, so text after the seconds does
	 * not stop a match.
	 */
	public String getTime(String data) {
		DateFormat format;
		Date dDate;
		DateFormat format2;
		String reTime = "";
		try {
			format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
			dDate = format.parse(data);
			format2 = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());
			reTime = format2.format(dDate);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return reTime;
	}
}
