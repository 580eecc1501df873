/*
 * Loads a course's catalog over the network and hands it to the download screen's view after
 * numbering it. getCourseDirectory checks connectivity, builds a signed parameter map through the
 * static ParameterUtils helpers, and subscribes to the model's request. On a successful response
 * with data, the success consumer runs workingData before calling the view, so the view receives
 * catalogs whose indexes are already set. Server failures and stream errors both end in
 * showDataError.
 */
package com.talrivel.shenzhouedu.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.shenzhouedu.base.BasePresenter;
import com.talrivel.shenzhouedu.constant.Address;
import com.talrivel.shenzhouedu.contract.DownloadedNewContract;
import com.talrivel.shenzhouedu.entity.CourseDetailEntity;
import com.talrivel.shenzhouedu.model.CourseDetailModel;
import com.talrivel.shenzhouedu.util.Constant;
import com.talrivel.shenzhouedu.util.NetWorkUtils;
import com.talrivel.shenzhouedu.util.ParameterUtils;
import com.talrivel.shenzhouedu.util.PreferencesUtils;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.TreeMap;

/**
 * 下载的逻辑实现
 */
public class DownloadedNewPresenter extends BasePresenter<DownloadedNewContract.View> implements DownloadedNewContract.Presenter {

    private final Context mContext;
    private final CourseDetailModel courseDetailModel;
    /**
     * User id is read from preferences once, at construction, and reused for every request. A
     * later change to the stored id is not seen by this instance.
     */
    private final String userId;

    public DownloadedNewPresenter(Context context) {
        this.mContext = context;
        courseDetailModel = new CourseDetailModel();
        this.userId = String.valueOf(PreferencesUtils.getInt(context,Constant.USERIDKEY));
    }

    @Override
    public void getCourseDirectory(String courseId,String orderNo) {
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mView.showDataError("当前网络已断开,请检查网络连接!");
            return;
        }
        // Parameters live in shared static state: reset, then put each key, then read the map. The
        // signature computed below therefore covers every key put here.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("courseId", courseId);
        ParameterUtils.putParams("userId", userId);
        // orderNo joins the signed map only when it is non-null, while the model call below still
        // receives it, possibly as null.
        if (orderNo!=null){
            ParameterUtils.putParams("orderNo", orderNo);
        }
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        // The timestamp passed with the request is taken from the same map that was signed, so
        // both refer to one set of values.
        addSubscription(courseDetailModel.getCourseDirectory(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), courseId,orderNo,userId)
                .subscribe(new Consumer<CourseDetailEntity.DirectoryEntity>() {
                    @Override
                    public void accept(CourseDetailEntity.DirectoryEntity entity) throws Exception {
                        if (entity.isSuccess()) {
                            // A successful response with no entity list is reported to the view as
                            // a course with no data rather than shown.
                            if (entity.getEntity()!=null){
                                workingData(entity);
                                mView.showDataSuccess(entity);
                                mView.showContentView();
                            }else {
                                 mView.showDataError("该课程下没有任何数据!");
                            }
                        } else {
                            mView.showDataError(entity.getMessage());
                            mView.showContentView();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e("zqerror", "获取课程目录异常:" + throwable.getMessage());
                        mView.showDataError("获取课程目录异常:" + throwable.getMessage());
                        mView.showContentView();
                    }
                }));
    }

    /**
     * Numbers every catalog by its position in its list, and each sub-catalog by its own position
     * plus its parent's, changing the entity in place. Example: a course with three catalogs, the
     * second holding two sub-catalogs, gives catalog indexes 0, 1 and 2, and sub-catalog indexes 0
     * and 1, both with parent index 1.
     */
    private void workingData(CourseDetailEntity.DirectoryEntity directory){
        if (directory.getEntity()==null){
            return;
        }
        /**
         * 给每个目录设置序号,给子目录设置自身序号和父目录序号
         */
        for (CourseDetailEntity.DirectoryEntity.EntityBean entityBean : directory.getEntity()) {
            // Entries without a course or a catalog list are skipped and keep their indexes unset.
            // Numbering restarts at 0 for each course.
            if (entityBean.getCourse()==null||entityBean.getCourse().getCatalogList()==null){
                continue;
            }
            List<CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean> catalogListBeans = entityBean.getCourse().getCatalogList();
            for (int i = 0; i < catalogListBeans.size(); i++) {
                catalogListBeans.get(i).setCatalogIndex(i);
                if (catalogListBeans.get(i).getSubCatalogList()!=null){
                    for (int j = 0; j < catalogListBeans.get(i).getSubCatalogList().size(); j++) {
                        catalogListBeans.get(i).getSubCatalogList().get(j).setCatalogIndex(j);
                        catalogListBeans.get(i).getSubCatalogList().get(j).setParentCatalogIndex(i);
                    }
                }
            }
        }
    }
}
