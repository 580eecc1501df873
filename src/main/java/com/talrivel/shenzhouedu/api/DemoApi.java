/*
 * Retrofit endpoints of the app, grouped by screen area, each returning an RxJava Observable of
 * the parsed entity. downloadApk is a GET whose @Url replaces the base URL, and updateImg sends
 * multipart parts the caller builds, including its own signing fields. findDownloadMenue,
 * downCheck and getClassListData carry no privateKey, sign or timestamp fields. Paging fields
 * differ by endpoint: page.currentPage, currentPage or pageNo, sent as String or int. A null
 * @Field value is left out of the form by Retrofit, which is how optional fields are skipped.
 */
package com.talrivel.shenzhouedu.api;

import com.talrivel.shenzhouedu.entity.ActivationEntity;
import com.talrivel.shenzhouedu.entity.AllChildSubjectEntity;
import com.talrivel.shenzhouedu.entity.AllCommentEntity;
import com.talrivel.shenzhouedu.entity.AllReplyEntity;
import com.talrivel.shenzhouedu.entity.AllSubjectEntity;
import com.talrivel.shenzhouedu.entity.BindingEntity;
import com.talrivel.shenzhouedu.entity.CheckAgentAccountEntity;
import com.talrivel.shenzhouedu.entity.CheckInEntity;
import com.talrivel.shenzhouedu.entity.ClassAllEntity;
import com.talrivel.shenzhouedu.entity.ClassDetailsEntity;
import com.talrivel.shenzhouedu.entity.ClassTopicListEntity;
import com.talrivel.shenzhouedu.entity.CouponEntity;
import com.talrivel.shenzhouedu.entity.CourseDetailEntity;
import com.talrivel.shenzhouedu.entity.CourseExamEntity;
import com.talrivel.shenzhouedu.entity.CourseListEntity;
import com.talrivel.shenzhouedu.entity.CourserDownListEntity;
import com.talrivel.shenzhouedu.entity.CreatOrderEntity;
import com.talrivel.shenzhouedu.entity.DownloadInfo;
import com.talrivel.shenzhouedu.entity.ExperListEntity;
import com.talrivel.shenzhouedu.entity.ExpertDetailsEntity;
import com.talrivel.shenzhouedu.entity.ExtensionEntity;
import com.talrivel.shenzhouedu.entity.FreeLiveEntity;
import com.talrivel.shenzhouedu.entity.GoToPayEntity;
import com.talrivel.shenzhouedu.entity.HistoryLiveEntity;
import com.talrivel.shenzhouedu.entity.HomeBean;
import com.talrivel.shenzhouedu.entity.HotClassList;
import com.talrivel.shenzhouedu.entity.ImgEntity;
import com.talrivel.shenzhouedu.entity.InComeListEntity;
import com.talrivel.shenzhouedu.entity.LearningEntity;
import com.talrivel.shenzhouedu.entity.MsgEntity;
import com.talrivel.shenzhouedu.entity.MyAccountEntity;
import com.talrivel.shenzhouedu.entity.MyAccountListEntity;
import com.talrivel.shenzhouedu.entity.MyCourseEntity;
import com.talrivel.shenzhouedu.entity.MyOrderEntity;
import com.talrivel.shenzhouedu.entity.MyQuestionEntity;
import com.talrivel.shenzhouedu.entity.PayAgainEnity;
import com.talrivel.shenzhouedu.entity.PaySuccessEntity;
import com.talrivel.shenzhouedu.entity.PlayInfoEntity;
import com.talrivel.shenzhouedu.entity.PublicEntity;
import com.talrivel.shenzhouedu.entity.PublishTopicEntity;
import com.talrivel.shenzhouedu.entity.PutQuestionEntity;
import com.talrivel.shenzhouedu.entity.QueryPayTypeEntity;
import com.talrivel.shenzhouedu.entity.QuestionAttendEntity;
import com.talrivel.shenzhouedu.entity.QuestionClassificationEntity;
import com.talrivel.shenzhouedu.entity.QuestionListEntity;
import com.talrivel.shenzhouedu.entity.QuestionTeacherDetailEntity;
import com.talrivel.shenzhouedu.entity.RecommendEntity;
import com.talrivel.shenzhouedu.entity.RefreshPriceEntity;
import com.talrivel.shenzhouedu.entity.SettlementIncomeEntity;
import com.talrivel.shenzhouedu.entity.SettlementListEntity;
import com.talrivel.shenzhouedu.entity.SubmitOrderEntity;
import com.talrivel.shenzhouedu.entity.SubordinatePromoterEntity;
import com.talrivel.shenzhouedu.entity.TopicCommentEntity;
import com.talrivel.shenzhouedu.entity.TopicDetailsEntity;
import com.talrivel.shenzhouedu.entity.TopicEntity;
import com.talrivel.shenzhouedu.entity.UserMemberEntity;
import com.talrivel.shenzhouedu.entity.UserMemberListEntity;
import com.talrivel.shenzhouedu.entity.VersionCheckEntity;
import com.talrivel.shenzhouedu.entity.VocationalEntity;
import com.talrivel.shenzhouedu.exam.entity.ExamListEntity;
import com.talrivel.shenzhouedu.exam.entity.ExamMainEntity;
import com.talrivel.shenzhouedu.exam.entity.ExamMyHistoryEntity;
import com.talrivel.shenzhouedu.exam.entity.ExamQuestionTypeEntity;
import com.talrivel.shenzhouedu.exam.entity.ExamSitesEntity;
import com.talrivel.shenzhouedu.exam.entity.FreeCustomSubjectEntity;
import com.talrivel.shenzhouedu.exam.entity.GroupExamRecordEntity;
import com.talrivel.shenzhouedu.exam.entity.QuestionContentEntity;
import com.talrivel.shenzhouedu.util.Constant;

import java.util.List;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import okhttp3.ResponseBody;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * The app's server interface. Every call is a form POST named after the method; the first three
 * fields are the authorization code, the signature over the other fields and the timestamp.
 */
public interface DemoApi {

    // ---- Start, home, choose-lesson, me, settings ----
    /** The new version's package, streamed from the URL the version check gave. */
    @Streaming
    @GET
    Observable<ResponseBody> downloadApk(@Url String url);
    /** All majors, each with its child subjects. */
    @FormUrlEncoded
    @POST("getVocationData")
    Observable<VocationalEntity> getVocationData(@Field("privateKey") String authorization, @Field("sign") String sign,
            @Field(Constant.TIME_STAMP) String timeStamp);

    /**
     * Banner data, parsed into the nested RecommendEntity.BannerEntity; nothing is sent beyond
     * privateKey, sign and the timestamp field.
     */
    @FormUrlEncoded
    @POST("getBanner")
    Observable<RecommendEntity.BannerEntity> getBanner(@Field("privateKey") String authorization, @Field("sign") String sign,
            @Field(Constant.TIME_STAMP) String timeStamp);

