package model;

/** Extra details of the listening page's item ({@link app.listen.play.ItemInfo#getInfo()}); none are read yet. */
public class ExtraInfo {
}
