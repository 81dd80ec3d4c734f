/*
 * Lists pin report records in pin_repoet_row rows, one per element of the list handed to the
 * constructor. Each bind copies the pin number, recipient and product text straight into the
 * views. The issued date is run through Constant.changeDateFormat before it is shown.
 */
package com.bratanex.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bratanex.Constant.Constant;
import com.bratanex.Model.PinReportDataModel;
import com.bratanex.R;

import java.util.ArrayList;

public class PinReportReportAdapter extends RecyclerView.Adapter<PinReportReportAdapter.ViewHolder> {

    public Context context;
    /**
     * Read by reference for both the count and the binding. Edits to this list show only after the
     * adapter is notified.
     */
    ArrayList<PinReportDataModel> pinReportDataModelArrayList;

    public PinReportReportAdapter(Context _context, ArrayList<PinReportDataModel> _pinReportDataModelArrayList) {
        this.context = _context;
        this.pinReportDataModelArrayList = _pinReportDataModelArrayList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.pin_repoet_row, parent, false);

        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        final PinReportDataModel _pinReportDataModel = pinReportDataModelArrayList.get(position);
        // The view IDs carry ticket-report names, but here they hold, in order, the pin number,
        // the person it was issued to, the product, and the formatted issued date.
        holder._tvTicketNo.setText(_pinReportDataModel.getPinNumber());
        holder._tvSubject.setText(_pinReportDataModel.getIssuedTo());
        holder._tvTime.setText(_pinReportDataModel.getProduct());
        holder._tvAction.setText(Constant.changeDateFormat(_pinReportDataModel.getIssuedDate()));

    }


    @Override
    public int getItemCount() {
        // The row count follows the list, so an empty list shows no rows.
        return pinReportDataModelArrayList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView _tvTicketNo, _tvSubject, _tvTime, _tvAction;

        public ViewHolder(View view) {
            super(view);
            _tvTicketNo = view.findViewById(R.id.tv_ticketReportAdapter_ticket);
            _tvSubject = view.findViewById(R.id.tv_ticketReportAdapter_subject);
            _tvTime = view.findViewById(R.id.tv_ticketReportAdapter_time);
            _tvAction = view.findViewById(R.id.tv_ticketReportAdapter_action);
        }
    }
}