    /**
     * Teacher list for the home screen, parsed into the nested HomeBean.HomeTeacherBean; it takes
     * no user or page field.
     */
    @FormUrlEncoded
    @POST("getHomeTeacherList")
    Observable<HomeBean.HomeTeacherBean> getHomeTeacherList(@Field("privateKey") String authorization, @Field("sign") String sign,
            @Field(Constant.TIME_STAMP) String timeStamp);

    /**
     * Course list for the home screen; it shares the outer HomeBean with the teacher list but
     * parses into its own nested HomeCourseBean.
     */
    @FormUrlEncoded
    @POST("getHomeCourseList")
    Observable<HomeBean.HomeCourseBean> getHomeCourseList(@Field("privateKey") String authorization, @Field("sign") String sign,
            @Field(Constant.TIME_STAMP) String timeStamp);

    /**
     * Pages through ExperListEntity; the page number goes as the String field page.currentPage,
     * and the dotted name must be kept exactly as written.
     */
    @FormUrlEncoded
    @POST("getExperListData")
    Observable<ExperListEntity> getExperListData(@Field("privateKey") String authorization, @Field("sign") String sign,
            @Field(Constant.TIME_STAMP) String timeStamp, @Field("page.currentPage") String currentPage);

    /**
     * The full subject list with no filter; querySubjectByParentIds below asks for children of
     * chosen parents.
     */
    @FormUrlEncoded
    @POST("querySubjectList")
    Observable<AllSubjectEntity> querySubjectList(@Field("privateKey") String authorization, @Field("sign") String sign,
            @Field(Constant.TIME_STAMP) String timeStamp);

    /**
     * parentIds is a single String field, so any list of parent ids has to be joined into one
     * value before the call.
     */
    @FormUrlEncoded
    @POST("querySubjectByParentIds")
    Observable<AllChildSubjectEntity> querySubjectByParentIds(@Field("privateKey") String authorization, @Field("sign") String sign,
            @Field(Constant.TIME_STAMP) String timeStamp, @Field("parentIds") String parentIds);

    /**
     * Stores one parentSubjectId with a String of subjectIds for the user; the reply is the
     * generic PublicEntity.
     */
    @FormUrlEncoded
    @POST("setUserSubjectData")
    Observable<PublicEntity> setUserSubjectData(@Field("privateKey") String authorization, @Field("sign") String sign,
            @Field(Constant.TIME_STAMP) String timeStamp, @Field("userId") String userId,
            @Field("parentSubjectId") String parentSubjectId, @Field("subjectIds") String subjectIds);

    /**
     * Profile for one userId; the reply comes back as the generic PublicEntity rather than a typed
     * entity.
     */
    @FormUrlEncoded
    @POST("getUserInfo")
    Observable<PublicEntity> getUserInfo(@Field("privateKey") String authorization, @Field("sign") String sign,
            @Field(Constant.TIME_STAMP) String timeStamp, @Field("userId") String userId);

    /**
     * checkAgentUser for one userId; generic PublicEntity reply.
     */
    @FormUrlEncoded
    @POST("checkAgentUser")
    Observable<PublicEntity> checkAgentUser(@Field("privateKey") String authorization, @Field("sign") String sign,
            @Field(Constant.TIME_STAMP) String timeStamp, @Field("userId") String userId);

    /**
     * The Java argument content is posted as the form field context and contact as feedBackEmail;
     * the server sees the field names, not the parameter names.
     */
    @FormUrlEncoded
    @POST("putSysFeedback")
    Observable<PublicEntity> putSysFeedback(@Field("privateKey") String authorization, @Field("sign") String sign,
            @Field(Constant.TIME_STAMP) String timeStamp, @Field("userId") String userId,
            @Field("context") String content, @Field("feedBackEmail") String contact);

    /**
     * Version check with only the three common fields, parsed into VersionCheckEntity.
     */
    @FormUrlEncoded
    @POST("checkVersion")
    Observable<VersionCheckEntity> checkVersion(@Field("privateKey") String authorization, @Field("sign") String sign,
            @Field(Constant.TIME_STAMP) String timeStamp);

    // ---- Account ----
    /** Account (mobile or e-mail) and password login. */
    @FormUrlEncoded
    @POST("gotoLogin")
    Observable<PublicEntity> gotoLogin(@Field("privateKey") String authorization, @Field("sign") String sign,
            @Field(Constant.TIME_STAMP) String timeStamp, @Field("account") String account, @Field("userPassword") String userPassword);

    /** Third-party (QQ / WEIXIN) login when userId is empty, binding to that user otherwise. */
    @FormUrlEncoded
    @POST("loginBinding")
    Observable<PublicEntity> loginBinding(@Field("privateKey") String authorization, @Field("sign") String sign,
            @Field(Constant.TIME_STAMP) String timeStamp, @Field("uuid") String uuid, @Field("appType") String appType, @Field("appId") String appId, @Field("cusName") String cusName, @Field("avatar") String avatar, @Field("userId") String userId);

    /** Registers an account with the code sent to the mobile. */
    @FormUrlEncoded
    @POST("registerAccount")
    Observable<PublicEntity> registerAccount(@Field("privateKey") String authorization, @Field("sign") String sign,
            @Field(Constant.TIME_STAMP) String timeStamp, @Field("mobile") String mobile, @Field("code") String code, @Field("userPassword") String userPassword);

    /** Sends an SMS code; status is its purpose (Constant.SEND*CODE / COMPLETEINFORCODE). */
    @FormUrlEncoded
    @POST("sendMobileCode")
    Observable<PublicEntity> sendMobileCode(@Field("privateKey") String authorization, @Field("sign") String sign,
            @Field(Constant.TIME_STAMP) String timeStamp, @Field("mobile") String mobile, @Field("status") String status);

    /** Sends an e-mail code; status is its purpose. */
    @FormUrlEncoded
    @POST("sendEmailCode")
    Observable<PublicEntity> sendEmailCode(@Field("privateKey") String authorization, @Field("sign") String sign,
            @Field(Constant.TIME_STAMP) String timeStamp, @Field("email") String email, @Field("status") String status);

    /** Resets the password with the find-password code. */
    @FormUrlEncoded
    @POST("findBackPassword")
    Observable<PublicEntity> findBackPassword(@Field("privateKey") String authorization, @Field("sign") String sign,
            @Field(Constant.TIME_STAMP) String timeStamp, @Field("mobile") String mobile, @Field("code") String code, @Field("password") String password, @Field("confirmPwd") String confirmPwd);

    /** Checks a mobile code for the purpose (userId may be null). */
    @FormUrlEncoded
    @POST("checkBindingPhoneNum")
    Observable<PublicEntity> checkBindingPhoneNum(@Field("privateKey") String authorization, @Field("sign") String sign,
            @Field(Constant.TIME_STAMP) String timeStamp, @Field("mobile") String mobile, @Field("code") String code, @Field("status") String status, @Field("userId") String userId);

