/*
 * Shows partner entries as icon-and-name tiles and opens the matching page in WebViewActivity when
 * one is tapped. The adapter keeps two parallel lists, names and drawable resource IDs, that must
 * line up by index. The row count comes from the name list alone. On a tap, the row's name is
 * matched against five fixed names. Each match builds an Intent carrying a title and a url extra
 * and starts it from the HomeActivity. The whole row and its inner RelativeLayout both get the
 * same handler, so a tap on either opens the same page.
 */
package com.bratanex.Adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.balysv.materialripple.MaterialRippleLayout;
import com.bratanex.Activity.HomeActivity;
import com.bratanex.Activity.WebViewActivity;
import com.bratanex.R;

import java.util.ArrayList;

public class PatnerAdapter extends RecyclerView.Adapter<PatnerAdapter.ViewHolder> {

    private final HomeActivity homeActivity;
    /**
     * Item count and click routing are both keyed on these strings. A name must match a case label
     * exactly, including case and spaces, to open anything.
     */
    private final ArrayList<String> patnerNameList;
    /**
     * Drawable resource IDs read by the same index as the names, so position i uses name i and
     * icon i. This list must be at least as long as the name list.
     */
    private final ArrayList<Integer>patnerIconList;

    public PatnerAdapter(HomeActivity _HomeActivity,ArrayList<String> _patnerNameList,ArrayList<Integer>_patnerIconList) {
        homeActivity = _HomeActivity;
        patnerNameList = _patnerNameList;
        patnerIconList = _patnerIconList;
    }

    /**
     * Caches the ripple wrapper, the tappable RelativeLayout, and the icon and name views of one
     * patner_row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout _relativeLayout;
        ImageView _image;
        TextView _name;
        MaterialRippleLayout _materialRippleLayout;
        public ViewHolder(View view) {
            super(view);
            _materialRippleLayout = view.findViewById(R.id.ripple);
            _relativeLayout = view.findViewById(R.id.rl_rechargeItem);
            _image = view.findViewById(R.id.iv_patner_image);
            _name = view.findViewById(R.id.tv_patner_name);
        }

    }

    @Override
    public PatnerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.patner_row, parent, false);

        return new PatnerAdapter.ViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder._name.setText(patnerNameList.get(position));
        // Each Integer is passed to setImageResource as a drawable resource ID.
        holder._image.setImageResource(patnerIconList.get(position));

        // The lambda captures the position passed to this bind. A name outside the five cases
        // falls through the switch, and the tap does nothing.
        holder.itemView.setOnClickListener(view -> {
            Intent intent;
            switch (patnerNameList.get(position)) {
                case "Amazon":
                    intent = new Intent(homeActivity, WebViewActivity.class);
                    intent.putExtra("title", "Amazon");
                    intent.putExtra("url", "https://www.amazon.com/");
                    // setFlags replaces any existing flags with FLAG_ACTIVITY_NEW_TASK alone. The
                    // title and url extras are the only data the Intent carries.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    homeActivity.startActivity(intent);
                    break;

                case "Flipkart":
                    intent = new Intent(homeActivity, WebViewActivity.class);
                    intent.putExtra("title", "Flipkart");
                    intent.putExtra("url", "https://www.flipkart.com/");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    homeActivity.startActivity(intent);
                    break;

                case "Myntra":
                    intent = new Intent(homeActivity, WebViewActivity.class);
                    intent.putExtra("title", "Myntra");
                    intent.putExtra("url", "https://www.myntra.com/");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    homeActivity.startActivity(intent);
                    break;

                case "Lime Road":
                    intent = new Intent(homeActivity, WebViewActivity.class);
                    intent.putExtra("title", "Lime Road");
                    intent.putExtra("url", "https://www.limeroad.com/");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    homeActivity.startActivity(intent);
                    break;

                case "Grofers":
                    intent = new Intent(homeActivity, WebViewActivity.class);
                    intent.putExtra("title", "Grofers");
                    intent.putExtra("url", "https://grofers.com/");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    homeActivity.startActivity(intent);
                    break;
            }
        });

        // Setting a listener makes this layout clickable, so taps inside its bounds are handled
        // here instead of by the row listener above. Both switches must stay identical when a
        // partner is added or changed, or the page opened will depend on where the tile was
        // touched.
        holder._relativeLayout.setOnClickListener(view -> {
            Intent intent;
            switch (patnerNameList.get(position)) {
                case "Amazon":
                    intent = new Intent(homeActivity, WebViewActivity.class);
                    intent.putExtra("title", "Amazon");
                    intent.putExtra("url", "https://www.amazon.com/");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    homeActivity.startActivity(intent);
                    break;

                case "Flipkart":

                    intent = new Intent(homeActivity, WebViewActivity.class);
                    intent.putExtra("title", "Flipkart");
                    intent.putExtra("url", "https://www.flipkart.com/");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    homeActivity.startActivity(intent);
                    break;

                case "Myntra":

                    intent = new Intent(homeActivity, WebViewActivity.class);
                    intent.putExtra("title", "Myntra");
                    intent.putExtra("url", "https://www.myntra.com/");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    homeActivity.startActivity(intent);
                    break;

                case "Lime Road":
                    intent = new Intent(homeActivity, WebViewActivity.class);
                    intent.putExtra("title", "Lime Road");
                    intent.putExtra("url", "https://www.limeroad.com/");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    homeActivity.startActivity(intent);
                    break;

                case "Grofers":
                    intent = new Intent(homeActivity, WebViewActivity.class);
                    intent.putExtra("title", "Grofers");
                    intent.putExtra("url", "https://grofers.com/");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    homeActivity.startActivity(intent);
                    break;
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts names only; the icon list is never consulted for size.
        return patnerNameList.size();
    }
}
