/*
 * Shows one row per team level with its total, active and non-active member counts, and opens the
 * member list for a level when its row is tapped. Each count is turned into text with
 * String.valueOf before it reaches setText. A level whose members list is empty shows an alert
 * through the team activity instead of navigating.
 */
package com.bratanex.Adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.balysv.materialripple.MaterialRippleLayout;
import com.bratanex.Activity.MembersActivity;
import com.bratanex.Activity.TeamActivity;
import com.bratanex.Constant.Constant;
import com.bratanex.Model.TeamDataModel;
import com.bratanex.R;

import java.util.ArrayList;

public class TeamAdapter extends RecyclerView.Adapter<TeamAdapter.MyViewHolder> {

    /**
     * Both the list and the host activity are fixed at construction. The activity is the context
     * for both the alert and the navigation.
     */
    private final ArrayList<TeamDataModel> teamArrayList;
    private final TeamActivity teamActivity;

    public TeamAdapter(TeamActivity teamActivity, ArrayList<TeamDataModel> teamArrayList) {
        this.teamActivity = teamActivity;
        this.teamArrayList = teamArrayList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view
                = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_team_adapter,
                        parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        TeamDataModel teamDataModel = teamArrayList.get(position);
        holder.txt_level.setText(String.valueOf(teamDataModel.getLevel()));
        holder.txt_total.setText(String.valueOf(teamDataModel.getTotal()));
        holder.txt_active.setText(String.valueOf(teamDataModel.getActive()));
        holder.txt_non_active.setText(String.valueOf(teamDataModel.getNonactive()));

        // The emptiness check reads the item at the bound position at tap time, while the level
        // extra comes from the model captured at bind.
        holder.materialRippleLayout.setOnClickListener(view -> {
            if (teamArrayList.get(position).getMembers().size() == 0) {
                // With a members list of size zero, only the alert is shown and no screen opens.
                Constant.Alertdialog(teamActivity, "Data not Available...", false);
            } else {
                Intent intent = new Intent(teamActivity, MembersActivity.class);
                // MembersActivity receives only the level, under the key level, and not the
                // members list itself.
                intent.putExtra("level", teamDataModel.getLevel());
                teamActivity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return teamArrayList.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView txt_level, txt_total, txt_active, txt_non_active;
        MaterialRippleLayout materialRippleLayout;
        CardView card_view;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            // Looks up the ripple wrapper, the card and the four count labels once per inflated
            // row.
            materialRippleLayout = itemView.findViewById(R.id.ripple);
            card_view = itemView.findViewById(R.id.cardView);
            txt_level = itemView.findViewById(R.id.tvLevel);
            txt_total = itemView.findViewById(R.id.tvTotal);
            txt_active = itemView.findViewById(R.id.tvActive);
            txt_non_active = itemView.findViewById(R.id.tvNonActive);
        }
    }
}
