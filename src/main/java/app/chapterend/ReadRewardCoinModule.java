/*
 * Shows a chapter-end module offering two coin rewards: one for watching a reward video and one
 * for claiming a bonus, both at ad site 37. bindData hides the page toolbar, shows the brightness
 * panel and takes ExtraReward and the book id from a ChapterEndData payload. refreshRewardViews
 * then sets the texts, click handlers and claimed state. The gotDouble and videoGotDouble flags
 * gate the two buttons. The server state sets them, and so do EventBus events received between
 * register in onViewCreated and unregister in onDestroy. A selected button marks a reward as
 * already claimed.
 */
package app.chapterend;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.util.Pair;

import com.talnoria.baselib.routerService.Router;
import com.talnoria.baselib.util.Utils;
import com.talnoria.interestingnovel.lite.R;
import com.talnoria.netprotocol.ChapterEndInfoBean;
import com.talnoria.shucheng.modularize.common.BaseModule;
import com.talnoria.shucheng.modularize.common.ModuleData;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import g8.GetCoinEvent;
import g8.VideoGetCoinEvent;
import stats.AdStatsReporter;
import reader.ui.ReaderUi;
import loading.LoadingDialogHelper;
import app.reader.page.ChapterEndData;

import org.greenrobot.eventbus.ThreadMode;

public class ReadRewardCoinModule extends BaseModule implements View.OnClickListener {
    private ChapterEndInfoBean.ExtraReward extraReward;
    private ModuleData moduleData;
    /**
     * Once true, get-coin taps are ignored. Nothing in this class sets it back to false.
     */
    private boolean gotDouble = false;
    private boolean videoGotDouble = false;

    private TextView videoGetCoinButton;
    private TextView getCoinButton;
    private TextView title1View;
    private TextView title2View;

    public ReadRewardCoinModule(Context context) {
        super(context);
    }

    /**
     * Needs both moduleData and extraReward. When the payload is not ChapterEndData or has no
     * reward, the buttons keep their layout text and get no listeners.
     */
    private void refreshRewardViews() {
        if (moduleData == null) {
            return;
        }
        if (extraReward == null) {
            return;
        }

        Utils.setStrokeText(title1View, 600);

        if (!TextUtils.isEmpty(extraReward.getButtonText())) {
            videoGetCoinButton.setText(extraReward.getButtonText());
        }
        if (!TextUtils.isEmpty(extraReward.getButtonLabel())) {
            getCoinButton.setText(extraReward.getButtonLabel());
        }

        if (!TextUtils.isEmpty(extraReward.getButtonText1())) {
            title2View.setText(extraReward.getButtonText1());
        }

        videoGetCoinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Once videoGotDouble is set, clicks are ignored. The flag comes from the server
                // state applied below or from a successful VideoGetCoinEvent of its own video (site 37).
                if (!videoGotDouble) {
                    // bonusLocal carries activityBonus as a string (for example, 50 becomes "50").
                    // activityType is passed the same way.
                    Router.open(contextRef.get(), "fread://interestingnovel/reward_video",
                            new Pair<>("bonusLocal", "" + extraReward.getActivityBonus()),
                            new Pair<>("adSite", "37"),
                            new Pair<>("isAuthCode", "true"),
                            new Pair<>("activityType", String.valueOf(extraReward.getActivityType())));

                    AdStatsReporter.reportClick(contextRef.get(), "click_read_reward_video_get_coin",
                            "read_reward_video_get_coin_module", "button");

                }
            }
        });

        getCoinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!gotDouble) {
                    LoadingDialogHelper.show(contextRef.get());
                    // bonusLocal here is activityRequire, not the activityBonus that the video
                    // button sends.
                    Router.open(contextRef.get(), "fread://interestingnovel/get_coin",
                            new Pair<>("bonusLocal", "" + extraReward.getActivityRequire()),
                            new Pair<>("adSite", "37"),
                            new Pair<>("isAuthCode", "true"));

                    AdStatsReporter.reportClick(contextRef.get(), "click_read_reward_get_coin",
                            "read_reward_video_get_coin_module", "button");

                }
            }
        });

        // The server state can only turn the flags on. A false from the server leaves a flag that
        // an earlier event already set in place.
        if (extraReward.isHasGotDouble()) {
            gotDouble = true;
            getCoinButton.setSelected(true);
        }
        if (extraReward.isHashVideoGotDouble()) {
            videoGotDouble = true;
            videoGetCoinButton.setSelected(true);
        }
    }


    @Override
    public void onClick(View v) {
        v.getId();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onViewCreated.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetCoinEventBus(GetCoinEvent e) {
        if (e == null) {
            return;
        }
        // the get-coin button's loading dialog waits for this
        LoadingDialogHelper.dismiss(contextRef.get());
        // A failed claim still dismisses the loading dialog but leaves the button claimable.
        if (e.success) {
            if (!gotDouble) {
                gotDouble = true;
                getCoinButton.setSelected(true);

                if (extraReward != null) {
                    // Writes the claim back to the bean, so a later refreshRewardViews with the
                    // same bean shows the button as claimed.
                    extraReward.setHasGotDouble(true);
                }

            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoGetCoinEventBus(VideoGetCoinEvent e) {
        if (e == null) {
            return;
        }
        // Only video events for this site count, so rewards earned at other ad sites leave this
        // button alone.
        if (e.success && e.adSite == 37) {
            if (!videoGotDouble) {
                videoGotDouble = true;
                videoGetCoinButton.setSelected(true);
                if (extraReward != null) {
                    extraReward.setHashVideoGotDouble(true);
                }
            }
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, boolean savedInstanceState) {
        // Inflates a fresh root on every call instead of reusing rootView.
        rootView = LayoutInflater.from(contextRef.get()).inflate(R.layout.module_read_video_got_coin, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        videoGetCoinButton = rootView.findViewById(R.id.video_get_coin);
        getCoinButton = rootView.findViewById(R.id.get_coin);
        title1View = rootView.findViewById(R.id.title1);
        title2View = rootView.findViewById(R.id.title2);
        // Registered before bindData runs, so an event can arrive while extraReward is still null.
        // The handlers check for null before writing to it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void bindData(ModuleData data) {
        this.moduleData = data;

        ReaderUi.pageToolbar.hide();
        ReaderUi.brightnessPanel.show();
        // Stays empty when the payload is missing or the cast fails, and the view event is then
        // reported with an empty book_id.
        String bookId = "";
        if (moduleData != null && moduleData.getData() != null) {
            try {
                ChapterEndData readRewardCoinData = (ChapterEndData) moduleData.getData();
                extraReward = readRewardCoinData.getExtraReward();
                bookId = readRewardCoinData.getBookId();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        refreshRewardViews();
        AdStatsReporter.reportView(contextRef.get(), "read_reward_video_get_coin_module",
                new Pair<>("book_id", bookId));
    }
}