    /** Checks an e-mail code for the purpose. */
    @FormUrlEncoded
    @POST("checkBindingEmailNum")
    Observable<PublicEntity> checkBindingEmailNum(@Field("privateKey") String authorization, @Field("sign") String sign,
            @Field(Constant.TIME_STAMP) String timeStamp, @Field("email") String email, @Field("code") String code, @Field("status") String status, @Field("userId") String userId);

    /** Binds (or, with oldCode, changes) the user's mobile. */
    @FormUrlEncoded
    @POST("bindingPhoneNum")
    Observable<PublicEntity> bindingPhoneNum(@Field("privateKey") String authorization, @Field("sign") String sign,
            @Field(Constant.TIME_STAMP) String timeStamp, @Field("mobile") String mobile, @Field("code") String code, @Field("oldCode") String oldCode, @Field("userId") String userId);

    /** Binds (or, with oldCode, changes) the user's e-mail. */
    @FormUrlEncoded
    @POST("bindingEmailNum")
    Observable<PublicEntity> bindingEmailNum(@Field("privateKey") String authorization, @Field("sign") String sign,
            @Field(Constant.TIME_STAMP) String timeStamp, @Field("email") String email, @Field("code") String code, @Field("oldCode") String oldCode, @Field("userId") String userId);

    /** Completes a pending third-party login with a mobile and its code. */
    @FormUrlEncoded
    @POST("completeInformation")
    Observable<PublicEntity> completeInformation(@Field("privateKey") String authorization, @Field("sign") String sign,
            @Field(Constant.TIME_STAMP) String timeStamp, @Field("userId") String userId, @Field("mobileCode") String mobileCode, @Field("userKeyWord") String userKeyWord, @Field("userStatus") String userStatus, @Field("mobile") String mobile);

    /** Sets the user's avatar URL. */
    @FormUrlEncoded
    @POST("updateUserAvatar")
    Observable<PublicEntity> updateUserAvatar(@Field("privateKey") String authorization, @Field("sign") String sign,
            @Field(Constant.TIME_STAMP) String timeStamp, @Field("userId") String userId, @Field("avatar") String avatar);

    /** Updates the non-null profile fields (null fields are not sent). */
    @FormUrlEncoded
    @POST("updateUserInfo")
    Observable<PublicEntity> updateUserInfo(@Field("privateKey") String authorization, @Field("sign") String sign,
            @Field(Constant.TIME_STAMP) String timeStamp, @Field("id") String id, @Field("nickname") String nickname, @Field("realName") String realName, @Field("gender") String gender, @Field("other") String other, @Field("userInfo") String userInfo);

    /** Changes the password. */
    @FormUrlEncoded
    @POST("updateUserPwd")
    Observable<PublicEntity> updateUserPwd(@Field("privateKey") String authorization, @Field("sign") String sign,
            @Field(Constant.TIME_STAMP) String timeStamp, @Field("oldPwd") String oldPwd, @Field("newPwd") String newPwd, @Field("confirmPwd") String confirmPwd, @Field("userId") String userId);

    /** The user's QQ / WEIXIN bindings. */
    @FormUrlEncoded
    @POST("queryUserBundling")
    Observable<BindingEntity> queryUserBundling(@Field("privateKey") String authorization, @Field("sign") String sign,
            @Field(Constant.TIME_STAMP) String timeStamp, @Field("userId") String userId);

    /** Removes a QQ / WEIXIN binding after checking the password. */
    @FormUrlEncoded
    @POST("unbinding")
    Observable<BindingEntity> unbinding(@Field("privateKey") String authorization, @Field("sign") String sign,
            @Field(Constant.TIME_STAMP) String timeStamp, @Field("appType") String appType, @Field("passWord") String passWord, @Field("userId") String userId);

    /** The user's chosen majors and subjects. */
    @FormUrlEncoded
    @POST("myAcademic")
    Observable<LearningEntity> myAcademic(@Field("privateKey") String authorization, @Field("sign") String sign,
            @Field(Constant.TIME_STAMP) String timeStamp, @Field("userId") String userId);

    /** Adds majors / subjects: "#"-separated ",parentId,subjectId" items. */
    @FormUrlEncoded
    @POST("userAddSubject")
    Observable<PublicEntity> userAddSubject(@Field("privateKey") String authorization, @Field("sign") String sign,
            @Field(Constant.TIME_STAMP) String timeStamp, @Field("userId") String userId, @Field("subjectIds") String subjectIds);

    /** Sends the SMS code for binding a promoter's payout account. */
    @FormUrlEncoded
    @POST("sendBindingMsg")
    Observable<PublicEntity> sendBindingMsg(@Field("privateKey") String authorization, @Field("sign") String sign,
            @Field(Constant.TIME_STAMP) String timeStamp, @Field("mobile") String mobile);

    /** Saves the promoter's WeChat (1) / Alipay (2) payout account. */
    @FormUrlEncoded
    @POST("saveOrUpdateAccount")
    Observable<PublicEntity> saveOrUpdateAccount(@Field("privateKey") String authorization, @Field("sign") String sign,
            @Field(Constant.TIME_STAMP) String timeStamp, @Field("mobile") String mobile, @Field("agentId") String agentId, @Field("accountType") String accountType, @Field("accountNumber") String accountNumber, @Field("code") String code);

    /** Uploads images (fields privateKey, sign, timestamps, userId, param, fileupload...). */
    @Multipart
    @POST("updateImg")
    Observable<ImgEntity> updateImg(@Part List<MultipartBody.Part> parts);

    // ---- Courses ----
    @FormUrlEncoded
    @POST("getCourseListData")
    Observable<CourseListEntity> getCourseListData(@Field("privateKey") String authorization, @Field("sign") String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("page.currentPage") String currentPage, @Field("priceOrderBy") String priceOrderBy, @Field("updateTimeOrderBy") String updateTimeOrderBy, @Field("courseName") String courseName, @Field("subjectId") String subjectId, @Field("year") String year, @Field("courseTypeKey") String courseTypeKey);

    /**
     * Detail tab data for a course; a null orderNo or userId is left out of the form.
     */
    @FormUrlEncoded
    @POST("getCourseDetail")
    Observable<CourseDetailEntity.DetailEntity> getCourseDetail(@Field("privateKey") String authorization, @Field("sign") String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("orderNo") String orderNo, @Field("userId") String userId, @Field("courseId") String courseId);

    /**
     * Directory tab of the same screen; here courseId comes before orderNo and userId, the reverse
     * of getCourseDetail, so positional calls must follow this signature.
     */
    @FormUrlEncoded
    @POST("getCourseDirectory")
    Observable<CourseDetailEntity.DirectoryEntity> getCourseDirectory(@Field("privateKey") String authorization, @Field("sign") String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("courseId") String courseId, @Field("orderNo") String orderNo, @Field("userId") String userId);

