/*
 * Fills a grid or list of travel and entertainment shortcuts on the home screen from two parallel
 * lists, one of labels and one of drawable IDs. Each row is inflated from
 * recharge_home_adapter_item, given the label and icon at its position, and tinted with the
 * primary colour. A tap on the row's ripple layout or its inner relative layout looks up the label
 * and shows a short toast for the matching service.
 */
package com.bratanex.Adapter;

import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.balysv.materialripple.MaterialRippleLayout;
import com.bratanex.Activity.HomeActivity;
import com.bratanex.R;

import java.util.ArrayList;

public class TravelEntertainmentAdapter extends RecyclerView.Adapter<TravelEntertainmentAdapter.ViewHolder> {

    /**
     * Labels also serve as the keys in the click switches, so a label must match a case exactly,
     * including the space and newline, or a tap does nothing.
     */
    private final ArrayList<String> travelNameList;
    /**
     * Indexed in step with travelNameList; the item count comes from the name list, so this list
     * must be at least as long.
     */
    private final ArrayList<Integer> travelIconList;
    private final HomeActivity homeActivity;


    public TravelEntertainmentAdapter(HomeActivity HomeActivity, ArrayList<String> travelNameList, ArrayList<Integer> travelIconList) {

        this.homeActivity = HomeActivity;
        this.travelNameList = travelNameList;
        this.travelIconList = travelIconList;

    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recharge_home_adapter_item, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        holder._name.setText(travelNameList.get(position));
        // The value is a drawable resource ID, not a bitmap.
        holder._image.setImageResource(travelIconList.get(position));
        // MULTIPLY blends the icon's pixels with colorPrimary, so white areas become the primary
        // colour and transparent areas stay transparent.
        holder._image.setColorFilter(ContextCompat.getColor(homeActivity, R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
        holder._name.setTextColor(ContextCompat.getColor(homeActivity, R.color.colorPrimary));

        // The handler uses the position captured when this row was bound, not the holder's current
        // adapter position.
        holder._materialRippleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Switching on a String compares with equals; a label outside these five cases
                // falls through and nothing happens.
                switch (travelNameList.get(position)) {

                    case "Bus \nBooking":

                        Toast.makeText(homeActivity, "  Bus", Toast.LENGTH_SHORT).show();
                        break;
                    case "Movie \nTickets":

                        Toast.makeText(homeActivity, "Movie", Toast.LENGTH_SHORT).show();
                        break;
                    case "Flight \nBooking":

                        Toast.makeText(homeActivity, "Flight", Toast.LENGTH_SHORT).show();
                        break;
                    case "Train \nBooking":

                        Toast.makeText(homeActivity, " Train", Toast.LENGTH_SHORT).show();
                        break;
                    case "Hotel \nBooking":

                        Toast.makeText(homeActivity, "Hotel", Toast.LENGTH_SHORT).show();
                        break;
                }

            }
        });


        // Same mapping as the ripple handler, so a tap on either view gives the same toast.
        holder._relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                switch (travelNameList.get(position)) {

                    case "Bus \nBooking":
                        Toast.makeText(homeActivity, "  Bus", Toast.LENGTH_SHORT).show();
                        break;
                    case "Movie \nTickets":
                        Toast.makeText(homeActivity, "Movie", Toast.LENGTH_SHORT).show();
                        break;
                    case "Flight \nBooking":
                        Toast.makeText(homeActivity, "Flight", Toast.LENGTH_SHORT).show();
                        break;
                    case "Train \nBooking":
                        Toast.makeText(homeActivity, " Train", Toast.LENGTH_SHORT).show();
                        break;
                    case "Hotel \nBooking":
                        Toast.makeText(homeActivity, "Hotel", Toast.LENGTH_SHORT).show();
                        break;
                }

            }
        });


    }

    @Override
    public int getItemCount() {
        // Row count follows the names only, which is why travelIconList must cover every index.
        return travelNameList.size();
    }

    /**
     * Holds the four views found once per inflated row so rebinding does not search the view tree
     * again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        MaterialRippleLayout _materialRippleLayout;
        ImageView _image;
        TextView _name;
        RelativeLayout _relativeLayout;

        public ViewHolder(View itemView) {
            super(itemView);

            _materialRippleLayout = itemView.findViewById(R.id.ripple);
            _image = itemView.findViewById(R.id.iv_recharge_item_image);
            _name = itemView.findViewById(R.id.tv_recharge_item_name);
            _relativeLayout = itemView.findViewById(R.id.rv_rechargeItem_RelativeLayout);

        }
    }
}
