/*
 * Builds door-user change records in the local modify-record table for the current family.
 * UploadLockDoorUser later reads them by family and DOOR_USER type and deletes each sent one by
 * its item unique id and item. Instances separately hold an item string and a fingerprint flag;
 * the flag has no setter here.
 */
package com.zenlavex.homemate.model.lock.c1;

import com.zenlavex.homemate.bo.DataModifyRecord;
import com.zenlavex.homemate.dao.DataModifyRecordDao;
import com.zenlavex.homemate.model.family.FamilyManager;

public class LocalDoorUserUpdateHelper {
    protected boolean fp;
    protected String item;

    /** Keeps a C1 lock's door-user change of the current family, for UploadLockDoorUser to upload. */
    public static void addDoorUserRecord(String uid, String item, String value, int userId, int uniqueId, int modifiedRecord, int modifyType) {
        DataModifyRecord record = new DataModifyRecord();
        record.setUid(uid);
        // The family is read at call time, so a change recorded for one family is uploaded only
        // while that family is current.
        record.setFamilyId(FamilyManager.getCurrentFamilyId());
        record.setDataType(DataModifyRecord.DataTypes.DOOR_USER);
        record.setItem(item);
        record.setValue(value);
        // userId and uniqueId are stored as decimal strings, so 12 becomes "12". uniqueId together
        // with item is the pair the uploader deletes by.
        record.setUserId(String.valueOf(userId));
        record.setItemUniqueId(String.valueOf(uniqueId));
        record.setModifiedRecord(modifiedRecord);
        record.setModifyType(modifyType);
        new DataModifyRecordDao().insertOrUpdateData(record);
    }
    public String getItem() {
        return item;
    }
    public boolean isFp() {
        return fp;
    }
    public void setItem(String s0) {
        this.item = s0;
    }
}