    /**
     * checkPlayRule for one catalogId of a course with the order and user; generic PublicEntity
     * reply.
     */
    @FormUrlEncoded
    @POST("checkPlayRule")
    Observable<PublicEntity> checkPlayRule(@Field("privateKey") String authorization, @Field("sign") String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("courseId") String courseId, @Field("catalogId") String catalogId, @Field("orderNo") String orderNo, @Field("userId") String userId);

    /**
     * Feedback tab list, paged by page.currentPage; catalogId is sent beside courseId and is
     * omitted when null.
     */
    @FormUrlEncoded
    @POST("getCourseComment")
    Observable<CourseDetailEntity.FeedBackEntity> getCourseComment(@Field("privateKey") String authorization, @Field("sign") String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("courseId") String courseId, @Field("catalogId") String catalogId, @Field("page.currentPage") String currentPage);

    /**
     * Play code for one catalog item; from and packCourseId travel beside the order fields, and
     * any of them that is null is dropped from the form.
     */
    @FormUrlEncoded
    @POST("getVideoPlayCode")
    Observable<PlayInfoEntity> getVideoPlayCode(@Field("privateKey") String authorization, @Field("sign") String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("courseId") String courseId, @Field("catalogId") String catalogId, @Field("userId") String userId, @Field("orderNo") String orderNo, @Field("from") String from, @Field("packCourseId") String packCourseId);

    /**
     * Takes one field besides the common three; generic PublicEntity reply.
     */
    @FormUrlEncoded
    @POST("getPlayUrl")
    Observable<PublicEntity> getPlayUrl(@Field("privateKey") String authorization, @Field("sign") String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("mobile") String videoId);

    /**
     * Detail for one teacherId, parsed into ExpertDetailsEntity.ExpertEntity.
     */
    @FormUrlEncoded
    @POST("getExperDetailData")
    Observable<ExpertDetailsEntity.ExpertEntity> getExperDetailData(@Field("privateKey") String authorization, @Field("sign") String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("teacherId") String teacherId);

    /**
     * Question list for the same teacherId; unlike the ExperListEntity list it pages with plain
     * currentPage, not page.currentPage.
     */
    @FormUrlEncoded
    @POST("getExperQuestionListData")
    Observable<ExpertDetailsEntity.ExpertQuestionListEntity> getExperQuestionListData(@Field("privateKey") String authorization, @Field("sign") String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("teacherId") String teacherId, @Field("userId") String userId, @Field("currentPage") String currentPage);

    /**
     * Free live list for a day given as separate year, month and date Strings, paged by
     * page.currentPage; a null part is not sent.
     */
    @FormUrlEncoded
    @POST("getFreeListListData")
    Observable<FreeLiveEntity> getFreeListListData(@Field("privateKey") String authorization, @Field("sign") String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("year") String year, @Field("month") String month, @Field("date") String date, @Field("page.currentPage") String currentPage);

    /**
     * saveCourseOpenBespeak for an openId; operation is a String the caller picks; generic reply.
     */
    @FormUrlEncoded
    @POST("saveCourseOpenBespeak")
    Observable<PublicEntity> saveCourseOpenBespeak(@Field("privateKey") String authorization, @Field("sign") String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("openId") String openId, @Field("operation") String operation, @Field("userId") String userId);

    /**
     * The same day fields as the free list, but as ints and in the order year, date, month;
     * primitive ints are always sent and cannot be omitted the way null Strings can.
     */
    @FormUrlEncoded
    @POST("getHistoryLiveList")
    Observable<HistoryLiveEntity> getHistoryLiveList(@Field("privateKey") String authorization, @Field("sign") String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("year") int year, @Field("date") int date, @Field("month") int month, @Field("page.currentPage") int currentPage);

    /**
     * The user's courses, one page at a time through page.currentPage.
     */
    @FormUrlEncoded
    @POST("getMyCourseList")
    Observable<MyCourseEntity> getMyCourseList(@Field("privateKey") String authorization, @Field("sign") String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("userId") String userId, @Field("page.currentPage") String currentPage);

    /**
     * Recommended courses for a userId, parsed into the nested
     * RecommendEntity.RecommendCourseEntity.
     */
    @FormUrlEncoded
    @POST("getRecommendList")
    Observable<RecommendEntity.RecommendCourseEntity> getRecommendList(@Field("privateKey") String authorization, @Field("sign") String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("userId") String userId);

    /**
     * Posts a course comment: the ratings quality, teach and feel go as Strings beside the comment
     * text, so the caller formats any numbers.
     */
    @FormUrlEncoded
    @POST("commentCourse")
    Observable<PublicEntity> commentCourse(@Field("privateKey") String authorization, @Field("sign") String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("courseId") String courseId, @Field("catalogId") String catalogId, @Field("userId") String userId, @Field("quality") String quality, @Field("teach") String teach, @Field("comment") String comment, @Field("feel") String feel);

    /**
     * Saves study progress for a catalog item; studyTime and finish are Strings, and a null
     * orderNo is left out.
     */
    @FormUrlEncoded
    @POST("saveStudyRecord")
    Observable<PublicEntity> saveStudyRecord(@Field("privateKey") String authorization, @Field("sign") String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("courseId") String courseId, @Field("catalogId") String catalogId, @Field("userId") String userId, @Field("studyTime") String studyTime, @Field("orderNo") String orderNo, @Field("finish") String finish);

    // ---- Downloads ----
    /** The downloadable items of a course (older download screen; the call is not signed). */
    @FormUrlEncoded
    @POST("findDownloadMenue")
    Observable<CourserDownListEntity> findDownloadMenue(@Field("userId") String userId,
            @Field("siteId") String siteId, @Field("courseId") String courseId);

    /** May this item be downloaded; on success its play code and file type (not signed). */
    @FormUrlEncoded
    @POST("downCheck")
    Observable<DownloadInfo> downCheck(@Field("siteId") String siteId,
            @Field("courseId") String courseId);

    // ---- Exams ----
    @FormUrlEncoded
    @POST("getExamData")
    Observable<ExamMainEntity> getExamData(@Field("privateKey") String authorization, @Field("sign") String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("userId") String userId);

    /**
     * getTestSite for one userId, parsed into ExamSitesEntity.
     */
    @FormUrlEncoded
    @POST("getTestSite")
    Observable<ExamSitesEntity> getTestSite(@Field("privateKey") String authorization, @Field("sign") String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("userId") String userId);

    /**
     * Exam list paged by pageNo, a third paging field name in this interface; order, subjectId and
     * year are dropped from the form when null.
     */
    @FormUrlEncoded
    @POST("getExamListData")
    Observable<ExamListEntity> getExamListData(@Field("privateKey") String authorization, @Field("sign") String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("pageNo") String pageNo, @Field("order") String order, @Field("subjectId") String subjectId, @Field("year") String year, @Field("userId") String userId);

    /**
     * Questions for a lorePoint, parsed into QuestionContentEntity, the same type that the put,
     * start, continue and report calls below return.
     */
    @FormUrlEncoded
    @POST("getExamContent")
    Observable<QuestionContentEntity> getExamContent(@Field("privateKey") String authorization, @Field("sign") String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("userId") String userId, @Field("lorePoint") String lorePoint);

