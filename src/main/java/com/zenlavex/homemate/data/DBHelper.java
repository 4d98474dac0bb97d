/*
 * The local store: one SQLite database (through the WCDB API) holding a table for each table the
 * DAOs read and write, with the columns their ContentValues and cursors use. All access goes
 * through the one write handle, under LOCK.
 */
package com.zenlavex.homemate.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;

import com.tencent.wcdb.database.SQLiteDatabase;
import com.zenlavex.homemate.common.lib.log.MyLogger;
import com.zenlavex.homemate.data.db.DbTrigger;

/**
 * Extends the framework SQLiteOpenHelper, so opening and versioning the file follow its rules. The
 * first getWritableDatabase call on a file with no stored version runs onCreate and then records
 * DB_VERSION. Later opens call onUpgrade only when the stored number is lower than DB_VERSION.
 * Callers receive WCDB SQLiteDatabase wrappers built around the framework connection, not the
 * framework object itself.
 */
public class DBHelper extends SQLiteOpenHelper {
    /**
     * Process-wide monitor that getWriteDb holds while it checks and replaces writeDb. Because it
     * is public, a caller can also hold it around a group of statements, and any other thread
     * entering getWriteDb then waits until that group is done.
     */
    public static final Object LOCK = new Object();
    /**
     * File name given to SQLiteOpenHelper, which places it in the app's private databases
     * directory. Changing it points the helper at a new, empty file, where onCreate runs again;
     * the old file stays on disk untouched.
     */
    private static final String DB_NAME = "homemate.db";
    /**
     * Version number stamped into the file. Only a file with no stored version gets onCreate, so
     * an entry added to CREATE_TABLES is not created in a file that already carries version 1
     * unless onUpgrade creates it.
     */
    private static final int DB_VERSION = 1;
    /**
     * Lazily created by getInstance and never reset, so every caller in the process shares this
     * one helper and its writeDb field.
     */
    private static DBHelper sDBHelper;
    /**
     * Cached WCDB wrapper. It is read and assigned only inside getWriteDb, under LOCK, and rebuilt
     * there whenever it is null or reports that it is closed.
     */
    private SQLiteDatabase writeDb;

