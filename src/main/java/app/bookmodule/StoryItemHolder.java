/*
 * Renders one story card with a bold title, body text, and an image that is shown only when the
 * story has an image URL. The StoryBean and its CardBean come from ModuleData, either through the
 * saved-state Bundle in onViewCreated or through bindData. Both paths report onDataBound and then
 * call refreshStory. refreshStory stores the bean as the root view's tag for the click listener
 * and trims the body so title and body share four lines.
 */
package app.bookmodule;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talnoria.baselib.util.Utils;
import com.talnoria.interestingnovel.lite.R;
import com.talnoria.shucheng.modularize.bean.CardBean;
import com.talnoria.shucheng.modularize.bean.StoryCardBean;
import com.talnoria.shucheng.modularize.common.BaseModule;
import com.talnoria.shucheng.modularize.common.ModuleData;
import com.talnoria.shucheng.modularize.view.RoundImageView;

public class StoryItemHolder extends BaseModule {
    private TextView titleView;
    private TextView contentView;
    private RoundImageView imageView;

    private StoryCardBean.StoryBean storyBean;
    private CardBean cardBean;

    public StoryItemHolder(Context context) {
        super(context);
    }


    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Object obj = v.getTag(R.id.tag);
            // Clicks pass through Utils.checkRateLimit keyed by view id with 500, and the
            // StoryBean that refreshStory stored in the tag is read back.
            if (Utils.checkRateLimit(v.getId(), 500) && obj instanceof StoryCardBean.StoryBean) {
                StoryCardBean.StoryBean storyBean = (StoryCardBean.StoryBean) obj;
            }
        }
    };

    public void refreshStory() {
        if (storyBean == null) {
            return;
        }

        final View baseImgView = imageView;

        titleView.setText(storyBean.getMain_title());
        contentView.setText(storyBean.getText());
        // The bean is kept on the root view so the shared listener can find the story from the
        // clicked view alone.
        rootView.setTag(R.id.tag, storyBean);
        rootView.setOnClickListener(clickListener);

        // The title's line count is only known after layout, so the limit is posted to the main
        // handler. For example, a title wrapping to 2 lines leaves 4 - 2 = 2 body lines, while a
        // title not yet laid out reports 0, is counted as 1, and leaves 3.
        Utils.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                int lineCount = Math.max(1, titleView.getLineCount());
                contentView.setMaxLines(4 - lineCount);
            }
        });



        // An empty img removes the image from layout with GONE instead of leaving a blank space.
        baseImgView.setVisibility(TextUtils.isEmpty(storyBean.getImg()) ? View.GONE : View.VISIBLE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        if (rootView == null) {
            rootView = LayoutInflater.from(contextRef.get()).inflate(R.layout.module_story_item_layout, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleView = view.findViewById(R.id.story_title);
        // Fake bold draws the title bold through its paint without needing a bold typeface.
        titleView.getPaint().setFakeBoldText(true);
        contentView = view.findViewById(R.id.story_content);

        imageView = view.findViewById(R.id.story_image);

        if (savedInstanceState != null) {
            ModuleData moduleData = savedInstanceState.getParcelable(ModuleData.KEY);
            if (moduleData != null) {
                storyBean = (StoryCardBean.StoryBean) moduleData.getData();
                cardBean = (CardBean) moduleData.getExtendObj();
                onDataBound(moduleData);
            }
        }

        refreshStory();
    }

    @Override
    public void bindData(ModuleData moduleData) {
        super.bindData(moduleData);
        // A null moduleData leaves the card unchanged and skips refreshStory.
        if (moduleData != null) {
            storyBean = (StoryCardBean.StoryBean) moduleData.getData();
            cardBean = (CardBean) moduleData.getExtendObj();
            onDataBound(moduleData);
            refreshStory();
        }
    }
}
