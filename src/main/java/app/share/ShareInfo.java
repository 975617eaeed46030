package app.share;

import java.io.Serializable;

/**
 * Share data that a list item or page carries from the server (description, picture); the item
 * stamps its own content type on it.
 */
public class ShareInfo implements Serializable {

    private String type;
    private String description;
    private String thumbnail;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }
}
