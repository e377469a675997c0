/*
 * Collects a company profile from one form screen, uploads a logo and up to four proof images, and
 * posts the whole profile as JSON. Each picker button opens a separate screen with
 * startActivityForResult, and onActivityResult sends each returned intent to a get*Date/get*Data
 * handler that stores the value in a field and shows it in a TextView. Each image slot runs the
 * same chain: an action sheet picks gallery or camera, a square crop follows, and get*ToView saves
 * the cropped bitmap to external storage, shows it, and uploads it. The upload callback writes the
 * server file name into logo or pic1 to pic4. On submit, onClick checks the fields in a fixed
 * order, and addNewProject builds a CompanyBaseBean from the shared fields and posts it with the
 * user's authorization header.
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
 * The TitleAcivity hooks below split setup into steps, and initWidget must have filled every view
 * field before startInvoke attaches this activity as their click listener, or the calls there
 * would hit null references.
 */
public class CompanyInformationActivity extends TitleAcivity {

	private TextView tv_5suoshulingy_compinfo;
	private TextView tv_chuangshituandui;
	private Button gongsijianjie;
	private Button foundingteam;
	private Button selectDomainBtn;
	private Button companyBtn;
	private TextView statusTypetv;
	private EditText gongsimingcheng;
	private EditText gongsiwangzhi;
	private EditText company_position;
	private TextView tv_gongsijianjie;
	private ImageView company_logo;
	private ImageView prove1;
	private ImageView prove2;
	private ImageView prove3;
	private ImageView prove4;
	private Button submit_company_info;
	/**
	 * Bitmaps returned by the crop step (or loaded directly when no crop app exists). They are
	 * kept only so get*ToView can write, show and re-encode them.
	 */
	private Bitmap selectedPhoto;
	private Bitmap proved1Photo;
	private Bitmap proved2Photo;
	private Bitmap proved3Photo;
	private Bitmap proved4Photo;
	private Button bt_comp_time;
	private Button bt_comp_address;
	private TextView tv_creat_address;
	private TextView tv_creat_time;
	/**
	 * Raw string from the time picker. At submit, addNewProject overwrites it with its first
	 * dash-separated segment.
	 */
	String timeDate;
	/**
	 * Holds the first dash-separated segment of the chosen address, while tv_creat_address shows
	 * the full string.
	 */
	String adressTypeproj;
	/**
	 * Founder rows rebuilt by getData each time the founding-team screen returns. It is sent
	 * unchanged as the founder list in addNewProject.
	 */
	public List<CompanyFounderBean> list1 =new ArrayList<CompanyFounderBean>();
	/**
	 * Stays null until the profile screen returns a "cominfo" extra. Submit refuses to proceed
	 * while it is null, because addNewProject reads four fields from it without a check.
	 */
	private CompanyDesBean comDesbean;
	/**
	 * Starts as "" so the TextUtils.isEmpty check on submit fails until a status has been picked.
	 */
	private String statusType = "";
	/**
	 * Every image slot uses three request codes: gallery pick, camera capture and crop result. No
	 * code is shared between slots, so onActivityResult can route by code alone. This group of
	 * 113/114/115 belongs to the logo.
	 */
	private static final int IMAGE_REQUEST_CODE = 113;
	private static final int RESULT_REQUEST_CODE = 115;
	private static final int CAMERA_REQUEST_CODE = 114;

	/**
	 * The "c" group serves the second proof image.
	 */
	private static final int IMAGE_REQUESTc_CODE = 263;
	private static final int RESULT_REQUESTc_CODE = 265;
	private static final int CAMERA_REQUESTc_CODE = 264;

	/**
	 * The "d" group serves the third proof image.
	 */
	private static final int IMAGE_REQUESTd_CODE = 363;
	private static final int RESULT_REQUESTd_CODE = 365;
	private static final int CAMERA_REQUESTd_CODE = 364;

	/**
	 * The "e" group serves the fourth proof image.
	 */
	private static final int IMAGE_REQUESTe_CODE = 463;
	private static final int RESULT_REQUESTe_CODE = 465;
	private static final int CAMERA_REQUESTe_CODE = 464;

	/**
	 * The "f" group serves the first proof image, which is why showProved1Dialog and
	 * getImagefToView use it.
	 */
	private static final int IMAGE_REQUESTf_CODE = 163;
	private static final int RESULT_REQUESTf_CODE = 165;
	private static final int CAMERA_REQUESTf_CODE = 164;

	/**
	 * Camera output file for the logo. onActivityResult rebuilds the same path from this constant
	 * to find the captured photo.
	 */
	private static final String IMAGE_FILE_NAME = "CompanyLogoImage.jpg";

