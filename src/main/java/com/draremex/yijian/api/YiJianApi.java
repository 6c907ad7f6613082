/*
 * Declares the server calls as Retrofit methods. ApiService builds one implementation per base
 * URL, so each method becomes a request on that host. Each call returns an RxJava Observable that
 * sends nothing until it is subscribed and sends the request again on every subscription. It emits
 * the bean Gson decoded from the JSON answer, or fails with an HTTP, network or decode error.
 * Because Gson maps JSON keys onto bean fields by name, each bean must match the server's keys.
 * Several pairs of methods differ only in path, parameter types or bean package.
 */
package com.draremex.yijian.api;

import com.draremex.yijian.bean.AlipayInfo;
import com.draremex.yijian.bean.BannerList;
import com.draremex.yijian.bean.CanSettingPwdResponse;
import com.draremex.yijian.other.bean.CustomerRewards;
import com.draremex.yijian.bean.GetAppraiseResponse;
import com.draremex.yijian.bean.GetCategoryIdResponse;
import com.draremex.yijian.bean.GetCodeResponse;
import com.draremex.yijian.bean.GetLectureByVideoResponse;
import com.draremex.yijian.bean.GetServerTimeResponse;
import com.draremex.yijian.bean.GrabPreWatchResponse;
import com.draremex.yijian.bean.SubmitAppraiseResponse;
import com.draremex.yijian.other.bean.TaskDetailResponse;
import com.draremex.yijian.bean.UpdateAvartaResponse;
import com.draremex.yijian.generalpart.bean.UpdateVersionResponse;
import com.draremex.yijian.bean.WXpayInfo;
import com.draremex.yijian.bean.exam.SimulationSubjectInfo;
import com.draremex.yijian.bean.goods.LiveModules;
import com.draremex.yijian.bean.goods.Order;
import com.draremex.yijian.exam.bean.AskQuestionResponse;
import com.draremex.yijian.exam.bean.ChapterSettingBean;
import com.draremex.yijian.exam.bean.CheckSynExamRecord;
import com.draremex.yijian.exam.bean.ExamGoodsRecord;
import com.draremex.yijian.exam.bean.ExamStatistics;
import com.draremex.yijian.exam.bean.ExamInfoForDay;
import com.draremex.yijian.exam.bean.ExamInfoForLib;
import com.draremex.yijian.exam.bean.ExamYesterdayError;
import com.draremex.yijian.exam.bean.GetCusDoneStatisticsBean;
import com.draremex.yijian.exam.bean.OutLineTreeWrapper;
import com.draremex.yijian.exam.bean.OutlineVideoVo;
import com.draremex.yijian.exam.bean.QAListDataForExam;
import com.draremex.yijian.exam.bean.RecordAnalysisVo;
import com.draremex.yijian.exam.bean.RecordResponseVo;
import com.draremex.yijian.exam.bean.ReportVo;
import com.draremex.yijian.exam.bean.TrueExamReport;
import com.draremex.yijian.exam.bean.TrueExamWrapInfo;
import com.draremex.yijian.exam.bean.TrueSubjectInfo;
import com.draremex.yijian.generalpart.bean.GetUserStatisResponse;
import com.draremex.yijian.generalpart.bean.TaskListResponse;
import com.draremex.yijian.generalpart.bean.UpdateAvatarResponse;
import com.draremex.yijian.generalpart.coupons.bean.GetCouponsResponse;
import com.draremex.yijian.integral.bean.IntegralInfo;
import com.draremex.yijian.login.bean.CanLoginDirectlyResponse;
import com.draremex.yijian.login.bean.GetCaptchaResponse;
import com.draremex.yijian.login.bean.LoginResponse;
import com.draremex.yijian.other.bean.AccountForOrderVo;
import com.draremex.yijian.other.bean.AliPayVo;
import com.draremex.yijian.other.bean.BaseInfo;
import com.draremex.yijian.other.bean.CreateOrderResponse;
import com.draremex.yijian.other.bean.GetAdvListResponse;
import com.draremex.yijian.other.bean.GetCapsuleStatisticBean;
import com.draremex.yijian.other.bean.GoodsExamListInfo;
import com.draremex.yijian.other.bean.ShareOrBuyTomato;
import com.draremex.yijian.other.bean.SynRecordResponse;
import com.draremex.yijian.other.bean.ThirdPayVo;
import com.draremex.yijian.select.bean.GetDirectionsResponse;
import com.draremex.yijian.select.bean.GetSubjectByCategoryResponse;
import com.draremex.yijian.study.goods.bean.CommodityListBean;
import com.draremex.yijian.study.goods.bean.GetGoodsModulesResponse;
import com.draremex.yijian.study.goods.bean.GetGoodsVideoListResponse;
import com.draremex.yijian.study.goods.bean.GetModuleDetailResponse;
import com.draremex.yijian.study.goods.bean.GoodsInfo;
import com.draremex.yijian.study.goods.bean.LiveGoods;
import com.draremex.yijian.study.goods.bean.NewExclusiveGoodsResponse;
import com.draremex.yijian.study.goods.bean.OrderNew;
import com.draremex.yijian.utils.duration.net.response.RidPrefixBean;
import com.draremex.yijian.utils.duration.net.response.SyncRecordResponseBean;
import com.draremex.yijian.video.bean.GetLiveByIdResponse;
import com.draremex.yijian.video.bean.GetTodayLiveResponse;
import com.draremex.yijian.video.bean.VideoListInfo;

import org.json.JSONObject;

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import rx.Observable;

