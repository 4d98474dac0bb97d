/*
 * Stores and queries the outputs of linkages in the linkageOutput table, turning rows into
 * LinkageOutput objects through getSingleData and back through getContentValues. The richer reads
 * share one SQL skeleton: getSelect picks the columns, getFrom left-joins each output to device
 * and scene rows and applies seven positional filters, an optional getWhere adds one more, and
 * getOrder sorts. Every caller must pass its arguments in exactly the placeholder order that
 * getFrom produces. Methods that use the database directly hold DBHelper.LOCK and log exceptions
 * instead of throwing them, so a failing call returns an empty or partial list.
 */
package com.zenlavex.homemate.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.zenlavex.homemate.bo.LinkageOutput;
import com.zenlavex.homemate.bo.LinkageResult;
import com.zenlavex.homemate.common.lib.log.MyLogger;
import com.zenlavex.homemate.data.DBHelper;
import com.zenlavex.homemate.model.family.FamilyManager;
import com.zenlavex.homemate.util.CollectionUtils;
import com.zenlavex.homemate.util.SqlUtils;
import com.zenlavex.homemate.util.StringUtil;
import com.tencent.wcdb.SQLException;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;

/**
 * 联动输出
 */
public class LinkageOutputDao extends AbstractBaseDao<LinkageOutput> {
    /**
     * Table names spliced into the joined SQL built by getSelect, getFrom and getOrder; lTable is
     * the same table as tableName.
     */
    String lTable = "linkageOutput";
    String dTable = "device";
    String sTable = "scene";

    public LinkageOutputDao() {
        // tableName tells the base DAO which table its generic insert, delete and list helpers
        // work on.
        tableName = "linkageOutput";
    }

    /**
     * 删除与红外码关联的联动输出
     *
     * @param deviceIrId 红外码ID
     */
    public void delLinkageOutputByUidAndDeviceIrId(String uid, String deviceIrId) {
        // Only uid is checked; when no live deviceIr row has the given deviceIrId, the subquery
        // matches nothing and nothing is deleted.
        if (StringUtil.isEmpty(uid)) {
            return;
        }

        synchronized (DBHelper.LOCK) {
            try {
                // Deletes the user's outputs whose linkageOutputId is among those returned by a subquery joining
                // linkageOutput to deviceIr on equal deviceId and command text, limited to the given
                // deviceIrId and to deviceIr rows with delFlag 0.
                String sql = "delete from " + tableName + " where uid = ? and linkageOutputId in (select linkageOutputId from " + tableName + ",deviceIr where " + tableName + ".command = deviceIr.command and " + tableName + ".deviceId = deviceIr.deviceId and deviceIr.deviceIrId = ? and deviceIr.delFlag = 0)";
                sDB.execSQL(sql, new String[]{uid, deviceIrId});
            } catch (SQLException e) {
                e.printStackTrace();
                MyLogger.commLog().e(e);
            }
        }
    }

    /**
     * 删除LinkageOutput
     *
     * @param linkageId 联动Id
     */
    public void delLinkageOutPutByLinkageId(String linkageId) {
        // A null or empty id returns without touching the table.
        if (StringUtil.isEmpty(linkageId))
            return;
        String where = String.format(Locale.ENGLISH, "%s = ?", "linkageId");
        String[] selectionArgs = {linkageId};
        super.deleteData(where, selectionArgs);
    }

    /**
     * 删除LinkageOutput
     *
     * @param deviceId 设备Id
     */
    public void delAutoOutPut(String deviceId) {
        if (StringUtil.isEmpty(deviceId))
            return;
        // Removes every output row pointing at this device, across all linkages.
        String where = String.format(Locale.ENGLISH, "%s = ?", "deviceId");
        String[] selectionArgs = {deviceId};
        super.deleteData(where, selectionArgs);
    }

    @Override
    public void insertData(LinkageOutput linkageOutput) {
        // Inserts go through the base replaceData rather than the base insert path.
        replaceData(linkageOutput);
    }

