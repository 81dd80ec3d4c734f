/*
 * Supplies a RecyclerView with a fixed ten rows inflated from showall_conform_addtocard_row, and
 * binds no data to them. The constructor only stores the context, and onBindViewHolder leaves each
 * row as the XML lays it out.
 */
package com.bratanex.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bratanex.R;

public class ConformOrderShowCartAdapter extends RecyclerView.Adapter<ConformOrderShowCartAdapter.MyViewHolder> {

    private Context context;
    private String money = "₹";
    private String category_id="",category_image="";


    public ConformOrderShowCartAdapter(Context context) {
        this.context = context;


    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView  tv_productName, tv_Quantity, tv_Price,
                tv_Tax,tv_totalGstAmount,tv_GstTax,tv_TotalBV2,tv_Totalbv,tv_bv2,tv_bv,tv_dp,tv_Total;
        private ImageButton btn_delete;
        private ImageView imageView_category;

        public MyViewHolder(View view) {
            super(view);


        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = null;
        // Any exception thrown while inflating is caught here and its stack trace printed, instead
        // of propagating out of onCreateViewHolder.
        try {
            itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.showall_conform_addtocard_row, parent, false);


        } catch (Exception e) {
            e.printStackTrace();


        }
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {


    }

    @Override
    public int getItemCount() {
        // The row count is a constant 10, independent of any data, so RecyclerView creates or
        // rebinds holders for positions 0 through 9.
        return (10);
    }


    private void removeObject(int position) {


        notifyDataSetChanged();

    }
}
