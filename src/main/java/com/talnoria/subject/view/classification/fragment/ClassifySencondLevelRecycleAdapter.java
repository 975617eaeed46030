/*
 * Adapter for the horizontal category row. Each label becomes a radio button whose checked and
 * bold state follow the label's selected flag. Selection is stored in the label objects, not in
 * the views: selectPosition rewrites every flag and rebinds, and getSelectedIndex reads the flags
 * back. A user check selects the item and then tells the listener, which the host fragment uses to
 * scroll its content list.
 */
package com.talnoria.subject.view.classification.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talnoria.baselib.util.Utils;
import com.talnoria.interestingnovel.lite.R;
import com.talnoria.netprotocol.ClassifyLabelBean;

import java.util.ArrayList;
import java.util.List;

public class ClassifySencondLevelRecycleAdapter extends RecyclerView.Adapter<ClassifySencondLevelRecycleAdapter.TabViewHolder> {
    /**
     * Created on first setData; it holds the same label objects as the caller's list, so flags set
     * here are visible to anyone else holding those labels.
     */
    private ArrayList<ClassifyLabelBean> labels;
    private Context context;
    private ItemSelectListener itemSelectListener;

    public interface ItemSelectListener{
        void onItemSelected(ClassifyLabelBean category, int position);
    }

    public ClassifySencondLevelRecycleAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull TabViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        final ClassifyLabelBean rankCategory = labels.get(position);
        holder.radioButton.setText(rankCategory.getTitle());
        // The listener is cleared before setChecked, so rebinding a recycled button does not fire
        // the listener of the item it showed before.
        holder.radioButton.setOnCheckedChangeListener(null);
        holder.radioButton.setChecked(rankCategory.isSelected());
        holder.radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Acting only when the label is not already selected stops rebinds and repeat taps
                // on the current item from calling the listener again.
                if(isChecked && !rankCategory.isSelected()) {
                    selectPosition(position);
                    if (itemSelectListener != null)
                        itemSelectListener.onItemSelected(rankCategory, position);
                }
            }
        });
        // Bold follows the same flag as the checked state.
        holder.radioButton.getPaint().setFakeBoldText(rankCategory.isSelected());
    }

    @Override
    public int getItemCount() {
        return Utils.listSizeOrZero(labels);
    }

    @NonNull
    @Override
    public TabViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_classify_secondlevel, parent, false);
        return new TabViewHolder(view);
    }


    /**
     * Returns the first flagged index, or 0 when no label is flagged; setData must have run first
     * so that labels exists.
     */
    public int getSelectedIndex() {
        int position = 0;
        for(int i=0; i< labels.size(); i++) {
            if(labels.get(i).isSelected()) {
                position = i;
                break;
            }
        }
        return position;
    }

    public class TabViewHolder extends RecyclerView.ViewHolder {
        private RadioButton radioButton;

        public TabViewHolder(View view) {
            super(view);
            radioButton = view.findViewById(R.id.cbx_rbt);

        }
    }

    public void setItemSelectListener(ItemSelectListener itemSelectListener) {
        this.itemSelectListener = itemSelectListener;
    }

    public void selectPosition(int position) {
        // Example: with four labels and position 2 the flags become 0, 0, 1, 0; a position out of
        // range clears every flag.
        for(int i=0; i<labels.size(); i++) {
             labels.get(i).setSelected(i == position ? 1 : 0);
        }
        // A full rebind is needed because both the old and the new selection change appearance.
        notifyDataSetChanged();
    }

    public void setData(List<ClassifyLabelBean> labels) {
        // The list is reused rather than replaced, and a null argument leaves it empty.
        if(this.labels == null) {
            this.labels = new ArrayList<>();
        }else {
            this.labels.clear();
        }

        if(labels != null) {
            this.labels.addAll(labels);
        }

        notifyDataSetChanged();
    }

}
