package com.bratanex.RechargeActivity;

import com.bratanex.Interface.RequestInterface;
import com.bratanex.Model.OperatorModel;

import io.reactivex.Observable;

/** DTH Recharge: the mobile recharge screen with the DTH type, title, number name and operators. */
public class DTHRechargeActivity extends MobileRechargeActivity {

    /**
     * Set in the constructor because they must hold before onCreate reads title and numberName;
     * mFrom goes to RechargeOperaterActivity.
     */
    public DTHRechargeActivity() {
        RechargeType = "DTH";
        title = "DTH Recharge";
        numberName = "Customer ID";
        mFrom = 2;
    }

    @Override
    Observable<OperatorModel> operators(RequestInterface requestInterface) {
        return requestInterface.getDTHOperator();
    }
}
