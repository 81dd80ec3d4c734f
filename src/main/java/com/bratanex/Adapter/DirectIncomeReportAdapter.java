/*
 * Renders direct-income transactions in a RecyclerView from a list of DirectIncomeDataModel. Each
 * row from direct_income_row has six text views, which the ViewHolder looks up once.
 * onBindViewHolder fills five of them with the member id, amount, type and description, plus the
 * transaction date passed through Constant.changeDateFormat.
 */
package com.bratanex.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bratanex.Constant.Constant;
import com.bratanex.Model.DirectIncomeDataModel;
import com.bratanex.R;

import java.util.ArrayList;

public class DirectIncomeReportAdapter extends RecyclerView.Adapter<DirectIncomeReportAdapter.ViewHolder> {

    public Context context;
    /**
     * Kept by reference from the constructor, and read by both getItemCount and onBindViewHolder,
     * so it must not be null.
     */
    ArrayList<DirectIncomeDataModel> directIncomeDataModelArrayList;

    public DirectIncomeReportAdapter(Context context, ArrayList<DirectIncomeDataModel> list) {
        this.context = context;
        this.directIncomeDataModelArrayList = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.direct_income_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        DirectIncomeDataModel directIncomeDataModel = directIncomeDataModelArrayList.get(position);

        holder.tv_MemberId.setText(directIncomeDataModel.getId());
        holder.tv_Amount.setText(directIncomeDataModel.getAmount());
        holder.tv_Type.setText(directIncomeDataModel.getTypes());
        // Only the date is converted before display; the id, amount, type and description are
        // shown as the model returns them.
        holder.tv_Date.setText(Constant.changeDateFormat(directIncomeDataModel.getTransdate()));
        holder.tv_Description.setText(directIncomeDataModel.getDescription());
    }

    @Override
    public int getItemCount() {
        return directIncomeDataModelArrayList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * All six views are looked up here, so each id must exist in direct_income_row for the
         * lookups to succeed.
         */
        public TextView tv_MemberId,tv_Name,tv_Amount,tv_Type,tv_Date,tv_Description;
        public ViewHolder(View itemView) {
            super(itemView);
            tv_MemberId = itemView.findViewById(R.id.tv_MemberId);
            tv_Name = itemView.findViewById(R.id.tv_Name);
            tv_Amount = itemView.findViewById(R.id.tv_Amount);
            tv_Type = itemView.findViewById(R.id.tv_Type);
            tv_Date = itemView.findViewById(R.id.tv_Date);
            tv_Description = itemView.findViewById(R.id.tv_Description);
        }
    }
}
