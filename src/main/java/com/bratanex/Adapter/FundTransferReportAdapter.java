/*
 * Lists fund transfers in a RecyclerView from FundTransferReportDataModel entries. Rows are
 * inflated from layout_fund_report_adapter, and the ViewHolder caches the amount, date and
 * description views. onBindViewHolder writes the amount as a two-decimal number, and the date and
 * description as returned.
 */
package com.bratanex.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bratanex.Model.FundTransferReportDataModel;
import com.bratanex.R;

import java.util.ArrayList;

public class FundTransferReportAdapter extends RecyclerView.Adapter<FundTransferReportAdapter.ViewHolder> {

    public Context context;
    ArrayList<FundTransferReportDataModel> fundTransferReportArrayList;

    public FundTransferReportAdapter(Context context, ArrayList<FundTransferReportDataModel> ArrayList) {
        this.context = context;
        this.fundTransferReportArrayList = ArrayList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_fund_report_adapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        FundTransferReportDataModel fundTransferReportDataModel = fundTransferReportArrayList.get(position);

        // "%.2f" rounds to two decimal places using the device's default locale. For example,
        // 1234.5 becomes "1234.50" and 12.3456 becomes "12.35", and in locales with a decimal
        // comma the first reads "1234,50".
        double amountUSD = fundTransferReportDataModel.getAmountUSD();
        holder._tvAmount.setText(String.format("%.2f",amountUSD));
        holder._tvDate.setText(fundTransferReportDataModel.getDate());
        holder._tvDescription.setText(fundTransferReportDataModel.getDescription());
    }

    @Override
    public int getItemCount() {
        return fundTransferReportArrayList.size();
    }
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView _tvAmount, _tvDate, _tvDescription;
        public ViewHolder(View itemView) {
            super(itemView);
            // These ids belong to layout_fund_report_adapter. onBindViewHolder sets text on all
            // three views without checking them.
            _tvAmount = itemView.findViewById(R.id.tv_fundTransferReportAdapter_amount);
            _tvDate = itemView.findViewById(R.id.tv_fundTransferReportAdapter_date);
            _tvDescription = itemView.findViewById(R.id.tv_fundTransferReportAdapter_description);
        }
    }
}
