/*
 * Fetches an expert's profile together with one page of that expert's questions and routes the
 * combined result to the view. The model returns one ExpertDetailsEntity holding two sub-results,
 * each with its own success flag, and isDataSuccess requires both to be true. The consumer then
 * chooses among list display, end of paging, an empty first page, or an error message. That choice
 * depends on the combined flag, the page number and the size of the question list.
 */
package com.talrivel.shenzhouedu.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.shenzhouedu.base.BasePresenter;
import com.talrivel.shenzhouedu.contract.ExpertDetailActivityContract;
import com.talrivel.shenzhouedu.entity.ExpertDetailsEntity;
import com.talrivel.shenzhouedu.model.ExpertDetailActivityModel;
import com.talrivel.shenzhouedu.util.Constant;
import com.talrivel.shenzhouedu.util.NetWorkUtils;
import com.talrivel.shenzhouedu.util.PreferencesUtils;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * 讲师详情的逻辑类
 */
public class ExpertDetailActivityPresenter extends BasePresenter<ExpertDetailActivityContract.View> implements ExpertDetailActivityContract.Presenter {

    private final Context mContext;
    private final ExpertDetailActivityModel expertDetailActivityModel;

    public ExpertDetailActivityPresenter(Context context) {
        this.mContext = context;
        expertDetailActivityModel = new ExpertDetailActivityModel();
    }

    @Override
    public void getExperDetailData(String id, String curentPage) {
        if (!NetWorkUtils.isNetworkConnected(mContext)){
            mView.showDataError("没有网络连接,请检查网络");
            return;
        }

        // User id is read on each call, falling back to Constant.USERDEFAULTID when none is
        // stored.
        String userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY, Constant.USERDEFAULTID));
        addSubscription(expertDetailActivityModel.getExperDetailData(userId, id, curentPage).subscribe(new Consumer<ExpertDetailsEntity>() {
            @Override
            public void accept(ExpertDetailsEntity expertDetailsEntity) throws Exception {
                boolean dataSuccess = isDataSuccess(expertDetailsEntity);
                // curentPage arrives as a string and is parsed here only to tell the first page
                // from later ones.
                int currentPage = Integer.parseInt(curentPage);
                List<ExpertDetailsEntity.ExpertQuestionListEntity.EntityBean.QuestionListBean> questionList = expertDetailsEntity.getExpertQuestionListEntity().getEntity().getQuestionList();
                // A null list counts as size 0, so a null list and an empty one take the same
                // branches below.
                int size = questionList==null?0:questionList.size();
                if (dataSuccess&&(questionList!=null&&size!=0)){
                    mView.showDataSuccess(expertDetailsEntity);
                    mView.showContentView();
                }else if (dataSuccess&&(questionList==null||size==0)&&currentPage!=1){
                    mView.applyResult();
                    mView.showContentView();
                }else if (dataSuccess&&(questionList==null||size==0)&&currentPage==1){
                    mView.showExperData(expertDetailsEntity);
                    mView.showExperAmmountEmpty();
                    mView.showContentView();
                }else if (!expertDetailsEntity.getExpertEntity().isSuccess()){
                    mView.showDataError(expertDetailsEntity.getExpertEntity().getMessage());
                }else if (!expertDetailsEntity.getExpertQuestionListEntity().isSuccess()){
                    mView.showDataError(expertDetailsEntity.getExpertQuestionListEntity().getMessage());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                mView.showDataError("获取讲师详情异常:"+throwable.getMessage());
                Log.e("zqerror","获取讲师问题列表异常:"+throwable.getMessage());
            }
        }));
    }

    private boolean isDataSuccess(ExpertDetailsEntity expertDetailsEntity) {
        return expertDetailsEntity.getExpertEntity().isSuccess()&&expertDetailsEntity.getExpertQuestionListEntity().isSuccess();
    }
}
