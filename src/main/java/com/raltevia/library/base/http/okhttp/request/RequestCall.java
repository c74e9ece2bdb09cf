/*
 * Wraps one prepared Request. execute sends it through the shared client on OkHttp's threads, lets
 * the callback parse the response off the main thread, and delivers success or error on the main
 * thread through OkHttpUtils. The Call is kept so cancel can stop it, and every delivery checks
 * isCanceled at the moment it runs. Multipart uploads are rewrapped so that written bytes are
 * reported as progress.
 */
package com.raltevia.library.base.http.okhttp.request;

import com.raltevia.library.base.http.okhttp.OkHttpUtils;
import com.raltevia.library.base.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * 一次请求：{@link #execute(Callback)} 异步发出，结果在主线程回调；{@link #cancel()} 后不再回调
 */
public class RequestCall {

  private final Request request;
  private Call call;

  public RequestCall(Request request) {
    this.request = request;
  }

  public Request getRequest() {
    return request;
  }

  public <T> void execute(final Callback<T> callback) {
    Request sending = request;
    if (request.body() instanceof MultipartBody) {
      // Only multipart bodies are wrapped; form posts and GETs report no upload progress.
      sending = request.newBuilder().post(new ProgressRequestBody(request.body(), callback)).build();
    }
    // The call is stored before enqueueing so cancel can reach it; cancel before execute does
    // nothing, and a second execute replaces the stored call.
    call = OkHttpUtils.getInstance().getOkHttpClient().newCall(sending);
    call.enqueue(new okhttp3.Callback() {
      @Override
      public void onFailure(Call c, IOException e) {
        sendError(c, e, callback);
      }

      @Override
      public void onResponse(Call c, Response response) {
        try {
          // Non-2xx codes, including the 504 of a cache-only miss, become an IOException carrying
          // the code.
          if (!response.isSuccessful()) {
            sendError(c, new IOException("请求失败，返回码：" + response.code()), callback);
            return;
          }
          // Parsing runs on the OkHttp worker thread, so the callback may block here, for example
          // while writing a file.
          final T result = callback.parseNetworkResponse(response);
          OkHttpUtils.getInstance().runOnMain(new Runnable() {
            @Override
            public void run() {
              // The check runs when the Runnable runs, not when it was posted, so a cancel that
              // lands after parsing still suppresses onResponse.
              if (!c.isCanceled()) {
                callback.onResponse(result);
              }
            }
          });
        } catch (Exception e) {
          sendError(c, e, callback);
        } finally {
          // The response is closed once parseNetworkResponse returns, so the callback must read
          // everything it needs from the body before returning.
          response.close();
        }
      }
    });
  }

  private static void sendError(final Call c, final Exception e, final Callback<?> callback) {
    OkHttpUtils.getInstance().runOnMain(new Runnable() {
      @Override
      public void run() {
        if (!c.isCanceled()) {
          callback.onError(c, e);
        }
      }
    });
  }

  public void cancel() {
    if (call != null) {
      call.cancel();
    }
  }

  /**
   * 上传时把已写出的比例经 {@link Callback#inProgress(float)} 回调到主线程
   */
  private static class ProgressRequestBody extends RequestBody {
    private final RequestBody delegate;
    private final Callback<?> callback;

    ProgressRequestBody(RequestBody delegate, Callback<?> callback) {
      this.delegate = delegate;
      this.callback = callback;
    }

    @Override
    public MediaType contentType() {
      return delegate.contentType();
    }

    @Override
    public long contentLength() throws IOException {
      return delegate.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
      // With an unknown length (-1), no progress is reported.
      final long total = contentLength();
      // The ForwardingSink counts bytes on their way to the real sink, and Okio.buffer lets the
      // delegate write in small pieces.
      BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
        long written;

        @Override
        public void write(Buffer source, long byteCount) throws IOException {
          super.write(source, byteCount);
          written += byteCount;
          if (total > 0) {
            // Example: 8192 of 32768 bytes written gives 0.25.
            final float progress = written * 1.0f / total;
            OkHttpUtils.getInstance().runOnMain(new Runnable() {
              @Override
              public void run() {
                callback.inProgress(progress);
              }
            });
          }
        }
      });
      delegate.writeTo(counting);
      // Without this flush the buffered wrapper could hold back the last bytes, leaving them
      // unsent and the final progress unreported.
      counting.flush();
    }
  }
}
