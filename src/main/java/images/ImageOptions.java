package images;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/** The app's Glide options for images it loads ahead of showing them. */
public final class ImageOptions {
    private ImageOptions() {
    }

    public static RequestOptions defaults() {
        return new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
    }
}
