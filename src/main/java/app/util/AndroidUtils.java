/*
 * Static helpers for Android code: turning drawables into bitmaps and PNG bytes, reading the full
 * physical display size, finding or hiding child views, geocoding an address, showing a spinner
 * dialog and opening a URL. The public screen getters go through getRealScreenSize, which
 * delegates to the API 17 helper. The class keeps no state, so each method depends only on its
 * arguments and the given Context.
 */
package app.util;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;

import app.log.Logger2;

public class AndroidUtils {

    /**
     * BitmapFactory returns null when the bytes cannot be decoded, and a null array throws
     * NullPointerException when its length is read.
     */
    static public Bitmap decodeBitmap(byte[] bytes) {
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);

    }

    public static Bitmap drawableToBitmap(Drawable drawable, int defaultWidth, int defaultHeight) {
        // A BitmapDrawable hands back its own bitmap instead of drawing a new one, so the size
        // arguments have no effect in that case.
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int intrinsicWidth = drawable.getIntrinsicWidth();
        int intrinsicHeight = drawable.getIntrinsicHeight();
        // The given size is used only when either intrinsic dimension is not positive.
        if (intrinsicWidth > 0 && intrinsicHeight > 0) {
            defaultWidth = intrinsicWidth;
            defaultHeight = intrinsicHeight;
        }
        // createBitmap rejects a width or height that is not positive, so callers must pass
        // positive defaults for drawables without an intrinsic size.
        Bitmap bitmap = Bitmap.createBitmap(defaultWidth, defaultHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The bounds cover the whole canvas, so the drawable is scaled to fill the bitmap.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    public static byte[] drawableToPng(Drawable drawable) {
        // Math.max(1, ...) keeps both sizes at least 1, so a drawable with no intrinsic size
        // becomes a 1x1 bitmap instead of failing.
        Bitmap bitmap = drawableToBitmap(drawable, Math.max(1, drawable.getIntrinsicWidth()), Math.max(1, drawable.getIntrinsicHeight()));
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 does not change the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        byte[] pngBytes = stream.toByteArray();
        return pngBytes;
    }

    private static Point getRealScreenSize(Context context) {
        return getRealScreenSizeApi17(context);
    }

    @TargetApi(17)
    private static Point getRealScreenSizeApi17(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics realMetrics = new DisplayMetrics();
        // getRealMetrics measures the whole display, including areas taken by system bars, and
        // needs API 17.
        display.getRealMetrics(realMetrics);

        int width = realMetrics.widthPixels;
        int height = realMetrics.heightPixels;

        Point realSize = new Point();
        realSize.x = width;
        realSize.y = height;
        return realSize;
    }

    public static View findChildWithVisibility(ViewGroup container, int visibility) {
        // Scanning from the last index down means the child with the highest index wins when
        // several match; null is returned when none match.
        for (int i = container.getChildCount() - 1; i >= 0; --i) {
            View child = container.getChildAt(i);
            if (child.getVisibility() == visibility) {
                return child;
            }
        }
        return null;
    }

    public static Location geocodeLocation(Geocoder geocoder, String address) {
        Location retval = null;
        List<Address> geoResults = null;
        try {
            // At most one result is requested; an IOException from the geocoding service is
            // ignored, leaving geoResults null.
            geoResults = geocoder.getFromLocationName(address, 1);
        } catch (IOException ignore) {
        }
        if (geoResults != null) {
            for (Address addr : geoResults) {
                retval = new Location("");
                retval.setLatitude(addr.getLatitude());
                retval.setLongitude(addr.getLongitude());
            }
        }
        // Null when the lookup failed or found nothing; otherwise it holds the coordinates of the
        // last address in the list.
        return retval;
    }

    public static int getScreenHeight(Context context) {
        return getRealScreenSize(context).y;
    }

    public static int getScreenWidth(Context context) {
        return getRealScreenSize(context).x;
    }


    /**
     * Any exception while building or showing the dialog is printed and swallowed, so the result
     * can be null or a dialog that is not showing, and callers must check before dismissing it.
     */
    public static ProgressDialog showProgressDialog(Context context, String message, boolean cancelable, boolean outsideCancelable) {
        ProgressDialog progressDialog = null;
        try {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage(message);
            progressDialog.setIndeterminate(true);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setCancelable(cancelable);
            progressDialog.setCanceledOnTouchOutside(outsideCancelable);


            progressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return progressDialog;
    }

    public static void openUrl(Context context, String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // FLAG_ACTIVITY_NEW_TASK lets startActivity work from a Context that is not an
            // Activity, such as an application or service context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger2.error("error", e.getLocalizedMessage());
        }
    }

    /**
     * The root itself is never changed; depth 0 changes only its direct children, depth 1 also
     * their children, and so on, with each child group set before descending into it.
     */
    public static void setVisibilityRecursive(ViewGroup root, int visibility, int depth) {
        for (int i = 0; i < root.getChildCount(); ++i) {
            View child = root.getChildAt(i);
            child.setVisibility(visibility);
            if (depth > 0 && child instanceof ViewGroup) {
                setVisibilityRecursive((ViewGroup) child, visibility, depth - 1);
            }
        }
    }
}
