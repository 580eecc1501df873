/*
 * Drives a RecyclerView of hot class groups inside a BGARefreshLayout. The constructor sets the
 * refresh header, registers this presenter as the layout's delegate, and turns off change
 * animations. findClassListviewData loads the groups and hands them to the view. Taps on the join
 * button flip each row's membership flag in the adapter's data only, and no request is sent.
 * Pull-to-refresh just closes after two seconds, and load-more is declined.
 */
package com.talrivel.shenzhouedu.presenter;

import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.adapter.ClassListviewAdapter;
import com.talrivel.shenzhouedu.base.BasePresenter;
import com.talrivel.shenzhouedu.contract.ClassListviewContract;
import com.talrivel.shenzhouedu.entity.HotClassList;
import com.talrivel.shenzhouedu.model.ClassListviewModel;
import com.talrivel.shenzhouedu.util.RefreshUtil;
import com.talrivel.shenzhouedu.util.SnackbarUtil;

import io.reactivex.functions.Consumer;

import java.util.List;

public class ClassListviewPresenter extends BasePresenter implements ClassListviewContract.Presenter, BaseQuickAdapter.OnItemChildClickListener, BGARefreshLayout.BGARefreshLayoutDelegate {

    private ClassListviewModel classListviewModel;
    private BGARefreshLayout bgaRefreshLayout;
    private RecyclerView recyclerView;
    String TAG="zqerror";
    public ClassListviewPresenter(BGARefreshLayout bgaRefreshLayout,RecyclerView recyclerView){
        classListviewModel=new ClassListviewModel();
        this.bgaRefreshLayout=bgaRefreshLayout;
        this.recyclerView=recyclerView;
        bgaRefreshLayout.setRefreshViewHolder(RefreshUtil.getRefreshHolder(true));
        bgaRefreshLayout.setDelegate(this);
        // The cast on the next line assumes the default SimpleItemAnimator is in place. With
        // change animations off, notifyItemChanged in onItemChildClick redraws the toggled row in
        // place instead of cross-fading it.
        recyclerView.setHasFixedSize(true);
        ((SimpleItemAnimator)recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }
    @Override
    public void findClassListviewData(int number) {
        // If the network check fails, the method returns before the loading view is shown, so no
        // loading state is left open.
        if (!checkNetWork(context)) {
            return;
        }
        // The loading view appears before the request. Each callback below replaces it, either
        // through the success path or through showContentView.
        mView.showLoadingView();
        addSubscription(classListviewModel.getClassListviewData(number).subscribe(new Consumer<HotClassList>() {
            @Override
            public void accept(HotClassList hotClassList) throws Exception {
                // Only a successful response with a non-null hotGroupList reaches the view as data.
                // Otherwise the content view is shown along with an error.
                if(hotClassList.isSuccess() && hotClassList.getEntity().getHotGroupList() != null) {
                        List<HotClassList.Entity.HotGroupList> list=hotClassList.getEntity().getHotGroupList();
                        mView.showDataSuccess(list);
                        mView.setAdapter();
                } else {
                    mView.showContentView();
                    mView.showDataError("获取班级列表失败");
                }

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                mView.showContentView();
                // The throwable's toString is shown to the user as it is, including its class
                // name.
                mView.showDataError(throwable.toString());
            }}));

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the join_class child reacts. The snackbar shows the tapped adapter position.
        if (view.getId() == R.id.join_class) {
            SnackbarUtil.ShortSnackbar(view, String.valueOf(position), 2).show();
            ClassListviewAdapter classListviewAdapter= (ClassListviewAdapter) adapter;
            List<HotClassList.Entity.HotGroupList> hotGroupLists= classListviewAdapter.getData();
            // The flag is toggled as 1 to 0, and any other value to 1. For example, 0 becomes 1
            // and 2 becomes 1, so after one tap every value is 0 or 1.
            int whetherTheMembers=hotGroupLists.get(position).getWhetherTheMembers();
            hotGroupLists.get(position).setWhetherTheMembers(whetherTheMembers==1 ? 0:1);
            adapter.notifyItemChanged(position);
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        // Nothing is reloaded. The Handler posts to the looper of the thread that started the
        // refresh, and endRefreshing runs on the layout held by the constructor after 2000 ms.
        new Handler().postDelayed(() -> this.bgaRefreshLayout.endRefreshing(), 2000);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        // Returning false tells BGARefreshLayout that no more loading starts, so this list never
        // pages.
        return false;
    }
}