    /**
     * Sends a mode String and gets question content back in the QuestionContentEntity shape.
     */
    @FormUrlEncoded
    @POST("putTestType")
    Observable<QuestionContentEntity> putTestType(@Field("privateKey") String authorization, @Field("sign") String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("userId") String userId, @Field("mode") String mode);

    /**
     * Starts from a recordId; startExamAgain, startExamNumAgain and continueExam take exactly the
     * same fields and differ only in path.
     */
    @FormUrlEncoded
    @POST("startExam")
    Observable<QuestionContentEntity> startExam(@Field("privateKey") String authorization, @Field("sign") String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("userId") String userId, @Field("recordId") String recordId);

    /**
     * Keyed by examId instead of recordId.
     */
    @FormUrlEncoded
    @POST("startTrueExam")
    Observable<QuestionContentEntity> startTrueExam(@Field("privateKey") String authorization, @Field("sign") String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("userId") String userId, @Field("examId") String examId);

    /**
     * Keyed by one custom String instead of an id, so the caller packs its choices into that
     * value.
     */
    @FormUrlEncoded
    @POST("startExamFreeCustom")
    Observable<QuestionContentEntity> startExamFreeCustom(@Field("privateKey") String authorization, @Field("sign") String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("userId") String userId, @Field("custom") String custom);

    /**
     * Same request shape as startExam, posted to startExamAgain.
     */
    @FormUrlEncoded
    @POST("startExamAgain")
    Observable<QuestionContentEntity> startExamAgain(@Field("privateKey") String authorization, @Field("sign") String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("userId") String userId, @Field("recordId") String recordId);

    /**
     * Same request shape as startExam, posted to startExamNumAgain.
     */
    @FormUrlEncoded
    @POST("startExamNumAgain")
    Observable<QuestionContentEntity> startExamNumAgain(@Field("privateKey") String authorization, @Field("sign") String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("userId") String userId, @Field("recordId") String recordId);

    /**
     * Same request shape as startExam, posted to continueExam.
     */
    @FormUrlEncoded
    @POST("continueExam")
    Observable<QuestionContentEntity> continueExam(@Field("privateKey") String authorization, @Field("sign") String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("userId") String userId, @Field("recordId") String recordId);

    /**
     * Saves one attempt: examTime and finish are Strings, and every answer is packed into the
     * single records field.
     */
    @FormUrlEncoded
    @POST("saveExamRecord")
    Observable<PublicEntity> saveExamRecord(@Field("privateKey") String authorization, @Field("sign") String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("userId") String userId, @Field("recordId") String recordId, @Field("examTime") String examTime, @Field("finish") String finish, @Field("records") String records);

    /**
     * Report for one recordId; recordId comes before userId here, the reverse of the start calls.
     */
    @FormUrlEncoded
    @POST("getExamReport")
    Observable<QuestionContentEntity> getExamReport(@Field("privateKey") String authorization, @Field("sign") String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("recordId") String recordId, @Field("userId") String userId);

    /**
     * examMark for one id with a scores String and a finish flag; generic reply.
     */
    @FormUrlEncoded
    @POST("examMark")
    Observable<PublicEntity> examMark(@Field("privateKey") String authorization, @Field("sign") String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("userId") String userId, @Field("id") String id, @Field("scores") String scores, @Field("finish") String finish);

    /**
     * History paged by plain currentPage, with type and order as extra Strings that are omitted
     * when null.
     */
    @FormUrlEncoded
    @POST("getExamHistory")
    Observable<ExamMyHistoryEntity> getExamHistory(@Field("privateKey") String authorization, @Field("sign") String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("userId") String userId, @Field("currentPage") String currentPage, @Field("type") String type, @Field("order") String order);

    /**
     * getGroupExamRecord takes only the userId besides the common fields.
     */
    @FormUrlEncoded
    @POST("getGroupExamRecord")
    Observable<GroupExamRecordEntity> getGroupExamRecord(@Field("privateKey") String authorization, @Field("sign") String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("userId") String userId);

    /**
     * getExamFreeCustomSubject for one userId, parsed into FreeCustomSubjectEntity.
     */
    @FormUrlEncoded
    @POST("getExamFreeCustomSubject")
    Observable<FreeCustomSubjectEntity> getExamFreeCustomSubject(@Field("privateKey") String authorization, @Field("sign") String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("userId") String userId);

    /**
     * Question types for one subject String, parsed into ExamQuestionTypeEntity.
     */
    @FormUrlEncoded
    @POST("getExamQuestionType")
    Observable<ExamQuestionTypeEntity> getExamQuestionType(@Field("privateKey") String authorization, @Field("sign") String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("userId") String userId, @Field("subject") String subject);

    /**
     * Posts a correction for a questionId with its text under context and its images joined in one
     * images String.
     */
    @FormUrlEncoded
    @POST("errorCurrection")
    Observable<PublicEntity> errorCurrection(@Field("privateKey") String authorization, @Field("sign") String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("userId") String userId, @Field("questionId") String questionId, @Field("context") String context, @Field("images") String images);

    /**
     * Course exam for a catalog item; packCourseId sits between courseId and catalogId here but
     * after answers in saveCourseExam, so check argument positions on each call.
     */
    @FormUrlEncoded
    @POST("getCourseExam")
    Observable<CourseExamEntity> getCourseExam(@Field("privateKey") String authorization, @Field("sign") String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("courseId") String courseId, @Field("packCourseId") String packCourseId, @Field("catalogId") String catalogId, @Field("userId") String userId);

    /**
     * Every answer travels in the single answers String; generic PublicEntity reply.
     */
    @FormUrlEncoded
    @POST("saveCourseExam")
    Observable<PublicEntity> saveCourseExam(@Field("privateKey") String authorization, @Field("sign") String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("courseId") String courseId, @Field("catalogId") String catalogId, @Field("answers") String answers, @Field("packCourseId") String packCourseId, @Field("userId") String userId);

    // ---- Community and questions ----
    @FormUrlEncoded
    @POST("getChildReplyListByReplyId")
    Observable<AllReplyEntity> getChildReplyListByReplyId(@Field("privateKey") String authorization, @Field("sign") String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("replyId") String replyId, @Field("currentPage") String currentPage);

    /**
     * All classes, filtered by class.className and paged with an int page.currentPage; a null
     * className is not sent.
     */
    @FormUrlEncoded
    @POST("getAllClassList")
    Observable<ClassAllEntity> getAllClassList(@Field("privateKey") String authorization, @Field("sign") String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("userId") String userId, @Field("class.className") String className, @Field("page.currentPage") int currentPage);

    /**
     * addClass for a classId and userId; the reply parses into TopicCommentEntity, the type
     * likeTopic and topicReport also return.
     */
    @FormUrlEncoded
    @POST("addClass")
    Observable<TopicCommentEntity> addClass(@Field("privateKey") String authorization, @Field("sign") String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("userId") String userId, @Field("classId") String classId);

