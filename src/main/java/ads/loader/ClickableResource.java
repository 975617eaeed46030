package ads.loader;

import adcore.AdResource;

/** The resource of an ad whose module view opens it on a tap. */
public interface ClickableResource extends AdResource {
}
