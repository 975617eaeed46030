package ads.loader;

import adcore.AdResource;

/** The resource of an express (template) ad that brings its own view. */
public interface ExpressResource extends AdResource {
}
