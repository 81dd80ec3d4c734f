/*
 * Shows a list of transaction records in one of two layouts, picked by the page title given to the
 * constructor. Each row reuses layout_transaction_report, and onBindViewHolder fills it from the
 * record at that position: amount, date, status and, in one mode only, a description. The list is
 * held by reference and read on every bind, so getItemCount and the rows always reflect its
 * current contents.
 */
package com.bratanex.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bratanex.Model.TransactionReportData;
import com.bratanex.R;

import java.util.List;

public class TransactionReportAdapter extends RecyclerView.Adapter<TransactionReportAdapter.ViewHolder> {

    Context mContext;
    List<TransactionReportData> mModelList;
    /**
     * Fixed at construction, so every row of one adapter takes the same branch in
     * onBindViewHolder; it must not be null, since equalsIgnoreCase is called on it.
     */
    String page_title;

    public TransactionReportAdapter(Context mContext, List<TransactionReportData> mModelList,String page_title) {
        this.mContext = mContext;
        this.mModelList = mModelList;
        this.page_title = page_title;

    }

    @Override
    public TransactionReportAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the row take its layout params from the
        // RecyclerView while leaving the attaching to the RecyclerView itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_transaction_report, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TransactionReportAdapter.ViewHolder holder, int position) {
        // Case is ignored, so "transaction history" also selects this branch; a title matching
        // neither branch leaves the row's views untouched.
        if(page_title.equalsIgnoreCase("Transaction History")){
            // Shown explicitly because this row layout also has a mode where these views are
            // hidden.
            holder.linear_desc.setVisibility(View.VISIBLE);
            holder.txt_desc.setVisibility(View.VISIBLE);
            double price = mModelList.get(position).getAmount();
            // Formats with the default locale to two decimals, so 12.5 shows as "12.50" and 3.456
            // as "3.46".
            holder.txtAmount.setText(String.format("%.2f", price));
            holder.txt_date.setText(mModelList.get(position).getDate());
            holder.txt_desc.setText(mModelList.get(position).getDecription());
            holder.txtStatusValue.setText(mModelList.get(position).getType());
        }else if(page_title.equalsIgnoreCase("Passbook")){
            holder.linear_desc.setVisibility(View.GONE);
            holder.txt_desc.setVisibility(View.GONE);
            double price = mModelList.get(position).getAmountUSD();
            holder.txtAmount.setText(String.format("%.2f", price));
            holder.txt_date.setText(mModelList.get(position).getProcessedDate());
            holder.txtStatusValue.setText(mModelList.get(position).getStatusValue());
        }

    }

    @Override
    public int getItemCount() {
        return mModelList.size();
    }

    /**
     * Caches the row's views once so binding does not repeat findViewById; txtStatus and
     * txtduserRemark are looked up but never set by this adapter.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView txtStatus,txt_date,txt_desc;
        TextView txtAmount,txtStatusValue,txtduserRemark;
        LinearLayout linear_desc;


        public ViewHolder(View itemView) {
            super(itemView);

            txtStatus = itemView.findViewById(R.id.txtStatus);
            txtAmount = itemView.findViewById(R.id.txtAmount);
            txt_date = itemView.findViewById(R.id.txtDate);
            txt_desc = itemView.findViewById(R.id.txtDescription);
            txtStatusValue = itemView.findViewById(R.id.txtStatusValue);
            txtduserRemark = itemView.findViewById(R.id.txtuserRemark);
            linear_desc = itemView.findViewById(R.id.linearDesc);

        }
    }
}
