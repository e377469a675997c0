/*
 * Collects a company profile from a user who is not an investor and posts it to the server as
 * JSON. Text comes from edit fields. Status, domain, description, founders, address and founding
 * time come back from child screens through onActivityResult under fixed request codes. Each of
 * six images (avatar, logo, four proof photos) follows one chain: an action sheet picks gallery or
 * camera, the image is cropped to a 320 by 320 square, shown, written as PNG to external storage
 * and uploaded, and the server reply fills a name field. The submit button checks every value and
 * upload, then addNewProject assembles and posts the record.
 */
package com.pelmetor.jiuniantongchuang.usercenter;

import com.pelmetor.jiuniantongchuang.net.HttpAPI;
import android.app.Activity;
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
import com.pelmetor.jiuniantongchuang.investfragment.SelectTimeActivity;
import com.pelmetor.jiuniantongchuang.investfragment.SelectTypeActivity;
import com.pelmetor.jiuniantongchuang.widget.ActionSheetDialog;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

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
 * Overrides the base screen's hooks for title, layout, view lookup and listener setup. The
 * activity itself is the click listener for every tappable view, so onClick dispatches on the view
 * id.
 */
public class CompanyInformationNoInvesterActivity extends TitleAcivity {

	private TextView suoshulingu;
	private TextView chuangshituandui;
	private ImageView touxiang_per;
	private EditText et_true_name;
	private EditText gongsimingcheng;
	private EditText gongsiwangzhi;
	private EditText et_company_position;
	private ImageView company_logo;
	private ImageView prove1;
	private ImageView prove2;
	/**
	 * Founders copied from the founding-team screen's result. The list is cleared and refilled on
	 * each return, then sent as the founder list on submit.
	 */
	public List<CompanyFounderBean> list1 = new ArrayList<CompanyFounderBean>();
	private ImageView prove3;
	private ImageView prove4;
	private TextView statusTypetv;
	private TextView tv_gongsijianjie;
	private TextView tv_creat_time;
	private TextView tv_creat_address;
	private TextView discTv;
	private Button foundingteam;
	private Button gongsijianjie;
	private TextView foung_time;
	private Button selectDomainBtn;
	private Button submit_company_info;
	private Button companyBtn;
	private Button bt_comp_time;
	private Button bt_comp_address;
	/* 头像的切换 */
	private static final int CAMERA_REQUEST_AVATAR_CODE = 234;// 拍照
	private static final int IMAGE_AVATAR_REQUEST_CODE = 233;// 相册
	private static final int RESULT_AVATAR_REQUEST_CODE = 235;
	/**
	 * Camera output name for the avatar. onActivityResult rebuilds the same path from this
	 * constant to find the captured photo, so both places must keep using it.
	 */
	private static final String IMAGE_AVATAR_FILE_NAME = "touxiangImage.jpg";

	/* logo的切换 */
	private static final int CAMERA_REQUEST_CODE = 214;// 拍照
	private static final int IMAGE_REQUEST_CODE = 213;// 相册
	private static final int RESULT_REQUEST_CODE = 215;
	private static final String IMAGE_FILE_NAME = "CompanyLogoImage.jpg";

	/* 认证1的切换 */
	private static final int CAMERA_REQUEST_PROVE1_CODE = 144;// 拍照
	private static final int IMAGE_REQUEST_PROVE1_CODE = 143;// 相册
	private static final int RESULT_REQUEST_PROVE1_CODE = 145;
	private static final String IMAGE_PROVE1_NAME = "NovesterCompanyProveImage.jpg";

	/* 认证2的切换 */
	private static final int CAMERA_REQUEST_PROVE2_CODE = 244;// 拍照
	private static final int IMAGE_REQUEST_PROVE2_CODE = 243;// 相册
	private static final int RESULT_REQUEST_PROVE2_CODE = 245;
	private static final String IMAGE_PROVE2_NAME = "NovesterCompanyProveImage.jpg";

	/* 认证3的切换 */
	private static final int CAMERA_REQUEST_PROVE3_CODE = 344;// 拍照
	private static final int IMAGE_REQUEST_PROVE3_CODE = 343;// 相册
	private static final int RESULT_REQUEST_PROVE3_CODE = 345;
	private static final String IMAGE_PROVE3_NAME = "NovesterCompanyProveImage.jpg";

	/* 认证4的切换 */
	private static final int CAMERA_REQUEST_PROVE4_CODE = 444;// 拍照
	private static final int IMAGE_REQUEST_PROVE4_CODE = 443;// 相册
	private static final int RESULT_REQUEST_PROVE4_CODE = 445;
	private static final String IMAGE_PROVE4_NAME = "NovesterCompanyProveImage.jpg";

	private static final String IMAGE_CHUANG_A_NAME = "ChuangaImage.jpg";
	private static final String IMAGE_CHUANG_B_NAME = "ChuangbImage.jpg";
	private static final String IMAGE_CHUANG_C_NAME = "ChuangbImage.jpg";
	private static final String IMAGE_CHUANG_D_NAME = "ChuangdImage.jpg";
	private static final String IMAGE_PROVE_NAME = "CompanyProveImage.jpg";
	/**
	 * Bitmaps taken from the crop result's "data" extra, one per slot; selectedPhoto holds the
	 * logo. They are kept after display and upload.
	 */
	private Bitmap selectedPhoto;
	private Bitmap touxiangPhoto;
	private Bitmap proved1Photo;
	private Bitmap proved2Photo;
	private Bitmap proved3Photo;
	private Bitmap proved4Photo;
	/**
	 * Files on external storage. For capture, the dialogs point the camera's output at these. For
	 * proof 1 and 2 the field is later reassigned to the PNG that is uploaded.
	 */
	private File logoFile;
	private File touxiangFile;
	private File prove1File;
	private File prove2File;
	private File prove3File;
	private File prove4File;
	/**
	 * Company description returned by the profile screen. It stays null until that screen returns,
	 * and submit treats null as missing.
	 */
	private CompanyDesBean comDesbean;
	/**
	 * Status label shown to the user. prostatus holds the numeric code derived from it, and that
	 * code is what the server receives.
	 */
	private String statusType = "";
	/**
	 * Domain id for the server. It is null until a domain is chosen, and submit checks for null
	 * rather than for empty text.
	 */
	private String domainType;
	/**
	 * Province part of the picked address, meaning the text before the first hyphen. Empty until
	 * an address returns.
	 */
	String adressTypeproj = "";
	/**
	 * Founding time from the time picker. It is null until picked and is cut at the first hyphen
	 * on submit.
	 */
	String timeDate;
	/**
	 * Uploaded file names from the image server, empty until the matching upload succeeds. Submit
	 * requires the avatar and the logo and at least one of the four proof pictures. It prefixes
	 * each name with the server image directory.
	 */
	private String touxiang = "";
	private String logo = "";
	private String pic1 = "";
	private String pic2 = "";
	private String pic3 = "";
	private String pic4 = "";
	/**
	 * Numeric product status, "1" to "3", set only by getStatusDate.
	 */
	String prostatus;

