/*
 * Shows a list of ActivationZoneModel entries as buttons in a RecyclerView and turns a tap on a
 * row into navigation to another screen. onCreateViewHolder inflates activation_row_adapter, and
 * the ViewHolder looks up the ripple wrapper and the button once per row. onBindViewHolder then
 * puts the entry's name on the button and attaches click listeners that choose the target activity
 * from that same name. The list and the context passed to the constructor are kept for the
 * adapter's life, and that context starts each activity.
 */
package com.bratanex.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.balysv.materialripple.MaterialRippleLayout;
import com.bratanex.Activity.ActiveActivity;
import com.bratanex.Activity.PinManagementActivity;
import com.bratanex.Activity.PinManagementReportActivity;
import com.bratanex.Model.ActivationZoneModel;
import com.bratanex.R;

import java.util.ArrayList;

public class ActivationZoneAdapter extends RecyclerView.Adapter<ActivationZoneAdapter.ViewHolder> {
public Context context;
    /**
     * Stored by reference from the constructor, so getItemCount and onBindViewHolder read the
     * caller's list directly, and that list must not be null.
     */
    ArrayList<ActivationZoneModel> memberZoneArrayList;

    public ActivationZoneAdapter(Context context, ArrayList<ActivationZoneModel> arrayList) {
    this.context = context;
    this.memberZoneArrayList = arrayList;
}

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.activation_row_adapter, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position){
        // The listeners below capture this entry, so a tap acts on whatever entry was bound last.
        // Rebinding a recycled holder replaces both listeners with ones for the new entry.
        ActivationZoneModel memberZoneModel = memberZoneArrayList.get(position);
        holder.member_zone.setText(memberZoneModel.getName());

        // The displayed name is also the routing key: "Request Activation No" opens
        // PinManagementActivity, "Activation No Report" opens PinManagementReportActivity, and
        // "Active" opens ActiveActivity. Any other name matches no case and the tap does nothing,
        // so renaming an entry changes where it leads.
        holder.materialRippleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (memberZoneModel.getName()) {
                    case "Request Activation No":
                        Intent intent = new Intent(context, PinManagementActivity.class);
                        context.startActivity(intent);
                        break;
                    case "Activation No Report":
                        Intent intent1 = new Intent(context, PinManagementReportActivity.class);
                        context.startActivity(intent1);
                        break;
                    case "Active":
                        Intent intent2 = new Intent(context, ActiveActivity.class);
                        context.startActivity(intent2);
                        break;
                }
            }
        });
        // Uses the same routing as the ripple wrapper, so a tap on the button itself reaches the
        // same screen. Any change to the cases has to be made in both listeners to keep them in
        // step.
        holder.member_zone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (memberZoneModel.getName()) {
                    case "Request Activation No":
                        Intent intent = new Intent(context, PinManagementActivity.class);
                        context.startActivity(intent);
                        break;
                    case "Activation No Report":
                        Intent intent1 = new Intent(context, PinManagementReportActivity.class);
                        context.startActivity(intent1);
                        break;
                    case "Active":
                        Intent intent2 = new Intent(context, ActiveActivity.class);
                        context.startActivity(intent2);
                        break;
                }
            }
        });
    }
    @Override
    public int getItemCount() {
        return memberZoneArrayList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        MaterialRippleLayout materialRippleLayout;
        Button member_zone;
        public ViewHolder(View itemView) {
            super(itemView);

            // Both ids must exist in activation_row_adapter, because onBindViewHolder calls
            // methods on each view without a null check.
            materialRippleLayout = itemView.findViewById(R.id.ripple);
            member_zone = itemView.findViewById(R.id.btn_memberZone);
        }
    }
}
