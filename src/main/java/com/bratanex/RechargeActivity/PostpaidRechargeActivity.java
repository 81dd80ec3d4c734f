package com.bratanex.RechargeActivity;

import com.bratanex.Interface.RequestInterface;
import com.bratanex.Model.OperatorModel;

import io.reactivex.Observable;

/** Postpaid Recharge: the mobile recharge screen with the Postpaid type, title, number name and operators. */
public class PostpaidRechargeActivity extends MobileRechargeActivity {

    /**
     * Set before onCreate reads title and numberName. The number name stays the mobile one, and
     * mFrom is passed to RechargeOperaterActivity.
     */
    public PostpaidRechargeActivity() {
        RechargeType = "Postpaid";
        title = "Postpaid Recharge";
        numberName = "Mobile Number";
        mFrom = 3;
    }

    @Override
    Observable<OperatorModel> operators(RequestInterface requestInterface) {
        return requestInterface.getPostpaidOperator();
    }
}
