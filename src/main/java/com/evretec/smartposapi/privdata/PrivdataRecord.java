/*
 * Carries one record's text fields and version across the binder as a Parcelable, writing and
 * reading them in one fixed order.
 */
package com.evretec.smartposapi.privdata;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * tms信息
 */
public class PrivdataRecord implements Parcelable {

    /**
     * 标识
     */
    public String title;

    /**
     * 内容
     */
    public String content;

    /**
     * 来源标识
     */
    public String source;

    /**
     * 版本
     */
    public int version;

    /**
     * 扩展字段
     */
    public String extra;

    public PrivdataRecord(String title, String content, String source, int version, String extra) {
        this.title=title;
        this.content=content;
        this.source=source;
        this.version=version;
        this.extra=extra;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: title, content, source,
     * version, extra. Reading version before source, for example, would take the source string's
     * bytes as the int and shift every field after it.
     */
    protected PrivdataRecord(Parcel in) {
        this.title=in.readString();
        this.content=in.readString();
        this.source=in.readString();
        this.version=in.readInt();
        this.extra=in.readString();
    }

    @Override
    public int describeContents() {
        // 0 means the record holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(source);
        dest.writeInt(version);
        dest.writeString(extra);
    }

    /**
     * Used by PrivdataHelper's stub and proxy to rebuild single records and typed arrays.
     */
    public static final Creator<PrivdataRecord> CREATOR=new Creator<PrivdataRecord>() {
        @Override
        public PrivdataRecord createFromParcel(Parcel source) {
            return new PrivdataRecord(source);
        }

        @Override
        public PrivdataRecord[] newArray(int size) {
            return new PrivdataRecord[size];
        }
    };
}
