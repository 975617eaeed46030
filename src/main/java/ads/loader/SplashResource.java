package ads.loader;

import adcore.AdResource;

/** The resource of a splash ad shown in the module's ad layout. */
public interface SplashResource extends AdResource {
}
