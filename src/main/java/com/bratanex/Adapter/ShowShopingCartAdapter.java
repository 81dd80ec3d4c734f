/*
 * Inflates shopping-cart rows from the shoping_cart_row layout for a list that reports ten
 * entries. Binding sets no row content and attaches no listeners, and the holder looks up none of
 * its declared views, so each row shows the layout as inflated.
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

public class ShowShopingCartAdapter extends RecyclerView.Adapter<ShowShopingCartAdapter.MyViewHolder> {
    private String category_id = "";
    private String category_image = "";
    private String trackid = "";
    private String points = "";
    private String money = "₹";
  private Context context;

    public ShowShopingCartAdapter(Context context) {
        this.context = context;
    }
   @Override
   public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
      View view = null;


      // An inflation exception is caught and printed, which leaves view null when the holder is
      // constructed.
      try {
         view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.shoping_cart_row, viewGroup, false);


      } catch (Exception e) {
         e.printStackTrace();
      }
      return new MyViewHolder(view);
   }
   @Override
   public void onBindViewHolder(MyViewHolder holder, final int position) {


   }

   @Override
   public int getItemCount() {
      // The row count is fixed at ten rather than taken from a data list.
      return 10;
   }

   /**
    * Calls notifyDataSetChanged, so every visible row rebinds.
    */
   private void removeObject(int position) {

      notifyDataSetChanged();

   }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_productName;
        private ImageButton btn_delete;
        public TextView tv_Price;
        public TextView tv_Quantity;
        public TextView tv_Plus;
        public TextView tv_Minus;
        public TextView tv_Total;
        private ImageView imageView_category;
        public TextView tv_bv;
        public TextView tv_bv2;
        public TextView tv_Totalbv;
        public TextView tv_TotalMrp;
        public TextView tv_saveAmt;

        public MyViewHolder(View view) {
            super(view);



        }

    }
}
