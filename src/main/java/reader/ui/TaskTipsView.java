/*
 * Shows and positions the task tips box next to the reader's listen button, and decides from the
 * shared TaskCounters when a task tip is due. The visible flag is static and shared by every
 * ReadTimeProgress: showTaskTips sets it and hideTips clears it. setupTips must run before the box
 * is shown. It installs the layout listener that aligns the box and its tips icon with the play
 * icon, and starts the box hidden.
 */
package reader.ui;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import reader.theme.Theme;
import reader.theme.ThemeManager;

import com.talnoria.baselib.util.Utils;
import com.talnoria.interestingnovel.lite.R;
import com.talnoria.netprotocol.ReaderTaskBean;

public class TaskTipsView {
    /**
     * Set by showTaskTips and cleared only by hideTips; hideTaskTips leaves it set.
     */
    private static boolean tipsVisible;
    private TipsLayoutListener layoutListener;

    /**
     * Not due once the times count exceeds times. Otherwise due when the start count has reached
     * start and either no tip has been shown yet or the interval count has reached interval.
     * Example with times 3, start 2, interval 5: start count 2 and times count 0 is due; after one
     * show it also needs an interval count of 5.
     */
    private static boolean meetsTaskCriteria(int times, int start, int interval) {
        int timesCount = TaskCounters.timesCounter.getCount();
        if (timesCount > times) return false;
        if (TaskCounters.startCounter.getCount() >= start && TaskCounters.timesCounter.getCount() == 0) return true;
        return TaskCounters.startCounter.getCount() >= start && TaskCounters.intervalCounter.getCount() >= interval;
    }

    public static boolean isTaskDue(ReaderTaskBean bean) {
        if (bean == null) return false;
        ReaderTaskBean.TaskBean top = bean.getTop();
        if (top == null) return false;
        return meetsTaskCriteria(top.getTimes(), top.getStart(), top.getInterval());
    }

    /**
     * Called once per shown task. It restarts the interval count and adds one to the times count,
     * so with the check above a task can show times + 1 times.
     */
    public static void resetCounters() {
        TaskCounters.intervalCounter.reset();
        TaskCounters.timesCounter.increment();
    }

    public static boolean isTipsVisible() {
        return tipsVisible;
    }

    /**
     * Hides the tips on every live instance through hideAllTips, which leaves the shared visible
     * flag set.
     */
    private static void onTipsCloseClick(View view) {
        ReadTimeProgress.hideAllTips();
    }

    public void applyTheme(ViewGroup container) {
        Theme theme = ThemeManager.getCurrentTheme();
        ImageView tipsIcon = container.findViewById(R.id.tips_p);
        View tipsContentContainer = container.findViewById(R.id.top_tips_content_container);
        TextView tipsContent = container.findViewById(R.id.top_tips_content);
        ImageView closeIcon = container.findViewById(R.id.top_tips_close);

        // Reuses the box's GradientDrawable background, or a new one when there is none; a
        // background of any other drawable type is not recoloured.
        Drawable drawable = tipsContentContainer.getBackground();
        if (drawable == null) drawable = new GradientDrawable();
        if (drawable instanceof GradientDrawable) {
            GradientDrawable gradient = (GradientDrawable) drawable;
            gradient.setColor(container.getResources().getColor(theme.pageTheme.aiPlayTaskBackground));
            gradient.setCornerRadius(Utils.dp2px(3));
            tipsContentContainer.setBackground(gradient);
        }
        tipsContent.setTextColor(container.getResources().getColor(theme.pageTheme.tipColor));
        tipsIcon.setImageResource(theme.pageTheme.tipsIcon);
        closeIcon.setImageResource(theme.pageTheme.tipsCloseIcon);
    }

    public void hideTips(ViewGroup container) {
        container.findViewById(R.id.top_task_tips).setVisibility(View.GONE);
        tipsVisible = false;
    }

    public void hideTaskTips(ViewGroup container) {
        container.findViewById(R.id.top_task_tips).setVisibility(View.GONE);
    }

    public void setupTips(ViewGroup rootView, View.OnClickListener tipsClickListener) {
        if (rootView == null) return;

        ImageView tipsIcon = rootView.findViewById(R.id.tips_p);
        ViewGroup tipsContainer = rootView.findViewById(R.id.top_task_tips);
        ViewGroup contentContainer = rootView.findViewById(R.id.read_top_real_container);
        ImageView topPlayIcon = rootView.findViewById(R.id.top_play_iv);
        ImageView closeView = rootView.findViewById(R.id.top_tips_close);

        // One listener per helper; removing it before adding it keeps repeated setupTips calls
        // from stacking duplicates.
        if (layoutListener == null)
            layoutListener = new TipsLayoutListener(contentContainer, tipsContainer, topPlayIcon, tipsIcon);

        tipsContainer.removeOnLayoutChangeListener(layoutListener);
        tipsContainer.addOnLayoutChangeListener(layoutListener);
        tipsContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (tipsClickListener != null)
                    tipsClickListener.onClick(view);
            }
        });
        closeView.setOnClickListener(TaskTipsView::onTipsCloseClick);
        // The box stays hidden until showTaskTips.
        tipsContainer.setVisibility(View.GONE);
    }

    public void showTaskTips(ViewGroup rootView, ReaderTaskBean bean) {
        if (bean == null) return;

        ReaderTaskBean.TaskBean top = bean.getTop();
        if (top == null) return;

        rootView.findViewById(R.id.top_task_tips).setVisibility(View.VISIBLE);
        TextView tipsTxt = rootView.findViewById(R.id.top_tips_content);

        // An empty label keeps whatever text the view already holds.
        if (!TextUtils.isEmpty(top.getLabel())) tipsTxt.setText(top.getLabel());
        tipsVisible = true;
    }

    /**
     * Holds the views read on each layout change of the tips box.
     */
    private static class TipsLayoutListener implements View.OnLayoutChangeListener {
        View container;
        View tipsView;
        View playIcon;
        View tipsIcon;

        public TipsLayoutListener(View container, View tipsView, View playIcon, View tipsIcon) {
            this.container = container;
            this.tipsView = tipsView;
            this.playIcon = playIcon;
            this.tipsIcon = tipsIcon;
        }

        /**
         * Moves the tips box so the point one third across it sits at containerLeft plus half the
         * play width, and centres the tips icon on that same third. Example: containerLeft 40,
         * tips 300, play 60 gives left -30; a 24-wide tips icon gets left 88.
         */
        @Override
        public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            int containerLeft = container.getLeft();
            int tipsWidth = tipsView.getWidth();
            int iconWidth = tipsIcon.getWidth();
            int playWidth = playIcon.getWidth();

            int iconLeft = tipsWidth / 3 - iconWidth / 2;
            int tipsNewLeft = containerLeft - tipsWidth / 3 + playWidth / 2;
            // Moves a view only when its position differs, so once aligned the views are left
            // untouched.
            if (tipsNewLeft != left) {
                tipsView.setLeft(tipsNewLeft);
                tipsView.setRight(tipsNewLeft + tipsWidth);
            }
            if (tipsIcon.getLeft() != iconLeft) {
                tipsIcon.setLeft(iconLeft);
                tipsIcon.setRight(iconLeft + iconWidth);
            }
        }
    }
}
