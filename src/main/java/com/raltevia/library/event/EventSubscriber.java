package com.raltevia.library.event;

/**
 * 事件接收者，{@link #eventEnable()} 为 true 时由 {@link EventWrapper} 注册
 */
public interface EventSubscriber {

  /**
   * Read when registering; with false, none of the onEvent methods is ever called.
   */
  boolean eventEnable();

  /** 在发送事件的线程中接收 */
  void onEventPosting(Event event);

  /** 在主线程中接收 */
  void onEventMainThread(Event event);

  /** 在后台线程中接收 */
  void onEventBackgroundThread(Event event);

  /** 在新的异步线程中接收 */
  void onEventAsync(Event event);
}
