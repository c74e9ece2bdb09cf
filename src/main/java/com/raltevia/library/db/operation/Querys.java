/*
 * Builds prepared ORMLite queries, here one with no where clause that selects every row, for use
 * with DBClient.query.
 */
package com.raltevia.library.db.operation;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.raltevia.library.db.dao.DaoFactory;

import java.sql.SQLException;

/**
 * 常用查询
 */
public class Querys {

  /** 查询表中全部记录 */
  public static <T> PreparedQuery<T> queryForAll(Class<T> clazz) throws SQLException {
    Dao<T, ?> dao = DaoFactory.getFactory().getDao(clazz);
    return dao.queryBuilder().prepare();
  }
}
