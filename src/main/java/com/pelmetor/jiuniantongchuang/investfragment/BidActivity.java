/*
 * Purchase screen for investment packages in one project, driven by the RenGouBean passed as the
 * "info" extra. num holds the package count. The plus and minus views change num and write it back
 * into countEt, and a TextWatcher keeps num in step with typing. Totals shown are the package
 * amount times num. rengouInvest compares that total against amount times quota before calling
 * HttpAPI.buyInvestPack. On server code 10000 it returns result code 1001 to the caller and
 * finishes.
 */
package com.pelmetor.jiuniantongchuang.investfragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.pelmetor.jiuniantongchuang.R;
import com.pelmetor.jiuniantongchuang.activity.TitleAcivity;
import com.pelmetor.jiuniantongchuang.bean.BaseBean;
import com.pelmetor.jiuniantongchuang.bean.RenGouBean;
import com.pelmetor.jiuniantongchuang.net.HttpAPI;
import com.pelmetor.jiuniantongchuang.utils.ParserJson;
import com.loopj.android.http.RequestParams;

public class BidActivity extends TitleAcivity {
    private TextView addTv, touzijinerTv, shengyuTv, touibaodanjiaTv,delete;
    private EditText countEt;
    /**
     * Package count; the buttons, the TextWatcher and the submit check all read and write this
     * single value.
     */
    private int num;
    private Button buyBtn;
    /**
     * Read without a null check in startInvoke and rengouInvest, so callers must always supply the
     * "info" extra.
     */
    private RenGouBean  bean;

    @Override
    protected void setDefaultTitleValues() {
        mTitleTv.setText("认   购");
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_bid_comfirm_layout);
        if (getIntent() != null){
            bean = (RenGouBean)getIntent().getSerializableExtra("info");
        }
    }

    @Override
    protected void initWidget() {
        addTv = (TextView) findViewById(R.id.add_tv);
        delete = (TextView)findViewById(R.id.delete_tv);
        countEt = (EditText) findViewById(R.id.count_et);
        shengyuTv = (TextView) findViewById(R.id.shengyutouzi_tv);
        touibaodanjiaTv = (TextView) findViewById(R.id.touzibaodanjia_tv);
        touzijinerTv = (TextView) findViewById(R.id.touzijinger_tv);
        buyBtn = (Button) findViewById(R.id.comfirm_buy_btn);
        // Starts num from any count preset in the layout's text; empty text gives 0.
        if (countEt.getText() != null && !TextUtils.isEmpty(countEt.getText().toString())) {
            num = Integer.valueOf(countEt.getText().toString()).intValue();
        } else {
            num = 0;
        }
    }

    @Override
    protected void startInvoke() {
        addTv.setOnClickListener(this);
        delete.setOnClickListener(this);
        buyBtn.setOnClickListener(this);
        countEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Also runs when the buttons call setText, which parses back the same number they
                // just wrote. Typing updates num but not the total amount view.
                if (TextUtils.isEmpty(s.toString())){
                    num = 0;
                }else{
                    num = Integer.valueOf(s.toString());
                }
            }
        });
        touibaodanjiaTv.setText("本次投资1个包为" + bean.getAmount() + "万元整");
        // Multiplication binds tighter than string concatenation, so the product is appended, not
        // the two values side by side. For example, amount 5 and quota 4 display "剩余可投金额：20万元".
        shengyuTv.setText("剩余可投金额：" + bean.getAmount() * bean.getQuota() + "万元");
        // Shows one package's amount initially, regardless of the starting num.
        touzijinerTv.setText(bean.getAmount()+"万元");
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.delete_tv:
                // Floors the count at 0; pressing minus at 0 changes nothing.
                if (num != 0) {
                    num--;
                    countEt.setText(num + "");
                    touzijinerTv.setText(bean.getAmount() * num+"万元");
                }
                break;

            case R.id.add_tv:
                // No upper bound here; the quota limit is enforced only when submitting.
                num++;
                countEt.setText(num + "");
                touzijinerTv.setText(bean.getAmount() * num+"万元");
                break;

            case R.id.comfirm_buy_btn:
                // A count of 0 is rejected before any request is built.
                if (num == 0){
                    toastPrintShort(this,"请选择投资包数量");
                    return;
                }
                rengouInvest();
                break;
        }
    }


    /**
     * Builds amount, projId, acount (the package count) and total, then checks the cap. With
     * amount 5 and quota 4, num 5 gives 25 > 20, so the request is blocked with a toast. num 4
     * gives 20, which is not greater than 20, so the request is sent.
     */
    private void rengouInvest(){

        RequestParams  params = new RequestParams();
        params.put("amount", bean.getAmount());
        params.put("projId",bean.getId());
        params.put("acount",num);
        params.put("total",bean.getAmount() * num);

        if (bean.getAmount()*num > bean.getAmount() * bean.getQuota()){
            toastPrintShort(this,"超出最大投资金额");
        }else{
            HttpAPI.buyInvestPack(params,new HttpAPI.ResponseListener() {
                @Override
                public void onResponse(int httpcode, String result) {
                    if (httpcode == 200){
                        BaseBean baseBean = ParserJson.fromJson(result,BaseBean.class);
                        if (baseBean.getCode() == 10000){
                            toastPrintShort(BidActivity.this,"认购成功");
                            // Result code 1001 tells the launching screen that a purchase went
                            // through. A non-200 response produces no message and leaves the
                            // screen open.
                            setResult(1001);
                            finish();
                        }else{
                            toastPrintShort(BidActivity.this,"认购失败");
                        }
                    }
                }
            });
        }
    }


}
