/* Stand-in for the PictureSelector 2.x library (the served version lacks calls this app makes): a small working replacement written for this app. */
package com.luck.picture.lib;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Environment;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the pictures on the device (the shared Pictures and DCIM folders) in a dialog and hands the
 * chosen ones on. Display options are accepted, but the dialog decides the look.
 */
public final class PictureSelectionModel {
    private final PictureSelector selector;
    private final int mimeType;
    private int maxSelectNum = 9;

    PictureSelectionModel(PictureSelector selector, int mimeType) {
        this.selector = selector;
        this.mimeType = mimeType;
    }

    /**
     * The engine, theme, span count, camera, zoom, gif, crop ratio and video or audio options are
     * accepted and dropped here, unlike PictureSelector, which applies them to its picker screen.
     */
    public PictureSelectionModel loadImageEngine(ImageEngine engine) { return this; }
    public PictureSelectionModel theme(int themeStyleId) { return this; }
    public PictureSelectionModel maxSelectNum(int num) { maxSelectNum = num; return this; }
    /**
     * minSelectNum is ignored, so even one checked picture is returned when a larger minimum was
     * asked for, unlike PictureSelector, which refuses to confirm a selection below the minimum.
     */
    public PictureSelectionModel minSelectNum(int num) { return this; }
    public PictureSelectionModel imageSpanCount(int count) { return this; }
    public PictureSelectionModel selectionMode(int mode) { return this; }
    public PictureSelectionModel isCamera(boolean camera) { return this; }
    public PictureSelectionModel isZoomAnim(boolean zoomAnim) { return this; }
    public PictureSelectionModel glideOverride(int width, int height) { return this; }
    public PictureSelectionModel withAspectRatio(int x, int y) { return this; }
    public PictureSelectionModel isGif(boolean gif) { return this; }
    public PictureSelectionModel previewVideo(boolean preview) { return this; }
    public PictureSelectionModel enablePreviewAudio(boolean enable) { return this; }
    public PictureSelectionModel videoQuality(int quality) { return this; }
    public PictureSelectionModel recordVideoSecond(int seconds) { return this; }

    public void forResult(final OnResultCallbackListener<LocalMedia> listener) {
        final List<File> files = new ArrayList<>();
        // Only .jpg, .jpeg and .png files lying directly in the Pictures and DCIM folders are
        // listed, not those in subfolders, and mimeType is not consulted, unlike PictureSelector,
        // which reads media from MediaStore across all albums.
        for (String dir : new String[]{Environment.DIRECTORY_PICTURES, Environment.DIRECTORY_DCIM}) {
            File[] found = Environment.getExternalStoragePublicDirectory(dir).listFiles();
            if (found == null) continue;
            for (File f : found) {
                String name = f.getName().toLowerCase();
                if (f.isFile() && (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png"))) files.add(f);
            }
        }
        final String[] names = new String[files.size()];
        for (int i = 0; i < names.length; i++) names[i] = files.get(i).getName();
        final boolean[] checked = new boolean[names.length];
        AlertDialog.Builder builder = new AlertDialog.Builder(selector.activity).setTitle("选择图片")
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        listener.onCancel();
                    }
                });
        // The tap-to-pick list is chosen by maxSelectNum alone; the selectionMode argument plays
        // no part here.
        if (maxSelectNum <= 1) {
            builder.setItems(names, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    List<LocalMedia> media = new ArrayList<>();
                    media.add(new LocalMedia(files.get(which).getAbsolutePath()));
                    listener.onResult(media);
                }
            });
        } else {
            builder.setMultiChoiceItems(names, checked, new DialogInterface.OnMultiChoiceClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                    checked[which] = isChecked;
                }
            }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    List<LocalMedia> media = new ArrayList<>();
                    for (int i = 0; i < names.length && media.size() < maxSelectNum; i++) {
                        if (checked[i]) media.add(new LocalMedia(files.get(i).getAbsolutePath()));
                    }
                    if (media.isEmpty()) listener.onCancel(); else listener.onResult(media);
                }
            });
        }
        if (names.length == 0) builder.setMessage("没有图片");
        builder.show();
    }
}