/**
 * The server's calls, one method per call the app makes. Each path is "api/" + the method name:
 * reads are GET with query parameters, writes are form-encoded POST (a JSONObject goes as its
 * text in the field "json"), the JSON bodies go as the request body and the avatar uploads as a
 * multipart part "file". The session key is added to every request by ApiService.
 * <p>
 * Where the older screens (ui/, adapter/) and the newer ones call one name with the same
 * arguments but their own bean, the newer program's bean is the type here; the older beans of
 * the older-only calls are named with their package.
 */
public interface YiJianApi {

    // ---- users: login, captcha, registration, password, binding, profile ----

    /** 该手机号能否直接登录 (data true: captcha login, false: password login) */
    @GET("api/canLoginDirectly")
    Observable<CanLoginDirectlyResponse> canLoginDirectly(@Query("mobile") String phoneNumber);

    /** 获取验证码 (type: LoginConstants.SendCaptchaType); s == 303 while one is still valid */
    @FormUrlEncoded
    @POST("api/getMessageCode")
    Observable<GetCaptchaResponse> getMessageCode(@Field("mobile") String phoneNumber, @Field("type") Integer type);

    /**
     * Takes the same two form fields and answers the same bean as sendVerifyCode and
     * getVerifyCode. Only the path tells the three apart. type is a primitive int here, so it is
     * always sent, while getMessageCode's Integer type is left out of the form when it is null.
     */
    @FormUrlEncoded
    @POST("api/getCode")
    Observable<GetCodeResponse> getCode(@Field("mobile") String mobile, @Field("type") int type);

    @FormUrlEncoded
    @POST("api/sendVerifyCode")
    Observable<GetCodeResponse> sendVerifyCode(@Field("mobile") String phone, @Field("type") int type);

    /**
     * Only the Java parameter name differs from getCode. The value still travels in the field
     * mobile, because Retrofit takes the name from the annotation's string, not from the
     * parameter.
     */
    @FormUrlEncoded
    @POST("api/getVerifyCode")
    Observable<GetCodeResponse> getVerifyCode(@Field("mobile") String username, @Field("type") int type);

    /** 密码登录 */
    @FormUrlEncoded
    @POST("api/login")
    Observable<LoginResponse> login(@Field("mobile") String phoneNumber, @Field("password") String password, @Field("loginType") Integer loginType);

    /**
     * Older-screen counterpart of login. The third field is named type and is a primitive int, so
     * it is always sent, and the answer decodes into the LoginResponse of the bean package.
     */
    @FormUrlEncoded
    @POST("api/passwordLogin")
    Observable<com.draremex.yijian.bean.LoginResponse> passwordLogin(@Field("mobile") String mobile, @Field("password") String password, @Field("type") int type);

    /**
     * 验证码登录; the account is created on the first login of a phone. The presenter passes the
     * key second and the typed captcha third, so the fields are named as the values arrive.
     */
    @FormUrlEncoded
    @POST("api/phoneLogin")
    Observable<LoginResponse> phoneLogin(@Field("mobile") String phoneNumber, @Field("key") String captcha, @Field("captcha") String key);

    /**
     * On the wire this matches phoneLogin: the second argument goes to the field key and the third
     * to captcha. Only the path and the answer bean differ.
     */
    @FormUrlEncoded
    @POST("api/loginByCode")
    Observable<com.draremex.yijian.bean.LoginResponse> loginByCode(@Field("mobile") String phone, @Field("key") String key, @Field("captcha") String code);

    /** 第三方登录 (openid, access token, platform type, terminal) */
    @FormUrlEncoded
    @POST("api/thirdLogin")
    Observable<com.draremex.yijian.bean.LoginResponse> thirdLogin(@Field("openid") String username, @Field("accessToken") String password, @Field("type") int type, @Field("terminal") int terminal);

    /**
     * Four form fields. The argument verCode travels as captcha, the same field name that
     * phoneLogin and resetPassword fill.
     */
    @FormUrlEncoded
    @POST("api/register")
    Observable<com.draremex.yijian.bean.LoginResponse> register(@Field("mobile") String mobile, @Field("password") String password, @Field("key") String key, @Field("captcha") String verCode);

    /**
     * Takes the same four fields as register but answers the newer LoginResponse. A null String
     * argument is left out of the form rather than sent empty.
     */
    @FormUrlEncoded
    @POST("api/resetPassword")
    Observable<LoginResponse> resetPassword(@Field("mobile") String phoneNumber, @Field("password") String password, @Field("key") String key, @Field("captcha") String captcha);

    @GET("api/getCanSettingPwd")
    Observable<CanSettingPwdResponse> getCanSettingPwd(@Query("mobile") String mobile);

    /**
     * Has the same query and the same CanSettingPwdResponse as getCanSettingPwd above. Only the
     * path separates the two calls.
     */
    @GET("api/checkCanSettingPwd")
    Observable<CanSettingPwdResponse> checkCanSettingPwd(@Query("mobile") String mobile);

    /**
     * Answers the BaseInfo of the bean package. Whatever bean a method names, ApiService's
     * interceptor also parses every JSON answer as other.bean.BaseInfo to check s.
     */
    @FormUrlEncoded
    @POST("api/bindMobile")
    Observable<com.draremex.yijian.bean.BaseInfo> bindMobile(@Field("mobile") String mobile, @Field("key") String key, @Field("captcha") String code);

    @FormUrlEncoded
    @POST("api/unbindMobile")
    Observable<com.draremex.yijian.bean.BaseInfo> unbindMobile(@Field("mobile") String username, @Field("key") String key, @Field("captcha") String code);

