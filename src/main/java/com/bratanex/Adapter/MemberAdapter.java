/*
 * Binds a list of Member records to rows of layout_member_adapter in a RecyclerView. The adapter
 * reads the list it was given by position on each bind, so the row count and the row contents both
 * come from that one list. MyViewHolder looks up each row's views once, and onBindViewHolder fills
 * them, hiding the activation and product rows when their text is absent.
 */
package com.bratanex.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.balysv.materialripple.MaterialRippleLayout;
import com.bratanex.Activity.MembersActivity;
import com.bratanex.Model.Member;
import com.bratanex.R;

import java.util.ArrayList;

public class MemberAdapter extends RecyclerView.Adapter<MemberAdapter.MyViewHolder> {

    private final MembersActivity membersActivity;
    /**
     * Kept by reference, not copied. Changes the caller makes to this list appear only after the
     * adapter is notified.
     */
    private final ArrayList<Member> memberArrayList;

    public MemberAdapter(MembersActivity _MembersActivity, ArrayList<Member> _memberArrayList) {
        membersActivity = _MembersActivity;
        memberArrayList = _memberArrayList;
    }

    /**
     * Caches the row's view references when the row is inflated, so binding does not search the
     * layout again.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        MaterialRippleLayout materialRippleLayout;
        public TextView txt_date, txt_trackId, txt_name, txt_parentId,txt_active_date,txt_product_name, txt_investment, txt_product_value,txt_sponser_value,txt_binary_value;
        LinearLayout linear_activate,linear_product_name;
        public MyViewHolder(View view) {
            super(view);

            materialRippleLayout = view.findViewById(R.id.ripple);
            linear_activate = view.findViewById(R.id.linearActivate);
            linear_product_name = view.findViewById(R.id.linearProductName);
            txt_trackId = view.findViewById(R.id.tvTrackId);
            txt_name = view.findViewById(R.id.tvName);
            txt_parentId = view.findViewById(R.id.tvParentId);
            txt_active_date = view.findViewById(R.id.tvActiveDate);
            txt_product_name = view.findViewById(R.id.tvProductName);
            txt_date = view.findViewById(R.id.tvDate);
            txt_investment = view.findViewById(R.id.tvInvestment);
            txt_product_value = view.findViewById(R.id.tvProductValue);
            txt_sponser_value = view.findViewById(R.id.tvSponserValue);
            txt_binary_value = view.findViewById(R.id.tvBinaryValue);
        }

    }

    @Override
    public MemberAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to its parent itself. Passing
        // parent still lets the layout's size params apply.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_member_adapter, parent, false);

        return new MemberAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MemberAdapter.MyViewHolder holder, final int position) {
        Member member = memberArrayList.get(position);
        holder.txt_trackId.setText(member.getTrackid());
        holder.txt_name.setText(member.getName());
        holder.txt_parentId.setText(member.getParentid());
        // Both the container and the text are set visible or gone on every bind because holders
        // are recycled. Without this, a row reused after one with no active date would keep the
        // GONE state. Null and the empty string both count as absent.
        if (member.getActivedate()!=null && !member.getActivedate().equals("")) {
            holder.linear_activate.setVisibility(View.VISIBLE);
            holder.txt_active_date.setVisibility(View.VISIBLE);
            holder.txt_active_date.setText(member.getActivedate());
        } else {
            holder.linear_activate.setVisibility(View.GONE);
            holder.txt_active_date.setVisibility(View.GONE);
        }
        // Uses the same show-or-hide rule as the active date, applied to the product name row.
        if (member.getProductName()!=null && !member.getProductName().equals("")) {
            holder.linear_product_name.setVisibility(View.VISIBLE);
            holder.txt_product_name.setVisibility(View.VISIBLE);
            holder.txt_product_name.setText(member.getProductName());
        } else {
            holder.linear_product_name.setVisibility(View.GONE);
            holder.txt_product_name.setVisibility(View.GONE);
        }
        holder.txt_date.setText(member.getDate());
        // Each amount goes through Double.valueOf and is printed with two decimals, so 1500 shows
        // as 1500.00 and 12.5 as 12.50. Because no Locale is passed, the default locale decides
        // the decimal separator.
        holder.txt_investment.setText(String.format("%.2f",Double.valueOf(member.getInvestment())));
        holder.txt_product_value.setText(String.format("%.2f",Double.valueOf(member.getProductValue())));
        holder.txt_sponser_value.setText(String.format("%.2f",Double.valueOf(member.getSponserValue())));
        holder.txt_binary_value.setText(String.format("%.2f",Double.valueOf(member.getBinaryValue())));


    }

    @Override
    public int getItemCount() {
        return memberArrayList.size();
    }
}
