/*
 * Binds a list of InvestBean projects to list rows, showing each project's name, company, logo,
 * founders and an ad image. Status "2" rows then get a vote panel, and other rows get a funding
 * progress bar, buy button and follow checkbox. getView rebuilds every row from its bean on each
 * call. The vote and follow click handlers send requests through HttpAPI and write the outcome
 * back into that bean, so a later redraw shows it. The buy button only forwards clicks to the
 * BuyInvest given to the constructor, with the row position in the button's tag.
 */
package com.pelmetor.jiuniantongchuang.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelmetor.jiuniantongchuang.R;
import com.pelmetor.jiuniantongchuang.application.MyApplication;
import com.pelmetor.jiuniantongchuang.bean.BaseBean;
import com.pelmetor.jiuniantongchuang.bean.CompanyFounderBean;
import com.pelmetor.jiuniantongchuang.bean.InvestBean;
import com.pelmetor.jiuniantongchuang.net.HttpAPI;
import com.pelmetor.jiuniantongchuang.net.HttpAPI.ResponseListener;
import com.pelmetor.jiuniantongchuang.utils.ParserJson;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.List;

/**
 * The adapter is itself the click listener for every row's buy button; see onClick.
 */
public class AllInvestAdapter extends android.widget.BaseAdapter implements OnClickListener{
	private List<InvestBean> list;
	private Context context;
	private BuyInvest mBuyInvest;
	/**
	 * This map is static, so every instance of this adapter shares it. It is keyed by list
	 * position, not project id, so a click reads the row's own bean instead.
	 */
	private static HashMap<Integer,Boolean> isSelected = new HashMap<Integer, Boolean>();
	/**
	 * Image options shared by the logo and ad images. RGB_565 uses two bytes per pixel instead of
	 * four. project_image_default is shown while loading, on failure and for a null or empty
	 * address, which is how the ad image is blanked for rows without one.
	 */
	DisplayImageOptions disimageOptions = new DisplayImageOptions.Builder()
	.bitmapConfig(Bitmap.Config.RGB_565)
	.showImageForEmptyUri(R.drawable.project_image_default)
	.showImageOnFail(R.drawable.project_image_default)
	.showImageOnLoading(R.drawable.project_image_default).cacheInMemory(true)
	.cacheOnDisc(true).build();
	/**
	 * flag and num are adapter-wide, not per row, so the vote click handlers read and change
	 * the row's own bean (sfydz, voteTotal) instead.
	 */
	private boolean flag;
	private int num;
	/**
	 * The list is held by reference; refreshData replaces it.
	 */
	public AllInvestAdapter(List<InvestBean> list, Context context, BuyInvest mBuyInvest) {
		super();
		this.list = list;
		this.context = context;
		this.mBuyInvest = mBuyInvest;
	}
	