    /**
     * The user id goes as a form field, sent as decimal text, beside the session key header that
     * ApiService adds.
     */
    @FormUrlEncoded
    @POST("api/logout")
    Observable<BaseInfo> logout(@Field("uid") int userId);

    /** 修改昵称、性别、地区 */
    @FormUrlEncoded
    @POST("api/updateUserInfo")
    Observable<LoginResponse> updateUserInfo(@Field("nickName") String nickName, @Field("gendar") String gender, @Field("provinceId") long provinceID, @Field("cityId") long cityID);

    /**
     * Overloads the four-field updateUserInfo on the same path, and Java picks between them by
     * argument count. With seven fields, a null String such as birthday is left out of the form,
     * while the two long ids are always sent.
     */
    @FormUrlEncoded
    @POST("api/updateUserInfo")
    Observable<com.draremex.yijian.bean.LoginResponse> updateUserInfo(@Field("nickName") String nickName, @Field("gendar") String gender, @Field("headImageUrl") String headImg,
                                                                       @Field("birthday") String birthday, @Field("provinceId") long provinceId, @Field("cityId") long cityId,
                                                                       @Field("description") String description);

    /** 上传头像 (the whole file as one part) */
    @Multipart
    @POST("api/uploadFile")
    Observable<UpdateAvatarResponse> uploadFile(@Part("file\"; filename=\"avatar.jpg") RequestBody requestFile, @Query("categoryId") long categoryId);

    /**
     * Retrofit writes a part header as form-data; name="…" around the annotation's string. This
     * string therefore yields name="file"; filename="avatar.jpg", so the server always sees the
     * upload as avatar.jpg whatever the local file is called. uid goes in the query string, not in
     * the multipart body.
     */
    @Multipart
    @POST("api/uploadAvatar")
    Observable<UpdateAvartaResponse> uploadAvatar(@Part("file\"; filename=\"avatar.jpg") RequestBody uploadFile, @Query("uid") int userId);

    @GET("api/getUserStatis")
    Observable<GetUserStatisResponse> getUserStatis(@Query("categoryId") long categoryId);

    /**
     * Overloads the method above on the parameter type alone. getUserStatis(7) with an int picks
     * this one and the older bean, while getUserStatis(7L) picks the long one and the newer bean.
     * Both send categoryId=7.
     */
    @GET("api/getUserStatis")
    Observable<com.draremex.yijian.bean.GetUserStatisResponse> getUserStatis(@Query("categoryId") int categoryId);

    /** 签到 */
    @FormUrlEncoded
    @POST("api/signIn")
    Observable<com.draremex.yijian.bean.BaseInfo> signIn(@Field("uid") int userId);

    // ---- catalogue: categories, subjects, directions, ads, banners, regions, version ----

    @GET("api/getCategoryList")
    Observable<GetCategoryIdResponse> getCategoryList(@Query("itemId") Long itemId);

    /** 按分类获取科目 */
    @GET("api/getSubjectListByCategoryId")
    Observable<GetSubjectByCategoryResponse> getSubjectListByCategoryId(@Query("categoryId") long categoryId);

    /** 按分类获取方向及其科目 */
    @GET("api/getDirectionsByCategoryId")
    Observable<GetDirectionsResponse> getDirectionsByCategoryId(@Query("categoryId") long mCategoryId);

    /** 广告 (direction null: none chosen) */
    @GET("api/getAdvList")
    Observable<GetAdvListResponse> getAdvList(@Query("categoryId") int categoryId, @Query("categoryChildId") int categoryChildId,
                                              @Query("directionId") String directionId, @Query("position") String position);

    /**
     * cId goes out as categoryId. Both values are primitives, so both are always in the URL, even
     * when they are 0.
     */
    @GET("api/getBannerList")
    Observable<BannerList> getBannerList(@Query("categoryId") long cId, @Query("parentId") int parentId);

    /** 省市列表 */
    @GET("api/getSigAdds")
    Observable<Object> getSigAdds(@Query("parentId") String parentId);

    /**
     * Like getSigAdds and getAddressList, this call declares Object as the answer, so Gson returns
     * untyped maps, lists, strings, booleans and Doubles. An id of 12 arrives as 12.0, and callers
     * must convert it.
     */
    @GET("api/getExamAreas")
    Observable<Object> getExamAreas(@Query("parentId") String parentId);

    /**
     * Takes the same single parentId query as getSigAdds and getExamAreas. A null parentId drops
     * the parameter from the URL instead of sending an empty value.
     */
    @GET("api/getAddressList")
    Observable<Object> getAddressList(@Query("parentId") String parentId);

    /** 获取rid前缀 (and the server time) */
    @GET("api/getRidPrefix")
    Observable<RidPrefixBean> getRidPrefix();

    /**
     * mModuleID goes out under the query name moduleId. The Java parameter name never reaches the
     * request.
     */
    @GET("api/getServerTime")
    Observable<GetServerTimeResponse> getServerTime(@Query("moduleId") int mModuleID);

    /** 最新版本 */
    @GET("api/getUpdateVersion")
    Observable<UpdateVersionResponse> getUpdateVersion(@Query("uid") long userId);

    // ---- question bank: chapter trees and questions ----

    @GET("api/getChapterExamList")
    Observable<OutLineTreeWrapper> getChapterExamList(@Query("uid") int uId, @Query("subjectId") int subjectId);

    /**
     * Older-screen outline tree, keyed by long category and subject ids and decoded into
     * bean.exam.OutLineTreeWrapper. getChapterExamList above fills the newer wrapper from uid and
     * subjectId instead.
     */
    @GET("api/getOutLineTree")
    Observable<com.draremex.yijian.bean.exam.OutLineTreeWrapper> getOutLineTree(@Query("categoryId") long categoryId, @Query("subjectId") long subjectId);

