/*
 * Image loading front end: callers chain with(context), one of asRes, asFile or asNet, optionally
 * asGif, then loadPath and into, and the Builder hands the collected settings to the subclass's
 * display or displayGif. One Builder per loader is reused by every chain, so chains on the same
 * loader must not interleave.
 */
package com.zenmeno.commonlib.imageloader;

import android.content.Context;
import android.graphics.Bitmap;

public abstract class AbstractImageLoader {
    /**
     * Shared by every call to with and getBuilder; each returns this same object.
     */
    protected Builder builder = new Builder();

    public Builder getBuilder(Context context) {
        return builder.setContext(context);
    }

    public Builder with(Context context) {
        return getBuilder(context);
    }

    /**
     * pathType is one of Builder.RES, FILE or NET.
     */
    protected abstract void display(Context context, int pathType, Object path, AbstractImageView imageView);

    protected abstract void displayGif(Context context, int pathType, Object path, AbstractImageView imageView);

    public abstract void downloadOnly(Context context, String url, SimpleTarget simpleTarget);

    public abstract void downloadBitmap(Context context, String path, SimpleTarget simpleTarget);

    public interface SimpleTarget {
        void success(Bitmap bitmap);

        void fail();
    }

    public class Builder {
        /**
         * Source kind codes, passed through unchanged as pathType.
         */
        public static final int RES = 0;
        public static final int FILE = 1;
        public static final int NET = 2;
        private Context context;
        private Object path;
        private Integer pathType;
        private boolean isGif;

        private Builder() {
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder asRes() {
            this.pathType = RES;
            return this;
        }

        public Builder asFile() {
            this.pathType = FILE;
            return this;
        }

        public Builder asNet() {
            this.pathType = NET;
            return this;
        }

        public Builder asGif() {
            this.isGif = true;
            return this;
        }

        public Builder loadPath(Object path) {
            this.path = path;
            return this;
        }

        /**
         * If context, path or type is missing, nothing is shown and no field is cleared, so
         * settings such as asGif carry into the next chain; e.g. with(ctx).loadPath(url).into(v)
         * without asNet does nothing.
         */
        public void into(AbstractImageView imageView) {
            if (context == null || path == null || pathType == null) return;
            if (isGif) displayGif(context, pathType, path, imageView);
            else display(context, pathType, path, imageView);
            // Reset after a display so the next chain on the shared builder starts empty.
            this.context = null;
            this.path = null;
            this.pathType = null;
            this.isGif = false;
        }

    }
}
