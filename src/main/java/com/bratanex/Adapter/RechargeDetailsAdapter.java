/*
 * Renders recharge report records as rows of layout_recharge_details, one per entry in the public
 * list passed in. Each bind sets status, mobile, amount, operator, reference number and recharge
 * type as text, adding fixed country-code and currency prefixes. It then rewrites the time so that
 * a T separator shows as a space.
 */
package com.bratanex.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bratanex.Model.RechargeReportDataModel;
import com.bratanex.R;

import java.util.ArrayList;

public class RechargeDetailsAdapter extends RecyclerView.Adapter<RechargeDetailsAdapter.ViewHolder> {

    Context mContext;
    /**
     * Public and held by reference, so outside code can change the rows directly. The adapter must
     * be notified afterward for the view to match.
     */
    public ArrayList<RechargeReportDataModel> rechargeReportArrayList;

    public RechargeDetailsAdapter(Context context, ArrayList<RechargeReportDataModel> _new_rechargeReportArrayList) {
        this.mContext = context;
        this.rechargeReportArrayList = _new_rechargeReportArrayList;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView txtStatus, txtMobileNumber, txtAmount, txtReferenceNumber, txtTime, txtOperatorName, tv_rechargeType;

        public ViewHolder(View view) {
            super(view);
            // itemView is the field the ViewHolder constructor set from view, so these lookups
            // search the same row.
            txtStatus = itemView.findViewById(R.id.txtStatus);
            txtMobileNumber = itemView.findViewById(R.id.txtMobileNumber);
            txtAmount = itemView.findViewById(R.id.txtAmount);
            txtTime = itemView.findViewById(R.id.txtTime);
            txtOperatorName = itemView.findViewById(R.id.txtOperatorName);
            txtReferenceNumber = itemView.findViewById(R.id.txtReferenceNumber);
            tv_rechargeType = itemView.findViewById(R.id.tv_rechargeType);
        }
    }

    @Override
    public RechargeDetailsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the constructor's context rather than the parent's, so the row takes that
        // context's theme.
        View v = LayoutInflater.from(mContext).inflate(R.layout.layout_recharge_details, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RechargeDetailsAdapter.ViewHolder holder, int position) {
        final RechargeReportDataModel _rechargeReportDataModel = rechargeReportArrayList.get(position);
        holder.txtStatus.setText(_rechargeReportDataModel.getStatus());
        // This is plain string concatenation, so a null mobile or amount shows as "+91 null" or
        // "INR null" rather than failing.
        holder.txtMobileNumber.setText("+91 " + _rechargeReportDataModel.getMobile());
        holder.txtAmount.setText("INR " + _rechargeReportDataModel.getAmount());
        holder.txtTime.setText(_rechargeReportDataModel.getRecharge_date());
        holder.txtOperatorName.setText(_rechargeReportDataModel.getOperator());
        holder.txtReferenceNumber.setText(_rechargeReportDataModel.getReferenceno());
        holder.tv_rechargeType.setText(_rechargeReportDataModel.getRechargeType());

        // The time was already set raw above. When it is non-empty, it is set again with every T
        // replaced by a space; when it is null or empty, the raw value stays.
        if (!TextUtils.isEmpty(_rechargeReportDataModel.getRecharge_date())) {
            String day = _rechargeReportDataModel.getRecharge_date().replace("T", " ");
            holder.txtTime.setText(day);
        }
    }

    @Override
    public int getItemCount() {
        return rechargeReportArrayList.size();
    }


}