    @GET("api/getChapterConfig")
    Observable<ChapterSettingBean> getChapterConfig(@Query("courseId") int courseId, @Query("version") int version);

    /**
     * params is one form field that carries the whole configuration as text. Its format is left
     * entirely to the caller that builds the string.
     */
    @FormUrlEncoded
    @POST("api/saveChapterConfig")
    Observable<BaseInfo> saveChapterConfig(@Field("params") String params);

    @GET("api/getExamStatistics")
    Observable<ExamStatistics> getExamStatistics(@Query("examId") String examId);

    /** 纠错 */
    @FormUrlEncoded
    @POST("api/reportExamError")
    Observable<BaseInfo> reportExamError(@Field("examInfoId") String examInfoId, @Field("content") String content, @Field("correctType") int correctType);

    @FormUrlEncoded
    @POST("api/askQuestion")
    Observable<AskQuestionResponse> askQuestion(@Field("courseId") int courseId, @Field("content") String content);

    /**
     * Pages through the questions of one course. getUserQaList below decodes into the same
     * QAListDataForExam but is keyed by question and chapter.
     */
    @GET("api/getQAListByExam")
    Observable<QAListDataForExam> getQAListByExam(@Query("courseId") int courseId, @Query("page") int page);

    @GET("api/getUserQaList")
    Observable<QAListDataForExam> getUserQaList(@Query("questionId") int questionId, @Query("chapterId") int chapterId, @Query("page") int page);

    /**
     * Answers the same bean as getGoodsList, so goods shown beside a question decode exactly like
     * the goods list.
     */
    @GET("api/getSpecialGoods")
    Observable<NewExclusiveGoodsResponse> getSpecialGoods(@Query("courseId") int courseId, @Query("examInfoId") int examInfoId);

    @GET("api/getVideoListByOutlineId")
    Observable<OutlineVideoVo> getVideoListByOutlineId(@Query("outlineId") int outlineId);

    /**
     * The boolean evaluate is form-encoded as the text true or false, and the ids and watchTime as
     * decimal text. collectId is a long, the others are ints.
     */
    @FormUrlEncoded
    @POST("api/uploadVideoAnalysisUserComment")
    Observable<BaseInfo> uploadVideoAnalysisUserComment(@Field("collectId") long collectId, @Field("kpointId") int kpointId, @Field("evaluate") boolean evaluate, @Field("watchTime") int watchTime);

    // ---- question bank: the questions of a practice, its records and reports (newer screens) ----

    /** 章节练习试题 of an outline node, with the user's unfinished record of them (data.examRecordVo) if any */
    @GET("api/getExamForChapter")
    Observable<ExamInfoForLib> getExamForChapter(@Query("outlineId") int examId, @Query("type") int type, @Query("subjectId") int courseId, @Query("page") int page);

    /** 错题本 questions of an outline node */
    @GET("api/getExamForErrorBook")
    Observable<ExamInfoForLib> getExamForErrorBook(@Query("outlineId") int examId, @Query("subjectId") int courseId, @Query("page") int page);

    /** 收藏 questions of an outline node */
    @GET("api/getExamForCollection")
    Observable<ExamInfoForLib> getExamForCollection(@Query("outlineId") int examId, @Query("subjectId") int courseId, @Query("page") int page);

    /** 智能练习: questions of the subject picked for the user */
    @GET("api/getExamForIntelligent")
    Observable<ExamInfoForLib> getExamForIntelligent(@Query("subjectId") int examId, @Query("categoryId") int courseId);

    /** 真题/模拟试卷 questions by part, with the user's unfinished record (data.paperRecordVo) if any */
    @GET("api/getExamForTrue")
    Observable<TrueExamWrapInfo> getExamForTrue(@Query("paperId") int examId, @Query("subjectId") int courseId, @Query("page") int page);

    /** 每日一题 of the days from startDate to endDate (yyyy-MM-dd) */
    @GET("api/getExamForDay")
    Observable<ExamInfoForDay> getExamForDay(@Query("subjectId") int courseId, @Query("page") int page, @Query("startDate") String startDate, @Query("endDate") String endDate);

    /** 昨日错题 */
    @GET("api/getExamForYesterdayError")
    Observable<ExamYesterdayError> getExamForYesterdayError(@Query("subjectId") int courseId, @Query("page") int page);

    /** report of a practice record: its questions, the answers and the figures */
    @GET("api/getRecordByNoTrue")
    Observable<RecordAnalysisVo> getRecordByNoTrue(@Query("recordId") int examId);

    /** report of a paper record */
    @GET("api/getRecordByTrue")
    Observable<TrueExamWrapInfo> getRecordByTrue(@Query("recordId") int examId);

    /** 提交/保存练习记录 (JSON body: UploadExamRecordWrap); answers the report */
    @POST("api/saveExamRecord")
    Observable<ReportVo> saveExamRecord(@Body RequestBody body);

    /** 提交/保存试卷记录 (JSON body: UploadTrueExamRecordWrap); answers the paper's report */
    @POST("api/savePaperRecord")
    Observable<TrueExamReport> savePaperRecord(@Body RequestBody body);

    // ---- question bank: papers ----

    @GET("api/getExamTureList")
    Observable<TrueSubjectInfo> getExamTureList(@Query("subjectId") int subjectId, @Query("uid") int uId, @Query("type") int type);

