/*
 * Binds InvestNewBean projects to rows of activity_myinvest_project_item_layout, showing the
 * target total, quota, company logo, a status label and a progress bar with its number. getView
 * inflates rows once, keeps a ViewHolder in the row tag and refills it from the bean at each
 * position. refreshData swaps in the new list and calls notifyDataSetChanged. The logo comes from
 * the ImageLoader singleton, with project_image_default while loading, on failure and for an empty
 * URI.
 */
package com.pelmetor.jiuniantongchuang.adapter;

import com.pelmetor.jiuniantongchuang.net.HttpAPI;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelmetor.jiuniantongchuang.R;
import com.pelmetor.jiuniantongchuang.investfragment.InvestNewBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class MyInvestPojectAdapter extends BaseAdapter {
	private List<InvestNewBean> list;
	private Context context;
	/**
	 * Holds the status of the row most recently bound. Each getView call overwrites it, and it is
	 * read only within that call.
	 */
	private String projStatusInv;
	DisplayImageOptions disimageOptions = new DisplayImageOptions.Builder().bitmapConfig(Bitmap.Config.RGB_565)
			.showImageForEmptyUri(R.drawable.project_image_default).showImageOnFail(R.drawable.project_image_default)
			.showImageOnLoading(R.drawable.project_image_default).cacheInMemory(true).cacheOnDisc(true).build();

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
			convertView = LayoutInflater.from(context).inflate(R.layout.activity_myinvest_project_item_layout, null);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		InvestNewBean bean = list.get(position);
		viewHolder.totalInv = (TextView) convertView.findViewById(R.id.my_invest_project_total);
		viewHolder.quotaInv = (TextView) convertView.findViewById(R.id.my_invest_project_quota);
		viewHolder.logoPicInv = (ImageView) convertView.findViewById(R.id.my_invest_project_logoPic);
		viewHolder.projStatusInv = (TextView) convertView.findViewById(R.id.my_invest_project_projstatus);
		viewHolder.scheduleInv = (TextView) convertView.findViewById(R.id.my_invest_project_schedule);
		viewHolder.pb_progress = (ProgressBar) convertView.findViewById(R.id.pb_progress);
		// 进度
		if (bean.getSchedule() != null) {
			// The schedule text is parsed as a double and cast to int, which drops the fraction,
			// so "45.8" gives 45 for both the bar and the label.
			double numDou = Double.valueOf(bean.getSchedule());
			int num = (int) numDou;

			viewHolder.pb_progress.setProgress(num);
			viewHolder.scheduleInv.setText(num + "");
		}
		// 状态
		projStatusInv = bean.getProjStatus();
		// getProjStatus must be non-null, since equals is called on it. Codes "1" to "4" map to
		// fixed labels, and any other code, such as "5", shows 未通过.
		if (projStatusInv.equals("1")) {
			viewHolder.projStatusInv.setText("审核中");

		} else if (projStatusInv.equals("2")) {
			viewHolder.projStatusInv.setText("已审核");
		} else if (projStatusInv.equals("3")) {
			viewHolder.projStatusInv.setText("创投中");
		} else if (projStatusInv.equals("4")) {
			viewHolder.projStatusInv.setText("创投创投成功");
		} else {
			viewHolder.projStatusInv.setText("未通过");

		}
		// 目标融资
		if (bean.getTotal() != null) {
			viewHolder.totalInv.setText(bean.getTotal());
		}
		if (bean.getQuota() != null) {
			viewHolder.quotaInv.setText(bean.getQuota());
		}
		// Every bean must carry a company base here, because its logo picture is read directly and
		// appended to HttpAPI.SERVER_URL_IMG.
		ImageLoader.getInstance().displayImage(HttpAPI.SERVER_URL_IMG + bean.gettCompCompanyBase().getLogoPic(),
				viewHolder.logoPicInv, disimageOptions);
		return convertView;
	}

	public void refreshData(List<InvestNewBean> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	public MyInvestPojectAdapter(List<InvestNewBean> list, Context context) {
		this.list = list;
		this.context = context;
	}

	class ViewHolder {
		TextView totalInv;
		TextView quotaInv, projStatusInv, addressInv, scheduleInv;
		ImageView logoPicInv;
		ProgressBar pb_progress;
	}
}
