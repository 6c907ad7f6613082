/*
 * Sends locally stored duration records to the server in single-pass batches. A pass is guarded by
 * one shared AtomicBoolean. Each pass reads waiting and failed records through the DAO, deletes
 * invalid ones, and gives every record a rid ending in "_" plus its id, first fetching a prefix
 * from the server for records that have no rid. The records are then posted as JSON, and the DAO
 * deletes or marks them according to the reply. Every exit path, including the asynchronous
 * callbacks, has to release the guard, or no later pass can start.
 */
package com.draremex.yijian.utils.duration.upload

import android.accounts.NetworkErrorException
import android.content.Context
import android.text.TextUtils
import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.google.gson.GsonBuilder
import com.google.gson.annotations.Expose
import com.draremex.yijian.api.ApiService
import com.draremex.yijian.utils.Ln
import com.draremex.yijian.utils.NetworkUtils
import com.draremex.yijian.utils.duration.runOnIoThread
import com.draremex.yijian.utils.duration.StatisticsHelper
import com.draremex.yijian.utils.duration.db.bean.DurationRecordBean
import com.draremex.yijian.utils.duration.exception.GetRidPrefixFailException
import com.draremex.yijian.utils.duration.net.response.RidPrefixBean
import com.draremex.yijian.utils.duration.net.response.SyncRecordResponseBean
import com.tencent.bugly.crashreport.CrashReport
import java.net.ConnectException
import java.net.UnknownHostException
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicBoolean
import okhttp3.MediaType
import okhttp3.RequestBody
import rx.Observer
import rx.schedulers.Schedulers

