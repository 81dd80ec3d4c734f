package com.bratanex.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.balysv.materialripple.MaterialRippleLayout;
import com.bratanex.Model.OperatorDataModel;
import com.bratanex.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Lists operators for the user to pick from and returns the chosen one to the calling screen as an
 * activity result. mFrom is stored but not read by this adapter.
 */
public class RechargeOperaterAdapter extends RecyclerView.Adapter<RechargeOperaterAdapter.ViewHolder> {
    public Context context;
    ArrayList<OperatorDataModel> mOperatorArrayList;
    int mFrom;

    public RechargeOperaterAdapter(Context context, ArrayList<OperatorDataModel> mOperatorArrayList, int mFrom) {
        this.context = context;
        this.mOperatorArrayList = mOperatorArrayList;
        this.mFrom = mFrom;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view
                = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_operator,
                        parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final OperatorDataModel operatorDataModel = mOperatorArrayList.get(position);

        // The placeholder stays visible while Picasso loads the image, and also when the load
        // fails. An operator without an image (empty path, which Picasso refuses) loads nothing
        // and keeps the placeholder.
        Picasso.get().load(TextUtils.isEmpty(operatorDataModel.getImage()) ? null : operatorDataModel.getImage()).placeholder(R.drawable.placeholder_gsi).into(holder.ivLogo);

        holder.tvname.setText(operatorDataModel.getName());

        // The picked operator goes back to the caller under the keys "opname" and "opId". The
        // caller must read exactly these keys. The view's context is cast to Activity, so this
        // adapter only works inside an activity that was started for a result.
        holder._materialRippleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("opname", operatorDataModel.getName());
                intent.putExtra("opId", operatorDataModel.getId());
                ((Activity) view.getContext()).setResult(Activity.RESULT_OK, intent);
                ((Activity) view.getContext()).finish();

            }
        });
    }

    @Override
    public int getItemCount() {
        return mOperatorArrayList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tvname;
        public ImageView ivLogo;
        MaterialRippleLayout _materialRippleLayout;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            tvname = itemView.findViewById(R.id.txtName);
            ivLogo = itemView.findViewById(R.id.imgLogo);
            _materialRippleLayout = itemView.findViewById(R.id.ripple);
        }
    }
}
