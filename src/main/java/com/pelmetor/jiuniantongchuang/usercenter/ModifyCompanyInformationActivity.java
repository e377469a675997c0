/*
 * Lets a signed-in user edit their company profile. On start it fetches the current record and
 * fills the form. Each button opens a picker screen, and that screen's result updates both a view
 * and a field kept for the submit. The logo and the four proof images each pass through
 * onActivityResult three times: gallery or camera, then a 320x320 crop, then a handler that shows
 * the bitmap, writes it to external storage, uploads it and stores the returned file name in logo
 * or pic1..pic4. addNewProject turns all this state into a CompanyBaseBean and posts it as JSON;
 * uploads are asynchronous, so an image whose reply has not yet arrived is left out of the submit.
 */
package com.pelmetor.jiuniantongchuang.usercenter;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelmetor.jiuniantongchuang.R;
import com.pelmetor.jiuniantongchuang.activity.TitleAcivity;
import com.pelmetor.jiuniantongchuang.application.MyApplication;
import com.pelmetor.jiuniantongchuang.bean.CompanyAddBean;
import com.pelmetor.jiuniantongchuang.bean.CompanyBaseBean;
import com.pelmetor.jiuniantongchuang.bean.CompanyDesBean;
import com.pelmetor.jiuniantongchuang.bean.CompanyFounderBean;
import com.pelmetor.jiuniantongchuang.bean.CompanyPicBean;
import com.pelmetor.jiuniantongchuang.bean.InvestCompanyExBean;
import com.pelmetor.jiuniantongchuang.bean.ViewCompBean;
import com.pelmetor.jiuniantongchuang.entity.ViewCompDateEntity;
import com.pelmetor.jiuniantongchuang.investfragment.SelectTimeActivity;
import com.pelmetor.jiuniantongchuang.investfragment.SelectTypeActivity;
import com.pelmetor.jiuniantongchuang.net.HttpAPI;
import com.pelmetor.jiuniantongchuang.utils.ParserJson;
import com.pelmetor.jiuniantongchuang.widget.ActionSheetDialog;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.entity.StringEntity;

/**
 * Every clickable view registers this activity as its listener in startInvoke, so all clicks end
 * up in onClick. Every picker result comes back through onActivityResult, where it is dispatched
 * by request code.
 */
public class ModifyCompanyInformationActivity extends TitleAcivity {
	
	/**
	 * The c, f, d and e code sets serve proof slots 2, 1, 3 and 4. In each set the value ending in
	 * 3 starts the gallery pick, 4 the camera and 5 the crop. The switch in onActivityResult
	 * dispatches on the value alone, so every code here must differ from the others and from the
	 * picker codes used in onClick.
	 */
	private static final int IMAGE_REQUESTc_CODE = 273;
	private static final int RESULT_REQUESTc_CODE = 275;
	private static final String IMAGE_PROVE_NAME = "CompanyProveImage.jpg";
	private static final int CAMERA_REQUESTc_CODE = 274;
	// 设置图片文件名称
	private static final String IMAGE_FILE_NAME = "CompanyLogoImage.jpg";
	/**
	 * All four proof names hold the same string, so a camera capture for any slot is written to,
	 * and read back from, one shared path on external storage.
	 */
	private static final String IMAGE_PROVE1_NAME = "CompanyProveImage.jpg";
	private static final String IMAGE_PROVE2_NAME = "CompanyProveImage.jpg";
	private static final String IMAGE_PROVE3_NAME = "CompanyProveImage.jpg";
	private static final String IMAGE_PROVE4_NAME = "CompanyProveImage.jpg";

	/**
	 * Logo chain: gallery 113 or camera 114 leads to crop 115, and getImageToView handles the
	 * crop's result.
	 */
	private static final int IMAGE_REQUEST_CODE = 113;
	private static final int CAMERA_REQUEST_CODE = 114;
	private static final int RESULT_REQUEST_CODE = 115;
	
	private static final int CAMERA_REQUESTf_CODE = 174;
	private static final int CAMERA_REQUESTd_CODE = 374;
	private static final int CAMERA_REQUESTe_CODE = 474;
	
	private static final int IMAGE_REQUESTf_CODE = 173;
	private static final int IMAGE_REQUESTd_CODE = 373;
	private static final int IMAGE_REQUESTe_CODE = 473;
	
	private static final int RESULT_REQUESTf_CODE = 175;
	private static final int RESULT_REQUESTd_CODE = 375;
	private static final int RESULT_REQUESTe_CODE = 475;

	/**
	 * Founder entries rebuilt by getData from the founding-team screen and sent unchanged by
	 * addNewProject; if that screen never returns a result, the submit carries an empty list.
	 */
	public List<CompanyFounderBean> list1 = new ArrayList<CompanyFounderBean>();

	private EditText company_position;
	private TextView chuangshituandui;
	private TextView suoshulingyu;
	private Button gongsijianjie;
	private Button foundingteam;
	private Button selectDomainBtn;
	private Button companyBtn;
	private TextView statusTypetv;
	private TextView gongsimingcheng;
	private EditText gongsiwangzhi;

	private ImageView company_logo;
	private ImageView prove1;
	private ImageView prove2;
	private ImageView prove3;
	private ImageView prove4;
	private Button submit_company_info;
	private Button bt_comp_time;
	private Button bt_comp_address;
	private TextView tv_creat_address;
	private TextView tv_creat_time;
	/**
	 * Cropped logo bitmap; getImageToView saves it, shows it and uploads it.
	 */
	private Bitmap selectedPhoto;
	/**
	 * Address for the submit. It keeps only the text before the first '-' of the picked value, so
	 * "A-B" is shown in full but stored as "A"; an empty value means no address is sent.
	 */
	String adressTypeproj = "";
	/**
	 * Founding time from SelectTimeActivity, trimmed at the first '-' only on submit; while it is
	 * empty, the fetched cbTime is resent instead.
	 */
	String timeDate = "";
	private TextView tv_gongsijianjie;
	private TextView discTv;

	String[] picUrl;

	/**
	 * Ids taken from the fetched record and copied into the update request; they stay null until
	 * the fetch succeeds and viewCompInfo runs.
	 */
	String companyId;
	String companyDesId;
	String companyFounderListId;

