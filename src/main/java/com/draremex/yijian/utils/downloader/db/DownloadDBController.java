/*
 * Keeps the download records of the app in one SQLite table of DownloadInfo rows, reached through
 * an ORMLite DAO held by a lazily built singleton. Callers get the shared controller from
 * getInstance, then save rows with newOrUpdate, change live rows with updateLiveStatus, and read
 * rows filtered by status, type, category, subject, goods or live id. Some list queries also
 * delete rows whose file is no longer on disk and then query again, so the list they return
 * matches the table. Database errors are caught and printed, and the method returns null, zero,
 * false or an empty list instead of throwing.
 */
package com.draremex.yijian.utils.downloader.db;

import android.content.Context;

import com.draremex.yijian.cache.bean.DownloadInfo;
import com.draremex.yijian.utils.SpUtil;
import com.draremex.yijian.utils.downloader.domain.DownloadStatus;
import com.draremex.yijian.utils.downloader.domain.DownloadType;
import com.draremex.yijian.utils.downloader.utils.Logs;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class DownloadDBController {
    /**
     * Raw update that moves every row not in DONE, including LOADING and DELETE rows, to PAUSE;
     * status is stored as the enum name text, which is why it can be compared with plain string
     * literals.
     */
    private static final String SQL_INIT_DOWNLOAD_STATUS = "update DownloadInfo set status='PAUSE' where status != 'DONE'";
    /**
     * Raw select that returns one parentId and parentName pair per parentId among the rows of one
     * course, with the course id bound to the single placeholder.
     */
    private static final String SQL_INIT_QUERY_DOWNLOAD_INFO = "SELECT parentId,parentName FROM `DownloadInfo` WHERE `courseId`=? GROUP BY parentId";
    private static DatabaseField column;
    /**
     * The DownloadDBController instance
     */
    public static DownloadDBController instance;
    /**
     * The Context
     */
    private Context context;

    /**
     * The DBHelper mDBhelper
     */
    private DBHelper mDBhelper;
    /**
     * Cached DAO for the DownloadInfo table; it stays null if creation fails in the constructor,
     * and getDao tries again on the next use.
     */
    private Dao<DownloadInfo, Integer> mDao;

    /**
     * Keeps the caller's context for the SpUtil lookup in countDownloadedSizeComplete, while the
     * database helper is built from the application context.
     */
    private DownloadDBController(Context context) {
        this.context = context;
        mDBhelper = DBHelper.getInstance(context.getApplicationContext());
        try {
            // A failure here is only printed, so the object is still built with a null DAO.
            mDao = mDBhelper.getDao(DownloadInfo.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Gets the instance
     *
     * @return the instance
     */
    public static DownloadDBController getInstance(Context context) {
        // Double-checked creation, so only the context passed on the very first call is used;
        // later calls return the same object and ignore their argument.
        if (instance == null) {
            synchronized (DownloadDBController.class) {
                if (instance == null) {
                    instance = new DownloadDBController(context);
                }
            }
        }
        return instance;
    }

    /**
     * Lazily retries DAO creation; if the helper throws again, the method returns null.
     */
    private Dao<DownloadInfo, Integer> getDao() {
        if (mDao == null) {
            try {
                mDao = mDBhelper.getDao(DownloadInfo.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return mDao;
    }

    /**
     * Init all download info status.
     *
     */
    public void initAllDownloadInfoStatus() {
        // Any failure, including a null DAO, is caught and printed, and the table is left as it
        // was.
        try {
            Dao dao = getDao();
            // After this runs, no row stays LOADING; a later haveDownloadingTask call returns
            // false until some row is saved as LOADING again.
            dao.executeRaw(SQL_INIT_DOWNLOAD_STATUS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Update or add, or delete the entry when its status is DELETE.
     *
     * @param entry the entry
     */
    public void newOrUpdate(final DownloadInfo entry) {
        // Decides by the entry's status whether to write the row or remove it.
        final Dao<DownloadInfo, Integer> dao = getDao();
        try {
            // An entry whose status is DELETE is never written; its row is removed by id instead.
            if (entry.status != DownloadStatus.DELETE) {
                try {
                    // Runs the write through callBatchTasks, which ORMLite uses to group database
                    // work into one batch.
                    dao.callBatchTasks(new Callable<Void>() {
                        @Override
                        public Void call() throws Exception {
                            // Inserts when no row has this id yet and updates the existing row
                            // otherwise, so saving the same entry twice leaves one row.
                            dao.createOrUpdate(entry);
                            return null;
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // A missing id simply deletes nothing; deleteById uses entry.id as the table key.
                dao.deleteById(entry.id);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Query.
     *
     * @param parentId the parent id
     * @param vid   the vid
     * @return the download info
     */
    public DownloadInfo query(String parentId, String vid) {
        DownloadInfo res = null;
        try {
            Dao<DownloadInfo, Integer> dao = getDao();
            // Both parentId and vid must match; when several rows match, only the first one
            // returned is used.
            List<DownloadInfo> infos = dao.query(dao.queryBuilder().where().eq("parentId", parentId).and().eq("vid", vid).prepare());
            // No match and a failed query both leave the result null.
            if (infos != null && infos.size() > 0) {
                res = infos.get(0);
            }
        } catch (SQLException e) {
            Logs.e(e.getMessage());
        }
        return res;
    }

    /**
     * Query.
     *
     * @param <T>   the generic type
     * @param clazz the clazz
     * @return the list
     */
    public <T> List<T> query(Class<T> clazz) {
        List<T> infos = null;
        try {
            // Goes through the helper, not the cached DAO, so it works for any mapped class; on
            // failure it returns null, not an empty list.
            infos = mDBhelper.getDao(clazz).queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return infos;
    }

    /**
     * Query download infos complete.
     *
     * @return the list
     */
    public List<DownloadInfo> queryDownloadInfosComplete() {
        List<DownloadInfo> infos = null;
        try {
            // Newest rows first, because cTime is sorted in descending order; the result is null
            // on failure.
            infos = getDao().queryBuilder()
                    .orderBy("cTime", false)
                    .where().eq("status", DownloadStatus.DONE)
                    .query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return infos;
    }

    /**
     * Returns DONE rows oldest first, after deleting any whose file path no longer exists. For
     * example, with three DONE rows and one missing file, that row is deleted and the second query
     * returns two rows. The method never returns null.
     */
    public List<DownloadInfo> queryDownloadInfosComplete2() {
        List<DownloadInfo> infos = null;
        try {
            Dao dao = getDao();
            infos = dao.queryBuilder()
                    .orderBy("cTime", true)
                    .where().eq("status", DownloadStatus.DONE)
                    .query();
            // Row ids to delete are collected first and removed afterwards, so the list being
            // looped over is not changed during the loop.
            int size = 0;
            List<Integer> deletes = null;
            if (infos != null && infos.size() > 0) {
                size = infos.size();
                deletes = new ArrayList<>();
                for (int i = 0; i < size; i++) {
                    DownloadInfo tmp = infos.get(i);
                    // A null path makes the File constructor throw; the broad catch below turns
                    // that into an empty list.
                    if (!new File(tmp.path).exists()) {
                        deletes.add(tmp.id);
                    }
                }
            }

            if (deletes != null && deletes.size() > 0) {
                size = deletes.size();
                for (int i = 0; i < size; i++) {
                    dao.deleteById(deletes.get(i));
                }
                // Runs the query again instead of editing the in-memory list, so the returned rows
                // come straight from the table.
                infos = dao.queryBuilder()
                        .orderBy("cTime", true)
                        .where().eq("status", DownloadStatus.DONE)
                        .query();
            } else {
                // Nothing was pruned; an empty or null result becomes an empty list, so callers
                // can always iterate.
                if (infos == null || infos.size() == 0) {
                    infos = new ArrayList<>();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, including one in the middle of pruning, gives an empty list, even if
            // some rows were already deleted.
            infos = new ArrayList<>();
        }
        return infos;
    }

    /**
     * DONE rows of one category, newest first; the result is null on failure.
     */
    public List<DownloadInfo> queryDownloadInfosCompleteByCategoryId(int categoryId) {
        List<DownloadInfo> infos = null;
        try {
            infos = getDao().queryBuilder()
                    .orderBy("cTime", false)
                    .where().eq("status", DownloadStatus.DONE)
                    .and().eq("categoryId", categoryId)
                    .query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return infos;
    }

    /**
     * Same pruning as queryDownloadInfosComplete2, but limited to rows whose url ends in .mp4. The
     * LIKE pattern '%.mp4' matches any prefix, so "a/b.mp4" matches and "b.mp3" does not.
     */
    public List<DownloadInfo> queryDownloadInfosVideoComplete() {
        List<DownloadInfo> infos = null;
        try {
            Dao dao = getDao();
            infos = dao.queryBuilder()
                    .orderBy("cTime", true)
                    .where().eq("status", DownloadStatus.DONE)
                    .and().like("url", "%.mp4")
                    .query();
            int size = 0;
            List<Integer> deletes = null;
            if (infos != null && infos.size() > 0) {
                size = infos.size();
                deletes = new ArrayList<>();
                for (int i = 0; i < size; i++) {
                    DownloadInfo tmp = infos.get(i);
                    if (!new File(tmp.path).exists()) {
                        deletes.add(tmp.id);
                    }
                }
            }

            if (deletes != null && deletes.size() > 0) {
                size = deletes.size();
                for (int i = 0; i < size; i++) {
                    dao.deleteById(deletes.get(i));
                }
                infos = dao.queryBuilder()
                        .orderBy("cTime", true)
                        .where().eq("status", DownloadStatus.DONE)
                        .and().like("url", "%.mp4")
                        .query();
            } else {
                if (infos == null || infos.size() == 0) {
                    infos = new ArrayList<>();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            infos = new ArrayList<>();
        }
        return infos;
    }

    public List<DownloadInfo> queryDownloadInfosNotComplete() {
        // Passes DONE to a helper that filters with not-equal, so the result is every row whose
        // status is not DONE.
        return queryDownloadInfosByStatus(DownloadStatus.DONE);
    }

    /**
     * 根据状态查询列表
     *
     * @param status
     * @return
     */
    private List<DownloadInfo> queryDownloadInfosByStatus(DownloadStatus status) {
        // Returns rows whose status differs from the given one, oldest first, after deleting rows
        // with missing files. When nothing is pruned, the query result is returned as is. Only
        // SQLException is caught here, and a failure gives an empty list.
        List<DownloadInfo> infos = null;
        try {
            Dao dao = getDao();
            infos = dao.queryBuilder()
                    .orderBy("cTime", true)
                    .where().ne("status", status)
                    .query();
            int size = 0;
            List<Integer> deletes = null;
            if (infos != null && infos.size() > 0) {
                size = infos.size();
                deletes = new ArrayList<>();
                for (int i = 0; i < size; i++) {
                    DownloadInfo tmp = infos.get(i);
                    if (!new File(tmp.path).exists()) {
                        deletes.add(tmp.id);
                    }
                }
            }

            if (deletes != null && deletes.size() > 0) {
                size = deletes.size();
                for (int i = 0; i < size; i++) {
                    dao.deleteById(deletes.get(i));
                }
                // The same filter is used again after deletion, so the returned list leaves out
                // the rows that were just removed.
                infos = dao.queryBuilder()
                        .orderBy("cTime", true)
                        .where().ne("status", status)
                        .query();
            }
        } catch (SQLException e) {
            e.printStackTrace();
            infos = new ArrayList<>();
        }
        return infos;
    }

    public List<DownloadInfo> queryDownloadInfosNotCompleteByCategoryId(int categoryId) {
        List<DownloadInfo> infos = null;
        try {
            // Not-done rows of one category, with no sort order set, so the order is whatever the
            // database returns.
            infos = getDao().queryBuilder()
                    .where().eq("categoryId", categoryId)
                    .and().ne("status", DownloadStatus.DONE)
                    .query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return infos;
    }

    public List<DownloadInfo> queryDownloadInfosLoadingByCategoryIdNeLive(int categoryId) {
        List<DownloadInfo> infos = null;
        try {
            // Same as the category not-done query, but also leaves out LIVE rows.
            infos = getDao().queryBuilder()
                    .where().eq("categoryId", categoryId)
                    .and().ne("status", DownloadStatus.DONE)
                    .and().ne("type", DownloadType.LIVE)
                    .query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return infos;
    }

    public List<DownloadInfo> queryDownloadInfosBySubjectId(int subjectId) {
        List<DownloadInfo> infos = null;
        try {
            // Every row of a subject, whatever its status or type.
            infos = getDao().queryBuilder()
                    .where().eq("subjectId", subjectId)
                    .query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return infos;
    }

    public List<DownloadInfo> queryDownloadInfosBySubjectIdType(int subjectId, DownloadType type) {
        List<DownloadInfo> infos = null;
        try {
            // Rows of a subject limited to one type, with any status.
            infos = getDao().queryBuilder()
                    .where().eq("subjectId", subjectId)
                    .and().eq("type", type)
                    .query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return infos;
    }

    /**
     * Query download info complete by id.
     *
     * @param id the id
     * @return the download info
     */
    public DownloadInfo queryDownloadInfoCompleteById(long id) {
        DownloadInfo info = null;
        try {
            // Returns the row with this id only if it is DONE; otherwise it returns null.
            info = getDao().queryBuilder()
                    .where().eq("id", id)
                    .and().eq("status", DownloadStatus.DONE)
                    .queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return info;
    }

    public DownloadInfo queryDownloadInfoAudioCompleteByVid(String vid) {
        DownloadInfo info = null;
        try {
            // First DONE AUDIO row with this vid, or null if there is none or the query fails.
            info = getDao().queryBuilder()
                    .where().eq("vid", vid)
                    .and().eq("type", DownloadType.AUDIO)
                    .and().eq("status", DownloadStatus.DONE)
                    .queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return info;
    }

    /**
     * Query download info complete by id and type.
     *
     * @param id   the id
     * @param type the type
     * @return the download info
     */
    public DownloadInfo queryDownloadInfoCompleteByIdType(long id, DownloadType type) {
        DownloadInfo info = null;
        try {
            // The row with this id when it is both DONE and of the given type; if either check
            // fails, the result is null.
            info = getDao().queryBuilder()
                    .where().eq("id", id)
                    .and().eq("status", DownloadStatus.DONE)
                    .and().eq("type", type)
                    .queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return info;
    }

    /**
     * @param vid  the vid
     * @param type the type
     * @return the download infos
     */
    public List<DownloadInfo> queryDownloadInfoByVidType(int vid, DownloadType type) {
        List<DownloadInfo> info = null;
        try {
            // Every row with this vid and type, whatever its status; vid is an int here, while
            // query(String, String) binds a string.
            info = getDao().queryBuilder()
                    .where().eq("vid", vid)
                    .and().eq("type", type)
                    .query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return info;
    }

    /**
     * @param id   id of download info.
     * @param type the type
     * @return the download info
     */
    public DownloadInfo queryDownloadInfoByIdType(long id, DownloadType type) {
        DownloadInfo info = null;
        try {
            // The row with this id if it has the given type, whatever its status.
            info = getDao().queryBuilder()
                    .where().eq("id", id)
                    .and().eq("type", type)
                    .queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return info;
    }

    /**
     * Query download info by id.
     *
     * @param id id of download info.
     * @return the download info
     */
    public DownloadInfo queryDownloadInfoById(long id) {
        DownloadInfo info = null;
        try {
            // Looks up by id with no other filter; no match gives null.
            info = getDao().queryBuilder()
                    .where().eq("id", id)
                    .queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return info;
    }

    /**
     * Query download infos ne live.
     *
     * @return the list
     */
    public List<DownloadInfo> queryDownloadInfosNeLive() {
        List<DownloadInfo> infos = null;
        try {
            // Every row that is not DONE and not LIVE, newest first.
            infos = getDao().queryBuilder()
                    .orderBy("cTime", false)
                    .where().ne("status", DownloadStatus.DONE)
                    .and().ne("type", DownloadType.LIVE)
                    .query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return infos;
    }

    /**
     * Query downloading infos by category id ne live.直播课
     *
     * @param categoryId the category id
     * @return the list
     */
    public List<DownloadInfo> queryDownloadingInfosByCategoryIdNeLive(int categoryId) {
        List<DownloadInfo> infos = null;
        try {
            // Only LOADING rows count here, not every status other than DONE; PAUSE rows, for
            // example, are left out.
            infos = getDao().queryBuilder()
                    .orderBy("cTime", false)
                    .where().eq("status", DownloadStatus.LOADING)
                    .and().eq("categoryId", categoryId)
                    .and().ne("type", DownloadType.LIVE)
                    .query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return infos;
    }

    /**
     * Query downloaded infos by category id ne live.
     *
     * @param categoryId the category id
     * @return the list
     */
    public List<DownloadInfo> queryDownloadedInfosByCategoryIdNeLive(int categoryId) {
        List<DownloadInfo> infos = null;
        try {
            // DONE non-LIVE rows of one category, newest first.
            infos = getDao().queryBuilder()
                    .orderBy("cTime", false)
                    .where().eq("status", DownloadStatus.DONE)
                    .and().eq("categoryId", categoryId)
                    .and().ne("type", DownloadType.LIVE)
                    .query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return infos;
    }

    /**
     * Query downloaded infos ne live.
     *
     * @return the list
     */
    public List<DownloadInfo> queryDownloadedInfosNeLive() {
        List<DownloadInfo> infos = null;
        try {
            // DONE non-LIVE rows across all categories, newest first.
            infos = getDao().queryBuilder()
                    .orderBy("cTime", false)
                    .where().eq("status", DownloadStatus.DONE)
                    .and().ne("type", DownloadType.LIVE)
                    .query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return infos;
    }

    /**
     * Query download info live by live id.
     *
     * @param liveId the live id
     * @return the download info
     */
    public DownloadInfo queryDownloadInfoLiveByLiveId(String liveId) {
        DownloadInfo info = null;
        try {
            // The type is not checked; the first row with this liveId is returned, and null when
            // there is none.
            info = getDao().queryBuilder()
                    .where().eq("liveId", liveId)
                    .queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return info;
    }

    /**
     * Query download infos live not complete by category id.
     *
     * @param categoryId the category id
     * @return the list
     */
    public List<DownloadInfo> queryDownloadInfosLiveNotCompleteByCategoryId(int categoryId) {
        List<DownloadInfo> infos = null;
        try {
            // Not-done LIVE rows of one category, newest first.
            infos = getDao().queryBuilder()
                    .orderBy("cTime", false)
                    .where().ne("status", DownloadStatus.DONE)
                    .and().eq("categoryId", categoryId)
                    .and().eq("type", DownloadType.LIVE)
                    .query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return infos;
    }

    /**
     * Query downloading infos live.
     *
     * @return the list
     */
    public List<DownloadInfo> queryDownloadingInfosLive() {
        List<DownloadInfo> infos = null;
        try {
            // Not-done LIVE rows across all categories, newest first.
            infos = getDao().queryBuilder()
                    .orderBy("cTime", false)
                    .where().ne("status", DownloadStatus.DONE)
                    .and().eq("type", DownloadType.LIVE)
                    .query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return infos;
    }

    /**
     * Query download infos live by category id.
     *
     * @param categoryId the category id
     * @return the list
     */
    public List<DownloadInfo> queryDownloadInfosLiveByCategoryId(int categoryId) {
        List<DownloadInfo> infos = null;
        try {
            // LIVE rows of one category in any status, newest first.
            infos = getDao().queryBuilder()
                    .orderBy("cTime", false)
                    .where().eq("categoryId", categoryId)
                    .and().eq("type", DownloadType.LIVE)
                    .query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return infos;
    }

    /**
     * Query download infos live complete.
     *
     * @return the list
     */
    public List<DownloadInfo> queryDownloadInfosLiveComplete() {
        List<DownloadInfo> infos = null;
        try {
            // Grouping by goodsId returns one row per goodsId among DONE LIVE rows; which row of
            // each group comes back is left to SQLite.
            infos = getDao().queryBuilder()
                    .groupBy("goodsId")
                    .where().eq("status", DownloadStatus.DONE)
                    .and().eq("type", DownloadType.LIVE)
                    .query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return infos;
    }

    /**
     * Query download infos live complete order by vid.
     *
     * @return the list
     */
    public List<DownloadInfo> queryDownloadInfosLiveCompleteOrderByVid() {
        List<DownloadInfo> infos = null;
        try {
            // DONE LIVE rows sorted by vid in ascending order instead of by creation time.
            infos = getDao().queryBuilder()
                    .orderBy("vid", true)
                    .where().eq("status", DownloadStatus.DONE)
                    .and().eq("type", DownloadType.LIVE)
                    .query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return infos;
    }

    /**
     * Query download infos live complete.
     *
     * @param goodsId the goods id
     * @param type    the type vedio or audio
     * @return the list
     */
    public List<DownloadInfo> queryDownloadInfosLiveComplete(String goodsId, DownloadType type) {
        List<DownloadInfo> infos = null;
        try {
            // DONE rows of one goods id and type, sorted by vid in ascending order.
            infos = getDao().queryBuilder()
                    .orderBy("vid", true)
                    .where().eq("status", DownloadStatus.DONE)
                    .and().eq("goodsId", goodsId)
                    .and().eq("type", type)
                    .query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return infos;
    }

    /**
     * Update live status.
     *
     * @param liveId the live id
     * @param status the status
     */
    public void updateLiveStatus(String liveId, DownloadStatus status) {
        // Passes -1 so the stored percent is left as it is and only the status changes.
        updateLiveStatus(liveId, status, -1);
    }

    /**
     * Update live status.
     *
     * @param liveId   the live id
     * @param status   the status
     * @param progress the progress
     */
    public void updateLiveStatus(String liveId, DownloadStatus status, int progress) {
        Dao dao = null;
        try {
            // Gets a DAO from the helper directly instead of using the cached one.
            dao = mDBhelper.getDao(DownloadInfo.class);
            DownloadInfo info = (DownloadInfo) dao.queryBuilder()
                    .where().eq("liveId", liveId)
                    .queryForFirst();
            // If no row has this liveId, nothing is written and no row is created.
            if (info != null) {
                // -1 is the marker for "keep the percent". For example, updateLiveStatus("x",
                // DONE, 100) sets percent to 100 and status to DONE on the first matching row.
                if (progress != -1) {
                    info.percent = progress;
                }
                info.status = status;
                // Writes the loaded row back under its own id, so this updates the existing row.
                dao.createOrUpdate(info);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Delete download info.
     *
     * @param id the id
     * @return the int
     */
    public int deleteDownloadInfo(int id) {
        int count = 0;
        try {
            DeleteBuilder deleteBuilder = getDao().deleteBuilder();
            deleteBuilder.where().eq("id", id);
            // Returns how many rows were deleted, which is 0 or 1 for a single id, and 0 when the
            // delete fails.
            count = deleteBuilder.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return count;
    }

    /**
     * Checks every row, whatever its status or type, and deletes each one whose file path no
     * longer exists on disk. Each deletion is logged with the name and path taken from the
     * in-memory object.
     */
    public void deleteUnavailableVideoInfo() {
        try {
            Dao dao = getDao();
            List<DownloadInfo> infos = dao.queryForAll();
            // Only SQLException is caught, so a null DAO or a null path ends the loop with an
            // exception that reaches the caller.
            int size = infos.size();
            String path;
            for (int i = 0; i < size; i++) {
                path = infos.get(i).path;
                File file = new File(path);
                if (!file.exists()) {
                    dao.delete(infos.get(i));
                    Logs.d("delete:" + infos.get(i).name + ":" + infos.get(i).path);
                }

            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Delete download info.
     *
     * @param id   the id
     * @param type the type   vedio or audio
     * @return the int
     */
    public int deleteDownloadInfo(int id, DownloadType type) {
        int count = 0;
        try {
            DeleteBuilder deleteBuilder = getDao().deleteBuilder();
            // Deletes only when both the id and the type match, so a row with this id and a
            // different type is kept.
            deleteBuilder.where().eq("id", id).and().eq("type", type);
            count = deleteBuilder.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return count;
    }

    /**
     * Counts the completed downloads of the current user.
     */
    public int countDownloadedSizeComplete() {
        int count = 0;
        try {
            // Counts DONE rows that belong to the user id stored in SpUtil; the long count is cast
            // to int.
            count = (int) getDao().queryBuilder()
                    .where().eq("status", DownloadStatus.DONE)
                    .and().eq("uid", SpUtil.getInstance(context).getUid())
                    .countOf();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return count;
    }

    /**
     * 已下载视频的实际占有磁盘空间
     *
     * @param subjectId
     * @return
     */
    public long countDownloadedVideoRealSize(int subjectId) {
        long totalSize = 0;
        try {
            // SQL SUM of the size column over DONE rows of a subject, with both values bound as
            // text; the status is bound by its enum name, which matches how status is stored.
            GenericRawResults<String[]> countResult = getDao().queryRaw("select sum(size) from DownloadInfo where subjectId = ? and status = ?", String.valueOf(subjectId), DownloadStatus.DONE.toString());
            List<String[]> result = countResult.getResults();
            // A SUM query always returns one row, even when no rows match, so taking the first row
            // is safe for an empty match.
            String[] stringArrays = result.get(0);
            // When no rows match, SUM gives SQL NULL, which arrives as null or the text "null";
            // both become 0. For example, sizes 100 and 250 give 350.
            totalSize = (stringArrays[0] == null || stringArrays[0].equals("null")) ? 0 : Long.valueOf(stringArrays[0]);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return totalSize;
    }

    /**
     * Count downloaded video size.
     *
     * @param subjectId the subject id
     * @param type      the type
     * @return the long
     */
    public long countDownloadedVideoSizeWithSubjectId(int subjectId, DownloadType type) {
        long size = 0;
        try {
            QueryBuilder builder = getDao().queryBuilder();
            // The value is a row count, not a byte total. Because the where clause fixes status to
            // DONE, grouping by status leaves a single group of the rows for this subject and
            // type.
            builder.groupBy("status").where().eq("status", DownloadStatus.DONE).and().eq("subjectId", subjectId).and().eq("type", type);
            size = builder.countOf();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    public long countDownloadedVideoSizeWithGoodsId(int goodsId, DownloadType type) {
        long size = 0;
        try {
            QueryBuilder builder = getDao().queryBuilder();
            // Same count as the subject version, but filtered by goods id.
            builder.groupBy("status").where().eq("status", DownloadStatus.DONE).and().eq("goodsId", goodsId).and().eq("type", type);
            size = builder.countOf();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }


    /**
     * Count all downloading info.
     *
     * @param categoryId the category id
     * @return the long
     */
    public long countAllDownloadingInfo(int categoryId) {
        long result = 0;
        Dao dao = null;
        try {
            dao = mDBhelper.getDao(DownloadInfo.class);
            QueryBuilder builder = dao.queryBuilder();
            // Grouping by categoryId while filtering on one categoryId leaves a single group, so
            // the value counts the not-done rows of that category.
            builder.groupBy("categoryId")
                    .where().ne("status", DownloadStatus.DONE)
                    .and().eq("categoryId", categoryId);

            result = builder.countOf();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Have downloading task boolean.
     *
     * @return the boolean
     */
    public boolean haveDownloadingTask() {
        boolean result = false;
        try {
            Dao<DownloadInfo, Integer> dao = getDao();
            QueryBuilder<DownloadInfo, Integer> alarmInfoQb = dao.queryBuilder();
            // setCountOf makes the prepared statement a COUNT query, which dao.countOf needs; a
            // plain select prepared here would not be accepted.
            alarmInfoQb.setCountOf(true);
            Where where = alarmInfoQb.where();
            where.eq("status", DownloadStatus.LOADING);
            PreparedQuery<DownloadInfo> prepare = alarmInfoQb.prepare();
            long countOf = dao.countOf(prepare);
            // True when at least one row is LOADING; a failed query leaves the result false.
            if (countOf > 0) {
                result = true;
            } else {
                result = false;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Have downloaded task boolean.
     *
     * @return the boolean
     */
    public boolean haveDownloadedTask() {
        boolean result = false;
        try {
            Dao<DownloadInfo, Integer> dao = getDao();
            QueryBuilder<DownloadInfo, Integer> alarmInfoQb = dao.queryBuilder();
            // Same COUNT approach as haveDownloadingTask, checking for rows with status DONE.
            alarmInfoQb.setCountOf(true);
            Where where = alarmInfoQb.where();
            where.eq("status", DownloadStatus.DONE);
            PreparedQuery<DownloadInfo> prepare = alarmInfoQb.prepare();
            long countOf = dao.countOf(prepare);
            // True when at least one DONE row exists; false when there are none or the query
            // fails.
            if (countOf > 0) {
                result = true;
            } else {
                result = false;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return result;
    }
}
