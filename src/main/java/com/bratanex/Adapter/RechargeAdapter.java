/*
 * Turns a list of RechargeModel entries into icon-and-name tiles and routes a tap to the recharge
 * or bill screen that matches the entry's name. The name is lower-cased with its whitespace
 * removed, then matched against ten fixed keys. Each key is tied to one activity, started from the
 * adapter's context. Display and routing both come from the same model, so the name text decides
 * both what the tile says and where it leads.
 */
package com.bratanex.Adapter;

import android.content.Context;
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
import com.bratanex.Model.RechargeModel;
import com.bratanex.R;
import com.bratanex.RechargeActivity.CableTVActivity;
import com.bratanex.RechargeActivity.DTHRechargeActivity;
import com.bratanex.RechargeActivity.DataCardRechargeActivity;
import com.bratanex.RechargeActivity.ElectricityRechargeActivity;
import com.bratanex.RechargeActivity.GasRechargeActivity;
import com.bratanex.RechargeActivity.MetroRechargeActivity;
import com.bratanex.RechargeActivity.MobileRechargeActivity;
import com.bratanex.RechargeActivity.PostpaidRechargeActivity;
import com.bratanex.RechargeActivity.TelephoneRechargeActivity;
import com.bratanex.RechargeActivity.WaterActivity;

import java.util.ArrayList;

public class RechargeAdapter extends RecyclerView.Adapter<RechargeAdapter.ViewHolder> {

    Context context;
    /**
     * Read by reference for both the count and the binding. The order of this list is the order of
     * the tiles.
     */
    ArrayList<RechargeModel> rechargeArrayList;

    public RechargeAdapter(Context _context, ArrayList<RechargeModel> _rechargeArrayList) {
        this.context = _context;
        this.rechargeArrayList = _rechargeArrayList;
    }

    /**
     * Looks up the ripple wrapper, icon, label and inner RelativeLayout of one
     * recharge_adapter_item. Only the ripple wrapper gets a click listener in this adapter.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout _relativeLayout;
        ImageView _image;
        TextView _name;
        MaterialRippleLayout _materialRippleLayout;
        public ViewHolder(View view) {
            super(view);
            _materialRippleLayout = view.findViewById(R.id.ripple);
            _image = view.findViewById(R.id.iv_recharge_item_image);
            _name = view.findViewById(R.id.tv_recharge_item_name);
            _relativeLayout = view.findViewById(R.id.rv_rechargeItem_RelativeLayout);


        }

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recharge_adapter_item, parent, false);

        return new RechargeAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final RechargeModel _rechargeModel =rechargeArrayList.get(position);
        holder._name.setText(_rechargeModel.getName());
        // getIcon is used as a drawable resource ID.
        holder._image.setImageResource(_rechargeModel.getIcon());

        // The tap routes on the model captured for this bind. Rebinding the holder replaces this
        // listener with a new one, so a recycled tile always follows its current entry.
        holder._materialRippleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Intent intent;
                // Lower-casing and dropping every whitespace character lets labels differ in case
                // and spacing. For example, "Mobile Recharge" becomes mobilerecharge and "Cable
                // TV" becomes cabletv. A name that normalises to none of the keys starts nothing.
                switch (_rechargeModel.getName().toLowerCase().replaceAll("\\s", "")) {
                    case "mobilerecharge":
                        intent = new Intent(context, MobileRechargeActivity.class);
                        // No FLAG_ACTIVITY_NEW_TASK is set, so context is expected to be an
                        // Activity. Android rejects starts from other contexts that lack that
                        // flag.
                        context.startActivity(intent);
                        break;

                    case "dthrecharge":
                        intent = new Intent(context, DTHRechargeActivity.class);
                        context.startActivity(intent);
                        break;

                    case "datacardrecharge":
                        intent = new Intent(context, DataCardRechargeActivity.class);
                        context.startActivity(intent);
                        break;

                    case "postpaidrecharge":
                        intent = new Intent(context, PostpaidRechargeActivity.class);
                        context.startActivity(intent);
                        break;

                    // Short keys such as metro and water must equal the whole normalised label, so
                    // a label with any extra word would not route.
                    case "metro":
                        intent = new Intent(context, MetroRechargeActivity.class);
                        context.startActivity(intent);
                        break;

                    // The landlinebill key leads to TelephoneRechargeActivity, so the key and the
                    // activity name differ.
                    case "landlinebill":
                        intent = new Intent(context, TelephoneRechargeActivity.class);
                        context.startActivity(intent);
                        break;

                    case "cabletv":
                        intent = new Intent(context, CableTVActivity.class);
                        context.startActivity(intent);
                        break;

                    case "gasbill":
                        intent = new Intent(context, GasRechargeActivity.class);
                        context.startActivity(intent);
                        break;

                    case "electricitybill":
                        intent = new Intent(context, ElectricityRechargeActivity.class);
                        context.startActivity(intent);
                        break;

                    case "water":
                        intent = new Intent(context, WaterActivity.class);
                        context.startActivity(intent);
                        break;
                }
            }
        });

    }


    @Override
    public int getItemCount() {
        // Counts all entries, including any whose names match no routing key.
        return  rechargeArrayList.size();
    }
}
