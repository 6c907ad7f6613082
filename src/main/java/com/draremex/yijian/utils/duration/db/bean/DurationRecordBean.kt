/*
 * Each object of this class is one duration record stored as a row of the DurationRecordBean table
 * through OrmLite, and it can also be read from or written to JSON by Gson. The no-arg constructor
 * fills every field before a row is saved. It reads uid from SpUtil, uses -1 to mean not set, sets
 * the platform and the JJZ app id, marks the record as waiting to upload, and takes the device
 * details from Build. The companion holds the numeric codes for app ids, media types, channels,
 * modes and sync states that these fields store.
 */
package com.draremex.yijian.utils.duration.db.bean

import android.os.Build
import com.google.gson.annotations.Expose
import com.draremex.yijian.utils.SpUtil
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

/**
 * 时长记录数据库
 */

@DatabaseTable(tableName = "DurationRecordBean")
class DurationRecordBean {
    @DatabaseField(generatedId = true)
    @Expose(deserialize = false)
    var id: Int = 0

    /**
     * Each defaultValue becomes a DEFAULT in the created table's column definition. The Kotlin
     * initializers are always replaced by the constructor.
     */
    @DatabaseField(defaultValue = "-1")            //用户ID
    var uid: Long = 0

    @DatabaseField(defaultValue = PLATFORM_ANDROID)//平台id
    var platform: String = ""

    @DatabaseField(defaultValue = "-1")            //appid
    var appId: Int = 0

    @DatabaseField                                 //渠道id
    var channel: Int = 0

    @DatabaseField                                 //类目id
    var categoryId: Long = 0

    @DatabaseField                                 //科目id
    var subjectId: Long = 0

    @DatabaseField(defaultValue = "-1")          //直播、录课
    var mediaType: Int = 0

    @DatabaseField                              //课程id
    var mediaId: Long = 0

    @DatabaseField                              //课程课节id
    var mediaItemId: Long = 0

    @DatabaseField(defaultValue = "unknown") //随机数
    var rid: String? = null

    @DatabaseField
    var sp: Long = 0

    @DatabaseField
    var ep: Long = 0

    @DatabaseField
    var st: Long = 0

    @DatabaseField
    var et: Long = 0

    @DatabaseField
    var sr: Float = 0f

    @DatabaseField(defaultValue = "-1")
    var tt: Long = 0

    /**
     * Starts at UPLOAD_WATING (1), which matches the column default. The value should stay within
     * the three sync codes, 0, 1 and 2, defined in the companion.
     */
    @DatabaseField(defaultValue = "1")
    @Expose(deserialize = false)
    var syncStatus: Int = 0

    @DatabaseField(defaultValue = "unknown")
    var version: String? = null

    @DatabaseField(defaultValue = "unknown")
    var device: String = ""

    @DatabaseField(defaultValue = "unknown")
    var kernel: String = ""

    @DatabaseField(defaultValue = "")
    @Expose(deserialize = false)
    var playbackItemId: String? = null

    var extra: MutableMap<String, String?>

    /**
     * OrmLite also uses this no-arg constructor when it builds objects from query results, and
     * then overwrites every column field. So this also runs once for each row read, including the
     * SpUtil lookup.
     */
    constructor() {
        uid = SpUtil.getInstance().uid.toLong()
        platform = PLATFORM_ANDROID
        appId = APPID_JJZ
        channel = -1
        categoryId = -1
        subjectId = -1
        mediaType = -1
        mediaId = -1
        mediaItemId = -1
        sp = -1
        ep = -1
        st = -1
        et = -1
        // sr starts at 1f, while the other numeric fields start at -1.
        sr = 1f
        tt = -1
        syncStatus = UPLOAD_WATING
        // The version is a fixed literal. It is not taken from CURRENT_VERSION.
        version = "3.2.0"
        // Brand and model are joined with one space. Kernel is the Android release string, not a
        // kernel version.
        device = Build.BRAND + " " + Build.MODEL
        kernel = Build.VERSION.RELEASE
        extra = mutableMapOf()
    }

    /**
     * Leaves out id, syncStatus, device, kernel, playbackItemId and extra.
     */
    override fun toString(): String = "DurationRecordBean(uid=$uid, platform='$platform', appId=$appId, channel=$channel, categoryId=$categoryId, subjectId=$subjectId, mediaType=$mediaType, mediaId=$mediaId, mediaItemId=$mediaItemId, rid=$rid, sp=$sp, ep=$ep, st=$st, et=$et, sr=$sr, tt=$tt, version=$version)"

    companion object {
        const val APPID_COURSE = 100
        const val APPID_HXKT = 201
        const val APPID_JJXT = 202
        const val APPID_JJZ = 203
        const val APPID_FQFK = 204
        const val APPID_BCYaoS = 205
        const val APPID_BCYiS = 206
        const val APPID_KDKJ = 207

        //录播和直播
        const val MEDIA_TYPE_LIVE = 0
        const val MEDIA_TYPE_LIVE_PLAYBACK = 1
        const val MEDIA_TYPE_VIDEO = 2
        const val MEDIA_TYPE_AUDIO = 3

        //HXKT
        const val CHANNEL_HXKT_FROM_COURSE_TAB = 201
        const val CHANNEL_HXKT_FROM_LIVE_TAB = 202
        const val CHANNEL_HXKT_FROM_CACHE = 203
        const val CHANNEL_HXKT_FROM_COURSE_QUICK_ENTRY = 204
        const val CHANNEL_HXKT_FROM_FREE_LISTENE = 205
        const val CHANNEL_HXKT_FROM_PUSH = 206

        //JJXT
        const val CHANNEL_JJXT_1 = 301
        const val CHANNEL_JJXT_2 = 302
        const val CHANNEL_JJXT_3 = 303
        const val CHANNEL_JJXT_4 = 304

        //WEB
        const val CHANNEL_WEB = 100

        //录播模式
        const val LIVE_MODEL = 0
        const val LIVE_PLAYBACK_MODEL = 1
        const val RECORDING_MODEL = 2

        //平台
        const val PLATFORM_ANDROID = "android"
        /**
         * These codes are stored in syncStatus. New records start at 1, waiting to upload.
         */
        const val UPLOAD_FAILED = 0
        const val UPLOAD_WATING = 1
        const val UPLOAD_SUCCESS = 2

        /**
         * 标记当前用户的id
         */
        var CURRENT_UID: Long = 0
        /**
         * These are mutable companion fields, so there is one copy for the whole process, shared
         * by every record.
         */
        var CURRENT_VERSION: String = "unknown"
        var CURRENT_DEVICE: String = "unknown"
        var CURRENT_KERNEL: String = "unknown"
    }
}
