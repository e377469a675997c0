/*
 * Shows and edits the signed-in user's profile. When the widgets are set up, it fetches the
 * profile from the server and fills the text views and the avatar, and it keeps the address,
 * introduction, domain id and name, and head-picture path in fields. Each row opens a child screen
 * under request codes 1001 to 1006, or a dialog, and onActivityResult routes the returned extras
 * back into those views and fields. An avatar from the gallery or camera is cropped, shown,
 * written to external storage and uploaded, and the reply's file name is kept in touxiang. Saving
 * posts the views and fields, and on code 10000 stores the returned user in the application and
 * closes.
 */
package com.pelmetor.jiuniantongchuang.usercenter;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelmetor.jiuniantongchuang.R;
import com.pelmetor.jiuniantongchuang.activity.BaseActivity;
import com.pelmetor.jiuniantongchuang.application.MyApplication;
import com.pelmetor.jiuniantongchuang.bean.UserBaseInfoBean;
import com.pelmetor.jiuniantongchuang.bean.UserBean;
import com.pelmetor.jiuniantongchuang.bean.ViewUserBean;
import com.pelmetor.jiuniantongchuang.entity.LoginUserDateEntity;
import com.pelmetor.jiuniantongchuang.entity.ViewUserDateEntity;
import com.pelmetor.jiuniantongchuang.net.HttpAPI;
import com.pelmetor.jiuniantongchuang.utils.ParserJson;
import com.pelmetor.jiuniantongchuang.widget.ActionSheetDialog;
import com.pelmetor.jiuniantongchuang.widget.CircleImageView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.http.Header;

/**
 * Registered in startInvoke as the click listener for every row, the avatar and both buttons.
 */