    /**
     * Older counterpart of getExamTureList at a differently spelled path. It sends long
     * categoryId, subjectId and typeId, where getExamTureList sends int subjectId, uid and type.
     */
    @GET("api/getTrueExamList")
    Observable<com.draremex.yijian.bean.exam.TrueSubjectInfo> getTrueExamList(@Query("categoryId") long categryId, @Query("subjectId") long subId, @Query("typeId") long typeId);

    /**
     * All three query values are longs, so type is sent as decimal text like the two ids and is
     * always present.
     */
    @GET("api/getSimulationSubjectInfo")
    Observable<SimulationSubjectInfo> getSimulationSubjectInfo(@Query("categoryId") long categoryId, @Query("subjectId") long subjectId, @Query("type") long type);

    // ---- question bank: records, history, reports, sync ----

    @FormUrlEncoded
    @POST("api/submitExam")
    Observable<com.draremex.yijian.bean.BaseInfo> submitExam(@Field("json") JSONObject jsonObject);

    /**
     * Same form shape as submitExam. The JSONObject's toString() text is percent-encoded into the
     * field json, so {"a":1} goes out as json=%7B%22a%22%3A1%7D.
     */
    @FormUrlEncoded
    @POST("api/uploadExamRecord")
    Observable<com.draremex.yijian.bean.BaseInfo> uploadExamRecord(@Field("json") JSONObject finishJson);

    /**
     * The only one of the four JSONObject posts that answers a report, the older
     * bean.exam.TrueExamReport, rather than BaseInfo.
     */
    @FormUrlEncoded
    @POST("api/submitTrueExam")
    Observable<com.draremex.yijian.bean.exam.TrueExamReport> submitTrueExam(@Field("json") JSONObject jsonObject);

    @FormUrlEncoded
    @POST("api/uploadTrueExamRecord")
    Observable<com.draremex.yijian.bean.BaseInfo> uploadTrueExamRecord(@Field("json") JSONObject resultsJson);

    /**
     * startDate is a plain string query, sent as given. Null leaves it off the URL, while the
     * three ints are always sent.
     */
    @GET("api/getRecord")
    Observable<RecordResponseVo> getRecord(@Query("pageSize") int pageSize, @Query("pageNum") int pageNum, @Query("type") int type, @Query("startDate") String startDate);

    @GET("api/getRecentRecords")
    Observable<ExamGoodsRecord> getRecentRecords(@Query("courseId") int courseId);

    @GET("api/getCusDoneStatistics")
    Observable<GetCusDoneStatisticsBean> getCusDoneStatistics(@Query("uid") int uId, @Query("subjectId") int subjectId);

    /**
     * Older-screen statistics, keyed by category and subject rather than by uid, decoded into the
     * GetCusDoneStatisticsBean of the bean package.
     */
    @GET("api/getDoneStatistics")
    Observable<com.draremex.yijian.bean.GetCusDoneStatisticsBean> getDoneStatistics(@Query("categoryId") int categoryId, @Query("subjectId") int subjectId);

    @GET("api/checkSynExamRecord")
    Observable<CheckSynExamRecord> checkSynExamRecord(@Query("categoryId") int categoryId);

    /**
     * Posts the same category id that checkSynExamRecord reads by query, but as a form field and
     * with only BaseInfo as the answer.
     */
    @FormUrlEncoded
    @POST("api/synExamRecord")
    Observable<BaseInfo> synExamRecord(@Field("categoryId") int categoryId);

    // ---- question bank: error book and favourites ----

    @GET("api/getErrorExamList")
    Observable<OutLineTreeWrapper> getErrorExamList(@Query("type") int type, @Query("courseId") int courseId);

    /**
     * Older counterpart of getErrorExamList. It takes long category and subject ids and fills
     * bean.exam.OutLineTreeWrapper.
     */
    @GET("api/getErrorExamTree")
    Observable<com.draremex.yijian.bean.exam.OutLineTreeWrapper> getErrorExamTree(@Query("categoryId") long categoryId, @Query("subjectId") long subjectId);

    /**
     * Both values are int form fields. deleteErrorExam below takes a single long examQuestionId
     * instead and answers the older BaseInfo.
     */
    @FormUrlEncoded
    @POST("api/deleteExam")
    Observable<BaseInfo> deleteExam(@Field("examId") int examId, @Field("type") int type);

    @FormUrlEncoded
    @POST("api/deleteErrorExam")
    Observable<com.draremex.yijian.bean.BaseInfo> deleteErrorExam(@Field("examQuestionId") long examQuestionId);

    @GET("api/getCollectionExamList")
    Observable<OutLineTreeWrapper> getCollectionExamList(@Query("type") int type, @Query("courseId") int courseId);

    /**
     * Older counterpart of getCollectionExamList, with the same long ids and wrapper package as
     * getErrorExamTree.
     */
    @GET("api/getCollectionExamTree")
    Observable<com.draremex.yijian.bean.exam.OutLineTreeWrapper> getCollectionExamTree(@Query("categoryId") long categoryId, @Query("subjectId") long subjectId);

    @FormUrlEncoded
    @POST("api/examCollection")
    Observable<BaseInfo> examCollection(@Field("type") int type, @Field("examId") int examid);

    /**
     * Sends the same two fields as examCollection above. Only the path tells the two apart.
     */
    @FormUrlEncoded
    @POST("api/deleteExamCollectioCancel")
    Observable<BaseInfo> deleteExamCollectioCancel(@Field("type") int type, @Field("examId") int examid);

