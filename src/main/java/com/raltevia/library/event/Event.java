/*
 * EventBus payload carrying an int id plus typed parameters keyed by their exact Class, one value
 * per type.
 */
package com.raltevia.library.event;

import java.util.HashMap;
import java.util.Map;

/**
 * 事件：以 id（通常为 R.id.event_*）区分，可按类型携带参数，经 {@link EventWrapper} 发送
 */
public class Event {

  /** 事件 id */
  public Integer _id;

  private final Map<Class, Object> params = new HashMap<>();

  public Event(int id) {
    _id = id;
  }

  public static Event create(int id) {
    return new Event(id);
  }

  /**
   * 以类型为键放入参数，同一类型只保留最后一个
   */
  public <T> Event putParam(Class<T> key, T value) {
    params.put(key, value);
    return this;
  }

  /**
   * @return 按类型取出的参数，没有时为 null
   */
  @SuppressWarnings("unchecked")
  public <T> T getParam(Class<T> key) {
    // Lookup matches only the exact class used in putParam, so a subclass or superclass key
    // returns null.
    return (T) params.get(key);
  }
}
