package com.draremex.yijian.utils;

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
import com.draremex.yijian.common.Common;
import com.draremex.yijian.utils.downloader.db.DBHelper;
import com.draremex.yijian.utils.downloader.db.OldDBHelper;
import com.draremex.yijian.utils.downloader.domain.DownloadInfo;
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

/**
 * Static helpers for app settings, date arithmetic and moving data out of legacy databases.
 */
public class CommonUtils {

	public static final long msPerSecond = 1000;
	public static final long msPerMinute = 60 * msPerSecond;
	public static final long msPerHour = 60 * msPerMinute;
	public static final long msPerDay = 24 * msPerHour;
	public static final String unitSecond = "秒";
	public static final String unitMinute = "分钟";
	public static final String unitHour = "小时";
	public static final String unitDay = "天";

	public static String getToken(Context ctx) {
		return SpUtil.a(ctx).a("token");
	}

	public static void hideKeyboard(Context ctx) {
		InputMethodManager imm = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm.isActive()) {
			imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	/**
	 * Returns the first key in the map's iteration order, or "" when the map is empty.
	 */
	public static String getFirstKey() {
		String first = "";
		for (Map.Entry<String, String> entry : Common.a.entrySet()) {
			first = entry.getKey();
			break;
		}

		return first;
	}

	public static String getCommonValue(String first) {
		return Common.a.get(first);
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
	 * Returns 0 when the package lookup fails.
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
		// If the saved string does not parse, this stays at the current time, the difference is 0
		// and the result is just day.
		Date dateHoliday = new Date();
		try {
			dateHoliday = f.parse(SpUtil.a(context).O());
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// Saved date minus today, so a saved date ahead of today counts positive: two days ahead
		// with day = 5 gives 5 + 2 * 3 = 11.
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
        // Today minus the fixed date, so ten days after it with day = 1 gives 1 + 10 * 77 = 771.
        int between = diffInUnits(dateNow,dateHoliday, Calendar.DAY_OF_MONTH);
        between = day + between * 77;
        return between;
    }

	/**
	 * 计算相差时间差
	 * @param i_Time1 时间1
	 * @param i_Time2 时间2
	 * @param i_TimeType 时间分割单位 秒 、分 、时、天
	 */
	public static int diffInUnits(Date i_Time1, Date i_Time2, int i_TimeType) {
		if (i_Time1 == null || i_Time2 == null) {
			throw new IllegalArgumentException("参数值错误");
		}

		Calendar cal_1 = Calendar.getInstance();
		cal_1.setTime(i_Time1);

		Calendar cal_2 = Calendar.getInstance();
		cal_2.setTime(i_Time2);

		long unitValue = 1;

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
			// Only the hour is cleared, so minutes, seconds and milliseconds remain. That
			// remainder is under an hour, far below half a day, so rounding still yields whole
			// days: three days apart with minute parts 40 apart still gives 3.
			case Calendar.DAY_OF_MONTH:
				unitValue = msPerDay;
				cal_1.set(Calendar.HOUR_OF_DAY, 0);
				cal_2.set(Calendar.HOUR_OF_DAY, 0);
				break;
			default:
				throw new IllegalArgumentException("type = " + i_TimeType + " no support !!!!");
		}

		long diffMS = cal_1.getTimeInMillis() - cal_2.getTimeInMillis();
		// HALF_UP rounds ties away from zero, so 1500 ms in SECOND gives 2 and -1500 ms gives -2.
		// intValue keeps only the low 32 bits when the quotient exceeds int range.
		BigDecimal diff = BigDecimal.valueOf(diffMS).divide(BigDecimal.valueOf(unitValue), RoundingMode.HALF_UP);
		return diff.intValue();
	}

	/**
	 * Moves rows from the legacy LiteOrm file and the legacy download.dat database into the
	 * current stores. Each copy runs on its own background thread, so this returns before either
	 * finishes.
	 */
	public static void migrateLegacyData(Context context){
		String dbPath = SpUtil.a(context).k("/draremex.db") ;
		File dbFile = new File(dbPath);
		// The file is deleted after copying, so later calls skip this block.
		if(dbFile.exists()) {
			final LiteOrm liteOrm = YiJianApplication.getDb();
			Thread t = new Thread(){
				@Override
				public void run() {
					DataBaseConfig config = new DataBaseConfig(context);
					config.e = dbPath;
					config.f = 1;
					LiteOrm legacyDb = LiteOrm.b(config);

					ArrayList<RateTable> rateTables = legacyDb.b(new
							QueryBuilder(RateTable.class));
					ArrayList<LectureTable> lectures = legacyDb.b(new
							QueryBuilder(LectureTable.class));
					ArrayList<Exam> exams = legacyDb.b(new
							QueryBuilder(Exam.class));
					ArrayList<ExamRecord> examRecords = legacyDb.b(new
							QueryBuilder(ExamRecord.class));
					ArrayList<UserRecord> userRecords = legacyDb.b(new
							QueryBuilder(UserRecord.class));
					ArrayList<VideoRecord> videoRecords = legacyDb.b(new
							QueryBuilder(VideoRecord.class));

					// Empty result lists are not passed to the save call.
					if(rateTables.size() != 0){
						liteOrm.a(rateTables);
					}
					if(lectures.size() != 0){
						liteOrm.a(lectures);
					}
					if(exams.size() != 0){
						liteOrm.a(exams);
					}

					if(examRecords.size() != 0){
						liteOrm.a(examRecords);
					}

					if(userRecords.size() != 0){
						liteOrm.a(userRecords);
					}

					if(videoRecords.size() != 0){
						liteOrm.a(videoRecords);
					}

					// Deletion comes only after all saves, so an exception thrown above ends the
					// thread and keeps the file for the next call. The "-journal" file is SQLite's
					// rollback journal for the same database.
					dbFile.delete();

					String dFile =dbPath+"-journal";
					File journal = new File(dFile);
					journal.delete();
				}
			};
			t.start();
		}

		String datFile = SpUtil.a(context).k("/download.dat");
		final File download = new File(datFile);
		if(download.exists()){
			Thread t = new Thread(){
				@Override
				public void run() {
					// Opens the same path checked above, since OldDBHelper(Context) resolves
					// "/download.dat" through the same k call.
					OldDBHelper oldDBHelper = new OldDBHelper(context);
					Dao<DownloadInfo,Integer> legacyDao = null;
					try {
						legacyDao = oldDBHelper.getDao(DownloadInfo.class);
					} catch (SQLException e) {
						e.printStackTrace();
					}
					if(legacyDao != null){
						List<DownloadInfo> downloads = null;
						try {
							downloads = legacyDao.queryBuilder().query();
						} catch (SQLException e) {
							e.printStackTrace();
						}
						if(downloads != null && downloads.size() != 0){
							DBHelper dbHelper = DBHelper.a(context);
							Dao<DownloadInfo,Integer> dao = null;
							try {
								dao = dbHelper.getDao(DownloadInfo.class);
							} catch (SQLException e) {
								e.printStackTrace();
							}
							if(dao != null){
								for(DownloadInfo info : downloads){
									try {
										// createOrUpdate matches on the id, so running again does
										// not duplicate rows. A failing row is logged and the rest
										// still copy.
										dao.createOrUpdate(info);
									} catch (SQLException e) {
										e.printStackTrace();
									}
								}
							}
						}
						// Reached whenever the legacy DAO was obtained, even if the query failed
						// or found nothing. A failed DAO lookup leaves the file for a later call.
						download.delete();
						String dFile =datFile+"-journal";
						File journal = new File(dFile);
						journal.delete();
					}
				}
			};
			t.start();
		}
	}

	/**
	 * type is the preference key, and its stored type must be 9 or 16. Any other value leaves
	 * every setting unchanged.
	 */
	public static void applyDefaultSettings(Context context, String type) {
		// do apply SpUtil info
		final SpUtil spUtil = SpUtil.a(context);
		if (spUtil.p(type) == 9) {
			spUtil.a(Common.k);
			spUtil.b(Common.l);
			spUtil.c(Common.m);
			spUtil.d(Common.n);
			spUtil.e(Common.o);
			spUtil.f(Common.p);
			spUtil.h(Common.r);
			spUtil.i(Common.s);
			spUtil.j(Common.t);
			spUtil.v("2016-08-04");
			spUtil.k(Common.v);
			spUtil.l(Common.w);
			spUtil.m(Common.x);
			spUtil.n(Common.y);
		} else if (spUtil.p(type) == 16) {
			spUtil.a(Common.A);
			spUtil.b(Common.B);
			spUtil.c(Common.C);
			spUtil.d(Common.E);
			spUtil.e(Common.F);
			spUtil.f(Common.G);
			spUtil.h(Common.I);
			spUtil.i(Common.J);
			spUtil.j(Common.K);
			spUtil.v("2016-08-04");
			spUtil.k(Common.L);
			spUtil.l(Common.M);
			spUtil.m(Common.N);
			spUtil.n(Common.O);
		}
	}

	public static void switchCategory(Context context, int subCatId) {
		final SpUtil sp = SpUtil.a(context);
		final int typeId = sp.p(subCatId + "");

		if (typeId == 9) {
			applyTypeNine(context, sp, subCatId);
		} else if (typeId == 16) {
			applyTypeSixteen(context, sp, subCatId);
		} else if (typeId == 0) {
			final int curType = sp.p("");

			if (curType == 0 || curType == 9) {
				applyTypeNine(context, sp, subCatId);
			} else if (curType == 16) {
				applyTypeSixteen(context, sp, subCatId);
			}
		}
	}

	private static void applyTypeNine(Context context, SpUtil sp, int subCatId) {
		// The type must be written before applyDefaultSettings, which reads it back under the same
		// key.
		sp.a(subCatId + "", 9);
		applyDefaultSettings(context, subCatId + "");
	}

	private static void applyTypeSixteen(Context context, SpUtil sp, int subCatId) {
		sp.a(subCatId + "", 16);
		applyDefaultSettings(context, subCatId + "");
	}

	/**
	 * Maps six subject names to two-letter codes. Any other name gives "", and null throws
	 * NullPointerException.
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
}