public class UsercenterInfoActivity extends BaseActivity implements
		View.OnClickListener {

	private Button backLayout;
	private Button saveLayout;
	private RelativeLayout nickLayout;
	private RelativeLayout nameLayout;
	private RelativeLayout genderLayout;
	private RelativeLayout discLayout;
	private RelativeLayout locationLayout;
	private RelativeLayout domainLayout;

	private CircleImageView avatarImg;
	private TextView genderTv;

	private TextView information_yonghunicheng;
	private TextView information_realname;
	private TextView information_sex;
	private TextView information_jianjie;
	private TextView information_concerned;
	private TextView information_location;
	/**
	 * Bitmap taken from the "data" extra of the crop result (or of the fallback intent built in
	 * startPhotoZoom).
	 */
	private Bitmap touxiangPhoto;
	/**
	 * Camera output target, set only when the camera option is picked with storage mounted;
	 * getImageToView declares its own local of the same name.
	 */
	private File headFile;

	/* 请求识别码 */
	private static final int CAMERA_REQUEST_CODE = 111;
	/**
	 * Request codes for the avatar flow, handled only when the result is RESULT_OK.
	 */
	private static final int IMAGE_REQUEST_CODE = 110;
	private static final int RESULT_REQUEST_CODE = 112;
	private static final String IMAGE_FILE_NAME = "faceImage.jpg";

	/**
	 * Sent on save as zzlyid and zzly; filled by the server profile or by the domain screen's
	 * result.
	 */
	private String domainId="";
	private String domainStr="";
	/**
	 * Sent on save as remarks and address, rather than read back from the views.
	 */
	private String UserIntroduce="";
	private String UserAddress="";
	private String sexType="";
	private String nick="";
	/**
	 * Server path sent as headPic; holds the loaded path until a new upload replaces it at save.
	 */
	private String touxiangPic="";
	/**
	 * File name from the upload reply, turned into a path only at save time.
	 */
	private String touxiang="";
	/**
	 * Set from the profile response; stays null until that response arrives with code 10000.
	 */
	ViewUserBean viewUserBean;
	
	@Override
	protected void setContentView() {
		setContentView(R.layout.usercenter_personal_information);
	}

	@Override
	protected void initWidget() {
		nickLayout = (RelativeLayout) findViewById(R.id.ll_personal_information_1yonghunicheng);
		nameLayout = (RelativeLayout) findViewById(R.id.ll_personal_information_2zhenshixingming);
		genderLayout = (RelativeLayout) findViewById(R.id.ll_personal_information_3xingbie);
		locationLayout = (RelativeLayout) findViewById(R.id.ll_personal_information_4suozaidi);
		discLayout = (RelativeLayout) findViewById(R.id.ll_personal_information_5jianjie);
		domainLayout = (RelativeLayout) findViewById(R.id.ll_personal_information_6guanzhulingyu);
		backLayout = (Button) findViewById(R.id.bt_personal_information_back);
		saveLayout = (Button) findViewById(R.id.bt_personal_information_save);
		// genderTv and information_sex bind the same view id, so a gender picked in the dialog
		// replaces the loaded one and is what save reads.
		genderTv = (TextView) findViewById(R.id.tv_personal_information_sex);
		avatarImg = (CircleImageView) findViewById(R.id.iv_personal_information_touxiang);
		information_yonghunicheng = (TextView) findViewById(R.id.tv_personal_information_yonghunicheng);
		information_realname = (TextView) findViewById(R.id.tv_personal_information_realname);
		information_sex = (TextView) findViewById(R.id.tv_personal_information_sex);
		information_location = (TextView) findViewById(R.id.tv_personal_information_location);
		information_jianjie = (TextView) findViewById(R.id.tv_personal_information_jianjie);
		information_concerned = (TextView) findViewById(R.id.tv_personal_information_concerned);
		// Runs after every view is bound because the response writes into them.
		initPersonalInfo();
	}

	@Override
	protected void startInvoke() {
		nickLayout.setOnClickListener(this);
		nameLayout.setOnClickListener(this);
		genderLayout.setOnClickListener(this);
		discLayout.setOnClickListener(this);
		locationLayout.setOnClickListener(this);
		domainLayout.setOnClickListener(this);
		backLayout.setOnClickListener(this);
		avatarImg.setOnClickListener(this);
		saveLayout.setOnClickListener(this);
	}

	private void initPersonalInfo() {

		RequestParams params = new RequestParams();
		HttpAPI.viewPersonalInfo(params, new HttpAPI.ResponseListener() {

			private void msgError(LoginUserDateEntity entity) {
			}

			private void msgError(String str) {
			}

			@Override
			public void onResponse(int httpcode, String result) {
				if (httpcode == 200) {
					ViewUserDateEntity entity = ParserJson.fromJson(result,
							ViewUserDateEntity.class);
					// Only code 10000 fills the screen; any other code inside a 200 reply does
					// nothing.
					if (entity.getCode() == 10000) {
						
						viewUserBean=entity.getData();
						setViewInfo();
					} 	

				} else {
					// Non-200 replies go to the shared httpError handler.
					httpError(httpcode, result);
				}
			}

		});
	}

	protected void setViewInfo() {
		// A null server field leaves the layout's default text and the matching cached field
		// untouched.
		if (viewUserBean!=null) {
			if(viewUserBean.getNickname()!=null){
			information_yonghunicheng.setText(viewUserBean.getNickname());
			}
			if(viewUserBean.getUserName()!=null){
			information_realname.setText(viewUserBean.getUserName());
			}
			//性别
			if(viewUserBean.getSex()!=null){
				// "1" shows 男; any other non-null value, such as "2", shows 女.
				if(viewUserBean.getSex().equals("1")){
					information_sex.setText("男");
				}else {
					information_sex.setText("女");
				}
			}
			if(viewUserBean.getAddress()!=null){
			information_location.setText(viewUserBean.getAddress());
			UserAddress=viewUserBean.getAddress();
			}
			if(viewUserBean.getRemarks()!=null){
			information_jianjie.setText(viewUserBean.getRemarks());
			UserIntroduce=viewUserBean.getRemarks();
			}
			if(	viewUserBean.getZzly()!=null){
			information_concerned.setText(viewUserBean.getZzly());
			domainStr=viewUserBean.getZzly();
			// The id is copied only when the name is non-null, and it may itself be null.
			domainId=viewUserBean.getZzlyid();
			}
			if(viewUserBean.getHeadPic()!=null){
			// The image URL is SERVER_URL_IMG followed by headPic, the same prefix the upload
			// posts to.
			ImageLoader.getInstance().displayImage(HttpAPI.SERVER_URL_IMG+viewUserBean.getHeadPic(),avatarImg);
			touxiangPic=viewUserBean.getHeadPic();
			System.out.println(Uri.parse(HttpAPI.SERVER_URL_IMG+viewUserBean.getHeadPic()));
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Rows that open child screens use request codes that onActivityResult also compares
		// against result codes.
		switch (v.getId()) {
		// 点击头像按钮
		case R.id.iv_personal_information_touxiang:

			showAvatarDialog();

			break;
		// 个人信息保存按钮
		case R.id.bt_personal_information_save:
			
			savePersionalInfo();
			
			break;
		// 昵称按钮
		case R.id.ll_personal_information_1yonghunicheng:
			Intent nickIntent = new Intent(this, ModifyActivity.class);
			startActivityForResult(nickIntent, 1001);
			break;
		// 真实性名按钮
		case R.id.ll_personal_information_2zhenshixingming:
			Intent nameIntent = new Intent(this, ModifyUserNameActivity.class);
			startActivityForResult(nameIntent, 1002);
			break;
		// 性别按钮
		case R.id.ll_personal_information_3xingbie:
			showGenderDialog();
			break;
		// 所在地按钮
		case R.id.ll_personal_information_4suozaidi:
			Intent proIntent = new Intent(this, SelectProviceActivity.class);
			startActivityForResult(proIntent, 1004);
			break;
		// 简介按钮
		case R.id.ll_personal_information_5jianjie:
			Intent discIntent = new Intent(this,
					UsercenterPersonalProfileActivity.class);
			startActivityForResult(discIntent, 1005);
			break;
		// 关注领域按钮
		case R.id.ll_personal_information_6guanzhulingyu:
			Intent domainStuIntent = new Intent(this,
					SelectDomainStuActivity.class);
			startActivityForResult(domainStuIntent, 1006);
			break;
		// 后退按钮
		case R.id.bt_personal_information_back:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * 弹出头像对话框
	 */
	private void showAvatarDialog() {
		final String[] avatar = new String[] { "相册", "拍照" };
		ActionSheetDialog dialog = new ActionSheetDialog(this).builder()
				.setCancelable(true).setTitle("操作").setCanceledOnTouchOutside(true);
		dialog.setItems(avatar, new ActionSheetDialog.OnSheetItemClickListener() {

			@Override
			public void onClick(int which) {
				// Index 0 is the gallery, 1 is the camera.
				if (which == 0) {
					Intent intentFromGallery = new Intent(
							Intent.ACTION_GET_CONTENT);
					intentFromGallery.setType("image/*");
					startActivityForResult(intentFromGallery, IMAGE_REQUEST_CODE);
				} else if (which == 1) {
					// 用于保存调用相机拍照后所生成的文件
					Intent intentFromCapture = new Intent(
							MediaStore.ACTION_IMAGE_CAPTURE);
					// 判断存储卡是否可以用，可用进行存储
					if (hasSdcard()) {

						// Picture is saved as faceImage.jpg at the external storage root; the
						// camera result rebuilds the same path, so both must keep IMAGE_FILE_NAME.
						headFile = new File(
								Environment.getExternalStorageDirectory(),
								IMAGE_FILE_NAME);
						// 从文件中创建uri
						intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT,
								Uri.fromFile(headFile));
					}
					// Without a card no EXTRA_OUTPUT is set, and the camera result is then ignored
					// because hasSdcard is checked again there.
					startActivityForResult(intentFromCapture,
							CAMERA_REQUEST_CODE);
				}
			}
		});
		dialog.show();
	}

	public static boolean hasSdcard() {
		String state = Environment.getExternalStorageState();
		// Only MEDIA_MOUNTED counts; read-only or absent storage returns false.
		if (state.equals(Environment.MEDIA_MOUNTED)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 剪切图片
	 * 
	 * @param uri
	 */
	private void startPhotoZoom(Uri uri) {
		try {
			// Asks a crop activity for a 1:1, 320x320 crop and sets return-data so the bitmap
			// comes back inline under "data".
			Intent intent = new Intent("com.android.camera.action.CROP");
			intent.setDataAndType(uri, "image/*");
			// 设置裁剪
			intent.putExtra("crop", "true");
			// aspectX aspectY 是宽高的比例
			intent.putExtra("aspectX", 1);
			intent.putExtra("aspectY", 1);
			// outputX outputY 是裁剪图片宽高
			intent.putExtra("outputX", 320);
			intent.putExtra("outputY", 320);
			intent.putExtra("return-data", true);

			startActivityForResult(intent, RESULT_REQUEST_CODE);
		} catch (ActivityNotFoundException e) {
			try {
				getImageToView(new Intent().putExtra("data", MediaStore.Images.Media
						.getBitmap(this.getContentResolver(), uri)));
			} catch (FileNotFoundException e1) {
				e1.printStackTrace();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		// 判断返回结果
		if (resultCode == RESULT_OK) {
			// 判断requestCode 请求码
			switch (requestCode) {
			/**
			 * 相册获取头像
			 */
			case IMAGE_REQUEST_CODE:
				// Gallery result: the picked image's uri goes to the crop step.
				startPhotoZoom(data.getData());
				break;
			/**
			 * 拍照获取头像
			 */
			case CAMERA_REQUEST_CODE:
				if (hasSdcard()) {
					startPhotoZoom(Uri.fromFile(new File(
							Environment.getExternalStorageDirectory(), IMAGE_FILE_NAME)));
				}
				break;
			case RESULT_REQUEST_CODE:
				// Crop result with the bitmap inline; a null intent is skipped.
				if (data != null) {
					getImageToView(data);
				}
				break;
			default:
				break;
			}
		}
	
		// Child screens report with their own result code instead of RESULT_OK. For example, the
		// profile screen returns 1005, which is not RESULT_OK, so the switch above is skipped and
		// this chain calls modifyIntroduce. A cancelled return under request code 1005 also lands
		// here with null data, which the modify methods check.
		if(resultCode==1001||requestCode==1001){
			modifyNickName(data);
		}
		if(resultCode==1002||requestCode==1002){
			modifyUserName(data);
		}
		if (resultCode==1005||requestCode==1005) {
			modifyIntroduce(data);
		}
		
		if(resultCode==1004||requestCode==1004){
			modifyLocation(data);
		}
		if(resultCode==1006||requestCode==1006){
			modifyDomain(data);
		}
	
	}

	/**
	 * Only the view changes; save reads the nickname back from it.
	 */
	private void modifyNickName(Intent data) {
		if (data != null) {

			Bundle extras = data.getExtras();
			if (extras != null) {
				String nickNewName = extras.getString("info");
				information_yonghunicheng.setText(nickNewName);

			}
		}
	}

	private void modifyUserName(Intent data) {
		if (data != null) {

			Bundle extras = data.getExtras();
			if (extras != null) {
				String userNewName = extras.getString("info");
				information_realname.setText(userNewName);

			}
		}
	}

	private void modifyIntroduce(Intent data) {
		if (data != null) {

			Bundle extras = data.getExtras();
			if (extras != null) {
				// The "info" extra becomes both the view text and the remarks value sent on save.
				UserIntroduce = extras.getString("info");
				information_jianjie.setText(UserIntroduce);
			}
		}
	}

	private void modifyLocation(Intent data) {
		if (data != null) {

			Bundle extras = data.getExtras();
			if (extras != null) {
				// The extra key is "adress". The full text is shown, but only the part before the
				// first '-' is kept for save; for example "A-B" displays as "A-B" and sends "A".
				UserAddress = extras.getString("adress");
				information_location.setText(UserAddress);
				UserAddress=new String(UserAddress).split("\\-")[0];
			}
		}
	}

	private void modifyDomain(Intent data) {
		if (data != null) {

			Bundle extras = data.getExtras();
			if (extras != null) {
				// Both extras come from the domain screen; the id is sent on save, the name is
				// shown and sent too.
				domainId = extras.getString("domainId");
				domainStr = extras.getString("domainStr");
				information_concerned.setText(domainStr);

			}
		}

	}

	/**
	 * 保存裁剪之后的图片并上传
	 * 
	 * @param data
	 */
	private void getImageToView(Intent data) {
		// With no extras or no mounted storage, headFile stays null and the upload below still
		// runs.
		Bundle extras = data.getExtras();
		File headFile = null;
		if (extras != null) {
			touxiangPhoto = extras.getParcelable("data");
			if (hasSdcard()) {
				headFile = new File(Environment.getExternalStorageDirectory(),
						"touxiang.png");
				FileOutputStream out = null;
				try {
					out = new FileOutputStream(headFile);
					// The cropped bitmap is written as touxiang.png, the file posted below as
					// "pic".
					touxiangPhoto.compress(Bitmap.CompressFormat.PNG, 10, out);
					out.flush();
					out.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
				// The new avatar is shown right away, before the upload finishes.
				Drawable drawable = new BitmapDrawable(touxiangPhoto);
				avatarImg.setImageDrawable(drawable);
				ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
				touxiangPhoto.compress(Bitmap.CompressFormat.JPEG, 10, outputStream);
				try {
					outputStream.flush();
					outputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}

			}
		}
		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		try {
			params.put("pic", headFile);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		// Multipart upload to the image server's quick-upload connector; the reply is plain text.
		client.post(HttpAPI.SERVER_URL_IMG + "/jntc/static/ckfinder/core/connector/java/connector.java?command=QuickUpload&type=images&response_type=txt",
				params, new AsyncHttpResponseHandler() {

					@Override
					public void onSuccess(int httpcode, Header[] headers,
							byte[] bytes) {

						// The reply is split on '|' and its first part is kept; a reply "x|y"
						// gives touxiang = "x".
						String[] b = new String(bytes).split("\\|");
						touxiang = b[0];
					}

					@Override
					public void onFailure(int httpcode, Header[] headers,
							byte[] bytes, Throwable throwable) {

						System.out.println("");
					}
				});

	}

	private void showGenderDialog() {
		// Only the label changes here; the code sent to the server is worked out from it in
		// savePersionalInfo.
		final String[] gender = new String[] { "男", "女" };
		ActionSheetDialog genderDialog = new ActionSheetDialog(this).builder();
		genderDialog.setCancelable(true).setCanceledOnTouchOutside(true)
				.setItems(gender, new ActionSheetDialog.OnSheetItemClickListener() {

					@Override
					public void onClick(int which) {
						switch (which) {
						case 0:
							genderTv.setText(gender[0]);
							break;
						case 1:
							genderTv.setText(gender[1]);
							break;
						default:
							break;
						}
					}
				});
		genderDialog.show();
	}

	private void savePersionalInfo() {
		
		System.out.println(touxiang);
		// A fresh upload replaces the loaded head path with the app images folder plus the
		// uploaded name; otherwise the loaded path is resent.
		if(touxiang!=null&&touxiang!=""){
		touxiangPic="/jntc/userfiles/app/images/"+touxiang;	
		}
		
		// The label maps 男 to "1" and 女 to "2"; any other text leaves sexType as it was, initially
		// empty.
		if(genderTv.getText().toString().equals("男")){
			sexType="1";
		}else if(genderTv.getText().toString().equals("女"))
			sexType="2";
		
		RequestParams params = new RequestParams();
		// Nickname and real name are read from the views, which hold either the loaded values or
		// the child screens' results.
		params.put("nickname", information_yonghunicheng.getText().toString());
		System.out.println(information_yonghunicheng.getText().toString());
		params.put("userName",
				information_realname.getText().toString());
		System.out.println(information_realname.getText().toString());
		params.put("headPic", touxiangPic);
		System.out.println(touxiangPic);
		params.put("sex", sexType);
		System.out.println(sexType);
		params.put("address", UserAddress);
		System.out.println(UserAddress);
		// Remarks come from the UserIntroduce field, not from the view printed below.
		params.put("remarks",UserIntroduce);
		System.out.println(information_jianjie.getText().toString());
		params.put("zzlyid", domainId);
		System.out.println(domainId);
		params.put("zzly", domainStr);
		System.out.println(domainStr);
		System.out.println(params);
		HttpAPI.updatePersonalInfo(params, new HttpAPI.ResponseListener() {
			
			@Override
			public void onResponse(int httpcode, String result) {
				if(httpcode == 200){
					UserBaseInfoBean entity=ParserJson.fromJson(result, UserBaseInfoBean.class);
					// On success the returned user replaces the application's cached userBean
					// before the screen closes.
					if(entity.getCode() == 10000){
						UserBean modifyUserDataBean=entity.getData();
						MyApplication.getInstance().userBean = modifyUserDataBean;
						toastPrintShort(UsercenterInfoActivity.this, "已保存");
						finish();
					}else{
						toastPrintShort(UsercenterInfoActivity.this, "保存失败");
					}
				
				}else{
					httpError(httpcode, result);
				}
			}
		});
	}

}
