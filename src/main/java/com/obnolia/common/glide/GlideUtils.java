/*
 * Static helpers that start Glide image loads into an ImageView, a caller's SimpleTarget, or a
 * layout background, each fixing its own priority, disk cache strategy, placeholder, error image
 * and scaling or transformation. Several variants decode to a Bitmap in an anonymous SimpleTarget
 * so they can resize the view from the image's aspect ratio, toggle visibility, or set a
 * background instead of image content. The rest measures Glide's disk cache folder recursively and
 * formats byte counts as GB/MB/KB text. A cleanup routine clears the memory cache on the calling
 * thread, the disk cache on a worker thread, and then reports back on the UI thread through a
 * two-step listener. The only shared state is the three byte-unit constants.
 */
package com.obnolia.common.glide;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.DrawableRes;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.obnolia.common.R;
import com.obnolia.common.base.activity.BaseActivity;
import com.obnolia.common.base.application.AppConfig;
import com.obnolia.common.log.MLog;
import com.obnolia.common.utils.BaseUtils;
import com.obnolia.common.utils.ScreenUtils;
import com.obnolia.common.utils.thread.ThreadUtils;

import java.io.File;
import java.text.DecimalFormat;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.CropCircleTransformation;
import jp.wasabeef.glide.transformations.gpu.VignetteFilterTransformation;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

/**
 * Has no instance state; each request's result lands only in the view or target passed in, and
 * Glide requires into() with a view to be called on the main thread.
 */
public class GlideUtils {

    /**
     * fitCenter scales the whole image to fit inside the view at its aspect ratio; RESULT stores
     * only the transformed output on disk, so a request at another size misses that entry and
     * fetches the source again.
     */
    public static void showImageViewFit(Context context, String url, ImageView imgeview, @DrawableRes int defaultImgId) {
        Glide.with(context)
                .load(url)
                .priority(Priority.NORMAL)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .placeholder(context.getDrawable(R.drawable.img_default_round))
                .error(context.getDrawable(defaultImgId))
                .fitCenter()
                .into(imgeview);
    }

    /**
     * Same as the overload above, with the rounded default used as both placeholder and error
     * image.
     */
    public static void showImageViewFit(Context context, String url, ImageView imgeview) {
        Glide.with(context)
                .load(url)
                .priority(Priority.NORMAL)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .placeholder(context.getDrawable(R.drawable.img_default_round))
                .error(context.getDrawable(R.drawable.img_default_round))
                .fitCenter()
                .into(imgeview);
    }

    /**
     * centerCrop fills the view and trims the overflow, while SOURCE keeps the original download
     * on disk so a later request at any size can reuse it without fetching again.
     */
    public static void showImageView(Context context, String url, ImageView imgeview) {
        Glide.with(context)
                .load(url)
                .priority(Priority.NORMAL)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .error(context.getDrawable(R.drawable.img_default_round))
                .centerCrop()
                .into(imgeview);
    }

    /**
     * No scale transform is requested, so Glide picks one from the ImageView's own scaleType.
     */
    public static void loadImageView(Context context, String url, ImageView imgeview) {
        Glide.with(context)
                .load(url)
                .priority(Priority.NORMAL)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .error(context.getDrawable(R.drawable.img_default_round))
                .into(imgeview);
    }

    /**
     * Unlike the Context-based overloads, the error image is handed to Glide as a resource id.
     * Argument order (url, id, view) is what separates this overload from the (id, url, view) one
     * further down.
     */
    public static void loadImageView(Context context, String url, @DrawableRes int defaultImgId, ImageView imgeview) {
        Glide.with(context)
                .load(url)
                .priority(Priority.NORMAL)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .error(defaultImgId)
                .into(imgeview);
    }

    /**
     * ALL keeps both the original data and the transformed result on disk, so repeat loads at the
     * same or a different size both avoid the network. The caller's drawable serves as placeholder
     * and error.
     */
    public static void showImageView(Context context, String url, @DrawableRes int defaultImgId, ImageView imgeview) {
        Glide.with(context)
                .load(url)
                .priority(Priority.NORMAL)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(context.getDrawable(defaultImgId))
                .error(context.getDrawable(defaultImgId))
                .centerCrop()
                .into(imgeview);
    }

