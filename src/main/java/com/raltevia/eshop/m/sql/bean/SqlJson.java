/*
 * Maps the tb_json table through ORMLite: each row stores a json text value keyed by name, and
 * name is the primary key, so one name identifies at most one row.
 */
package com.raltevia.eshop.m.sql.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import java.io.Serializable;

@DatabaseTable(tableName = "tb_json")
public class SqlJson implements Serializable {
    @DatabaseField(id = true, columnName = "name")
    private String name;
    @DatabaseField(columnName = "json")
    private String json;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }
}