class SyncWatchRecord {
    companion object {
        /**
         * Upload guard shared by every caller: true while a pass is running. It is cleared only
         * through unlockUploadLock.
         */
        private val uploading = AtomicBoolean(false)

        /**
         * Entry point. The work runs on an IO thread and either completes a pass or, while another
         * pass holds the guard, keeps retrying once a second.
         */
        fun uploadRecord(context: Context) {
            runOnIoThread {
                // Only the caller that flips the guard from false to true goes on; all others fall
                // through to the retry branch below.
                if (lockUploadLock()) {
                    try {
                        if (NetworkUtils.isNetWorkConnected(context)) {
                            //获取待上传记录
                            val list = getAllNeedUploadRecord().clearBadRecord(StatisticsHelper.getInstance().getLastReadyRecordId())
                            if (list == null || list.isEmpty()) {
                                unlockUploadLock()//解锁
                            } else {
                                //rid缺失的记录需先获取前缀
                                list.filter {
                                    // Records still marked "unknown" or with a null rid cannot be
                                    // uploaded until they receive a server-issued prefix.
                                    it.rid == "unknown" || it.rid == null
                                }.let {
                                    if (it.isNotEmpty()) {
                                        // The prefix request is asynchronous, so the guard stays
                                        // held after this block returns; the callbacks below are
                                        // responsible for releasing it.
                                        ApiService.createNewApiService3().getRidPrefix()
                                                .subscribeOn(Schedulers.io())
                                                .observeOn(Schedulers.io())
                                                .subscribe(object : Observer<RidPrefixBean> {
                                                    override fun onCompleted() {

                                                    }

                                                    override fun onError(e: Throwable?) {
                                                        try {
                                                            when {
                                                                // Connection, timeout, network and unknown-host
                                                                // errors are passed as network errors; anything else
                                                                // is not. Both go through the same onFailure path.
                                                                e is ConnectException || e is TimeoutException || e is NetworkErrorException || e is UnknownHostException ->
                                                                    onFailure(e, true)
                                                                else -> onFailure(e, false)
                                                            }
                                                        } catch (e: Exception) {
                                                            Ln.e(e)
                                                        }
                                                    }

                                                    // Only a non-null reply with s equal to 1 counts as
                                                    // success; a null reply or any other s value is
                                                    // treated as a failure.
                                                    override fun onNext(bean: RidPrefixBean?) {
                                                        if (bean == null)
                                                            onFailure(null, false)
                                                        else if (bean.s == 1) {
                                                            try {
                                                                onSuccess(bean)
                                                            } catch (e: Exception) {
                                                                Ln.e(e)
                                                            }
                                                        } else {
                                                            try {
                                                                onFailure(null, false)
                                                            } catch (e: Exception) {
                                                                Ln.e(e)
                                                            }
                                                        }
                                                    }

                                                    // An empty prefix releases the guard and skips this
                                                    // upload.
                                                    fun onSuccess(bean: RidPrefixBean?) {
                                                        if (bean != null && !TextUtils.isEmpty(bean.data)) {
                                                            it.forEach {
                                                                // Example: prefix "p9" and id 17 give rid "p9_17",
                                                                // and the record is saved at once.
                                                                it.rid = "${bean.data}_${it.id}"
                                                                StatisticsHelper.getInstance().getDurationRecordDao()?.saveRecord(it)
                                                            }
                                                            // Records whose new rid already contains "_" are
                                                            // skipped by updateRecordRid, so only the records
                                                            // that already had a rid receive their suffix here.
                                                            list.updateRecordRid()
                                                            uploadRecord(list)
                                                        } else {
                                                            unlockUploadLock()
                                                        }
                                                    }

                                                    // The failure is reported to Bugly. The pass then
                                                    // still uploads the records that already had a rid,
                                                    // and the rid-less ones stay in the database for a
                                                    // later pass.
                                                    fun onFailure(e: Throwable?, isNetWorkError: Boolean) {
                                                        val errorMsg = e?.message ?: "getRidPrefix fail"
                                                        CrashReport.postCatchedException(GetRidPrefixFailException(errorMsg))
                                                        // If every record lacked a rid, this list is empty
                                                        // and uploadRecord simply releases the guard.
                                                        list.filter {
                                                            it.rid != null && it.rid != "unknown"
                                                        }.let { validList ->
                                                            validList.updateRecordRid()
                                                            uploadRecord(validList)
                                                        }
                                                    }
                                                })
                                    } else {
                                        // No record needs a prefix, so the pass goes straight to
                                        // suffixing and upload.
                                        list.updateRecordRid()
                                        uploadRecord(list)
                                    }
                                }
                            }
                        } else {
                            unlockUploadLock()
                        }
                    } catch (e: Exception) {
                        // Any exception thrown synchronously above releases the guard so that
                        // later passes are not blocked.
                        unlockUploadLock()
                    }
                } else {
                    // Busy wait: the thread sleeps one second and then repeats the whole attempt,
                    // including a fresh guard check.
                    Thread.sleep(1000)
                    uploadRecord(context)
                }
            }
        }

        /**
         * Appends "_" plus the id to every rid that has a value other than "unknown" and no "_"
         * yet, and saves each changed record. For example, rid "abc" with id 5 becomes "abc_5".
         * The records are changed in place, which is why callers keep using the original list
         * afterwards.
         */
        internal fun List<DurationRecordBean>.updateRecordRid() {
            this.filter {
                it.rid != null && it.rid != "unknown" && (it.rid == null || !it.rid!!.contains("_"))
            }.map {
                //rid补位
                val rid = "${it.rid}_${it.id}"
                it.rid = rid
                //将准备号的rid更新到数据库
                StatisticsHelper.getInstance().getDurationRecordDao()?.saveRecord(it)
                it
            }
        }

        /**
         * Uploads a prepared list and settles its records in the database from the server's reply.
         * The guard is released on every path.
         */
        private fun uploadRecord(list: List<DurationRecordBean>?) {
            Ln.e("upload record start")
            Ln.e("upload record size is ${list?.size}")
            list?.forEach {
                Ln.e("upload record data is $it")
            }
            // A null or empty list means there is nothing to send, so the pass ends here.
            if (list == null || list.isEmpty()) {
                unlockUploadLock()//解锁
            } else {
                try {
                    // The current state of the records is written to the DAO before the request is
                    // sent.
                    StatisticsHelper.getInstance().getDurationRecordDao()?.update(list)

                    list.forEach {
                        if (!TextUtils.isEmpty(it.playbackItemId))
                            // Records with a playback item id carry it in their extra map under
                            // "externalMediaItemId", so it becomes part of the JSON.
                            it.extra["externalMediaItemId"] = it.playbackItemId
                    }

                    // Fields annotated with Expose whose deserialize flag is false are left out of
                    // the JSON. Fields without the annotation are always written.
                    val gson = GsonBuilder()
                            .addSerializationExclusionStrategy(object : ExclusionStrategy {
                                override fun shouldSkipField(arg0: FieldAttributes): Boolean {
                                    val expose = arg0.getAnnotation(Expose::class.java)
                                    // A field with no Expose annotation makes this return false,
                                    // so the field is kept.
                                    return expose != null && !expose.deserialize
                                }

                                override fun shouldSkipClass(arg0: Class<*>?): Boolean {
                                    return false
                                }
                            })
                            .create()

                    // Last safeguard before sending: a rid without "_" gets the id suffix. Null
                    // rids stay null.
                    val json = gson
                            .toJson(list.map {
                                it.rid?.let { rid ->
                                    if (!rid.contains("_")) it.rid = "${it.rid}_${it.id}"
                                }
                                it
                            })
                    Ln.e("upload record json is $json")
                    // The request body is the JSON array, sent as UTF-8 application/json.
                    ApiService.createNewApiService3().syncWatchRecord(RequestBody.create(
                            MediaType.parse("application/json; charset=utf-8"), json))
                            .subscribeOn(Schedulers.io())
                            .observeOn(Schedulers.io())
                            .subscribe(object : Observer<SyncRecordResponseBean> {
                                override fun onCompleted() {

                                }

                                override fun onError(e: Throwable?) {
                                    try {
                                        when {
                                            e is ConnectException || e is TimeoutException || e is NetworkErrorException || e is UnknownHostException ->
                                                onFailure(e, true)
                                            else -> onFailure(e, false)
                                        }
                                    } catch (e: Exception) {
                                        Ln.e(e)
                                    }
                                }

                                // The same acceptance rule as the prefix call applies: a non-null
                                // reply with s equal to 1 is success.
                                override fun onNext(bean: SyncRecordResponseBean?) {
                                    if (bean == null)
                                        onFailure(null, false)
                                    else if (bean?.s == 1) {
                                        try {
                                            onSuccess(bean)
                                        } catch (e: Exception) {
                                            Ln.e(e)
                                        }
                                    } else {
                                        try {
                                            onFailure(null, false)
                                        } catch (e: Exception) {
                                            Ln.e(e)
                                        }
                                    }
                                }

                                // The records the server lists as failed and as succeeded are both
                                // deleted by rid, so neither kind is retried. The finally block
                                // releases the guard even if a delete throws.
                                fun onSuccess(bean: SyncRecordResponseBean?) {
                                    try {
                                        bean?.data?.let {
                                            //删除服务器返回的失败数据
                                            it.failureRids
                                                ?.let {
                                                    if (it.isNotEmpty()) {
                                                        // An empty rid list skips the DAO call.
                                                        StatisticsHelper.getInstance().getDurationRecordDao()?.deleteByRidList(it)
                                                    }
                                                }
                                            //删除上传成功的数据
                                            it.successRids
                                                ?.let {
                                                    if (it.isNotEmpty()) {
                                                        StatisticsHelper.getInstance().getDurationRecordDao()?.deleteByRidList(it)
                                                    }
                                                }
                                        }
                                    } finally {
                                        unlockUploadLock()
                                    }
                                }

                                // Handles a null reply, an s value other than 1 and transport
                                // errors alike.
                                fun onFailure(e: Throwable?, isNetWorkError: Boolean) {
                                    try {
                                        // The whole batch is marked as failed, so
                                        // queryAllWaitAndFailedRecord selects it again on the next
                                        // pass.
                                        StatisticsHelper.getInstance().getDurationRecordDao()?.update2Failed(list)
                                        StatisticsHelper.getInstance().getDurationRecordDao()?.deleteAllSuccessRecord()
                                        Ln.e("upload record failed ${e?.message}")
                                    } finally {
                                        unlockUploadLock()
                                    }
                                }
                            })
                } catch (e: Exception) {
                    // Failures while preparing or serializing the request also release the guard.
                    unlockUploadLock()
                }
            }
        }

        /**
         * Returns the DAO's waiting and failed records, or null when no DAO is available.
         */
        internal fun getAllNeedUploadRecord(): List<DurationRecordBean>? {
            val list = StatisticsHelper.getInstance().getDurationRecordDao()?.queryAllWaitAndFailedRecord()
            return list
        }


        /**
         * getAndSet returns the previous value. If it was false, this call took the guard and gets
         * true; if it was true, the guard is already held and this returns false.
         */
        internal fun lockUploadLock(): Boolean {
            return !uploading.getAndSet(true)
        }

        /**
         * Must be called exactly once at the end of every pass that took the guard.
         */
        internal fun unlockUploadLock() {
            uploading.set(false)
        }

        /**
         * Splits the records at the last ready id. Invalid records with ids up to that value are
         * deleted, and valid ones in that range are returned. Records with higher ids are neither
         * deleted nor returned, so they wait in the database for a later pass. A null receiver
         * yields null.
         */
        internal fun List<DurationRecordBean>?.clearBadRecord(lastReadyId: Int): List<DurationRecordBean>? {
            Ln.d("clearBadRecord lastReadyId=$lastReadyId")
            //删除异常打点
                this?.filter {
                    //所有所有打点产生过异常的数据
                    it.id <= lastReadyId && isInValidRecord(it)
                }?.apply {
                    // The delete runs only when at least one invalid record was found.
                    if (!isEmpty()) {
                        StatisticsHelper.getInstance().getDurationRecordDao()?.delteRecordList(this)
                    }
                }
            // This filters the original receiver again, not the deleted subset, with the validity
            // test reversed.
            return this?.filter {
                //剔除异常打点的数据
                it.id <= lastReadyId && !isInValidRecord(it)
            }
        }

        /**
         * A record is invalid when ep minus sp is below 3, or when (et - st + 180000) / 1000 is
         * less than (ep - sp) / sr. For example, st 0, et 60000, sp 0, ep 300 and sr 1 give 240 <
         * 300, so the record is invalid. With ep 200 the result is 240 < 200, which is false, and
         * the record is kept.
         */
        private fun isInValidRecord(bean: DurationRecordBean) =
            //播放时长小于3S
            bean.ep - bean.sp < 3 ||
                //播放的自然时长大于生命周期时长（播放器行为时间+后台时间）
                (bean.et - bean.st + 3 * 60 * 1000) / 1000 < (bean.ep - bean.sp) / bean.sr
    }

}
