/*
 * Serializable record of a boss: image, name, location and method, and materials with drop rates.
 * Plain getters and setters with no checks.
 */
package com.ralrivia.bean;

import java.io.Serializable;

/**
 * 装备材料实体
 *
 * @module com.ralrivia.bean
 */

public class Material implements Serializable {

    /**
     * Held as an int, unlike Equip, which names its image as a string.
     */
    private int bossImage;              //图片
    private String bossName;            //boss名字
    private String placeAndMethod;      //地点及打法
    private String materialAndRate;     //材料及爆率

    public int getBossImage() {
        return bossImage;
    }

    public void setBossImage(int bossImage) {
        this.bossImage = bossImage;
    }

    public String getBossName() {
        return bossName;
    }

    public void setBossName(String bossName) {
        this.bossName = bossName;
    }

    public String getPlaceAndMethod() {
        return placeAndMethod;
    }

    public void setPlaceAndMethod(String placeAndMethod) {
        this.placeAndMethod = placeAndMethod;
    }

    public String getMaterialAndRate() {
        return materialAndRate;
    }

    public void setMaterialAndRate(String materialAndRate) {
        this.materialAndRate = materialAndRate;
    }
}
