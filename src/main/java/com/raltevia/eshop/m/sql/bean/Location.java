package com.raltevia.eshop.m.sql.bean;

import com.amap.api.services.help.Tip;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import java.io.Serializable;

@DatabaseTable(tableName = "tb_location")
public class Location implements Serializable {
    /**
     * generatedId lets the database assign the id on insert, so a newly created object keeps 0
     * until it is saved.
     */
    @DatabaseField(generatedId = true, columnName = "id")
    private int id;
    @DatabaseField(columnName = "name")
    private String name;
    @DatabaseField(columnName = "address")
    private String address;
    @DatabaseField(columnName = "province")
    private String province;
    @DatabaseField(columnName = "city")
    private String city;
    @DatabaseField(columnName = "district")
    private String district;
    /**
     * Coordinates are String columns; create fills them with String.valueOf of the double values,
     * so 39.9 becomes "39.9".
     */
    @DatabaseField(columnName = "latitude")
    private String latitude;
    @DatabaseField(columnName = "longitude")
    private String longitude;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    /**
     * province and city are never set here and stay null; when the tip has no point, latitude and
     * longitude stay null too rather than 0.
     */
    public static Location create(Tip tip) {
        Location location = new Location();
        location.setName(tip.getName());
        location.setAddress(tip.getAddress());
        location.setDistrict(tip.getDistrict());
        if (tip.getPoint() != null) {
            location.setLatitude(String.valueOf(tip.getPoint().getLatitude()));
            location.setLongitude(String.valueOf(tip.getPoint().getLongitude()));
        }
        return location;
    }
}
