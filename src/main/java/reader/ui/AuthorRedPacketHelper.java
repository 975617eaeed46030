package reader.ui;

import android.app.Activity;
import android.app.AlertDialog;

import com.talnoria.baselib.net.netprotocol.CommonResponse;
import com.talnoria.interestingnovel.lite.R;
import com.talnoria.netprotocol.AuthorRedPacketResultBean;
import com.talnoria.netprotocol.ChapterEndInfoBean;

import org.greenrobot.eventbus.EventBus;

import api.AuthorHongBaoRequest;
import event.AuthorRedPacketEvent;
import net.ApiClient;
import toast.ToastUtil;

/**
 * The author's red packet dialog: opening it claims the packet's coins from the server
 * (/coin/authorHongBao) and posts {@link AuthorRedPacketEvent} with the outcome.
 */
public class AuthorRedPacketHelper {

    /**
     * @param formType where the packet is offered (sent as the request's popFlg)
     * @param adSite   the ad site of the packet's page
     */
    public static void showDialog(Activity activity, String bookId, ChapterEndInfoBean.AuthorHongBaoBean packet,
                                  int formType, int adSite) {
        new AlertDialog.Builder(activity)
                .setTitle(packet.getTitle())
                .setPositiveButton(R.string.author_red_packet_open, (dialog, which) -> open(activity, bookId, formType))
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    private static void open(Activity activity, String bookId, int formType) {
        AuthorHongBaoRequest request = new AuthorHongBaoRequest(bookId, formType);
        request.setCallback(new ApiClient.RequestCallback<AuthorRedPacketResultBean>() {
            @Override
            public void onSuccess(CommonResponse<AuthorRedPacketResultBean> response) {
                AuthorRedPacketResultBean result = response.getCode() == 100 ? response.getData() : null;
                if (result != null) {
                    ToastUtil.show(activity.getString(R.string.author_red_packet_coins, result.getCoin()));
                } else {
                    ToastUtil.show(response.getMsg());
                }
                EventBus.getDefault().post(new AuthorRedPacketEvent(result != null));
            }

            @Override
            public void onError(Throwable throwable) {
                EventBus.getDefault().post(new AuthorRedPacketEvent(false));
            }
        });
        request.dispatch();
    }
}
