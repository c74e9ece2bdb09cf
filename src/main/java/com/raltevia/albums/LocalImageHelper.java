/*
 * Keeps a cache of the device's images read from the system media store, grouped into one list per
 * bucket name plus a combined list under ALL_PICTURES. getHelper builds a single helper on the
 * application context. loadPictures queries the images newest-modified first, skips rows whose
 * file is gone, and then swaps the new grouping into folders. pictureOf keeps one Picture per
 * path, so a checked flag set on a Picture survives reloads; getCheckedPictures reads those flags
 * back and clearChecked resets them. The getters return copied lists, and every instance method
 * except the private helpers is synchronized on the helper.
 */
package com.raltevia.albums;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 手机里的图片（系统媒体库）。同一路径的图片始终是同一个 {@link Picture}，选中状态因此在多次加载间保留。
 */
public class LocalImageHelper {

    /** 全部图片所在的“文件夹” */
    public static final String ALL_PICTURES = "所有图片";

    /**
     * Created lazily in getHelper and never replaced afterwards.
     */
    private static LocalImageHelper instance;

    /**
     * Holds the application context taken in getHelper, which lives as long as the process rather
     * than any one screen.
     */
    private final Context context;
    /**
     * Path to Picture cache. pictureOf adds entries and nothing in this class removes them, so a
     * path that drops out of the media store keeps its Picture and its checked state.
     */
    private final Map<String, Picture> picturesByPath = new HashMap<>();
    /**
     * Insertion order is kept: ALL_PICTURES comes first, then buckets in the order first met in
     * the newest-first query.
     */
    private final Map<String, List<Picture>> folders = new LinkedHashMap<>();

    private LocalImageHelper(Context context) {
        this.context = context;
        // The ALL_PICTURES list exists before any load, so getCheckedPictures and addNewOneToPath
        // can read it without a null check.
        folders.put(ALL_PICTURES, new ArrayList<Picture>());
    }

    public static synchronized LocalImageHelper getHelper(Context context) {
        if (instance == null) {
            instance = new LocalImageHelper(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * 从系统媒体库读入全部图片（耗时，在后台线程调用）
     */
    public synchronized void loadPictures() {
        // Results are built in a local map. If the query or a column lookup throws, the exception
        // leaves folders unchanged.
        Map<String, List<Picture>> loaded = new LinkedHashMap<>();
        List<Picture> all = new ArrayList<>();
        loaded.put(ALL_PICTURES, all);
        String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        // Sorting by DATE_MODIFIED DESC makes the all list and every bucket list newest first.
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        // With a null cursor, folders ends up holding only an empty ALL_PICTURES list.
        if (cursor != null) {
            try {
                int dataIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                int bucketIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
                while (cursor.moveToNext()) {
                    String path = cursor.getString(dataIndex);
                    // Rows with a null path, or with a file deleted since indexing, are skipped.
                    if (path == null || !new File(path).exists()) {
                        continue;
                    }
                    // A path seen before gets back the same Picture, so its checked flag carries
                    // over.
                    Picture picture = pictureOf(path);
                    all.add(picture);
                    String bucket = cursor.getString(bucketIndex);
                    // A row with a null bucket name still goes into the all list but into no
                    // folder.
                    if (bucket != null) {
                        // For two rows in a bucket named "Camera", the first row creates the list
                        // and the second is appended, giving ["Camera": [p1, p2]].
                        List<Picture> folder = loaded.get(bucket);
                        if (folder == null) {
                            folder = new ArrayList<>();
                            loaded.put(bucket, folder);
                        }
                        folder.add(picture);
                    }
                }
            } finally {
                cursor.close();
            }
        }
        // Replacing the whole map also drops any pictures added at the front by addNewOneToPath
        // that the media store has not yet indexed.
        folders.clear();
        folders.putAll(loaded);
    }

    private Picture pictureOf(String path) {
        Picture picture = picturesByPath.get(path);
        if (picture == null) {
            picture = new Picture(path);
            picturesByPath.put(path, picture);
        }
        return picture;
    }

    /** 某个文件夹的图片，{@link #ALL_PICTURES} 为全部 */
    public synchronized List<Picture> getPictures(String folder) {
        List<Picture> pictures = folders.get(folder);
        // An unknown folder name gives an empty list. The list is a copy, so changes to it do not
        // touch the cache, but its Picture objects are shared.
        return pictures == null ? new ArrayList<Picture>() : new ArrayList<>(pictures);
    }

    public synchronized Map<String, List<Picture>> getFolders() {
        // Each list is copied into a new ordered map; the Picture objects inside are shared with
        // the cache.
        Map<String, List<Picture>> copy = new LinkedHashMap<>();
        for (Map.Entry<String, List<Picture>> entry : folders.entrySet()) {
            copy.put(entry.getKey(), new ArrayList<>(entry.getValue()));
        }
        return copy;
    }

    /** 已选中的图片 */
    public synchronized List<Picture> getCheckedPictures() {
        List<Picture> checked = new ArrayList<>();
        // Only the all list is scanned, so results follow its newest-first order. A cached Picture
        // that is checked but not in that list is not returned.
        for (Picture picture : folders.get(ALL_PICTURES)) {
            if (picture.isChecked()) {
                checked.add(picture);
            }
        }
        return checked;
    }

    /** 取消全部选中 */
    public synchronized void clearChecked() {
        // Walks the path cache rather than the lists, so pictures no longer listed are unchecked
        // as well.
        for (Picture picture : picturesByPath.values()) {
            picture.setChecked(false);
        }
    }

    /**
     * 把刚拍的照片加到全部图片的最前面，并通知系统媒体库
     *
     * @param uri     照片（file:// 或 content://）
     * @param checked 是否选中
     * @return 照片，读不到路径时为 null
     */
    public synchronized Picture addNewOneToPath(Uri uri, boolean checked) {
        String path = pathOf(uri);
        if (path == null) {
            return null;
        }
        // If the path is already cached, the existing Picture is reused and its checked flag is
        // overwritten.
        Picture picture = pictureOf(path);
        picture.setChecked(checked);
        List<Picture> all = folders.get(ALL_PICTURES);
        // Removing first prevents a duplicate: a picture at index 3 moves to index 0. Bucket lists
        // are not updated until the next loadPictures.
        all.remove(picture);
        all.add(0, picture);
        File file = new File(path);
        // The media store is asked to scan only an existing file. The Picture is returned either
        // way.
        if (file.exists()) {
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        }
        return picture;
    }

    private String pathOf(Uri uri) {
        if (uri == null) {
            return null;
        }
        // A content URI is resolved by reading its DATA column. Any exception is printed and the
        // method returns null.
        if ("content".equals(uri.getScheme())) {
            Cursor cursor = context.getContentResolver().query(uri,
                    new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        String path = cursor.getString(0);
                        // An empty path counts as unreadable, the same as null.
                        if (path != null && !path.isEmpty()) {
                            return path;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    cursor.close();
                }
            }
            return null;
        }
        // For file and any other scheme, the URI path is used as is, without checking that the
        // file exists.
        return uri.getPath();
    }
}
