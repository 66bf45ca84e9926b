/*
 * Glide transformation that crops the image to its centred square and paints that square through a
 * circular shader. transform() passes the shorter side as the size to circle(), which
 * GlideCircleTransformWithBorder also calls. getId() gives Glide the key that tells this
 * transformation's cached results apart.
 */
package di.com.myapplication.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/** Glide 3 transformation: the largest centred circle of the image, transparent outside it. */
public class GlideCircleTransform extends BitmapTransformation {

    public GlideCircleTransform(Context context) {
        super(context);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are not used: the result is as large as the source's shorter
        // side.
        return circle(pool, toTransform, Math.min(toTransform.getWidth(), toTransform.getHeight()));
    }

    /** The centred size x size square of source as a circle. */
    static Bitmap circle(BitmapPool pool, Bitmap source, int size) {
        // Example: a 300x200 source with size 200 gives the square starting at x 50, y 0.
        Bitmap squared = Bitmap.createBitmap(source, (source.getWidth() - size) / 2, (source.getHeight() - size) / 2, size, size);
        // Reuses a bitmap from Glide's pool when one of this size and config is available,
        // otherwise allocates one.
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(squared, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        // Disc of radius size/2 centred in the square; only that disc is painted with the image.
        float r = size / 2f;
        new Canvas(result).drawCircle(r, r, r, paint);
        return result;
    }

    @Override
    public String getId() {
        // The same id for every instance, as an instance holds no settings.
        return getClass().getName();
    }
}
