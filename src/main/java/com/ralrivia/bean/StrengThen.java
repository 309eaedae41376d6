/*
 * Serializable record of an equipment enhancement entry: image, class, equipment, skills and
 * effect. StrengThenAdapter shows the equipment, skill and effect.
 */
package com.ralrivia.bean;

import java.io.Serializable;

/**
 * 装备强化评价实体
 *
 * @module com.ralrivia.bean
 */

public class StrengThen implements Serializable {

    private int image;
    private String caree;       //职业
    /**
     * StrengThenAdapter uses this text as a substring to find the matching Equip by name.
     */
    private String equip;       //武器
    /**
     * Shown after a fixed label. The field comment suggests several skills separated by commas.
     */
    private String skill;       //技能1,技能2
    private String effect;      //强化效果

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public String getCaree() {
        return caree;
    }

    public void setCaree(String caree) {
        this.caree = caree;
    }

    public String getEquip() {
        return equip;
    }

    public void setEquip(String equip) {
        this.equip = equip;
    }

    public String getSkill() {
        return skill;
    }

    public void setSkill(String skill) {
        this.skill = skill;
    }

    public String getEffect() {
        return effect;
    }

    public void setEffect(String effect) {
        this.effect = effect;
    }
}
