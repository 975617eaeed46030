/*
 * Stands in as the AdModule for one shelf ad slot and swaps in a new ad module whenever a refresh
 * loads. checkRefresh decides when: a forced refresh loads at once, otherwise one is posted to a
 * main-thread Handler 20 seconds out. refreshTask asks the adapter's ad helper for an ad; on
 * success it releases the old delegate, takes the new one and asks the adapter to redraw the slot
 * unless the old ad was on screen, and on failure it schedules another try. Lifecycle calls are
 * passed to the current delegate, if any.
 */
package app.shelf.ad;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;

import com.talnoria.bookshelf.view.adapter.ShelfAdapter;

import java.lang.ref.WeakReference;

import ad.module.AdModuleView;
import adcallback.AdLoadCallback;
import admodule.AdModule;

public class AdRefresher implements AdModule {
    /**
     * Slot position sent to notifyAdChanged after a load; both request methods set it to -1.
     */
    private int position;

    WeakReference<Context> contextRef;
    WeakReference<ShelfAdapter> adapterRef;

    /**
     * True from the start of a load until its callback or an exception; a load older than 15
     * seconds no longer blocks a new one.
     */
    private boolean loading;
    private boolean deferred;
    private boolean forceRefresh;
    private long lastRefreshTime;
    AdModule delegate;
    /**
     * The delayed message waiting in handler, or null; while it is set no other delayed refresh is
     * queued.
     */
    private Message pendingMessage;
    private final Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            // Runs the Runnable carried in obj, then clears pendingMessage so a new delayed
            // refresh can be queued.
            if(msg.obj instanceof Runnable){
                ((Runnable)msg.obj).run();
            }
            pendingMessage = null;
            return true;
        }
    });

    private final Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            try {
                long currentTime = System.currentTimeMillis();
                // A load still running for under 15 seconds makes this run a no-op: loading with
                // the last run 10 s ago returns, 16 s ago goes ahead.
                if(loading && currentTime - lastRefreshTime < 15 * 1000){
                    return;
                }
                // Stamped before the adapter checks, so a run those checks stop still counts as
                // the last refresh.
                lastRefreshTime = currentTime;
                if(!adapterRef.get().isActive()){
                    return;
                }
                if(adapterRef.get().isBusy() || !adapterRef.get().isActive() || !adapterRef.get().getAdHelper().getConfig().isAdEnabled()){
                    return;
                }
                loading = true;
                adapterRef.get().getAdHelper().loadAd(contextRef.get(), new AdLoadCallback() {

                    @Override
                    public void onLoaded(AdModule adModule, int position) {
                        loading = false;
                        // Whether the old ad was on screen is read before it is released; a shown
                        // slot gets the new delegate but is not redrawn now.
                        boolean shown = getDelegate() != null && getDelegate().isShown();
                        if(getDelegate() != null){
                            getDelegate().release();
                        }
                        setDelegate(adModule);
                        // The card's close button drops the ad and its row from the shelf.
                        if (adModule instanceof AdModuleView) {
                            ((AdModuleView) adModule).setCloseListener(() -> {
                                release();
                                if (adapterRef.get() != null) {
                                    adapterRef.get().notifyAdChanged(-1);
                                }
                            });
                        }
                        // A successful load ends any forced or deferred request.
                        forceRefresh = false;
                        deferred = false;
                        if(shown){
                            return;
                        }
                        ShelfAdapter adapter = adapterRef.get();
                        if(adapter == null){
                            return;
                        }
                        if(!adapter.isActive()){
                            return;
                        }
                        if(adapter.isBusy() || !adapter.isActive() || !adapter.getAdHelper().getConfig().isAdEnabled()){
                            return;
                        }
                        // Uses position as it stands; after either request method it stays -1
                        // until setPosition.
                        adapter.notifyAdChanged(AdRefresher.this.position);
                    }

                    @Override
                    public void onFailed(int code, String error, int retryTime) {
                        loading = false;
                        ShelfAdapter adapter = adapterRef.get();
                        if(adapter == null){
                            return;
                        }
                        if(!adapter.isActive()){
                            return;
                        }
                        // Retries after retryTime or 20 seconds, whichever is larger: 5000 waits
                        // 20000, 30000 waits 30000. No retry is queued if a delayed refresh is
                        // already pending.
                        scheduleRefresh(Math.max(20 * 1000, retryTime));
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                // Clearing loading keeps a failed attempt from blocking the next one for 15
                // seconds.
                loading = false;
            }
        }
    };

    public AdRefresher(Context context, ShelfAdapter adapter, AdModule delegate){
        this.contextRef = new WeakReference<>(context);
        this.delegate = delegate;
        this.adapterRef = new WeakReference<>(adapter);
    }

    private void setDelegate(AdModule adModule) {
        this.delegate = adModule;
    }

    /**
     * A given message means one is already pending, so the answer is false; otherwise true unless
     * a load has been running under 15 seconds.
     */
    private boolean canRefresh(Message know) {
        long currentTime = System.currentTimeMillis();
        if(know != null){
            return false;
        }
        return !loading || currentTime - lastRefreshTime >= 15 * 1000;
    }

    private AdModule getDelegate() {
        return delegate;
    }

    private Message createMessage(Runnable runnable) {
        Message message = Message.obtain();
        message.what = 0;
        message.obj = runnable;
        return message;
    }

    /**
     * Zero delay runs the task at once on the caller's thread, first removing any queued message;
     * a positive delay queues one message unless one is already queued.
     */
    private void scheduleRefresh(int delayTime) {
        if(delayTime == 0){
            if(!canRefresh(null)){
                return;
            }
            if(pendingMessage != null){
                handler.removeMessages(0);
            }
            refreshTask.run();
            pendingMessage = null;
        }else {
            if(!canRefresh(pendingMessage)){
                return;
            }
            pendingMessage = createMessage(refreshTask);
            handler.sendMessageDelayed(pendingMessage,delayTime);
        }
    }

    /**
     * Marks the slot for a delayed refresh and clears its position.
     */
    public void requestDeferredRefresh(){
        this.deferred = true;
        this.position = -1;
    }

    /**
     * Makes the next checkRefresh load at once instead of waiting.
     */
    public void requestForceRefresh(){
        this.forceRefresh = true;
        this.position = -1;
    }

    public void setPosition(int position){
        this.position = position;
    }

    @Override
    public void release(){
        if(delegate != null){
            delegate.release();
            delegate = null;
        }
    }
    @Override
    public void post(Runnable runnable){
        if(delegate != null){
            delegate.post(runnable);
        }
    }
    @Override
    public boolean isBound(){
        // With no delegate, reports unbound; onCreateContent then returns null.
        return delegate != null ? delegate.isBound() : false;
    }
    @Override
    public View onCreateContent(Bundle savedInstanceState){
        return delegate != null ? delegate.onCreateContent(savedInstanceState) : null;
    }
    @Override
    public void onCreate(Bundle savedInstanceState){
        if(delegate != null){
            delegate.onCreate(savedInstanceState);
        }
    }

    public int getPosition() {
        return position;
    }

    /**
     * True before any delegate is set or after release; a successful load sets a new one.
     */
    public boolean isDelegateReleased() {
        return delegate == null;
    }

    public boolean isDeferred() {
        return deferred;
    }

    public boolean isForceRefresh() {
        return forceRefresh;
    }
    /**
     * A forced request wins over a deferred one. Every path ends in scheduleRefresh, which skips
     * when a load is under 15 seconds old and, for delays, when a message is already pending.
     */
    public void checkRefresh() {
        if(forceRefresh){
            scheduleRefresh(0);
            return;
        }
        if(deferred){
            if(pendingMessage == null){
                scheduleRefresh(20 * 1000);
            }
            return;
        }
        scheduleRefresh(20 * 1000);
    }
}