    /**
     * The user's classes with int paging, in the same ClassAllEntity as the full class list.
     */
    @FormUrlEncoded
    @POST("getMyClassList")
    Observable<ClassAllEntity> getMyClassList(@Field("privateKey") String authorization, @Field("sign") String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("userId") String userId, @Field("page.currentPage") int currentPage);

    /**
     * Hot class list, parsed into ClassTopicListEntity, the list type shared with getMyTopic and
     * getClassTopicList.
     */
    @FormUrlEncoded
    @POST("getHotClassList")
    Observable<ClassTopicListEntity> getHotClassList(@Field("privateKey") String authorization, @Field("sign") String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("userId") String userId, @Field("page.currentPage") int currentPage);

    /**
     * The user's topics; which is passed as a String beside the int page number.
     */
    @FormUrlEncoded
    @POST("getMyTopic")
    Observable<ClassTopicListEntity> getMyTopic(@Field("privateKey") String authorization, @Field("sign") String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("userId") String userId, @Field("which") String which, @Field("page.currentPage") int currentPage);

    /**
     * Detail of one classId for the userId, parsed into ClassDetailsEntity.
     */
    @FormUrlEncoded
    @POST("getClassDetails")
    Observable<ClassDetailsEntity> getClassDetails(@Field("privateKey") String authorization, @Field("sign") String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("userId") String userId, @Field("classId") String classId);

    /**
     * Topics of one class with int paging; no userId is sent.
     */
    @FormUrlEncoded
    @POST("getClassTopicList")
    Observable<ClassTopicListEntity> getClassTopicList(@Field("privateKey") String authorization, @Field("sign") String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("classId") String classId, @Field("page.currentPage") int currentPage);

    /**
     * Comments on a topic, int paging; both classId and topicId are sent.
     */
    @FormUrlEncoded
    @POST("getTopicDetailsComment")
    Observable<TopicDetailsEntity> getTopicDetailsComment(@Field("privateKey") String authorization, @Field("sign") String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("classId") String classId, @Field("topicId") String topicId, @Field("page.currentPage") int currentPage);

    /**
     * Body of one topicId for the userId, parsed into TopicEntity.
     */
    @FormUrlEncoded
    @POST("getTopicDetails")
    Observable<TopicEntity> getTopicDetails(@Field("privateKey") String authorization, @Field("sign") String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("userId") String userId, @Field("topicId") String topicId);

    /**
     * Reply fields carry the topicReply. prefix in their form names; a null targetReplyId is left
     * out of the form.
     */
    @FormUrlEncoded
    @POST("commentTopic")
    Observable<TopicCommentEntity> commentTopic(@Field("privateKey") String authorization, @Field("sign") String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("userId") String userId, @Field("topicReply.topicId") String topicId, @Field("topicReply.targetReplyId") String targetReplyId, @Field("topicReply.context") String context, @Field("topicReply.classId") String classId);

    /**
     * likeTopic for a userId and topicId, replying with TopicCommentEntity.
     */
    @FormUrlEncoded
    @POST("likeTopic")
    Observable<TopicCommentEntity> likeTopic(@Field("privateKey") String authorization, @Field("sign") String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("userId") String userId, @Field("topicId") String topicId);

    /**
     * Report fields carry the report. prefix; reportType is a String the caller supplies.
     */
    @FormUrlEncoded
    @POST("topicReport")
    Observable<TopicCommentEntity> topicReport(@Field("privateKey") String authorization, @Field("sign") String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("userId") String userId, @Field("report.context") String context, @Field("report.topicId") String topicId, @Field("report.reportType") String reportType);

    /**
     * Comments under one mainReplyId within a topic, paged with an int page.currentPage.
     */
    @FormUrlEncoded
    @POST("getAllComment")
    Observable<AllCommentEntity> getAllComment(@Field("privateKey") String authorization, @Field("sign") String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("topicId") String topicId, @Field("mainReplyId") String mainReplyId, @Field("page.currentPage") int currentPage);

    /**
     * Topic fields carry the topic. prefix while topicImages is a single String outside it; the
     * reply parses into PublishTopicEntity.
     */
    @FormUrlEncoded
    @POST("publishTopic")
    Observable<PublishTopicEntity> publishTopic(@Field("privateKey") String authorization, @Field("sign") String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("userId") String userId, @Field("topic.context") String context, @Field("topic.title") String title, @Field("topic.classId") String classId, @Field("topic.typeName") String typeName, @Field("topic.replyPermission") String replyPermission, @Field("topic.lookPermission") String lookPermission, @Field("topicImages") String topicImages);

    /**
     * Classification list for one teacherId; putQuestion below takes a typeId next to that same
     * teacherId.
     */
    @FormUrlEncoded
    @POST("getQuestionClassification")
    Observable<QuestionClassificationEntity> getQuestionClassification(@Field("privateKey") String authorization, @Field("sign") String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("teacherId") String teacherId);

    /**
     * Posts a question: privacy, typeId and teacherId come first and userId last, and every image
     * travels in the single imageStr String.
     */
    @FormUrlEncoded
    @POST("putQuestion")
    Observable<PutQuestionEntity> putQuestion(@Field("privateKey") String authorization, @Field("sign") String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("privacy") String privacy, @Field("typeId") String typeId, @Field("teacherId") String teacherId, @Field("context") String context, @Field("imageStr") String imageStr, @Field("userId") String userId);

    /**
     * The user's questions, paged with plain currentPage, narrowed by a queryType String.
     */
    @FormUrlEncoded
    @POST("getMyQuestionList")
    Observable<MyQuestionEntity> getMyQuestionList(@Field("privateKey") String authorization, @Field("sign") String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("userId") String userId, @Field("currentPage") String currentPage, @Field("queryType") String queryType);

    /**
     * Detail of one questionId for a userId, parsed into QuestionTeacherDetailEntity.
     */
    @FormUrlEncoded
    @POST("getQuestionDetailData")
    Observable<QuestionTeacherDetailEntity> getQuestionDetailData(@Field("privateKey") String authorization, @Field("sign") String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("userId") String userId, @Field("questionId") String questionId);

    /**
     * Comments on a question, paged with plain currentPage; no user field is sent.
     */
    @FormUrlEncoded
    @POST("getCommentListByQuestionId")
    Observable<QuestionListEntity> getCommentListByQuestionId(@Field("privateKey") String authorization, @Field("sign") String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("questionId") String questionId, @Field("currentPage") String currentPage);

    /**
     * Look list for a question, unpaged, parsed into QuestionAttendEntity.
     */
    @FormUrlEncoded
    @POST("getLookListByQuestionId")
    Observable<QuestionAttendEntity> getLookListByQuestionId(@Field("privateKey") String authorization, @Field("sign") String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("questionId") String questionId);