    /**
     * Statements that onCreate runs in array order. Each uses IF NOT EXISTS, so running one
     * against a file that already has the table does nothing instead of throwing. Declared types
     * set SQLite affinity rather than strict types: an INTEGER column turns the text "42" into the
     * integer 42, while a TEXT column stores an integer 42 as "42". createTime and updateTime are
     * INTEGER in most tables but TEXT in some, such as appService, deviceDesc, music and theme, so
     * the same value can come back as a different type depending on the table.
     */
    private static final String[] CREATE_TABLES = {
            "CREATE TABLE IF NOT EXISTS appProductType (delFlag INTEGER, createTime TEXT, updateTime TEXT, factoryId TEXT, productTypeId TEXT, verCode INTEGER, language TEXT, preProductTypeId TEXT, productNameId TEXT, smallIconUrl TEXT, detailIconUrl TEXT, sequence INTEGER, viewUrl TEXT, level INTEGER, customName TEXT, manualUrl TEXT, PRIMARY KEY(productTypeId))",
            "CREATE TABLE IF NOT EXISTS appProductTypeLanguage (delFlag INTEGER, createTime TEXT, updateTime TEXT, id TEXT, productNameId TEXT, language TEXT, productName TEXT, deviceType TEXT, productType TEXT, preProductType TEXT, manualUrl TEXT, level INTEGER, PRIMARY KEY(id))",
            "CREATE TABLE IF NOT EXISTS appService (delFlag INTEGER, createTime TEXT, updateTime TEXT, id TEXT, factoryId TEXT, name TEXT, groupId TEXT, groupIndex INTEGER, sequence INTEGER, verCode INTEGER, iconUrl TEXT, viewId TEXT, PRIMARY KEY(id))",
            "CREATE TABLE IF NOT EXISTS appServiceLanguage (delFlag INTEGER, createTime TEXT, updateTime TEXT, id TEXT, serviceId TEXT, language TEXT, name TEXT, PRIMARY KEY(id))",
            "CREATE TABLE IF NOT EXISTS authorizedUnlock (uid TEXT, userName TEXT, delFlag INTEGER, createTime INTEGER, updateTime INTEGER, authorizedUnlockId TEXT, deviceId TEXT, authorizedId INTEGER, phone TEXT, time INTEGER, number INTEGER, startTime INTEGER, unlockNum INTEGER, authorizeStatus INTEGER, isSmsResend INTEGER, authorizer TEXT, day TEXT, pwdUseType INTEGER, PRIMARY KEY(authorizedUnlockId))",
            "CREATE TABLE IF NOT EXISTS authority (uid TEXT, userName TEXT, delFlag INTEGER, createTime INTEGER, updateTime INTEGER, authorityId TEXT, userId TEXT, authorityLever INTEGER, authorityType INTEGER, roomNo TEXT, PRIMARY KEY(authorityId))",
            "CREATE TABLE IF NOT EXISTS cameraInfo (uid TEXT, userName TEXT, delFlag INTEGER, createTime INTEGER, updateTime INTEGER, cameraInfoId TEXT, deviceId TEXT, url TEXT, port TEXT, type TEXT, cameraUid TEXT, user TEXT, password TEXT, PRIMARY KEY(cameraInfoId))",
            "CREATE TABLE IF NOT EXISTS channelCollection (uid TEXT, userName TEXT, delFlag INTEGER, createTime INTEGER, updateTime INTEGER, channelCollectionId TEXT, deviceId TEXT, channelId TEXT, isHd TEXT, countryId TEXT, PRIMARY KEY(channelCollectionId))",
            "CREATE TABLE IF NOT EXISTS channel (uid TEXT, userName TEXT, delFlag INTEGER, createTime INTEGER, updateTime INTEGER, channelId TEXT, province TEXT, city TEXT, channelName TEXT, type TEXT, sequence TEXT, PRIMARY KEY(channelId))",
            "CREATE TABLE IF NOT EXISTS clotheShorseCountdown (uid TEXT, userName TEXT, delFlag INTEGER, createTime INTEGER, updateTime INTEGER, deviceId TEXT, lightingTime TEXT, sterilizingTime TEXT, heatDryingTime TEXT, windDryingTime TEXT, PRIMARY KEY(deviceId))",
            "CREATE TABLE IF NOT EXISTS clotheShorseStatus (uid TEXT, userName TEXT, delFlag INTEGER, createTime INTEGER, updateTime INTEGER, deviceId TEXT, motorState TEXT, motorStateTime TEXT, motorPosition TEXT, motorPositionTime TEXT, lightingState TEXT, lightingStateTime TEXT, sterilizingState TEXT, sterilizingStateTime TEXT, heatDryingState TEXT, heatDryingStateTime TEXT, windDryingState TEXT, windDryingStateTime TEXT, mainSwitchState TEXT, mainSwitchStateTime TEXT, exceptionInfo TEXT, exceptionInfoTime TEXT, PRIMARY KEY(deviceId))",
            "CREATE TABLE IF NOT EXISTS countdown (uid TEXT, userName TEXT, delFlag INTEGER, createTime INTEGER, updateTime INTEGER, countdownId TEXT, deviceId TEXT, name TEXT, command TEXT, value1 TEXT, value2 TEXT, value3 TEXT, value4 TEXT, isPause TEXT, time TEXT, startTime TEXT, freq TEXT, pluseNum TEXT, pluseData TEXT, themeId TEXT, PRIMARY KEY(countdownId))",
            "CREATE TABLE IF NOT EXISTS customChannel (uid TEXT, userName TEXT, delFlag INTEGER, createTime INTEGER, updateTime INTEGER, customChannelId TEXT, deviceId TEXT, channelName TEXT, channel INTEGER, sequence INTEGER, stbChannelId TEXT, PRIMARY KEY(customChannelId))",
            "CREATE TABLE IF NOT EXISTS dataModifyRecord (uid TEXT, userName TEXT, delFlag INTEGER, createTime INTEGER, updateTime INTEGER, itemUniqueId TEXT, modifyType INTEGER, item TEXT, value TEXT, param TEXT, dataType TEXT, familyId TEXT, userId TEXT, deviceId TEXT, modifiedRecord INTEGER)",
            "CREATE TABLE IF NOT EXISTS deviceBrand (uid TEXT, userName TEXT, delFlag INTEGER, createTime INTEGER, updateTime INTEGER, brandId TEXT, brandType INTEGER, deviceType INTEGER, brandName TEXT, language TEXT, sequence INTEGER, PRIMARY KEY(brandId))",
            "CREATE TABLE IF NOT EXISTS device (uid TEXT, userName TEXT, delFlag INTEGER, createTime INTEGER, updateTime INTEGER, roomId TEXT, deviceId TEXT, extAddr TEXT, endpoint INTEGER, profileID INTEGER, deviceName TEXT, appDeviceId INTEGER, deviceType INTEGER, zoneId INTEGER, irDeviceId TEXT, company TEXT, model TEXT, sequence INTEGER, subDeviceType INTEGER, version TEXT, blueExtAddr TEXT, isPreset INTEGER, groupId TEXT, dCreateTime INTEGER, dUid TEXT, dRoomId TEXT, roomName TEXT, floorName TEXT, rFloorId TEXT, bindedDeviceId TEXT, PRIMARY KEY(deviceId))",
            "CREATE TABLE IF NOT EXISTS deviceDesc (delFlag INTEGER, createTime TEXT, updateTime TEXT, deviceDescId TEXT, source TEXT, model TEXT, productModel TEXT, internalModel TEXT, endpointSet TEXT, picUrl TEXT, wifiFlag INTEGER, valueAddedService INTEGER, deviceFlag INTEGER, type TEXT, productType TEXT, preProductType TEXT, PRIMARY KEY(deviceDescId))",
            "CREATE TABLE IF NOT EXISTS deviceGroup (uid TEXT, userName TEXT, delFlag INTEGER, createTime INTEGER, updateTime INTEGER, familyId TEXT, groupId TEXT, groupName TEXT, userId TEXT, roomId TEXT, groupNo INTEGER, pic TEXT, groupType INTEGER, sequence INTEGER, slowBrightness INTEGER, slowOut INTEGER)",
            "CREATE TABLE IF NOT EXISTS deviceIr (uid TEXT, userName TEXT, delFlag INTEGER, createTime INTEGER, updateTime INTEGER, deviceIrId TEXT, deviceId TEXT, command TEXT, keyName TEXT, deviceAddress TEXT, length INTEGER, ir BLOB, sequence INTEGER, PRIMARY KEY(deviceIrId))",
            "CREATE TABLE IF NOT EXISTS deviceLanguage (delFlag INTEGER, createTime TEXT, updateTime TEXT, deviceLanguageId TEXT, dataId TEXT, language TEXT, productName TEXT, manufacturer TEXT, defaultName TEXT, stepInfo TEXT, PRIMARY KEY(deviceLanguageId))",
            "CREATE TABLE IF NOT EXISTS devicePropertyStatus (uid TEXT, userName TEXT, delFlag INTEGER, createTime INTEGER, updateTime INTEGER, value TEXT, position TEXT, devicePropertyStatusId TEXT, property TEXT, deviceId TEXT, PRIMARY KEY(devicePropertyStatusId))",
            "CREATE TABLE IF NOT EXISTS deviceSetting (uid TEXT, userName TEXT, delFlag INTEGER, createTime INTEGER, updateTime INTEGER, paramId TEXT, paramType INTEGER, paramValue TEXT, deviceId TEXT, PRIMARY KEY(deviceId, paramId))",
            "CREATE TABLE IF NOT EXISTS deviceStatus (uid TEXT, userName TEXT, delFlag INTEGER, createTime INTEGER, updateTime INTEGER, statusId TEXT, deviceId TEXT, value1 INTEGER, value2 INTEGER, value3 INTEGER, value4 INTEGER, online INTEGER, alarmType INTEGER, groupId TEXT, PRIMARY KEY(statusId))",
            "CREATE TABLE IF NOT EXISTS distributionBoxData (uid TEXT, userName TEXT, delFlag INTEGER, createTime INTEGER, updateTime INTEGER, deviceId TEXT, mainsCurrent INTEGER, power INTEGER, powerFactor INTEGER, mainsVoltage INTEGER, extAddr TEXT, mainsAlarmMask INTEGER, AlarmMask_16bit INTEGER, currentOverload INTEGER, voltageOverload INTEGER, PRIMARY KEY(deviceId))",
            "CREATE TABLE IF NOT EXISTS doorUser (uid TEXT, userName TEXT, delFlag INTEGER, createTime INTEGER, updateTime INTEGER, doorUserId TEXT, deviceId TEXT, authorizedId INTEGER, type INTEGER, name TEXT, PRIMARY KEY(doorUserId))",
            "CREATE TABLE IF NOT EXISTS family (uid TEXT, userName TEXT, delFlag INTEGER, createTime INTEGER, updateTime INTEGER, familyName TEXT, pic TEXT, userType INTEGER, familyId TEXT, creator TEXT, showIndex INTEGER, email TEXT, phone TEXT, userId TEXT, sequence INTEGER, isAdmin INTEGER, nicknameInFamily TEXT, geofence TEXT, position TEXT, longitude TEXT, latotide TEXT, longitudeN TEXT, latotideN TEXT, familyType INTEGER, idc INTEGER, createdUsingIdc INTEGER, PRIMARY KEY(familyId))",
            "CREATE TABLE IF NOT EXISTS familyInvite (uid TEXT, userName TEXT, delFlag INTEGER, createTime INTEGER, updateTime INTEGER, familyInviteId TEXT, familyId TEXT, sendUserId TEXT, receiveUserId TEXT, status INTEGER, PRIMARY KEY(familyInviteId))",
            "CREATE TABLE IF NOT EXISTS familyMember (uid TEXT, userName TEXT, delFlag INTEGER, createTime INTEGER, updateTime INTEGER, nicknameInFamily TEXT, familyId TEXT, userId TEXT, familyUserId TEXT, userType INTEGER, phone TEXT, email TEXT, PRIMARY KEY(familyUserId))",
            "CREATE TABLE IF NOT EXISTS floor (uid TEXT, userName TEXT, delFlag INTEGER, createTime INTEGER, updateTime INTEGER, floorName TEXT, sequence INTEGER, userId TEXT, familyId TEXT, floorId TEXT, is_default_floor INTEGER, PRIMARY KEY(floorId))",
            "CREATE TABLE IF NOT EXISTS frequentlyMode (uid TEXT, userName TEXT, delFlag INTEGER, createTime INTEGER, updateTime INTEGER, frequentlyModeId TEXT, modeId INTEGER, name TEXT, deviceId TEXT, command TEXT, value1 INTEGER, value2 INTEGER, value3 INTEGER, value4 INTEGER, pic INTEGER, PRIMARY KEY(frequentlyModeId))",
            "CREATE TABLE IF NOT EXISTS gateway (uid TEXT, userName TEXT, delFlag INTEGER, createTime INTEGER, updateTime INTEGER, localStaticIP TEXT, gatewayId TEXT, versionID INTEGER, hardwareVersion TEXT, softwareVersion TEXT, systemVersion TEXT, staticServerPort INTEGER, staticServerIP TEXT, domainServerPort INTEGER, domainName TEXT, localGateway TEXT, localNetMask TEXT, dhcpMode INTEGER, model TEXT, homeName TEXT, password TEXT, timeZone TEXT, dst INTEGER, channel INTEGER, panID INTEGER, externalPanID INTEGER, externalPasecurityKeyID TEXT, coordinatorVersion TEXT, masterSlaveFlag INTEGER, country TEXT, countryCode TEXT, netState INTEGER, mac TEXT, PRIMARY KEY(gatewayId))",
            "CREATE TABLE IF NOT EXISTS groupMember (uid TEXT, userName TEXT, delFlag INTEGER, createTime INTEGER, updateTime INTEGER, groupMemberId TEXT, groupId TEXT, deviceId TEXT, PRIMARY KEY(groupMemberId))",
            "CREATE TABLE IF NOT EXISTS kkDevice (uid TEXT, userName TEXT, delFlag INTEGER, createTime INTEGER, updateTime INTEGER, rid INTEGER, type INTEGER, freq INTEGER, exts TEXT, deviceId TEXT, PRIMARY KEY(deviceId))",
            "CREATE TABLE IF NOT EXISTS kkIr (uid TEXT, userName TEXT, delFlag INTEGER, createTime INTEGER, updateTime INTEGER, rid INTEGER, kkIrId TEXT, fid INTEGER, fKey TEXT, freq INTEGER, fName TEXT, format INTEGER, pluse TEXT, scode TEXT, dcode TEXT, keyType INTEGER, bindDeviceId TEXT, deviceId TEXT, sequence INTEGER, PRIMARY KEY(kkIrId))",
            "CREATE TABLE IF NOT EXISTS linkageCondition (uid TEXT, userName TEXT, delFlag INTEGER, createTime INTEGER, updateTime INTEGER, linkageConditionId TEXT, linkageId TEXT, linkageType INTEGER, deviceId TEXT, statusType INTEGER, value INTEGER, condition INTEGER, authorizedId TEXT, keyNo INTEGER, keyAction INTEGER, priorityLevel INTEGER, conditionRelation TEXT, PRIMARY KEY(linkageConditionId))",
            "CREATE TABLE IF NOT EXISTS linkageOutput (uid TEXT, userName TEXT, delFlag INTEGER, createTime INTEGER, updateTime INTEGER, linkageOutputId TEXT, linkageId TEXT, deviceId TEXT, command TEXT, value1 INTEGER, value2 INTEGER, value3 INTEGER, value4 INTEGER, outputType INTEGER, delayTime INTEGER, freq INTEGER, pluseNum INTEGER, pluseData TEXT, actionName TEXT, themeId TEXT, outPutTag INTEGER, outPutTagId TEXT, pic INTEGER, sceneNo TEXT, deviceType INTEGER, subDeviceType INTEGER, onOffFlag INTEGER, model TEXT, PRIMARY KEY(linkageOutputId))",
            "CREATE TABLE IF NOT EXISTS localSecuritySort (uid TEXT, userName TEXT, delFlag INTEGER, createTime INTEGER, updateTime INTEGER, familyId TEXT, userId TEXT, deviceId TEXT, PRIMARY KEY(familyId, userId, deviceId))",
            "CREATE TABLE IF NOT EXISTS messageCommon (uid TEXT, userName TEXT, delFlag INTEGER, createTime INTEGER, updateTime INTEGER, readType INTEGER, messageCommonId TEXT, userId TEXT, familyId TEXT, deviceId TEXT, text TEXT, params TEXT, time INTEGER, deviceType INTEGER, value1 INTEGER, value2 INTEGER, value3 INTEGER, value4 INTEGER, sequence INTEGER, isPush INTEGER, infoType INTEGER, type INTEGER, classifiedSequence INTEGER, rule TEXT, PRIMARY KEY(messageCommonId))",
            "CREATE TABLE IF NOT EXISTS message (uid TEXT, userName TEXT, delFlag INTEGER, createTime INTEGER, updateTime INTEGER, messageId TEXT, userId TEXT, deviceId TEXT, text TEXT, readType INTEGER, time INTEGER, deviceType INTEGER, value1 INTEGER, value2 INTEGER, value3 INTEGER, value4 INTEGER, PRIMARY KEY(messageId))",
            "CREATE TABLE IF NOT EXISTS messageLast (uid TEXT, userName TEXT, delFlag INTEGER, createTime INTEGER, updateTime INTEGER, messageLastId TEXT, familyId TEXT, userId TEXT, deviceId TEXT, text TEXT, readType INTEGER, time INTEGER, deviceType INTEGER, value1 INTEGER, value2 INTEGER, value3 INTEGER, value4 INTEGER, PRIMARY KEY(messageLastId))",
            "CREATE TABLE IF NOT EXISTS messagePush (uid TEXT, userName TEXT, delFlag INTEGER, createTime INTEGER, updateTime INTEGER, pushId TEXT, userId TEXT, type INTEGER, familyId TEXT, taskId TEXT, authorizedId INTEGER, isPush INTEGER, startTime TEXT, endTime TEXT, week INTEGER, day INTEGER, PRIMARY KEY(pushId))",
            "CREATE TABLE IF NOT EXISTS messageSecurity (uid TEXT, userName TEXT, delFlag INTEGER, createTime INTEGER, updateTime INTEGER, readType INTEGER, messageSecurityId TEXT, familyId TEXT, userId TEXT, deviceId TEXT, params TEXT, text TEXT, time INTEGER, deviceType INTEGER, value1 INTEGER, value2 INTEGER, value3 INTEGER, value4 INTEGER, sequence INTEGER, ispush INTEGER, PRIMARY KEY(messageSecurityId))",
            "CREATE TABLE IF NOT EXISTS messageType (uid TEXT, userName TEXT, delFlag INTEGER, createTime INTEGER, updateTime INTEGER, familyId TEXT, type INTEGER, typeId TEXT, PRIMARY KEY(typeId))",
            "CREATE TABLE IF NOT EXISTS music (delFlag INTEGER, createTime TEXT, updateTime TEXT, uid TEXT, musicId TEXT, source INTEGER, title TEXT, singer TEXT, albums TEXT, imageUrl TEXT, duration INTEGER, songSize INTEGER, musicType TEXT, favoriteMusicId TEXT, initial TEXT, PRIMARY KEY(musicId))",
            "CREATE TABLE IF NOT EXISTS qrCode (delFlag INTEGER, createTime TEXT, updateTime TEXT, qrCodeId TEXT, qrCodeNo TEXT, type TEXT, picUrl TEXT, PRIMARY KEY(qrCodeId))",
            "CREATE TABLE IF NOT EXISTS roomcommonscene (uid TEXT, userName TEXT, delFlag INTEGER, createTime INTEGER, updateTime INTEGER, userId TEXT, roomId TEXT, sceneNo TEXT, sceneSequence INTEGER, sceneName TEXT, onOffFlag INTEGER, sceneId INTEGER, groupId INTEGER, pic INTEGER, PRIMARY KEY(userId, roomId, sceneNo))",
            "CREATE TABLE IF NOT EXISTS room (uid TEXT, userName TEXT, delFlag INTEGER, createTime INTEGER, updateTime INTEGER, floorId TEXT, imgUrl TEXT, roomName TEXT, sequence INTEGER, roomId TEXT, roomType INTEGER, floorName TEXT, PRIMARY KEY(roomId))",
            "CREATE TABLE IF NOT EXISTS rstatusAverage (uid TEXT, deviceId TEXT, average REAL, createTime INTEGER, delFlag INTEGER)",
            "CREATE TABLE IF NOT EXISTS scene (uid TEXT, userName TEXT, delFlag INTEGER, createTime INTEGER, updateTime INTEGER, sceneName TEXT, pic INTEGER, imgUrl TEXT, newAddFlag TEXT, familyId TEXT, userId TEXT, sceneNo TEXT, roomId TEXT, onOffFlag INTEGER, sceneId INTEGER, groupId INTEGER, sceneSequence INTEGER, type INTEGER, PRIMARY KEY(sceneNo))",
            "CREATE TABLE IF NOT EXISTS secLeftCallCount (uid TEXT, userName TEXT, delFlag INTEGER, createTime INTEGER, updateTime INTEGER, secLeftCallCountId TEXT, PRIMARY KEY(uid))",
            "CREATE TABLE IF NOT EXISTS security (uid TEXT, userName TEXT, delFlag INTEGER, createTime INTEGER, updateTime INTEGER, isArm INTEGER, familyId TEXT, securityId TEXT, name TEXT, type INTEGER, secType INTEGER, isOccurred INTEGER, PRIMARY KEY(securityId))",
            "CREATE TABLE IF NOT EXISTS securityWarning (uid TEXT, userName TEXT, delFlag INTEGER, createTime INTEGER, updateTime INTEGER, secWarningId TEXT, familyId TEXT, userId TEXT, securityId TEXT, warning_type TEXT, PRIMARY KEY(secWarningId))",
            "CREATE TABLE IF NOT EXISTS sensorAverageData (familyId TEXT, uid TEXT, deviceId TEXT, dataType TEXT, average TEXT, max TEXT, min TEXT, time TEXT, delFlag INTEGER, PRIMARY KEY(deviceId, dataType, time))",
            "CREATE TABLE IF NOT EXISTS sensorDataLast (uid TEXT, userName TEXT, delFlag INTEGER, createTime INTEGER, updateTime INTEGER, sensorDataLastId TEXT, deviceId TEXT, timestamp INTEGER, batteryValue TEXT, coConcentration TEXT, hchoConcentration TEXT, pm25 TEXT, co2 TEXT, temperature TEXT, humidity TEXT, alarmStatus TEXT, PRIMARY KEY(sensorDataLastId))",
            "CREATE TABLE IF NOT EXISTS sensorEvent (uid TEXT, userName TEXT, delFlag INTEGER, createTime INTEGER, updateTime INTEGER, deviceId TEXT, powerStatus TEXT, deviceStatus TEXT, muteStatus TEXT, voiceStatus TEXT, brightness TEXT, aramlevel TEXT, PRIMARY KEY(deviceId))",
            "CREATE TABLE IF NOT EXISTS specialTimingGroup (uid TEXT, userName TEXT, delFlag INTEGER, createTime INTEGER, updateTime INTEGER, timingGroupId TEXT, name TEXT, deviceId TEXT, isPause INTEGER, type INTEGER, PRIMARY KEY(timingGroupId))",
            "CREATE TABLE IF NOT EXISTS standardIr (uid TEXT, userName TEXT, delFlag INTEGER, createTime INTEGER, updateTime INTEGER, standardIrId TEXT, irDeviceId TEXT, command TEXT, ir BLOB, PRIMARY KEY(standardIrId))",
            "CREATE TABLE IF NOT EXISTS standardIrDevice (uid TEXT, userName TEXT, delFlag INTEGER, createTime INTEGER, updateTime INTEGER, irDeviceId TEXT, company TEXT, model TEXT)",
            "CREATE TABLE IF NOT EXISTS statisticRecord (uid TEXT, userName TEXT, delFlag INTEGER, createTime INTEGER, updateTime INTEGER, familyId TEXT, userId TEXT, deviceId TEXT, integral INTEGER, deviceName TEXT, deviceType INTEGER, PRIMARY KEY(userId, deviceId))",
            "CREATE TABLE IF NOT EXISTS statusRecord (uid TEXT, userName TEXT, delFlag INTEGER, createTime INTEGER, updateTime INTEGER, messageId TEXT, familyId TEXT, userId TEXT, text TEXT, sequence INTEGER, readType INTEGER, time INTEGER, deviceId TEXT, value1 INTEGER, value2 INTEGER, value3 INTEGER, value4 INTEGER, deviceType INTEGER, isPush INTEGER, type INTEGER, classifiedSequence INTEGER, PRIMARY KEY(messageId))",
            "CREATE TABLE IF NOT EXISTS theme (delFlag INTEGER, createTime TEXT, updateTime TEXT, themeId TEXT, deviceId TEXT, nameType INTEGER, color TEXT, themeType INTEGER, speed INTEGER, angle INTEGER, variation INTEGER, sequence INTEGER, PRIMARY KEY(themeId))",
            "CREATE TABLE IF NOT EXISTS thirdAccount (uid TEXT, userName TEXT, delFlag INTEGER, createTime INTEGER, updateTime INTEGER, thirdAccountId TEXT, userId TEXT, thirdId TEXT, thirdUserName TEXT, token TEXT, file TEXT, phone TEXT, userType INTEGER, registerType INTEGER, PRIMARY KEY(thirdAccountId))",
            "CREATE TABLE IF NOT EXISTS timing (uid TEXT, userName TEXT, delFlag INTEGER, createTime INTEGER, updateTime INTEGER, timingId TEXT, name TEXT, deviceId TEXT, timingGroupId TEXT, showIndex INTEGER, command TEXT, value1 INTEGER, value2 INTEGER, value3 INTEGER, value4 INTEGER, isPause INTEGER, hour INTEGER, minute INTEGER, second INTEGER, week INTEGER, freq INTEGER, pluseNum INTEGER, pluseData TEXT, timingType INTEGER, resourceId TEXT, typeId INTEGER, isHD INTEGER, themeId TEXT, PRIMARY KEY(timingId))",
            "CREATE TABLE IF NOT EXISTS timingGroup (uid TEXT, userName TEXT, delFlag INTEGER, createTime INTEGER, updateTime INTEGER, timingGroupId TEXT, name TEXT, deviceId TEXT, isPause INTEGER, PRIMARY KEY(timingGroupId))",
            "CREATE TABLE IF NOT EXISTS userGatewayBind (uid TEXT, userName TEXT, delFlag INTEGER, createTime INTEGER, updateTime INTEGER, bindId TEXT, userId TEXT, familyId TEXT, userType INTEGER, longitude TEXT, latotide TEXT, country TEXT, city TEXT, state TEXT, PRIMARY KEY(bindId))",
            "CREATE TABLE IF NOT EXISTS warningMember (uid TEXT, userName TEXT, delFlag INTEGER, createTime INTEGER, updateTime INTEGER, warningMemberId TEXT, secWarningId TEXT, memberSortNum INTEGER, memberName TEXT, memberPhone TEXT, deviceId TEXT, authorizedId INTEGER, PRIMARY KEY(warningMemberId))",
            "CREATE TABLE IF NOT EXISTS widget (uid TEXT, userName TEXT, delFlag INTEGER, createTime INTEGER, updateTime INTEGER, iconId INTEGER, widgetName TEXT, sceneNo TEXT, tableName TEXT, tableId INTEGER, deviceId TEXT, typle TEXT, deviceType INTEGER, position TEXT, status TEXT, roomId TEXT, widgetId TEXT, PRIMARY KEY(widgetId))",
            "CREATE TABLE IF NOT EXISTS homeMateAuthority (uid TEXT, userName TEXT, delFlag INTEGER, createTime INTEGER, updateTime INTEGER, familyId TEXT, objId TEXT, authorityType INTEGER, isAuthorized INTEGER, authorityRange INTEGER)",
            "CREATE TABLE IF NOT EXISTS energyUploadDay (uid TEXT, userName TEXT, delFlag INTEGER, createTime INTEGER, updateTime INTEGER, energyUploadDayId TEXT, familyId TEXT, userId TEXT, deviceId TEXT, energy TEXT, workingTime INTEGER, day TEXT, type INTEGER, PRIMARY KEY(energyUploadDayId))",
            "CREATE TABLE IF NOT EXISTS energyUploadMonth (uid TEXT, userName TEXT, delFlag INTEGER, createTime INTEGER, updateTime INTEGER, familyId TEXT, energyUploadMonthId TEXT, userId TEXT, deviceId TEXT, energy TEXT, workingTime INTEGER, month TEXT, type INTEGER, PRIMARY KEY(energyUploadMonthId))",
            "CREATE TABLE IF NOT EXISTS energyUploadWeek (uid TEXT, userName TEXT, delFlag INTEGER, createTime INTEGER, updateTime INTEGER, familyId TEXT, energyUploadWeekId TEXT, userId TEXT, deviceId TEXT, energy TEXT, workingTime INTEGER, week TEXT, type INTEGER, PRIMARY KEY(energyUploadWeekId))",
            "CREATE TABLE IF NOT EXISTS account (uid TEXT, userName TEXT, delFlag INTEGER, createTime INTEGER, updateTime INTEGER, accountId TEXT, userId TEXT, PRIMARY KEY(accountId))",
            "CREATE TABLE IF NOT EXISTS alarmMessage (uid TEXT, userName TEXT, delFlag INTEGER, createTime INTEGER, updateTime INTEGER, alarmMessageId TEXT, PRIMARY KEY(alarmMessageId))",
            "CREATE TABLE IF NOT EXISTS appMyCenter (uid TEXT, userName TEXT, delFlag INTEGER, createTime INTEGER, updateTime INTEGER, appMyCenterId TEXT, PRIMARY KEY(appMyCenterId))",
            "CREATE TABLE IF NOT EXISTS appMyCenterLanguage (uid TEXT, userName TEXT, delFlag INTEGER, createTime INTEGER, updateTime INTEGER, appMyCenterLanguageId TEXT, PRIMARY KEY(appMyCenterLanguageId))",
            "CREATE TABLE IF NOT EXISTS appNaviTab (uid TEXT, userName TEXT, delFlag INTEGER, createTime INTEGER, updateTime INTEGER, appNaviTabId TEXT, viewId TEXT, source TEXT, verCode INTEGER, sequence INTEGER, PRIMARY KEY(appNaviTabId))",
            "CREATE TABLE IF NOT EXISTS appNaviTabLanguage (uid TEXT, userName TEXT, delFlag INTEGER, createTime INTEGER, updateTime INTEGER, appNaviTabLanguageId TEXT, PRIMARY KEY(appNaviTabLanguageId))",
            "CREATE TABLE IF NOT EXISTS appSetting (uid TEXT, userName TEXT, delFlag INTEGER, createTime INTEGER, updateTime INTEGER, appSettingId TEXT, keyParam TEXT, source TEXT, platform TEXT, PRIMARY KEY(appSettingId))",
            "CREATE TABLE IF NOT EXISTS appSettingLanguage (uid TEXT, userName TEXT, delFlag INTEGER, createTime INTEGER, updateTime INTEGER, appSettingLanguageId TEXT, PRIMARY KEY(appSettingLanguageId))",
            "CREATE TABLE IF NOT EXISTS authorityNew (uid TEXT, userName TEXT, delFlag INTEGER, createTime INTEGER, updateTime INTEGER, authorityNewId TEXT, PRIMARY KEY(authorityNewId))",
            "CREATE TABLE IF NOT EXISTS dStatus (uid TEXT, userName TEXT, delFlag INTEGER, createTime INTEGER, updateTime INTEGER, dStatusId TEXT, PRIMARY KEY(dStatusId))",
            "CREATE TABLE IF NOT EXISTS deviceJoinIn (uid TEXT, userName TEXT, delFlag INTEGER, createTime INTEGER, updateTime INTEGER, deviceJoinInId TEXT, activeType INTEGER, actualNum INTEGER, capabilities INTEGER, endpointNum INTEGER, extAddr TEXT, joinInId TEXT, PRIMARY KEY(deviceJoinInId))",
            "CREATE TABLE IF NOT EXISTS doorUserBind (uid TEXT, userName TEXT, delFlag INTEGER, createTime INTEGER, updateTime INTEGER, bindId TEXT, authorizedId INTEGER, name TEXT, fp1 TEXT, fp2 TEXT, fp3 TEXT, fp4 TEXT, pwd1 TEXT, pwd2 TEXT, rf1 TEXT, rf2 TEXT, extAddr TEXT, userId TEXT, authorizer TEXT, openType TEXT, uniqueId INTEGER, modifiedRecord INTEGER, PRIMARY KEY(bindId))",
            "CREATE TABLE IF NOT EXISTS energyUpload (uid TEXT, userName TEXT, delFlag INTEGER, createTime INTEGER, updateTime INTEGER, energyUploadId TEXT, PRIMARY KEY(energyUploadId))",
            "CREATE TABLE IF NOT EXISTS gatewayServer (uid TEXT, userName TEXT, delFlag INTEGER, createTime INTEGER, updateTime INTEGER, gatewayServerId TEXT, PRIMARY KEY(gatewayServerId))",
            "CREATE TABLE IF NOT EXISTS linkage (uid TEXT, userName TEXT, delFlag INTEGER, createTime INTEGER, updateTime INTEGER, linkageId TEXT, familyId TEXT, linkageName TEXT, isPause INTEGER, PRIMARY KEY(linkageId))",
            "CREATE TABLE IF NOT EXISTS localDoorUserBind (uid TEXT, userName TEXT, delFlag INTEGER, createTime INTEGER, updateTime INTEGER, localDoorUserBindId TEXT, PRIMARY KEY(localDoorUserBindId))",
            "CREATE TABLE IF NOT EXISTS mStatus (uid TEXT, userName TEXT, delFlag INTEGER, createTime INTEGER, updateTime INTEGER, mStatusId TEXT, PRIMARY KEY(mStatusId))",
            "CREATE TABLE IF NOT EXISTS meariAlarmMessage (uid TEXT, userName TEXT, delFlag INTEGER, createTime INTEGER, updateTime INTEGER, meariAlarmMessageId TEXT, PRIMARY KEY(meariAlarmMessageId))",
            "CREATE TABLE IF NOT EXISTS rStatus (uid TEXT, userName TEXT, delFlag INTEGER, createTime INTEGER, updateTime INTEGER, rStatusId TEXT, PRIMARY KEY(rStatusId))",
            "CREATE TABLE IF NOT EXISTS remoteBind (uid TEXT, userName TEXT, delFlag INTEGER, createTime INTEGER, updateTime INTEGER, remoteBindId TEXT, deviceId TEXT, bindedDeviceId TEXT, PRIMARY KEY(remoteBindId))",
            "CREATE TABLE IF NOT EXISTS sceneBind (uid TEXT, userName TEXT, delFlag INTEGER, createTime INTEGER, updateTime INTEGER, sceneBindId TEXT, deviceId TEXT, sceneBindTagId TEXT, sceneNo TEXT, PRIMARY KEY(sceneBindId))",
            "CREATE TABLE IF NOT EXISTS sensorDataDay (uid TEXT, userName TEXT, delFlag INTEGER, createTime INTEGER, updateTime INTEGER, sensorDataDayId TEXT, PRIMARY KEY(sensorDataDayId))",
            "CREATE TABLE IF NOT EXISTS sensorDataMonth (uid TEXT, userName TEXT, delFlag INTEGER, createTime INTEGER, updateTime INTEGER, sensorDataMonthId TEXT, PRIMARY KEY(sensorDataMonthId))",
            "CREATE TABLE IF NOT EXISTS sensorDataWeek (uid TEXT, userName TEXT, delFlag INTEGER, createTime INTEGER, updateTime INTEGER, sensorDataWeekId TEXT, PRIMARY KEY(sensorDataWeekId))",
            "CREATE TABLE IF NOT EXISTS song (uid TEXT, userName TEXT, delFlag INTEGER, createTime INTEGER, updateTime INTEGER, songId TEXT, PRIMARY KEY(songId))"
    };