    public void delLinkageOutputs(List<String> linkageOutputIds) {
        if (linkageOutputIds == null || linkageOutputIds.isEmpty()) {
            return;
        }
        // The same where clause is reused for every id, giving one delete per list element.
        String where = String.format(Locale.ENGLISH, "%s = ?", "linkageOutputId");
        // Holding DBHelper.LOCK around the whole transaction keeps other locked DAO calls from
        // interleaving with the batch.
        synchronized (DBHelper.LOCK) {
            try {
                beginTransaction();
                for (String linkageOutputId : linkageOutputIds) {
                    deleteData(where, new String[]{linkageOutputId});
                }
                // Reached only if every delete ran without throwing; otherwise the transaction is
                // ended without being marked successful.
                setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
                MyLogger.commLog().e(e);
            } finally {
                // endTransaction runs in finally, so the transaction is always closed, even after
                // an exception.
                endTransaction();
            }

        }
    }

    /**
     * 获取指定联动id下的联动输出
     *
     * @param param 联动id
     * @return 指定联动id下的联动输出集合
     */
    public List<LinkageOutput> selLinkageOutputs(String param) {
        // A null or blank linkage id returns this empty list without querying.
        List<LinkageOutput> linkageOutputList = new ArrayList<LinkageOutput>();
        if (StringUtil.isEmpty(param))
            return linkageOutputList;

        // Only linkageOutput columns are selected, so each row maps through getSingleData, but
        // because of the joins one output can come back several times.
        String selectSql = getSelect(lTable + ".*") + getFrom() + getOrder();
        // Binds getFrom's seven placeholders in order: linkage id, output delFlag "0", "automation
        // control" for the equality test and again for the inequality test, device delFlag "0",
        // scene delFlag "0", and the current family id that security commands carry in deviceId.
        String[] selectionArgs = new String[]{param,
                "0",
                "automation control",
                "automation control",
                "0",
                "0",
                FamilyManager.getCurrentFamilyId()};

        MyLogger.kLog().d("selectSqlNew:" + selectSql);
        List<LinkageOutput> lo = getListDataByOriginalSql(selectSql, selectionArgs);
        // Repeats occur when an output's deviceId matches more than one device row, for example
        // one row's deviceId and another row's irDeviceId. The LinkedHashSet drops entries equal
        // under LinkageOutput's equals and hashCode, keeping the first-seen, already sorted order,
        // and the result is copied back into the same list.
        LinkedHashSet<LinkageOutput> linkageOutputSet = new LinkedHashSet<LinkageOutput>(lo);
        lo.clear();
        lo.addAll(linkageOutputSet);
        return lo;
    }

    public List<LinkageOutput> selLinkageOutputsByDeviceId(String deviceId) {
        List<LinkageOutput> linkageOutputList = new ArrayList<LinkageOutput>();
        if (StringUtil.isEmpty(deviceId))
            return linkageOutputList;

        // The ordering is placed inside the where string, so the device's rows come back sorted by
        // delayTime ascending; the match is on deviceId alone, across all linkages.
        String where = String.format(Locale.ENGLISH, "%s=? order by %s asc ", "deviceId", "delayTime");
        return getListData(where, new String[]{deviceId});
    }

    /**
     * Runs the same joined query as selLinkageOutputs with an extra outputType filter; this result
     * is not passed through a set, so an output joined to several device rows can repeat.
     */
    public List<LinkageOutput> selLinkageOutputsByOutputType(String linkageId, int outputType) {
        List<LinkageOutput> linkageOutputList = new ArrayList<LinkageOutput>();
        if (StringUtil.isEmpty(linkageId))
            return linkageOutputList;

        // getWhere begins with " and ", which works only because getFrom already ends inside a
        // where clause, and it has to come before getOrder.
        String selectSql = getSelect(lTable + ".*") + getFrom() + getWhere(lTable, "outputType") + getOrder();
        // The eighth argument is outputType as a string, matching the placeholder that getWhere
        // appends after getFrom's seven.
        return getListDataByOriginalSql(selectSql, new String[]{linkageId,
                "0",
                "automation control",
                "automation control",
                "0",
                "0",
                FamilyManager.getCurrentFamilyId(),
                outputType + ""});
    }

