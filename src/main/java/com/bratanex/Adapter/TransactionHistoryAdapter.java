/*
 * Displays past recharge transactions, one row per model, with status, mobile number, amount,
 * date, operator and reference number. Each bind reads the model at the row's position and writes
 * plain strings into six labels. Only the mobile number and amount get a prefix.
 */
package com.bratanex.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bratanex.Model.TransactionHistoryModel;
import com.bratanex.R;

import java.util.List;

public class TransactionHistoryAdapter extends RecyclerView.Adapter<TransactionHistoryAdapter.ViewHolder> {
    /**
     * Used to inflate rows in place of the parent's context, so row theming follows this context.
     */
    Context mContext;
    List<TransactionHistoryModel> mModelList;

    public TransactionHistoryAdapter(Context mContext, List<TransactionHistoryModel> mModelList) {
        this.mContext = mContext;
        this.mModelList = mModelList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view
                = LayoutInflater.from(mContext)
                .inflate(R.layout.layout_transaction_history,
                        parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.txtStatus.setText(mModelList.get(position).getStatus());
        // Prefixes the country code to the stored number. A null number displays as "+91 null"
        // through string concatenation.
        holder.txtMobileNumber.setText("+91 "+mModelList.get(position).getMobileNumber());
        // An amount of 250 shows as "INR 250", with no decimal formatting applied.
        holder.txtAmount.setText("INR "+mModelList.get(position).getAmount());
        // The date is shown exactly as stored.
        holder.txtTime.setText(mModelList.get(position).getDate());
        holder.txtOperatorName.setText(mModelList.get(position).getOperatorName());
        holder.txtReferenceNumber.setText(mModelList.get(position).getReferenceNumber());

    }

    @Override
    public int getItemCount() {
        // The row count follows the caller's list, which the adapter holds by reference, so
        // additions appear only after a notify call.
        return mModelList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtStatus,txtMobileNumber,txtAmount,txtTime,txtOperatorName,txtReferenceNumber;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            // Looks up the six labels once per inflated row.
            txtStatus = itemView.findViewById(R.id.txtStatus);
            txtMobileNumber = itemView.findViewById(R.id.txtMobileNumber);
            txtAmount = itemView.findViewById(R.id.txtAmount);
            txtTime = itemView.findViewById(R.id.txtTime);
            txtOperatorName = itemView.findViewById(R.id.txtOperatorName);
            txtReferenceNumber = itemView.findViewById(R.id.txtReferenceNumber);
        }
    }
}