    /**
     * Private so the single instance can only come from getInstance. The null factory argument
     * makes the framework use its default cursor factory.
     */
    private DBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    /**
     * Builds the singleton on first use. static synchronized locks on the DBHelper class, so two
     * threads making the first call at the same time cannot each create a helper. The context
     * matters only on that first call; every later call returns the existing helper whatever
     * context it passes.
     */
    public static synchronized DBHelper getInstance(Context context) {
        // Null only before the first successful call. If construction throws, the field stays null
        // and the next call tries again.
        if (sDBHelper == null) {
            // Keeps the application context instead of the caller's, so a helper that lives as
            // long as the process does not keep an Activity or Service reachable.
            sDBHelper = new DBHelper(context.getApplicationContext());
        }
        return sDBHelper;
    }

    /**
     * Returns the shared handle, building it on first use or after it has been closed. On a device
     * with no database file yet, this call is where getWritableDatabase creates the file and runs
     * onCreate. So the first call does disk work for every table, and any exception thrown during
     * creation surfaces here.
     */
    public SQLiteDatabase getWriteDb() {
        synchronized (LOCK) {
            // The null-or-closed check and the replacement happen under the same lock. When two
            // threads race on a closed handle, only the first builds a new wrapper, and the second
            // sees it and returns it.
            if (writeDb == null || !writeDb.isOpen()) {
                // getWritableDatabase hands back the helper's cached framework connection, or
                // reopens the file if that connection was closed. A closed wrapper is dropped,
                // never reopened, and a new one is built around whatever connection comes back.
                writeDb = new SQLiteDatabase(getWritableDatabase());
            }
            // Until it is found closed, every call returns the same wrapper object, so callers on
            // different threads share one handle.
            return writeDb;
        }
    }