    /**
     * 根据联动id获取联动结果
     *
     * @param linkageId 联动id
     * @return 联动结果数组
     */
    public List<LinkageResult> selLinkageResultByLinkageId(String linkageId) {
        List<LinkageResult> linkageResults = new ArrayList<LinkageResult>();
        synchronized (DBHelper.LOCK) {
            Cursor cursor = null;
            String command;
            String outputDeviceId;
            int pic;
            int deviceType;
            int subDeviceType;
            int onOffFlag;
            String deviceModel;

            String sceneNo;
            // Selects just what a LinkageResult needs, plus deviceType, subDeviceType and sceneNo
            // for the duplicate checks below; each selected column name is distinct, so
            // getColumnIndex can find them unqualified.
            String selectSql = getSelect(String.format(Locale.ENGLISH,
                    "%s.%s,%s.%s,%s.%s,%s.%s,%s.%s,%s.%s,%s.%s,%s.%s ",
                    lTable, "command",
                    lTable, "deviceId",
                    dTable, "model",
                    dTable, "deviceType",
                    dTable, "subDeviceType",
                    sTable, "pic",
                    sTable, "sceneNo",
                    sTable, "onOffFlag")) + getFrom() + getOrder();

            //定义变量用来过滤设备类型
            List<Integer> deviceTypeList = new ArrayList<Integer>();
            //定义变量用来过滤红外转发子设备，区分类型
            List<Integer> subDeviceTypeList = new ArrayList<Integer>();
            //定义变量用来过滤重复的情景
            List<String> scenesNoList = new ArrayList<String>();
            //定义变量用来过滤自定义通知(只允许一个)
            List<String> notificationList = new ArrayList<String>();
            try {
                cursor = getDB().rawQuery(selectSql, new String[]{linkageId,
                        "0",
                        "automation control",
                        "automation control",
                        "0",
                        "0",
                        FamilyManager.getCurrentFamilyId()});
                // Collapses the outputs into one summary entry per kind, keeping the first row of
                // each kind in getOrder's order.
                while (cursor.moveToNext()) {
                    command = cursor.getString(cursor.getColumnIndex("command"));
                    outputDeviceId = cursor.getString(cursor.getColumnIndex("deviceId"));
                    pic = cursor.getInt(cursor.getColumnIndex("pic"));
                    sceneNo = cursor.getString(cursor.getColumnIndex("sceneNo"));
                    deviceType = cursor.getInt(cursor.getColumnIndex("deviceType"));
                    subDeviceType = cursor.getInt(cursor.getColumnIndex("subDeviceType"));
                    onOffFlag = cursor.getInt(cursor.getColumnIndex("onOffFlag"));
                    deviceModel = cursor.getString(cursor.getColumnIndex("model"));
                    // 自动化控制不按设备类型区分，统一记为-1
                    if ("automation control".equals(command)) {
                        // Every automation-control output shares the key -1, so however many there
                        // are, only the first one yields a result.
                        deviceType = -1;
                    }
                    if ("scene control".equals(command)) {
                        // Scene outputs are keyed by sceneNo, so two outputs that trigger the same
                        // scene give a single entry.
                        if (!scenesNoList.contains(sceneNo)) {
                            linkageResults.add(new LinkageResult(command, pic, deviceType, deviceModel, onOffFlag, outputDeviceId));
                            scenesNoList.add(sceneNo);
                        }
                    } else if ("custom notification".equals(command)) {
                        //同一个自定义通知只出现一个就可以啦
                        if (CollectionUtils.isEmpty(notificationList)) {
                            linkageResults.add(new LinkageResult(command, pic, deviceType, deviceModel, onOffFlag, outputDeviceId));
                            notificationList.add("custom notification");
                        }
                    } else {
                        // Rows with deviceType 153 are keyed by subDeviceType, other rows by
                        // deviceType. For example, 153/5, 153/5 and 153/6 give two entries, and
                        // two rows of type 1 give one. The two key lists are separate, so
                        // subDeviceType 1 under 153 and deviceType 1 both appear.
                        if (deviceType == 153 && !subDeviceTypeList.contains(subDeviceType)) {
                            linkageResults.add(new LinkageResult(command, pic, deviceType, deviceModel, onOffFlag, outputDeviceId));
                            subDeviceTypeList.add(subDeviceType);
                        } else if (deviceType != 153 && !deviceTypeList.contains(deviceType)) {
                            linkageResults.add(new LinkageResult(command, pic, deviceType, deviceModel, onOffFlag, outputDeviceId));
                            deviceTypeList.add(deviceType);
                        }
                    }
                }
            } catch (Exception e) {
                // A failure while reading is logged, and whatever was collected up to that point
                // is returned.
                MyLogger.commLog().e(e);
            } finally {
                // Closing the cursor in finally frees it even when reading throws.
                DBHelper.closeCursor(cursor);
            }
        }
        return linkageResults;
    }

