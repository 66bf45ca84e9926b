/*
 * Static helpers that start Glide requests putting a network URL or a resource id into an
 * ImageView. Each variant adds its own fit, crop, circle, rounded-corner or bordered transform,
 * placeholder images, or a success callback. Before building the request, the view-loading methods
 * check that the Activity is present and, in most overloads, not finishing. Every method catches
 * and prints any Exception, so callers get no failure signal. The two getNetBitMap methods instead
 * wait for a centre-cropped Bitmap and return it, or null when anything fails.
 */
package di.com.myapplication.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import di.com.myapplication.widget.GlideCircleTransform;
import di.com.myapplication.widget.GlideCircleTransformWithBorder;

import java.util.concurrent.ExecutionException;

import jp.wasabeef.glide.transformations.CropCircleTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class ImageLoader {

    /**
     * Loads only when the Context is really an Activity that is not finishing; an Application or
     * Service context silently loads nothing. Java picks this overload only when the caller's
     * argument is typed as Context, so no FitCenter is added here, unlike the Activity overload
     * below.
     */
    public static void load(Context context, String url, ImageView iv) {
        try {

            if (context != null && context instanceof Activity && !((Activity) context).isFinishing()) {
                Glide.with(context).load(url).into(iv);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Chosen whenever the first argument is statically an Activity. FitCenter scales the whole
     * image to fit inside the view's bounds while keeping its aspect ratio.
     */
    public static void load(Activity activity, String url, ImageView iv) {
        try {

            if (activity != null && !activity.isFinishing()) {
                Glide.with(activity)
                        .load(url)
                        .transform(new FitCenter(activity))
                        .into(iv);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the Activity overloads, this only checks that the Context is an Activity, not that it
     * is finishing. The two transforms run in order: centre-crop to the view's size first, then
     * GlideCircleTransform on the cropped bitmap.
     */
    public static void loadRound(Context activity, String url, ImageView iv) {
        try {

            if (activity != null && activity instanceof Activity) {
                Glide.with(activity).load(url)
                        .transform(new CenterCrop(activity), new GlideCircleTransform(activity))
                        .diskCacheStrategy(DiskCacheStrategy.ALL) //设置缓存
                        .crossFade()
                        .into(iv);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as loadRound(Context, ...), but FitCenter runs before the circle transform, so the
     * whole image is kept and scaled down rather than cropped to fill the view.
     */
    public static void loadFitCenterRound(Context activity, String url, ImageView iv) {
        try {
            if (activity != null && activity instanceof Activity) {
                Glide.with(activity)
                        .load(url)
                        .transform(new FitCenter(activity), new GlideCircleTransform(activity))
                        .diskCacheStrategy(DiskCacheStrategy.ALL) //设置缓存
                        .crossFade()
                        .into(iv);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * px is the corner radius passed to RoundedCornersTransformation, with a margin of 0;
     * bitmapTransform sets this as the transform applied to the decoded bitmap.
     */
    public static void loadRound(Activity activity, String url, ImageView iv, int px) {
        try {

            if (activity != null && !activity.isFinishing()) {
                Glide.with(activity)
                        .load(url)
                        .bitmapTransform(new RoundedCornersTransformation(activity, px, 0))
                        .into(iv);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Crops the decoded image to a circle with CropCircleTransformation.
     */
    public static void loadCircle(Activity activity, String url, ImageView iv) {
        try {

            if (activity != null && !activity.isFinishing()) {
                Glide.with(activity).load(url).bitmapTransform(new CropCircleTransformation(activity)).into(iv);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The single drawable id draw serves three cases: shown while loading, shown when the load
     * fails, and shown when url is null.
     */
    public static void loadCircle(Activity activity, String url, ImageView iv, int draw) {
        try {

            if (activity != null && !activity.isFinishing()) {
                Glide.with(activity)
                        .load(url)
                        .placeholder(draw)//设置占位符
                        .error(draw)//加载失败显示图片
                        .fallback(draw)//url为空的时候,显示的图片
                        .bitmapTransform(new CropCircleTransformation(activity))
                        .into(iv);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Circle-cropped load that also reports the result. The listener receives the bitmap only on
     * success; a failed load never calls it.
     */
    public static void loadCircle(Activity activity, String url, ImageView iv, final LoadImageListener listener) {
        try {
            if (activity != null && !activity.isFinishing()) {
                Glide.with(activity)
                        .load(url)
                        .listener(new RequestListener<String, GlideDrawable>() {
                            @Override
                            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                                // Returning false lets Glide continue its normal failure handling
                                // for the target.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(GlideDrawable resource, String model,
                                                           Target<GlideDrawable> target,
                                                           boolean isFromMemoryCache,
                                                           boolean isFirstResource) {
                                if (listener != null) {
                                    listener.loadSuccess(ImageUtils.getBitmap(resource));
                                }
                                // Returning false lets Glide still set the drawable into iv. The
                                // listener therefore gets a Bitmap copy from ImageUtils in
                                // addition to, not instead of, the displayed image; a null
                                // listener is allowed.
                                return false;
                            }
                        })
                        .bitmapTransform(new CropCircleTransformation(activity))
                        .into(iv);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same callback flow as the listener overload of loadCircle, but without any bitmap transform,
     * so the bitmap handed to the listener is the untransformed image.
     */
    public static void load(Activity activity, String url, ImageView iv, final LoadImageListener listener) {
        try {
            if (activity != null && !activity.isFinishing()) {
                Glide.with(activity)
                        .load(url)
                        .listener(new RequestListener<String, GlideDrawable>() {
                            @Override
                            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(GlideDrawable resource, String model,
                                                           Target<GlideDrawable> target, boolean isFromMemoryCache,
                                                           boolean isFirstResource) {
                                if (listener != null) {
                                    listener.loadSuccess(ImageUtils.getBitmap(resource));
                                }
                                return false;
                            }
                        }).into(iv);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * res is a drawable or mipmap resource id, loaded through Glide instead of setImageResource,
     * so it goes through Glide's sizing and caching.
     */
    public static void loadImagForMipmap(Activity activity, int res, ImageView imageView) {
        try {
            if (activity != null && !activity.isFinishing()) {
                Glide.with(activity).load(res).into(imageView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * CenterCrop runs before the rounded-corner transform, so the corners are cut on the image
     * after it has been cropped to the view's shape.
     */
    public static void loadRoundImagForMipmap(Activity activity, int res, ImageView imageView, int px) {
        try {

            if (activity != null && !activity.isFinishing()) {
                // Rounded corners of radius px, as in loadRound(Activity, ..., px), with a resource id as the source.
                Glide.with(activity).load(res)
                        .transform(new CenterCrop(activity), new RoundedCornersTransformation(activity, px, 0))
                        .diskCacheStrategy(DiskCacheStrategy.ALL) //设置缓存
                        .crossFade()
                        .into(imageView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds holderRes as the image shown while loading; no error or fallback image is set, unlike
     * loadCircle with a drawable id.
     */
    public static void loadRoundImagForMipmap(Activity activity, int res, ImageView imageView, int px, int holderRes) {
        try {
            if (activity != null && !activity.isFinishing()) {
                Glide.with(activity).load(res)
                        .placeholder(holderRes)
                        .transform(new CenterCrop(activity), new RoundedCornersTransformation(activity, px, 0))
                        .diskCacheStrategy(DiskCacheStrategy.ALL) //设置缓存
                        .crossFade()
                        .into(imageView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param activity    上下文对象
     * @param url         网络地址
     * @param iv          需要加载到的ImageView对象
     * @param borderWidth 边框粗细，宽度
     * @param boderColor  边框颜色值
     */
    public static void loadCirleWithBorder(Activity activity, String url, ImageView iv, int borderWidth, int boderColor) {
        try {
            // SOURCE keeps only the downloaded original on disk, so the crop and border transforms
            // run again each time the image is decoded from the disk cache.
            if (activity != null && !activity.isFinishing()) {
                Glide.with(activity)
                        .load(url)
                        .centerCrop()
                        .transform(new GlideCircleTransformWithBorder(activity, borderWidth, boderColor))
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(iv);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Callback for the loaders that take a listener; it is invoked only when a resource is ready.
     */
    public interface LoadImageListener {
        void loadSuccess(Bitmap bitmap);
    }

    /**
     * Blocks the calling thread until Glide has downloaded and centre-cropped the image to a 150
     * by 150 target.
     */
    public static Bitmap getNetBitMap(final Activity mActivity, String urlImage) {

        Bitmap bitmap = null;
        try {
            bitmap = Glide.with(mActivity)
                    .load(urlImage)
                    .asBitmap()
                    .centerCrop()
                    .into(150, 150)
                    .get();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Same blocking load as the two-argument form, with the centre-crop target size taken from
     * width and height instead of fixed at 150 by 150.
     */
    public static Bitmap getNetBitMap(final Activity mActivity, String urlImage, int width, int height) {

        Bitmap bitmap = null;
        try {
            bitmap = Glide.with(mActivity)
                    .load(urlImage)
                    .asBitmap()
                    .centerCrop()
                    .into(width, height)
                    .get();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }
}
