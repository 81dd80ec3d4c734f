/*
 * Lists upgrade report entries, one row per model, each from layout_letter_report_adapter.
 * onBindViewHolder copies the entry's date, amount and days straight into three text views with no
 * formatting.
 */
package com.bratanex.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bratanex.Model.UpgradeReportDataModel;
import com.bratanex.R;

import java.util.ArrayList;

public class UpgradeReportAdapter extends RecyclerView.Adapter<UpgradeReportAdapter.ViewHolder> {
    public Context context;
    ArrayList<UpgradeReportDataModel> upgradeReportArrayList;

    public UpgradeReportAdapter(Context context, ArrayList<UpgradeReportDataModel> upgradeReportArrayList) {
        this.context = context;
        this.upgradeReportArrayList = upgradeReportArrayList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_letter_report_adapter,parent,false);

       return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The entry is read once per bind so each getter runs on the same object.
        UpgradeReportDataModel _upgradeReportDataModel = upgradeReportArrayList.get(position);
        holder._tvDepositeDate.setText(_upgradeReportDataModel.getDate());
        holder._tvAmount.setText(_upgradeReportDataModel.getAmount());
        // The view held in _tvStatus receives the days value, not a status.
        holder._tvStatus.setText(_upgradeReportDataModel.getDays());
    }

    @Override
    public int getItemCount() {
        // The list is kept by reference, so changes to it appear after the adapter is notified.
        return upgradeReportArrayList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        public TextView _tvDepositeDate;
        public TextView _tvAmount;
        public TextView _tvStatus;

        public ViewHolder(View itemView) {
            super(itemView);

            _tvDepositeDate = (TextView)itemView.findViewById(R.id.tv_upgradeReportAdapter_depositeDate);
            _tvAmount = (TextView)itemView.findViewById(R.id.tv_upgradeReportAdapter_amount);
            _tvStatus = (TextView)itemView.findViewById(R.id.tv_upgradeReportAdapter_status);

        }
    }
}
