/*
 * Base for screens. onCreate resets the resource configuration to defaults, then calls
 * setContentView, initWidget and startInvoke in that fixed order, so subclasses can assume the
 * layout exists when binding views and that views exist when wiring listeners. Each created
 * activity is pushed onto MyApplication in onCreate and removed in onDestroy. It also offers a
 * lazily created, non-cancelable progress dialog, toast helpers, keyboard hiding, and a default
 * httpError that logs the status code and shows a network-error toast.
 */
package com.pelmetor.jiuniantongchuang.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.pelmetor.jiuniantongchuang.R;
import com.pelmetor.jiuniantongchuang.application.MyApplication;
import com.pelmetor.jiuniantongchuang.utils.LogCat;
import com.pelmetor.jiuniantongchuang.utils.MessageUtils;

public abstract class BaseActivity extends Activity {
    private ProgressDialog progressDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs before setContentView so the layout inflates with default Configuration
        // values, such as a font scale of 1 even when the system setting is larger.
        restoreDefualtConfig();
        setContentView();
        initWidget();
        startInvoke();
        // Registration happens last, after startInvoke returns, so an exception thrown during
        // setup skips it.
        MyApplication.getInstance().pushActivity(this);
    }
    protected abstract void setContentView();

    protected abstract void initWidget();

    protected abstract void startInvoke();


    /** 还原字体 */
    private void restoreDefualtConfig() {
        Resources res = getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
    }

    /** 显示进度框 */
    protected void showProgressDialog() {
        showProgressDialog(getString(R.string.please_wait));
    }

    /** 显示进度框 */
    protected void showProgressDialog(int resId) {
        showProgressDialog(getString(resId));
    }

    /** 显示进度框 */
    protected void showProgressDialog(String msg) {
        // One dialog is created per activity and reused; each later call only updates its message
        // and shows it again.
        if(progressDialog == null)
            progressDialog = new ProgressDialog(this);
        progressDialog.setTitle(null);
        progressDialog.setMessage(msg);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }
    /** 关闭进度框 */
    protected void dismissProgressDialog() {
        // Does nothing if showProgressDialog was never called.
        if(progressDialog != null) progressDialog.dismiss();
    }

    /** 请求异常提示 */
    protected void httpError(int httpCode, String json) {
        LogCat.e("BaseActivity","httpCode = " + httpCode);
        toastPrintShort(this, getString(R.string.network_error));
    }
    /** 提示 */
    protected void toastPrintShort(Context context, int id) {
        MessageUtils.toastPrint(context, getString(id), Toast.LENGTH_SHORT);
    }
    /** 提示 */
    protected static void toastPrintShort(Context context, String text) {
        MessageUtils.toastPrint(context, text, Toast.LENGTH_SHORT);
    }

    /** 隐藏软键盘 */
    protected void closeSoftBoard() {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // isActive() without a view argument reports whether any view is active for the input
        // method, and toggleSoftInput flips the current keyboard state.
        boolean isOpen = imm.isActive();
        if (isOpen) {
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
        }
    }

    /** 隐藏EditText软键盘 */
    protected void closeSoftBoard(EditText view) {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the given field's window token, so the field must be attached to a window.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with pushActivity in onCreate.
        MyApplication.getInstance().removeActivity(this); // 从管理器中移除
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

}
