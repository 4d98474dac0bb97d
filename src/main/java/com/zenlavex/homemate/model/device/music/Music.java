/*
 * Holds one music entry with getters and setters, plus string constants whose values match the
 * field names. Equality rests only on musicId. getTitle returns a processed form of the stored
 * title, while toString prints the raw fields, so the two can differ for the same object.
 */
package com.zenlavex.homemate.model.device.music;

import com.zenlavex.homemate.bo.BaseBo;
import com.zenlavex.homemate.util.MusicLibUtils;

import java.io.Serializable;

/**
 * 智控器音乐.
 */
public class Music extends BaseBo implements Serializable{

    /**
     * Id，系统生成.
     */
    public final static String FAVORITE_MUSIC_ID = "favoriteMusicId";
    /**
     * 音乐Id e.g. 1448941215229.
     */
    public final static String MUSICID = "musicId";
    /**
     * 来源
     */
    public final static String SOURCE = "source";

    /**
     * 音乐名称.
     */
    public final static String TITLE = "title";
    /**
     * 歌手
     */
    public final static String SINGER = "singer";
    /**
     * 专辑
     */
    public final static String ALBUMS = "albums";
    /**
     * 专辑图片网络地址
     */
    public final static String IMAGEURL = "imageUrl";
    /**
     * 时长
     */
    public final static String DURATION = "duration";
    /**
     * 大小
     */
    public final static String SONG_SIZE = "songSize";
    /**
     * 序列
     */
    public final static String SEQUENCE = "sequence";
    /**
     * 音乐的类型
     */
    public final static String MUSIC_TYPE = "musicType";
    /**
     * 音乐首字母
     */
    public final static String INITIAL = "initial";
    /**
     * 更新时间
     */
    public final static String UPDATE_TIME = "updateTime";
    /**
     * 创建时间
     */
    public final static String CREATE_TIME = "createTime";


    /**
     * Kept fixed so that Java serialization does not reject previously stored instances after
     * compatible changes to the class.
     */
    private static final long serialVersionUID = -8131493986421707621L;
    private String musicId;
    private int source;
    private String title;
    private String singer;
    private String albums;
    private String imageUrl;
    private long duration;
    private int songSize;
    private int sequence;
    private String musicType;
    private String initial;
    private String favoriteMusicId;

    public String getAlbums() {
        return albums;
    }

    public long getDuration() {
        return duration;
    }

    public String getFavoriteMusicId() {
        return favoriteMusicId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getInitial() {
        return initial;
    }

    public String getMusicId() {
        return musicId;
    }

    public String getMusicType() {
        return musicType;
    }

    public int getSequence() {
        return sequence;
    }

    public String getSinger() {
        return singer;
    }

    public int getSongSize() {
        return songSize;
    }

    public int getSource() {
        return source;
    }

    public String getTitle() {
        // The stored title is passed through MusicLibUtils on every read, so getTitle after
        // setTitle(t) need not return t itself.
        return MusicLibUtils.getMusciNameExceptParentheses(title);
    }

    public void setAlbums(String albums) {
        this.albums = albums;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setFavoriteMusicId(String favoriteMusicId) {
        this.favoriteMusicId = favoriteMusicId;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setInitial(String initial) {
        this.initial = initial;
    }

    public void setMusicId(String musicId) {
        this.musicId = musicId;
    }

    public void setMusicType(String musicType) {
        this.musicType = musicType;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public void setSinger(String singer) {
        this.singer = singer;
    }

    public void setSongSize(int songSize) {
        this.songSize = songSize;
    }

    public void setSource(int source) {
        this.source = source;
    }


    public void setTitle(String title) {
        this.title = title;
    }


    @Override
    public String toString() {
        // Prints the raw title field, not the value getTitle returns.
        return "Music{" +
                "musicId='" + musicId + '\'' +
                ", source=" + source +
                ", title='" + title + '\'' +
                ", singer='" + singer + '\'' +
                ", albums='" + albums + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", duration=" + duration +
                ", songSize=" + songSize +
                ", sequence=" + sequence +
                ", musicType='" + musicType + '\'' +
                ", favoriteMusicId='" + favoriteMusicId + '\'' +
                ", initial='" + initial + '\'' +
                '}';
    }

    /**
     * Two entries are equal only when they have the same runtime class and the same non-null
     * musicId; title, source and every other field are ignored. For example, two objects with
     * musicId "a" but different titles compare equal, while two with musicId "a" and "b" do not.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        // Comparing getClass instead of using instanceof means an instance of a subclass never
        // equals a plain Music, and the reverse holds too.
        if (getClass() != o.getClass()) return false;
        Music other = (Music) o;
        // A null id on the other side always gives false, so two distinct objects that both have
        // null ids are unequal.
        if (other.getMusicId() == null) return false;
        // Past the check above, the other id is non-null, so a null id on this side always returns
        // false here.
        if (musicId == null) {
            if (other.getMusicId() != null) return false;
        } else if (!musicId.equals(other.getMusicId())) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return musicId == null ? 0 : musicId.hashCode();
    }

}
