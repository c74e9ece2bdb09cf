/*
 * Lazily creates one shared cached thread pool and hands it out, building a new pool if the
 * previous one was shut down.
 */
package com.raltevia.library.common.thread;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 后台线程池（按需创建线程，空闲线程会被回收）
 */
public class CachedThreadExecutor {

  private static ExecutorService executor;

  public static synchronized Executor create() {
    if (executor == null || executor.isShutdown()) {
      executor = Executors.newCachedThreadPool();
    }
    return executor;
  }
}