	@Override
	protected void setDefaultTitleValues() {
		mTitleTv.setText("企业信息(非投资人)");
	}

	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_company_information_no_invester);

	}

	@Override
	protected void initWidget() {
		// All views come from the no-investor layout set in setContentView. That layout must be
		// inflated before these lookups run.
		suoshulingu = (TextView) this
				.findViewById(R.id.suoshulingu_noinvester);
		chuangshituandui = (TextView) this
				.findViewById(R.id.tv_7chuangshituandui_noinvester);
		touxiang_per = (ImageView) this
				.findViewById(R.id.iv_per_logo_companyinfo_noinvester);
		et_true_name = (EditText) this
				.findViewById(R.id.et_true_name_noinvester);
		gongsijianjie = (Button) this
				.findViewById(R.id.bt_5gongsijianjie_noinvester);
		foundingteam = (Button) this
				.findViewById(R.id.bt_7foudingteam_noinvester);
		selectDomainBtn = (Button) this
				.findViewById(R.id.select_domian_com_btn_noinvester);
		companyBtn = (Button) this
				.findViewById(R.id.company_type_btn_noinvester);
		statusTypetv = (TextView) this
				.findViewById(R.id.tv_status_Type_noinvester);
		gongsimingcheng = (EditText) this
				.findViewById(R.id.et_1gongsimingcheng_noinvester);
		gongsiwangzhi = (EditText) this
				.findViewById(R.id.et_3gongsiwangzhi_noinvester);
		et_company_position = (EditText) this
				.findViewById(R.id.et_company_position_noinvester);
		tv_gongsijianjie = (TextView) this
				.findViewById(R.id.tv_gongsijianjie_noinvester);
		company_logo = (ImageView) this
				.findViewById(R.id.iv_company_logo_companyinfo_noinvester);
		prove1 = (ImageView) this
				.findViewById(R.id.iv_prove1_company_info_noinvester);
		prove2 = (ImageView) this
				.findViewById(R.id.iv_prove2_company_info_noinvester);
		prove3 = (ImageView) this
				.findViewById(R.id.iv_prove3_company_info_noinvester);
		prove4 = (ImageView) this
				.findViewById(R.id.iv_prove4_company_info_noinvester);
		submit_company_info = (Button) this
				.findViewById(R.id.bt_submit_company_info_noinvester);
		bt_comp_time = (Button) this
				.findViewById(R.id.company_creat_time_btn_noinvester);
		bt_comp_address = (Button) this
				.findViewById(R.id.company_creataddress_btn_noinvester);
		tv_creat_address = (TextView) this
				.findViewById(R.id.tv_creat_address_Type_noinvester);
		tv_creat_time = (TextView) this
				.findViewById(R.id.tv_creat_time_Type_noinvester);
	}

	@Override
	protected void startInvoke() {
		// Registering this activity as the listener routes every tap to onClick. A view added here
		// must also get a case there.
		bt_comp_time.setOnClickListener(this);
		bt_comp_address.setOnClickListener(this);
		gongsijianjie.setOnClickListener(this);
		foundingteam.setOnClickListener(this);
		selectDomainBtn.setOnClickListener(this);
		companyBtn.setOnClickListener(this);
		touxiang_per.setOnClickListener(this);
		company_logo.setOnClickListener(this);
		prove1.setOnClickListener(this);
		prove2.setOnClickListener(this);
		prove3.setOnClickListener(this);
		prove4.setOnClickListener(this);
		submit_company_info.setOnClickListener(this);
	}

	/**
	 * 显示公司logo的dialog
	 */
	private void showCompanyLogoDialog() {
		// Index 0 is the gallery and index 1 is the camera. The listener below branches on these
		// positions.
		String[] avatar = { "相册", "拍照" };
		ActionSheetDialog dialog = new ActionSheetDialog(this).builder()
				.setCancelable(true).setTitle("操作")
				.setCanceledOnTouchOutside(true);
		dialog.setItems(avatar, new ActionSheetDialog.OnSheetItemClickListener() {
			@Override
			public void onClick(int which) {
				if (which == 0) {
					Intent intentFromGallery;
					// Below KitKat a GET_CONTENT chooser filtered to images is used. From KitKat
					// on, the user picks directly from the external image collection.
					if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
						intentFromGallery = new Intent(
								Intent.ACTION_GET_CONTENT);
						intentFromGallery.setType("image/*");
					} else {
						intentFromGallery = new Intent(Intent.ACTION_PICK,
								android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
					}
					startActivityForResult(intentFromGallery, IMAGE_REQUEST_CODE);
				} else if (which == 1) {
					Intent intentFromCapture = new Intent(
							MediaStore.ACTION_IMAGE_CAPTURE);
					// 判断存储卡是否可以用，可用进行存储
					if (hasSdcard()) {

						// The camera writes its photo to this file. If storage is not mounted, no
						// output is requested, and onActivityResult then skips cropping for this
						// code.
						logoFile = new File(Environment
								.getExternalStorageDirectory(),
								IMAGE_FILE_NAME);
						intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT,
								Uri.fromFile(logoFile));
					}

					startActivityForResult(intentFromCapture,
							CAMERA_REQUEST_CODE);
				}
			}
		});
		dialog.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		/* 创始团队信息 */
		if (requestCode == 1001 && resultCode == 1000) {
			// Child screens answer with their own result codes (1000, 1006, 100, 1004, 102)
			// instead of RESULT_OK, so each is matched as a request and result pair. RESULT_OK is
			// -1, so these answers never also enter the switch below.
			getData(data);
		}

		/* **选择所属类型** */
		if (requestCode == 4000 && resultCode == 1000) {
			getStatusDate(data);
		}

		/* **选择所属领域** */
		if (requestCode == 4003 && resultCode == 1006) {
			getDomainDate(data);
		}
		/* **获得公司简介信息** */
		if (requestCode == 4001 && resultCode == 100) {
			getCompanyData(data);
		}
		/*
		 * **获得地址信息
		 */
		if (requestCode == 4200 && resultCode == 1004) {
			getAddressDate(data);
		}
		if (requestCode == 4100 && resultCode == 102) {

			getDateData(data);
		}
		// Image steps report RESULT_OK. A cancelled pick, capture or crop is ignored, which leaves
		// the previous image and uploaded name in place.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case IMAGE_REQUEST_CODE:
				// Gallery result: the picked URI goes straight to cropping.
				startLogoZoom(data.getData());
				break;
			case CAMERA_REQUEST_CODE:
				// Camera result: the photo is read back from the path the capture wrote to,
				// rebuilt from the same file name.
				if (hasSdcard() == true) {
					startLogoZoom(Uri.fromFile(new File(Environment.getExternalStorageDirectory(), IMAGE_FILE_NAME)));
				}
				break;
			case RESULT_REQUEST_CODE:
				// Crop result: the cropped bitmap rides in the intent's extras. A null intent
				// means there is nothing to show or upload.
				if (data != null) {
					try {
						getLogoToView(data);
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					}
				}
				break;
			case IMAGE_AVATAR_REQUEST_CODE:
				startAvatarZoom(data.getData());
				break;
			case CAMERA_REQUEST_AVATAR_CODE:
				if (hasSdcard() == true) {
					startAvatarZoom(Uri.fromFile(new File(Environment.getExternalStorageDirectory(), IMAGE_AVATAR_FILE_NAME)));
				}
				break;
			case RESULT_AVATAR_REQUEST_CODE:
				if (data != null) {
					try {
						getAvatarToView(data);
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					}
				}
				break;
			case IMAGE_REQUEST_PROVE1_CODE:
				startProve1Zoom(data.getData());
				break;
			case CAMERA_REQUEST_PROVE1_CODE:
				if (hasSdcard() == true) {
					startProve1Zoom(Uri.fromFile(new File(Environment.getExternalStorageDirectory(), IMAGE_PROVE1_NAME)));
				}
				break;
			case RESULT_REQUEST_PROVE1_CODE:
				if (data != null) {
					getProve1ToView(data);
				}
				break;
			case IMAGE_REQUEST_PROVE2_CODE:
				startProve2Zoom(data.getData());
				break;
			case CAMERA_REQUEST_PROVE2_CODE:
				if (hasSdcard() == true) {
					startProve2Zoom(Uri.fromFile(new File(Environment.getExternalStorageDirectory(), IMAGE_PROVE2_NAME)));
				}
				break;
			case RESULT_REQUEST_PROVE2_CODE:
				if (data != null) {
					getProve2ToView(data);
				}
				break;
			case IMAGE_REQUEST_PROVE3_CODE:
				startProve3Zoom(data.getData());
				break;
			case CAMERA_REQUEST_PROVE3_CODE:
				if (hasSdcard() == true) {
					startProve3Zoom(Uri.fromFile(new File(Environment.getExternalStorageDirectory(), IMAGE_PROVE3_NAME)));
				}
				break;
			case RESULT_REQUEST_PROVE3_CODE:
				if (data != null) {
					getProve3ToView(data);
				}
				break;
			case IMAGE_REQUEST_PROVE4_CODE:
				startProve4Zoom(data.getData());
				break;
			case CAMERA_REQUEST_PROVE4_CODE:
				if (hasSdcard() == true) {
					startProve4Zoom(Uri.fromFile(new File(Environment.getExternalStorageDirectory(), IMAGE_PROVE4_NAME)));
				}
				break;
			case RESULT_REQUEST_PROVE4_CODE:
				if (data != null) {
					getProve4ToView(data);
				}
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Stores the raw time text and shows it. The part after the first hyphen is dropped only at
	 * submit.
	 */
	private void getDateData(Intent data) {
		if (data != null) {
			timeDate = data.getStringExtra("time");
			tv_creat_time.setText(timeDate);
		}
	}

	private void getAddressDate(Intent data) {
		if (data != null) {
			Bundle bundle = data.getExtras();
			if (bundle != null) {
				adressTypeproj = bundle.getString("adress");
				tv_creat_address.setText(adressTypeproj);
				// Shows the full text, then keeps only the part before the first hyphen. For
				// example, "Guangdong-Shenzhen" is displayed whole but stored as "Guangdong".
				// split returns at least one element, so index 0 exists even without a hyphen.
				adressTypeproj = new String(adressTypeproj).split("\\-")[0];
			}
		}
	}

	/*
	 * 返回图片
	 */
	private void getProve4ToView(Intent data) {
		// Reads the bitmap from the "data" extra, shows it in the fourth proof view, writes it as
		// PNG to external storage and uploads that file. The server's name for it lands in pic4
		// once the response arrives.
		Bundle extras = data.getExtras();
		File display = null;
		if (extras != null) {
			proved4Photo = extras.getParcelable("data");
			if (hasSdcard() == true) {

				// This PNG path is the file handed to the upload request below.
				display = new File(Environment.getExternalStorageDirectory(),
						"piczlnovester.png");

				FileOutputStream out = null;
				try {
					out = new FileOutputStream(display);
					proved4Photo
							.compress(Bitmap.CompressFormat.PNG, 10, out);
					out.flush();
					out.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
				Drawable drawable = new BitmapDrawable(proved4Photo);
				prove4.setImageDrawable(drawable);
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
		// The upload runs asynchronously. pic4 stays empty until onSuccess runs, so a submit
		// tapped earlier counts this picture as missing.
		AsyncHttpClient client2 = new AsyncHttpClient();
		RequestParams requestParams2 = new RequestParams();
		try {
			requestParams2.put("pic", display);
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
		}
		client2.post(
				HttpAPI.SERVER_URL_IMG + "/jntc/static/ckfinder/core/connector/java/connector.java?command=QuickUpload&type=images&response_type=txt",
				requestParams2, new AsyncHttpResponseHandler() {

					@Override
					public void onSuccess(int arg0, Header[] arg1,
							byte[] arg2) {
						// The reply body is split on '|' and its first part kept. A body "a.png|b"
						// sets pic4 to "a.png"; a body with no '|' is kept whole.
						String[] b = new String(arg2).split("\\|");
						pic4 = b[0];
						System.out.println(pic4);

					}

					@Override
					public void onFailure(int arg0, Header[] arg1,
							byte[] arg2, Throwable arg3) {
						// A failed upload leaves pic4 unchanged and passes the status code to the
						// base screen's httpError.
						httpError(arg0, null);

					}
				});
	}

	/*
	 * 裁剪图片
	 */
	private void startProve4Zoom(Uri uri) {
		try {
			// Asks an external crop activity for a 1:1 crop scaled to 320 by 320. Because
			// return-data is true, the result comes back inline as a bitmap under
			// RESULT_REQUEST_PROVE4_CODE.
			Intent intent = new Intent("com.android.camera.action.CROP");
			intent.setDataAndType(uri, "image/*");
			intent.putExtra("crop", "true");
			intent.putExtra("aspectX", 1); // 裁剪框比例
			intent.putExtra("aspectY", 1);
			intent.putExtra("outputX", 320); // 输出图片大小
			intent.putExtra("outputY", 320);
			intent.putExtra("return-data", true);

			startActivityForResult(intent, RESULT_REQUEST_PROVE4_CODE);
		} catch (ActivityNotFoundException anfe) {

			try {
				// With no crop activity installed, the full image is loaded from the URI and
				// wrapped in an intent shaped like a crop result. The same display and upload path
				// then runs on the uncropped bitmap.
				getProve4ToView(new Intent().putExtra("data", MediaStore.Images.Media.getBitmap(
						getContentResolver(), uri)));
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

		}

	}

	/**
	 * Same flow as getProve4ToView for the third proof slot. It writes through a local file
	 * variable and stores the uploaded name in pic3.
	 */
	private void getProve3ToView(Intent data) {

		Bundle extras = data.getExtras();
		File display = null;
		if (extras != null) {
			proved3Photo = extras.getParcelable("data");
			if (hasSdcard() == true) {

				display = new File(Environment.getExternalStorageDirectory(),
						"piczlnovester.png");

				FileOutputStream out = null;
				try {
					out = new FileOutputStream(display);
					proved3Photo
							.compress(Bitmap.CompressFormat.PNG, 10, out);
					out.flush();
					out.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
				Drawable drawable = new BitmapDrawable(proved3Photo);
				prove3.setImageDrawable(drawable);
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
		AsyncHttpClient client2 = new AsyncHttpClient();
		RequestParams requestParams2 = new RequestParams();
		try {
			requestParams2.put("pic", display);
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
		}
		client2.post(
				HttpAPI.SERVER_URL_IMG + "/jntc/static/ckfinder/core/connector/java/connector.java?command=QuickUpload&type=images&response_type=txt",
				requestParams2, new AsyncHttpResponseHandler() {

					@Override
					public void onSuccess(int arg0, Header[] arg1,
							byte[] arg2) {
						String[] b = new String(arg2).split("\\|");
						// First '|' segment of the reply becomes pic3, which counts toward the
						// at-least-one-proof check on submit.
						pic3 = b[0];
						System.out.println(pic3);

					}

					@Override
					public void onFailure(int arg0, Header[] arg1,
							byte[] arg2, Throwable arg3) {
						httpError(arg0, null);

					}
				});
	}

	/**
	 * Crop request for proof slot 3, answered under RESULT_REQUEST_PROVE3_CODE. Without a crop
	 * activity, the full bitmap goes straight to getProve3ToView.
	 */
	private void startProve3Zoom(Uri uri) {
		try {
			Intent intent = new Intent("com.android.camera.action.CROP");
			intent.setDataAndType(uri, "image/*");
			intent.putExtra("crop", "true");
			intent.putExtra("aspectX", 1); // 裁剪框比例
			intent.putExtra("aspectY", 1);
			intent.putExtra("outputX", 320); // 输出图片大小
			intent.putExtra("outputY", 320);
			intent.putExtra("return-data", true);

			startActivityForResult(intent, RESULT_REQUEST_PROVE3_CODE);
		} catch (ActivityNotFoundException anfe) {

			try {
				getProve3ToView(new Intent().putExtra("data", MediaStore.Images.Media.getBitmap(
						getContentResolver(), uri)));
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

		}

	}

	/*
	 * 返回图片
	 */
	private void getProve2ToView(Intent data) {

		// Same flow as the other proof slots. The written PNG is kept in prove2File, replacing the
		// camera file set by showProved2Dialog, and that field is what gets uploaded.
		Bundle extras = data.getExtras();
		if (extras != null) {
			proved2Photo = extras.getParcelable("data");
			if (hasSdcard() == true) {

				prove2File = new File(Environment.getExternalStorageDirectory(),
						"piczlnovester.png");

				FileOutputStream out = null;
				try {
					out = new FileOutputStream(prove2File);
					proved2Photo
							.compress(Bitmap.CompressFormat.PNG, 10, out);
					out.flush();
					out.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
				Drawable drawable = new BitmapDrawable(proved2Photo);
				prove2.setImageDrawable(drawable);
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
		AsyncHttpClient client2 = new AsyncHttpClient();
		RequestParams requestParams2 = new RequestParams();
		try {
			requestParams2.put("pic", prove2File);
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
		}
		client2.post(
				HttpAPI.SERVER_URL_IMG + "/jntc/static/ckfinder/core/connector/java/connector.java?command=QuickUpload&type=images&response_type=txt",
				requestParams2, new AsyncHttpResponseHandler() {

					@Override
					public void onSuccess(int arg0, Header[] arg1,
							byte[] arg2) {
						String[] b = new String(arg2).split("\\|");
						// The uploaded name for proof slot 2. It is appended second in the picture
						// list when present.
						pic2 = b[0];
						System.out.println(pic2);

					}

					@Override
					public void onFailure(int arg0, Header[] arg1,
							byte[] arg2, Throwable arg3) {
						httpError(arg0, null);

					}
				});
	}

	/*
	 * 裁剪图片
	 */
	private void startProve2Zoom(Uri uri) {
		// Crop request for proof slot 2, with the same 320 by 320 square settings and the same
		// fallback as the other slots.
		try {
			Intent intent = new Intent("com.android.camera.action.CROP");
			intent.setDataAndType(uri, "image/*");
			intent.putExtra("crop", "true");
			intent.putExtra("aspectX", 1); // 裁剪框比例
			intent.putExtra("aspectY", 1);
			intent.putExtra("outputX", 320); // 输出图片大小
			intent.putExtra("outputY", 320);
			intent.putExtra("return-data", true);

			startActivityForResult(intent, RESULT_REQUEST_PROVE2_CODE);
		} catch (ActivityNotFoundException anfe) {

			try {
				getProve2ToView(new Intent().putExtra("data", MediaStore.Images.Media.getBitmap(
						getContentResolver(), uri)));
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

		}

	}

	/*
	 * 返回图片
	 */
	private void getAvatarToView(Intent data) throws FileNotFoundException {
		// Avatar version of the display and upload flow, writing its own PNG name. It declares
		// FileNotFoundException because the file passed to RequestParams.put is not wrapped here;
		// onActivityResult and the crop fallback catch it.
		Bundle extras = data.getExtras();
		File display = null;
		if (extras != null) {
			touxiangPhoto = extras.getParcelable("data");
			if (hasSdcard() == true) {

				display = new File(Environment.getExternalStorageDirectory(),
						"touxiangno.png");

				FileOutputStream out = null;
				try {
					out = new FileOutputStream(display);
					touxiangPhoto
							.compress(Bitmap.CompressFormat.PNG, 10, out);
					out.flush();
					out.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
				Drawable drawable = new BitmapDrawable(touxiangPhoto);
				touxiang_per.setImageDrawable(drawable);
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				touxiangPhoto.compress(Bitmap.CompressFormat.JPEG, 10, baos);
				try {
					baos.flush();
					baos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		AsyncHttpClient client2 = new AsyncHttpClient();
		RequestParams requestParams2 = new RequestParams();
		requestParams2.put("pic", display);
		client2.post(
				HttpAPI.SERVER_URL_IMG + "/jntc/static/ckfinder/core/connector/java/connector.java?command=QuickUpload&type=images&response_type=txt",
				requestParams2, new AsyncHttpResponseHandler() {

					@Override
					public void onSuccess(int arg0, Header[] arg1,
							byte[] arg2) {
						String[] b = new String(arg2).split("\\|");
						// The avatar name is required before submit. It is sent with the image
						// directory prefix through setSmrzImg.
						touxiang = b[0];
						System.out.println(touxiang);
					}

					@Override
					public void onFailure(int arg0, Header[] arg1,
							byte[] arg2, Throwable arg3) {
						httpError(arg0, null);
					}
				});
	}

	/*
	 * 裁剪图片
	 */
	private void startAvatarZoom(Uri uri) {
		// Crop request for the avatar, answered under RESULT_AVATAR_REQUEST_CODE.
		try {
			Intent intent = new Intent("com.android.camera.action.CROP");
			intent.setDataAndType(uri, "image/*");
			intent.putExtra("crop", "true");
			intent.putExtra("aspectX", 1); // 裁剪框比例
			intent.putExtra("aspectY", 1);
			intent.putExtra("outputX", 320); // 输出图片大小
			intent.putExtra("outputY", 320);
			intent.putExtra("return-data", true);

			startActivityForResult(intent, RESULT_AVATAR_REQUEST_CODE);
		} catch (ActivityNotFoundException anfe) {

			try {
				// Fallback without a crop activity. A FileNotFoundException from loading the
				// bitmap or from the avatar upload lands in the first catch.
				getAvatarToView(new Intent().putExtra("data", MediaStore.Images.Media.getBitmap(
						getContentResolver(), uri)));
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

		}

	}

	private void getDomainDate(Intent data) {
		if (data != null) {
			Bundle bundle = data.getExtras();
			if (bundle != null) {
				// The id goes to the server and the readable label goes to the screen. Both come
				// from the domain picker's extras.
				domainType = bundle.getString("domainId");// 所属领域id 要给后台的
				String domainTypeStr = bundle.getString("domainStr");
				suoshulingu.setText(domainTypeStr);
			}

		}

	}

	/*
	 * 裁剪logo
	 */
	private void startLogoZoom(Uri uri) {
		// Crop request for the company logo, answered under RESULT_REQUEST_CODE. The fallback
		// sends the full bitmap to getLogoToView.
		try {
			Intent intent = new Intent("com.android.camera.action.CROP");
			intent.setDataAndType(uri, "image/*");
			intent.putExtra("crop", "true");
			intent.putExtra("aspectX", 1); // 裁剪框比例
			intent.putExtra("aspectY", 1);
			intent.putExtra("outputX", 320); // 输出图片大小
			intent.putExtra("outputY", 320);
			intent.putExtra("return-data", true);

			startActivityForResult(intent, RESULT_REQUEST_CODE);
		} catch (ActivityNotFoundException anfe) {

			try {
				getLogoToView(new Intent().putExtra("data", MediaStore.Images.Media.getBitmap(
						getContentResolver(), uri)));
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

		}

	}

	/*
	 * 认证裁剪图片
	 */
	private void startProve1Zoom(Uri uri) {
		// Crop request for proof slot 1, answered under RESULT_REQUEST_PROVE1_CODE.
		try {
			Intent intent = new Intent("com.android.camera.action.CROP");
			intent.setDataAndType(uri, "image/*");
			intent.putExtra("crop", "true");
			intent.putExtra("aspectX", 1); // 裁剪框比例
			intent.putExtra("aspectY", 1);
			intent.putExtra("outputX", 320); // 输出图片大小
			intent.putExtra("outputY", 320);
			intent.putExtra("return-data", true);

			startActivityForResult(intent, RESULT_REQUEST_PROVE1_CODE);
		} catch (ActivityNotFoundException anfe) {

			try {
				getProve1ToView(new Intent().putExtra("data", MediaStore.Images.Media.getBitmap(
						getContentResolver(), uri)));
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

		}

	}

	/*
	 * 返回图片
	 */
	private void getProve1ToView(Intent data) {
		// Same flow as the other proof slots. prove1File is reassigned to the written PNG,
		// replacing the capture file, and is the file uploaded.
		Bundle extras = data.getExtras();

		if (extras != null) {
			proved1Photo = extras.getParcelable("data");

			if (hasSdcard() == true) {
				prove1File = new File(Environment.getExternalStorageDirectory(),
						"piczlnovester.png");
				FileOutputStream out = null;
				try {
					out = new FileOutputStream(prove1File);
					proved1Photo
							.compress(Bitmap.CompressFormat.PNG, 10, out);
					out.flush();
					out.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
				Drawable drawable = new BitmapDrawable(proved1Photo);
				prove1.setImageDrawable(drawable);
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
		AsyncHttpClient client2 = new AsyncHttpClient();
		RequestParams requestParams2 = new RequestParams();
		try {
			requestParams2.put("pic", prove1File);
		} catch (FileNotFoundException e1) {

			e1.printStackTrace();
		}
		client2.post(
				HttpAPI.SERVER_URL_IMG + "/jntc/static/ckfinder/core/connector/java/connector.java?command=QuickUpload&type=images&response_type=txt",
				requestParams2, new AsyncHttpResponseHandler() {

					@Override
					public void onSuccess(int arg0, Header[] arg1,
							byte[] arg2) {

						// First '|' segment of the reply becomes pic1. It is the first entry in
						// the submitted picture list when present.
						String[] b = new String(arg2).split("\\|");
						pic1 = b[0];
						System.out.println(pic1);
					}

					@Override
					public void onFailure(int arg0, Header[] arg1,
							byte[] arg2, Throwable arg3) {
						httpError(arg0, null);
					}
				});

	}

	/**
	 * Logo version of the display and upload flow, writing a separate PNG name. Like the avatar
	 * version, it lets FileNotFoundException from RequestParams.put reach its callers.
	 */
	private void getLogoToView(Intent data) throws FileNotFoundException {

		Bundle extras = data.getExtras();

		File display = null;
		if (extras != null) {
			selectedPhoto = extras.getParcelable("data");

			if (hasSdcard() == true) {
				display = new File(Environment.getExternalStorageDirectory(),
						"logonovester.png");
				FileOutputStream out = null;
				try {
					out = new FileOutputStream(display);
					selectedPhoto
							.compress(Bitmap.CompressFormat.PNG, 10, out);
					out.flush();
					out.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
				Drawable drawable = new BitmapDrawable(selectedPhoto);
				company_logo.setImageDrawable(drawable);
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
		AsyncHttpClient client2 = new AsyncHttpClient();
		RequestParams requestParams2 = new RequestParams();
		requestParams2.put("pic", display);
		client2.post(
				HttpAPI.SERVER_URL_IMG + "/jntc/static/ckfinder/core/connector/java/connector.java?command=QuickUpload&type=images&response_type=txt",
				requestParams2, new AsyncHttpResponseHandler() {

					@Override
					public void onSuccess(int arg0, Header[] arg1,
							byte[] arg2) {

						String[] b = new String(arg2).split("\\|");
						// The logo name is required before submit and is sent through setLogoPic
						// with the image directory prefix.
						logo = b[0];
						System.out.println(logo);
					}

					@Override
					public void onFailure(int arg0, Header[] arg1,
							byte[] arg2, Throwable arg3) {
						httpError(arg0, null);

					}
				});
	}

	/**
	 * Only a returned bundle sets comDesbean. The label then changes to show that a description
	 * was filled in.
	 */
	private void getCompanyData(Intent data) {
		if (data != null) {
			Bundle bundle = data.getExtras();
			if (bundle != null) {
				comDesbean = (CompanyDesBean) bundle
						.getSerializable("cominfo");
				tv_gongsijianjie.setText("已填写公司简介");
			}

		}
	}

	/* 创始人 */
	private void getData(Intent data) {
		// Replaces list1 with founders mapped from the team screen's CompanyAddBean entries. Name,
		// job and introduction are copied into the founder bean's three setters.
		if (getIntent() != null) {
			Bundle bundle = data.getExtras();
			List<CompanyAddBean> list = (List<CompanyAddBean>) bundle
					.getSerializable("info");
			// Marks the team as filled in as soon as a result arrives, before the entries are
			// copied.
			chuangshituandui.setText("已填写");
			list1.clear();
			for (int i = 0; i < list.size() - 1; i++) {
				if (list != null) {
					CompanyFounderBean companyFounderBean = new CompanyFounderBean();
					companyFounderBean.setFounderName(list.get(i).getName());
					companyFounderBean.setZwName(list.get(i).getJob());
					companyFounderBean.setZwjj(list.get(i).getIntroduce());
					list1.add(companyFounderBean);
				}

			}
		} else {
			return;
		}

	}

	private void getStatusDate(Intent data) {
		if (data != null) {
			Bundle bundle = data.getExtras();
			if (bundle != null) {
				// Maps the three known status labels to "1", "2" and "3" in the order they are
				// checked. Any other label leaves prostatus as it was, which is null if it was
				// never set.
				statusType = bundle.getString("status");
				statusTypetv.setText(statusType);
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
	 * 判断手机中是否安装有SDCard
	 */
	public static boolean hasSdcard() {
		// True only for MEDIA_MOUNTED. A read-only mount or a missing card gives false, which
		// disables the camera output files and the PNG writes.
		String state = Environment.getExternalStorageState();
		if (state.equals(Environment.MEDIA_MOUNTED)) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// Each picker screen starts with the request code that onActivityResult matches. Keep the
		// two in step when adding a field.
		switch (v.getId()) {
		case R.id.iv_per_logo_companyinfo_noinvester:
			showPerImageDialog();
			break;
		case R.id.company_creat_time_btn_noinvester:
			// 获得所属时间
			toastPrintShort(getApplicationContext(), "时间");
			Intent selecttimeIntent = new Intent(this,
					SelectTimeActivity.class);
			startActivityForResult(selecttimeIntent, 4100);
			break;
		case R.id.company_creataddress_btn_noinvester:
			// 获得所属省市
			toastPrintShort(getApplicationContext(), "地址");
			Intent selectAddressIntent = new Intent(this,
					SelectProviceActivity.class);
			startActivityForResult(selectAddressIntent, 4200);
			break;
		case R.id.company_type_btn_noinvester:
			// 企业所属type
			Intent typeIntent = new Intent(this, SelectTypeActivity.class);
			startActivityForResult(typeIntent, 4000);
			break;
		case R.id.select_domian_com_btn_noinvester:
			// 项目所属领域
			Intent domainIntent = new Intent(this, SelectDomainStuActivity.class);
			startActivityForResult(domainIntent, 4003);
			break;
		case R.id.bt_5gongsijianjie_noinvester:
			// 公司简介
			Intent settingIntent = new Intent(this, CompanyProfileActivity.class);
			startActivityForResult(settingIntent, 4001);
			break;
		case R.id.iv_company_logo_companyinfo_noinvester:
			showCompanyLogoDialog();
			break;
		case R.id.bt_7foudingteam_noinvester:
			Intent foundingTeamIntent = new Intent(this,
					CompanyProfileFoundingTeamActivity.class);
			startActivityForResult(foundingTeamIntent, 1001);
			break;
		case R.id.iv_prove1_company_info_noinvester:
			showProved1Dialog();
			break;
		case R.id.iv_prove2_company_info_noinvester:
			showProved2Dialog();
			break;
		case R.id.iv_prove3_company_info_noinvester:
			showProved3Dialog();
			break;
		case R.id.iv_prove4_company_info_noinvester:
			showProved4Dialog();
			break;
		case R.id.bt_submit_company_info_noinvester:

			// Checks run in a fixed order and break at the first gap, so the user sees one toast
			// for the earliest missing item. Image checks pass only after the async upload has set
			// a name, not when a picture is merely shown.
			if (et_true_name.getText() == null
					|| TextUtils.isEmpty(et_true_name.getText().toString())) {
				toastPrintShort(this, "请填写真实姓名");
				break;
			}
			if (gongsimingcheng.getText() == null
					|| TextUtils.isEmpty(gongsimingcheng.getText().toString())) {
				toastPrintShort(this, "请填写公司名称");
				break;
			}
			// Empty status means the type screen has not returned a choice yet.
			if (TextUtils.isEmpty(statusType)) {
				toastPrintShort(this, "请输入产品状态");
				break;
			}
			// The text is trimmed, so a website field holding only spaces fails this check.
			if (gongsiwangzhi.getText() == null
					|| TextUtils.isEmpty(gongsiwangzhi.getText().toString()
							.trim())) {
				toastPrintShort(this, "请输入公司网址");
				break;
			}

			if (domainType == null) {
				toastPrintShort(this, "请填写所属领域");
				break;
			}

			if (comDesbean == null) {
				toastPrintShort(this, "请输入公司简介");
				break;
			}
			if (TextUtils.isEmpty(logo)) {
				toastPrintShort(this, "请上传公司logo");
				break;
			}

			// adressTypeproj holds only the part before the hyphen, so an address that starts with
			// a hyphen fails here.
			if (TextUtils.isEmpty(adressTypeproj)) {
				toastPrintShort(this, "请上传公司地址");
				break;
			}
			if (timeDate == null) {
				toastPrintShort(this, "请填写创办时间");
				break;
			}
			if (TextUtils.isEmpty(touxiang)) {
				toastPrintShort(this, "请上传真实头像");
				break;
			}
			if (et_company_position.getText() == null
					|| TextUtils.isEmpty(et_company_position.getText()
							.toString().trim())) {
				toastPrintShort(this, "请填写职位");
				break;
			}
			// At least one of the four proof uploads must have succeeded. For example, only pic3
			// set is enough to pass.
			if (pic1.isEmpty() && pic2.isEmpty() && pic3.isEmpty()
					&& pic4.isEmpty()) {
				toastPrintShort(this, "请上传至少一张照片");
				break;
			}
			// Reached only when every check above has passed.
			addNewProject();
			break;
		default:
			break;

		}
	}

	/**
	 * Same action sheet as the logo dialog, wired to proof slot 4's gallery and camera codes and
	 * capture file.
	 */
	private void showProved4Dialog() {
		String[] avatar = { "相册", "拍照" };
		ActionSheetDialog dialog = new ActionSheetDialog(this).builder()
				.setCancelable(true).setTitle("操作")
				.setCanceledOnTouchOutside(true);
		dialog.setItems(avatar, new ActionSheetDialog.OnSheetItemClickListener() {
			@Override
			public void onClick(int which) {
				if (which == 0) {
					Intent intentFromGallery;
					if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
						intentFromGallery = new Intent(
								Intent.ACTION_GET_CONTENT);
						intentFromGallery.setType("image/*");
					} else {
						intentFromGallery = new Intent(Intent.ACTION_PICK,
								android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
					}
					startActivityForResult(intentFromGallery,
							IMAGE_REQUEST_PROVE4_CODE);
				} else if (which == 1) {
					Intent intentFromCapture = new Intent(
							MediaStore.ACTION_IMAGE_CAPTURE);
					// 判断存储卡是否可以用，可用进行存储
					if (hasSdcard()) {

						prove4File = new File(
								Environment.getExternalStorageDirectory(),
								IMAGE_PROVE4_NAME);
						intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT,
								Uri.fromFile(prove4File));
					}

					startActivityForResult(intentFromCapture,
							CAMERA_REQUEST_PROVE4_CODE);
				}
			}
		});
		dialog.show();
	}

	/**
	 * Action sheet for proof slot 3, using its own gallery and camera request codes.
	 */
	private void showProved3Dialog() {
		String[] avatar = { "相册", "拍照" };
		ActionSheetDialog dialog = new ActionSheetDialog(this).builder()
				.setCancelable(true).setTitle("操作")
				.setCanceledOnTouchOutside(true);
		dialog.setItems(avatar, new ActionSheetDialog.OnSheetItemClickListener() {
			@Override
			public void onClick(int which) {
				if (which == 0) {
					Intent intentFromGallery;
					if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
						intentFromGallery = new Intent(
								Intent.ACTION_GET_CONTENT);
						intentFromGallery.setType("image/*");
					} else {
						intentFromGallery = new Intent(Intent.ACTION_PICK,
								android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
					}
					startActivityForResult(intentFromGallery,
							IMAGE_REQUEST_PROVE3_CODE);
				} else if (which == 1) {
					Intent intentFromCapture = new Intent(
							MediaStore.ACTION_IMAGE_CAPTURE);
					// 判断存储卡是否可以用，可用进行存储
					if (hasSdcard()) {

						prove3File = new File(
								Environment.getExternalStorageDirectory(),
								IMAGE_PROVE3_NAME);
						intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT,
								Uri.fromFile(prove3File));
					}

					startActivityForResult(intentFromCapture,
							CAMERA_REQUEST_PROVE3_CODE);
				}
			}
		});
		dialog.show();
	}

	/**
	 * Action sheet for proof slot 2. For capture it sets prove2File to the camera output file.
	 */
	private void showProved2Dialog() {
		String[] avatar = { "相册", "拍照" };
		ActionSheetDialog dialog = new ActionSheetDialog(this).builder()
				.setCancelable(true).setTitle("操作")
				.setCanceledOnTouchOutside(true);
		dialog.setItems(avatar, new ActionSheetDialog.OnSheetItemClickListener() {
			@Override
			public void onClick(int which) {
				if (which == 0) {
					Intent intentFromGallery;
					if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
						intentFromGallery = new Intent(
								Intent.ACTION_GET_CONTENT);
						intentFromGallery.setType("image/*");
					} else {
						intentFromGallery = new Intent(Intent.ACTION_PICK,
								android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
					}
					startActivityForResult(intentFromGallery,
							IMAGE_REQUEST_PROVE2_CODE);
				} else if (which == 1) {
					Intent intentFromCapture = new Intent(
							MediaStore.ACTION_IMAGE_CAPTURE);
					// 判断存储卡是否可以用，可用进行存储
					if (hasSdcard()) {

						prove2File = new File(
								Environment.getExternalStorageDirectory(),
								IMAGE_PROVE2_NAME);
						intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT,
								Uri.fromFile(prove2File));
					}

					startActivityForResult(intentFromCapture,
							CAMERA_REQUEST_PROVE2_CODE);
				}
			}
		});
		dialog.show();
	}

	/**
	 * Action sheet for proof slot 1. For capture it sets prove1File to the camera output file.
	 */
	private void showProved1Dialog() {
		String[] avatar = { "相册", "拍照" };
		ActionSheetDialog dialog = new ActionSheetDialog(this).builder()
				.setCancelable(true).setTitle("操作")
				.setCanceledOnTouchOutside(true);
		dialog.setItems(avatar, new ActionSheetDialog.OnSheetItemClickListener() {
			@Override
			public void onClick(int which) {
				if (which == 0) {
					Intent intentFromGallery;
					if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
						intentFromGallery = new Intent(
								Intent.ACTION_GET_CONTENT);
						intentFromGallery.setType("image/*");
					} else {
						intentFromGallery = new Intent(Intent.ACTION_PICK,
								android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
					}
					startActivityForResult(intentFromGallery,
							IMAGE_REQUEST_PROVE1_CODE);
				} else if (which == 1) {
					Intent intentFromCapture = new Intent(
							MediaStore.ACTION_IMAGE_CAPTURE);
					// 判断存储卡是否可以用，可用进行存储
					if (hasSdcard()) {

						prove1File = new File(
								Environment.getExternalStorageDirectory(),
								IMAGE_PROVE1_NAME);
						intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT,
								Uri.fromFile(prove1File));
					}

					startActivityForResult(intentFromCapture,
							CAMERA_REQUEST_PROVE1_CODE);
				}
			}
		});
		dialog.show();
	}

	/**
	 * 显示头像的dialog
	 */
	private void showPerImageDialog() {
		String[] avatar = { "相册", "拍照" };
		ActionSheetDialog dialog = new ActionSheetDialog(this).builder()
				.setCancelable(true).setTitle("操作")
				.setCanceledOnTouchOutside(true);
		dialog.setItems(avatar, new ActionSheetDialog.OnSheetItemClickListener() {
			@Override
			public void onClick(int which) {
				if (which == 0) {
					Intent intentFromGallery;
					if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
						intentFromGallery = new Intent(
								Intent.ACTION_GET_CONTENT);
						intentFromGallery.setType("image/*");
					} else {
						intentFromGallery = new Intent(Intent.ACTION_PICK,
								android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
					}
					startActivityForResult(intentFromGallery,
							IMAGE_AVATAR_REQUEST_CODE);
				} else if (which == 1) {
					Intent intentFromCapture = new Intent(
							MediaStore.ACTION_IMAGE_CAPTURE);
					// 判断存储卡是否可以用，可用进行存储
					if (hasSdcard()) {

						touxiangFile = new File(
								Environment.getExternalStorageDirectory(),
								IMAGE_AVATAR_FILE_NAME);
						intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT,
								Uri.fromFile(touxiangFile));
					}

					startActivityForResult(intentFromCapture,
							CAMERA_REQUEST_AVATAR_CODE);
				}
			}
		});
		dialog.show();
	}

	/**
	 * Builds the record from the form fields and the values gathered from child screens, then
	 * posts it as UTF-8 JSON. It relies on the submit checks having passed, since comDesbean and
	 * timeDate are used without checks here.
	 */
	private void addNewProject() {
		CompanyBaseBean comBaseBean = new CompanyBaseBean();
		comBaseBean.setSmrzName(et_true_name.getText().toString());
		if (touxiang != null && touxiang != "") {
			// Image names are sent as paths under the server image directory. For example, a name
			// "a.png" becomes "/jntc/userfiles/app/images/a.png".
			comBaseBean.setSmrzImg("/jntc/userfiles/app/images/" + touxiang);
		}
		comBaseBean.setFullName(gongsimingcheng.getText().toString());
		comBaseBean.setProdStatus(prostatus);
		comBaseBean.setShortName(gongsiwangzhi.getText().toString());
		comBaseBean.setSphereId(domainType);
		comBaseBean.setZwmc(et_company_position.getText().toString());
		comBaseBean.setAddress(adressTypeproj);
		// Keeps the text before the first hyphen and overwrites timeDate itself. For example,
		// "2015-06" becomes "2015", and a second submit reuses the shortened value.
		timeDate = new String(timeDate).split("\\-")[0];
		comBaseBean.setCbTime(timeDate);
		if (logo != null && logo != "") {
			comBaseBean.setLogoPic("/jntc/userfiles/app/images/" + logo);
		}
		// Proof pictures are appended in slot order and empty ones are skipped. The list is
		// attached only once an entry is added; with pic2 and pic4 set it holds two entries in
		// that order.
		List<CompanyPicBean> piczl2 = new ArrayList<CompanyPicBean>();
		if (pic1 != null && pic1 != "" && !pic1.isEmpty()) {
			CompanyPicBean cpb1 = new CompanyPicBean();
			cpb1.setPicUrl("/jntc/userfiles/app/images/" + pic1);
			piczl2.add(cpb1);
			comBaseBean.setPicZl(piczl2);
		}
		if (pic2 != null && pic2 != "" && !pic2.isEmpty()) {
			CompanyPicBean cpb1 = new CompanyPicBean();
			cpb1.setPicUrl("/jntc/userfiles/app/images/" + pic2);
			piczl2.add(cpb1);
			comBaseBean.setPicZl(piczl2);
		}
		if (pic3 != null && pic3 != "" && !pic3.isEmpty()) {
			CompanyPicBean cpb1 = new CompanyPicBean();
			cpb1.setPicUrl("/jntc/userfiles/app/images/" + pic3);
			piczl2.add(cpb1);
			comBaseBean.setPicZl(piczl2);
		}
		if (pic4 != null && pic4 != "" && !pic4.isEmpty()) {
			CompanyPicBean cpb1 = new CompanyPicBean();
			cpb1.setPicUrl("/jntc/userfiles/app/images/" + pic4);
			piczl2.add(cpb1);
			comBaseBean.setPicZl(piczl2);
		}

		InvestCompanyExBean investCompanyExBean = new InvestCompanyExBean();
		// Copies the four description parts from the profile screen's bean into the extension bean
		// sent with the record.
		investCompanyExBean.setCompIntr(comDesbean.getCompIntr());
		investCompanyExBean.setProdIntr(comDesbean.getProdIntr());
		investCompanyExBean.setTarget(comDesbean.getTarget());
		investCompanyExBean.setTeam(comDesbean.getTeam());
		comBaseBean.settCompCompanyExtend(investCompanyExBean);
		comBaseBean.settCompFounderList(list1);
		AsyncHttpClient client1 = new AsyncHttpClient();
		// The authorization header is the user id and token joined by an underscore, both read
		// from the application-wide model bean.
		client1.addHeader("authorization", MyApplication.getInstance()
				.modelBean.getUserId()
				+ "_"
				+ MyApplication.getInstance().modelBean.getToken());
		String url = HttpAPI.SERVER_URL + "/comp/tCompCompanyBase/compAdd";
		// Gson serializes the whole bean, including the founder list and the extension bean, into
		// the request body.
		String json = new Gson().toJson(comBaseBean);
		System.out.println(json);
		StringEntity entity = null;
		try {
			// StringEntity with an explicit charset can throw UnsupportedEncodingException. If it
			// does, nothing is posted and the screen stays open.
			entity = new StringEntity(json, "utf-8");

			client1.post(this, url, entity, "application/json;charset=utf-8",
					new AsyncHttpResponseHandler() {

						@Override
						public void onSuccess(int arg0, Header[] arg1,
								byte[] arg2) {
							toastPrintShort(CompanyInformationNoInvesterActivity.this,
									"企业信息发布成功");
							// On success the screen closes. On failure it stays open with the
							// entered data, so the user can submit again.
							finish();
						}

						@Override
						public void onFailure(int arg0, Header[] arg1,
								byte[] arg2, Throwable arg3) {
							toastPrintShort(CompanyInformationNoInvesterActivity.this,
									"企业信息发布失败");

						}
					});
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

	}

}
