/*
 * Fills a RecyclerView with ten product_list_row rows and opens ProductDetailsActivity when any
 * row is tapped. No product data is passed to the rows or to the started activity, so every row
 * leads to the same screen.
 */
package com.bratanex.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bratanex.Activity.ProductDetailsActivity;
import com.bratanex.R;

public class ProductListCategoryAdapter extends RecyclerView.Adapter<ProductListCategoryAdapter.MyViewHolder> {
    private Context context;
    private String category_id = "";
    private String category_image = "";
    private String money = "₹";


    public ProductListCategoryAdapter(Context _context) {
        context = _context;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_productName, tvstrack, tv_mrp, tv_tax, tv_bv, tv_Discount, tv_dp;
        ImageView item_list_image;

        public MyViewHolder(View view) {
            super(view);
        }

    }

    @Override
    public ProductListCategoryAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.product_list_row, parent, false);

        return new ProductListCategoryAdapter.MyViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(final ProductListCategoryAdapter.MyViewHolder holder, final int position) {

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ProductDetailsActivity.class);
                // NEW_TASK lets the start succeed when context is not an Activity. CLEAR_TOP
                // clears activities above an existing ProductDetailsActivity in that task rather
                // than stacking another copy above them.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        // The row count is fixed at ten, and no backing list exists.
        return 10;
    }
}
