/*
 * Serializable record of one equipment item, holding its name, quality, attributes, level, source,
 * tips, image name and category flag. ShowEquipAdapter reads the name, quality, level and image
 * and passes the whole object as an Intent extra.
 */
package com.ralrivia.bean;

import java.io.Serializable;

/**
 * 装备实体
 *
 * @module com.ralrivia.bean
 */

public class Equip implements Serializable {

    private String equipName;                //装备名
    private String equipQuality;            //装备品质
    private String equipAttribute;          //装备属性
    /**
     * Kept as text. ShowEquipAdapter strips its last two characters before adding its own suffix.
     */
    private String equipLevel;              //佩戴等级
    private String equipSource;             //获取方式
    private String equipTips;                //小提示
    /**
     * Used as a mipmap resource name and resolved at display time, falling back to the launcher
     * icon when not found.
     */
    private String equipImage;               //装备图片
    private int equipflag;                  // 所属分类

    public int getEquipflag() {
        return equipflag;
    }

    public void setEquipflag(int equipflag) {
        this.equipflag = equipflag;
    }

    public String getEquipName() {
        return equipName;
    }

    public void setEquipName(String equipName) {
        this.equipName = equipName;
    }

    public String getEquipQuality() {
        return equipQuality;
    }

    public void setEquipQuality(String equipQuality) {
        this.equipQuality = equipQuality;
    }

    public String getEquipAttribute() {
        return equipAttribute;
    }

    public void setEquipAttribute(String equipAttribute) {
        this.equipAttribute = equipAttribute;
    }

    public String getEquipLevel() {
        return equipLevel;
    }

    public void setEquipLevel(String equipLevel) {
        this.equipLevel = equipLevel;
    }

    public String getEquipSource() {
        return equipSource;
    }

    public void setEquipSource(String equipSource) {
        this.equipSource = equipSource;
    }

    public String getEquipTips() {
        return equipTips;
    }

    public void setEquipTips(String equipTips) {
        this.equipTips = equipTips;
    }

    public String getEquipImage() {
        return equipImage;
    }

    public void setEquipImage(String equipImage) {
        this.equipImage = equipImage;
    }

    @Override
    public String toString() {
        // Joins the text fields with two spaces. The image name and the category flag are left
        // out.
        return getEquipName() + "  " + getEquipQuality() + "  " + getEquipAttribute() + "  " +
                getEquipLevel() + "  " + getEquipSource() + "  " + getEquipTips();
    }
}