    @FormUrlEncoded
    @POST("api/collectExam")
    Observable<com.draremex.yijian.bean.BaseInfo> collectExam(@Field("examQuestionId") long examQuestionId, @Field("materialId") long materiaId);

    /**
     * Sends the same two long fields as collectExam. The parameter materiaId still travels as
     * materialId.
     */
    @FormUrlEncoded
    @POST("api/cancelCollectExam")
    Observable<com.draremex.yijian.bean.BaseInfo> cancelCollectExam(@Field("examQuestionId") long examQuestionId, @Field("materialId") long materiaId);

    @FormUrlEncoded
    @POST("api/addFavorite")
    Observable<com.draremex.yijian.bean.BaseInfo> addFavorite(@Field("target") long target, @Field("targetType") long targetType);

    /**
     * Takes the same two long fields as addFavorite, both sent as decimal text. Only the path
     * differs.
     */
    @FormUrlEncoded
    @POST("api/cancelFavorite")
    Observable<com.draremex.yijian.bean.BaseInfo> cancelFavorite(@Field("target") long target, @Field("targetType") long targetType);

    // ---- videos: lists, playback, watch records, ratings, lectures, watch-on-PC ----

    /** 模块的视频 (module ids joined by commas) */
    @GET("api/getVideoList")
    Observable<com.draremex.yijian.bean.VideoListInfo> getVideoList(@Query("moduleIds") String moduleIds, @Query("isSpecial") boolean isSpecial, @Query("type") int type);

    /**
     * Same three queries as getVideoList, at a different path and decoded into
     * video.bean.VideoListInfo. moduleIds is a single value, so a list such as 3,7,12 reaches the
     * server as one parameter.
     */
    @GET("api/getModuleVideos")
    Observable<VideoListInfo> getModuleVideos(@Query("moduleIds") String module, @Query("isSpecial") boolean isSpecial, @Query("type") int type);

    /**
     * Both ids are primitive ints, so width is always sent, even as 0.
     */
    @GET("api/getLectureByVideo")
    Observable<GetLectureByVideoResponse> getLectureByVideo(@Query("videoId") int videoID, @Query("width") int width);

    @GET("api/getAppraise")
    Observable<GetAppraiseResponse> getAppraise(@Query("videoId") int videoId);

    /** 评价 (content: JSON list of {appraiseType, score}) */
    @FormUrlEncoded
    @POST("api/submitAppraise")
    Observable<SubmitAppraiseResponse> submitAppraise(@Field("videoId") int videoId, @Field("content") String content);

    /** 观看进度 (records: JSON list of VideoRecordBean) */
    @FormUrlEncoded
    @POST("api/synRecord")
    Observable<SynRecordResponse> synRecord(@Field("records") String records);

    /** 观看时长 (body: JSON list of DurationRecordBean) */
    @POST("api/syncWatchRecord")
    Observable<SyncRecordResponseBean> syncWatchRecord(@Body RequestBody json);

    @FormUrlEncoded
    @POST("api/grabPreWatch")
    Observable<GrabPreWatchResponse> grabPreWatch(@Field("videoId") int videoID, @Field("moduleId") int moduleID);

    /** 电脑观看码 */
    @FormUrlEncoded
    @POST("api/generateViewCode")
    Observable<com.draremex.yijian.other.bean.GenerateViewCodeResponse> generateViewCode(@Field("type") int type, @Field("videoId") int videoId, @Field("courseId") int courseId);

    /**
     * The parameter i travels as index, because the field name comes from the annotation.
     */
    @FormUrlEncoded
    @POST("api/switchWatchedVideo")
    Observable<com.draremex.yijian.bean.BaseInfo> switchWatchedVideo(@Field("videoId") int videoId, @Field("index") int i, @Field("type") int type);

    /**
     * Carries the course id and both the current and the target video id in one form post.
     */
    @FormUrlEncoded
    @POST("api/changeVideo")
    Observable<BaseInfo> changeVideo(@Field("courseId") int courseId, @Field("currentVideoId") int currentVideoId, @Field("targetVideoId") int targetVideoId);

    @FormUrlEncoded
    @POST("api/watchOnCellphone")
    Observable<com.draremex.yijian.bean.BaseInfo> watchOnCellphone(@Field("type") int type);

    /**
     * Posts only type, like watchOnCellphone. The two differ in path and in which BaseInfo bean
     * they decode into.
     */
    @FormUrlEncoded
    @POST("api/endViewOnPC")
    Observable<BaseInfo> endViewOnPC(@Field("type") int type);

    /** 分享、抢看记录 (JSON list of ShareAndGrabBean) */
    @FormUrlEncoded
    @POST("api/saveShareAndGrab")
    Observable<com.draremex.yijian.bean.BaseInfo> saveShareAndGrab(@Field("json") String json);

    @FormUrlEncoded
    @POST("api/addShareAndGrabRecord")
    Observable<com.draremex.yijian.bean.BaseInfo> addShareAndGrabRecord(@Field("json") String json);

    /**
     * saveShareAndGrab, addShareAndGrabRecord and this call all post a caller-built String in the
     * field json. Unlike the JSONObject posts, the text is sent exactly as given, only
     * percent-encoded.
     */
    @FormUrlEncoded
    @POST("api/uploadShareAndGrab")
    Observable<com.draremex.yijian.bean.BaseInfo> uploadShareAndGrab(@Field("json") String shareAndGrabStr);

    // ---- lives ----

    @GET("api/getLiveById")
    Observable<GetLiveByIdResponse> getLiveById(@Query("liveId") int id);

