package itemdata;

/**
 * Data that a list shows as one row of a given view type.
 */
public interface ItemDataHolder {

    int getAdapterType();
}
