/*
 * Declares RxCache providers; CacheProvider passes this interface to RxCache's using(), which
 * builds the implementation. Each method takes a loader Observable, a DynamicKeyGroup and an
 * EvictDynamicKey, and returns an Observable of the loader's type. RxCache serves the cached
 * record for that key and group if it is present and not expired; otherwise it subscribes to the
 * loader and stores the result. Every method carries @LifeCache of 3 minutes. getClassAllList and
 * getMyClassList share ClassAllEntity but are separate providers, because RxCache keys each
 * provider by its method name.
 */
package com.talrivel.shenzhouedu.cacheprovider;

import com.talrivel.shenzhouedu.entity.AllChildSubjectEntity;
import com.talrivel.shenzhouedu.entity.AllReplyEntity;
import com.talrivel.shenzhouedu.entity.AllSubjectEntity;
import com.talrivel.shenzhouedu.entity.CheckInEntity;
import com.talrivel.shenzhouedu.entity.ClassAllEntity;
import com.talrivel.shenzhouedu.entity.ClassTopicListEntity;
import com.talrivel.shenzhouedu.entity.CourseListEntity;
import com.talrivel.shenzhouedu.entity.ExperListEntity;
import com.talrivel.shenzhouedu.entity.ExpertDetailsEntity;
import com.talrivel.shenzhouedu.entity.FreeLiveEntity;
import com.talrivel.shenzhouedu.entity.LearningEntity;
import com.talrivel.shenzhouedu.entity.MsgEntity;
import com.talrivel.shenzhouedu.entity.MyCourseEntity;
import com.talrivel.shenzhouedu.entity.RecommendEntity;
import com.talrivel.shenzhouedu.entity.VocationalEntity;
import com.talrivel.shenzhouedu.exam.entity.ExamListEntity;
import com.talrivel.shenzhouedu.exam.entity.ExamMainEntity;
import com.talrivel.shenzhouedu.exam.entity.ExamMyHistoryEntity;
import com.talrivel.shenzhouedu.exam.entity.ExamSitesEntity;
import com.talrivel.shenzhouedu.exam.entity.QuestionContentEntity;

import io.reactivex.Observable;
import io.rx_cache2.DynamicKeyGroup;
import io.rx_cache2.EvictDynamicKey;
import io.rx_cache2.LifeCache;

import java.util.concurrent.TimeUnit;

/**
 * RxCache 缓存模型接口类
 *
 */
public interface UserCacheProviders {
    /*** 考点列表RxCache*/
    @LifeCache(duration = 3, timeUnit = TimeUnit.MINUTES)
    Observable<ExamSitesEntity> getExamSites(
            Observable<ExamSitesEntity> examSitesEntityObservable,
            DynamicKeyGroup dynamicKeyGroup,
            EvictDynamicKey evictDynamicKey);
    /*** 职业列表RxCache*/
    @LifeCache(duration = 3, timeUnit = TimeUnit.MINUTES)
    Observable<VocationalEntity> getVocationData(
            Observable<VocationalEntity> examSitesEntityObservable,
            DynamicKeyGroup dynamicKeyGroup,
            EvictDynamicKey evictDynamicKey);

    /*** 考试试卷列表RxCache*/
    @LifeCache(duration = 3, timeUnit = TimeUnit.MINUTES)
    Observable<ExamMainEntity> getExamData(
            Observable<ExamMainEntity> examMainEntityObservable,
            DynamicKeyGroup dynamicKeyGroup,
            EvictDynamicKey evictDynamicKey);

    /*** 考试报告RxCache*/
    @LifeCache(duration = 3, timeUnit = TimeUnit.MINUTES)
    Observable<QuestionContentEntity> getExamReport(
            Observable<QuestionContentEntity> qcObservable,
            DynamicKeyGroup dynamicKeyGroup,
            EvictDynamicKey evictDynamicKey);

    /*** 考试记录RxCache*/
    @LifeCache(duration = 3, timeUnit = TimeUnit.MINUTES)
    Observable<ExamMyHistoryEntity> getExamHistory(
            Observable<ExamMyHistoryEntity> examMyHistoryEntityObservable,
            DynamicKeyGroup dynamicKeyGroup,
            EvictDynamicKey evictDynamicKey);

