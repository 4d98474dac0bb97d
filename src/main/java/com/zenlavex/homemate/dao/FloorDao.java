/*
 * Reads and writes the floor table for a family. Rows are located by floorId or familyId through
 * the inherited query, delete and update helpers. getContentValues and getSingleData map the same
 * columns in both directions. Ordering rests on the sequence column: insFloor gives a new floor
 * the family's highest live sequence plus one, and insertData then keeps the stored sequence of a
 * floor already present. The default floor is a per-row is_default_floor flag of 1 or 0, moved by
 * clearing the old holder before setting the new one.
 */
package com.zenlavex.homemate.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.zenlavex.homemate.bo.Floor;
import com.zenlavex.homemate.common.lib.log.MyLogger;
import com.zenlavex.homemate.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 楼层数据库操作类
 */
public class FloorDao extends AbstractBaseDao<Floor> {
    /**
     * Created eagerly when the class loads; the private constructor forces every caller through
     * getInstance, so all share this one instance.
     */
    private static FloorDao ourInstance = new FloorDao();

    public static FloorDao getInstance() {
        return ourInstance;
    }

    private FloorDao() {
        // The inherited query, delete and update helpers all act on the table named here.
        this.tableName = "floor";
    }

    /**
     * 根据familyId删除楼层
     *
     * @param familyId
     */
    public void delAllFloorByFamilyId(String familyId) {
        // An empty familyId returns before any delete is issued.
        if (StringUtil.isEmpty(familyId)) {
            return;
        }
        // Matches on familyId alone, so rows of the family are removed whatever their delFlag.
        String where = String.format(Locale.ENGLISH, "%s=? ", "familyId");
        String[] bindArgs = new String[]{familyId};
        deleteData(where, bindArgs);
    }

    /**
     * 根据floorId删除楼层
     *
     * @param floorId
     */
    public void delFloorByFloorId(String floorId) {
        if (StringUtil.isEmpty(floorId)) {
            return;
        }
        String where = String.format(Locale.ENGLISH, "%s=? ", "floorId");
        String[] bindArgs = new String[]{floorId};
        deleteData(where, bindArgs);
    }

    /**
     * 根据floorId获取楼层
     *
     * @param floorId
     * @return
     */
    public Floor getBuildDefaultFloor(String floorId) {
        // There is no empty-id guard here; floorId goes straight in as the bind argument.
        String where = String.format(Locale.ENGLISH, "%s=? ", "floorId");
        String[] bindArgs = new String[]{floorId};
        return getData(where, bindArgs);
    }

    /**
     * 获取默认楼层的数据
     *
     * @param familyId
     * @return
     */
    public Floor getDefaultFloor(String familyId) {
        if (TextUtils.isEmpty(familyId)) {
            return null;
        }
        // Matches the family's row whose is_default_floor is 1, the value the private
        // updateDefaultFloor writes for the default.
        String where = String.format(Locale.ENGLISH, "%s=? and %s=? ", "familyId", "is_default_floor");
        String[] bindArgs = new String[]{familyId, String.valueOf(1)};
        return getData(where, bindArgs);
    }


    /**
     * 新增楼层
     *
     * @param familyId
     * @param floor
     */
    public void insFloor(String familyId, Floor floor) {
        //通过家庭id  获取当前最大排序
        int sequence = getMaxFieldValue("sequence",
                String.format(Locale.ENGLISH, "%s=? and %s=? ", "familyId", "delFlag"),
                new String[]{familyId, String.valueOf(0)}
        );
        // Only rows with delFlag 0 count toward the maximum; if the highest is 3, the new floor
        // gets 4. A maximum already at Integer.MAX_VALUE is kept as is so the +1 cannot wrap to a
        // negative value.
        if (sequence != Integer.MAX_VALUE) {
            sequence = sequence + 1;
        }
        floor.setSequence(sequence);//设置排序，最大值加1
        // insertData may replace this sequence with the one stored for a live row of the same
        // floorId, so max+1 only sticks for floors not yet in the table.
        insertData(floor);
    }