	/**
	 * All four proof names hold the same value, so a camera capture for any proof slot writes to
	 * the same file on external storage.
	 */
	private static final String IMAGE_PROVE1_NAME = "CompanyProveImage.jpg";
	private static final String IMAGE_PROVE2_NAME = "CompanyProveImage.jpg";
	private static final String IMAGE_PROVE3_NAME = "CompanyProveImage.jpg";
	private static final String IMAGE_PROVE4_NAME = "CompanyProveImage.jpg";
	/**
	 * Set to the camera output file when a capture starts. getImage2ToView and getImagefToView
	 * reassign prove2File and prove1File to the PNG they write and upload. getImageToView,
	 * getImage3ToView and getImage4ToView use same-named locals instead.
	 */
	private File prove4File;
	private File prove3File;
	private File prove2File;
	private File logoFile;
	private File prove1File;
	/**
	 * Server-side file names taken from the upload responses. An empty string means that slot has
	 * no finished upload, which the submit checks rely on.
	 */
	private String logo = "";
	private String pic1 = "";
	private String pic2 = "";
	private String pic3 = "";
	private String pic4 = "";
	/**
	 * Id returned by the domain picker under "domainId". Submit treats null as not yet chosen.
	 */
	private String domainType;
	private String domainStr = "";
	private TextView discTv;
	 @Override
		protected void setDefaultTitleValues() {
			// Sets the title bar text shown above the form.
			mTitleTv.setText("企业信息(投资人)");
		}
	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_company_information);
		
	}

	@Override
	protected void initWidget() {
		// Binds every form view by id. Other methods use these fields without null checks, so this
		// must run first.
		tv_5suoshulingy_compinfo=(TextView) findViewById(R.id.tv_suoshulingy_compinfo);
		tv_chuangshituandui=(TextView) findViewById(R.id.tv_chuangshituandui_compinfo);
		gongsijianjie=(Button) findViewById(R.id.bt_5gongsijianjie_compinfo);
		foundingteam=(Button) findViewById(R.id.bt_7foudingteam_compinfo);
		selectDomainBtn=(Button) findViewById(R.id.select_domian_com_btn_compinfo);
		companyBtn=(Button) findViewById(R.id.company_type_btn_compinfo);
		statusTypetv=(TextView) findViewById(R.id.tv_status_Type_compinfo);
		gongsimingcheng=(EditText) findViewById(R.id.et_1gongsimingcheng_compinfo);
		gongsiwangzhi=(EditText) findViewById(R.id.et_3gongsiwangzhi_compinfo);
		company_position=(EditText) findViewById(R.id.et_company_position_compinfo);
		tv_gongsijianjie=(TextView) findViewById(R.id.tv_gongsijianjie_compinfo);
		company_logo=(ImageView) findViewById(R.id.iv_company_logo_companyinfo_compinfo);
		prove1=(ImageView) findViewById(R.id.iv_prove1_company_info_compinfo);
		prove2=(ImageView) findViewById(R.id.iv_prove2_company_info_compinfo);
		prove3=(ImageView) findViewById(R.id.iv_prove3_company_info_compinfo);
		prove4=(ImageView) findViewById(R.id.iv_prove4_company_info_compinfo);	
		submit_company_info=(Button) findViewById(R.id.bt_submit_company_info_compinfo);
		bt_comp_time=(Button) findViewById(R.id.company_creat_time_btn_compinfo);
		bt_comp_address=(Button) findViewById(R.id.company_creataddress_btn_compinfo);
		tv_creat_address=(TextView) findViewById(R.id.tv_creat_address_Type_compinfo);
		tv_creat_time=(TextView) findViewById(R.id.tv_creat_time_Type_compinfo);
	}

	@Override
	protected void startInvoke() {
		// Routes every clickable view to onClick below, which switches on the view id.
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
	 * Shows the gallery/camera sheet for the first proof image. The chosen intent returns through
	 * onActivityResult with an "f" request code (163 or 164).
	 */
	private void showProved1Dialog() {
		String[] avatar = { "相册", "拍照" };
		ActionSheetDialog dialog = new ActionSheetDialog(this).builder()
				.setCancelable(true).setTitle("操作")
				.setCanceledOnTouchOutside(true);

		dialog.setItems(avatar, new ActionSheetDialog.OnSheetItemClickListener() {

			@Override
			public void onClick(int which) {
				// Index 0 is the first entry, the gallery. Below KitKat a generic GET_CONTENT with
				// an image type is used; from KitKat on, a PICK against the external MediaStore
				// images table is used.
				if (which == 0) {
					Intent imageIntent;
					if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
						imageIntent = new Intent(Intent.ACTION_GET_CONTENT);
						imageIntent.setType("image/*");
					} else {
						imageIntent = new Intent(Intent.ACTION_PICK,
								android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
					}
					startActivityForResult(imageIntent, IMAGE_REQUESTf_CODE);
				} else if (which == 1) {
					Intent cameraIntent = new Intent(
							MediaStore.ACTION_IMAGE_CAPTURE);
					// When storage is not mounted, the capture starts without EXTRA_OUTPUT. The
					// camera branch in onActivityResult also checks hasSdcard, so it then skips
					// cropping and that photo is not used.
					if (hasSdcard()) {
						prove1File = new File(
								Environment.getExternalStorageDirectory(),
								IMAGE_PROVE1_NAME);
						cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
								Uri.fromFile(prove1File));
					}
					startActivityForResult(cameraIntent, CAMERA_REQUESTf_CODE);
				}
			}
		});
		dialog.show();

	}
	/**
	 * Logo variant of the same sheet, using request codes 113 (gallery) and 114 (camera) and
	 * writing camera output to IMAGE_FILE_NAME.
	 */
	private void showCompanyLogoDialog() {

		String[] avatar = { "相册", "拍照" };
		ActionSheetDialog dialog = new ActionSheetDialog(this).builder()
				.setCancelable(true).setTitle("操作")
				.setCanceledOnTouchOutside(true);

		dialog.setItems(avatar, new ActionSheetDialog.OnSheetItemClickListener() {

			@Override
			public void onClick(int which) {
				if (which == 0) {
					Intent imageIntent;
					if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
						imageIntent = new Intent(Intent.ACTION_GET_CONTENT);
						imageIntent.setType("image/*");
					} else {
						imageIntent = new Intent(Intent.ACTION_PICK,
								android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
					}
					startActivityForResult(imageIntent, IMAGE_REQUEST_CODE);
				} else if (which == 1) {
					Intent cameraIntent = new Intent(
							MediaStore.ACTION_IMAGE_CAPTURE);
					if (hasSdcard()) {
						logoFile = new File(
								Environment.getExternalStorageDirectory(),
								IMAGE_FILE_NAME);
						cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
								Uri.fromFile(logoFile));
					}
					startActivityForResult(cameraIntent, CAMERA_REQUEST_CODE);
				}
			}
		});
		dialog.show();

	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Each picker screen is matched on both its request code and the result code it sets. For
		// example, the founding-team screen is started with 1001 and must return 1000. The type
		// picker also returns 1000, but its request code 4000 keeps the two apart.
		if (requestCode == 1001 && resultCode == 1000) {
			getData(data);
		}
		if (requestCode == 4000 && resultCode == 1000) {
			getStatusDate(data);
		}
		if(requestCode==4003&&resultCode==1006){
			getDomainDate(data);
		}
		if(requestCode==4200&&resultCode==1004){
			getAddressDate(data);
		}
		if (requestCode == 4100 && resultCode == 102) {
			getDateData(data);
		}
		if (requestCode == 4001 && resultCode == 100) {
			getCompanyData(data);
		}
		// RESULT_OK is -1, so none of the custom result codes above (100, 102, 1000, 1004, 1006)
		// can enter this switch. A canceled pick or capture is also ignored here.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case IMAGE_REQUEST_CODE:
				// A gallery result carries the chosen image URI in its data, which goes straight
				// to the crop step.
				startPhotoZoom(data.getData());
				break;
			case CAMERA_REQUEST_CODE:
				if (hasSdcard()) {
					// The camera writes to a fixed file rather than returning a URI, so the path
					// is rebuilt from the same constant the dialog used.
					startPhotoZoom(Uri.fromFile(new File(Environment.getExternalStorageDirectory(), IMAGE_FILE_NAME)));
				}
				break;
			case RESULT_REQUEST_CODE:
				if (data != null) {
					try {
						// getImageToView declares FileNotFoundException because its upload call is
						// not wrapped, so the exception is caught and printed here instead.
						getImageToView(data);
					} catch (FileNotFoundException e) {						
						e.printStackTrace();
					}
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

			// The "f" codes feed the first proof slot, going to startPhotofZoom and then
			// getImagefToView.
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
			}
		}
	}
	/**
	 * Reads "adress" from the address picker. If either the intent or its extras is null, nothing
	 * changes and submit still asks for an address.
	 */
	private void getAddressDate(Intent data) {
     	if(data!=null){
    		Bundle extras = data.getExtras();
    		if(extras != null){
    			adressTypeproj=extras.getString("adress");
    			tv_creat_address.setText(adressTypeproj);
    			// Only the part before the first dash is kept for submission. A returned "A-B-C"
    			// shows "A-B-C" on screen but stores "A". A string with no dash is kept whole.
    			adressTypeproj = new String(adressTypeproj).split("\\-")[0];
    		}
    	}
		
	}
	/**
	 * Takes the cropped bitmap for the fourth proof image from the "data" extra, writes it as PNG,
	 * shows it in prove4, then uploads the file and stores the returned name in pic4.
	 */
	private void getImage4ToView(Intent data) {
		Bundle extras = data.getExtras();
		// This local hides the prove4File field, so the file uploaded below is the one written
		// here. It stays null when extras are missing or storage is unmounted.
		File prove4File = null;
		if (extras != null) {
			proved4Photo = extras.getParcelable("data");
			if (hasSdcard()) {
				prove4File = new File(
						Environment.getExternalStorageDirectory(),
						"piczl.png");
				FileOutputStream out = null;
				try {
					out = new FileOutputStream(prove4File);
					// PNG is lossless, so Android ignores the quality value of 10 for this format.
					proved4Photo.compress(Bitmap.CompressFormat.PNG, 10, out);
					out.flush();
					out.close();
					
				} catch (Exception e) {
					e.printStackTrace();
				}

				// Shows the cropped bitmap in the fourth proof slot as soon as it is saved, before
				// the upload finishes.
				Drawable drawable = new BitmapDrawable(proved4Photo);

				prove4.setImageDrawable(drawable);

				ByteArrayOutputStream stream = new ByteArrayOutputStream();
				proved4Photo.compress(Bitmap.CompressFormat.JPEG, 10, stream);
				try {
					stream.flush();
					stream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				
				
			}

		}
		// Sends the saved file as multipart field "pic". The callback runs later, so pic4 stays
		// empty until the server answers.
		AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        try {
			params.put("pic", prove4File);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
        // response_type=txt asks for a plain-text reply, which onSuccess splits on the pipe
        // character.
        client.post(HttpAPI.SERVER_URL_IMG + "/jntc/static/ckfinder/core/connector/java/connector.java?command=QuickUpload&type=images&response_type=txt",
                params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers,
                    byte[] responseBody) {
            	// Only the text before the first pipe is kept. A reply of "x.png|more" stores
            	// "x.png". A reply with no pipe is stored whole.
            	String[] b = new String(responseBody).split("\\|");
            	pic4 = b[0];
            	 System.out.println(pic4);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                    byte[] responseBody, Throwable error) {
         	   // Failures go to the base class's httpError with the status code, and pic4 keeps
         	   // its previous value.
         	   httpError(statusCode, null);
            }

        });
				
	}
	/**
	 * Asks an external crop activity for a 1:1 crop of the picked or captured image, scaled to
	 * 320x320. The result returns under RESULT_REQUESTe_CODE.
	 */
	private void startPhoto4Zoom(Uri uri) {
		try {
			Intent intent = new Intent("com.android.camera.action.CROP");
			intent.setDataAndType(uri, "image/*");
			intent.putExtra("crop", "true");

			intent.putExtra("aspectX", 1);
			intent.putExtra("aspectY", 1);

			intent.putExtra("outputX", 320);
			intent.putExtra("outputY", 320);
			// With return-data true, the cropped bitmap comes back inline under the "data" extra,
			// which is the key the get*ToView handlers read.
			intent.putExtra("return-data", true);
			startActivityForResult(intent, RESULT_REQUESTe_CODE);
		} catch (ActivityNotFoundException anfe) {
			try {
				getImage4ToView(new Intent().putExtra("data", MediaStore.Images.Media.getBitmap(
						this.getContentResolver(), uri)));
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

		}

	}
	/**
	 * Same save, show and upload sequence for the third proof image, ending with the returned name
	 * in pic3. Its local prove3File hides the field of that name.
	 */
	private void getImage3ToView(Intent data) {
		Bundle extras = data.getExtras();
		File prove3File = null;
		if (extras != null) {
			proved3Photo = extras.getParcelable("data");
			if (hasSdcard()) {
				prove3File = new File(
						Environment.getExternalStorageDirectory(),
						"piczl.png");
				FileOutputStream out = null;
				try {
					out = new FileOutputStream(prove3File);
					proved3Photo.compress(Bitmap.CompressFormat.PNG, 10, out);
					out.flush();
					out.close();
					
				} catch (Exception e) {
					e.printStackTrace();
				}

				Drawable drawable = new BitmapDrawable(proved3Photo);

				prove3.setImageDrawable(drawable);

				ByteArrayOutputStream stream = new ByteArrayOutputStream();
				proved3Photo.compress(Bitmap.CompressFormat.JPEG, 10, stream);
				try {
					stream.flush();
					stream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				
				
			}

		}
		// Upload for the third slot. It reads the local prove3File, which is null unless the PNG
		// branch above ran.
		AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        try {
			params.put("pic", prove3File);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
        client.post(HttpAPI.SERVER_URL_IMG + "/jntc/static/ckfinder/core/connector/java/connector.java?command=QuickUpload&type=images&response_type=txt",
                params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers,
                    byte[] responseBody) {
            	String[] b = new String(responseBody).split("\\|");
            	pic3 = b[0];
            	 System.out.println(pic3);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                    byte[] responseBody, Throwable error) {
         	   httpError(statusCode, null);
            }

        });
					
	}
	/**
	 * Crop request for the third proof slot. It returns under RESULT_REQUESTd_CODE, or falls back
	 * to loading the full image directly.
	 */
	private void startPhoto3Zoom(Uri uri) {
		try {
			Intent intent = new Intent("com.android.camera.action.CROP");
			intent.setDataAndType(uri, "image/*");
			intent.putExtra("crop", "true");

			intent.putExtra("aspectX", 1);
			intent.putExtra("aspectY", 1);

			intent.putExtra("outputX", 320);
			intent.putExtra("outputY", 320);
			intent.putExtra("return-data", true);
			startActivityForResult(intent, RESULT_REQUESTd_CODE);
		} catch (ActivityNotFoundException anfe) {
			try {
				getImage3ToView(new Intent().putExtra("data", MediaStore.Images.Media.getBitmap(
						this.getContentResolver(), uri)));
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

		}

	}
	/**
	 * Save, show and upload for the second proof image. Unlike the third and fourth slots, it
	 * writes to the prove2File field itself, replacing the camera file set by showProved2Dialog.
	 */
	private void getImage2ToView(Intent data) {
		Bundle extras = data.getExtras();
		if (extras != null) {
			proved2Photo = extras.getParcelable("data");
			if (hasSdcard()) {
				prove2File = new File(
						Environment.getExternalStorageDirectory(),
						"piczl.png");
				FileOutputStream out = null;
				try {
					out = new FileOutputStream(prove2File);
					proved2Photo.compress(Bitmap.CompressFormat.PNG, 10, out);
					out.flush();
					out.close();
					
				} catch (Exception e) {
					e.printStackTrace();
				}

				Drawable drawable = new BitmapDrawable(proved2Photo);

				prove2.setImageDrawable(drawable);

				ByteArrayOutputStream stream = new ByteArrayOutputStream();
				proved2Photo.compress(Bitmap.CompressFormat.JPEG, 10, stream);
				try {
					stream.flush();
					stream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				
				
			}

		}
		AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        try {
			// When extras were null, prove2File may still hold an earlier camera or PNG file, and
			// that earlier file is what gets uploaded.
			params.put("pic", prove2File);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
        client.post(HttpAPI.SERVER_URL_IMG + "/jntc/static/ckfinder/core/connector/java/connector.java?command=QuickUpload&type=images&response_type=txt",
                params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers,
                    byte[] responseBody) {
            	String[] b = new String(responseBody).split("\\|");
            	pic2 = b[0];
            	 System.out.println(pic2);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                    byte[] responseBody, Throwable error) {
         	   httpError(statusCode, null);
            }

        });
				
	}
	/**
	 * Crop request for the second proof slot. It returns under RESULT_REQUESTc_CODE.
	 */
	private void startPhoto2Zoom(Uri uri) {
		try {
			Intent intent = new Intent("com.android.camera.action.CROP");
			intent.setDataAndType(uri, "image/*");
			intent.putExtra("crop", "true");

			intent.putExtra("aspectX", 1);
			intent.putExtra("aspectY", 1);

			intent.putExtra("outputX", 320);
			intent.putExtra("outputY", 320);
			intent.putExtra("return-data", true);
			startActivityForResult(intent, RESULT_REQUESTc_CODE);
		} catch (ActivityNotFoundException anfe) {
			try {
				getImage2ToView(new Intent().putExtra("data", MediaStore.Images.Media.getBitmap(
						this.getContentResolver(), uri)));
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

		}

	}
	/**
	 * Stores the picked domain id for submission and shows its label. Both values are left
	 * unchanged when the intent or its extras are missing.
	 */
	private void getDomainDate(Intent data) {
		if(data!=null){
    		Bundle extras = data.getExtras();
    		if (extras != null) {
    			domainType = extras.getString("domainId");
				domainStr =extras.getString("domainStr");				
				tv_5suoshulingy_compinfo.setText(domainStr);
			}
		}
		
	}


	/**
	 * Converts the CompanyAddBean list returned under "info" into CompanyFounderBean rows in
	 * list1. It then marks the founding-team field as filled.
	 */
	private void getData(Intent data) {
		if(getIntent()!=null){
			List<CompanyAddBean> list = (List<CompanyAddBean>)data.getExtras().getSerializable("info");
			// Clearing first means that returning from the founding-team screen again replaces the
			// earlier rows instead of adding to them.
			list1.clear();
			for(int i=0;i<list.size()-1;i++){
				if(list!=null){
					// The fields are copied across by position: name becomes founder name, job
					// becomes the zwName field, and introduce becomes the zwjj field.
					CompanyFounderBean comfd =new CompanyFounderBean();
					comfd.setFounderName(list.get(i).getName());
					comfd.setZwName(list.get(i).getJob());
					comfd.setZwjj(list.get(i).getIntroduce());
					list1.add(comfd);
				}
				tv_chuangshituandui.setText("已填写");
			}			
		}
	}
	/**
	 * Crop request for the logo, returning under RESULT_REQUEST_CODE. The fallback path passes the
	 * uncropped bitmap to getImageToView.
	 */
	private void startPhotoZoom(Uri uri) {
		try {
			Intent intent = new Intent("com.android.camera.action.CROP");
			intent.setDataAndType(uri, "image/*");
			intent.putExtra("crop", "true");

			intent.putExtra("aspectX", 1);
			intent.putExtra("aspectY", 1);

			intent.putExtra("outputX", 320);
			intent.putExtra("outputY", 320);
			intent.putExtra("return-data", true);
			startActivityForResult(intent, RESULT_REQUEST_CODE);
		} catch (ActivityNotFoundException anfe) {
			try {
				getImageToView(new Intent().putExtra("data", MediaStore.Images.Media.getBitmap(
						this.getContentResolver(), uri)));
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

		}

	}

	/**
	 * Crop request for the first proof slot, returning under RESULT_REQUESTf_CODE. The fallback
	 * path passes the uncropped bitmap to getImagefToView.
	 */
	private void startPhotofZoom(Uri uri) {
		try {
			Intent intent = new Intent("com.android.camera.action.CROP");
			intent.setDataAndType(uri, "image/*");
			intent.putExtra("crop", "true");

			intent.putExtra("aspectX", 1);
			intent.putExtra("aspectY", 1);

			intent.putExtra("outputX", 320);
			intent.putExtra("outputY", 320);
			intent.putExtra("return-data", true);
			startActivityForResult(intent, RESULT_REQUESTf_CODE);
		} catch (ActivityNotFoundException anfe) {
			try {
				getImagefToView(new Intent().putExtra("data", MediaStore.Images.Media.getBitmap(
						this.getContentResolver(), uri)));
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

		}

	}

	/**
	 * Saves the cropped logo as logo.png, shows it in company_logo, and uploads it. The returned
	 * name goes to logo, which submit requires. The local logoFile hides the field of that name.
	 */
	private void getImageToView(Intent data) throws FileNotFoundException {
		Bundle extras = data.getExtras();
		File logoFile = null;
		if (extras != null) {
			selectedPhoto = extras.getParcelable("data");
			if (hasSdcard()) {
				logoFile = new File(
						Environment.getExternalStorageDirectory(),
						"logo.png");
				FileOutputStream out = null;
				try {
					out = new FileOutputStream(logoFile);
					selectedPhoto.compress(Bitmap.CompressFormat.PNG, 10, out);
					out.flush();
					out.close();
					
				} catch (Exception e) {
					e.printStackTrace();
				}

				Drawable drawable = new BitmapDrawable(selectedPhoto);

				company_logo.setImageDrawable(drawable);

				ByteArrayOutputStream stream = new ByteArrayOutputStream();
				selectedPhoto.compress(Bitmap.CompressFormat.JPEG, 10, stream);
				try {
					stream.flush();
					stream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				
				
			}

		}
		AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        // This put is not wrapped in a try block, which is why the method declares
        // FileNotFoundException.
        params.put("pic", logoFile);
        client.post(HttpAPI.SERVER_URL_IMG + "/jntc/static/ckfinder/core/connector/java/connector.java?command=QuickUpload&type=images&response_type=txt",
                params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers,
                    byte[] responseBody) {
            	String[] b = new String(responseBody).split("\\|");
            	// Submit is blocked until this callback has run, since logo starts as "" and only
            	// a successful upload fills it.
            	logo = b[0];
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                    byte[] responseBody, Throwable error) {
         	   httpError(statusCode, null);
            }
        });

	}

	/**
	 * Save, show and upload for the first proof image. It writes to the prove1File field,
	 * replacing the camera file set by showProved1Dialog, and stores the returned name in pic1.
	 */
	private void getImagefToView(Intent data) {
		Bundle extras = data.getExtras();
		if (extras != null) {
			proved1Photo = extras.getParcelable("data");
			if (hasSdcard()) {
				prove1File = new File(
						Environment.getExternalStorageDirectory(),
						"piczl.png");
				FileOutputStream out = null;
				try {
					out = new FileOutputStream(prove1File);
					proved1Photo.compress(Bitmap.CompressFormat.PNG, 10, out);
					out.flush();
					out.close();
					
				} catch (Exception e) {
					e.printStackTrace();
				}

				Drawable drawable = new BitmapDrawable(proved1Photo);

				prove1.setImageDrawable(drawable);

				ByteArrayOutputStream stream = new ByteArrayOutputStream();
				proved1Photo.compress(Bitmap.CompressFormat.JPEG, 10, stream);
				try {
					stream.flush();
					stream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				
				
			}

		}
		AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        try {
			params.put("pic", prove1File);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
        client.post(HttpAPI.SERVER_URL_IMG + "/jntc/static/ckfinder/core/connector/java/connector.java?command=QuickUpload&type=images&response_type=txt",
                params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers,
                    byte[] responseBody) {
            	String[] b = new String(responseBody).split("\\|");
            	pic1 = b[0];
            	 System.out.println(pic1);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                    byte[] responseBody, Throwable error) {
         	   httpError(statusCode, null);
            }
        });
		

	}
	/**
	 * Reads the picked time directly as the "time" string extra. An intent without that extra sets
	 * timeDate to null, so submit keeps asking for the time.
	 */
	private void getDateData(Intent data) {

		if (data != null) {
			timeDate = data.getStringExtra("time");
			tv_creat_time.setText(timeDate);
		}
	
	}	
	/**
	 * Stores the profile text bean returned under "cominfo" and marks the profile field as filled.
	 * addNewProject later copies four of its fields into the request.
	 */
	private void getCompanyData(Intent data) {
		if(data!=null){
    		Bundle extras = data.getExtras();
    		if (extras != null) {
				comDesbean=(CompanyDesBean) extras.getSerializable("cominfo");
				tv_gongsijianjie.setText("已填写公司简介");
			}
		}		
	}
	/**
	 * Shows the chosen status label and maps it to the numeric code sent as prodStatus.
	 */
	private void getStatusDate(Intent data) {
		if(data!=null){
    		Bundle extras = data.getExtras();
    		if (extras != null) {
				statusType=extras.getString("status");				
				statusTypetv.setText(statusType);
				// Only three labels are recognized, mapping to "1", "2" and "3" in that order. An
				// unrecognized label still passes the submit check on statusType, but leaves
				// prostatus at its earlier value, which is null if nothing matched before.
				if(statusType.equals("概念设计")){
					prostatus="1";
				}
				else if(statusType.equals("试运行")){
					prostatus="2";
				}
				else if(statusType.equals("正常运行")){
					prostatus="3";
				}
			}			
		}
		
	}
	/**
	 * Numeric product status sent with the profile. It is set only by getStatusDate.
	 */
	String prostatus;
	/**
	 * True only for a read-write mount. A read-only mount reports a different state, so this
	 * returns false.
	 */
	public static boolean hasSdcard() {
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}
	@Override
	public void onClick(View arg0) {
		super.onClick(arg0);
		switch (arg0.getId()) {
		// The time and address pickers return 102 and 1004. Their request codes 4100 and 4200 are
		// what onActivityResult matches.
		case R.id.company_creat_time_btn_compinfo:
			toastPrintShort(getApplicationContext(), "时间");
			Intent selecttimeIntent = new Intent(CompanyInformationActivity.this,SelectTimeActivity.class);
			startActivityForResult(selecttimeIntent, 4100);
			break;
		case R.id.company_creataddress_btn_compinfo:
			toastPrintShort(getApplicationContext(), "地址");
			Intent selectAddressIntent = new Intent(CompanyInformationActivity.this,SelectProviceActivity.class);
			startActivityForResult(selectAddressIntent, 4200);
			break;
		case R.id.company_type_btn_compinfo:
			Intent typeIntent = new Intent(CompanyInformationActivity.this,SelectTypeActivity.class);
			startActivityForResult(typeIntent, 4000);
			break;
		case R.id.select_domian_com_btn_compinfo:
			Intent domainIntent = new Intent(CompanyInformationActivity.this,SelectDomainStuActivity.class);
			startActivityForResult(domainIntent, 4003);
			break;
		case R.id.bt_5gongsijianjie_compinfo:
			Intent settingIntent = new Intent(CompanyInformationActivity.this,CompanyProfileActivity.class);
			startActivityForResult(settingIntent, 4001);
			break;
		case R.id.iv_company_logo_companyinfo_compinfo:
			showCompanyLogoDialog();
			break;
		case R.id.bt_7foudingteam_compinfo:
			Intent foundingTeamIntent = new Intent(
					CompanyInformationActivity.this,
					CompanyProfileFoundingTeamActivity.class);
			startActivityForResult(foundingTeamIntent, 1001);
			break;
		case R.id.iv_prove1_company_info_compinfo:
			showProved1Dialog();
			break;
		case R.id.iv_prove2_company_info_compinfo:
			showProved2Dialog();
			break;
		case R.id.iv_prove3_company_info_compinfo:
			showProved3Dialog();
			break;
		case R.id.iv_prove4_company_info_compinfo:
			showProved4Dialog();
			break;
			// Checks run in a fixed order and stop at the first failure with a toast, so the user
			// sees only one missing field at a time. addNewProject runs only when every check
			// passes.
			case R.id.bt_submit_company_info_compinfo:
				// The name is checked untrimmed, so a name of only spaces passes. The website and
				// position fields below are trimmed before the check.
				if((gongsimingcheng.getText()==null)||(TextUtils.isEmpty(gongsimingcheng.getText().toString()))){
					toastPrintShort(this, "请公司名称");
					break;
				}
				else if(TextUtils.isEmpty(statusType)){
					toastPrintShort(this,"请输入产品状态");
					break;
				}
				else if((gongsiwangzhi.getText()==null)||(TextUtils.isEmpty(gongsiwangzhi.getText().toString().trim()))){
					toastPrintShort(this, "请输入公司网址");
					break;
				}
				else if(domainType == null){
					toastPrintShort(this, "请填写所属领域");
					break;
				}
				else if(comDesbean==null){
					toastPrintShort(this, "请输入公司简介");
					break;
				}
				else if(TextUtils.isEmpty(logo)){
					toastPrintShort(this, "请上传公司logo");
					break;
				}
				else if(TextUtils.isEmpty(adressTypeproj)){
					toastPrintShort(this, "请上传公司地址");
					break;
				}
				
				else if(timeDate==null){
					toastPrintShort(this, "请填写创办时间");
					break;
				}
				else if((company_position.getText()==null)||(TextUtils.isEmpty(company_position.getText().toString().trim()))){
					toastPrintShort(this, "请填写职位名称");
					break;
				}
				else if(pic1.isEmpty()&&pic2.isEmpty()&&pic3.isEmpty()&&pic4.isEmpty()){
					toastPrintShort(this, "请上传至少一张照片");
					break;
				}
				addNewProject();
				break;
		default:
			break;
		}
	}
	/**
	 * Gallery/camera sheet for the fourth proof image, using the "e" request codes (463 and 464).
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
					Intent imageIntent;
					if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
						imageIntent = new Intent(Intent.ACTION_GET_CONTENT);
						imageIntent.setType("image/*");
					} else {
						imageIntent = new Intent(Intent.ACTION_PICK,
								android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
					}
					startActivityForResult(imageIntent, IMAGE_REQUESTe_CODE);
				} else if (which == 1) {
					Intent cameraIntent = new Intent(
							MediaStore.ACTION_IMAGE_CAPTURE);
					if (hasSdcard()) {
						prove4File = new File(
								Environment.getExternalStorageDirectory(),
								IMAGE_PROVE4_NAME);
						cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
								Uri.fromFile(prove4File));
					}
					startActivityForResult(cameraIntent, CAMERA_REQUESTe_CODE);
				}
			}
		});
		dialog.show();

	}
	/**
	 * Gallery/camera sheet for the third proof image, using the "d" request codes (363 and 364).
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
					Intent imageIntent;
					if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
						imageIntent = new Intent(Intent.ACTION_GET_CONTENT);
						imageIntent.setType("image/*");
					} else {
						imageIntent = new Intent(Intent.ACTION_PICK,
								android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
					}
					startActivityForResult(imageIntent, IMAGE_REQUESTd_CODE);
				} else if (which == 1) {
					Intent cameraIntent = new Intent(
							MediaStore.ACTION_IMAGE_CAPTURE);
					if (hasSdcard()) {
						prove3File = new File(
								Environment.getExternalStorageDirectory(),
								IMAGE_PROVE3_NAME);
						cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
								Uri.fromFile(prove3File));
					}
					startActivityForResult(cameraIntent, CAMERA_REQUESTd_CODE);
				}
			}
		});
		dialog.show();

	}
	/**
	 * Gallery/camera sheet for the second proof image, using the "c" request codes (263 and 264).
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
					Intent imageIntent;
					if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
						imageIntent = new Intent(Intent.ACTION_GET_CONTENT);
						imageIntent.setType("image/*");
					} else {
						imageIntent = new Intent(Intent.ACTION_PICK,
								android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
					}
					startActivityForResult(imageIntent, IMAGE_REQUESTc_CODE);
				} else if (which == 1) {
					Intent cameraIntent = new Intent(
							MediaStore.ACTION_IMAGE_CAPTURE);
					if (hasSdcard()) {
						prove2File = new File(
								Environment.getExternalStorageDirectory(),
								IMAGE_PROVE2_NAME);
						cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
								Uri.fromFile(prove2File));
					}
					startActivityForResult(cameraIntent, CAMERA_REQUESTc_CODE);
				}
			}
		});
		dialog.show();
	}

	/**
	 * Builds the request body from the fields filled by the picker handlers and upload callbacks,
	 * serializes it with Gson, and posts it. It relies on onClick having confirmed that
	 * comDesbean, timeDate and at least one picture are set.
	 */
	private void addNewProject() {
		CompanyBaseBean comBaseBean=new CompanyBaseBean();
		comBaseBean.setFullName(gongsimingcheng.getText().toString());
		comBaseBean.setZwmc(company_position.getText().toString());
		comBaseBean.setProdStatus(prostatus);
		// The website field's text is sent as the bean's short name.
		comBaseBean.setShortName(gongsiwangzhi.getText().toString());
		comBaseBean.setSphereId(domainType);
		comBaseBean.setAddress(adressTypeproj);
		// This overwrites the field itself: a picked "A-B" is sent as "A". Submitting again splits
		// "A" and still gets "A".
		timeDate = new String(timeDate).split("\\-")[0];
		comBaseBean.setCbTime(timeDate);
		if(logo!=null&&logo!=""){
			// The server returns only a file name, so the upload directory path is prepended here
			// and for each proof image below.
			comBaseBean.setLogoPic("/jntc/userfiles/app/images/"+logo);
		}
		// Pictures are added in slot order 1 to 4, skipping empty slots. The same list object is
		// set on the bean each time one is added, so the bean always ends up holding all of them.
		List<CompanyPicBean> piczl2=new ArrayList<CompanyPicBean>();
		if(pic1!=null&&pic1!=""&&!pic1.isEmpty()){
		CompanyPicBean cpb1=new CompanyPicBean();
		cpb1.setPicUrl("/jntc/userfiles/app/images/"+pic1);
		piczl2.add(cpb1);
		comBaseBean.setPicZl(piczl2);
		}
		if(pic2!=null&&pic2!=""&&!pic2.isEmpty()){
			CompanyPicBean cpb1=new CompanyPicBean();
			cpb1.setPicUrl("/jntc/userfiles/app/images/"+pic2);
			piczl2.add(cpb1);
			comBaseBean.setPicZl(piczl2);
			}
		if(pic3!=null&&pic3!=""&&!pic3.isEmpty()){
			CompanyPicBean cpb1=new CompanyPicBean();
			cpb1.setPicUrl("/jntc/userfiles/app/images/"+pic3);
			piczl2.add(cpb1);
			comBaseBean.setPicZl(piczl2);
			}
		if(pic4!=null&&pic4!=""&&!pic4.isEmpty()){
			CompanyPicBean cpb1=new CompanyPicBean();
			cpb1.setPicUrl("/jntc/userfiles/app/images/"+pic4);
			piczl2.add(cpb1);
			comBaseBean.setPicZl(piczl2);
			}
		InvestCompanyExBean investCompanyExBean=new InvestCompanyExBean();
		// comDesbean was checked for null in onClick, so these four reads are not guarded here.
		investCompanyExBean.setCompIntr(comDesbean.getCompIntr());
		investCompanyExBean.setProdIntr(comDesbean.getProdIntr());
		investCompanyExBean.setTarget(comDesbean.getTarget());
		investCompanyExBean.setTeam(comDesbean.getTeam());

		comBaseBean.settCompCompanyExtend(investCompanyExBean);
		// list1 is empty if the founding-team screen never returned, and it is sent as an empty
		// list in that case.
		comBaseBean.settCompFounderList(list1);


		// A new client is created for this one request. The header value joins the user id and
		// token with an underscore.
		AsyncHttpClient client1 = new AsyncHttpClient();
		// 添加authorization用于后台验证用户
		client1.addHeader("authorization", MyApplication.getInstance().modelBean.getUserId() + "_"
				+ MyApplication.getInstance().modelBean.getToken());
		String url = HttpAPI.SERVER_URL + "/comp/tCompCompanyBase/compAdd";
		// Gson serializes the bean's fields into the JSON body, including the nested extend bean,
		// the founder list and the picture list.
		String json = new Gson().toJson(comBaseBean);
		System.out.println(json);


		// 以StringEntity直接发送json
		try {
			// The JSON is sent as a raw UTF-8 body with a JSON content type, not as form
			// parameters. UnsupportedEncodingException comes only from the StringEntity
			// constructor.
			StringEntity entity = new StringEntity(json, "utf-8");
			client1.post(this, url, entity, "application/json;charset=utf-8", new AsyncHttpResponseHandler() {
				@Override
				public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
					// Closes the screen only after the server reports success, so the form stays
					// open for another try after a failure.
					toastPrintShort(CompanyInformationActivity.this, "企业信息发布成功");
					finish();
				}

				@Override
				public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
					// On failure only a toast is shown, and every field stays filled so the user
					// can submit again.
					toastPrintShort(CompanyInformationActivity.this, "企业信息发布失败");
				}
			});
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}
}
