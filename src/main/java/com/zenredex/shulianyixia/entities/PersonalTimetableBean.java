/*
 * Wraps a DateEntity as a list row whose layout type comes from the date itself: a free date
 * reports SECOND_TYPE (2) and any other date FIRST_TYPE (1).
 */
package com.zenredex.shulianyixia.entities;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class PersonalTimetableBean implements MultiItemEntity {
    public static final int FIRST_TYPE = 1;

    public static final int SECOND_TYPE = 2;

    private DateEntity mDateEntity;

    public PersonalTimetableBean(){

    }

    public PersonalTimetableBean(DateEntity dateEntity) {
        this.mDateEntity = dateEntity;

    }

    public DateEntity getDateEntity() {
        return mDateEntity;
    }

    public void setDateEntity(DateEntity mDateEntity) {
        this.mDateEntity = mDateEntity;
    }

    @Override
    public int getItemType() {
        // Needs a DateEntity to be set first; after the no-argument constructor, mDateEntity is
        // null and this call throws NullPointerException until setDateEntity runs.
        return mDateEntity.isFree() ? SECOND_TYPE : FIRST_TYPE;
    }
}
