/*
 * Shows an exit-reading dialog that recommends one book. The host supplies the reading book's id
 * in the constructor and the dialog and exit action through setDialog and setExitListener.
 * onCreateView inflates the layout once, and onViewCreated looks up the views. bindData then casts
 * the payload to BookRecommendBean, fills those views through bindRecommendBook and reports a view
 * event. Go-read and close both dismiss the dialog and clear the field, so later dismiss taps do
 * nothing. Exit-read only forwards the click to the host's listener.
 */
package app.chapterend;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.util.Pair;

import com.talnoria.baselib.routerService.Router;
import com.talnoria.baselib.util.Utils;
import com.talnoria.interestingnovel.lite.R;
import com.talnoria.netprotocol.BookRecommendBean;
import com.talnoria.shucheng.modularize.common.BaseModule;
import com.talnoria.shucheng.modularize.common.ModuleData;

import reader.theme.Theme;
import reader.theme.ThemeManager;
import stats.AdStatsReporter;
import app.glide.ImageLoader;
import ye.ReaderDialog;

public class ExitRecommendModule extends BaseModule implements View.OnClickListener {
    private ModuleData moduleData;
    private ReaderDialog dialog;

    /**
     * Set through setExitListener. The exit-read button forwards its click here, and if no
     * listener is set the tap does nothing.
     */
    private View.OnClickListener exitListener;
    private ViewGroup contentContainer;
    private ImageView coverView;
    private TextView bookNameView;
    private TextView hotDegreeView;
    private TextView goReadButton;
    private ViewGroup chartsContainer;
    private ImageView closeView;
    private TextView exitReadButton;
    private TextView novelRankingView;

    /**
     * Id of the book being read, not the recommended one. It is used only as book_id in the stats
     * reports.
     */
    private String bookId;

    /**
     * Taken from the bindData payload. It can be null, and bindRecommendBook then returns without
     * binding anything.
     */
    private BookRecommendBean recommend;

    public ExitRecommendModule(Context context, String bookId) {
        super(context);
        this.bookId = bookId;
    }

    /**
     * Shows only the first entry of the recommendation list. Any exception thrown while binding is
     * caught and printed, and the steps after the failing one are then skipped, including the
     * listeners and applyTheme.
     */
    private void bindRecommendBook() {
        if (recommend == null || recommend.getRecommList() == null || recommend.getRecommList().size() == 0) {
            return;
        }
        try {
            final BookRecommendBean.RecommListBean book = this.recommend.getRecommList().get(0);
            ImageLoader.getInstance().loadRounded(contextRef.get(), coverView, book.getImageUrl(), 5);
            if (book.getTitle() != null) {
                bookNameView.setText(book.getTitle());
            }

            if (!TextUtils.isEmpty(book.getBookScoreStr())) {
                SpannableString hotDegreeStr = new SpannableString(book.getBookScoreStr());
                // Both spans end at length() - 1, so the last character keeps its normal style,
                // e.g. "9.5X" bolds and enlarges only "9.5". An empty score is skipped, since it
                // would give an end of -1.
                hotDegreeStr.setSpan(new StyleSpan(Typeface.BOLD), 0, hotDegreeStr.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                hotDegreeStr.setSpan(new AbsoluteSizeSpan(Utils.dp2px(16.0F)), 0, hotDegreeStr.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                hotDegreeView.setText(hotDegreeStr);

            }

            goReadButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (book == null) {
                        return;
                    }
                    // With no server scheme, this opens the book detail route keyed by the
                    // recommended book's own id. Otherwise the scheme is opened as given.
                    if (TextUtils.isEmpty(book.getScheme())) {
                        Router.open(contextRef.get(), "fread://interestingnovel/book_detail", new Pair<>("bookId", book.getBookId()));
                    } else {
                        Router.openScheme(contextRef.get(), book.getScheme());
                    }
                    // Clearing the field after the dismiss means a later go-read or close tap
                    // skips the dismiss.
                    if (dialog != null) {
                        dialog.dismiss();
                        dialog = null;
                    }
                    AdStatsReporter.reportClick(contextRef.get(), "click_exit_read_recommend_book", "",
                            "button", new Pair<>("book_id", bookId));
                }
            });


            exitReadButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (exitListener != null) {
                        exitListener.onClick(v);
                    }
                }
            });

            // Swallows clicks so they don't reach the views below
            chartsContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialog != null) {
                        dialog.dismiss();
                        dialog = null;
                    }
                }
            });

            // The default label is set first, so a blank btnText from the server leaves it in
            // place.
            novelRankingView.setText("今日热榜");

            if (!TextUtils.isEmpty(recommend.getBtnText())) {
                novelRankingView.setText(recommend.getBtnText());
            }

            if (!TextUtils.isEmpty(recommend.getBtnText2())) {
                goReadButton.setText(recommend.getBtnText2());
            }

            // Runs last, after all texts are set. It is reached only when the steps above threw
            // nothing.
            applyTheme();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Reads the current theme each time it is called. Backgrounds are recoloured only when they
     * are GradientDrawables; any other background type keeps its layout look.
     */
    private void applyTheme() {
        Theme theme = ThemeManager.getCurrentTheme();
        bookNameView.setTextColor(contextRef.get().getResources().getColor(theme.pageTheme.exitDialogTitleColor));

        closeView.setImageResource(theme.pageTheme.exitDialogCloseIcon);
        Drawable bg = contentContainer.getBackground();
        if (bg instanceof GradientDrawable) {
            GradientDrawable bgDrawable = (GradientDrawable) bg;
            bgDrawable.setColor(contextRef.get().getResources().getColor(theme.pageTheme.exitDialogBackground));
        }

        bg = exitReadButton.getBackground();
        if (bg instanceof GradientDrawable) {
            GradientDrawable bgDrawable = (GradientDrawable) bg;
            bgDrawable.setColor(contextRef.get().getResources().getColor(theme.pageTheme.exitDialogButtonBackground));
        }

    }

    /**
     * Must be called before go-read or close is tapped for either tap to dismiss anything.
     */
    public void setDialog(ReaderDialog dialog) {
        this.dialog = dialog;
    }

    public void setExitListener(View.OnClickListener exitListener) {
        this.exitListener = exitListener;
    }

    @Override
    public void onClick(View v) {
        v.getId();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, boolean savedInstanceState) {
        // Inflated once per instance, and later calls return the same view.
        if (rootView == null) {
            rootView = LayoutInflater.from(contextRef.get()).inflate(R.layout.module_reader_exit_recommend_one, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Must run before bindData, because bindRecommendBook uses these fields.
        contentContainer = rootView.findViewById(R.id.content_container);
        coverView = rootView.findViewById(R.id.cover);
        bookNameView = rootView.findViewById(R.id.book_name);
        hotDegreeView = rootView.findViewById(R.id.hot_degree);
        chartsContainer = rootView.findViewById(R.id.charts_container);
        goReadButton = rootView.findViewById(R.id.go_read);
        closeView = rootView.findViewById(R.id.close);
        exitReadButton = rootView.findViewById(R.id.exit_read);
        novelRankingView = rootView.findViewById(R.id.novel_ranking);
    }

    @Override
    public void bindData(ModuleData data) {
        this.moduleData = data;
        // The payload must be a BookRecommendBean or null, because this cast sits outside the try
        // in bindRecommendBook.
        recommend = (BookRecommendBean) moduleData.getData();
        bindRecommendBook();
        // Reported on every bind, even when the list was empty and nothing was shown.
        AdStatsReporter.reportView(contextRef.get(), "exit_read_recommend_dialog",
                new Pair<>("book_id", bookId));
    }
}
