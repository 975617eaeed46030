package app.style;

import android.text.TextUtils;

import com.tortemex.news2.channel.entity.ChannelItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps a channel item's adapter type to the name of the divider style drawn around it.
 */
public class ItemStyleHelper {

    static List<String> styleNames = new ArrayList<String>();

    static {
        styleNames.add("thick");
        styleNames.add("thin");
        styleNames.add("hide");
    }

    /**
     * Returns null for a null item. Night-mode and frame-colour overrides are checked first, then
     * the fixed per-type table. The item's own view style is used only when the table has no entry
     * for the type.
     */
    public static String getItemStyle(ChannelItemBean cnb) {

        if (cnb == null) {
            return null;
        }

        int type = cnb.getAdapterType();
        String style = cnb.getViewFromStyle();

        if (type == 15 || type == 30)
        {
            if (cnb.getNewsList().isEmpty() &&
                    cnb.getRelation().isEmpty()) {

            }
        }

        // None of these three types is in the table, so in day mode the item's own view style is
        // returned; at night the line is always dropped.
        if (type == 8
                || type == 38
                || type == 5) {
            if (cnb.isItemNight()) {
                return "bottom_has_no_line";
            }
        } else if (type == 0 || type == 1) {
            if (cnb.isItemNight()) {
                // Only advert items with the titleimg style lose the line at night. Other type 0
                // and 1 items fall through, and since neither type is in the table, they keep
                // their own style.
                if ((cnb.isAd() || "advert".equals(cnb.getType())) && "titleimg".equals(style)) {
                    return "bottom_has_no_line";
                }
            }
        } else if (type == 94) {
            // With no frame colour, type 94 falls through to top_none_bottom_thin from the table.
            if (!TextUtils.isEmpty(cnb.getFrameRGB())) {
                return "bottom_has_no_line";
            }
        }

        String stname = getStyleByType(type);
        if (!TextUtils.isEmpty(stname)) {
            return stname;
        }

        return style;
    }

    /**
     * Returns null for any unlisted type, which tells the caller to keep the item's own style.
     * Each type may sit in only one group, because Java rejects duplicate case labels.
     */
    public static String getStyleByType(int type) {
        switch (type) {
            case 6:
            case 11:
            case 15:
            case 30:
            case 58:
            case 66:
            case 68:
            case 70:
            case 71:
            case 72:
            case 73:
            case 83:
            case 106:
            case 116:
            case 134:
            case 135:
            case 144:
            case 145:
            case 148:
            case 173:
            case 180:
            case 181:
            case 194:
            case 196:
                return "both_has_bold";
            case 7:
            case 9:
            case 10:
            case 13:
            case 16:
            case 18:
            case 20:
            case 25:
            case 27:
            case 36:
            case 41:
            case 42:
            case 43:
            case 45:
            case 49:
            case 50:
            case 52:
            case 67:
            case 69:
            case 76:
            case 77:
            case 78:
            case 79:
            case 80:
            case 81:
            case 85:
            case 86:
            case 87:
            case 88:
            case 98:
            case 99:
            case 100:
            case 101:
            case 102:
            case 108:
            case 109:
            case 110:
            case 111:
            case 198:
                return "bottom_has_no_line";
            case 21:
            case 33:
            case 37:
            case 53:
            case 55:
            case 56:
            case 92:
            case 137:
            case 149:
            case 150:
            case 151:
            case 152:
            case 191:
                return "bottom_has_bold";
            case 22:
                return "pass_through";
            case 51:
            case 74:
            case 75:
            case 82:
            case 84:
            case 96:
            case 107:
            case 115:
            case 117:
            case 119:
            case 120:
            case 121:
            case 122:
            case 123:
            case 124:
            case 125:
            case 126:
            case 127:
            case 128:
            case 129:
            case 130:
            case 131:
            case 132:
            case 133:
            case 139:
            case 140:
            case 141:
            case 142:
            case 143:
            case 147:
            case 153:
            case 165:
            case 166:
            case 174:
            case 176:
            case 179:
            case 182:
            case 183:
            case 189:
            case 190:
            case 192:
            case 193:
            case 195:
                return "both_have_no_line";
            case 64:
            case 93:
            case 94:
                return "top_none_bottom_thin";
            case 89:
                return "bold";
            case 175:
            case 177:
                return "top_has_bold";
            default:
                return null;
        }
    }
}
