/*
 * Displays beneficiary records as read-only rows in a RecyclerView, one row per
 * BeneficiaryDataModel in the list given to the constructor. onCreateViewHolder inflates
 * layout_beneficiary_report_adapter, and the ViewHolder caches the four text views.
 * onBindViewHolder copies the name, mobile number, bank account number and IFSC of the entry at
 * each position into those views.
 */
package com.bratanex.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bratanex.Model.BeneficiaryDataModel;
import com.bratanex.R;

import java.util.ArrayList;

public class BeneficiaryReportAdapter extends RecyclerView.Adapter<BeneficiaryReportAdapter.ViewHolder> {
    ArrayList<BeneficiaryDataModel> beneficiaryReportArrayList;
    public Context context;
    public BeneficiaryReportAdapter(Context context, ArrayList<BeneficiaryDataModel> arrayList) {
        this.context = context;
        this.beneficiaryReportArrayList = arrayList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_beneficiary_report_adapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // RecyclerView only asks for positions below getItemCount, which is the list size. The get
        // therefore stays in range as long as the caller changes the list only together with a
        // notify call.
        BeneficiaryDataModel beneficiaryDataModel = beneficiaryReportArrayList.get(position);

        holder._tvName.setText(beneficiaryDataModel.getName());
        holder._tvMobile.setText(beneficiaryDataModel.getMobile());
        holder._tvAccountNo.setText(beneficiaryDataModel.getBankAcc());
        holder._tvIfsc.setText(beneficiaryDataModel.getIfsc());
    }

    @Override
    public int getItemCount() {
        return beneficiaryReportArrayList.size();
    }
    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Looked up once per inflated row and reused on every rebind, which is why binding only
         * sets text and never calls findViewById.
         */
        public TextView _tvName, _tvMobile, _tvAccountNo, _tvIfsc;
        Button _btnSendCash;
        public ViewHolder(View itemView) {
            super(itemView);
            _tvName = itemView.findViewById(R.id.tv_beneficiaryReportAdapter_name);
            _tvMobile = itemView.findViewById(R.id.tv_beneficiaryReportAdapter_mobileNo);
            _tvAccountNo = itemView.findViewById(R.id.tv_beneficiaryReportAdapter_AccountNo);
            _tvIfsc = itemView.findViewById(R.id.tv_beneficiaryReportAdapter_ifsc);
        }
    }
}