    /**
     * The userId argument goes as the field uId and the text as addContext, names that differ from
     * the other calls.
     */
    @FormUrlEncoded
    @POST("againAsk")
    Observable<PublicEntity> againAsk(@Field("privateKey") String authorization, @Field("sign") String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("uId") String userId, @Field("qaId") String qaId, @Field("addContext") String content);

    /**
     * Comments on a qaId; a null parentId or toUserId is omitted from the form.
     */
    @FormUrlEncoded
    @POST("comment")
    Observable<PublicEntity> comment(@Field("privateKey") String authorization, @Field("sign") String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("userId") String userId, @Field("qaId") String qaId, @Field("context") String context, @Field("parentId") String parentId, @Field("toUserId") String toUserId);

    /**
     * questionLike sends only questionId, with no user field.
     */
    @FormUrlEncoded
    @POST("questionLike")
    Observable<PublicEntity> questionLike(@Field("privateKey") String authorization, @Field("sign") String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("questionId") String questionId);

    /** Hot classes for the old class list, a page at a time (no signed fields). */
    @FormUrlEncoded
    @POST("getClassListData")
    Observable<HotClassList> getClassListData(@Field("page.currentPage") int currentPage);

    // ---- Orders and money ----
    @FormUrlEncoded
    @POST("getOrderData")
    Observable<SubmitOrderEntity> getOrderData(@Field("privateKey") String authorization, @Field("sign") String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("userId") String userId, @Field("orderType") String orderType, @Field("shopData") String shopData, @Field("type") String type);

    /**
     * Price for a shopData String with an optional activityId and couponCode; a null one is not
     * sent.
     */
    @FormUrlEncoded
    @POST("getCommodityPrice")
    Observable<RefreshPriceEntity> getCommodityPrice(@Field("privateKey") String authorization, @Field("sign") String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("userId") String userId, @Field("shopData") String shopData, @Field("activityId") String activityId, @Field("couponCode") String couponCode);

    /**
     * Creates an order from payType, orderType and the same shopData, activityId and couponCode
     * fields as the price call, plus a type String.
     */
    @FormUrlEncoded
    @POST("createAppOrder")
    Observable<CreatOrderEntity> createAppOrder(@Field("privateKey") String authorization, @Field("sign") String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("userId") String userId, @Field("payType") String payType, @Field("orderType") String orderType, @Field("shopData") String shopData, @Field("activityId") String activityId, @Field("couponCode") String couponCode, @Field("type") String type);

    /**
     * Looks up an order by orderId and orderNo, parsed into PayAgainEnity; a null one of the two
     * is left out.
     */
    @FormUrlEncoded
    @POST("queryOrderData")
    Observable<PayAgainEnity> queryOrderData(@Field("privateKey") String authorization, @Field("sign") String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("orderId") String orderId, @Field("orderNo") String orderNo);

    /**
     * Pay type list, with only the three common fields.
     */
    @FormUrlEncoded
    @POST("queryPayTypeList")
    Observable<QueryPayTypeEntity> queryPayTypeList(@Field("privateKey") String authorization, @Field("sign") String sign, @Field(Constant.TIME_STAMP) String timeStamp);

    /**
     * gotoPay posts shopData, shareKey, orderNo, orderType, payType and fromType for the user; any
     * null among them is dropped.
     */
    @FormUrlEncoded
    @POST("gotoPay")
    Observable<GoToPayEntity> gotoPay(@Field("privateKey") String authorization, @Field("sign") String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("userId") String userId, @Field("shopData") String shopData, @Field("shareKey") String shareKey, @Field("orderNo") String orderNo, @Field("orderType") String orderType, @Field("payType") String payType, @Field("fromType") String fromType);

    /**
     * Reports a payment: externalOrderNo is sent beside the app's orderNo, and price is a String.
     */
    @FormUrlEncoded
    @POST("paySuccess")
    Observable<PaySuccessEntity> paySuccess(@Field("privateKey") String authorization, @Field("sign") String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("payType") String payType, @Field("orderType") String orderType, @Field("orderNo") String orderNo, @Field("externalOrderNo") String externalOrderNo, @Field("userId") String userId, @Field("price") String price);

    /**
     * The user's memberships, paged with page.currentPage.
     */
    @FormUrlEncoded
    @POST("queryMyMember")
    Observable<UserMemberEntity> queryMyMember(@Field("privateKey") String authorization, @Field("sign") String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("userId") String userId, @Field("page.currentPage") String currentPage);

    /**
     * Members for a memberIds String; no user field.
     */
    @FormUrlEncoded
    @POST("queryUserMemberList")
    Observable<UserMemberListEntity> queryUserMemberList(@Field("privateKey") String authorization, @Field("sign") String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("memberIds") String memberIds);

    /**
     * Account summary for one userId, parsed into MyAccountEntity.
     */
    @FormUrlEncoded
    @POST("myAccount")
    Observable<MyAccountEntity> myAccount(@Field("privateKey") String authorization, @Field("sign") String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("userId") String userId);

    /**
     * Account history, paged with page.currentPage, parsed into MyAccountListEntity.
     */
    @FormUrlEncoded
    @POST("queryUserAccountHistories")
    Observable<MyAccountListEntity> queryUserAccountHistories(@Field("privateKey") String authorization, @Field("sign") String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("userId") String userId, @Field("page.currentPage") String currentPage);

    /**
     * The user's orders, paged with page.currentPage.
     */
    @FormUrlEncoded
    @POST("getMyOrderList")
    Observable<MyOrderEntity> getMyOrderList(@Field("privateKey") String authorization, @Field("sign") String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("userId") String userId, @Field("page.currentPage") String currentPage);

    /**
     * Gift cards, parsed into the nested CouponEntity.MGiftCardEntity.
     */
    @FormUrlEncoded
    @POST("getGiftCardList")
    Observable<CouponEntity.MGiftCardEntity> getGiftCardList(@Field("privateKey") String authorization, @Field("sign") String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("userId") String userId, @Field("page.currentPage") String currentPage);

    /**
     * Coupons, parsed into CouponEntity.MCouponEntity; activationCard below returns the outer
     * CouponEntity.
     */
    @FormUrlEncoded
    @POST("getCouponList")
    Observable<CouponEntity.MCouponEntity> getCouponList(@Field("privateKey") String authorization, @Field("sign") String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("userId") String userId, @Field("page.currentPage") String currentPage);

    /**
     * activationCard with an id, a code and a codePwd for the user.
     */
    @FormUrlEncoded
    @POST("activationCard")
    Observable<CouponEntity> activationCard(@Field("privateKey") String authorization, @Field("sign") String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("userId") String userId, @Field("id") String id, @Field("code") String code, @Field("codePwd") String codePwd);

    /**
     * Activation list for an orderNo and courseId, parsed into ActivationEntity.
     */
    @FormUrlEncoded
    @POST("getActivationList")
    Observable<ActivationEntity> getActivationList(@Field("privateKey") String authorization, @Field("sign") String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("userId") String userId, @Field("orderNo") String orderNo, @Field("courseId") String courseId);