    /**
     * 获取家庭下的楼层列表
     *
     * @param familyId
     * @return
     */
    public List<Floor> selAllFloors(String familyId) {
        if (TextUtils.isEmpty(familyId)) {
            return new ArrayList<>();
        }
        // The ORDER BY rides inside the where string; rows sort by sequence, then by createTime
        // among equal sequences.
        String where = String.format(Locale.ENGLISH, "%s=? order by %s,%s asc",
                "familyId", "sequence", "createTime");
        String[] bindArgs = new String[]{familyId};
        return getListData(where, bindArgs);
    }

    /**
     * 获取所有楼层，包含默认楼层
     *
     * @param familyId
     * @return
     */
    public List<Floor> selAllFloorsAndDefault(String familyId) {
        if (TextUtils.isEmpty(familyId)) {
            return new ArrayList<>();
        }
        // familyId is bound twice: rows of the family plus any row whose floorId equals that
        // familyId, sorted together by sequence then createTime.
        String where = String.format(Locale.ENGLISH, "%s=? or %s=? order by %s,%s asc",
                "familyId", "floorId", "sequence", "createTime");
        String[] bindArgs = new String[]{familyId, familyId};
        return getListData(where, bindArgs);
    }

    /**
     * 获取家庭下楼层的数量
     *
     * @param familyId
     * @return
     */
    public int selFamilyFloorCount(String familyId) {
        String where = String.format(Locale.ENGLISH, "%s=? ", "familyId");
        String[] bindArgs = new String[]{familyId};
        // Counts every row of the family, whatever its delFlag.
        return getDataCount(where, bindArgs);
    }

    /**
     * 获取楼层数据
     *
     * @param floorId
     * @return
     */
    public Floor selFloor(String floorId) {
        String where = String.format(Locale.ENGLISH, "%s=?", "floorId");
        String[] bindArgs = new String[]{floorId};
        return getData(where, bindArgs);
    }


    /**
     * 根据楼层Id返回楼层名称
     *
     * @param floorId
     * @return
     */
    public String selFloorNameBy(String floorId) {
        String where = String.format(Locale.ENGLISH, "%s=? ", "floorId");
        String[] bindArgs = new String[]{floorId};
        // Returns the floorName column of the row matching floorId.
        return getArraySingleData("floorName", where, bindArgs);
    }

    /**
     * 设置默认楼层
     *
     * @param floorId
     * @param familyId
     */
    public void updateDefaultFloor(String floorId, String familyId) {
        //修改默认楼层状态
        Floor currentDefaultFool = getDefaultFloor(familyId);
        // The old default is cleared before the new one is set; if floorId is already the default,
        // the reverse order would leave the family with none. With an empty familyId
        // getDefaultFloor returns null, so only the new flag is written.
        if (currentDefaultFool != null) {
            updateDefaultFloor(currentDefaultFool.getFloorId(), false);
        }
        updateDefaultFloor(floorId, true);
    }

    /**
     * 更新楼层昵称
     *
     * @param floorName
     * @param floorId
     */
    public void updateFloorNickName(String floorName, String floorId) {
        String where = String.format(Locale.ENGLISH, "%s= ?", "floorId");
        String bindArgs[] = {floorId};
        ContentValues values = new ContentValues();
        values.put("floorName", floorName);
        // Only floorName changes; the row's other columns are left as they are.
        super.updateColumn(values, where, bindArgs);
    }

    /**
     * 更新楼层编号
     *
     * @param sequence
     * @param floorId
     */
    public void updateFloorSequence(String sequence, String floorId) {
        String where = String.format(Locale.ENGLISH, "%s= ?", "floorId");
        String bindArgs[] = {floorId};
        ContentValues values = new ContentValues();
        // The sequence arrives as a String and is put into the sequence column as given.
        values.put("sequence", sequence);
        super.updateColumn(values, where, bindArgs);
    }

