/*
 * Renders ten identical saved-address rows whose only wired control is the Edit view, which opens
 * the address update screen. No row data is bound, and the launched screen receives no extras.
 */
package com.bratanex.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bratanex.Activity.UpdateAdressActivity;
import com.bratanex.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SelectAddressAdapter extends RecyclerView.Adapter<SelectAddressAdapter.MyViewHolder> {

    private final String category_id = "";
    private final String category_image = "";
    private Context context;
    private final String money = "₹";
    private final int lastSelectedPosition = -1;

    public SelectAddressAdapter(Context context) {
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = null;


        // Any exception from inflation is caught and printed, which leaves view null when the
        // holder is built.
        try {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.select_address_row, viewGroup, false);


        } catch (Exception e) {
            e.printStackTrace();
        }
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {



        // The click carries nothing identifying the row, so Edit on any row leads to the same
        // screen state.
        holder.tv_Edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, UpdateAdressActivity.class);
                // NEW_TASK lets startActivity work when the stored context is not an Activity.
                // CLEAR_TOP closes activities above an existing update screen in its task instead
                // of stacking a second copy.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });


    }

    /**
     * Delegates to the default, so every row shares view type 0.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * Delegates to the default, which returns NO_ID.
     */
    @Override
    public long getItemId(int position) {

        return super.getItemId(position);
    }

    @Override
    public int getItemCount() {
        // A fixed count, independent of any data.
        return 10;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_PinCode;
        public TextView tv_Mobile;
        public TextView tv_usserName;
        public TextView tv_Address1;
        public TextView tv_Address2;
        public TextView tv_City;
        public TextView tv_State;
        public TextView tv_LandMark;
        public TextView tv_Edit;
        CircleImageView imageView_category;
        private RadioButton radio_select;

        public MyViewHolder(View view) {
            super(view);




            // Only the Edit view is looked up; the other holder fields stay null.
            tv_Edit = view.findViewById(R.id.tv_Edit);

        }

    }
}
