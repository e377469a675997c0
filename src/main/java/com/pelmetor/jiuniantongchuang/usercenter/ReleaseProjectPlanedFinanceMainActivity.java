/*
 * Lets the user enter a planned financing amount and pick a currency, then returns both to the
 * caller as a CoinBean. The currency button opens SelectCurrencyActivity with request code 5000; a
 * reply with result code 1001 stores its "info" string in coinType and shows it. Tapping the title
 * bar's confirm button checks the amount, the currency and the amount's format in that order, then
 * returns the bean under "info" with result code 1002.
 */
package com.pelmetor.jiuniantongchuang.usercenter;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.pelmetor.jiuniantongchuang.R;
import com.pelmetor.jiuniantongchuang.activity.TitleAcivity;
import com.pelmetor.jiuniantongchuang.bean.CoinBean;
import com.pelmetor.jiuniantongchuang.investfragment.SelectCurrencyActivity;

public class ReleaseProjectPlanedFinanceMainActivity extends TitleAcivity {
    private Button choose_currency;
    private TextView coinTv;
    private EditText sumEt;
    /**
     * Null until the currency picker returns; TextUtils.isEmpty treats null as empty, so
     * confirming is refused until a currency has been chosen.
     */
    private String coinType;

    @Override
    protected void setDefaultTitleValues() {
        mTitleTv.setText("计划融资额度");
        mRightBtnTv.setText("确定");
        mRightBtnTv.setTextColor(Color.parseColor("#4A90E2"));

    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_release_project_planed_finance_main);
    }

    @Override
    protected void initWidget() {
        choose_currency = (Button) findViewById(R.id.bt_choose_currency_PlanedFinance);
        coinTv= (TextView) findViewById(R.id.coin_type);
        sumEt= (EditText) findViewById(R.id.sum_amount);
    }

    @Override
    protected void startInvoke() {
        choose_currency.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.bt_choose_currency_PlanedFinance:
                Intent intent = new Intent(this,SelectCurrencyActivity.class);
                // Request code 5000 is what onActivityResult matches to route the reply to
                // getCurrencyData.
                startActivityForResult(intent, 5000);
                break;
            case R.id.activity_title_right_tv:
                if (sumEt.getText() != null && !TextUtils.isEmpty(sumEt.getText().toString())) {
                    // Reached only with a non-empty amount; the currency check comes before
                    // parsing, so an unchosen currency is reported even when the amount is
                    // malformed.
                    if(TextUtils.isEmpty(coinType)){
                        toastPrintShort(this,"请选择币种");
                    }else {
                        String sum = sumEt.getText().toString();
                            CoinBean coinBean = new CoinBean();
                            // The amount is parsed as a whole number, e.g. "500" becomes 500; a decimal or
                            // a number beyond int range gets a prompt instead.
                            try {
                                // Integer.valueOf also accepts a leading sign, so "-5" is stored
                                // as -5.
                                coinBean.setAmount(Integer.valueOf(sum));
                            } catch (NumberFormatException e) {
                                toastPrintShort(this, "请输入正确的融资金额");
                                // This break leaves the switch, so no result is set and the screen
                                // stays open for a corrected amount.
                                break;
                            }
                            coinBean.setType(coinType);
                            Intent resultIntent = new Intent();
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("info", coinBean);//将对应的值存储
                            resultIntent.putExtras(bundle);
                            setResult(1002, resultIntent);
                            finish();
                    }

                } else {
                    toastPrintShort(getApplicationContext(), "请输入融资金额");
                }
                break;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 选择币种页面返回
            case 5000:
                // Any other result code leaves coinType and its label unchanged.
                if (resultCode == 1001) {
                    getCurrencyData(data);
                }
                break;
        }
    }

    /**
     * 获取选择币种页面传过来的值
     *
     * @param data
     */
    private void getCurrencyData(Intent data) {
        if (data != null) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                // If the reply's bundle has no "info" string, getString returns null and coinType
                // goes back to unset, which blocks confirming again.
                coinType = bundle.getString("info");
                coinTv.setText(coinType);
            }
        }
    }
}