    private String getSelect(String param) {
        // The trailing space lets getFrom be appended directly.
        return String.format(Locale.ENGLISH, "select %s ", param);
    }

    private String getFrom() {
        // Left-joins linkageOutput to device where deviceId equals device.deviceId or
        // device.irDeviceId, then to scene on deviceId = sceneNo, and filters by linkageId and
        // delFlag. A row is kept if it is automation control with no matching scene or device; or
        // it is another command that found a device or scene whose delFlag matches; or it is one
        // of the three security commands and its deviceId equals the last argument.
        return String.format(Locale.ENGLISH,
                "from (%s left join %s on %s.%s is not null and (%s.%s = %s.%s or %s.%s = %s.%s))  left join %s on %s.%s = %s.%s where %s.%s = ? and %s.%s = ? " +
                        "and ((%s.%s == ? and %s.%s is null and %s.%s is null) " +
                        "or (%s.%s != ? and (%s.%s!='null' or %s.%s!='null' or %s.%s!='null') and (%s.%s = ? or %s.%s = ?)) " +
                        "or (%s.%s in (%s) and %s.%s = ?)) ",
                lTable, dTable, lTable, "deviceId", lTable, "deviceId", dTable, "deviceId", lTable, "deviceId", dTable, "irDeviceId",
                sTable, lTable, "deviceId", sTable, "sceneNo",
                lTable, "linkageId", lTable, "delFlag",
                lTable, "command",
                sTable, "sceneNo",
                dTable, "deviceId", lTable, "command",
                sTable, "sceneNo",
                dTable, "deviceId", dTable, "irDeviceId", dTable, "delFlag", sTable, "delFlag",
                lTable, "command", SqlUtils.getInSQL("outside security", "inside security", "cancel security"),
                lTable, "deviceId");
    }

    private String getOrder() {
        // Sorts by delayTime first, then by device room, scene name and device name; rows without
        // a device or scene have nulls in those columns, and SQLite sorts nulls first in ascending
        // order.
        return String.format(Locale.ENGLISH, "order by %s.%s asc,%s.%s asc,%s.%s asc,%s.%s asc", lTable, "delayTime",
                dTable, "roomId", sTable, "sceneName", dTable, "deviceName");
    }

    private String getWhere(String tableName, String columnName) {
        // The leading " and " means this fragment must follow a where clause such as the one
        // getFrom ends with.
        return String.format(Locale.ENGLISH, " and  %s.%s = ? ", tableName, columnName);
    }

    private String getCondition() {
        return String.format(Locale.ENGLISH, " WHERE linkageOutput.linkageId = ? and linkageOutput.delFlag = ? and ()");
    }

    /**
     * 获取某设备在指定家庭的联动中出现过的联动输出
     */
    public List<LinkageOutput> selLinkageOutputByDeviceId(String familyId, String deviceId) {
        // Selects the device's non-deleted outputs whose linkage belongs to familyId and is itself
        // not deleted; the arguments bind deviceId, then familyId, in placeholder order.
        return getListData(String.format(Locale.ENGLISH, "select * from %s where deviceId = ? and delFlag = 0 and linkageId in (select linkageId from %s where familyId = ? and delFlag = 0)", tableName, "linkage"), new String[]{deviceId, familyId});
    }