    /**
     * Called by the framework only for a file with no stored version, on the connection it is
     * still opening and inside its own creation transaction. Code reached from here must not call
     * getWriteDb or getWritableDatabase, because the framework rejects a recursive open of a
     * helper that is mid-open.
     */
    @Override
    public void onCreate(android.database.sqlite.SQLiteDatabase db) {
        // Five tables declare no primary key: dataModifyRecord, deviceGroup, rstatusAverage,
        // standardIrDevice and homeMateAuthority. Inserting the same row twice into one of them
        // keeps both copies. deviceSetting, localSecuritySort, roomcommonscene, sensorAverageData
        // and statisticRecord key on a tuple of columns. For example, deviceSetting rows
        // ("d1","p1") and ("d2","p1") coexist, but a second ("d1","p1") conflicts. Every other
        // table keys on a single id column.
        for (String sql : CREATE_TABLES) {
            // If any statement throws, the framework rolls back the whole creation transaction and
            // records no version, so the next open starts onCreate from the first statement again.
            // Since these keys are TEXT and not INTEGER PRIMARY KEY, SQLite still accepts NULL in
            // them, and each NULL key counts as distinct.
            db.execSQL(sql);
        }
        // Runs only after the loop, so anything DbTrigger.createTrigger issues can refer to every
        // table above. It receives a WCDB wrapper built around this same connection, not the
        // handle from getWriteDb.
        DbTrigger.createTrigger(new SQLiteDatabase(db));
        // The logged figure is the length of CREATE_TABLES, the number of statements run, not a
        // count read back from the database.
        MyLogger.kLog().i("Create db tables:" + CREATE_TABLES.length);
    }

