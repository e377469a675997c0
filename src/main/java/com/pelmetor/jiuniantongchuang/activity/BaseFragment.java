/*
 * Fragment counterpart of BaseActivity. onCreateView delegates inflation to the abstract onCreate,
 * then runs initWidget and startInvoke on the returned view before handing it back. It keeps its
 * own reusable progress dialog built on the host activity, along with toast helpers and error
 * handlers. httpError shows the network-error toast, and msgError toasts the bean's text from
 * getCodeByName, or falls back to the network-error text when the bean is null.
 */
package com.pelmetor.jiuniantongchuang.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.pelmetor.jiuniantongchuang.R;
import com.pelmetor.jiuniantongchuang.bean.BaseBean;
import com.pelmetor.jiuniantongchuang.utils.MessageUtils;

public abstract class BaseFragment extends Fragment {

    private ProgressDialog progressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The same root view goes to both setup steps, in this order, and is then returned to the
        // framework.
        View view = onCreate(inflater, container, savedInstanceState);
        initWidget(view);
        startInvoke(view);
        return view;
    }

    public abstract View onCreate(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);
    public abstract void initWidget(View view);
    public abstract void startInvoke(View view);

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
        if(progressDialog == null)
            progressDialog = new ProgressDialog(getActivity());
        progressDialog.setTitle(null);
        progressDialog.setMessage(msg);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }
    /** 关闭进度框 */
    protected void dismissProgressDialog() {
        if(progressDialog != null) progressDialog.dismiss();
    }

    /** 请求异常提示 */
    protected void httpError(int httpCode, String json) {
        toastPrintShort(getActivity(), getString(R.string.network_error));
    }

    /** 请求错误提示 */
    protected void msgError(BaseBean baseBean) {
        // 返回内容的消息
        String reason;
        // With a null bean, the generic network-error string is shown instead of text derived from
        // the response.
        if (baseBean != null) {
            reason = baseBean.getCodeByName(getActivity());
        } else {
            reason = getString(R.string.network_error);
        }
        // 返回内容的错误码
        if (baseBean != null) {
            baseBean.getCode();
        }
        toastPrintShort(getActivity(), reason);
    }
    /** 提示 */
    protected void toastPrintShort(Context context, int id) {
        MessageUtils.toastPrint(context, getString(id), Toast.LENGTH_SHORT);
    }
    /** 提示 */
    protected static void toastPrintShort(Context context, String text) {
        MessageUtils.toastPrint(context, text, Toast.LENGTH_SHORT);
    }
}
