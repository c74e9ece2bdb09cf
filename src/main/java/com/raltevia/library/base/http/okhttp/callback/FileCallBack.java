/*
 * Streams a response body into destFile on the request thread and returns that file as the result.
 * Each chunk's progress is posted to the main thread through this class's own Handler. Subclasses
 * supply inProgress(float, long) together with onResponse and onError.
 */
package com.raltevia.library.base.http.okhttp.callback;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 下载到文件的回调，下载进度由 {@link #inProgress(float, long)} 在主线程回调
 */
public abstract class FileCallBack extends Callback<File> {

  private final Context context;
  private final File destFile;
  private final Handler mainHandler = new Handler(Looper.getMainLooper());

  /**
   * @param context 上下文
   * @param destFile 保存到的文件
   */
  public FileCallBack(Context context, File destFile) {
    this.context = context;
    this.destFile = destFile;
  }

  public Context getContext() {
    return context;
  }

  /**
   * @param progress 已下载比例 0~1
   * @param total 文件总字节数，未知时为 -1
   */
  public abstract void inProgress(float progress, long total);

  @Override
  public File parseNetworkResponse(Response response) throws Exception {
    ResponseBody body = response.body();
    // contentLength is -1 when the server sends no length, and then no progress is posted at all.
    final long total = body.contentLength();
    File dir = destFile.getParentFile();
    if (dir != null && !dir.exists()) {
      dir.mkdirs();
    }
    InputStream is = body.byteStream();
    FileOutputStream fos = new FileOutputStream(destFile);
    try {
      byte[] buf = new byte[8192];
      long sum = 0;
      int len;
      while ((len = is.read(buf)) != -1) {
        fos.write(buf, 0, len);
        sum += len;
        if (total > 0) {
          // Example: a total of 20000 bytes after the first 8192-byte read gives 0.41; every read
          // posts one update, so the main thread can receive many.
          final float progress = sum * 1.0f / total;
          mainHandler.post(new Runnable() {
            @Override
            public void run() {
              inProgress(progress, total);
            }
          });
        }
      }
      fos.flush();
    } finally {
      // Both streams are closed even when reading fails; the exception then reaches RequestCall,
      // which reports it through onError.
      is.close();
      fos.close();
    }
    return destFile;
  }
}
