/*
 * Supplies a RecyclerView with order rows from my_order_row, each holding a details button. No
 * data list is kept, so every row is the same layout.
 */
package com.bratanex.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bratanex.R;

public class MyOderAdapter extends RecyclerView.Adapter<MyOderAdapter.MyViewhoder> {
    Context context;

    public MyOderAdapter(Context _context) {
        context = _context;
    }

    @NonNull
    @Override
    public MyViewhoder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = null;
        try {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.my_order_row, parent, false);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return new MyOderAdapter.MyViewhoder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewhoder holder, final int position) {
        holder.btn_viewDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

    }

    /**
     * The row count is fixed at ten and does not depend on any data.
     */
    @Override
    public int getItemCount() {
        return 10;
    }

    /**
     * Holds the one button looked up in each inflated row, so onBindViewHolder can attach its
     * click listener.
     */
    public static class MyViewhoder extends RecyclerView.ViewHolder {
        private Button btn_viewDetails;

        public MyViewhoder(@NonNull View itemView) {
            super(itemView);
            btn_viewDetails = itemView.findViewById(R.id.btn_viewDetails);
        }
    }
}