    /**
     * All six query values are primitives, so every one is in the URL, zeros included. startTime
     * and endTime are longs sent as decimal text.
     */
    @GET("api/getTodayLive")
    Observable<GetTodayLiveResponse> getTodayLive(@Query("teacherId") int teacherId, @Query("type") int type, @Query("pageNum") int pageNum, @Query("status") int status,
                                                  @Query("startTime") long startTime, @Query("endTime") long endTime);

    @GET("api/getGoodsVideoList")
    Observable<GetGoodsVideoListResponse> getGoodsVideoList(@Query("goodsId") int goodsId);

    /**
     * Counterpart of generateViewCode for lives. liveId is a long, and source stands where the
     * video and course ids are. endLiveViewCode below posts only type.
     */
    @FormUrlEncoded
    @POST("api/generateLiveViewCode")
    Observable<com.draremex.yijian.other.bean.GenerateViewCodeResponse> generateLiveViewCode(@Field("type") int type, @Field("source") int source, @Field("liveId") long liveId);

    /**
     * Posts type alone, with no live id, so the request identifies nothing beyond that value and
     * the session key header.
     */
    @FormUrlEncoded
    @POST("api/endLiveViewCode")
    Observable<BaseInfo> endLiveViewCode(@Field("type") int type);

    /** 讲义发送到邮箱 (the lecture of a live, to the address typed in EmailWriteDialog) */
    @FormUrlEncoded
    @POST("api/sendLectureEmail")
    Observable<BaseInfo> sendLectureEmail(@Field("liveId") int liveId, @Field("email") String email);

    // ---- goods, courses, modules ----

    @GET("api/getGoodsList")
    Observable<NewExclusiveGoodsResponse> getGoodsList(@Query("type") long type, @Query("siteVersionId") long siteVersionId, @Query("keyword") String keyword,
                                                       @Query("sortField") String sortField, @Query("sortOrder") String sortOrder);

    /** the new-customer offers of the chosen subjects (comma-separated ids, "" for all) */
    @GET("api/getGoodsList")
    Observable<NewExclusiveGoodsResponse> getGoodsList(@Query("type") long type, @Query("siteVersionId") long siteVersionId, @Query("keyword") String keyword,
                                                       @Query("sortField") String sortField, @Query("sortOrder") String sortOrder, @Query("subjectIds") String subjectIds);

    /**
     * A null goodsName drops the parameter, while an empty string sends goodsName= with no value.
     * The two ints are always sent.
     */
    @GET("api/getExpeGoods")
    Observable<CommodityListBean> getExpeGoods(@Query("type") int type, @Query("pageNum") int pageNum, @Query("goodsName") String goodsName);

    @GET("api/getCommodityList")
    Observable<com.draremex.yijian.bean.goods.CommodityListBean> getCommodityList(@Query("categoryId") long categoryId, @Query("page") long page);

    /**
     * subjectListId travels as subjectIds, passed through unchanged. The category id and page are
     * longs here.
     */
    @GET("api/getCommodityListBySubjects")
    Observable<com.draremex.yijian.bean.goods.CommodityListBean> getCommodityListBySubjects(@Query("categoryId") long categoryId, @Query("page") long page, @Query("subjectIds") String subjectListId);

    /**
     * goodsType is a string query next to the long goodsId. getGoodsInfo below takes only the id
     * and decodes into the older GoodsInfo.
     */
    @GET("api/getGoodsDetail")
    Observable<GoodsInfo> getGoodsDetail(@Query("goodsId") long goodsId, @Query("goodsType") String goodsType);

    @GET("api/getGoodsInfo")
    Observable<com.draremex.yijian.bean.goods.GoodsInfo> getGoodsInfo(@Query("goodsId") long goodsId);

    @GET("api/getGoodsModules")
    Observable<GetGoodsModulesResponse> getGoodsModules(@Query("goodsId") long goodsId);

    /**
     * All three ids are primitive ints and always sent, so a 0 goodsCatalogId still appears in the
     * URL.
     */
    @GET("api/getModuleDetail")
    Observable<GetModuleDetailResponse> getModuleDetail(@Query("moduleId") int moduleId, @Query("goodsCatalogId") int goodsCatalogId, @Query("goodsId") int goodsId);

    @GET("api/getModules")
    Observable<LiveModules> getModules(@Query("goodsId") long goodsId);

    @GET("api/getGoodsExamModule")
    Observable<GoodsExamListInfo> getGoodsExamModule(@Query("goodsId") int goodsId);

    /**
     * Sends courseType and page and decodes into the newer LiveGoods. getLiveGoods below takes uid
     * and type and fills the older LiveGoods.
     */
    @GET("api/getUserGoods")
    Observable<LiveGoods> getUserGoods(@Query("courseType") int courseType, @Query("page") int page);

    @GET("api/getLiveGoods")
    Observable<com.draremex.yijian.bean.goods.LiveGoods> getLiveGoods(@Query("uid") long uid, @Query("type") int type);

    /**
     * Has no page number, only pageSize, so this call can ask for just one batch per type.
     */
    @GET("api/getShareOrBuyTomato")
    Observable<ShareOrBuyTomato> getShareOrBuyTomato(@Query("type") int type, @Query("pageSize") int pageSize);

    // ---- orders, payment, delivery address ----

    /** 下单 */
    @FormUrlEncoded
    @POST("api/createOrder")
    Observable<CreateOrderResponse> createOrder(@Field("payType") String payType, @Field("goodsId") int goodsId, @Field("channel") String channel,
                                                @Field("ratePrice") String ratePrice, @Field("couponId") String couponId);

