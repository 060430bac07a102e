package couponviews;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;

/** The coupon picture scaled to fill its card, cropped at the edges. */
public final class ImageTransform extends CenterCrop {
}
