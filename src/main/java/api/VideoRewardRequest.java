package api;

import android.os.Bundle;

import com.talnoria.netprotocol.TimeLimitRedPacketResultBean;

import net.ApiClient;

import java.util.HashMap;

/**
 * 看视频领奖励: claims the reward of a watched video (the ad site's sign-in, read reward or gift),
 * sending the route and what its caller sent (adSite, bonusLocal, ...). data holds the coins
 * granted; a drawn gift comes without data, named in msg.
 */
public class VideoRewardRequest extends ApiClient<TimeLimitRedPacketResultBean> {

    public VideoRewardRequest(String route, Bundle extras) {
        super();
        setUrl(baseUrl + "/api/freeClient/coin/videoReward");
        HashMap<String, Object> paramsMap = new HashMap<>();
        for (String key : extras.keySet()) {
            paramsMap.put(key, extras.get(key));
        }
        paramsMap.put("route", route);
        setParams(paramsMap);
    }
}
