package utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;

/** View helpers shared by the base screens. */
public final class ContextUtil {
    private ContextUtil() {
    }

    /** The text of a file in the app's assets; empty when it cannot be read. */
    public static String readAsset(Context context, String fileName) {
        try (java.io.InputStream in = context.getAssets().open(fileName)) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            ErrorLogger.logError(e.toString());
            return "";
        }
    }

    /** The application's theme colour (AppSession), as a colour int. */
    public static int getPrimaryColor(android.content.Context context) {
        return android.graphics.Color.parseColor(session.AppSession.getInstance().getPrimaryColor());
    }

    /** Lays a screen's root out right-to-left in Arabic and left-to-right otherwise. */
    public static void setupView(View view) {
        view.setLayoutDirection(LocaleManager.getInstance().isRtl() ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
    }

    /** A drawable filled with a colour given as "#RRGGBB"; white when the text is no colour. */
    public static Drawable createColorDrawable(String color) {
        try {
            return new ColorDrawable(Color.parseColor(color));
        } catch (IllegalArgumentException e) {
            return new ColorDrawable(Color.WHITE);
        }
    }

    public static int dpToPx(Context context, int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    /** A map marker image drawn from a drawable resource; null when there is no such drawable. */
    public static BitmapDescriptor getMarkerIcon(Context context, int drawableRes) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableRes);
        if (drawable == null) {
            return null;
        }
        int width = Math.max(drawable.getIntrinsicWidth(), 1);
        int height = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(new Canvas(bitmap));
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    /** A picture of a view that is not on screen, measured at its wrapped size. */
    public static Bitmap createBitmapFromView(Context context, View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getMeasuredWidth(), 1), Math.max(view.getMeasuredHeight(), 1), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** A map marker's image drawn from a drawable resource at its own size. */
    public static BitmapDescriptor bitmapFromDrawable(Context context, int drawableId) {
        return getMarkerIcon(context, drawableId);
    }
}
