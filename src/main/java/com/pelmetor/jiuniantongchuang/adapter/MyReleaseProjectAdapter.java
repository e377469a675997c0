/*
 * Binds ReleasedNewBean items to rows of the activity_my_releaseed_list_item layout for an
 * AdapterView. getView reuses a row's ViewHolder through the view tag and looks up the five child
 * views on every bind. It then fills the project name, company logo, a status icon, the
 * description and an apply date reformatted by getTime. refreshData swaps in a new list and asks
 * the attached view to redraw, so the adapter reads whatever list it was last given.
 */
package com.pelmetor.jiuniantongchuang.adapter;

import com.pelmetor.jiuniantongchuang.net.HttpAPI;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelmetor.jiuniantongchuang.R;
import com.pelmetor.jiuniantongchuang.bean.ReleasedNewBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MyReleaseProjectAdapter extends android.widget.BaseAdapter {
	/**
	 * Set from the current bean inside getView and read only there, so it holds the status of the
	 * row bound last and carries nothing from one row to the next.
	 */
	private String projStatus;
	class ViewHolder {
		TextView titleRel;
		ImageView imageViewRel;
		ImageView imageViewsTatusRel;
		TextView textRel;
		TextView timeRel;

	}
	private List<ReleasedNewBean> list;
	private Context context;

	public MyReleaseProjectAdapter(List<ReleasedNewBean> list, Context context) {
		super();
		this.list = list;
		this.context = context;
	}

	@Override
	public int getCount() {
		// The list must be non-null. It is held by reference, so changes the caller makes show up
		// after the next notifyDataSetChanged.
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so it does not follow an item when refreshData reorders or
		// replaces the list.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;

		if (convertView == null) {
			viewHolder = new ViewHolder();
			
			convertView = LayoutInflater.from(context).inflate(
					R.layout.activity_my_releaseed_list_item, null);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		ReleasedNewBean bean = list.get(position);
		viewHolder.titleRel = (TextView) convertView
				.findViewById(R.id.my_release_project_title);
		viewHolder.imageViewRel = (ImageView) convertView
				.findViewById(R.id.my_release_project_image);
		viewHolder.imageViewsTatusRel = (ImageView) convertView.findViewById(R.id.my_release_imageViewsTatusRel);
		viewHolder.textRel=(TextView) convertView.findViewById(R.id.my_release_project_text);
		viewHolder.timeRel=(TextView) convertView.findViewById(R.id.my_release_project_editor);
		
		
		viewHolder.titleRel.setText(bean.getProjName());
		
		// The logo loads only when a company record is present, and its path is appended to
		// SERVER_URL_IMG.
		if (bean.gettCompCompanyBase()!=null) {
			ImageLoader.getInstance().displayImage(
					HttpAPI.SERVER_URL_IMG
							+ bean.gettCompCompanyBase().getLogoPic(),
					viewHolder.imageViewRel);
		}
		if (bean.getProjStatus()!=null) {
			projStatus = bean.getProjStatus();

			// Status strings "1" to "4" pick publishstatus1 to publishstatus4, and any other
			// non-null value picks publishstatus5. A null status leaves the icon view untouched.
			if (projStatus.equals("1")) {
				viewHolder.imageViewsTatusRel.setImageResource(R.drawable.publishstatus1);
			} else if (projStatus.equals("2")) {
				viewHolder.imageViewsTatusRel.setImageResource(R.drawable.publishstatus2);
			} else if (projStatus.equals("3")) {
				viewHolder.imageViewsTatusRel.setImageResource(R.drawable.publishstatus3);
			} else if (projStatus.equals("4")) {
				viewHolder.imageViewsTatusRel.setImageResource(R.drawable.publishstatus4);
			} else {
				viewHolder.imageViewsTatusRel.setImageResource(R.drawable.publishstatus5);
			}
		}
			
			if (bean.gettProjProjectDesc()!=null) {
				viewHolder.textRel.setText(bean.gettProjProjectDesc().getDescription());
			}
			
			if (bean.getApplyTime()!=null) {
				viewHolder.timeRel.setText(getTime(bean.getApplyTime()));
			}

		return convertView;
	}

	// 刷新ListView的数据
	public void refreshData(List<ReleasedNewBean> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	/**
	 * Parses the text with pattern yyyy-MM-dd HH:mm:ss and reformats the date as yyyy.MM.dd,
	 * dropping the time part. Text that cannot be parsed logs the exception and yields an empty
	 * string. Both formats use the default locale.
	 */
	public String getTime(String data) {
		String reTime = "";
		try {

			DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
					Locale.getDefault());
			Date dDate = format.parse(data);

			DateFormat format2 = new SimpleDateFormat("yyyy.MM.dd",
					Locale.getDefault());
			reTime = format2.format(dDate);

		} catch (ParseException e) {
			e.printStackTrace();
		}

		return reTime;
	}
}
