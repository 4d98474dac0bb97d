/*
 * Sets up SQLite triggers for the local database. createTrigger builds one trigger that, before each family row is deleted, removes the
 * familyMember rows with the same userId and familyId.
 */
package com.zenlavex.homemate.data.db;

import com.zenlavex.homemate.data.TableName;
import com.tencent.wcdb.database.SQLiteDatabase;

import java.util.Locale;

public class DbTrigger {


    public static void createTrigger(SQLiteDatabase db) {
        deleteFamilyTrigger(db);
    }


    /**
     * 删除家庭时删除对应的家庭成员
     *
     * @param db
     */
    private static void deleteFamilyTrigger(SQLiteDatabase db) {
        StringBuilder triggerBuilder = new StringBuilder();

        String deleteFamilyTriggerName = "delete_family";
        String creteDeleteFamily = "CREATE TRIGGER %s BEFORE DELETE ON %s FOR EACH ROW BEGIN";
        String deleteFamilyTrigger = String.format(Locale.ENGLISH, creteDeleteFamily,
                deleteFamilyTriggerName, TableName.FAMILY);
        triggerBuilder.append(deleteFamilyTrigger);
        triggerBuilder.append(" ");

        // With the table constants, the full statement reads: CREATE TRIGGER delete_family BEFORE
        // DELETE ON family FOR EACH ROW BEGIN DELETE FROM familyMember WHERE userId = old.userId
        // and familyId = old.familyId; END;
        String deleteFamilyMemberSQL = String.format(Locale.ENGLISH, "DELETE FROM %s WHERE %s = old.%s and %s = old.%s;",
                TableName.FAMILY_MEMBER, "userId", "userId", "familyId", "familyId");

        triggerBuilder.append(deleteFamilyMemberSQL);

        String end = " END;";
        triggerBuilder.append(end);
        // SQLite rejects CREATE TRIGGER when a trigger of that name already exists, so a second
        // run on the same database throws.
        db.execSQL(triggerBuilder.toString());
    }


}
