/*
 * Lists customer records in a RecyclerView, one row per CustomerReportDataModel in the list passed
 * to the constructor. The ViewHolder caches the name, mobile and date text views from
 * layout_customer_report_adapter. onBindViewHolder fills them with the entry's first name, mobile
 * number and date.
 */
package com.bratanex.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bratanex.Model.CustomerReportDataModel;
import com.bratanex.R;

import java.util.ArrayList;

public class CustomerReportAdapter extends RecyclerView.Adapter<CustomerReportAdapter.ViewHolder> {

    ArrayList<CustomerReportDataModel> customerReportArrayList;
    public Context context;
    public CustomerReportAdapter(Context context, ArrayList<CustomerReportDataModel> arrayList) {
        this.context = context;
        this.customerReportArrayList = arrayList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the parent's context and attachToRoot set to false. RecyclerView then adds
        // the row itself, while the parent's layout params still size it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_customer_report_adapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Holders are recycled, so every field is set again on each bind; a field left unset would
        // keep the previous entry's text.
        CustomerReportDataModel customerReportDataModel = customerReportArrayList.get(position);

        holder._tvName.setText(customerReportDataModel.getFname());
        holder._tvMobile.setText(customerReportDataModel.getMobile());
        // The date is shown exactly as the model returns it, with no reformatting.
        holder._tvDate.setText(customerReportDataModel.getC_date());
    }

    @Override
    public int getItemCount() {
        return customerReportArrayList.size();
    }
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView _tvName, _tvMobile, _tvDate;
        public ViewHolder(View itemView) {
            super(itemView);
            _tvName = itemView.findViewById(R.id.tv_customerReportAdapter_name);
            _tvMobile = itemView.findViewById(R.id.tv_customerReportAdapter_mobile);
            _tvDate = itemView.findViewById(R.id.tv_customerReportAdapter_date);
        }
    }
}
