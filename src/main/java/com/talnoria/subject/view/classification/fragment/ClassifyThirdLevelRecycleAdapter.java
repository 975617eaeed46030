/*
 * Turns a list of top-level classification labels into a flat list of rows for a RecyclerView.
 * Each label that has sub-classifications yields one title row, followed by rows of two image
 * cards or rows of three text cells, depending on the label's type. setData builds the RowItem
 * list and triggers a full refresh. getItemViewType and onCreateViewHolder then pick one of three
 * holders from each row's viewType, and onBindViewHolder fills it. Tapping a card or cell opens
 * ClassifySubActivity for that label and then routes its sensors scheme when it has one;
 * scrollToClassId jumps to the first row built from a given top-level index.
 */
package com.talnoria.subject.view.classification.fragment;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talnoria.baselib.routerService.Router;
import com.talnoria.baselib.util.Utils;
import com.talnoria.interestingnovel.lite.R;
import com.talnoria.netprotocol.ClassifyLabelBean;
import com.talnoria.subject.view.classification.fragment.sub.ClassifySubActivity;

import java.util.ArrayList;
import java.util.List;

import app.glide.ImageLoader;

public class ClassifyThirdLevelRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes stored in RowItem.viewType; onCreateViewHolder treats any value other than 1
     * or 2 as the three-title layout.
     */
    private final int typeSingleTitle = 1;
    private final int typeTwoTitle = 2;
    private final int typeThirdTitle = 3;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Null until the first setData call, after which the same list is cleared and refilled;
     * getItemCount reports 0 while it is null.
     */
    private  List<RowItem> items;

    public ClassifyThirdLevelRecycleAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Returns null for indexes outside 0..size-1 instead of throwing.
     */
    public RowItem getItem(int index){
        if(items.size() <= index || index < 0){
            return null;
        }
        return items.get(index);
    }

    @Override
    public int getItemCount() {
        return Utils.listSizeOrZero(items);
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).viewType;
    }

    /**
     * Compares the argument with RowItem.position, which setData sets to the index of the
     * top-level label in its input list, not to the label's class id. The first matching row is
     * that label's title row, and it is scrolled to the top with offset 0. A negative argument, an
     * empty list or a layout manager that is not linear does nothing.
     */
    public void scrollToClassId(RecyclerView recyclerView, int classId){
        if(classId < 0){
            return;
        }
        try {
            if(items != null && items.size() > 0 && recyclerView != null
                    && recyclerView.getLayoutManager() instanceof LinearLayoutManager){
                for(int i = 0; i < items.size(); i++){
                    if(items.get(i).position == classId) {
                        ((LinearLayoutManager)recyclerView.getLayoutManager()).scrollToPositionWithOffset(i,0);
                        return;
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * One adapter row. labels holds the single top-level label for a title row, or a slice of up
     * to two or three sub-labels for a card row. position is the top-level label's index in the
     * setData input, index is this row's own place in items, and parentBean is set only on sub
     * rows.
     */
    class RowItem{
        public List<ClassifyLabelBean> labels;
        public int viewType;
        public int position;
        public int index;
        public ClassifyLabelBean parentBean;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        try {
            RowItem item = items.get(position);
            if (holder instanceof ClassifySingleTitleViewHolder) {
                ClassifySingleTitleViewHolder clsHolder = (ClassifySingleTitleViewHolder) holder;
                // Title rows carry exactly one label, the top-level one.
                clsHolder.titleView.setText(item.labels.get(0).getTitle());
                // Only the very first row gets no top padding; every later title row gets 8dp to
                // separate it from the previous group.
                clsHolder.titleView.setPadding(0,position == 0 ? 0 : Utils.dp2px(8.0F),0,0);
            } else {
                if (holder instanceof ClassifyTwoTitleViewHolder) {
                    ClassifyTwoTitleViewHolder clsHolder = (ClassifyTwoTitleViewHolder) holder;
                    clsHolder.leftTitle.setText(item.labels.get(0).getTitle());
                    ImageLoader.getInstance().displayImage(context,clsHolder.leftCover, item.labels.get(0).getImageUrl(), 2);
                    // Both cards share one listener, which finds the tapped label from the view
                    // tag set below, so each tag must be set together with its listener.
                    View.OnClickListener listener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try{
                                ClassifyLabelBean label = (ClassifyLabelBean) v.getTag();
                                Intent intent = new Intent(context, ClassifySubActivity.class);
                                // Type 1 makes ClassifySubActivity build its three-tab pager; the
                                // three-title rows below pass 2 and get a single page instead.
                                intent.putExtra("type",1);
                                intent.putExtra("name",label.getTitle());
                                intent.putExtra("classId",label.getClassId());
                                context.startActivity(intent);
                            }catch (Exception e){
                                e.printStackTrace();
                            }

                            //神策埋点
                            try{
                                ClassifyLabelBean label = (ClassifyLabelBean) v.getTag();
                                if (!TextUtils.isEmpty(label.getSensorsScheme())) {
                                    Router.open(context, label.getSensorsScheme());
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    };
                    clsHolder.leftLayout.setOnClickListener(listener);
                    clsHolder.leftLayout.setTag(item.labels.get(0));
                    // A row holds only one card when the sub list has an odd length. The right
                    // card is then hidden but keeps its space, and its listener and tag are
                    // cleared so a recycled holder cannot open a label from an earlier binding.
                    if(item.labels.size() > 1){
                        clsHolder.rightLayout.setVisibility(View.VISIBLE);
                        clsHolder.rightTitle.setText(item.labels.get(1).getTitle());
                        ImageLoader.getInstance().loadImage(context,clsHolder.rightCover,item.labels.get(1).getImageUrl());
                        clsHolder.rightLayout.setOnClickListener(listener);
                        clsHolder.rightLayout.setTag(item.labels.get(1));
                    }else {
                        clsHolder.rightLayout.setVisibility(View.INVISIBLE);
                        clsHolder.rightLayout.setOnClickListener(null);
                        clsHolder.rightLayout.setTag(null);
                    }
                } else {
                    View.OnClickListener listener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try{
                                ClassifyLabelBean label = (ClassifyLabelBean) v.getTag();
                                Intent intent = new Intent(context, ClassifySubActivity.class);
                                intent.putExtra("type",2);
                                intent.putExtra("name",label.getTitle());
                                intent.putExtra("classId",label.getClassId());
                                context.startActivity(intent);
                            }catch (Exception e){
                                e.printStackTrace();
                            }

                            //神策埋点
                            try{
                                ClassifyLabelBean label = (ClassifyLabelBean) v.getTag();
                                if (!TextUtils.isEmpty(label.getSensorsScheme())) {
                                    Router.open(context, label.getSensorsScheme());
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    };
                    // Each of the three cells is filled the same way: it is visible with its label
                    // when the slice is long enough, and otherwise hidden but still laid out.
                    ClassifyThirdTitleViewHolder twoHolder = (ClassifyThirdTitleViewHolder) holder;
                    twoHolder.firstTitle.setText(item.labels.get(0).getTitle());
                    twoHolder.firstTitle.setOnClickListener(listener);
                    twoHolder.firstTitle.setTag(item.labels.get(0));
                    if(item.labels.size() > 1){
                        twoHolder.secondTitle.setVisibility(View.VISIBLE);
                        twoHolder.secondTitle.setText(item.labels.get(1).getTitle());
                        twoHolder.secondTitle.setOnClickListener(listener);
                        twoHolder.secondTitle.setTag(item.labels.get(1));
                    }else{
                        // The hidden cell still gets the first label's title text, but it has no
                        // listener or tag, so it cannot be clicked.
                        twoHolder.secondTitle.setText(item.labels.get(0).getTitle());
                        twoHolder.secondTitle.setVisibility(View.INVISIBLE);
                        twoHolder.secondTitle.setOnClickListener(null);
                        twoHolder.secondTitle.setTag(null);
                    }
                    if(item.labels.size() > 2){
                        twoHolder.thirdTitle.setVisibility(View.VISIBLE);
                        twoHolder.thirdTitle.setText(item.labels.get(2).getTitle());
                        twoHolder.thirdTitle.setOnClickListener(listener);
                        twoHolder.thirdTitle.setTag(item.labels.get(2));
                    }else {
                        twoHolder.thirdTitle.setText(item.labels.get(0).getTitle());
                        twoHolder.thirdTitle.setVisibility(View.INVISIBLE);
                        twoHolder.thirdTitle.setOnClickListener(null);
                        twoHolder.thirdTitle.setTag(null);
                    }

                }
            }
        }catch (Exception e){
            // Exceptions during binding are printed and swallowed, leaving the holder bound only
            // as far as it got.
            e.printStackTrace();
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder itemViewHolder;
        if(viewType == typeSingleTitle) {
            View view = inflater.inflate(R.layout.layout_classify_singletitle, parent, false);
            itemViewHolder = new ClassifySingleTitleViewHolder(view);
        }else if(viewType == typeTwoTitle){
            View view = inflater.inflate(R.layout.layout_classify_twotitle, parent, false);
            itemViewHolder = new ClassifyTwoTitleViewHolder(view);
        }else{
            View view = inflater.inflate(R.layout.layout_classify_thirdtitle, parent, false);
            itemViewHolder = new ClassifyThirdTitleViewHolder(view);
        }
        return itemViewHolder;
    }

    /**
     * Rebuilds items from scratch. A label whose sub-classification list is null or empty adds no
     * rows, not even a title row. Example: labels [A(type 1, 5 subs), B(no subs), C(type 2, 4
     * subs)] give A's title, sub rows [0,2), [2,4), [4,5), then C's title and rows [0,3), [3,4).
     * That is seven rows, with position 0 on A's rows and 2 on C's.
     */
    public void setData(List<ClassifyLabelBean> labels){
        if(items == null){
            items = new ArrayList<>();
        }else{
            items.clear();
        }
        try{
            if(labels != null && !labels.isEmpty()){
                // Counts the rows added so far, so each RowItem.index equals its place in items.
                int itemPosition = 0;
                for (int i = 0; i < labels.size(); i ++){
                    ClassifyLabelBean label = labels.get(i);
                    if(label.getSubClassify() != null && !label.getSubClassify().isEmpty()){
                        int lastIndex = 0;
                        List<ClassifyLabelBean> singleLabel = new ArrayList<>();
                        RowItem labelTitleItem = new RowItem();
                        labelTitleItem.viewType = typeSingleTitle;
                        labelTitleItem.index = itemPosition;
                        labelTitleItem.position = i;
                        singleLabel.add(label);
                        labelTitleItem.labels = singleLabel;
                        itemPosition++;
                        items.add(labelTitleItem);
                        int totalSubSize = label.getSubClassify().size();
                        // split the sub-classifications into rows of 2 (type 1) or 3 labels
                        while (lastIndex < totalSubSize){
                            RowItem subItem = new RowItem();
                            subItem.parentBean = label;
                            subItem.position = i;
                            subItem.index = itemPosition;
                            // Type 1 labels use two-card rows; every other type uses three-cell
                            // rows.
                            subItem.viewType = label.getType() == 1 ? typeTwoTitle : typeThirdTitle;
                            int end = lastIndex + (label.getType() == 1 ? 2 : 3);
                            // Clamps the last slice so subList never runs past the end.
                            end = Math.min(end, totalSubSize);
                            // subList returns a view backed by the label's own sub list, not a
                            // copy.
                            List<ClassifyLabelBean> subLabels = label.getSubClassify().subList(lastIndex,end);
                            subItem.labels = subLabels;
                            // Advances by the full step rather than to end, so the loop stops once
                            // lastIndex reaches or passes the size.
                            lastIndex += label.getType() == 1 ? 2 : 3;
                            itemPosition++;
                            items.add(subItem);
                        }
                    }

                }
            }
            // Runs even when labels is null or empty, so the list then shows zero rows.
            notifyDataSetChanged();
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Holder for title rows; each of the three holder classes caches the views of one layout.
     */
    public class ClassifySingleTitleViewHolder extends RecyclerView.ViewHolder{
        private TextView titleView;
        public ClassifySingleTitleViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_tittle);
        }
    }


    public class ClassifyTwoTitleViewHolder extends RecyclerView.ViewHolder{

        private TextView leftTitle;
        private ImageView leftCover;
        private View leftLayout;
        private TextView rightTitle;
        private ImageView rightCover;
        private View rightLayout;
        public ClassifyTwoTitleViewHolder(View itemView) {
            super(itemView);
            leftLayout = itemView.findViewById(R.id.layout1);
            leftCover = itemView.findViewById(R.id.img);
            leftTitle = itemView.findViewById(R.id.tv_tittle);
            rightLayout = itemView.findViewById(R.id.layout2);
            rightCover = itemView.findViewById(R.id.img1);
            rightTitle = itemView.findViewById(R.id.tv_tittle1);
        }


    }


    public class ClassifyThirdTitleViewHolder extends RecyclerView.ViewHolder{

        private TextView firstTitle;
        private TextView secondTitle;
        private TextView thirdTitle;
        public ClassifyThirdTitleViewHolder(View itemView) {
            super(itemView);
            firstTitle = itemView.findViewById(R.id.tv_tittle);
            secondTitle = itemView.findViewById(R.id.tv_tittle1);
            thirdTitle = itemView.findViewById(R.id.tv_tittle2);
        }
    }
}
