/*
 * Shows a list of comments, each with avatar, name, text, date, reply count, like count and a
 * nested list of replies, and lets the user like or unlike a comment. Replies come from a second
 * list indexed by the same position and are given to a new CommentReplyAdapter on each bind. Like
 * and unlike requests go through HttpAPI. On success the handler changes the comment bean and
 * calls notifyDataSetChanged, so getView redraws the icon and count from the bean.
 */
package com.pelmetor.jiuniantongchuang.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.pelmetor.jiuniantongchuang.R;
import com.pelmetor.jiuniantongchuang.bean.BaseBean;
import com.pelmetor.jiuniantongchuang.bean.BaseCommendBean;
import com.pelmetor.jiuniantongchuang.bean.TcommendBean;
import com.pelmetor.jiuniantongchuang.net.HttpAPI;
import com.pelmetor.jiuniantongchuang.net.HttpAPI.ResponseListener;
import com.pelmetor.jiuniantongchuang.utils.ParserJson;
import com.pelmetor.jiuniantongchuang.widget.CircleImageView;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class CommentAdapter extends android.widget.BaseAdapter {
	private LayoutInflater inflater;

	private List<BaseCommendBean> list_comment;
	private List<List<TcommendBean>> list_comment_child;
	private Context context;
	/**
	 * Reassigned on every getView call. The click listeners capture the bean, not this holder, so
	 * reassigning it does not affect them.
	 */
	private ViewHolder viewHolder;
	/**
	 * Avatar options: default_avatar is shown while loading, on failure and when displayImage gets
	 * a null address, which is how the no-picture case below clears a recycled avatar.
	 */
	DisplayImageOptions disimageOptions = new DisplayImageOptions.Builder()
	.bitmapConfig(Bitmap.Config.RGB_565)
	.showImageForEmptyUri(R.drawable.default_avatar)
	.showImageOnFail(R.drawable.default_avatar)
	.showImageOnLoading(R.drawable.default_avatar).cacheInMemory(true)
	.cacheOnDisc(true).build();

	/**
	 * Both lists are held by reference; refreshData swaps them together.
	 */
	public CommentAdapter(Context context, List<BaseCommendBean> list_comment,
			List<List<TcommendBean>> list_comment_child) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.list_comment = list_comment;
		this.list_comment_child = list_comment_child;

	}

	@Override
	public int getCount() {
		return list_comment.size();
	}

	@Override
	public Object getItem(int position) {
		return list_comment.get(position);

	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// Views are looked up only when a new row is inflated and are reused through the tag
		// afterwards.
		if(convertView==null){
			convertView = inflater.inflate(R.layout.item_comment, null);
			viewHolder=new ViewHolder();
			viewHolder.iv_user_photo = (CircleImageView) convertView
					.findViewById(R.id.iv_user_photo);
			viewHolder.tv_user_name = (TextView) convertView
					.findViewById(R.id.tv_user_name);
			viewHolder.tv_user_comment = (TextView) convertView
					.findViewById(R.id.tv_user_comment);
			viewHolder.tv_user_comment_date = (TextView) convertView
					.findViewById(R.id.tv_user_date);
			viewHolder.tv_user_dianzan = (LinearLayout) convertView
					.findViewById(R.id.vote_liner);
			viewHolder.lv_user_comment_replys = (ListView) convertView
					.findViewById(R.id.lv_user_comment_replys);
			viewHolder.commendNum=(TextView) convertView.findViewById(R.id.num_commend);
			viewHolder.numDianzan=(TextView) convertView.findViewById(R.id.num_dianzan);
			viewHolder.toupiaoImg=(ImageView)convertView.findViewById(R.id.toupiao_image);
			convertView.setTag(viewHolder);
		}else{
			viewHolder=(ViewHolder)convertView.getTag();
		}
		final BaseCommendBean bean=list_comment.get(position);
		viewHolder.tv_user_name.setText(bean.getUserName());
		viewHolder.tv_user_comment.setText(list_comment.get(position).getContent());
		viewHolder.tv_user_comment_date.setText(list_comment.get(position)
				.getCreateDate());
		// Counts are appended to "" so setText gets text; an int would be taken as a resource id.
		viewHolder.commendNum.setText(bean.getCommentNum()+"");
		viewHolder.numDianzan.setText(bean.getVoteNum()+"");
		// A null isVote means not liked; any non-null value, such as the 1 set after a successful
		// like, shows toupiao_yi.
		if(bean.getIsVote()!=null){
			viewHolder.toupiaoImg.setBackgroundResource(R.drawable.toupiao_yi);
		}else{
			viewHolder.toupiaoImg.setBackgroundResource(R.drawable.dianzan);
		}
		// One params object per bind. The click handler puts commentId before each request, so
		// repeated clicks overwrite the same key.
		final RequestParams params = new RequestParams();
		if (bean.gettCustomerBase()!=null) {
			// The avatar's tag records the last path loaded, so a recycled row showing the same
			// avatar skips the reload.
			if (bean.gettCustomerBase().getHeadPic()!=null
					&& !TextUtils.isEmpty(bean.gettCustomerBase().getHeadPic())
					&& !bean.gettCustomerBase().getHeadPic().equals(viewHolder.iv_user_photo.getTag())) {
				ImageLoader.getInstance().displayImage(HttpAPI.SERVER_URL_IMG
						+ bean.gettCustomerBase().getHeadPic(), viewHolder.iv_user_photo, disimageOptions);
				viewHolder.iv_user_photo.setTag(bean.gettCustomerBase().getHeadPic());
			}
		}
		// With no customer or no head picture, the row shows default_avatar and forgets the path.
		if (bean.gettCustomerBase()==null || TextUtils.isEmpty(bean.gettCustomerBase().getHeadPic())) {
			ImageLoader.getInstance().displayImage(null, viewHolder.iv_user_photo, disimageOptions);
			viewHolder.iv_user_photo.setTag(null);
		}

		// list_comment_child must line up by position with list_comment. A null entry clears the
		// adapter, so a recycled reply list shows no other row's replies.
		if (list_comment_child.get(position) != null) {
			// A new reply adapter is made on every bind and is given the comment id as well as its
			// replies.
			viewHolder.lv_user_comment_replys.setAdapter(new CommentReplyAdapter(context, list_comment_child.get(position), bean.getId()));
		} else {
			viewHolder.lv_user_comment_replys.setAdapter(null);
		}
		viewHolder.tv_user_dianzan.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The branch is chosen from isVote at click time, so after a successful response
				// and redraw the next click sends the opposite request.
				boolean flag=false;
				if(bean.getIsVote()!=null){
					flag=true;
				}
				if(flag){
					//取消点赞
					params.put("commentId", bean.getId());
					HttpAPI.commendVoteDelete(params, new ResponseListener() {
						
						@Override
						public void onResponse(int httpcode, String result) {
							if(httpcode==200){
								BaseBean  baseBean= ParserJson.fromJson(result, BaseBean.class);
								if(baseBean.getCode()==10000){
									Toast.makeText(context, "取消点赞成功", Toast.LENGTH_SHORT).show();
									bean.setIsVote(null);
									// For example, voteNum 3 becomes 2; notifyDataSetChanged then
									// redraws the count and sets the icon back to dianzan.
									bean.setVoteNum(bean.getVoteNum()-1);
									notifyDataSetChanged();
								}else {
									Toast.makeText(context, "取消点赞失败", Toast.LENGTH_SHORT).show();
								}
							}					
						}
					});
				}else{
					//点赞
					params.put("commentId", bean.getId());
					HttpAPI.commendVote(params, new ResponseListener() {
						
						@Override
						public void onResponse(int httpcode, String result) {
							if(httpcode==200){
								BaseBean  baseBean= ParserJson.fromJson(result, BaseBean.class);
								if(baseBean.getCode()==10000){
									Toast.makeText(context, "点赞成功", Toast.LENGTH_SHORT).show();
									bean.setIsVote(1);
									// 3 becomes 4, and isVote 1 makes the next bind show
									// toupiao_yi.
									bean.setVoteNum(bean.getVoteNum()+1);
									notifyDataSetChanged();
								}else {
									Toast.makeText(context, "点赞失败", Toast.LENGTH_SHORT).show();
								}						
								
							}else {
								// In this like path a non-200 reply shows a network error toast;
								// the bean is left unchanged.
								Toast.makeText(context, "网络错误", Toast.LENGTH_SHORT).show();
							}
							
						}
					});
				}
			}
		});
		return convertView;
	}
	/**
	 * Both lists are replaced together so their positions still line up; the redraw rebuilds every
	 * visible reply list.
	 */
	public void refreshData(List<BaseCommendBean> list_comment,List<List<TcommendBean>> list_comment_child) {
		this.list_comment = list_comment;
		this.list_comment_child = list_comment_child;
		notifyDataSetChanged();
	}

	public class ViewHolder {
		private CircleImageView iv_user_photo;
		private TextView tv_user_name;
		private TextView tv_user_comment;
		private TextView tv_user_comment_date;
		private TextView commendNum;
		private LinearLayout tv_user_dianzan;
		private ListView lv_user_comment_replys;
		private TextView numDianzan;
		private ImageView toupiaoImg;
	}
}
