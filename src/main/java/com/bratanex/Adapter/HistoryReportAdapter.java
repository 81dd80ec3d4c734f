/*
 * Shows transaction history in a RecyclerView, using FundTransferReportDataModel as the row type.
 * onCreateViewHolder inflates layout_history_report_adapter, and the ViewHolder caches four text
 * views. onBindViewHolder fills them with a two-decimal amount and the date, type and description
 * of the entry at that position.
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

public class HistoryReportAdapter extends RecyclerView.Adapter<HistoryReportAdapter.ViewHolder> {

    public Context context;
    ArrayList<FundTransferReportDataModel> historyReportArrayList;

    public HistoryReportAdapter(Context context, ArrayList<FundTransferReportDataModel> arrayList) {
        this.context = context;
        this.historyReportArrayList = arrayList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_history_report_adapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Reads from the same list the constructor stored, so the caller's changes appear once
        // RecyclerView is notified.
        FundTransferReportDataModel historyReportDataModel = historyReportArrayList.get(position);

        double amountUSD = historyReportDataModel.getAmountUSD();
        // Formatted as in the fund transfer rows: "%.2f" rounds to two places in the default
        // locale, so 7.0 shows as "7.00".
        holder._tvAmount.setText(String.format("%.2f",amountUSD));
        holder._tvDate.setText(historyReportDataModel.getDate());
        holder._tvType.setText(historyReportDataModel.getType());
        holder._tvDesc.setText(historyReportDataModel.getDescription());
    }

    @Override
    public int getItemCount() {
        return historyReportArrayList.size();
    }
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView _tvAmount, _tvDate, _tvType, _tvDesc;
        public ViewHolder(View itemView) {
            super(itemView);
            // The ids here are those of layout_history_report_adapter, not of the fund report
            // layout, even though both adapters share the same model.
            _tvAmount = itemView.findViewById(R.id.tvAmount);
            _tvDate = itemView.findViewById(R.id.tvDate);
            _tvType = itemView.findViewById(R.id.tvType);
            _tvDesc = itemView.findViewById(R.id.tvDescription);
        }
    }
}