    /*** 今日打卡可打卡列表RxCache*/
    @LifeCache(duration = 3, timeUnit = TimeUnit.MINUTES)
    Observable<CheckInEntity> getCheckInShowData(
            Observable<CheckInEntity> checkInEntityObservable,
            DynamicKeyGroup dynamicKeyGroup,
            EvictDynamicKey evictDynamicKey);

    /*** 获取打卡记录数据*/
    @LifeCache(duration = 3, timeUnit = TimeUnit.MINUTES)
    Observable<CheckInEntity.CheckInRecordEntity> getCheckInData(
            Observable<CheckInEntity.CheckInRecordEntity> checkInRecordEntityObservable,
            DynamicKeyGroup dynamicKeyGroup,
            EvictDynamicKey evictDynamicKey);

    /*** 是否已打卡RxCache*/
    @LifeCache(duration = 3, timeUnit = TimeUnit.MINUTES)
    Observable<CheckInEntity.IsCheckInEntity> getIsCheckIn(
            Observable<CheckInEntity.IsCheckInEntity> observable,
            DynamicKeyGroup dynamicKeyGroup,
            EvictDynamicKey evictDynamicKey);

    /*** 累计签到天数展示*/
    @LifeCache(duration = 3, timeUnit = TimeUnit.MINUTES)
    Observable<CheckInEntity.CheckTotalEntity> getCheckInTotalData(
            Observable<CheckInEntity.CheckTotalEntity> observable,
            DynamicKeyGroup dynamicKeyGroup,
            EvictDynamicKey evictDynamicKey);

    /**
     * Same contract as the other providers, with no doc comment of its own. Example: a record
     * loaded at minute 0 is returned from cache for calls up to minute 3. A call at minute 4 runs
     * the loader again, and if that loader fails the expired record is not returned. Passing an
     * EvictDynamicKey built with true discards the record for that key before the call, forcing a
     * reload. Renaming this method leaves its earlier persisted records unreachable.
     */
    @LifeCache(duration = 3, timeUnit = TimeUnit.MINUTES)
    Observable<ExamListEntity> getExamListData(
            Observable<ExamListEntity> examListEntityObservable,
            DynamicKeyGroup dynamicKeyGroup,
            EvictDynamicKey evictDynamicKey);

    /*** 专家列表数据*/
    @LifeCache(duration = 3, timeUnit = TimeUnit.MINUTES)
    Observable<ExperListEntity> getExperListData(
            Observable<ExperListEntity> experListEntityObservable,
            DynamicKeyGroup dynamicKeyGroup,
            EvictDynamicKey evictDynamicKey);

    /*** 专家详情数据*/
    @LifeCache(duration = 3, timeUnit = TimeUnit.MINUTES)
    Observable<ExpertDetailsEntity.ExpertEntity> getExperDetailData(
            Observable<ExpertDetailsEntity.ExpertEntity> experDetailsEntityObservable,
            DynamicKeyGroup dynamicKeyGroup,
            EvictDynamicKey evictDynamicKey);

    /*** 专家简答列表数据*/
    @LifeCache(duration = 3, timeUnit = TimeUnit.MINUTES)
    Observable<ExpertDetailsEntity.ExpertQuestionListEntity> getExperQuestionByTeacherId(
            Observable<ExpertDetailsEntity.ExpertQuestionListEntity> experQuestionListEntityObservable,
            DynamicKeyGroup dynamicKeyGroup,
            EvictDynamicKey evictDynamicKey);

    //获取推荐课程数据
    @LifeCache(duration = 3, timeUnit = TimeUnit.MINUTES)
    Observable<RecommendEntity.RecommendCourseEntity> getRecommendList(Observable<RecommendEntity.RecommendCourseEntity> spinitInfoEntityObservable, DynamicKeyGroup dynamicKeyGroup, EvictDynamicKey evictDynamicKey);

