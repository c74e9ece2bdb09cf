/*
 * Thin wrapper over the EventBus default instance that guards registration and builds Events from
 * bare ids.
 */
package com.raltevia.library.event;

import org.greenrobot.eventbus.EventBus;

/**
 * EventBus 默认总线的封装
 */
public class EventWrapper {

  public static void register(Object subscriber) {
    // The guard makes a repeated register a no-op instead of an EventBus error.
    if (!EventBus.getDefault().isRegistered(subscriber)) {
      EventBus.getDefault().register(subscriber);
    }
  }

  public static void unregister(Object subscriber) {
    if (EventBus.getDefault().isRegistered(subscriber)) {
      EventBus.getDefault().unregister(subscriber);
    }
  }

  public static void post(Event event) {
    EventBus.getDefault().post(event);
  }

  /**
   * 发送不带参数的事件
   *
   * @param id 事件 id
   */
  public static void post(int id) {
    post(Event.create(id));
  }
}
