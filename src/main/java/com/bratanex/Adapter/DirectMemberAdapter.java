/*
 * Shows direct members in a RecyclerView, one row per DirctMemberDataModel in the list passed to
 * the constructor. The ViewHolder resolves the ripple wrapper and ten text views from
 * direct_member_row once per row. onBindViewHolder copies ten model fields into those views: id,
 * name, track id, email, phone, sponsor id, join date, placement, package and status.
 */
package com.bratanex.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.balysv.materialripple.MaterialRippleLayout;
import com.bratanex.Model.DirctMemberDataModel;
import com.bratanex.R;

import java.util.ArrayList;

public class DirectMemberAdapter extends RecyclerView.Adapter<DirectMemberAdapter.ViewHolder> {
    String userMemberId;
    public Context context;
    ArrayList<DirctMemberDataModel> directModelArrayList;

    public DirectMemberAdapter(Context context, ArrayList<DirctMemberDataModel> list) {
        this.context = context;
        // The caller's list is stored as is, and getItemCount and onBindViewHolder both read that
        // same object.
        this.directModelArrayList = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.direct_member_row, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Holders are recycled, so each setText below overwrites the text left by the previous
        // entry. A field added to the row but not set here would show stale data.
        DirctMemberDataModel directModel = directModelArrayList.get(position);

        holder.tv_gentId.setText(directModel.getId());
        holder.tv_name.setText(directModel.getName());
        holder.tv_TrackId.setText(directModel.getTrackid());
        holder.tv_Email.setText(directModel.getEmail());
        holder.tv_Phone.setText(directModel.getPhone());
        holder.tv_Sponsorid.setText(directModel.getSponsorid());
        // The join date goes into tv_date exactly as the model returns it, with no date
        // formatting.
        holder.tv_date.setText(directModel.getJdate());
        holder.tv_Placement.setText(directModel.getPlacement());
        holder.tv_Package.setText(directModel.getPackage());
        holder.tv_Status.setText(directModel.getStatus());
    }

    @Override
    public int getItemCount() {
        return directModelArrayList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * onBindViewHolder calls setText on all ten views without null checks, so every id looked
         * up below must exist in direct_member_row.
         */
        public TextView tv_gentId,tv_name,tv_TrackId,tv_Email,tv_Phone,tv_Sponsorid,tv_Placement,tv_date,tv_Package,tv_Status;
        LinearLayout _linearLayout;
        MaterialRippleLayout materialRippleLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            materialRippleLayout = itemView.findViewById(R.id.ripple);
            tv_gentId = itemView.findViewById(R.id.tv_gentId);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_TrackId = itemView.findViewById(R.id.tv_TrackId);
            tv_Email = itemView.findViewById(R.id.tv_Email);
            tv_Phone = itemView.findViewById(R.id.tv_Phone);
            tv_Sponsorid = itemView.findViewById(R.id.tv_Sponsorid);
            tv_Placement = itemView.findViewById(R.id.tv_Placement);
            tv_date = itemView.findViewById(R.id.tv_date);
            tv_Package = itemView.findViewById(R.id.tv_Package);
            tv_Status = itemView.findViewById(R.id.tv_Status);
        }
    }
}