    @Override
    public LinkageOutput getSingleData(Cursor cursor) {
        LinkageOutput linkageOutput = new LinkageOutput();
        String tempId;
        String tempInputId;
        String tempDeviceId;
        String tempCommand;
        int tempValue1;
        int tempValue2;
        int tempValue3;
        int tempValue4;
        int tempDelayTime;
        long tempCreateTime;
        int outputType;
        int freq;
        int pluseNum;
        String pluseData;
        String actionName;
        String themeId;
        int outPutTag;
        String outPutTagId;
        // Fields handled by the base DAO are filled first; the rest are read by column name, so
        // the cursor must carry every linkageOutput column, as linkageOutput.* does in
        // selLinkageOutputs.
        setCommonEnd(cursor, linkageOutput);
        tempId = cursor.getString(cursor.getColumnIndex("linkageOutputId"));
        tempInputId = cursor.getString(cursor.getColumnIndex("linkageId"));
        tempDeviceId = cursor.getString(cursor.getColumnIndex("deviceId"));
        tempCommand = cursor.getString(cursor.getColumnIndex("command"));
        tempValue1 = cursor.getInt(cursor.getColumnIndex("value1"));
        tempValue2 = cursor.getInt(cursor.getColumnIndex("value2"));
        tempValue3 = cursor.getInt(cursor.getColumnIndex("value3"));
        tempValue4 = cursor.getInt(cursor.getColumnIndex("value4"));
        tempDelayTime = cursor.getInt(cursor.getColumnIndex("delayTime"));
        tempCreateTime = cursor.getLong(cursor.getColumnIndex("createTime"));
        outputType = cursor.getInt(cursor.getColumnIndex("outputType"));
        freq = cursor.getInt(cursor.getColumnIndex("freq"));
        pluseNum = cursor.getInt(cursor.getColumnIndex("pluseNum"));
        pluseData = cursor.getString(cursor.getColumnIndex("pluseData"));
        actionName = cursor.getString(cursor.getColumnIndex("actionName"));
        themeId = cursor.getString(cursor.getColumnIndex("themeId"));
        outPutTag = cursor.getInt(cursor.getColumnIndex("outPutTag"));
        outPutTagId = cursor.getString(cursor.getColumnIndex("outPutTagId"));
        linkageOutput.setLinkageOutputId(tempId);
        linkageOutput.setLinkageId(tempInputId);
        linkageOutput.setDeviceId(tempDeviceId);
        linkageOutput.setCommand(tempCommand);
        linkageOutput.setValue1(tempValue1);
        linkageOutput.setValue2(tempValue2);
        linkageOutput.setValue3(tempValue3);
        linkageOutput.setValue4(tempValue4);
        linkageOutput.setDelayTime(tempDelayTime);
        linkageOutput.setCreateTime(tempCreateTime);
        linkageOutput.setOutputType(outputType);
        linkageOutput.setFreq(freq);
        linkageOutput.setPluseNum(pluseNum);
        linkageOutput.setPluseData(pluseData);
        // actionName feeds both name and actionName, so both getters return the same value after a
        // read.
        linkageOutput.setName(actionName);
        linkageOutput.setActionName(actionName);
        linkageOutput.setThemeId(themeId);
        linkageOutput.setOutPutTag(outPutTag);
        linkageOutput.setOutPutTagId(outPutTagId);
        return linkageOutput;
    }

    @Override
    public ContentValues getContentValues(LinkageOutput linkageOutput) {
        // Base fields come from getBaseContentValues, and only the table's own columns are added
        // here.
        ContentValues values = getBaseContentValues(linkageOutput);
        String linkageOutputId = linkageOutput.getLinkageOutputId();
        String linkageInputId = linkageOutput.getLinkageId();
        String deviceId = linkageOutput.getDeviceId();
        String command = linkageOutput.getCommand();
        int value1 = linkageOutput.getValue1();
        int value2 = linkageOutput.getValue2();
        int value3 = linkageOutput.getValue3();
        int value4 = linkageOutput.getValue4();
        int iOutput = linkageOutput.getOutputType();
        int iDelayTime = linkageOutput.getDelayTime();
        int iFreq = linkageOutput.getFreq();
        int iPluseNum = linkageOutput.getPluseNum();
        String sPluseData = linkageOutput.getPluseData();
        String actionName = linkageOutput.getActionName();
        String themeId = linkageOutput.getThemeId();
        int outPutTag = linkageOutput.getOutPutTag();
        String outPutTagId = linkageOutput.getOutPutTagId();
        // String columns pass through StringUtil.getEmptyString before they are stored, except
        // outPutTagId, which is put as the object holds it.
        values.put("linkageOutputId", StringUtil.getEmptyString(linkageOutputId));
        values.put("linkageId", StringUtil.getEmptyString(linkageInputId));
        values.put("deviceId", StringUtil.getEmptyString(deviceId));
        values.put("command", StringUtil.getEmptyString(command));
        values.put("value1", value1);
        values.put("value2", value2);
        values.put("value3", value3);
        values.put("value4", value4);
        values.put("outputType", iOutput);
        values.put("delayTime", iDelayTime);
        values.put("freq", iFreq);
        values.put("pluseNum", iPluseNum);
        values.put("pluseData", StringUtil.getEmptyString(sPluseData));
        values.put("actionName", StringUtil.getEmptyString(actionName));
        values.put("themeId", StringUtil.getEmptyString(themeId));
        values.put("outPutTag", outPutTag);
        values.put("outPutTagId", outPutTagId);
        return values;
    }

}
