/*
 * Lets the reader rate a book with a RatingBar and pick one of four review buttons in a
 * RadioGroup, and offers a link to the book store. A user star rating or a changed review is sent
 * through Router as an event-bus call. A rating is followed by a click tracking event, and a
 * review by an ad-stats report. bindScore locks the rating bar once the bean records a user score
 * and preselects the stored review. onViewCreated wires the listeners before data is bound, and
 * onDataBind repeats the bind for live data.
 */
package app.bookmodule;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;

import androidx.core.util.Pair;

import stats.AdStatsReporter;

import com.talnoria.baselib.routerService.Router;
import com.talnoria.baselib.util.Utils;
import com.talnoria.interestingnovel.eventbus.EventBusFactory;
import com.talnoria.interestingnovel.lite.R;
import com.talnoria.shucheng.modularize.bean.BookScoreModuleBean;
import com.talnoria.shucheng.modularize.common.BaseModule;
import com.talnoria.shucheng.modularize.common.ModuleData;

import java.util.HashMap;
import java.util.Map;

public class BookScoreView extends BaseModule implements View.OnClickListener {

    private RatingBar ratingBar;
    private View rightLayout;
    private RadioGroup reviewGroup;
    private ModuleData moduleData;
    private BookScoreModuleBean scoreBean = null;

    /**
     * Maps a stored review value n from 1 to 4 onto reviewIds[n - 1]. The array order defines that
     * mapping, so reordering changes which button a stored value selects.
     */
    private int[] reviewIds = {R.id.rbt_shenzuo, R.id.rbt_shuangwen, R.id.rbt_mahu, R.id.rbt_buxihuan};

    private RadioGroup.OnCheckedChangeListener reviewListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {

            // Looks up the checked button through the group rather than using checkedId. If no
            // button is checked, rb is null and the resulting exception is printed.
            RadioButton rb = reviewGroup.findViewById(reviewGroup.getCheckedRadioButtonId());
            try {
                // The review value is the button's tag parsed as an int; a missing or non-numeric
                // tag throws and is printed.
                int r = Integer.parseInt(rb.getTag().toString());
                // Returning when the tag equals the stored review means the programmatic check in
                // bindScore sends no event, and neither does re-selecting the saved review.
                if (scoreBean == null || r == scoreBean.getBookReview()) {
                    return;
                }
                Router.openWithParams(ratingBar.getContext(),"fread://interestingnovel/eventbus", new Pair<>("methName", EventBusFactory.EVENTBUS_BOOK_SCORE_RATE),
                        new Pair<>("review", rb.getTag().toString()));

                // The ad-stats report needs book info; the event-bus call above is sent without
                // it.
                if (scoreBean.getBookInfoBean() != null) {
                    AdStatsReporter.report(contextRef.get(), "book_last_bookreview", new Pair<>("book_id", scoreBean.getBookInfoBean().getBookId()), new Pair<>("book_name", scoreBean.getBookInfoBean().getBookName()), new Pair<>("book_review", rb.getText()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    public BookScoreView(Context context) {
        super(context);
    }

    /**
     * Acts only on user changes; the setRating call in bindScore arrives with fromUser false. The
     * float is truncated, so 3.5 stars sends score 3.
     */
    private void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        try {
            if (fromUser && scoreBean != null) {
                int score = (int) rating;
                Router.openWithParams(this.ratingBar.getContext(),"fread://interestingnovel/eventbus", new Pair<>("methName", EventBusFactory.EVENTBUS_BOOK_SCORE_RATE),
                        new Pair<>("score", "" + score));
                Map<String, String> trackMap = new HashMap<>();
                trackMap.put("pageModule", "bookLast");
                trackMap.put("clickName", "bookLastScore");
                trackMap.put("clickType", "button");
                trackMap.put("score", "" + score);
                Router.trackSensors(contextRef.get(), "fread://interestingnovel/sensors_data_agent_click", trackMap);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindScore() {
        if (scoreBean != null) {
            // A positive user score means the book was already rated. The bar is disabled and
            // shows the bean's rating, and its listener is cleared before setRating so that change
            // triggers no callback.
            if (scoreBean.getUserScore() > 0) {
                ratingBar.setEnabled(false);
                ratingBar.setOnRatingBarChangeListener(null);
                ratingBar.setRating(scoreBean.getRating());
            } else {
                ratingBar.setEnabled(true);
                // Otherwise the bar is enabled and user changes go to onRatingChanged.
                ratingBar.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> onRatingChanged(ratingBar, rating, fromUser));
            }
            // Values outside 1 to 4, including 0, leave the group as it is. Example: review 2
            // checks reviewIds[1].
            if (scoreBean.getBookReview() > 0 && scoreBean.getBookReview() <= reviewIds.length) {
                reviewGroup.check(reviewIds[scoreBean.getBookReview() - 1]);
            }
        }
    }

    @Override
    public void onClick(View v) {

        // The store opens only while the stored context passes the validity check; the report runs
        // only after the navigation call returns without an exception.
        if (Utils.isContextValid(contextRef.get())) {
            try {
                Router.openWithParams(contextRef.get(), "fread://interestingnovel/book_store", new Pair<>("id", "1"));
                AdStatsReporter.reportEvent(contextRef.get(), "book_last_bookstore");
            } catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        if (rootView == null) {
            rootView = LayoutInflater.from(contextRef.get()).inflate(R.layout.module_book_scoreshare_view, container,false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        ratingBar = view.findViewById(R.id.ratingbar);
        // Disabled until bindScore decides whether the user may still rate.
        ratingBar.setEnabled(false);

        rightLayout = view.findViewById(R.id.layout_right);
        rightLayout.setOnClickListener(this);

        reviewGroup = view.findViewById(R.id.rgp_shuping);
        // The listener is installed before bindScore, so restoring a stored review passes through
        // reviewListener and is stopped by its equality check.
        reviewGroup.setOnCheckedChangeListener(reviewListener);

        try {
            if (savedInstanceState != null) {
                moduleData = savedInstanceState.getParcelable(ModuleData.KEY);
                if (moduleData != null) {
                    scoreBean = (BookScoreModuleBean) moduleData.getData();
                }
            }
            bindScore();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onDataBind(ModuleData data) {
        try {
            moduleData = data;
            // A null ModuleData keeps the previous scoreBean, which bindScore applies again.
            if (data != null) {
                scoreBean = (BookScoreModuleBean) data.getData();
            }
            bindScore();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
