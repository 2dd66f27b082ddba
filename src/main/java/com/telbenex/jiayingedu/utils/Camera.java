/*
 * Starts camera, gallery and crop activities for a result. Each method only builds and launches an
 * intent, so the caller's onActivityResult must match the request code. Overloads that launch
 * through context cast it to Activity, and any other context throws ClassCastException. The
 * Fragment overloads launch from the fragment so the result comes back to it, and all three crop
 * paths build their intent through cropIntent.
 */
package com.telbenex.jiayingedu.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import java.io.File;

/**
 * 拍照、相册选图与裁剪；结果在调用方的 onActivityResult 中按请求码处理
 */
public class Camera {

    /** 拍照，照片由相机程序自行保存 */
    public static void startCamera(Context context, int requestCode) {
        // Without EXTRA_OUTPUT the camera app decides where the photo is kept, and the result
        // intent may carry only a small thumbnail.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    /** 拍照并保存到 path */
    public static void startCameraUrl(Context context, String path, int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With EXTRA_OUTPUT the camera writes the full image to path, and the result intent's data
        // may be null.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(path)));
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    /** 从相册选图 */
    public static void startPhotoAlbum(Context context, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    /** 裁剪为 size x size 的正方形，写到 outUri */
    public static void startPhotoZoom(Context context, Uri uri, String outUri, int size, int requestCode) {
        ((Activity) context).startActivityForResult(cropIntent(uri, Uri.parse(outUri), size, size), requestCode);
    }

    /**
     * context is not used; the fragment starts the crop, so the result reaches its
     * onActivityResult.
     */
    public static void startPhotoZoom(Context context, Fragment fragment, Uri uri, String outUri, int size, int requestCode) {
        fragment.startActivityForResult(cropIntent(uri, Uri.parse(outUri), size, size), requestCode);
    }

    /** 裁剪为 outputX x outputY，写回原图 */
    public static void cropImageUri(Context context, Fragment fragment, Uri uri, int outputX, int outputY, int requestCode) {
        // Input and output are the same URI, so the crop overwrites the source image; aspectX and
        // aspectY stay 1 even when outputX and outputY differ.
        fragment.startActivityForResult(cropIntent(uri, uri, outputX, outputY), requestCode);
    }

    private static Intent cropIntent(Uri uri, Uri output, int outputX, int outputY) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // Gives the crop activity read access to uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        intent.putExtra("scale", true);
        // With return-data false, the bitmap is not put in the result intent; the cropped image is
        // read from the EXTRA_OUTPUT location instead.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        intent.putExtra("outputFormat", "JPEG");
        return intent;
    }
}
