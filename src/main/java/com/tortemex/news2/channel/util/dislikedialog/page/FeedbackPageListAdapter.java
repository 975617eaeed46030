/*
 * Shows feedback reasons as RecyclerView rows and reports taps to an optional listener.
 * onCreateViewHolder inflates each row, and its holder finds the icon, title and clickable layout
 * once. onBindViewHolder fills those views from reasons and routes row clicks through
 * notifyReasonClicked. A row whose title equals the fixed literal shows the icon and reports
 * isMostDislike true; every other row hides the icon and reports false.
 */
package com.tortemex.news2.channel.util.dislikedialog.page;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tortemex.news2.R;
import com.tortemex.news2.channel.util.dislikedialog.bean.FeedBackReason;

import java.util.List;

public class FeedbackPageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<FeedBackReason> reasons;
    private OnReasonClickListener listener;


    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are ever bound against it.
        return reasons == null ? 0 : reasons.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        String title = reasons.get(position).getTitle();
        // Both branches set visibility because holders are recycled; without the else, a reused
        // row would keep the previous row's icon.
        if (TextUtils.equals("不感兴趣", title)) {
            ((FeedbackItemViewHolder) holder).icon.setVisibility(View.VISIBLE);
        } else {
            ((FeedbackItemViewHolder) holder).icon.setVisibility(View.GONE);
        }
        ((FeedbackItemViewHolder) holder).title.setText(reasons.get(position).getTitle());
        ((FeedbackItemViewHolder) holder).itemLayout.setOnClickListener(v -> notifyReasonClicked(position, v));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.dislike_feedback_item, parent, false);
        return new FeedbackItemViewHolder(itemView);
    }

    static class FeedbackItemViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView title;
        LinearLayout itemLayout;

        public FeedbackItemViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_dialog_dislike_feedback_normal_item_icon);
            title = itemView.findViewById(R.id.tv_dialog_dislike_feedback_normal_item);
            itemLayout = itemView.findViewById(R.id.dialog_dislike_feedback_normal_item_linearlayout);
        }
    }

    public interface OnReasonClickListener {
        void onReasonSelected(int position, boolean isMostDislike);
    }

    /**
     * A click is dropped when no listener is set; isMostDislike repeats the bind-time title test,
     * so it always matches whether the icon was shown.
     */
    private void notifyReasonClicked(int position, View v) {
        if (listener != null) {
            listener.onReasonSelected(position, TextUtils.equals("不感兴趣", reasons.get(position).getTitle()));
        }
    }
}
