/*
 * Groups the integer codes used by the exam and practice screens. Each nested class holds one
 * small set of codes: the tree being worked, the chapter mode, the upload type, the entry mode,
 * the exam kind and the browse, sync and completion states. The top-level ints are a second
 * numbering of exam kinds, in the hundreds and thousands. Nested sets reuse the same small
 * numbers, so a 0 or a 1 only has a meaning together with the class it came from.
 */
package com.draremex.yijian.common;

public class ExamConstants {
public static final String DO_EXAM_MODE = "DO_EXAM_MODE";

	/**
	 * 刷刷题Constants
	 * */

	public static final int TRUE_EXAM_CONTINUE = 0;
	public static final int TRUE_EXAM_UPLOAD = 1;

	public static final int TRUE_EXAM_MODE_PRACTICE = 0;
	public static final int TRUE_EXAM_MODE_UNPRACTICE = 1;

	public static class DoExamTree{
		public static final int DO_CHAPTER_TREE = 0;
		public static final int DO_ERROR_TREE = 1;
		public static final int DO_COLLECTION_TREE = 2;
	}

	public static class DoChapterMode{
		public static final int NORMAL_MODE = 0;
		public static final int PAPER_MODE = 1;
		public static final int SELF_STUDY_MODE = 2;
	}

	//类型 0:答题详情 1答题卡
	public static class ExamUploadType{
		public static final int UPLOAD_FOR_DETAIL = 0;
		public static final int UPLOAD_FOR_SHEET = 1;
	}

	public static class DoEnterMode{
		public static final int LASTPRACTICE = 0;
		public static final int HISTORYPRACTICE = 1;
	}

	public static class OutlineVideoType {
		public static final int EXAM_VIDEO_ANALYSIS = 1;          // 考情视频解析
		public static final int OUTLINE_VIDEO_ANALYSIS = 2;       // 大纲试听和解析
	}

	/**
	 * Exam kinds numbered 0 to 7 with no gap; DO_CHAPTER_EXAM is 0 even though it is listed third,
	 * so the order in the source is not the numeric order.
	 */
	public static class DoExamType{
		public static final int DO_TRUE_EXAM = 1;
		public static final int DO_SIMULATION_EXAM = 2;
		public static final int DO_CHAPTER_EXAM = 0;
		public static final int DO_ERROR_LIST_EXAM = 3;
		public static final int DO_COLLECTIVON_EXAM = 4;
		public static final int DO_INTELLIGENT_EXAM = 5;
		public static final int DO_DAY_EXAM = 6;
		public static final int DO_ERROR_YESTERDAY_EXAM =7;
	}

	/**
	 * EXAM_CONTINUE below has the same value, 101, so a comparison against either constant also
	 * matches the other.
	 */
	public static final int EXAM_CHAPTER = 101;
	public static final int EXAM_UPLOAD = 102;
	public static final int EXAM_CONTINUE = 101;
	public static final int EXAM_ERROR = 104;
	public static final int EXAM_COLLECTION = 105;
	public static final int EXAM_PAPER = 107;
	public static final int EXAM_DAY = 109;
	public static final int EXAM_INTELLIGENT = 200;
	/**
	 * Codes at this size rise by two: 1023, 1025, 1027.
	 */
	public static final int EXAM_TRUE = 1023;//真题
    public static final int EXAM_SIMALATION = 1025; //模拟考试
	public static final int EXAM_SIMALATIONTWO = 1027; //模拟考试二


	public static final String STATUS = "STATUS";
	public static final String SINGLECHOICE_SHOWANSWER = "SINGLECHOICE_SHOWANSWER";
	public static final String BROWSER_MODE = "BROWSER_MODE";

	/**
	 * A member named NORMAL with value 0 also exists in ExamBrowseMode, so always write the class
	 * name with it.
	 */
	public static class ToExamReportMode{
		public static final int NORMAL = 0;
		public static final int HISTORY_FINISHED = 1;
	}

	//0:未回答,1:回答
	public static class QaMode{
		public static final int NORESPONSE = 0;
		public static final int RESPONSE = 1;
	}

	//答题详情页返回模式
	public static class ExamBrowseMode{
		public static final int NORMAL = 0;
		public static final int BROWSER_ERROR_EXAM = 1;
		public static final int BROWSER_ALL_EXAM = 2;
	}

	//Sync recordmode
	public static class SynExamRecord{
		public static final int ALREADY_SYN = 0;
		public static final int BEFORE_SYN = 1;
		public static final int SETTING_SYN = 2;
	}

	public static class ChapterExamDoneMode{
		public static final int CHILD_NO_DONE = 0;
		public static final int CHILD_DONE = 1;
		public static final int GROUP_DONE = 2;
		public static final int GROUP_OVER = 3;
	}
}
