package com.pelmetor.jiuniantongchuang.investfragment;

/**
 * 创投成功: the same list as InvestDoneFragment's, of the projects with projStatus 4. Their rows
 * show no buy button.
 */
public class InvestSuccessFragment extends InvestDoneFragment {

    public InvestSuccessFragment() {
        projStatus = 4;
    }
}
