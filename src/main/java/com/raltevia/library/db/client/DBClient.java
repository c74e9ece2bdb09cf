/*
 * Wraps ORMLite Daos from DaoFactory: queries and deleteAllSync run on the caller's thread,
 * deleteAllAync queues the delete on one database thread, and insertAsyn builds lazy insert work
 * that DBWorkObservable runs on that same thread.
 */
package com.raltevia.library.db.client;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.raltevia.library.db.dao.DaoFactory;

import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import rx.Observable;
import rx.Subscriber;

/**
 * 数据库读写。异步的写操作都在同一个数据库线程里依次执行（见 {@link DBWorkObservable}）。
 */
public class DBClient {

  /** 数据库线程：异步操作按提交顺序执行 */
  static final ExecutorService DB_EXECUTOR = Executors.newSingleThreadExecutor();

  public static DBClient create() {
    return new DBClient();
  }

  @SuppressWarnings("unchecked")
  private static <T> Dao<T, ?> dao(Class<T> clazz) {
    return DaoFactory.getFactory().getDao(clazz);
  }

  public <T> List<T> query(Class<T> clazz, PreparedQuery<T> query) throws SQLException {
    return dao(clazz).query(query);
  }

  /** 清空表（当前线程执行） */
  public <T> void deleteAllSync(Class<T> clazz) {
    try {
      Dao<T, ?> dao = dao(clazz);
      // A delete builder with no where clause removes every row; SQLException is only printed,
      // while an uninitialised DaoFactory still throws.
      dao.deleteBuilder().delete();
    } catch (SQLException e) {
      e.printStackTrace();
    }
  }

  /** 清空表（在数据库线程执行） */
  public <T> void deleteAllAync(final Class<T> clazz) {
    DB_EXECUTOR.execute(new Runnable() {
      @Override public void run() {
        deleteAllSync(clazz);
      }
    });
  }

  /**
   * 插入记录的工作，交给 {@link DBWorkObservable#create} 执行；每插入一条发出一次
   */
  @SafeVarargs
  public final <T> Observable.OnSubscribe<T> insertAsyn(final T... objects) {
    return new Observable.OnSubscribe<T>() {
      @SuppressWarnings("unchecked")
      @Override public void call(Subscriber<? super T> subscriber) {
        try {
          // Nothing runs until subscription; the check before each insert stops the loop after the
          // row in progress.
          for (T obj : objects) {
            if (subscriber.isUnsubscribed()) {
              return;
            }
            // The Dao is looked up per object class, so one call may insert mixed types; the
            // double cast lets create accept a T.
            Dao<Object, ?> dao = (Dao<Object, ?>) (Dao<?, ?>) dao(obj.getClass());
            dao.create(obj);
            subscriber.onNext(obj);
          }
          subscriber.onCompleted();
        } catch (Exception e) {
          // Rows inserted before a failure stay in the table, and onCompleted is not sent.
          subscriber.onError(e);
        }
      }
    };
  }
}
