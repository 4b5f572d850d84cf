/*
 * Loads a URL into an ImageView through Glide in three ways: as it is, cropped to a circle, or
 * centre-cropped with rounded corners. Some variants also take placeholder and error drawables.
 * Every method starts its own request from Glide.with(context), so each load follows the lifecycle
 * Glide ties to that context. loadHead and LoadCircleImage only forward to the three-argument
 * loadCircleImage.
 */
package com.bradador.eduol.util.img.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

/**
 * Image loading through Glide: plain, circle-cropped (heads, logos) and with rounded corners.
 */
public class GlideUtils {

    /** Corner radius of loadRoundCircleImage, in dp. */
    private static final int CORNER_DP = 5;

    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void loadImage(Context context, String url, ImageView imageView, int placeholder, int error) {
        Glide.with(context).load(url).placeholder(placeholder).error(error).into(imageView);
    }

    /** A user's or teacher's head, cropped to a circle. */
    public static void loadHead(Context context, String url, ImageView imageView) {
        // Heads use the plain circle crop, with no placeholder or error drawable.
        loadCircleImage(context, url, imageView);
    }

    public static void loadCircleImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).circleCrop().into(imageView);
    }

    public static void loadCircleImage(Context context, String url, ImageView imageView, int placeholder, int error) {
        Glide.with(context).load(url).circleCrop().placeholder(placeholder).error(error).into(imageView);
    }

    public static void LoadCircleImage(Context context, String url, ImageView imageView) {
        loadCircleImage(context, url, imageView);
    }

    /** Centre-cropped, with rounded corners. */
    public static void loadRoundCircleImage(Context context, String url, ImageView imageView) {
        // CORNER_DP is converted to pixels and rounded by adding 0.5 before the cast: at density
        // 3, 5 × 3 + 0.5 = 15.5 gives 15 px, and at density 1.5, 7.5 + 0.5 = 8.0 gives 8 px.
        int radius = (int) (CORNER_DP * context.getResources().getDisplayMetrics().density + 0.5f);
        // CenterCrop runs first so the picture fills the view, then RoundedCorners rounds the
        // cropped result, so the corners fall at the view's edges.
        Glide.with(context).load(url).transform(new CenterCrop(), new RoundedCorners(radius)).into(imageView);
    }
}
