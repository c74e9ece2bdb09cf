/*
 * Groups RxJava subscriptions per owner object in a static map so an owner can cancel all of its
 * subscriptions in one call.
 */
package com.raltevia.library.common.rxjava;

import java.util.HashMap;
import java.util.Map;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * 按持有对象（presenter 等）管理 RxJava 订阅，持有对象销毁时统一取消
 */
public class RxSubscriptionManager {

  /**
   * Owners stay referenced here until unscbscribeByObj removes them.
   */
  private static final Map<Object, CompositeSubscription> subscriptions = new HashMap<>();

  /** 记录 obj 发起的订阅 */
  public static synchronized void add(Object obj, Subscription subscription) {
    CompositeSubscription composite = subscriptions.get(obj);
    if (composite == null) {
      composite = new CompositeSubscription();
      subscriptions.put(obj, composite);
    }
    composite.add(subscription);
  }

  /** 取消 obj 发起的全部订阅 */
  public static synchronized void unscbscribeByObj(Object obj) {
    // Removing the entry first means a later add for the same owner starts a fresh composite.
    CompositeSubscription composite = subscriptions.remove(obj);
    if (composite != null) {
      composite.unsubscribe();
    }
  }
}
