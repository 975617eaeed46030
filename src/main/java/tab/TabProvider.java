package tab;

import com.talnoria.netprotocol.TabBean;

/**
 * A home tab page that knows the tab it stands for.
 */
public interface TabProvider {
    TabBean getTabBean();
}
