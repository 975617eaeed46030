/*
 * Image options for loading from an android.net.Uri, adding a corner radius, a load listener and a
 * load target to the shared options. The builder stores the Uri as the source and marks the load
 * as Uri-based, so getStringSource on the result returns null.
 */
package imageload;

import android.content.Context;
import android.net.Uri;

public class UriImageOptions extends BaseImageOptions{
    private int radius;

    private loader.LoadTarget target;
    private loader.LoadListener loadListener;

    /**
     * A null builder leaves radius, listener and target unset, after the base constructor's own
     * early return.
     */
    public UriImageOptions(UriImageOptionsBuilder builder) {
        super(builder);
        if(null == builder){
            return;
        }
        this.radius = builder.radius;
        this.loadListener = builder.loadListener;
        this.target = builder.target;
    }

    public static class UriImageOptionsBuilder extends BaseImageOptionsBuilder<UriImageOptionsBuilder> {

        private int radius;
        private loader.LoadListener loadListener;
        private loader.LoadTarget target;

        /**
         * Uses the no-argument base constructor because the other one accepts only a String
         * source, and assigns the Uri to the inherited field directly.
         */
        public UriImageOptionsBuilder(Context context, Uri source) {
            super();
            this.context = context;
            this.source = source;
            this.uriSource = true;
        }

        public UriImageOptionsBuilder setRadius(int radius) {
            this.radius = radius;
            return this;
        }

        public UriImageOptionsBuilder setLoadListener(loader.LoadListener loadListener) {
            this.loadListener = loadListener;
            return this;
        }

        @Override
        public UriImageOptions build() {
            return new UriImageOptions(this);
        }

    }

    public int getRadius() {
        return radius;
    }

    public loader.LoadListener getLoadListener() {
        return loadListener;
    }

    public loader.LoadTarget getTarget() {
        return target;
    }
}
