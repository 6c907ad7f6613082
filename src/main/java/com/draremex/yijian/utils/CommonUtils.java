/*
 * Shared static helpers for an Android app: reading the stored token, app version and security-key
 * entries, hiding the soft keyboard, day-based counters built on diffInUnits, a double-press exit
 * check, and per-category settings written through SpUtil. switchCategory records a type of 9 or
 * 16 for a category, then calls applyDefaultSettings, which reads that type back and copies the
 * matching Common arrays into SpUtil. migrateLegacyData starts background threads that copy rows
 * from two legacy database files into the current stores, then delete those files. The only
 * mutable static state is exitTime.
 */
package com.draremex.yijian.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.inputmethod.InputMethodManager;

import com.draremex.yijian.YiJianApplication;
import com.draremex.yijian.bean.LectureTable;
import com.draremex.yijian.bean.RateTable;
import com.draremex.yijian.bean.VideoRecord;
import com.draremex.yijian.bean.exam.Exam;
import com.draremex.yijian.bean.exam.ExamRecord;
import com.draremex.yijian.bean.exam.UserRecord;
import com.draremex.yijian.cache.bean.DownloadInfo;
import com.draremex.yijian.common.Common;
import com.draremex.yijian.utils.downloader.db.DBHelper;
import com.draremex.yijian.utils.downloader.db.OldDBHelper;
import com.j256.ormlite.dao.Dao;
import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.DataBaseConfig;
import com.litesuits.orm.db.assit.QueryBuilder;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class CommonUtils {

	/**
	 * Millisecond sizes that diffInUnits divides by, e.g. msPerDay is 24 × 60 × 60 × 1000 =
	 * 86,400,000.
	 */
	public static final long msPerSecond = 1000;
	public static final long msPerMinute = 60 * msPerSecond;
	public static final long msPerHour = 60 * msPerMinute;
	public static final long msPerDay = 24 * msPerHour;
	public static final String unitSecond = "秒";
	public static final String unitMinute = "分钟";
	public static final String unitHour = "小时";
	public static final String unitDay = "天";

	/** Time of the last back press that showed the exit hint */
	private static long exitTime = 0;

	public static String getToken(Context ctx) {
		return SpUtil.getInstance(ctx).getString("token");
	}

	/**
	 * An Activity's keyboard is hidden through its window token; for any other Context the
	 * keyboard is toggled, and only while the input method manager reports itself active.
	 */
	public static void hideKeyboard(Context ctx) {
		InputMethodManager imm = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (ctx instanceof Activity) {
			hideSoftInput((Activity) ctx);
		} else if (imm.isActive()) {
			imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	/**
	 * Hides the soft keyboard from the activity's window.
	 */
	public static void hideSoftInput(Activity activity) {
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
	}

	/**
	 * Returns the key of whichever entry the map's iteration yields first, or an empty string when
	 * Common.APP_SECURITY_KEYS has no entries.
	 */
	public static String getFirstKey() {
		String first = "";
		for (Map.Entry<String, String> entry : Common.APP_SECURITY_KEYS.entrySet()) {
			first = entry.getKey();
			break;
		}

		return first;
	}

	/**
	 * A key absent from Common.APP_SECURITY_KEYS gives null, as Map.get does.
	 */
	public static String getCommonValue(String first) {
		return Common.APP_SECURITY_KEYS.get(first);
	}

	/**
	 * The app key handed to web pages, the same as getFirstKey.
	 */
	public static String getAppSecurityKey() {
		return getFirstKey();
	}

	/**
	 * On lookup failure this returns the four-letter string "null", not a null reference.
	 */
	public static String getVersionName(Context ctx) {
		PackageManager pm = ctx.getPackageManager();
		String versionName;
		try {
			PackageInfo e = pm.getPackageInfo(ctx.getPackageName(), 0);
			versionName = e.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			versionName = "null";
		}
		return versionName;
	}

	/**
	 * Stays 0 if the package lookup fails.
	 */
	public static int getVersionCode(Context ctx) {
		int versionCode = 0;
		PackageManager pm = ctx.getPackageManager();
		try {
			PackageInfo e = pm.getPackageInfo(ctx.getPackageName(), 0);
			versionCode = e.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionCode;
	}

	/***
	 * 保存的日期与今天相差的天数乘以3,再加上day
	 * @param context
	 * @param day
	 * @return
     */
	public static int computeDayCode(Context context, int day) {
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
		Date dateNow = new Date();
		Date dateHoliday = new Date();
		try {
			dateHoliday = f.parse(SpUtil.getInstance(context).getDefaultDataDate());
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// diffInUnits subtracts the second date from the first, so a saved date two days before
		// today gives -2 and a result of day - 6. If parsing fails, dateHoliday is still now and
		// the result is just day.
		int between = diffInUnits(dateHoliday, dateNow, Calendar.DAY_OF_MONTH);
		between = day + between * 3;
		return between;
	}

    /***
     * 今天与固定日期2016-11-11相差的天数乘以77,再加上day
     * @param day
     * @return
     */
    public static int computeFixedDayCode(int day) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        Date dateNow = new Date();
        Date dateHoliday = new Date();
        try {
            dateHoliday = f.parse("2016-11-11");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Here the current date comes first, so later days count upward: ten days after the fixed
        // date gives day + 770.
        int between = diffInUnits(dateNow,dateHoliday, Calendar.DAY_OF_MONTH);
        between = day + between * 77;
        return between;
    }

    /**
     * The follower count shown for the WeChat account: baseCount grown as in computeFixedDayCode,
     * by 77 a day since 2016-11-11.
     */
    public static int chatStuNum(int baseCount) {
        return computeFixedDayCode(baseCount);
    }

	/**
	 * 计算相差时间差
	 * @param i_Time1 时间1
	 * @param i_Time2 时间2
	 * @param i_TimeType 时间分割单位 秒 、分 、时、天
	 */
	public static int diffInUnits(Date i_Time1, Date i_Time2, int i_TimeType) {
		// Result is time1 minus time2 in the chosen unit, so it is negative when time1 is earlier.
		if (i_Time1 == null || i_Time2 == null) {
			throw new IllegalArgumentException("参数值错误");
		}

		Calendar cal_1 = Calendar.getInstance();
		cal_1.setTime(i_Time1);

		Calendar cal_2 = Calendar.getInstance();
		cal_2.setTime(i_Time2);

		long unitValue = 1;

		// Only SECOND, MINUTE, HOUR_OF_DAY and DAY_OF_MONTH are accepted. Each case clears some
		// smaller fields and leaves the rest to the rounding below.
		switch (i_TimeType) {
			case Calendar.SECOND:
				unitValue = msPerSecond;
				break;
			case Calendar.MINUTE:
				unitValue = msPerMinute;
				cal_1.set(Calendar.SECOND, 0);
				cal_2.set(Calendar.SECOND, 0);
				break;
			case Calendar.HOUR_OF_DAY:
				unitValue = msPerHour;
				cal_1.set(Calendar.MINUTE, 0);
				cal_2.set(Calendar.MINUTE, 0);
				cal_1.set(Calendar.SECOND, 0);
				cal_2.set(Calendar.SECOND, 0);
				break;
			// Hours are zeroed but minutes, seconds and milliseconds are not, so two times on
			// consecutive days are 24 h apart give or take under an hour, and rounding turns that
			// into 1.
			case Calendar.DAY_OF_MONTH:
				unitValue = msPerDay;
				cal_1.set(Calendar.HOUR_OF_DAY, 0);
				cal_2.set(Calendar.HOUR_OF_DAY, 0);
				break;
			default:
				throw new IllegalArgumentException("type = " + i_TimeType + " no support !!!!");
		}

		long diffMS = cal_1.getTimeInMillis() - cal_2.getTimeInMillis();
		// The dividend has scale 0, so the quotient is rounded to a whole number with HALF_UP,
		// e.g. 90,000 ms in minutes is 1.5, which rounds to 2. intValue then truncates anything
		// beyond int range.
		BigDecimal diff = BigDecimal.valueOf(diffMS).divide(BigDecimal.valueOf(unitValue), RoundingMode.HALF_UP);
		return diff.intValue();
	}

	/**
	 * Both copies run on their own unjoined threads, so this returns at once, and callers cannot
	 * tell when, or whether, the data has moved.
	 */
	public static void migrateLegacyData(Context context){
		String dbPath = SpUtil.getInstance(context).getDownloadRootPath("/draremex.db") ;
		File dbFile = new File(dbPath);
		// Legacy LiteOrm store: each of the six entity tables is read from the old file and saved
		// into the application's LiteOrm instance.
		if(dbFile.exists()) {
			final LiteOrm liteOrm = YiJianApplication.getDb();
			Thread t = new Thread(){
				@Override
				public void run() {
					DataBaseConfig config = new DataBaseConfig(context);
					config.dbName = dbPath;
					config.dbVersion = 1;
					LiteOrm legacyDb = LiteOrm.newCascadeInstance(config);

					ArrayList<RateTable> rateTables = legacyDb.query(new
							QueryBuilder(RateTable.class));
					ArrayList<LectureTable> lectures = legacyDb.query(new
							QueryBuilder(LectureTable.class));
					ArrayList<Exam> exams = legacyDb.query(new
							QueryBuilder(Exam.class));
					ArrayList<ExamRecord> examRecords = legacyDb.query(new
							QueryBuilder(ExamRecord.class));
					ArrayList<UserRecord> userRecords = legacyDb.query(new
							QueryBuilder(UserRecord.class));
					ArrayList<VideoRecord> videoRecords = legacyDb.query(new
							QueryBuilder(VideoRecord.class));

					// Empty tables are skipped so that save is only called with rows.
					if(rateTables.size() != 0){
						liteOrm.save(rateTables);
					}
					if(lectures.size() != 0){
						liteOrm.save(lectures);
					}
					if(exams.size() != 0){
						liteOrm.save(exams);
					}

					if(examRecords.size() != 0){
						liteOrm.save(examRecords);
					}

					if(userRecords.size() != 0){
						liteOrm.save(userRecords);
					}

					if(videoRecords.size() != 0){
						liteOrm.save(videoRecords);
					}

					// The old database is closed before its file and its "-journal" companion are
					// deleted.
					legacyDb.close();
					dbFile.delete();

					String dFile =dbPath+"-journal";
					File journal = new File(dFile);
					journal.delete();
				}
			};
			t.start();
		}

		String datFile = SpUtil.getInstance(context).getDownloadRootPath("/download.dat");
		final File download = new File(datFile);
		// Legacy download records kept by OldDBHelper are copied into the current DBHelper store.
		if(download.exists()){
			Thread t = new Thread(){
				@Override
				public void run() {
					// Opens the same path checked above, since OldDBHelper(Context) resolves
					// "/download.dat" through the same getDownloadRootPath call.
					OldDBHelper oldDBHelper = new OldDBHelper(context);
					Dao<DownloadInfo,Integer> legacyDao = null;
					try {
						legacyDao = oldDBHelper.getDao(DownloadInfo.class);
					} catch (SQLException e) {
						e.printStackTrace();
						oldDBHelper.close();
					}
					// If the DAO could not be obtained, the helper was already closed in the catch
					// above, and the file is kept.
					if(legacyDao != null){
						boolean failed = false;
						List<DownloadInfo> downloads = null;
						try {
							downloads = legacyDao.queryBuilder().query();
						} catch (SQLException e) {
							e.printStackTrace();
							failed = true;
						}
						if(downloads != null && downloads.size() != 0){
							DBHelper dbHelper = DBHelper.getInstance(context);
							Dao<DownloadInfo,Integer> dao = null;
							try {
								dao = dbHelper.getDao(DownloadInfo.class);
							} catch (SQLException e) {
								e.printStackTrace();
								failed = true;
							}
							if(dao != null){
								// createOrUpdate lets a record that already exists in the new
								// store be updated rather than duplicated. A failing row is only
								// logged and does not set failed, so the file can still be
								// deleted.
								for(DownloadInfo info : downloads){
									try {
										dao.createOrUpdate(info);
									} catch (SQLException e) {
										e.printStackTrace();
									}
								}
							}
						}
						// Deletion happens only when the query and the new DAO lookup succeeded,
						// including when nothing was found. Any failure leaves the file for a later call.
						oldDBHelper.close();
						if(!failed){
							download.delete();
							String dFile =datFile+"-journal";
							File journal = new File(dFile);
							journal.delete();
						}
					}
				}
			};
			t.start();
		}
	}

	/**
	 * The int stored under the key type selects the data set: 9 writes the YIJIAN arrays and 16
	 * the ERJIAN arrays. Any other value writes nothing. Both branches also set the default data
	 * date that computeDayCode reads.
	 */
	public static void applyDefaultSettings(Context context, String type) {
		// do apply SpUtil info
		final SpUtil spUtil = SpUtil.getInstance(context);
		if (spUtil.getInt(type) == 9) {
			spUtil.saveTeacherSubjectIds(Common.YIJIAN_TEACHER_SUBJECT_IDS);
			spUtil.saveTeacherNames(Common.YIJIAN_TEACHER_NAMES);
			spUtil.saveModuleIds(Common.YIJIAN_MODULE_IDS);
			spUtil.saveSubjectNames(Common.YIJIAN_SUBJECT_NAMES);
			spUtil.saveTitles(Common.YIJIAN_TITLES);
			spUtil.saveWatchwords(Common.YIJIAN_WATCHWORDS);
			spUtil.saveShareModuleIds(Common.YIJIAN_SHARE_MODULE_IDS);
			spUtil.saveShareContents(Common.YIJIAN_SHARE_CONTENTS);
			spUtil.saveShareTitles(Common.YIJIAN_SHARE_TITLES);
			spUtil.setDefaultDataDate("2016-08-04");
			spUtil.saveExampleTeacherNames(Common.YIJIAN_EXAMPLE_TEACHER_NAMES);
			spUtil.saveExampleSubjectIDs(Common.YIJIAN_EXAMPLE_SUBJECT_IDS);
			spUtil.saveExampleModuleIDs(Common.YIJIAN_EXAMPLE_MODULE_IDS);
			spUtil.saveExampleSubjectNames(Common.YIJIAN_EXAMPLE_SUBJECT_NAMES);
		} else if (spUtil.getInt(type) == 16) {
			spUtil.saveTeacherSubjectIds(Common.ERJIAN_TEACHER_SUBJECT_IDS);
			spUtil.saveTeacherNames(Common.ERJIAN_TEACHER_NAMES);
			spUtil.saveModuleIds(Common.ERJIAN_MODULE_IDS);
			spUtil.saveSubjectNames(Common.ERJIAN_SUBJECT_NAMES);
			spUtil.saveTitles(Common.ERJIAN_TITLES);
			spUtil.saveWatchwords(Common.ERJIAN_WATCHWORDS);
			spUtil.saveShareModuleIds(Common.ERJIAN_SHARE_MODULE_IDS);
			spUtil.saveShareContents(Common.ERJIAN_SHARE_CONTENTS);
			spUtil.saveShareTitles(Common.ERJIAN_SHARE_TITLES);
			spUtil.setDefaultDataDate("2016-08-04");
			spUtil.saveExampleTeacherNames(Common.ERJIAN_EXAMPLE_TEACHER_NAMES);
			spUtil.saveExampleSubjectIDs(Common.ERJIAN_EXAMPLE_SUBJECT_IDS);
			spUtil.saveExampleModuleIDs(Common.ERJIAN_EXAMPLE_MODULE_IDS);
			spUtil.saveExampleSubjectNames(Common.ERJIAN_EXAMPLE_SUBJECT_NAMES);
		}
	}

	/**
	 * The type saved under the category id wins. When it reads 0, the value stored under the
	 * empty-string key decides, and 0 there also means type 9. A stored type of any other value
	 * changes nothing.
	 */
	public static void switchCategory(Context context, int subCatId) {
		final SpUtil sp = SpUtil.getInstance(context);
		final int typeId = sp.getInt(subCatId + "");

		if (typeId == 9) {
			applyTypeNine(context, sp, subCatId);
		} else if (typeId == 16) {
			applyTypeSixteen(context, sp, subCatId);
		} else if (typeId == 0) {
			final int curType = sp.getInt("");

			if (curType == 0 || curType == 9) {
				applyTypeNine(context, sp, subCatId);
			} else if (curType == 16) {
				applyTypeSixteen(context, sp, subCatId);
			}
		}
	}

	private static void applyTypeNine(Context context, SpUtil sp, int subCatId) {
		// The type must be written before applyDefaultSettings runs, because that method reads it
		// back under the same key to choose the data set.
		sp.putInt(subCatId + "", 9);
		applyDefaultSettings(context, subCatId + "");
	}

	private static void applyTypeSixteen(Context context, SpUtil sp, int subCatId) {
		sp.putInt(subCatId + "", 16);
		applyDefaultSettings(context, subCatId + "");
	}

	/**
	 * Maps six subject names to two-letter codes, with an empty string for any other name. A null
	 * argument throws NullPointerException, because equals is called on it.
	 */
	public  static String getSubjectCode(String dbletive){
		String code = "";
		if(dbletive.equals("建筑实务")){
			code = "jz";
		}else if(dbletive.equals("机电实务")){
			code = "jd";
		}else if(dbletive.equals("公路实务")){
			code = "gl";
		}else if(dbletive.equals("市政实务")){
			code = "sz";
		}else if(dbletive.equals("通信实务")){
			code = "tx";
		}else if(dbletive.equals("水利实务")){
			code = "sl";
		}
		return code;
	}

	/**
	 * Back-press check for leaving the app: the first press shows "再按一次退出程序" and returns
	 * false, a second press within 2000 ms returns true.
	 */
	public static boolean exit(Activity activity) {
		// exitTime starts at 0, so the first press always shows the hint. A press 1500 ms later
		// returns true, and one 2500 ms later shows the hint again and restarts the window.
		// Returning true leaves exitTime unchanged.
		if ((System.currentTimeMillis() - exitTime) > 2000) {
			ToastUtil.show(activity, "再按一次退出程序");
			exitTime = System.currentTimeMillis();
			return false;
		}
		return true;
	}
}
