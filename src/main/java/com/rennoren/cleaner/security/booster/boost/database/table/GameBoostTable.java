/*
 * Carries one game-booster row and can be flattened into a Parcel and rebuilt from one.
 * writeToParcel and the Parcel constructor must keep the same order: a presence byte for the id,
 * then the id only if present, then package name, game name, add time and last run time. Several
 * accessors are aliases over the same fields, so getLabel, getTitle and getGameName all read one
 * name, and getIcon returns the package name.
 */
package com.rennoren.cleaner.security.booster.boost.database.table;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A row of GAME_BOOST_TABLE: one game added to the game booster, with the time it was added and
 * the time it was last boosted. Parcelable, so the run screen gets it in its intent. A table
 * without an id (getAppId 0) is the list's "add game" tile.
 */
public class GameBoostTable implements Parcelable {

    private Long mId;
    private String mGamePackageName;
    private String mGameName;
    private long mAddTimeStamp;
    private long mLastRunTimeStamp;

    public GameBoostTable() {
    }

    public GameBoostTable(Long mId, String mGamePackageName, String mGameName, long mAddTimeStamp,
            long mLastRunTimeStamp) {
        this.mId = mId;
        this.mGamePackageName = mGamePackageName;
        this.mGameName = mGameName;
        this.mAddTimeStamp = mAddTimeStamp;
        this.mLastRunTimeStamp = mLastRunTimeStamp;
    }

    /**
     * Reads in the order writeToParcel writes; a 0 byte means the id was null and no long follows,
     * so reading a long there would shift every field after it.
     */
    protected GameBoostTable(Parcel in) {
        mId = in.readByte() == 0 ? null : in.readLong();
        mGamePackageName = in.readString();
        mGameName = in.readString();
        mAddTimeStamp = in.readLong();
        mLastRunTimeStamp = in.readLong();
    }

    public Long getId() {
        return mId;
    }

    public void setId(Long id) {
        this.mId = id;
    }

    /** The id, 0 for a table that is not stored. */
    public long getAppId() {
        // Unboxing a null id directly would throw NullPointerException, so null maps to 0 here.
        return mId == null ? 0L : mId;
    }

    public String getGamePackageName() {
        return mGamePackageName;
    }

    public void setGamePackageName(String gamePackageName) {
        this.mGamePackageName = gamePackageName;
    }

    /**
     * Alias of getGamePackageName over the same field; setting through either name changes what
     * both return.
     */
    public String getPackageName() {
        return mGamePackageName;
    }

    public void setPackageName(String packageName) {
        this.mGamePackageName = packageName;
    }

    /** What the icon loader takes: the game's package name. */
    public String getIcon() {
        return mGamePackageName;
    }

    public String getGameName() {
        return mGameName;
    }

    public void setGameName(String gameName) {
        this.mGameName = gameName;
    }

    /**
     * getLabel, getTitle and getGameName read one field, and setLabel and setGameName both write
     * it.
     */
    public String getLabel() {
        return mGameName;
    }

    public void setLabel(String label) {
        this.mGameName = label;
    }

    public String getTitle() {
        return mGameName;
    }

    public long getAddTimeStamp() {
        return mAddTimeStamp;
    }

    public void setAddTimeStamp(long addTimeStamp) {
        this.mAddTimeStamp = addTimeStamp;
    }

    /**
     * Writes the same field as setAddTimeStamp, just as setLastRunTime below writes the same field
     * as setLastRunTimeStamp.
     */
    public void setAddTime(long addTime) {
        this.mAddTimeStamp = addTime;
    }

    public long getLastRunTimeStamp() {
        return mLastRunTimeStamp;
    }

    public void setLastRunTimeStamp(long lastRunTimeStamp) {
        this.mLastRunTimeStamp = lastRunTimeStamp;
    }

    public void setLastRunTime(long lastRunTime) {
        this.mLastRunTimeStamp = lastRunTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flag byte lets a null id cross the parcel, since writeLong takes a primitive and
        // unboxing null would throw.
        if (mId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(mId);
        }
        dest.writeString(mGamePackageName);
        dest.writeString(mGameName);
        dest.writeLong(mAddTimeStamp);
        dest.writeLong(mLastRunTimeStamp);
    }

    /**
     * Parcelable needs this public static CREATOR; it hands each parcel to the constructor above,
     * and newArray(3), for example, returns an array of three nulls.
     */
    public static final Creator<GameBoostTable> CREATOR = new Creator<GameBoostTable>() {
        @Override
        public GameBoostTable createFromParcel(Parcel in) {
            return new GameBoostTable(in);
        }

        @Override
        public GameBoostTable[] newArray(int size) {
            return new GameBoostTable[size];
        }
    };
}
