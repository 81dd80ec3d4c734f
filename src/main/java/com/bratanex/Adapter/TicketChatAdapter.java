/*
 * Shows a support-ticket conversation, choosing one of two bubble layouts per message and
 * displaying its text and creation time. getItemViewType marks messages whose type is receive as
 * SELF. onCreateViewHolder then inflates chat_item_self for SELF and chat_item_other for any other
 * value.
 */
package com.bratanex.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bratanex.Model.TicketChatDataModel;
import com.bratanex.R;

import java.util.ArrayList;

public class TicketChatAdapter extends RecyclerView.Adapter<TicketChatAdapter.ViewHolder> {

    /**
     * The view-type value that selects the self layout.
     */
    private final int SELF = 100;
    ArrayList<TicketChatDataModel> chatMessageArrayList;
    public Context context;

    public TicketChatAdapter(Context context, ArrayList<TicketChatDataModel> chatMessageArrayList) {
        this.context = context;
        this.chatMessageArrayList = chatMessageArrayList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = null;
        if (viewType == SELF) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_item_self, parent, false);
        } else
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_item_other, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final TicketChatDataModel s = chatMessageArrayList.get(position);

        holder._tvMessage.setText(s.getMessage());
        // The raw date is set first, so an empty value still replaces text left over from a
        // recycled row; a non-empty one is then rewritten below.
        holder._tvDate.setText(s.getCreateddate());

        if (!TextUtils.isEmpty(s.getCreateddate())) {
            // Replaces every T with a space, so a value shaped like yyyy-MM-ddTHH:mm:ss displays
            // as yyyy-MM-dd HH:mm:ss.
            String date1 = s.getCreateddate().replace("T", " ");
            holder._tvDate.setText(date1);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // All whitespace is stripped before comparing, so " receive " or "re ceive" both match.
        // The comparison is case-sensitive, so "Receive" does not.
        if (chatMessageArrayList.get(position).getType().replaceAll("\\s", "").equals("receive"))
            return SELF;
        // Other messages return their own position as the view type.
        return position;
    }

    @Override
    public int getItemCount() {
        return chatMessageArrayList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView _tvMessage, _tvDate;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            _tvMessage = itemView.findViewById(R.id.message);
            _tvDate = itemView.findViewById(R.id.date);
        }
    }

}
