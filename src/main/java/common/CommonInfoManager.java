package common;

import com.tortemex.news2.bean.module_list.ModuleChannelItemBean;
import com.tortemex.news2.channel.entity.ChannelItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the module list's item wrappers into the channel items they carry.
 */
public class CommonInfoManager {

    /** The content of each wrapper, in order; wrappers without content are left out. */
    public static ArrayList<ChannelItemBean> toChannelItemBeans(List<ModuleChannelItemBean> items) {
        ArrayList<ChannelItemBean> beans = new ArrayList<>();
        if (items != null) {
            for (ModuleChannelItemBean item : items) {
                if (item != null && item.getContent() != null) {
                    beans.add(item.getContent());
                }
            }
        }
        return beans;
    }
}
