/*
 * Shows withdrawal requests, one row per model, each inflated from
 * layout_withdrawal_report_adapter. onBindViewHolder fills six text views: the request and paid
 * dates go through Constant.changeDateFormat before display, while amount, payment type, remarks
 * and payment action are shown as they come from the model.
 */
package com.bratanex.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bratanex.Constant.Constant;
import com.bratanex.Model.WithdrawalReportDataModel;
import com.bratanex.R;

import java.util.ArrayList;

public class WithdrawalReportAdapter extends RecyclerView.Adapter<WithdrawalReportAdapter.ViewHolder>{

    ArrayList<WithdrawalReportDataModel> withdrawalReportArrayList;
    public Context context;

    public WithdrawalReportAdapter(Context context,ArrayList<WithdrawalReportDataModel> withdrawalReportArrayList) {
        this.context = context;
        this.withdrawalReportArrayList = withdrawalReportArrayList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view  = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_withdrawal_report_adapter,parent,false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        WithdrawalReportDataModel _withdrawalReportDataModel = withdrawalReportArrayList.get(position);
        // The raw request date is reformatted for display by Constant.changeDateFormat rather than
        // shown as stored.
        holder._tvRequestDate.setText(Constant.changeDateFormat(_withdrawalReportDataModel.getRqst_date()));
        holder._tvAmount.setText(_withdrawalReportDataModel.getAmount());
        // The model's type fills the "payment by" view, while type_payment fills the action view
        // further down.
        holder._tvPaymentBy.setText(_withdrawalReportDataModel.getType());
        holder._tvRemark.setText(_withdrawalReportDataModel.getRemarks());
        // The paid date gets the same reformatting as the request date, so both dates appear in
        // one format.
        holder._tvPaidDate.setText(Constant.changeDateFormat(_withdrawalReportDataModel.getPaid_date()));
        holder._tvAction.setText(_withdrawalReportDataModel.getType_payment());
    }

    @Override
    public int getItemCount() {
        // Counts the shared list directly, so it must be non-null when RecyclerView first asks for
        // the size.
        return withdrawalReportArrayList.size();
    }

    /**
     * Caches the row's text views; _tvStatus is declared here but not looked up, so it stays null.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder{
        public TextView _tvRequestDate;
        public TextView _tvAmount;
        public TextView _tvPaymentBy;
        public TextView _tvRemark;
        public TextView _tvPaidDate;
        public TextView _tvAction;
        public TextView _tvStatus;

        public ViewHolder(View itemView) {
            super(itemView);

            _tvRequestDate = (TextView)itemView.findViewById(R.id.tv_withdrawalReportAdapter_requestDate);
            _tvAmount = (TextView)itemView.findViewById(R.id.tv_withdrawalReportAdapter_amount);
            _tvPaymentBy = (TextView)itemView.findViewById(R.id.tv_withdrawalReportAdapter_paymentBy);
            _tvRemark = (TextView)itemView.findViewById(R.id.tv_withdrawalReportAdapter_remark);
            _tvPaidDate = (TextView)itemView.findViewById(R.id.tv_withdrawalReportAdapter_paidDate);
            _tvAction = (TextView)itemView.findViewById(R.id.tv_withdrawalReportAdapter_action);

        }
    }
}
