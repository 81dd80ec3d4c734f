/*
 * Lists support tickets with their number, subject and formatted creation time, and opens the chat
 * for a ticket when its action label is tapped. The chat screen receives the ticket number under
 * tokenNo and the title under title. The time text comes from Constant.changeDateFormat applied to
 * the stored creation date.
 */
package com.bratanex.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bratanex.Activity.TicketChatActivity;
import com.bratanex.Constant.Constant;
import com.bratanex.Model.TicketReportDataModel;
import com.bratanex.R;

import java.util.ArrayList;

public class TicketReportAdapter extends RecyclerView.Adapter<TicketReportAdapter.ViewHolder> {

    /**
     * Starts the chat screen, so a non-Activity context here would need FLAG_ACTIVITY_NEW_TASK for
     * startActivity to succeed.
     */
    public Context context;
    ArrayList<TicketReportDataModel> ticketReportArrayList;

    public TicketReportAdapter(Context context, ArrayList<TicketReportDataModel> ticketReportArrayList) {
        this.context = context;
        this.ticketReportArrayList = ticketReportArrayList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_ticket_report_adapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final TicketReportDataModel ticketReportDataModel = ticketReportArrayList.get(position);
        holder._tvTicketNo.setText(ticketReportDataModel.getTicketNo());
        holder._tvSubject.setText(ticketReportDataModel.getTitle());
        // Date formatting is delegated to Constant.changeDateFormat, and the raw creation date is
        // not shown.
        holder._tvTime.setText(Constant.changeDateFormat(ticketReportDataModel.getCreateddate()));

        // The listener is attached to the action label alone, not to the whole row.
        holder._tvAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The extras come from the model captured when the row was bound.
                Intent intent = new Intent(context, TicketChatActivity.class);
                intent.putExtra("tokenNo", ticketReportDataModel.getTicketNo());
                intent.putExtra("title", ticketReportDataModel.getTitle());
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return ticketReportArrayList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView _tvTicketNo, _tvSubject, _tvTime, _tvAction;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            // Looks up the four labels once per inflated row.
            _tvTicketNo = itemView.findViewById(R.id.tv_ticketReportAdapter_ticket);
            _tvSubject = itemView.findViewById(R.id.tv_ticketReportAdapter_subject);
            _tvTime = itemView.findViewById(R.id.tv_ticketReportAdapter_time);
            _tvAction = itemView.findViewById(R.id.tv_ticketReportAdapter_action);
        }
    }
}