    /**
     * courseIds go in one String with courseBuyId, and userId comes last here; the reply shares
     * ActivationEntity with the list call.
     */
    @FormUrlEncoded
    @POST("activationComb")
    Observable<ActivationEntity> activationComb(@Field("privateKey") String authorization, @Field("sign") String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("courseIds") String courseIds, @Field("courseBuyId") String courseBuyId, @Field("userId") String userId);

    // ---- Promotion program, messages, check-in ----
    @FormUrlEncoded
    @POST("saveSignIn")
    Observable<CheckInEntity.SaveCheckInEntity> saveSignIn(@Field("privateKey") String authorization, @Field("sign") String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("userId") String userId);

    /**
     * Check-in record, parsed into CheckInEntity.CheckInRecordEntity; saveSignIn,
     * getCheckInTotalData and getIsCheckIn each use another nested type of CheckInEntity.
     */
    @FormUrlEncoded
    @POST("getCheckInData")
    Observable<CheckInEntity.CheckInRecordEntity> getCheckInData(@Field("privateKey") String authorization, @Field("sign") String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("userId") String userId);

    /**
     * Check-in totals for the user, nested CheckTotalEntity.
     */
    @FormUrlEncoded
    @POST("getCheckInTotalData")
    Observable<CheckInEntity.CheckTotalEntity> getCheckInTotalData(@Field("privateKey") String authorization, @Field("sign") String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("userId") String userId);

    /**
     * getIsCheckIn for a userId, nested IsCheckInEntity.
     */
    @FormUrlEncoded
    @POST("getIsCheckIn")
    Observable<CheckInEntity.IsCheckInEntity> getIsCheckIn(@Field("privateKey") String authorization, @Field("sign") String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("userId") String userId);

    /**
     * Messages, paged with page.currentPage; ChangeMsgStatus and removeMsg return the same
     * MsgEntity.
     */
    @FormUrlEncoded
    @POST("getMsgList")
    Observable<MsgEntity> getMsgList(@Field("privateKey") String authorization, @Field("sign") String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("userId") String userId, @Field("page.currentPage") String currentPage);

    /**
     * The path keeps its capital C; the relative path is case-sensitive and must stay exactly as
     * written.
     */
    @FormUrlEncoded
    @POST("ChangeMsgStatus")
    Observable<MsgEntity> ChangeMsgStatus(@Field("privateKey") String authorization, @Field("sign") String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("userId") String userId, @Field("id") String id);

    /**
     * Several message ids travel in the single ids String.
     */
    @FormUrlEncoded
    @POST("removeMsg")
    Observable<MsgEntity> removeMsg(@Field("privateKey") String authorization, @Field("sign") String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("userId") String userId, @Field("ids") String ids);

    /**
     * openExtension sends no user field, only the common three.
     */
    @FormUrlEncoded
    @POST("openExtension")
    Observable<PublicEntity> openExtension(@Field("privateKey") String authorization, @Field("sign") String sign, @Field(Constant.TIME_STAMP) String timeStamp);

    /**
     * openAgentUser for one userId; generic reply.
     */
    @FormUrlEncoded
    @POST("openAgentUser")
    Observable<PublicEntity> openAgentUser(@Field("privateKey") String authorization, @Field("sign") String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("userId") String userId);

    /**
     * popularizeMain for one userId; generic reply.
     */
    @FormUrlEncoded
    @POST("popularizeMain")
    Observable<PublicEntity> popularizeMain(@Field("privateKey") String authorization, @Field("sign") String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("userId") String userId);

    /**
     * Paged with page.currentPage, with a from String, parsed into ExtensionEntity.
     */
    @FormUrlEncoded
    @POST("extension")
    Observable<ExtensionEntity> extension(@Field("privateKey") String authorization, @Field("sign") String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("userId") String userId, @Field("from") String from, @Field("page.currentPage") String currentPage);

    /**
     * This call and the ones after it are keyed by agentId rather than userId.
     */
    @FormUrlEncoded
    @POST("queryAgentUserAccount")
    Observable<CheckAgentAccountEntity> queryAgentUserAccount(@Field("privateKey") String authorization, @Field("sign") String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("agentId") String agentId);

    /**
     * countAvailableIncome for an agentId; generic reply.
     */
    @FormUrlEncoded
    @POST("countAvailableIncome")
    Observable<PublicEntity> countAvailableIncome(@Field("privateKey") String authorization, @Field("sign") String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("agentId") String agentId);

    /**
     * Needs both the agentId and an accountId.
     */
    @FormUrlEncoded
    @POST("settlementIncomeInfo")
    Observable<SettlementIncomeEntity> settlementIncomeInfo(@Field("privateKey") String authorization, @Field("sign") String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("agentId") String agentId, @Field("accountId") String accountId);

    /**
     * Settlements of the agent, paged with plain currentPage.
     */
    @FormUrlEncoded
    @POST("querySettlementList")
    Observable<SettlementListEntity> querySettlementList(@Field("privateKey") String authorization, @Field("sign") String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("agentId") String agentId, @Field("currentPage") String currentPage);

    /**
     * One settlement by settlementId; generic reply.
     */
    @FormUrlEncoded
    @POST("findSettlementById")
    Observable<PublicEntity> findSettlementById(@Field("privateKey") String authorization, @Field("sign") String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("settlementId") String settlementId);

    /**
     * Income items of one settlement, plain currentPage, in the same InComeListEntity as
     * queryIncomeInfoList.
     */
    @FormUrlEncoded
    @POST("settlementInfoList")
    Observable<InComeListEntity> settlementInfoList(@Field("privateKey") String authorization, @Field("sign") String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("settlementId") String settlementId, @Field("currentPage") String currentPage);

    /**
     * Child agent list of the agent, plain currentPage paging.
     */
    @FormUrlEncoded
    @POST("queryChildAgentUserList")
    Observable<SubordinatePromoterEntity> queryChildAgentUserList(@Field("privateKey") String authorization, @Field("sign") String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("agentId") String agentId, @Field("currentPage") String currentPage);

    /**
     * queryAgentIncome for an agentId; generic reply.
     */
    @FormUrlEncoded
    @POST("queryAgentIncome")
    Observable<PublicEntity> queryAgentIncome(@Field("privateKey") String authorization, @Field("sign") String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("agentId") String agentId);

    /**
     * availableSettlement for an agentId; generic reply.
     */
    @FormUrlEncoded
    @POST("availableSettlement")
    Observable<PublicEntity> availableSettlement(@Field("privateKey") String authorization, @Field("sign") String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("agentId") String agentId);

    /**
     * Income items of the agent, plain currentPage paging, in the same entity as
     * settlementInfoList.
     */
    @FormUrlEncoded
    @POST("queryIncomeInfoList")
    Observable<InComeListEntity> queryIncomeInfoList(@Field("privateKey") String authorization, @Field("sign") String sign, @Field(Constant.TIME_STAMP) String timeStamp, @Field("agentId") String agentId, @Field("currentPage") String currentPage);
}
