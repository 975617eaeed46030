package yf;

import com.tortemex.news2.bean.module_list.ModuleChannelItemBean;
import com.tortemex.news2.channel.entity.ChannelItemBean;

import java.util.List;

import common.CommonInfoManager;

/**
 * Turns a carousel's item wrappers into the channel items they carry.
 */
public class ChannelItemConverter {

    public static List<ChannelItemBean> convert(List<ModuleChannelItemBean> items) {
        return CommonInfoManager.toChannelItemBeans(items);
    }
}
