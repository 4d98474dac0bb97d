/*
 * Maps Music records to and from rows of the "music" table and offers keyed inserts, lookups,
 * counts and deletions through the shared base DAO, with rows split by uid and by musicType (the
 * literal "local" for local music, or a classify id). The three init methods each resync one slice
 * of that user's rows from a fresh list. Each one clears or resets that slice, then writes the
 * list back with replace, inside one transaction held under DBHelper.LOCK. getFavoriteMusics and
 * getFavoriteMusicCount read those rows back and keep only the ones whose favoriteMusicId is set.
 */
package com.zenlavex.homemate.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.zenlavex.homemate.common.lib.log.MyLogger;
import com.zenlavex.homemate.data.DBHelper;
import com.zenlavex.homemate.model.device.music.Music;
import com.zenlavex.homemate.util.CollectionUtils;
import com.zenlavex.homemate.util.StringUtil;
import com.tencent.wcdb.SQLException;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MusicDao extends AbstractBaseDao<Music> {

    /**
     * Shared instance built eagerly at class load; the constructor is still public, so other
     * instances can also exist, each naming the same table.
     */
    private static MusicDao __Instance = new MusicDao();


    public static MusicDao getInstance() {
        return __Instance;
    }


    /**
     * Every base-class query and write in this DAO targets the table set here.
     */
    public MusicDao() {
        tableName = "music";
    }


    @Override
    public ContentValues getContentValues(Music music) {
        // Starts from the base app columns and adds the music fields. getSingleData reads the same
        // column names back, so a new field must be added in both places.
        ContentValues values = getAppBaseContentValues(music);
        values.put("uid", music.getUid());
        values.put("musicId", music.getMusicId());
        values.put("source", music.getSource());
        values.put("title", music.getTitle());
        values.put("singer", music.getSinger());
        values.put("albums", music.getAlbums());
        values.put("imageUrl", music.getImageUrl());
        values.put("duration", music.getDuration());
        values.put("songSize", music.getSongSize());
        values.put("createTime", music.getCreateTime());
        values.put("musicType", music.getMusicType());
        values.put("updateTime", music.getUpdateTime());
        values.put("favoriteMusicId", music.getFavoriteMusicId());
        values.put("initial", music.getInitial());
        return values;
    }

    @Override
    public Music getSingleData(Cursor cursor) {
        Music music = new Music();
        // Fills the columns common to all app records before the music-specific ones below.
        setAppCommonEnd(cursor, music);
        music.setMusicId(cursor.getString(cursor.getColumnIndex("musicId")));
        music.setSource(cursor.getInt(cursor.getColumnIndex("source")));
        music.setTitle(cursor.getString(cursor.getColumnIndex("title")));
        music.setSinger(cursor.getString(cursor.getColumnIndex("singer")));
        music.setAlbums(cursor.getString(cursor.getColumnIndex("albums")));
        music.setImageUrl(cursor.getString(cursor.getColumnIndex("imageUrl")));
        music.setDuration(cursor.getInt(cursor.getColumnIndex("duration")));
        music.setSongSize(cursor.getInt(cursor.getColumnIndex("songSize")));
        music.setCreateTime(cursor.getString(cursor.getColumnIndex("createTime")));
        music.setUpdateTime(cursor.getString(cursor.getColumnIndex("updateTime")));
        music.setFavoriteMusicId(cursor.getString(cursor.getColumnIndex("favoriteMusicId")));
        music.setMusicType(cursor.getString(cursor.getColumnIndex("musicType")));
        music.setUid(cursor.getString(cursor.getColumnIndex("uid")));
        music.setInitial(cursor.getString(cursor.getColumnIndex("initial")));
        return music;
    }

    @Override
    public void insertData(Music music) {
        // A null music is ignored silently. Otherwise the base insert is keyed on musicId, so the
        // same musicId targets the one existing row.
        if (music != null){
            String whereStr = String.format(Locale.ENGLISH, "%s=? ", "musicId");
            super.insertData(music, whereStr, new String[]{music.getMusicId()});
        }
    }

    /**
     * 根据id获取本地的音乐
     *
     * @param musicId
     * @return
     */
    public Music getLocalMusic(String musicId) {
        // Returns whatever single row the base getData yields for this musicId, which may be none.
        String whereStr = String.format(Locale.ENGLISH, "%s=?", "musicId");
        Music music = super.getData(whereStr, new String[]{musicId});
        return music;
    }

    /**
     * 初始化本地音乐
     *
     * @param uid
     * @param musicList
     * @return
     */
    public long initLocalMusics(String uid, List<Music> musicList) {
        // Only uid is bound; the "local" literal is written straight into the SQL, so this delete
        // removes just this user's local rows and leaves classify rows alone.
        String sql = String.format(Locale.ENGLISH, "delete from %s where %s='%s' and %s=?", tableName,
                "musicType", "local",
                "uid");
        // The lock serialises this delete-then-rewrite against the other DAO methods that take
        // DBHelper.LOCK, so no reader sees the table half-rebuilt.
        synchronized (DBHelper.LOCK) {
            beginTransaction();
            try {
                // Clears first, so an empty or null list leaves the user with no local music at
                // all.
                getDB().execSQL(sql, new Object[]{uid});
                if (CollectionUtils.isNotEmpty(musicList)) {
                    for (Music music : musicList) {
                        ContentValues values = getContentValues(music);
                        getDB().replace(tableName, null, values);
                    }
                }
                // Marked successful only if every write ran. On an SQLException this line is
                // skipped, so endTransaction rolls the delete back and the old rows stay.
                setTransactionSuccessful();
            } catch (SQLException e) {
                MyLogger.kLog().e(e);
            } finally {
                endTransaction();
            }
            // Always returns 0, whether the rewrite succeeded or failed.
            return 0;
        }
    }

    /**
     * 初始化分类列表音乐
     *
     * @param uid
     * @param musicType
     * @param musicList
     * @return
     */
    public long initClassifyMusics(String uid, String musicType, List<Music> musicList) {
        // Unlike initLocalMusics, both musicType and uid are bound here, so any classify id passed
        // in selects which slice is cleared.
        String sql = String.format(Locale.ENGLISH, "delete from %s where %s=? and %s=?", tableName,
                "musicType",
                "uid");
        synchronized (DBHelper.LOCK) {
            beginTransaction();
            try {
                getDB().execSQL(sql, new Object[]{musicType, uid});
                // The rows written take their uid and musicType from each Music object, not from
                // the parameters used for the delete.
                for (Music music : musicList) {
                    ContentValues values = getContentValues(music);
                    getDB().replace(tableName, null, values);
                }
                setTransactionSuccessful();
            } catch (SQLException e) {
                MyLogger.kLog().e(e);
            } finally {
                endTransaction();
            }
            return 0;
        }
    }

    public long initFavoriteMusics(String uid, List<Music> musicList) {
        // 先把该用户所有音乐的收藏id置为字符串"null"，再写入收藏列表
        String sql = String.format(Locale.ENGLISH, "update %s set %s = '%s' where %s=?", tableName,
                "favoriteMusicId", null,
                "uid");
        // Resetting and rewriting happen in one transaction, so a failure leaves the previous
        // favorite ids in place.
        synchronized (DBHelper.LOCK) {
            beginTransaction();
            try {
                getDB().execSQL(sql, new Object[]{uid});
                if (CollectionUtils.isNotEmpty(musicList)) {
                    for (Music music : musicList) {
                        ContentValues values = getContentValues(music);
                        getDB().replace(tableName, null, values);
                    }
                }
                setTransactionSuccessful();
            } catch (SQLException e) {
                MyLogger.kLog().e(e);
            } finally {
                endTransaction();
            }
            return 0;
        }
    }

    /**
     * @param uid
     * @return 返回的是包含所有的本地音乐列表
     */
    public List<Music> getLocalMusics(String uid) {
        // The order-by clause is carried inside the selection string, so local music comes back
        // sorted by initial ascending. Example: initials B, A, C are returned as A, B, C.
        String where = String.format(Locale.ENGLISH, "%s=? and %s =? order by %s asc",
                "uid",
                "musicType",
                "initial");
        List<Music> musics = super.getListData(where, new String[]{uid, "local"});
        return musics;
    }


    /**
     * 获取分类列表的音乐
     *
     * @param uid
     * @param classifyType 在线音乐的分类id
     * @return
     */
    public List<Music> getClassifyMusics(String uid, String classifyType) {
        // Same filter as getLocalMusics with the classify id in place of "local", but with no
        // ordering clause.
        String where = String.format(Locale.ENGLISH, "%s=? and %s =? ",
                "uid",
                "musicType");
        List<Music> musics = super.getListData(where, new String[]{uid, classifyType});
        return musics;
    }

    /**
     * @param uid
     * @return 返回的是包含所有的收藏列表
     */
    public List<Music> getFavoriteMusics(String uid) {
        // Reads every row of this user and filters in Java, because a reset favorite holds the
        // text "null" rather than SQL NULL.
        synchronized (DBHelper.LOCK) {
            List<Music> analyticList = new ArrayList<>();
            String sql = String.format(Locale.ENGLISH, "SELECT * FROM %s WHERE %s = ?", tableName, "uid");
            String[] selectionArgs = new String[]{uid};
            Music music;
            Cursor cursor = null;
            try {
                cursor = getDB().rawQuery(sql, selectionArgs);
                while (cursor.moveToNext()) {
                    music = getSingleData(cursor);
                    MyLogger.sLog().d("favoriteMusicId:" + music.getFavoriteMusicId());
                    if (music != null) {
                        // Keeps a row only when favoriteMusicId is non-empty and is not the "null"
                        // marker that initFavoriteMusics writes. Example: ids "12", "null" and ""
                        // yield one favorite.
                        if (!StringUtil.isEmpty(music.getFavoriteMusicId()) && !music.getFavoriteMusicId().equals("null")) {
                            analyticList.add(music);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                MyLogger.commLog().e(e);
            } finally {
                closeCursor(cursor);
            }
            return analyticList;
        }
    }

    /**
     * Uses the same scan and filter as getFavoriteMusics and returns only the list size. Any error
     * is logged and the count gathered up to that point is returned.
     */
    public int getFavoriteMusicCount(String uid) {
        synchronized (DBHelper.LOCK) {
            List<Music> analyticList = new ArrayList<>();
            String sql = String.format(Locale.ENGLISH, "SELECT * FROM %s WHERE %s = ?", tableName, "uid");
            String[] selectionArgs = new String[]{uid};
            Music music;
            Cursor cursor = null;
            try {
                cursor = getDB().rawQuery(sql, selectionArgs);
                while (cursor.moveToNext()) {
                    music = getSingleData(cursor);
                    MyLogger.sLog().d("favoriteMusicId:" + music.getFavoriteMusicId());
                    if (music != null) {
                        if (!StringUtil.isEmpty(music.getFavoriteMusicId()) && !music.getFavoriteMusicId().equals("null")) {
                            analyticList.add(music);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                MyLogger.commLog().e(e);
            } finally {
                closeCursor(cursor);
            }
            return analyticList.size();
        }
    }


    /**
     * 获取所有的音乐列表
     *
     * @return
     */
    public List<Music> getLocalAllMusicList() {
        // An empty selection with no arguments returns every row of the table, across all users
        // and types.
        return super.getListData("", null);
    }

    /**
     * 删除本地音乐
     *
     * @param musicId
     */
    public void delMusic(String musicId) {
        // An empty musicId returns at once, so a blank argument can never reach deleteData.
        if (StringUtil.isEmpty(musicId)) {
            return;
        }
        String whereClause = String.format(Locale.ENGLISH, "%s=? ", "musicId");
        String[] whereArgs = new String[]{musicId};
        // Deletes by musicId alone, so matching rows go for every uid.
        deleteData(whereClause, whereArgs);
    }


    /**
     * Both uid and musicType must be non-empty, so this can never widen into deleting a user's
     * whole table.
     */
    public void delMusic(String uid, String musicType) {
        if (StringUtil.isEmpty(uid) || StringUtil.isEmpty(musicType)) {
            return;
        }
        String whereClause = String.format(Locale.ENGLISH, "%s=? and %s=?", "uid", "musicType");
        String[] whereArgs = new String[]{uid, musicType};
        deleteData(whereClause, whereArgs);
    }

    /***
     * @return 获取本地音乐的个数
     */
    public int getLocalMusicCount(String uid) {
        // Counts only rows whose musicType is the literal "local", matching what initLocalMusics
        // clears and getLocalMusics returns.
        String where = String.format(Locale.ENGLISH, "%s=? and %s=?",
                "uid",
                "musicType"
        );
        String[] whereArgs = new String[]{uid, "local"};
        return getDataCount(where, whereArgs);
    }

    /***
     * @return 获取分类音乐的个数
     */
    public int getClassifyMusicCount(String uid, String type) {
        String where = String.format(Locale.ENGLISH, "%s=? and %s=?",
                "uid",
                "musicType"
        );
        String[] whereArgs = new String[]{uid, type};
        return getDataCount(where, whereArgs);
    }

    /***
     * @return 获取所有音乐的个数
     */
    public int getAllMusicSize() {
        // An empty selection counts every row of the table.
        return super.getDataCount("", null);
    }

    /***
     * @param pageCount
     * @param page
     * @return 获取所有音乐列表
     */
    public List<Music> getMusicList(int pageCount, int page) {
        // Raw SQL built from the two ints, with no bound arguments; the offset is pageCount *
        // page, so page 0 starts at the first row.
        String sql = "select * from " + tableName + " limit " + pageCount * page + "," + pageCount + ";";
        return super.getListDataByOriginalSql(sql, null);
    }
}