    //获取轮播列表
    @LifeCache(duration = 3, timeUnit = TimeUnit.MINUTES)
    Observable<RecommendEntity.BannerEntity> getBanner(Observable<RecommendEntity.BannerEntity> spinitInfoEntityObservable, DynamicKeyGroup dynamicKeyGroup, EvictDynamicKey evictDynamicKey);

    //获取课程分类
    @LifeCache(duration = 3, timeUnit = TimeUnit.MINUTES)
    Observable<AllSubjectEntity> querySubjectList(Observable<AllSubjectEntity> spinitInfoEntityObservable, DynamicKeyGroup dynamicKeyGroup, EvictDynamicKey evictDynamicKey);

    //获取课程子分类
    @LifeCache(duration = 3, timeUnit = TimeUnit.MINUTES)
    Observable<AllChildSubjectEntity> querySubjectByParentIds(Observable<AllChildSubjectEntity> spinitInfoEntityObservable, DynamicKeyGroup dynamicKeyGroup, EvictDynamicKey evictDynamicKey);

    ///获取免费直播列表
    @LifeCache(duration = 3, timeUnit = TimeUnit.MINUTES)
    Observable<FreeLiveEntity> getFreeListListData(Observable<FreeLiveEntity> spinitInfoEntityObservable, DynamicKeyGroup dynamicKeyGroup, EvictDynamicKey evictDynamicKey);

    //获取系统消息列表
    @LifeCache(duration = 3, timeUnit = TimeUnit.MINUTES)
    Observable<MsgEntity> getMsgList(Observable<MsgEntity> spinitInfoEntityObservable, DynamicKeyGroup dynamicKeyGroup, EvictDynamicKey evictDynamicKey);

    //获取全部直播列表
    @LifeCache(duration = 3, timeUnit = TimeUnit.MINUTES)
    Observable<ClassAllEntity> getClassAllList(Observable<ClassAllEntity> spinitInfoEntityObservable, DynamicKeyGroup dynamicKeyGroup, EvictDynamicKey evictDynamicKey);

    //获取我的直播列表
    @LifeCache(duration = 3, timeUnit = TimeUnit.MINUTES)
    Observable<ClassAllEntity> getMyClassList(Observable<ClassAllEntity> spinitInfoEntityObservable, DynamicKeyGroup dynamicKeyGroup, EvictDynamicKey evictDynamicKey);

    //获取热门直播列表
    @LifeCache(duration = 3, timeUnit = TimeUnit.MINUTES)
    Observable<ClassTopicListEntity> getLocalHotClassList(Observable<ClassTopicListEntity> spinitInfoEntityObservable, DynamicKeyGroup dynamicKeyGroup, EvictDynamicKey evictDynamicKey);

    //获取本地课程列表
    @LifeCache(duration = 3, timeUnit = TimeUnit.MINUTES)
    Observable<CourseListEntity> getLocalCourseListData(Observable<CourseListEntity> spinitInfoEntityObservable, DynamicKeyGroup dynamicKeyGroup, EvictDynamicKey evictDynamicKey);

    //获取我的课程学习列表
    @LifeCache(duration = 3, timeUnit = TimeUnit.MINUTES)
    Observable<MyCourseEntity> getMyCourseList(Observable<MyCourseEntity> spinitInfoEntityObservable, DynamicKeyGroup dynamicKeyGroup, EvictDynamicKey evictDynamicKey);

    //获取我的主页的学习中心数据
    @LifeCache(duration = 3, timeUnit = TimeUnit.MINUTES)
    Observable<LearningEntity> myAcademic(Observable<LearningEntity> spinitInfoEntityObservable, DynamicKeyGroup dynamicKeyGroup, EvictDynamicKey evictDynamicKey);

    //获取评论回复列表
    @LifeCache(duration = 3, timeUnit = TimeUnit.MINUTES)
    Observable<AllReplyEntity> getChildReplyListByReplyId(Observable<AllReplyEntity> allReplyEntitiObservable, DynamicKeyGroup dynamicKeyGroup, EvictDynamicKey evictDynamicKey);

}