    /**
     * Called by the framework when the stored version is below DB_VERSION, inside the same kind of
     * transaction as onCreate. Its body runs nothing, so raising DB_VERSION only stamps the new
     * number on the file and leaves existing tables as they were.
     */
    @Override
    public void onUpgrade(android.database.sqlite.SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Skips a null cursor and one that is already closed. That lets it sit in a finally block even
     * when the query threw before the cursor variable was assigned, and calling it twice on the
     * same cursor is harmless.
     */
    public static void closeCursor(Cursor cursor) {
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }

    /**
     * Static pass-throughs to the handle passed in, meant to be used in this order:
     * beginTransaction, the writes, setTransactionSuccessful, then endTransaction in a finally
     * block. In the Android transaction model that this API mirrors, endTransaction commits only
     * when setTransactionSuccessful was called since the matching begin; otherwise the writes roll
     * back.
     */
    public static void beginTransaction(SQLiteDatabase db) {
        db.beginTransaction();
    }

    /**
     * Marks the innermost open transaction for commit. No further database work should run between
     * this call and endTransaction.
     */
    public static void setTransactionSuccessful(SQLiteDatabase db) {
        db.setTransactionSuccessful();
    }

    /**
     * Ends the innermost transaction. With nested begins, the outermost commit takes effect only
     * if every nested level was marked successful; one unmarked level rolls back the whole
     * transaction.
     */
    public static void endTransaction(SQLiteDatabase db) {
        db.endTransaction();
    }
}
