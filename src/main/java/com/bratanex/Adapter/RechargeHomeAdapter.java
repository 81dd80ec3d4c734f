/*
 * Shows the recharge and bill-payment services on the home screen as a list of named icons, and
 * opens the matching recharge screen when a row is tapped. Two parallel lists supply each row: the
 * name at a position sets the label and also picks the destination, and the icon at the same
 * position sets the image. A tap on either the ripple wrapper or the inner layout runs the same
 * name-to-screen switch. That switch launches from the home activity held by the adapter.
 */
package com.bratanex.Adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.balysv.materialripple.MaterialRippleLayout;
import com.bratanex.Activity.HomeActivity;
import com.bratanex.R;
import com.bratanex.RechargeActivity.DTHRechargeActivity;
import com.bratanex.RechargeActivity.DataCardRechargeActivity;
import com.bratanex.RechargeActivity.ElectricityRechargeActivity;
import com.bratanex.RechargeActivity.MobileRechargeActivity;
import com.bratanex.RechargeActivity.PostpaidRechargeActivity;
import com.bratanex.RechargeActivity.TelephoneRechargeActivity;

import java.util.ArrayList;

public class RechargeHomeAdapter extends RecyclerView.Adapter<RechargeHomeAdapter.ViewHolder> {

    /**
     * Serves both as the Intent source and as the caller of startActivity, so every launched
     * screen is started from the home activity.
     */
    private final HomeActivity homeActivity;
    /**
     * Read by the same index as the icon list below. The icon list must hold at least as many
     * entries as this one, since getItemCount uses only this list's size and a shorter icon list
     * throws IndexOutOfBoundsException on bind.
     */
    private final ArrayList<String> rechargeNameList;
    private final ArrayList<Integer> rechargeIconList;

    /**
     * Keeps the caller's lists by reference, so later edits to them appear only after the caller
     * notifies the adapter.
     */
    public RechargeHomeAdapter(HomeActivity homeActivity, ArrayList<String> rechargeNameList, ArrayList<Integer> rechargeIconList) {
        this.homeActivity = homeActivity;
        this.rechargeNameList = rechargeNameList;
        this.rechargeIconList = rechargeIconList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated against the parent for layout params but not attached (false), since
        // RecyclerView attaches it itself.
        View view
                = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recharge_home_adapter_item,
                        parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // The name doubles as the routing key for the click handlers below, so the label text must
        // match one of the switch cases exactly.
        holder._name.setText(rechargeNameList.get(position));
        holder._image.setImageResource(rechargeIconList.get(position));

        // The position is captured when the row is bound, so if the lists change without a rebind
        // the tap reads the name at the old index.
        holder._materialRippleLayout.setOnClickListener(view -> {
            String rName = rechargeNameList.get(position);

            // Names match case-sensitively, and a name with no case, such as "Mobile recharge",
            // falls through so the tap does nothing.
            switch (rName) {
                case "Mobile Recharge":
                    Intent mobileRecharge = new Intent(homeActivity, MobileRechargeActivity.class);
                    homeActivity.startActivity(mobileRecharge);
                    break;
                case "DTH Recharge":
                    Intent dth = new Intent(homeActivity, DTHRechargeActivity.class);
                    homeActivity.startActivity(dth);
                    break;
                case "Landline Bill":
                    Intent landline = new Intent(homeActivity, TelephoneRechargeActivity.class);
                    homeActivity.startActivity(landline);
                    break;
                case "Electricity Bill":
                    Intent elec = new Intent(homeActivity, ElectricityRechargeActivity.class);
                    homeActivity.startActivity(elec);
                    break;
                case "Data Card Recharge":
                    Intent dataCard = new Intent(homeActivity, DataCardRechargeActivity.class);
                    homeActivity.startActivity(dataCard);
                    break;
                case "Postpaid Recharge":
                    Intent postPaid = new Intent(homeActivity, PostpaidRechargeActivity.class);
                    homeActivity.startActivity(postPaid);
                    break;
            }
        });
        // Runs the same switch as the ripple handler, so a tap on the inner layout routes
        // identically; a new service has to be added to both switches.
        holder._relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String rName = rechargeNameList.get(position);

                switch (rName) {
                    case "Mobile Recharge":
                        Intent mobileRecharge = new Intent(homeActivity, MobileRechargeActivity.class);
                        homeActivity.startActivity(mobileRecharge);
                        break;
                    case "DTH Recharge":
                        Intent dth = new Intent(homeActivity, DTHRechargeActivity.class);
                        homeActivity.startActivity(dth);
                        break;
                    case "Landline Bill":
                        Intent landLine = new Intent(homeActivity, TelephoneRechargeActivity.class);
                        homeActivity.startActivity(landLine);
                        break;
                    case "Electricity Bill":
                        Intent elec = new Intent(homeActivity, ElectricityRechargeActivity.class);
                        homeActivity.startActivity(elec);
                        break;
                    case "Data Card Recharge":
                        Intent dataCard = new Intent(homeActivity, DataCardRechargeActivity.class);
                        homeActivity.startActivity(dataCard);
                        break;
                    case "Postpaid Recharge":
                        Intent postPaid = new Intent(homeActivity, PostpaidRechargeActivity.class);
                        homeActivity.startActivity(postPaid);
                        break;
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count comes from the name list alone.
        return rechargeNameList.size();
    }

    /**
     * Looks up the four views once per inflated row so that binds reuse them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView _image;
        TextView _name;
        RelativeLayout _relativeLayout;
        MaterialRippleLayout _materialRippleLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            _materialRippleLayout = itemView.findViewById(R.id.ripple);
            _image = itemView.findViewById(R.id.iv_recharge_item_image);
            _name = itemView.findViewById(R.id.tv_recharge_item_name);
            _relativeLayout = itemView.findViewById(R.id.rv_rechargeItem_RelativeLayout);
        }
    }
}
