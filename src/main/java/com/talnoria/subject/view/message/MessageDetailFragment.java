/*
 * Shows one message notice with its reply text, an image grid and an attachment grid.
 * onViewCreated sizes the grid cells, sets up the views, then reads the "replayId" argument and
 * asks MessagePresenter for the detail. showDetail splits the two comma-separated URL lists into
 * arrays and binds them. Tapping any cell opens a full-screen preview over that grid's whole list.
 * The order matters: loadDetail uses backButton and contentLayout set by initViews, and the grids
 * use the sizes from computeGridSizes.
 */
package com.talnoria.subject.view.message;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.glide.ImageEngineProvider;
import app.glide.ImageLoader;

import com.talnoria.baselib.util.Utils;
import com.talnoria.baselib.view.activity.BaseActivity;
import com.talnoria.baselib.view.fragment.BaseFragment;
import com.talnoria.interestingnovel.lite.R;
import com.talnoria.netprotocol.MessageNoticeDetailBean;
import com.talnoria.subject.view.message.mvp.MessagePresenter;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener;

import stats.AdStatsReporter;

import emptystate.EmptyStateView;

import user.UserManager;

import java.util.ArrayList;

import loadstate.MessageStatePresenter;

public class MessageDetailFragment extends BaseFragment
        implements View.OnClickListener, MessagePresenter.MessageView {

    private View rootView;
    private EmptyStateView emptyState;
    private TextView titleView;
    private View backButton;
    private View contentLayout;
    private GridLayout imageGrid;
    private GridLayout attachmentGrid;
    /**
     * Both arrays stay null until showDetail sees a non-empty list; showDetail only assigns them,
     * never clears them.
     */
    private String[] imageUrls;
    private String[] attachmentUrls;
    private String replyId;
    private MessagePresenter presenter;
    /**
     * Cell sizes and gaps in pixels, set by computeGridSizes before any grid is filled.
     */
    float imageSize;
    float imageSpacing;
    float attachmentSize;
    float attachmentSpacing;
    private MessageNoticeDetailBean detail;

    /**
     * Fills the attachment grid with one square cell per URL. A cell gets a left gap unless it
     * starts a row of four. The child count before adding is the cell's index: index 4 gives 4 % 4
     * = 0, so the fifth cell has no left gap.
     */
    private void showAttachments() {
        attachmentGrid.removeAllViews();
        int i = 0;
        while(i < attachmentUrls.length){
            // Each click listener captures its own index, so a tap opens the preview at that
            // attachment.
            final int pos = i;
            View view = LayoutInflater.from(this.getContext()).inflate(
                    R.layout.layout_notice_imageview, attachmentGrid, false);
            GridLayout.LayoutParams gridLayoutParams = new GridLayout.LayoutParams();
            gridLayoutParams.height = (int) attachmentSize;
            gridLayoutParams.width = (int) attachmentSize;
            if (attachmentGrid.getChildCount() % 4 > 0) {
                gridLayoutParams.leftMargin = (int) attachmentSpacing;
            }
            gridLayoutParams.bottomMargin = Utils.dp2px(10);
            view.setLayoutParams(gridLayoutParams);
            ImageView iv = view.findViewById(R.id.img);
            ImageLoader.getInstance().loadImage(getContext(),
                                                iv, attachmentUrls[i],
                    6);
            iv.setOnClickListener(new View.OnClickListener() {
                                          @Override
                                          public void onClick(View v) {
                                              openPreview(pos,toLocalMedia(attachmentUrls));

                                          }
                                      });
            attachmentGrid.addView(view);
            i++;
        }
    }

    /**
     * Same as showAttachments but three per row, using the image sizes: index 3 gives 3 % 3 = 0,
     * so the fourth image starts a row with no left gap.
     */
    private void showImages() {
        imageGrid.removeAllViews();
        int i = 0;
        while(i < imageUrls.length){
            final int pos = i;
            View view = LayoutInflater.from(this.getContext()).inflate(
                    R.layout.layout_notice_imageview, imageGrid, false);
            GridLayout.LayoutParams gridLayoutParams = new GridLayout.LayoutParams();
            gridLayoutParams.height = (int) imageSize;
            gridLayoutParams.width = (int) imageSize;
            if (imageGrid.getChildCount() % 3 > 0) {
                gridLayoutParams.leftMargin = (int) imageSpacing;
            }
            gridLayoutParams.bottomMargin = Utils.dp2px(10);
            view.setLayoutParams(gridLayoutParams);
            ImageView iv = view.findViewById(R.id.img);
            ImageLoader.getInstance().loadImage(getContext(),
                                                iv, imageUrls[i],
                    6);
            iv.setOnClickListener(new View.OnClickListener() {
                                          @Override
                                          public void onClick(View v) {
                                              openPreview(pos,toLocalMedia(imageUrls));

                                          }
                                      });
            imageGrid.addView(view);
            i++;
        }
    }

    /**
     * Keeps the fixed cell size when the leftover width still gives a wide enough gap, and
     * otherwise shrinks cells so the minimum gap fits. At one pixel per dp and 360 px, the image
     * gap is (360-288-30)/2 = 21 ≥ 10, so cells stay 96. At 320 px the gap is 1 < 10, so cells
     * become (320-50)/3 = 90 with gap 10, and 3*90+2*10 = 290 = 320-30. Attachments work alike
     * with four 67 dp cells and a 5 dp minimum gap: at 300 px the gap is 0.67, so cells become
     * (300-45)/4 = 63.75.
     */
    private void computeGridSizes() {
        imageSpacing = (Utils.getScreenWidth(getContext()) - 3 * Utils.dp2px(96)- Utils.dp2px(30))/2.0F;
        if(imageSpacing<Utils.dp2px(10)){
            imageSize = (Utils.getScreenWidth(getContext()) - Utils.dp2px(50))/3.0F;
            imageSpacing = Utils.dp2px(10);
        }else{
            imageSize = Utils.dp2px(96);
        }

        attachmentSpacing = (Utils.getScreenWidth(getContext()) - 4 * Utils.dp2px(67)- Utils.dp2px(30))/3.0F;
        if(attachmentSpacing<Utils.dp2px(5)){
            attachmentSize = (Utils.getScreenWidth(getContext()) - Utils.dp2px(45))/4.0F;
            attachmentSpacing = Utils.dp2px(5);
        }else{
            attachmentSize = Utils.dp2px(67);
        }
    }

    /**
     * URL order is kept, so the clicked grid index is also the index into this list.
     */
    private ArrayList<LocalMedia> toLocalMedia(String[] urls) {
        ArrayList<LocalMedia> medias = new ArrayList<>();
        for(int i=0; i<urls.length;i++){
            medias.add(LocalMedia.generateHttpAsLocalMedia(urls[i]));
        }
        return medias;
    }

    /**
     * The presenter is created on first use and reused after that.
     */
    private MessagePresenter getPresenter(){
        if(presenter==null){
            presenter = new MessagePresenter(this);
        }
        return presenter;
    }

    /**
     * Content stays hidden until showDetail. A missing arguments bundle or any other failure
     * closes the host activity through the back-button path, which needs backButton from
     * initViews.
     */
    private void loadDetail() {
        try{
            contentLayout.setVisibility(View.GONE);
            replyId = getArguments().getString("replayId");
            getPresenter().requestDetail(replyId);
        }catch (Exception e){
            e.printStackTrace();
            onClick(backButton);
        }
    }

    /**
     * The local titleView below (R.id.title, the user name) shadows the toolbar title field. A
     * missing user falls back to placeholder text.
     */
    private void initViews() {
        ((BaseActivity) getHostActivity()).setupStatusBar(rootView);
        setLoadingState(new MessageStatePresenter(null));

        backButton = rootView.findViewById(R.id.iv_common_back);
        backButton.setOnClickListener(this);
        titleView = rootView.findViewById(R.id.name_label);
        titleView.setText("留言反馈");

        contentLayout = rootView.findViewById(R.id.content_layout);
        setLoadingContainer((ViewGroup) rootView);

        imageGrid = rootView.findViewById(R.id.layout_img);
        attachmentGrid = rootView.findViewById(R.id.layout_img1);
        TextView titleView = rootView.findViewById(R.id.title);
        try{
            titleView.setText(UserManager.getInstance().getUser().getUsername());
        }catch (Exception e){
            e.printStackTrace();
            titleView.setText("用户名");
        }

        // Retry reuses replyId, so it relies on loadDetail having read it.
        emptyState = new EmptyStateView(rootView.findViewById(R.id.layout_no_data), contentLayout, new EmptyStateView.EmptyStateListener() {
            @Override
            public void onRetry() {
                getPresenter().requestDetail(replyId);
            }
        });

        AdStatsReporter.reportPageView(getHostActivity(),"page_message_notice_detail");
    }

    private void openPreview(int pos, ArrayList<LocalMedia> medias) {
        PictureSelector.create(this)
                .openPreview()
                .setImageEngine(ImageEngineProvider.getEngine())
                .setExternalPreviewEventListener(new OnExternalPreviewEventListener() {
                    @Override
                    public void onPreviewDelete(int position) {

                    }

                    @Override
                    public boolean onLongPressDownload(Context context, LocalMedia media) {
                        return false;
                    }
                })
                .startActivityPreview(pos, false, medias);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // rootView is kept because every later lookup searches it.
        rootView = inflater.inflate( R.layout.fragment_message_detail, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Sizes come first because the grid code reads them, and views before loadDetail because
        // it uses them.
        super.onViewCreated(view, savedInstanceState);
        computeGridSizes();
        initViews();
        loadDetail();
    }

    /**
     * A grid with no URLs is hidden. The attachment header shows the count, so 3 URLs print 3 in
     * brackets. Any exception while binding is printed and the rest of the binding is skipped.
     */
    private void bindDetail() {
        try{
            TextView timeView = rootView.findViewById(R.id.time);
            timeView.setText(detail.timeFormat);
            TextView contentView = rootView.findViewById(R.id.content);
            contentView.setText(detail.content1);
            TextView orderTv = rootView.findViewById(R.id.content_1);
            orderTv.setText("客服回复："+detail.content2);

            if(imageUrls!=null&&imageUrls.length>0){
                showImages();
            }else{
                imageGrid.setVisibility(View.GONE);
            }
            if(attachmentUrls!=null&& attachmentUrls.length>0){
                TextView attView = rootView.findViewById(R.id.text1);
                attView.setText("查看附件（"+attachmentUrls.length+"）");
                showAttachments();
            }else{
                attachmentGrid.setVisibility(View.GONE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Null data switches to the empty state. A list with a comma is split ("a,b" gives two URLs);
     * a single non-empty value becomes a one-element array; an empty value leaves the array
     * unchanged. imgList1 and imgList2 must be non-null, since contains is called on them.
     */
    @Override
    public void showDetail(MessageNoticeDetailBean data) {
        if(data!=null){
            if(!emptyState.isContentShown()){
                emptyState.showContent();
            }
            // This undoes the GONE set by loadDetail.
            rootView.findViewById(R.id.content_layout).setVisibility(View.VISIBLE);
            if(data.imgList1.contains(",")){
                imageUrls = data.imgList1.split(",");
            }else {
                if (!TextUtils.isEmpty(data.imgList1)) {
                    imageUrls = new String[1];
                    imageUrls[0] = data.imgList1;
                }
            }

            if(data.imgList2.contains(",")){
                attachmentUrls = data.imgList2.split(",");
            }else {
                if (!TextUtils.isEmpty(data.imgList2)) {
                    attachmentUrls = new String[1];
                    attachmentUrls[0] = data.imgList2;
                }
            }
            detail = data;
            bindDetail();
        }else {
            emptyState.showEmpty();
        }
    }

    @Override
    public void onRetry() {
        // A retry from the loading state just hides the loading view; the empty-state retry is
        // what reloads.
        hideLoadingView();
    }

    @Override
    public void onClick(View v) {
        // Only the back button is handled, and it finishes the host activity if attached.
        if (v.getId() == R.id.iv_common_back) {
            Activity activity = getHostActivity();
            if (activity != null) {
                activity.finish();
            }
        }
    }

    @Override
    public void showLoading() {
        showLoadingView();
    }
}
