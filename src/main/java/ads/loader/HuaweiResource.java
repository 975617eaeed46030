package ads.loader;

import adcore.AdResource;

/** The resource of a Huawei native ad that needs its media view. */
public interface HuaweiResource extends AdResource {
}