    /**
     * Decodes a Bitmap with no disk caching, so every call reads or fetches the path again, then
     * sizes the view itself instead of letting Glide scale it.
     */
    public static void showChatImgWithProportion(Context context, String path, final ImageView imageView) {
        Glide.with(context).load(path)
                .asBitmap()
                .priority(Priority.NORMAL)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(context.getDrawable(R.drawable.img_default_round))
                .error(context.getDrawable(R.drawable.img_default_round))
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        // The cast requires the ImageView's parent to be a RelativeLayout; any
                        // other LayoutParams type throws ClassCastException here.
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
                        // The target width is a third of the screen, for example 1080 px gives 360
                        // px.
                        float width = ScreenUtils.getScreenWidth() / 3.0f;
                        // Height keeps the bitmap's aspect ratio: an 800x600 image at width 360
                        // gives 600 / 800 * 360 = 270.
                        float height = resource.getHeight() * 1.0f / resource.getWidth() * width;
                        params.width = (int) width;
                        params.height = (int) height;
                        // The bitmap is wrapped by RoundedBitmapDrawableFactory before being set,
                        // since a SimpleTarget leaves display to the callback.
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        imageView.setImageDrawable(circularBitmapDrawable);
                    }
                });
    }


    /**
     * Only requests the Bitmap; what happens with it is decided entirely by the caller's target,
     * which also receives any load failure.
     */
    public static void showChatImgWithCallBack(Context context, String path, final SimpleTarget<Bitmap> callback) {
        Glide.with(context).load(path)
                .asBitmap()
                .priority(Priority.NORMAL)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(context.getDrawable(R.drawable.img_default_round))
                .error(context.getDrawable(R.drawable.img_default_round))
                .into(callback);
    }


    /**
     * The context is cast to Activity, so passing any other Context throws ClassCastException. The
     * image is fetched once as a Bitmap only to measure it, then loaded a second time into the
     * view.
     */
    public static void showIroduceWidth(Context context, String url, ImageView imageView) {
        //Activity监测判断是否被销毁
        if (!BaseUtils.isDestory((Activity) context)) {
            Glide.with(context)
                    .load(url)
                    .asBitmap()
                    .priority(Priority.NORMAL)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .placeholder(context.getDrawable(R.drawable.img_default_round))
                    .error(context.getDrawable(R.drawable.img_default_round))
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            ViewGroup.LayoutParams params = imageView.getLayoutParams();
                            // The view is stretched to the full screen width and its height
                            // follows the image's aspect ratio.
                            float width = ScreenUtils.getScreenWidth();
                            // Skipping a zero dimension avoids dividing by zero and applying a
                            // zero height; in that case the view keeps its current size but the
                            // second load still runs. Example: a 500x1000 image on a 1080 px
                            // screen gives height 1000 * 1080 / 500 = 2160.
                            if (resource.getWidth() != 0 && resource.getHeight() != 0) {
                                int height = (int) ((resource.getHeight() * width) / resource.getWidth());
                                params.width = (int) width;
                                params.height = height;
                                imageView.setLayoutParams(params);
                            }
                            // Second request into the now-resized view with the default image as
                            // placeholder and error. Because the first pass cached the SOURCE
                            // data, this load can be served from disk.
                            GlideUtils.showImageView(context, R.drawable.img_default, url, imageView);
                        }
                    });
        }
    }

    /**
     * One resource id serves as both placeholder and error, and crossFade animates from the
     * placeholder to the loaded image.
     */
    public static void showImageView(Context context, int errorimg, String url, ImageView imgeview) {
        Glide.with(context)
                .load(url)
                .error(errorimg)
                .crossFade()
                .placeholder(errorimg)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .into(imgeview);
    }

    /**
     * Without placeholder or error images, the view's visibility signals the outcome: shown once a
     * bitmap arrives, GONE if the load fails.
     */
    public static void showImageViewGone(Context context, final ImageView imageView, final String url) {
        Glide.with(context)
                .load(url)
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    @SuppressLint("NewApi")
                    public void onResourceReady(Bitmap loadedImage,
                                                GlideAnimation<? super Bitmap> glideAnimation) {
                        // Visibility is restored on success, since an earlier failure with this
                        // view may have set it to GONE.
                        imageView.setVisibility(View.VISIBLE);
                        BitmapDrawable bd = new BitmapDrawable(loadedImage);
                        imageView.setImageDrawable(bd);
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                        // GONE rather than INVISIBLE, so the view also stops taking layout space.
                        imageView.setVisibility(View.GONE);
                    }
                });
    }


    /**
     * Sets the loaded image as the layout's background, since a layout has no image content; the
     * RelativeLayout, LinearLayout and FrameLayout overloads are picked by the argument's static
     * type.
     */
    public static void showImageView(Context context, int errorimg, String url, final RelativeLayout bgLayout) {
        Glide.with(context)
                .load(url)
                .asBitmap()
                .error(errorimg)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .placeholder(errorimg)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    @SuppressLint("NewApi")
                    public void onResourceReady(Bitmap loadedImage,
                                                GlideAnimation<? super Bitmap> glideAnimation) {
                        BitmapDrawable bd = new BitmapDrawable(loadedImage);
                        bgLayout.setBackground(bd);
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                        // The error image set with error(errorimg) is what Glide passes in as
                        // errorDrawable, so the background falls back to it.
                        bgLayout.setBackgroundDrawable(errorDrawable);
                    }
                });
    }

    /**
     * LinearLayout counterpart of the RelativeLayout version above, with the same success and
     * failure handling.
     */
    public static void showImageView(Context context, int errorimg, String url, LinearLayout bgLayout) {
        Glide.with(context)
                .load(url)
                .asBitmap()
                .error(errorimg)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .placeholder(errorimg)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    @SuppressLint("NewApi")
                    public void onResourceReady(Bitmap loadedImage,
                                                GlideAnimation<? super Bitmap> glideAnimation) {
                        BitmapDrawable bd = new BitmapDrawable(loadedImage);
                        bgLayout.setBackground(bd);
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                        bgLayout.setBackgroundDrawable(errorDrawable);
                    }
                });
    }

    /**
     * FrameLayout counterpart; the bitmap or the error drawable becomes the frame's background.
     */
    public static void showImageView(Context context, int errorimg, String url, final FrameLayout frameBg) {
        Glide.with(context)
                .load(url)
                .asBitmap()
                .error(errorimg)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .placeholder(errorimg)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    @SuppressLint("NewApi")
                    public void onResourceReady(Bitmap loadedImage,
                                                GlideAnimation<? super Bitmap> glideAnimation) {
                        BitmapDrawable bd = new BitmapDrawable(loadedImage);
                        frameBg.setBackground(bd);
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                        frameBg.setBackgroundDrawable(errorDrawable);
                    }
                });
    }

    /**
     * GlideBlurTransformation runs on the decoded bitmap before it reaches the target, and RESULT
     * caches that blurred output rather than the original.
     */
    public static void showImageViewBlur(Context context, int errorimg, String url, final RelativeLayout bgLayout) {
        Glide.with(context)
                .load(url)
                .asBitmap()
                .error(errorimg)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .placeholder(errorimg)
                .transform(new GlideBlurTransformation(context))
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    @SuppressLint("NewApi")
                    public void onResourceReady(Bitmap loadedImage,
                                                GlideAnimation<? super Bitmap> glideAnimation) {
                        BitmapDrawable bd = new BitmapDrawable(loadedImage);
                        bgLayout.setBackground(bd);
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                        bgLayout.setBackgroundDrawable(errorDrawable);
                    }
                });
    }

    /**
     * LinearLayout counterpart of the blurred RelativeLayout background above.
     */
    public static void showImageViewBlur(Context context, int errorimg, String url, final LinearLayout bgLayout) {
        Glide.with(context)
                .load(url)
                .asBitmap()
                .error(errorimg)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .placeholder(errorimg)
                .transform(new GlideBlurTransformation(context))
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    @SuppressLint("NewApi")
                    public void onResourceReady(Bitmap loadedImage,
                                                GlideAnimation<? super Bitmap> glideAnimation) {
                        BitmapDrawable bd = new BitmapDrawable(loadedImage);
                        bgLayout.setBackground(bd);
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                        bgLayout.setBackgroundDrawable(errorDrawable);
                    }
                });
    }

    /**
     * Taking an Application ties the request to the app lifecycle, so it is not paused or cleared
     * when an activity stops.
     */
    public static void showImageViewToCircle(Application context, int errorimg, String url, ImageView imgeview) {
        Glide.with(context)
                .load(url)
                .error(errorimg)
                .crossFade()
                .placeholder(errorimg)
                .transform(new GlideCircleTransform(context))
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .into(imgeview);
    }


    /**
     * The two transformations run in the order given: the whole bitmap is blurred with radius 15,
     * then cropped to a circle. There is no placeholder, so only the error id is shown when
     * loading fails.
     */
    public static void showImageViewToCircleAndBlur(Application context, int errorimg, String url, ImageView imgeview) {
        Glide.with(context)
                .load(url)
                .error(errorimg)
                .bitmapTransform(new BlurTransformation(context, 15),
                        new CropCircleTransformation(context))
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .into(imgeview);
    }


    public static void showImageViewToRoundedCorners(Context context, String url, ImageView imgeview, int radius) {
        // The radius argument is in dp and is converted to pixels with the current display density
        // before the transform is built.
        CornerTransform transformation = new CornerTransform(context, UIUtil.dip2px(context, radius));
        // All four flags are false here, whereas the half-fillet variants below pass (false,
        // false, true, true).
        transformation.setExceptCorner(false, false, false, false);
        Glide.with(context)
                .load(url)
                .asBitmap()
                .error(R.drawable.img_default)
                .placeholder(R.drawable.img_default)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .transform(transformation)
                .into(imgeview);
    }

    /**
     * Transforms the corners, then resizes the view to full screen width at the image's aspect
     * ratio.
     */
    public static void showImageViewToRoundedCornersMatchWith(Context context, String url, final ImageView imgeview, int radius) {
        CornerTransform transformation = new CornerTransform(context, UIUtil.dip2px(context, radius));
        transformation.setExceptCorner(false, false, false, false);
        Glide.with(context)
                .load(url)
                .asBitmap()
                .error(R.drawable.img_default)
                .placeholder(R.drawable.img_default)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .transform(transformation)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        ViewGroup.LayoutParams params = imgeview.getLayoutParams();
                        int width = ScreenUtils.getScreenWidth();
                        // The product is computed as a long so a large height times the screen
                        // width cannot overflow int before dividing. Example: a 1200x900 bitmap on
                        // a 1080 px screen gives 900 * 1080 / 1200 = 810.
                        int height = (int) ((long) resource.getHeight() * width / resource.getWidth());
                        params.width = width;
                        params.height = height;
                        // FIT_XY stretches the drawable to exactly the new bounds, which already
                        // match the bitmap's ratio, so it is not distorted.
                        imgeview.setScaleType(ImageView.ScaleType.FIT_XY);
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        imgeview.setImageDrawable(circularBitmapDrawable);
                    }
                });
    }

    /**
     * Same as the URL version, but the source is a drawable resource id passed to load().
     */
    public static void showImageViewToRoundedCorners(Context context, int res, ImageView imgeview, int radius) {
        CornerTransform transformation = new CornerTransform(context, UIUtil.dip2px(context, radius));
        transformation.setExceptCorner(false, false, false, false);
        Glide.with(context)
                .load(res)
                .asBitmap()
                .error(R.drawable.img_default)
                .placeholder(R.drawable.img_default)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .transform(transformation)
                .into(imgeview);
    }


    /**
     * VignetteFilterTransformation is centered at (0.5, 0.5), the middle of the image, with an
     * all-zero color and the values 0.0 and 0.75. There is no placeholder, only the error id.
     */
    public static void showImageViewToMask(Context context, int errorimg, String url, ImageView imgeview) {
        Glide.with(context)
                .load(url)
                .error(errorimg)
                .bitmapTransform(
                        new VignetteFilterTransformation(context,
                                new PointF(0.5f, 0.5f),
                                new float[]{0.0f, 0.0f, 0.0f},
                                0.0f, 0.75f))
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .into(imgeview);

    }


    /**
     * 2^30 bytes.
     */
    private static final double GB = 1073741824;// 定义GB的计算常量
    /**
     * 2^20 bytes.
     */
    private static final double MB = 1048576;// 定义MB的计算常量
    /**
     * 2^10 bytes.
     */
    private static final double KB = 1024;// 定义KB的计算常量

    /**
     * 获取图片缓存大小
     */
    public static long getCachePicSize(Context context) {
        // Glide.getPhotoCacheDir gives Glide's default disk cache folder inside the app cache
        // directory; a null result makes getDirSize return 0.
        File cacheDir = Glide.getPhotoCacheDir(context);
        // This measures Glide's photo cache folder itself.
        File imageDiskCacheFolder = cacheDir;
        //获得Glide的缓存文件大小
        long fileSize = getDirSize(imageDiskCacheFolder);
        return fileSize;
    }

    /**
     * 获取Glide的缓存图片的大小
     */
    public static String calculateCacheSize(Context context) {
        // Measures the same folder as getCachePicSize but returns the size as formatted text and
        // logs it.
        File cacheDir = Glide.getPhotoCacheDir(context);
        File imageDiskCacheFolder = cacheDir;
        //获得Glide的缓存文件大小
        long fileSize = getDirSize(imageDiskCacheFolder);
        // The long byte count widens to double for the unit conversion.
        String size = byteConversionGBMBKB(fileSize);
        MLog.i(AppConfig.LOG_TAG + "Glide缓存大小:", size);
        return size;
    }


    /**
     * Same loading setup as showImageViewToRoundedCorners; the only difference is the corner flags
     * passed to the transform.
     */
    public static void showImageViewToRoundedHalffilletCorners(Context context, String url, ImageView imgeview, int radius) {
        CornerTransform transformation = new CornerTransform(context, UIUtil.dip2px(context, radius));
        transformation.setExceptCorner(false, false, true, true);
        Glide.with(context)
                .load(url)
                .asBitmap()
                .error(R.drawable.img_default)
                .placeholder(R.drawable.img_default)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .transform(transformation)
                .into(imgeview);
    }

    //不显示默认图片
    public static void showImageRadiusNDefault(Context context, String url, ImageView imgeview, int radius) {
        // No error or placeholder is set, so the view is left without a default image while
        // loading and when the load fails.
        CornerTransform transformation = new CornerTransform(context, UIUtil.dip2px(context, radius));
        transformation.setExceptCorner(false, false, true, true);
        Glide.with(context)
                .load(url)
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .transform(transformation)
                .into(imgeview);
    }

    /**
     * 获取文件夹大小
     */
    private static long getDirSize(File dir) {
        // A null folder counts as zero bytes.
        if (dir == null) {
            return 0;
        }
        // A plain file or a missing path also counts as zero bytes; only a directory is walked.
        if (!dir.isDirectory()) {
            return 0;
        }
        long dirSize = 0;
        File[] files = dir.listFiles();
        for (File file : files) {
            if (file.isFile()) {
                dirSize += file.length();
            } else if (file.isDirectory()) {
                // The directory entry's own length is added as well as its contents, so the total
                // can exceed the sum of the file sizes.
                dirSize += file.length();
                // Recursion adds up nested folders to any depth.
                dirSize += getDirSize(file); // 递归调用继续统计
            }
        }
        return dirSize;
    }

    /**
     * b转换为GB/MB/KB为单位的函数
     */
    public static String byteConversionGBMBKB(double kSize) {
        double temp;
        // "#.00" always prints two decimals. Only values of at least 1 reach it, so its missing
        // leading zero never shows.
        DecimalFormat df = new DecimalFormat("#.00");
        // Units are checked from largest to smallest, so the first one the size reaches wins.
        // Example: 5,242,880 bytes is below 1 GB, and 5,242,880 / 1,048,576 = 5 gives "5.00MB".
        if (kSize / GB >= 1) {
            temp = (kSize / GB);
            return df.format(temp) + "GB";
        } else if (kSize / MB >= 1) {
            temp = (kSize / MB);
            return df.format(temp) + "MB";
        } else if (kSize / KB >= 1.0) {
            temp = (kSize / KB);
            return df.format(temp) + "KB";
        } else {
            // Below 1024 the raw double is concatenated, so 500 bytes gives "500.0B", not a
            // formatted value.
            return kSize + "B";
        }
    }


    /**
     * Callbacks for cleanCache: onBeforeClean runs on the caller's thread before any clearing, and
     * onCleaned runs later on the UI thread.
     */
    public interface OnCleanGlideCacheListener {
        public void onBeforeClean();

        public void onCleaned();
    }

    public static void cleanCache(final BaseActivity activity, final OnCleanGlideCacheListener listener) {
        // An activity that is already destroyed gets no cleaning and no callbacks at all.
        if (BaseUtils.activityIsDestory(activity))
            return;
        if (!BaseUtils.isEmptyObj(listener))
            listener.onBeforeClean();
        //执行前清除内存缓存
        try {
            // Glide requires clearMemory on the main thread, so it runs here before handing off. A
            // failure is only logged and the disk step still runs.
            Glide.get(activity).clearMemory();
        } catch (Exception e) {
            MLog.i(AppConfig.LOG_TAG, "清除缓存出错1");
        }
        // Glide requires clearDiskCache off the main thread, so it runs on ThreadUtils'
        // single-thread runner.
        ThreadUtils.getInstance().getSingleThreadRun(new ThreadUtils.DealWithRunnable() {
            @Override
            public void dealWithCallBack() {
                try {
                    Glide.get(activity).clearDiskCache();
                } catch (Exception e) {
                    MLog.i(AppConfig.LOG_TAG, "清除缓存出错2");
                } finally {
                    // In finally, so onCleaned fires even when clearing the disk threw, as long as
                    // there is a listener and the activity was not destroyed in the meantime.
                    if (!BaseUtils.isEmptyObj(listener) && !BaseUtils.activityIsDestory(activity)) {
                        // Moves the callback back to the UI thread, since the listener may update
                        // views.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                listener.onCleaned();
                                MLog.i(AppConfig.LOG_TAG, "清除缓存成功");
                            }
                        });
                    }
                }

            }
        });
    }


}