	/**
	 * Marks each position of the current list as not followed in the shared map; entries past the
	 * end of a shorter new list stay. getView overwrites each drawn position from the bean's
	 * sfjgz, so these defaults last only until a row is drawn.
	 */
	private void initData(){
		for(int i=0; i<list.size();i++) {
			getIsSelected().put(i,false);
		}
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
		// The id is the position, so it does not follow a project when the list is reordered.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			// Inflating with a null parent means the item layout's root layout parameters are
			// ignored.
			convertView = LayoutInflater.from(context).inflate(
					R.layout.fragment_allinvest_item_layout, null);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.comfirm = (Button) convertView.findViewById(R.id.invest_confirm_btn);
		viewHolder.title = (TextView) convertView
				.findViewById(R.id.invest_project_name_tv);
		viewHolder.leaderTv = (TextView) convertView
				.findViewById(R.id.invest_leader_tv);
		viewHolder.logoView = (ImageView) convertView
				.findViewById(R.id.invest_logo_img);
		viewHolder.ltfLayout = (RelativeLayout) convertView
				.findViewById(R.id.invest_ltf_rel);
		viewHolder.guanzhuView = (CheckBox) convertView.findViewById(R.id.guanzhu_icon);
		viewHolder.progressRel = (RelativeLayout) convertView
				.findViewById(R.id.invest_stock_rel);
		viewHolder.adImg = (ImageView) convertView.findViewById(R.id.ad_logo_img);
		viewHolder.investProgress = (ProgressBar) convertView.findViewById(R.id.pb_progress);
		viewHolder.progressTv = (TextView) convertView.findViewById(R.id.progress_tv);
		viewHolder.founderTv = (TextView) convertView.findViewById(R.id.founder_tv);
		viewHolder.companyTv = (TextView) convertView.findViewById(R.id.company_invest_list);
		viewHolder.yijuhuaTv = (TextView) convertView.findViewById(R.id.yijuhua_des);
		viewHolder.voteLiner=(LinearLayout) convertView.findViewById(R.id.vote_liner);
		viewHolder.voteNumTv = (TextView) convertView.findViewById(R.id.num_toupiao);
		viewHolder.voteImg = (Button) convertView.findViewById(R.id.toupiao_image);
		
		final InvestBean bean = list.get(position);
		if (bean.getProjStatus() != null) {
			String projStatus = bean.getProjStatus();
			// Status "2" rows hide the leader and progress areas and show the vote panel with the
			// count text from getVoteTotal.
			if (projStatus.equals("2")){
				viewHolder.ltfLayout.setVisibility(View.GONE);
				viewHolder.progressRel.setVisibility(View.GONE);
				viewHolder.voteLiner.setVisibility(View.VISIBLE);//投票可见
				viewHolder.voteNumTv.setText(bean.getVoteTotal());
				// voteTotal must be a decimal integer string. Integer.valueOf throws
				// NumberFormatException on null, empty or non-numeric text, which aborts drawing
				// the row.
				num = Integer.valueOf(bean.getVoteTotal());
				int isVote = bean.getSfydz();
				String projId = list.get(position).getId();
				// Built once per bind and captured by the listener below, so each vote or cancel
				// request sends this row's projId.
				final RequestParams voteParams = new RequestParams();
				voteParams.put("projId", projId);
				// An sfydz above zero means the user has voted and shows the dianzan_click icon.
				if(isVote > 0) {
					flag = true;
					viewHolder.voteImg.setBackgroundResource(R.drawable.dianzan_click);
				} else {
					flag = false;
					viewHolder.voteImg.setBackgroundResource(R.drawable.dianzan);
				}
				// The final copy lets the response callbacks update this holder's icon and count
				// text.
				final ViewHolder holder=viewHolder;
				viewHolder.voteLiner.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Only a logged-in user may vote. Cancel or vote is chosen from the bean
						// at click time, not from values read at bind time, so after each
						// successful response the next click sends the opposite request.
						if(MyApplication.getInstance().isLogin){
							//判断是否有登录 登录则进行投票操作
							if(bean.getSfydz() > 0){
								//取消投票
								HttpAPI.deleteVotePro(voteParams, new ResponseListener() {
									@Override
									public void onResponse(int httpcode, String result) {
										// The bean and views change only on HTTP 200 with result
										// code 10000; any other response leaves everything as it
										// was and shows nothing.
										if (httpcode == 200) {
											BaseBean  baseBean = ParserJson.fromJson(result, BaseBean.class);
											if (baseBean.getCode()==10000) {
												Toast.makeText(context, "取消投票", Toast.LENGTH_SHORT).show();
												holder.voteImg.setBackgroundResource(R.drawable.dianzan);
												bean.setSfydz(0);
												// The total is kept as a string, so it is parsed,
												// decremented and concatenated back; for example "5"
												// becomes "4".
												bean.setVoteTotal(Integer.valueOf(bean.getVoteTotal()) - 1 + "");
												holder.voteNumTv.setText(bean.getVoteTotal());
											}
										}
									}
								});
							}
							else{
								//投票
								HttpAPI.votePro(voteParams, new ResponseListener() {
									@Override
									public void onResponse(int httpcode, String result) {
										if (httpcode == 200) {
											BaseBean  baseBean = ParserJson.fromJson(result, BaseBean.class);
											if (baseBean.getCode()==10000) {
												Toast.makeText(context, "投票成功", Toast.LENGTH_SHORT).show();
												holder.voteImg.setBackgroundResource(R.drawable.dianzan_click);
												bean.setSfydz(1);
												// Mirror of the cancel path: "5" becomes "6", and
												// sfydz is set to 1 so the next click cancels.
												bean.setVoteTotal(Integer.valueOf(bean.getVoteTotal()) + 1 + "");
												holder.voteNumTv.setText(bean.getVoteTotal());
											}
										}
									}
								});
							}								
						}else{
							Toast.makeText(context, "请先登录", Toast.LENGTH_SHORT).show();
						}
					}
				});
				// The follow checkbox is hidden on voting rows; the other branch turns it back on
				// for recycled views.
				viewHolder.guanzhuView.setVisibility(View.GONE);
			}
			else{
				viewHolder.voteLiner.setVisibility(View.GONE);//投票不可见
				viewHolder.ltfLayout.setVisibility(View.VISIBLE);
				viewHolder.progressRel.setVisibility(View.VISIBLE);
				viewHolder.guanzhuView.setVisibility(View.VISIBLE);
				if(bean.gettProjProjectInvest() != null) {
					viewHolder.leaderTv.setText(bean.gettProjProjectInvest().getFullName());
				} else {
					viewHolder.leaderTv.setText("");
				}
				// Rows that buy show the button again, which a recycled raised row ("4") hid.
				viewHolder.comfirm.setVisibility(View.VISIBLE);
				// Status "4" rows show a full bar and hide the buy button; other rows draw the bar
				// from getSchedule.
				if (projStatus.equals("4")){
					viewHolder.comfirm.setVisibility(View.GONE);
					viewHolder.investProgress.setProgress(100);
					viewHolder.progressTv.setText("已募捐100%");
				}
				else if(bean.getSchedule()!=null && !TextUtils.isEmpty(bean.getSchedule())){
					// The schedule text is parsed as a double and truncated toward zero, so "37.8"
					// gives 37; non-numeric text throws NumberFormatException.
					int i = (int)Double.valueOf(bean.getSchedule()).doubleValue();
					viewHolder.investProgress.setProgress(i);
					viewHolder.progressTv.setText("已募捐"+i+"%");
				}else{
					viewHolder.investProgress.setProgress(0);
					viewHolder.progressTv.setText("已募捐0%");
				}				
				if (projStatus.equals("2")) {
					viewHolder.comfirm.setVisibility(View.GONE);
				}
			}
		}
			
		// The position tag goes with the view passed to BuyInvest.click and is reset on every
		// bind, so a recycled button carries the current row's position.
		viewHolder.comfirm.setOnClickListener(this);
		viewHolder.comfirm.setTag(position);
		viewHolder.title.setText(bean.getProjName() == null ? "" : bean
				.getProjName());
		// Without a company object, the logo, company name and description views are not touched.
		if(bean.gettCompCompanyBase() != null){
			ImageLoader.getInstance().displayImage(HttpAPI.SERVER_URL_IMG + bean.gettCompCompanyBase().getLogoPic(),
					viewHolder.logoView, disimageOptions);
			viewHolder.companyTv.setText(bean.gettCompCompanyBase().getFullName() == null ? "" : bean.gettCompCompanyBase().getFullName());
			if (bean.gettCompCompanyBase().gettCompCompanyExtend() != null) {
				viewHolder.yijuhuaTv.setText(bean.gettCompCompanyBase().gettCompCompanyExtend().getCompIntr());
			}
		}
		
		// The shared map is set from the bean's sfjgz for this position before the checkbox reads
		// it, so get(position) has an entry for every drawn row.
		if(bean.getSfjgz()>0){
			isSelected.put(position,true);
			setIsSelected(isSelected);
		}else {
			isSelected.put(position,false);
			setIsSelected(isSelected);
		}		
		viewHolder.guanzhuView.setChecked(getIsSelected().get(position));
		// An address containing "|" uses the piece after the first separator, so "x|y" loads
		// SERVER_URL_IMG + "y"; otherwise the whole value is appended.
		if(bean.getVideoUrl() != null && !TextUtils.isEmpty(bean.getVideoUrl())) {
			String url = bean.getVideoUrl();
			String[] urlS = {};
			urlS = url.split("\\|");
			if(urlS.length > 1){
				ImageLoader.getInstance().displayImage(HttpAPI.SERVER_URL_IMG + urlS[1],
						viewHolder.adImg, disimageOptions);
			}else {
				ImageLoader.getInstance().displayImage(HttpAPI.SERVER_URL_IMG + bean.getVideoUrl(),
						viewHolder.adImg, disimageOptions);
			}
		} else {
			ImageLoader.getInstance().displayImage(null, viewHolder.adImg, disimageOptions);
		}
		
		//获取创始人名字
		if(bean.gettCompCompanyBase() != null){
			// This local list shadows the adapter's list field inside this block. The founder list
			// must be non-null, since size() is called on it directly.
			List<CompanyFounderBean> list = bean.gettCompCompanyBase().gettCompFounderList();
			String founderNames = "";
			for(int i=0; i<list.size(); i++) {
				// Each name is followed by a space, so founders A and B give "A B ".
				founderNames += list.get(i).getFounderName() + " ";
			}
			viewHolder.founderTv.setText(founderNames);
		}
		
		String id = list.get(position).getId();
		// A params object separate from voteParams, carrying the same projId, captured by the
		// follow listener.
		final RequestParams params = new RequestParams();
		params.put("projId", id);
		viewHolder.guanzhuView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The bean is flipped before the request is sent and the response never changes
				// it, so the checkbox at the next redraw follows this local flip and the server's
				// answer only picks the toast. setIsSelected here assigns the map to itself and
				// changes no entry.
				if(bean.getSfjgz() > 0){
					bean.setSfjgz(0);
					setIsSelected(isSelected);
					HttpAPI.deleteFocousPro(params, new ResponseListener() {
						
						@Override
						public void onResponse(int httpcode, String result) {
							if (httpcode == 200) {
								BaseBean  baseBean = ParserJson.fromJson(result, BaseBean.class);
								if(baseBean.getCode()==10000){
									Toast.makeText(context, "取消关注成功", Toast.LENGTH_SHORT).show();
								}else {
									Toast.makeText(context, "取消关注失败", Toast.LENGTH_SHORT).show();
								}
							}
						}
					});
					
				}else {
					bean.setSfjgz(1);
					setIsSelected(isSelected);
					HttpAPI.concernPro(params, new ResponseListener() {						
						@Override
						public void onResponse(int httpcode, String result) {
							if (httpcode == 200) {
								BaseBean  baseBean = ParserJson.fromJson(result, BaseBean.class);
								if(baseBean.getCode()==10000){
									Toast.makeText(context, "关注成功", Toast.LENGTH_SHORT).show();
								}else {
									Toast.makeText(context, "关注失败", Toast.LENGTH_SHORT).show();
								}								
							}
						}
					});
				}				
			}
		});
		return convertView;
	}
	/**
	 * Replaces the list, seeds the shared follow map for its positions, then asks the list view to
	 * redraw, which calls getView for the visible rows.
	 */
	public void refreshData(List<InvestBean> list) {
		this.list = list;
		initData();
		notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		// Every buy button's click reaches the BuyInvest passed to the constructor; a null
		// callback throws here.
		mBuyInvest.click(v);
	}

	/**
	 * Implemented by whoever hosts the list to handle a buy tap; the clicked view's tag holds the
	 * row position.
	 */
	public static interface BuyInvest {
		public void click(View v);
	}

	/**
	 * Holds a row's views; its fields are filled again on every getView call.
	 */
	class ViewHolder {
		LinearLayout voteLiner;
		TextView voteNumTv;
		Button voteImg;
		TextView yijuhuaTv;
		TextView companyTv;
		TextView founderTv;
		Button comfirm;
		TextView title;
		ImageView logoView;
		TextView content;
		TextView leaderTv;
		RelativeLayout ltfLayout;
		RelativeLayout progressRel;
		ImageView adImg;
		ProgressBar investProgress;
		TextView progressTv;
		CheckBox guanzhuView;
	}

	/**
	 * Static, so the follow state can be read by position without an adapter instance; all
	 * adapters write to this one map.
	 */
	public static HashMap<Integer, Boolean> getIsSelected() {
		return isSelected;
	}

	/**
	 * An instance method writing the static field, so a call through any adapter replaces the map
	 * for all of them.
	 */
	public void setIsSelected(HashMap<Integer, Boolean> isSelected) {
		AllInvestAdapter.isSelected = isSelected;
	}

}
