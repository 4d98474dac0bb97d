/*
 * Maps QRCode records to and from the "qrCode" table through the base DAO. Inserts are keyed on
 * qrCodeId, and lookups go by the numeric qrCodeNo.
 */
package com.zenlavex.homemate.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.zenlavex.homemate.bo.QRCode;

import java.util.Locale;

public class QRCodeDao extends AbstractBaseDao<QRCode> {

    public QRCodeDao() {
        tableName = "qrCode";
    }

    @Override
    public ContentValues getContentValues(QRCode qrCode) {
        // Base app columns plus the four QR-code fields, which getSingleData reads back under the
        // same names.
        ContentValues values = getAppBaseContentValues(qrCode);
        values.put("qrCodeId", qrCode.getQrCodeId());
        values.put("qrCodeNo", qrCode.getQrCodeNo());
        values.put("type", qrCode.getType());
        values.put("picUrl", qrCode.getPicUrl());
        return values;
    }

    @Override
    public QRCode getSingleData(Cursor cursor) {
        QRCode qrCode = new QRCode();
        setAppCommonEnd(cursor, qrCode);
        String qrCodeId = cursor.getString(cursor.getColumnIndex("qrCodeId"));
        String qrCodeNo = cursor.getString(cursor.getColumnIndex("qrCodeNo"));
        String type = cursor.getString(cursor.getColumnIndex("type"));
        String picUrl =  cursor.getString(cursor.getColumnIndex("picUrl"));
        qrCode.setQrCodeId(qrCodeId);
        qrCode.setQrCodeNo(qrCodeNo);
        qrCode.setType(type);
        qrCode.setPicUrl(picUrl);
        return qrCode;
    }

    @Override
    public void insertData(QRCode qrCode) {
        // Reads qrCodeId without a null check, so a null qrCode throws here. The base insert is
        // keyed on that id.
        String whereClause = String.format(Locale.ENGLISH, "%s=? ", "qrCodeId");
        String[] whereArgs = new String[]{qrCode.getQrCodeId()};
        super.insertData(qrCode, whereClause, whereArgs);
    }

    public QRCode selQRCode(int qrCodeNo) {
        String selection = String.format(Locale.ENGLISH, "%s=?", "qrCodeNo");
        // The int is turned into a string because selection arguments are bound as strings.
        String[] selectionArgs = new String[]{qrCodeNo + ""};
        return getData(selection, selectionArgs);
    }
}
