package adcore;

/**
 * The ids of an ad module's views (layout, titles, image, media) that the ad's SDK binds its
 * clicks and video to.
 */
public class AdClickBinder {
    private int layoutId;
    private int titleId;
    private int descId;
    private int imageId;
    private int mediaId;

    public AdClickBinder layoutId(int id) { layoutId = id; return this; }

    public AdClickBinder setLayoutId(int id) { return layoutId(id); }

    public AdClickBinder setLayoutRes(int id) { return layoutId(id); }

    public AdClickBinder titleId(int id) { titleId = id; return this; }

    public AdClickBinder setTitleId(int id) { return titleId(id); }

    public AdClickBinder setTitleOneId(int id) { return titleId(id); }

    public AdClickBinder descId(int id) { descId = id; return this; }

    public AdClickBinder setTitleTwoId(int id) { return descId(id); }

    public AdClickBinder imageId(int id) { imageId = id; return this; }

    public AdClickBinder setImageId(int id) { return imageId(id); }

    public AdClickBinder mediaId(int id) { mediaId = id; return this; }

    public AdClickBinder setMediaId(int id) { return mediaId(id); }
}
