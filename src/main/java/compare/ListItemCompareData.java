package compare;

/**
 * What a list diff compares of an item: its id and whether its divider lines are hidden.
 */
public interface ListItemCompareData {
    String getItemId();

    boolean isHideTopLine();

    boolean isHideBottomLine();
}