	/**
	 * Record from the initial fetch, null until the reply arrives. addNewProject falls back to its
	 * sphereId and cbTime when the user has not picked new ones.
	 */
	ViewCompBean viewCompDesc;

	private Bitmap proved1Photo;

	private File prove1File;

	private File logoFile;

	private File prove2File;

	private File prove3File;

	private File prove4File;

	private Bitmap proved2Photo;

	private Bitmap proved3Photo;

	private Bitmap proved4Photo;

	/**
	 * Status code "1", "2" or "3", set only by getStatusDate when a status is picked in this
	 * session. viewCompInfo shows the fetched status but does not set this field, so it is sent as
	 * null otherwise.
	 */
	String prostatus;
	private String statusType = "";
	/**
	 * Sphere id from SelectDomainStuActivity; while it is empty, addNewProject resends the fetched
	 * sphereId.
	 */
	private String domainType = "";
	private String domainTypeStr = "";
	/**
	 * File names parsed from upload replies. addNewProject prefixes each non-empty one with the
	 * images folder path and leaves out any that are still empty.
	 */
	private String logo = "";
	private String pic1 = "";
	private String pic2 = "";
	private String pic3 = "";
	private String pic4 = "";

	@Override
	protected void setDefaultTitleValues() {
		this.mTitleTv.setText("企业信息");
	}

	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_modify_company_information);
	}

	@Override
	protected void initWidget() {
		company_position = (EditText) findViewById(R.id.et_company_position_modify);
		chuangshituandui = (TextView) findViewById(R.id.tv_chuangshituandui_modify);
		suoshulingyu = (TextView) findViewById(R.id.tv_5suoshulingyu_modify);
		gongsijianjie = (Button) findViewById(R.id.bt_5gongsijianjie_modify);
		foundingteam = (Button) findViewById(R.id.bt_7foudingteam_modify);
		selectDomainBtn = (Button) findViewById(R.id.select_domian_com_btn_modify);
		companyBtn = (Button) findViewById(R.id.company_type_btn_modify);
		statusTypetv = (TextView) findViewById(R.id.tv_status_Type_modify);
		gongsimingcheng = (TextView) findViewById(R.id.tv_1gongsimingcheng_modify);
		gongsiwangzhi = (EditText) findViewById(R.id.et_3gongsiwangzhi_modify);
		tv_gongsijianjie = (TextView) findViewById(R.id.tv_gongsijianjie_modify);
		company_logo = (ImageView) findViewById(R.id.iv_company_logo_companyinfo_modify);
		prove1 = (ImageView) findViewById(R.id.iv_prove1_company_info_modify);
		prove2 = (ImageView) findViewById(R.id.iv_prove2_company_info_modify);
		prove3 = (ImageView) findViewById(R.id.iv_prove3_company_info_modify);
		prove4 = (ImageView) findViewById(R.id.iv_prove4_company_info_modify);
		submit_company_info = (Button) findViewById(R.id.bt_submit_company_info_modify);
		bt_comp_time = (Button) findViewById(R.id.company_creat_time_btn_modify);
		bt_comp_address = (Button) findViewById(R.id.company_creataddress_btn_modify);
		tv_creat_address = (TextView) findViewById(R.id.tv_creat_address_Type_modify);
		tv_creat_time = (TextView) findViewById(R.id.tv_creat_time_Type_modify);

		// Runs after every view is bound, because viewCompInfo writes into these views when the
		// reply arrives.
		initCompanyInfo();

	}

	/**
	 * Requests the record with empty params. On HTTP 200 with body code 10000 it stores the data
	 * and fills the form. Other HTTP codes go to httpError, and a 200 carrying any other body code
	 * is ignored silently.
	 */
	private void initCompanyInfo() {
		RequestParams params = new RequestParams();
		HttpAPI.viewConpanyInfo(params, new HttpAPI.ResponseListener() {

			@Override
			public void onResponse(int httpcode, String result) {
				if (httpcode == 200) {

					// The body is parsed before the code is checked; the nested check on getCode
					// relies on this parse returning an entity.
					ViewCompDateEntity entity = ParserJson
							.fromJson(result, ViewCompDateEntity.class);

					if (entity.getCode() == 10000) {
						viewCompDesc = entity.getData();
						toastPrintShort(getApplicationContext(), "请求企业详情数据成功");

						viewCompInfo();
					}
				} else {
					httpError(httpcode, result);

				}

			}

		});

	}

	/**
	 * Copies each non-null field of viewCompDesc into the form and keeps the ids the update needs.
	 * A null field leaves the view with its layout text.
	 */
	protected void viewCompInfo() {
		if (viewCompDesc != null) {
			if (viewCompDesc.getId() != null) {
				companyId = viewCompDesc.getId().toString();
			}
			if (viewCompDesc.getZwmc() != null) {
				company_position.setText(viewCompDesc.getZwmc().toString());
			}
			if (viewCompDesc.getCbTime() != null) {
				tv_creat_time.setText(viewCompDesc.getCbTime().toString());
			}
			if (viewCompDesc.getAddress() != null) {
				tv_creat_address.setText(viewCompDesc.getAddress().toString());
			}
			// The extension id is sent back in addNewProject so the intro data updates this
			// existing extension.
			if (viewCompDesc.gettCompCompanyExtend() != null) {
				companyDesId = viewCompDesc.gettCompCompanyExtend().getId();
			}
			// Only marks the team as filled; the founder entries themselves are not loaded into
			// list1.
			if (viewCompDesc.gettCompFounderList() != null && viewCompDesc.gettCompFounderList().size() != 0) {
				chuangshituandui.setText("已填写");
			}
			if (viewCompDesc.getFullName() != null) {
				gongsimingcheng.setText(viewCompDesc.getFullName().toString());
			}
			// Maps the status code to its label; for example "2" shows the second label, and any
			// other code leaves the text unchanged.
			if (viewCompDesc.getProdStatus() != null) {
				if (viewCompDesc.getProdStatus().equals("1")) {
					statusTypetv.setText("概念设计");
				} else if (viewCompDesc.getProdStatus().equals("2")) {
					statusTypetv.setText("试运行");
				} else if (viewCompDesc.getProdStatus().equals("3")) {
					statusTypetv.setText("正常运行");
				}
			}
			// This value is shown in gongsiwangzhi and read back from it as shortName on submit.
			if (viewCompDesc.getShortName() != null) {
				gongsiwangzhi.setText(viewCompDesc.getShortName().toString());

			}
			if (viewCompDesc.getSphereName() != null) {
				suoshulingyu.setText(viewCompDesc.getSphereName().toString());

			}
			if (viewCompDesc.gettCompCompanyExtend() != null) {
				tv_gongsijianjie.setText("已填写");

			}
			if (viewCompDesc.getLogoPic() != null
					&& !TextUtils.isEmpty(viewCompDesc.getLogoPic())) {
				// 服务器返回的是相对路径，需要拼接主机地址
				ImageLoader.getInstance().displayImage(
						HttpAPI.SERVER_URL_IMG + viewCompDesc.getLogoPic(),
						company_logo);

			}

			// Server pictures fill the proof slots by position, from index 0 in prove1 up to index
			// 3 in prove4; any entries past four are not shown. This is display only: pic1..pic4
			// stay empty, so a submit with no new uploads sends no picture list.
			if (viewCompDesc.getPicZl() != null && viewCompDesc.getPicZl().size() > 0) {
				for (int i = 0; i < viewCompDesc.getPicZl().size(); i++) {
					if (viewCompDesc.getPicZl() != null) {
						if (i == 0) {
							ImageLoader.getInstance().displayImage(
									HttpAPI.SERVER_URL_IMG
											+ viewCompDesc.getPicZl().get(i)
													.getPicUrl(), prove1);
						} else if (i == 1) {
							ImageLoader.getInstance().displayImage(
									HttpAPI.SERVER_URL_IMG
											+ viewCompDesc.getPicZl().get(i)
													.getPicUrl(), prove2);
						} else if (i == 2) {
							ImageLoader.getInstance().displayImage(
									HttpAPI.SERVER_URL_IMG
											+ viewCompDesc.getPicZl().get(i)
													.getPicUrl(), prove3);
						} else if (i == 3) {
							ImageLoader.getInstance().displayImage(
									HttpAPI.SERVER_URL_IMG
											+ viewCompDesc.getPicZl().get(i)
													.getPicUrl(), prove4);
						}
					}
				}
			}

		}

	}

	/**
	 * Each registered view routes to onClick, which dispatches on the view id.
	 */
	@Override
	protected void startInvoke() {
		bt_comp_time.setOnClickListener(this);
		bt_comp_address.setOnClickListener(this);
		gongsijianjie.setOnClickListener(this);
		foundingteam.setOnClickListener(this);
		selectDomainBtn.setOnClickListener(this);
		companyBtn.setOnClickListener(this);
		company_logo.setOnClickListener(this);
		prove1.setOnClickListener(this);
		prove2.setOnClickListener(this);
		prove3.setOnClickListener(this);
		prove4.setOnClickListener(this);
		submit_company_info.setOnClickListener(this);

	}

	/**
	 * Offers gallery (index 0) or camera (index 1) for the logo. Any other index does nothing.
	 */
	private void showCompanyLogoDialog() {
		String[] avatar = new String[] { "相册", "拍照" };

		ActionSheetDialog dialog = new ActionSheetDialog(this).builder()
				.setCancelable(true).setTitle("操作").setCanceledOnTouchOutside(true);
		dialog.setItems(avatar, new ActionSheetDialog.OnSheetItemClickListener() {

			@Override
			public void onClick(int which) {
				if (which == 0) {
					// 打开图库
					Intent intentFromGallery = null;
					// Below KitKat it uses GET_CONTENT with an image type; from KitKat on it uses
					// PICK on the external media store. Both return a content Uri in data.
					if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) { // 4.4以下
						intentFromGallery = new Intent(Intent.ACTION_GET_CONTENT);
						intentFromGallery.setType("image/*"); // 设置文件类型
					} else {
						intentFromGallery = new Intent(Intent.ACTION_PICK,
								MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
					}
					startActivityForResult(intentFromGallery, IMAGE_REQUEST_CODE);

				} else if (which == 1) {
					//打开相机
					Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					// 判断存储卡是否可用，存储照片文件
					if (hasSdcard()) {
						// The capture is written to IMAGE_FILE_NAME in external storage, the same
						// path the 114 case reads back. Without mounted storage no EXTRA_OUTPUT is
						// given.
						logoFile = new File(Environment
								.getExternalStorageDirectory(),
								IMAGE_FILE_NAME);
						intentFromCapture.putExtra(
								MediaStore.EXTRA_OUTPUT,
								Uri.fromFile(logoFile));
					}
					startActivityForResult(intentFromCapture,
							CAMERA_REQUEST_CODE);
				}

			}
		});
		dialog.show();

	}

	/**
	 * Handles two kinds of result. Picker screens are matched by a request and result code pair,
	 * checked one after another outside the switch. The image chains are matched by request code
	 * and run only on RESULT_OK.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 接收创始团队data
		if (requestCode == 1001 && resultCode == 1000) {

			// Example: request 1001 with result 1000 rebuilds the founders; the same result code
			// with request 4000 updates the status instead.
			getData(data);

		}
		// 接收项目状态data
		if (requestCode == 4000 && resultCode == 1000) {

			getStatusDate(data);

		}
		// 接收所属领域data
		if (requestCode == 4003 && resultCode == 1006) {

			getDomainDate(data);

		}
		if (requestCode == 4001 && resultCode == 100) {

			getCompanyData(data);

		}
		if (requestCode == 4200 && resultCode == 1004) {

			getAddressDate(data);

		}
		if (requestCode == 4100 && resultCode == 102) {

			getDateData(data);

		}

		// 结果码不等于取消时候
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			//本地相册，跳转到crop  图片
			case IMAGE_REQUEST_CODE:
				// Gallery results pass the returned Uri straight to the crop step.
				startPhotoZoom(data.getData());
				break;
				//拍照，跳转到crop 对照片剪切
			case CAMERA_REQUEST_CODE:
				// Camera results are read from the file the capture intent was told to write, not
				// from data, so this path must match the dialog's.
				if (hasSdcard()) {
					startPhotoZoom(Uri.fromFile(new File(Environment.getExternalStorageDirectory(), IMAGE_FILE_NAME)));
				}
				break;
			case RESULT_REQUEST_CODE:
				// The crop returns its bitmap in the extras because return-data is set. A
				// FileNotFoundException from building the upload is only printed.
				if (data != null) {
					try {
						//getImageToView 转化成bitmap 图片
						getImageToView(data);
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					}
				}
				break;
				
			// Proof slot 1 chain: gallery 173, camera 174, crop 175. The c, d and e cases below
			// repeat it for slots 2, 3 and 4.
			case IMAGE_REQUESTf_CODE:
				startPhotofZoom(data.getData());
				break;
				
			case CAMERA_REQUESTf_CODE:
				if (hasSdcard()) {
					startPhotofZoom(Uri.fromFile(new File(Environment.getExternalStorageDirectory(), IMAGE_PROVE1_NAME)));
				}
				break;
				
			case RESULT_REQUESTf_CODE:
				
				if (data != null) {
					getImagefToView(data);
				}
				break;
				
			case IMAGE_REQUESTc_CODE:
				startPhoto2Zoom(data.getData());
				break;
				
			case CAMERA_REQUESTc_CODE:
				if (hasSdcard()) {
					startPhoto2Zoom(Uri.fromFile(new File(Environment.getExternalStorageDirectory(), IMAGE_PROVE2_NAME)));
				}
				break;
				
			case RESULT_REQUESTc_CODE:
				
				if (data != null) {
					getImage2ToView(data);
				}
				break;
				
			case IMAGE_REQUESTd_CODE:
				startPhoto3Zoom(data.getData());
				break;
				
			case CAMERA_REQUESTd_CODE:
				if (hasSdcard()) {
					startPhoto3Zoom(Uri.fromFile(new File(Environment.getExternalStorageDirectory(), IMAGE_PROVE3_NAME)));
				}
				break;
				
			case RESULT_REQUESTd_CODE:
				
				if (data != null) {
					getImage3ToView(data);
				}
				break;
				
			case IMAGE_REQUESTe_CODE:
				startPhoto4Zoom(data.getData());
				break;
				
			case CAMERA_REQUESTe_CODE:
				if (hasSdcard()) {
					startPhoto4Zoom(Uri.fromFile(new File(Environment.getExternalStorageDirectory(), IMAGE_PROVE4_NAME)));
				}
				break;
				
			case RESULT_REQUESTe_CODE:
				
				if (data != null) {
					getImage4ToView(data);
				}
				break;
				
			default:
				break;
			}
		}
	}

	/**
	 * Shows the full time string; only addNewProject trims it at '-'.
	 */
	private void getDateData(Intent data) {
		if (data != null) {
			timeDate = data.getStringExtra("time");
			tv_creat_time.setText(timeDate);
		}

	}

	/**
	 * Shows the full picked address but stores only the text before the first '-'. The "adress"
	 * extra must be present: a missing key gives null, and new String then throws.
	 */
	private void getAddressDate(Intent data) {
		if (data != null) {
			Bundle extras = data.getExtras();
			if (extras != null) {
				adressTypeproj = extras.getString("adress");
				tv_creat_address.setText(adressTypeproj);
				adressTypeproj = new String(adressTypeproj).split("\\-")[0];
			}
		}
	}
	/**
	 * Handles the cropped bitmap for proof slot 4. It writes the bitmap as PNG to piczl.png on
	 * external storage, shows it in prove4, then posts that file as the "pic" field to the upload
	 * connector. The reply's first '|'-separated part becomes pic4, which addNewProject reads.
	 */
	private void getImage4ToView(Intent data) {
		AsyncHttpClient client = new AsyncHttpClient();
		Bundle extras = data.getExtras();
		// This local shadows the field, so the upload uses the file written here; without external
		// storage it stays null.
		File prove4File = null;
		if (extras != null) {
			proved4Photo = extras.getParcelable("data");
			if (hasSdcard()) {
				prove4File = new File(Environment.getExternalStorageDirectory(), "piczl.png");
				FileOutputStream outputStream = null;
				try {
					outputStream = new FileOutputStream(prove4File);
					// PNG is lossless, so Bitmap.compress ignores the quality value of 10 for this
					// file.
					proved4Photo.compress(Bitmap.CompressFormat.PNG, 10, outputStream);
					outputStream.flush();
					outputStream.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
				//显示图片
				Drawable drawable = new BitmapDrawable(proved4Photo);
				prove4.setImageDrawable(drawable);
				//字节数组输出流
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				proved4Photo.compress(Bitmap.CompressFormat.JPEG, 10, baos);
				try {
					baos.flush();
					baos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		RequestParams params = new RequestParams();

		try {
			params.put("pic", prove4File);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		// Uploads go to the image host with response_type=txt, so the reply is plain text rather
		// than JSON.
		String url = HttpAPI.SERVER_URL_IMG + "/jntc/static/ckfinder/core/connector/java/connector.java?command=QuickUpload&type=images&response_type=txt";
		client.post(url, params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				
				// Example: a reply "abc.png|x" gives pic4 = "abc.png"; a reply with no '|' is
				// taken whole.
				String [] b = new String(responseBody).split("\\|");
				pic4 = b[0];
				System.out.println(pic4);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				// Passes no body; pic4 keeps its previous value, so the submit sends the last
				// successful upload or nothing.
				httpError(statusCode, null);

			}

		});

	}
	/**
	 * Asks a crop activity for a square 1:1 image, 320x320, returned inside the result intent
	 * under code 475.
	 */
	private void startPhoto4Zoom(Uri uri) {
		try {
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
			startActivityForResult(intent, RESULT_REQUESTe_CODE);
		} catch (ActivityNotFoundException e) {
			try {
				// If no app handles the crop action, the full image is loaded from the Uri and
				// wrapped under "data", so getImage4ToView reads it exactly as it reads a crop
				// result; that image is not cropped.
				getImage4ToView(new Intent().putExtra("data", MediaStore.Images.Media.getBitmap(
						getContentResolver(), uri)));
				
			} catch (FileNotFoundException e1) {
				e1.printStackTrace();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}
	}
	
	/**
	 * Same steps as getImage4ToView for slot 3; the reply sets pic3, and the file lives in a local
	 * rather than the field.
	 */
	private void getImage3ToView(Intent data) {
		AsyncHttpClient client = new AsyncHttpClient();
		Bundle extras = data.getExtras();
		File prove3File = null;
		if (extras != null) {
			proved3Photo = extras.getParcelable("data");
			if (hasSdcard()) {
				prove3File = new File(Environment.getExternalStorageDirectory(), "piczl.png");
				FileOutputStream outputStream = null;
				try {
					outputStream = new FileOutputStream(prove3File);
					proved3Photo.compress(Bitmap.CompressFormat.PNG, 10, outputStream);
					outputStream.flush();
					outputStream.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
				//显示图片
				Drawable drawable = new BitmapDrawable(proved3Photo);
				prove3.setImageDrawable(drawable);
				//字节数组输出流
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				proved3Photo.compress(Bitmap.CompressFormat.JPEG, 10, baos);
				try {
					baos.flush();
					baos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		RequestParams params = new RequestParams();

		try {
			params.put("pic", prove3File);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		String url = HttpAPI.SERVER_URL_IMG + "/jntc/static/ckfinder/core/connector/java/connector.java?command=QuickUpload&type=images&response_type=txt";
		client.post(url, params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				
				String [] b = new String(responseBody).split("\\|");
				pic3 = b[0];
				System.out.println(pic3);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				httpError(statusCode, null);

			}

		});

	}
	/**
	 * Crop request for slot 3, returning under 375; when no cropper exists, the fallback sends the
	 * uncropped image straight to getImage3ToView.
	 */
	private void startPhoto3Zoom(Uri uri) {
		try {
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
			startActivityForResult(intent, RESULT_REQUESTd_CODE);
		} catch (ActivityNotFoundException e) {
			try {
				getImage3ToView(new Intent().putExtra("data", MediaStore.Images.Media.getBitmap(
						getContentResolver(), uri)));
				
			} catch (FileNotFoundException e1) {
				e1.printStackTrace();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}
	}
	/**
	 * Slot 2 version, but it assigns the prove2File field. That replaces the capture path set by
	 * showProved2Dialog with piczl.png; without external storage the field keeps whatever the
	 * dialog set, and that file is uploaded.
	 */
	private void getImage2ToView(Intent data) {
		AsyncHttpClient client = new AsyncHttpClient();
		Bundle extras = data.getExtras();
		if (extras != null) {
			proved2Photo = extras.getParcelable("data");
			if (hasSdcard()) {
				prove2File = new File(Environment.getExternalStorageDirectory(), "piczl.png");
				FileOutputStream outputStream = null;
				try {
					outputStream = new FileOutputStream(prove2File);
					proved2Photo.compress(Bitmap.CompressFormat.PNG, 10, outputStream);
					outputStream.flush();
					outputStream.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
				//显示图片
				Drawable drawable = new BitmapDrawable(proved2Photo);
				prove2.setImageDrawable(drawable);
				//字节数组输出流
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				proved2Photo.compress(Bitmap.CompressFormat.JPEG, 10, baos);
				try {
					baos.flush();
					baos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		RequestParams params = new RequestParams();

		try {
			params.put("pic", prove2File);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		String url = HttpAPI.SERVER_URL_IMG + "/jntc/static/ckfinder/core/connector/java/connector.java?command=QuickUpload&type=images&response_type=txt";
		client.post(url, params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				
				// The first '|'-separated part of the reply becomes pic2.
				String [] b = new String(responseBody).split("\\|");
				pic2 = b[0];
				System.out.println(pic2);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				httpError(statusCode, null);

			}

		});

	}
	/**
	 * Crop request for slot 2, returning under 275, with the same fallback to getImage2ToView.
	 */
	private void startPhoto2Zoom(Uri uri) {
		try {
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
			startActivityForResult(intent, RESULT_REQUESTc_CODE);
		} catch (ActivityNotFoundException e) {
			try {
				getImage2ToView(new Intent().putExtra("data", MediaStore.Images.Media.getBitmap(
						getContentResolver(), uri)));
				
			} catch (FileNotFoundException e1) {
				e1.printStackTrace();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}
	}
	
	
	/**
	 * Crop request for slot 1, returning under 175, with the same fallback to getImagefToView.
	 */
	private void startPhotofZoom(Uri uri) {
		
		try {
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
			startActivityForResult(intent, RESULT_REQUESTf_CODE);
		} catch (ActivityNotFoundException e) {
			try {
				getImagefToView(new Intent().putExtra("data", MediaStore.Images.Media.getBitmap(
						getContentResolver(), uri)));
				
			} catch (FileNotFoundException e1) {
				e1.printStackTrace();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}
	}
	/**
	 * Slot 1 handler. Like slot 2, it assigns the prove1File field rather than a local, shows the
	 * bitmap in prove1 and stores the reply's first part in pic1.
	 */
	private void getImagefToView(Intent data) {
		AsyncHttpClient client = new AsyncHttpClient();
		Bundle extras = data.getExtras();
		if (extras != null) {
			proved1Photo = extras.getParcelable("data");
			if (hasSdcard()) {
				prove1File = new File(Environment.getExternalStorageDirectory(), "piczl.png");
				FileOutputStream outputStream = null;
				try {
					outputStream = new FileOutputStream(prove1File);
					proved1Photo.compress(Bitmap.CompressFormat.PNG, 10, outputStream);
					outputStream.flush();
					outputStream.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
				//显示图片
				Drawable drawable = new BitmapDrawable(proved1Photo);
				prove1.setImageDrawable(drawable);
				//字节数组输出流
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				proved1Photo.compress(Bitmap.CompressFormat.JPEG, 10, baos);
				try {
					baos.flush();
					baos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		RequestParams params = new RequestParams();

		try {
			params.put("pic", prove1File);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		String url = HttpAPI.SERVER_URL_IMG + "/jntc/static/ckfinder/core/connector/java/connector.java?command=QuickUpload&type=images&response_type=txt";
		client.post(url, params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				
				String [] b = new String(responseBody).split("\\|");
				pic1 = b[0];
				System.out.println(pic1);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				httpError(statusCode, null);

			}

		});

	}

	/**
	 * Keeps the domain id for the submit and shows its label; both are read from the picker's
	 * extras.
	 */
	private void getDomainDate(Intent data) {
		if (data != null) {
			Bundle extras = data.getExtras();
			if (extras != null) {
				domainType = extras.getString("domainId");
				domainTypeStr = extras.getString("domainStr");
				suoshulingyu.setText(domainTypeStr);
			}
		}

	}

	/**
	 * Rebuilds list1 from the "info" list returned by the founding-team screen, copying name, job
	 * and introduce into founder beans.
	 */
	private void getData(Intent data) {
		if (this.getIntent() != null) {
			List<CompanyAddBean> list = (List<CompanyAddBean>) data.getExtras()
					.getSerializable("info");
			// Cleared first, so returning from the team screen a second time replaces the founders
			// instead of appending to them.
			list1.clear();
			for (int i = 0; i < list.size() - 1; i++) {
				if (list != null) {
					CompanyFounderBean companyFounderBean = new CompanyFounderBean();
					companyFounderBean.setFounderName(list.get(i).getName()); // 存储姓名
					companyFounderBean.setZwName(list.get(i).getJob());// 存储职务
					companyFounderBean.setZwjj(list.get(i).getIntroduce());// 存储简介

					list1.add(companyFounderBean);// 将数据添加到数据源
				}
				chuangshituandui.setText("已填写");
			}

		}
	}

	/**
	 * 通过uri设定图片要裁剪的参数
	 * 
	 * @param uri
	 */
	private void startPhotoZoom(Uri uri) {
		try {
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
			// Result code 115 sends the cropped logo to getImageToView.
			startActivityForResult(intent, RESULT_REQUEST_CODE);
		} catch (ActivityNotFoundException e) {
			try {
				// Fallback when no cropper exists: the full bitmap goes straight to the logo
				// handler, uncropped.
				getImageToView(new Intent().putExtra("data", MediaStore.Images.Media.getBitmap(
						getContentResolver(), uri)));
				
			} catch (FileNotFoundException e1) {
				e1.printStackTrace();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}
	}

	/**
	 * 保存裁剪之后的图片数据
	 * 
	 * @param data
	 * @throws FileNotFoundException
	 */
	private void getImageToView(Intent data) throws FileNotFoundException {
		AsyncHttpClient client = new AsyncHttpClient();
		Bundle extras = data.getExtras();
		// This local shadows the logoFile field set by the camera dialog, so the upload uses
		// logo.png; without external storage it stays null.
		File logoFile = null;
		if (extras != null) {
			selectedPhoto = extras.getParcelable("data");
			if (hasSdcard()) {
				logoFile = new File(Environment.getExternalStorageDirectory(), "logo.png");
				FileOutputStream outputStream = null;
				try {
					outputStream = new FileOutputStream(logoFile);
					selectedPhoto.compress(Bitmap.CompressFormat.PNG, 10, outputStream);
					outputStream.flush();
					outputStream.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
				//设置logo
				Drawable drawable = new BitmapDrawable(selectedPhoto);
				company_logo.setImageDrawable(drawable);
				//字节数组输出流
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				selectedPhoto.compress(Bitmap.CompressFormat.JPEG, 10, baos);
				try {
					baos.flush();
					baos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		RequestParams params = new RequestParams();

		// No try here because the method declares FileNotFoundException; the 115 case in
		// onActivityResult catches it.
		params.put("pic", logoFile);
		String url = HttpAPI.SERVER_URL_IMG + "/jntc/static/ckfinder/core/connector/java/connector.java?command=QuickUpload&type=images&response_type=txt";
		client.post(url, params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				
				String [] b = new String(responseBody).split("\\|");
				// The first '|'-separated part of the reply becomes logo, later prefixed with the
				// images path in addNewProject.
				logo = b[0];
				System.out.println(logo);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				httpError(statusCode, null);

			}

		});

	}
	

	// 公司简介
	private void getCompanyData(Intent data) {
		if (data != null) {
			Bundle extras = data.getExtras();
			if (extras != null) {
				// Replaces the bean created at field initialisation; on submit its four intro
				// fields are copied into the extension bean.
				comDesbean = (CompanyDesBean) extras.getSerializable("cominfo");
				tv_gongsijianjie.setText("已填写公司简介");
			}
		}

	}

	// 接收项目状态数据
	private void getStatusDate(Intent data) {
		if (data != null) {
			Bundle extras = data.getExtras();
			if (extras != null) {
				statusType = extras.getString("status");
				statusTypetv.setText(statusType);
				// Reverse of viewCompInfo's mapping: the three labels give "1", "2" and "3", and
				// any other label leaves prostatus unchanged.
				if (statusType.equals("概念设计")) {
					prostatus = "1";
				} else if (statusType.equals("试运行")) {
					prostatus = "2";
				} else if (statusType.equals("正常运行")) {
					prostatus = "3";
				}

			}
		}

	}

	/**
	 * Declared below getCompanyData, but Java initialises instance fields before any method runs,
	 * so comDesbean is never null when first read.
	 */
	private CompanyDesBean comDesbean = new CompanyDesBean();

	/**
	 * 检查设备是否存在SDCard的工具方法
	 */
	public static boolean hasSdcard() {
		String state = Environment.getExternalStorageState();
		// Only MEDIA_MOUNTED counts; a read-only mount or missing storage returns false.
		if (state.equals(Environment.MEDIA_MOUNTED)) {
			// 有存储的SDCard
			return true;
		} else {
			return false;
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		Intent setting;
		switch (v.getId()) {
		case R.id.company_creat_time_btn_modify:
			// 创建时间
			Intent selecttimeIntent = new Intent(ModifyCompanyInformationActivity.this,
					SelectTimeActivity.class);
			startActivityForResult(selecttimeIntent, 4100);
			break;
		case R.id.company_creataddress_btn_modify:
			// 创建地址
			Intent selectAddressIntent = new Intent(
					ModifyCompanyInformationActivity.this, SelectProviceActivity.class);
			startActivityForResult(selectAddressIntent, 4200);
			break;

		case R.id.company_type_btn_modify:
			// 项目状态
			Intent typeIntent = new Intent(ModifyCompanyInformationActivity.this,
					SelectTypeActivity.class);
			startActivityForResult(typeIntent, 4000);
			break;

		case R.id.select_domian_com_btn_modify:
			// 所属领域
			Intent domainIntent = new Intent(ModifyCompanyInformationActivity.this,
					SelectDomainStuActivity.class);
			startActivityForResult(domainIntent, 4003);
			break;

		case R.id.bt_5gongsijianjie_modify:
			// 公司简介
			setting = new Intent(ModifyCompanyInformationActivity.this,
					CompanyProfileActivity.class);
			startActivityForResult(setting, 4001);
			break;

		case R.id.iv_company_logo_companyinfo_modify:
			showCompanyLogoDialog();
			break;

		case R.id.bt_7foudingteam_modify:

			Intent foundingTeamIntent = new Intent(
					ModifyCompanyInformationActivity.this,
					CompanyProfileFoundingTeamActivity.class);
			startActivityForResult(foundingTeamIntent, 1001);

			break;
		case R.id.iv_prove1_company_info_modify:
			
			showProved1Dialog();

			break;

			case R.id.iv_prove2_company_info_modify:
			
			showProved2Dialog();
			break;
			case R.id.iv_prove3_company_info_modify:
			
			showProved3Dialog();
			break;
			case R.id.iv_prove4_company_info_modify:
				showProved4Dialog();
			break;
		case R.id.bt_submit_company_info_modify:
			addNewProject();
			break;

		default:
			break;
		}

	}
	/**
	 * Gallery or camera for proof slot 4, using codes 473 and 474. The camera path goes into the
	 * prove4File field, but getImage4ToView later uploads its own local file.
	 */
	private void showProved4Dialog() {
		String[] avatar = new String[] { "相册", "拍照" };

		ActionSheetDialog dialog = new ActionSheetDialog(this).builder()
				.setCancelable(true).setTitle("操作").setCanceledOnTouchOutside(true);
		dialog.setItems(avatar, new ActionSheetDialog.OnSheetItemClickListener() {

			@Override
			public void onClick(int which) {
				if (which == 0) {
					// 打开图库
					Intent intentFromGallery = null;
					if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) { // 4.4以下
						intentFromGallery = new Intent(Intent.ACTION_GET_CONTENT);
						intentFromGallery.setType("image/*"); // 设置文件类型
					} else {
						intentFromGallery = new Intent(Intent.ACTION_PICK,
								MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
					}
					startActivityForResult(intentFromGallery, IMAGE_REQUESTe_CODE);

				} else if (which == 1) {
					Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					// 判断存储卡是否可用，存储照片文件
					if (hasSdcard()) {
						prove4File = new File(Environment
								.getExternalStorageDirectory(),
								IMAGE_PROVE4_NAME);
						intentFromCapture.putExtra(
								MediaStore.EXTRA_OUTPUT,
								Uri.fromFile(prove4File));
					}
					startActivityForResult(intentFromCapture,
							CAMERA_REQUESTe_CODE);
				}

			}
		});
		dialog.show();
	}

	/**
	 * Slot 3 dialog, using codes 373 and 374; apart from the codes and the field it sets, it
	 * matches the slot 4 dialog.
	 */
	private void showProved3Dialog() {
		String[] avatar = new String[] { "相册", "拍照" };

		ActionSheetDialog dialog = new ActionSheetDialog(this).builder()
				.setCancelable(true).setTitle("操作").setCanceledOnTouchOutside(true);
		dialog.setItems(avatar, new ActionSheetDialog.OnSheetItemClickListener() {

			@Override
			public void onClick(int which) {
				if (which == 0) {
					// 打开图库
					Intent intentFromGallery = null;
					if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) { // 4.4以下
						intentFromGallery = new Intent(Intent.ACTION_GET_CONTENT);
						intentFromGallery.setType("image/*"); // 设置文件类型
					} else {
						intentFromGallery = new Intent(Intent.ACTION_PICK,
								MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
					}
					startActivityForResult(intentFromGallery, IMAGE_REQUESTd_CODE);

				} else if (which == 1) {
					Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					// 判断存储卡是否可用，存储照片文件
					if (hasSdcard()) {
						prove3File = new File(Environment
								.getExternalStorageDirectory(),
								IMAGE_PROVE3_NAME);
						intentFromCapture.putExtra(
								MediaStore.EXTRA_OUTPUT,
								Uri.fromFile(prove3File));
					}
					startActivityForResult(intentFromCapture,
							CAMERA_REQUESTd_CODE);
				}

			}
		});
		dialog.show();
	}

	/**
	 * Slot 2 dialog, using codes 273 and 274; getImage2ToView later overwrites the prove2File set
	 * here.
	 */
	private void showProved2Dialog() {
		String[] avatar = new String[] { "相册", "拍照" };

		ActionSheetDialog dialog = new ActionSheetDialog(this).builder()
				.setCancelable(true).setTitle("操作").setCanceledOnTouchOutside(true);
		dialog.setItems(avatar, new ActionSheetDialog.OnSheetItemClickListener() {

			@Override
			public void onClick(int which) {
				if (which == 0) {
					// 打开图库
					Intent intentFromGallery = null;
					if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) { // 4.4以下
						intentFromGallery = new Intent(Intent.ACTION_GET_CONTENT);
						intentFromGallery.setType("image/*"); // 设置文件类型
					} else {
						intentFromGallery = new Intent(Intent.ACTION_PICK,
								MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
					}
					startActivityForResult(intentFromGallery, IMAGE_REQUESTc_CODE);

				} else if (which == 1) {
					Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					// 判断存储卡是否可用，存储照片文件
					if (hasSdcard()) {
						prove2File = new File(Environment
								.getExternalStorageDirectory(),
								IMAGE_PROVE2_NAME);
						intentFromCapture.putExtra(
								MediaStore.EXTRA_OUTPUT,
								Uri.fromFile(prove2File));
					}
					startActivityForResult(intentFromCapture,
							CAMERA_REQUESTc_CODE);
				}

			}
		});
		dialog.show();
	}

	/**
	 * Slot 1 dialog, using codes 173 and 174; getImagefToView later overwrites the prove1File set
	 * here.
	 */
	private void showProved1Dialog() {
		String[] avatar = new String[] { "相册", "拍照" };

		ActionSheetDialog dialog = new ActionSheetDialog(this).builder()
				.setCancelable(true).setTitle("操作").setCanceledOnTouchOutside(true);
		dialog.setItems(avatar, new ActionSheetDialog.OnSheetItemClickListener() {

			@Override
			public void onClick(int which) {
				if (which == 0) {
					// 打开图库
					Intent intentFromGallery = null;
					if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) { // 4.4以下
						intentFromGallery = new Intent(Intent.ACTION_GET_CONTENT);
						intentFromGallery.setType("image/*"); // 设置文件类型
					} else {
						intentFromGallery = new Intent(Intent.ACTION_PICK,
								MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
					}
					startActivityForResult(intentFromGallery, IMAGE_REQUESTf_CODE);

				} else if (which == 1) {
					Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					// 判断存储卡是否可用，存储照片文件
					if (hasSdcard()) {
						prove1File = new File(Environment
								.getExternalStorageDirectory(),
								IMAGE_PROVE1_NAME);
						intentFromCapture.putExtra(
								MediaStore.EXTRA_OUTPUT,
								Uri.fromFile(prove1File));
					}
					startActivityForResult(intentFromCapture,
							CAMERA_REQUESTf_CODE);
				}

			}
		});
		dialog.show();
	}

	/**
	 * Builds the update from the form and the stored state, then posts it as JSON. Images are
	 * included only for uploads that have replied, domain and founding time fall back to the
	 * fetched record, the intro comes from comDesbean and the founders come from list1. Success
	 * shows a toast and closes the screen; failure shows a toast and keeps the form.
	 */
	private void addNewProject() {

		CompanyBaseBean comBaseBean = new CompanyBaseBean();

		// Example: logo "a.png" is sent as "/jntc/userfiles/app/images/a.png"; while it is empty,
		// no logoPic is set.
		if (logo != null && logo != "") {
			comBaseBean.setLogoPic("/jntc/userfiles/app/images/"+logo);
		}

		List<CompanyPicBean> piczl2 = new ArrayList<CompanyPicBean>();

		// Pictures are appended in slot order and empty slots are skipped, so uploads for slots 1
		// and 3 alone give a two-element list. setPicZl runs only when at least one entry exists.
		if (pic1 != null && pic1 != "") {
			CompanyPicBean cpb1 = new CompanyPicBean();
			cpb1.setPicUrl("/jntc/userfiles/app/images/"+pic1);
			piczl2.add(cpb1);
			comBaseBean.setPicZl(piczl2);
		}
		if (pic2 != null && pic2 != "") {
			CompanyPicBean cpb1 = new CompanyPicBean();
			cpb1.setPicUrl("/jntc/userfiles/app/images/"+pic2);
			piczl2.add(cpb1);
			comBaseBean.setPicZl(piczl2);
		}
		if (pic3 != null && pic3 != "") {
			CompanyPicBean cpb1 = new CompanyPicBean();
			cpb1.setPicUrl("/jntc/userfiles/app/images/"+pic3);
			piczl2.add(cpb1);
			comBaseBean.setPicZl(piczl2);
		}
		if (pic4 != null && pic4 != "") {
			CompanyPicBean cpb1 = new CompanyPicBean();
			cpb1.setPicUrl("/jntc/userfiles/app/images/"+pic4);
			piczl2.add(cpb1);
			comBaseBean.setPicZl(piczl2);
		}

		comBaseBean.setId(companyId);// id
		comBaseBean.setFullName(gongsimingcheng.getText().toString());// 公司名称
		comBaseBean.setProdStatus(prostatus);// 公司状态
		comBaseBean.setShortName(gongsiwangzhi.getText().toString());// 公司网站简称
		// A picked domain wins; otherwise the fetched sphereId is resent, and before the fetch
		// returns neither is set.
		if (domainType != null && domainType != "") {
			comBaseBean.setSphereId(domainType);// 所属领域
		}else if (viewCompDesc != null) {
			comBaseBean.setSphereId(viewCompDesc.getSphereId());
		}
		 comBaseBean.setZwmc(company_position.getText().toString());// 公司职位
		// Unlike domain and time, the address has no fallback: if none was picked, the field is
		// not set.
		if (adressTypeproj != null && adressTypeproj != "") {
			comBaseBean.setAddress(adressTypeproj);// 公司所在地域
		}
	
		// Keeps the text before the first '-', so "A-B" becomes "A". An empty string splits into
		// one empty part, and the fallback below then runs.
		timeDate = new String(timeDate).split("\\-")[0];
		
		if (timeDate != null && !timeDate.equals("")) {
			comBaseBean.setCbTime(timeDate);// 创办时间
		}else if (viewCompDesc != null) {
			comBaseBean.setCbTime(viewCompDesc.getCbTime());
		}
		 // The extension bean carries the fetched extension id together with the four intro fields
		 // from comDesbean.
		 InvestCompanyExBean investCompanyExBean = new InvestCompanyExBean();
		 investCompanyExBean.setId(companyDesId); 
		 investCompanyExBean.setCompIntr(comDesbean.getCompIntr());
		 investCompanyExBean.setProdIntr(comDesbean.getProdIntr());
		 investCompanyExBean.setTarget(comDesbean.getTarget());
		 investCompanyExBean.setTeam(comDesbean.getTeam());

		 comBaseBean.settCompCompanyExtend(investCompanyExBean);
		
		 comBaseBean.settCompFounderList(list1);

		AsyncHttpClient client1 = new AsyncHttpClient();
		// The authorization value is userId and token joined by '_', taken from the application's
		// model bean at submit time.
		client1.addHeader("authorization", MyApplication.getInstance().modelBean.getUserId() + "_"
				+ MyApplication.getInstance().modelBean.getToken());

		String url = HttpAPI.SERVER_URL + "/comp/tCompCompanyBase/compUpdate";

		String json = new Gson().toJson(comBaseBean);
		System.out.println(json);
		try {
			// Encoding the body as UTF-8 keeps the non-ASCII form text intact; the constructor's
			// checked UnsupportedEncodingException is only printed.
			StringEntity se = new StringEntity(json, "utf-8");
			client1.post(this, url, se, "application/json;charset=utf-8",
					new AsyncHttpResponseHandler() {

						@Override
						public void onSuccess(int statusCode, Header[] headers,
								byte[] responseBody) {
							toastPrintShort(ModifyCompanyInformationActivity.this,
									"企业信息修改成功");
							// Closes only after the server confirms; on failure the user stays on
							// the form and can resubmit.
							finish();
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								byte[] responseBody, Throwable error) {
							toastPrintShort(ModifyCompanyInformationActivity.this,
									"企业信息修改失败");
						}

					});
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

	}

}