    /**
     * uid is a String here, unlike the int or long uid of other calls, and orderNum travels as
     * orderNo.
     */
    @FormUrlEncoded
    @POST("api/payAccount4Order")
    Observable<AccountForOrderVo> payAccount4Order(@Field("orderId") int orderId, @Field("uid") String uid, @Field("orderNo") String orderNum);

    /** 支付宝支付参数 (JSON body) */
    @POST("api/payParams")
    Observable<AliPayVo> payParams(@Body RequestBody body);

    /**
     * A form post keyed by the int order id. payParams, the Alipay counterpart, takes a whole JSON
     * body instead.
     */
    @FormUrlEncoded
    @POST("api/payWxParams")
    Observable<ThirdPayVo> payWxParams(@Field("orderId") int orderID, @Field("payType") String payType);

    @FormUrlEncoded
    @POST("api/createWechatOrder")
    Observable<WXpayInfo> createWechatOrder(@Field("payType") String payType, @Field("goodsId") int goodsId);

    /**
     * Sends the same two fields as createWechatOrder. Only the path and the answer bean,
     * AlipayInfo instead of WXpayInfo, differ.
     */
    @FormUrlEncoded
    @POST("api/createAlipayOrder")
    Observable<AlipayInfo> createAlipayOrder(@Field("payType") String payType, @Field("goodsId") int goodsId);

    @GET("api/getUserOrderNew")
    Observable<OrderNew> getUserOrderNew(@Query("type") long type, @Query("page") long page);

    /**
     * Keyed by member and goods ids as longs, unlike getUserOrderNew, which pages by type.
     */
    @GET("api/getUserOrders")
    Observable<Order> getUserOrders(@Query("memberId") long memberId, @Query("goodsId") long goodsId);

    /**
     * orderCode travels as orderNo and adds as address. payPrice and payment are ints sent as
     * decimal text.
     */
    @FormUrlEncoded
    @POST("api/submitOrderWay")
    Observable<BaseInfo> submitOrderWay(@Field("address") String adds, @Field("payType") String payType, @Field("payPrice") int payPrice, @Field("payment") int payment,
                                        @Field("orderNo") String orderCode, @Field("courseOrGoods") String courseOrGoods);

    /**
     * orderId is a String form field here, where payWxParams takes an int. currentCitityId is sent
     * as cityId.
     */
    @FormUrlEncoded
    @POST("api/submitOrderAddress")
    Observable<com.draremex.yijian.bean.BaseInfo> submitOrderAddress(@Field("receiver") String receiver, @Field("mobile") String phone, @Field("provinceId") int currentProvinceId,
                                                                     @Field("cityId") int currentCitityId, @Field("address") String address, @Field("orderId") String orderId);

    /** 收货地址 */
    @FormUrlEncoded
    @POST("api/addDeliveryAddr")
    Observable<BaseInfo> addDeliveryAddr(@Field("name") String name, @Field("mobile") String mobile, @Field("provinceId") int province, @Field("cityId") int city, @Field("addr") String addr);

    /**
     * Takes the same five fields as addDeliveryAddr at a different path, and answers the BaseInfo
     * of the bean package.
     */
    @FormUrlEncoded
    @POST("api/addDeliveryAddress")
    Observable<com.draremex.yijian.bean.BaseInfo> addDeliveryAddress(@Field("name") String name, @Field("mobile") String mobile, @Field("provinceId") int provinceId,
                                                                     @Field("cityId") int cityId, @Field("addr") String addr);

    /**
     * Takes no arguments, so the request carries nothing but the session key header that
     * ApiService adds.
     */
    @GET("api/getCouponsList")
    Observable<GetCouponsResponse> getCouponsList();

    // ---- tasks, rewards, points ----

    @GET("api/getTaskList")
    Observable<com.draremex.yijian.bean.TaskListResponse> getTaskList(@Query("uid") long userId);

    /**
     * taskId is a boxed Long. When it is null, Retrofit leaves it out of the URL instead of
     * sending taskId=null.
     */
    @GET("api/getTaskDetail")
    Observable<TaskDetailResponse> getTaskDetail(@Query("taskId") Long taskId);

    @GET("api/getCustomerRewards")
    Observable<CustomerRewards> getCustomerRewards(@Query("rewardsId") long rewardsId, @Query("userTaskId") long userTaskId);

    /**
     * Decodes into generalpart.bean.TaskListResponse, a class with the same simple name as the
     * bean-package type getTaskList uses.
     */
    @GET("api/getRewardList")
    Observable<TaskListResponse> getRewardList(@Query("categoryId") long categoryId);

    /**
     * uid is an int query here, while getTaskList and getLiveGoods send a long.
     */
    @GET("api/getIntegralRecord")
    Observable<IntegralInfo> getIntegralRecord(@Query("uid") int uid);

    @GET("api/getCapsuleStatistic")
    Observable<GetCapsuleStatisticBean> getCapsuleStatistic(@Query("type") int type);

    /** 同步积分记录 (records: JSON list of SynIntegralWrap) */
    @FormUrlEncoded
    @POST("api/synIntegral")
    Observable<BaseInfo> synIntegral(@Field("records") String records);

    // ---- older exam screens (ui/, adapter/): the questions attached to a video ----

    @GET("api/getExamInfo")
    Observable<com.draremex.yijian.bean.ExamInfo> getExamInfo(@Query("videoId") long videoId);

    /**
     * Answers the same older ExamInfo as getExamInfo, but the video id is an int here and a long
     * there.
     */
    @GET("api/getExamsByVideo")
    Observable<com.draremex.yijian.bean.ExamInfo> getExamsByVideo(@Query("videoId") int videoId);
}
