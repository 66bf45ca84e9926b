/*
 * Glide transformation that reuses GlideCircleTransform.circle() for the round crop, then strokes
 * a ring on the same bitmap with a paint set up once in the constructor. The border width is
 * turned from dp into pixels at construction. getId() includes width and colour, so results with
 * different rings are cached apart.
 */
package di.com.myapplication.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Glide 3 transformation: a centred circle of the image inside a ring of the given width (dp) and
 * colour value.
 */
public class GlideCircleTransformWithBorder extends BitmapTransformation {
    private final Paint mBorderPaint = new Paint();
    private final float mBorderWidth;
    private final int mBorderColor;

    public GlideCircleTransformWithBorder(Context context, int borderWidth, int borderColor) {
        super(context);
        // Density comes from the system resources, not the context; 2 dp at density 3 gives 6 px.
        mBorderWidth = Resources.getSystem().getDisplayMetrics().density * borderWidth;
        mBorderColor = borderColor;
        mBorderPaint.setDither(true);
        mBorderPaint.setAntiAlias(true);
        mBorderPaint.setColor(borderColor);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(mBorderWidth);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // Shrinks the crop by half the stroke, truncated: a 200x300 image with a 6 px ring gives
        // (int) (200 - 3) = 197.
        int size = (int) (Math.min(toTransform.getWidth(), toTransform.getHeight()) - mBorderWidth / 2);
        // A stroke at least twice the shorter side would give 0 or less; then the full shorter
        // side is used.
        if (size <= 0) {
            size = Math.min(toTransform.getWidth(), toTransform.getHeight());
        }
        Bitmap result = GlideCircleTransform.circle(pool, toTransform, size);
        // With size 197 and a 6 px stroke, the ring's centre line has radius 98.5 - 3 = 95.5, so
        // the ring covers radii 92.5 to 98.5.
        float r = size / 2f;
        // the ring lies just inside the edge
        new Canvas(result).drawCircle(r, r, r - mBorderWidth / 2, mBorderPaint);
        return result;
    }

    @Override
    public String getId() {
        return getClass().getName() + "-" + mBorderWidth + "-" + mBorderColor;
    }
}
