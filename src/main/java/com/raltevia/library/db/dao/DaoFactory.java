/*
 * Process-wide holder of the current ORMLite open helper: init sets it, getDao asks it for table
 * Daos, and reset closes it so no Dao is served until init runs again.
 */
package com.raltevia.library.db.dao;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;

import java.sql.SQLException;

/**
 * 取得数据表的 Dao。数据库 helper 创建时调用 {@link #init}，切换用户时 {@link #reset}。
 */
public class DaoFactory {

  private static final DaoFactory factory = new DaoFactory();

  private OrmLiteSqliteOpenHelper helper;

  private DaoFactory() {
  }

  public static DaoFactory getFactory() {
    return factory;
  }

  public synchronized void init(OrmLiteSqliteOpenHelper helper) {
    this.helper = helper;
  }

  /** 关闭当前数据库 */
  public synchronized void reset() {
    if (helper != null) {
      helper.close();
      helper = null;
    }
    // Clears ORMLite's Dao cache so Daos bound to the closed helper are not handed out later.
    DaoManager.clearCache();
  }

  public synchronized OrmLiteSqliteOpenHelper getHelper() {
    if (helper == null) {
      throw new IllegalStateException("数据库未初始化");
    }
    return helper;
  }

  public <D extends Dao<T, ?>, T> D getDao(Class<T> clazz) {
    try {
      return getHelper().getDao(clazz);
    } catch (SQLException e) {
      // SQLException becomes an unchecked exception, so callers get it without throws clauses.
      throw new IllegalStateException("无法取得 " + clazz.getSimpleName() + " 的 Dao", e);
    }
  }
}