    /**
     * 更新楼层列表
     *
     * @param floors
     * @return
     */
    public long updateFloors(List<Floor> floors) {
        // A null or empty list skips the write and reports 0.
        if (floors != null && !floors.isEmpty()) {
            return updateListData(floors);
        }
        return 0;
    }


    @Override
    public ContentValues getContentValues(Floor floor) {
        ContentValues values = getBaseContentValues(floor);
        // userId and familyId are left out of the values when blank, rather than written as empty
        // strings.
        if (!TextUtils.isEmpty(floor.getUserId())) {
            values.put("userId", floor.getUserId());
        }
        if (!TextUtils.isEmpty(floor.getFamilyId())) {
            values.put("familyId", floor.getFamilyId());
        }
        // floorId, name, default flag and sequence are always included.
        values.put("floorId", floor.getFloorId());
        values.put("floorName", floor.getFloorName());
        values.put("is_default_floor", floor.getIsDefaultFloor());
        values.put("sequence", floor.getSequence());
        return values;
    }

    @Override
    public Floor getSingleData(Cursor cursor) {
        Floor floor = new Floor();
        // setCommonEnd fills the shared base fields first; the floor columns are then read by
        // name.
        setCommonEnd(cursor, floor);
        floor.setFamilyId(cursor.getString(cursor.getColumnIndex("familyId")));
        floor.setUserId(cursor.getString(cursor.getColumnIndex("userId")));
        floor.setSequence(cursor.getInt(cursor.getColumnIndex("sequence")));
        floor.setFloorId(cursor.getString(cursor.getColumnIndex("floorId")));
        floor.setFloorName(cursor.getString(cursor.getColumnIndex("floorName")));
        floor.setIsDefaultFloor(cursor.getInt(cursor.getColumnIndex("is_default_floor")));
        return floor;
    }

    /**
     * 插入或更新楼层
     *
     * @param floor
     */
    @Override
    public void insertData(Floor floor) {
        if (floor == null) {
            MyLogger.llog().e("FloorDao floor is null ~");
            return;
        }
        // Looks up the stored sequence of a live (delFlag 0) row with the same floorId. Per the
        // comment below, -1 means no such row, so a new floor keeps the sequence it came with,
        // while an existing floor keeps its current position even if the caller passes another
        // value.
        int oldSequence = super.getArraySingleIntData("sequence",
                String.format(Locale.ENGLISH, "%s=? and %s=? ", "floorId", "delFlag"),
                new String[]{floor.getFloorId(), String.valueOf(0)});
        if (oldSequence != -1) {  //-1是空，新插入的，传入的值
            floor.setSequence(oldSequence);
        }
        super.replaceData(floor);
    }

    /**
     * 查询有设备的楼层
     */
    public List<Floor> selFloorsHasDevices(String familyId){
        // A floor qualifies only if a live room of the same family points at it and that room
        // holds at least one live device. familyId is bound twice, once for the floor and once for
        // the room subquery.
        String sql = "select * from floor where familyId = ?  and floorId in (select floorId from room where familyId = ? and delFlag = 0"
                + " and roomId in(select roomId from device where delFlag = 0)) and delFlag = 0"
                + " order by sequence asc ";
        return getListDataByOriginalSql(sql,new String[]{familyId,familyId});
    }

    /**
     * 更新默认楼层
     *
     * @param floorId
     * @param isDefaultFloor
     */
    private void updateDefaultFloor(String floorId, boolean isDefaultFloor) {
        //修改默认楼层状态
        String where = String.format(Locale.ENGLISH, "%s= ?", "floorId");
        String[] args = {floorId};
        ContentValues values = new ContentValues();
        // Stored as 1 or 0, so getDefaultFloor's match on "1" finds only the flagged row.
        values.put("is_default_floor", isDefaultFloor ? 1 : 0);
        super.updateColumn(values, where, args);
    }


}
