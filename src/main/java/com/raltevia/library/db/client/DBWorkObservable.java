/*
 * Runs DB work on DBClient's single database thread, queued behind other database tasks, and
 * delivers each callback on the context's main looper.
 */
package com.raltevia.library.db.client;

import android.content.Context;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 在数据库线程执行 {@link DBClient} 的工作，结果回到主线程
 */
public class DBWorkObservable {

  public static <T> Observable<T> create(Context context, Observable.OnSubscribe<T> work) {
    return Observable.create(work)
        .subscribeOn(Schedulers.from(DBClient.DB_EXECUTOR))
        .observeOn(AndroidSchedulers.from(context.getMainLooper()));
  }
}
