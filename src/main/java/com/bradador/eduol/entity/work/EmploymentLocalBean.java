/*
 * Pairs one JobPositionInfo with an item-type tag for the multi-item list adapter, which reads the
 * tag through getItemType to choose how a row is shown.
 */
package com.bradador.eduol.entity.work;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class EmploymentLocalBean implements Serializable, MultiItemEntity {
    public static final int TYPE_NORMAL = 0;  // 列表正常显示的
    public static final int TYPE_RECOMMEND = 1;  //列表推荐显示的
    public static final int TYPE_LINE = 2;  //列表

    /**
     * The initializer runs before every constructor body, so the no-argument and
     * JobPositionInfo-only constructors leave the tag at TYPE_NORMAL (0).
     */
    private int itemType = TYPE_NORMAL;  // 默认填充的都是正常局

    public EmploymentLocalBean(int itemType) {
        this.itemType = itemType;
    }

    public EmploymentLocalBean() {
    }

    @Override
    public int getItemType() {
        return itemType;
    }


    private JobPositionInfo jobPositionInfo;


    public JobPositionInfo getJobPositionInfo() {
        return jobPositionInfo;
    }

    /**
     * Accepts any int without a check, although constants exist here only for 0, 1 and 2.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setJobPositionInfo(JobPositionInfo jobPositionInfo) {
        this.jobPositionInfo = jobPositionInfo;
    }

    public EmploymentLocalBean(int itemType, JobPositionInfo jobPositionInfo) {
        this.itemType = itemType;
        this.jobPositionInfo = jobPositionInfo;
    }

    public EmploymentLocalBean(JobPositionInfo jobPositionInfo) {
        this.jobPositionInfo = jobPositionInfo;
    }

}
