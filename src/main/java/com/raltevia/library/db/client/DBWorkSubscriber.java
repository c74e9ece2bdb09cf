/*
 * Database-work subscriber whose callbacks do nothing except print the stack trace on error.
 */
package com.raltevia.library.db.client;

import rx.Subscriber;

/**
 * 数据库工作的回调，只需重写关心的方法
 */
public class DBWorkSubscriber<T> extends Subscriber<T> {

  @Override public void onCompleted() {
  }

  @Override public void onError(Throwable e) {
    e.printStackTrace();
  }

  @Override public void onNext(T t) {
  }
}
