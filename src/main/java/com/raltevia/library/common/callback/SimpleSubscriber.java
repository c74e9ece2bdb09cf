/*
 * Subscriber whose callbacks do nothing except print the stack trace on error; subclasses override
 * what they need.
 */
package com.raltevia.library.common.callback;

import rx.Subscriber;

/**
 * 只需重写关心的回调的 Subscriber
 */
public class SimpleSubscriber<T> extends Subscriber<T> {

  @Override public void onCompleted() {
  }

  @Override public void onError(Throwable e) {
    e.printStackTrace();
  }

  @Override public void onNext(T t) {
  }
}
