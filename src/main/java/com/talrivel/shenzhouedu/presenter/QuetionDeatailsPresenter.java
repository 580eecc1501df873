/*
 * Handles a like action: addLiked rejects a zero qaPantryId or the default user id with a retry
 * message, otherwise asks the model to record the like with this presenter as the callback, whose
 * two methods show fixed success or failure text.
 */
package com.talrivel.shenzhouedu.presenter;

import com.talrivel.shenzhouedu.contract.QuetionDeatailsContract;
import com.talrivel.shenzhouedu.model.QuetionDeatailsModel;
import com.talrivel.shenzhouedu.util.Constant;

public class QuetionDeatailsPresenter implements QuetionDeatailsContract.Presenter, QuetionDeatailsModel.AddLikedCallback {
    private QuetionDeatailsContract.Model model;
    private QuetionDeatailsContract.View view;


    public QuetionDeatailsPresenter(QuetionDeatailsContract.View view) {
        this.view = view;
        model = new QuetionDeatailsModel();

    }

    @Override
    public void addLiked(int qaPantryId, int userId) {

        if(qaPantryId==0||userId==Constant.USERDEFAULTID){
            view.showFails("请稍后重试");
        }else{
            model.addLiked( qaPantryId, userId,this );
        }

    }

    @Override
    public void onSuccess(String result) {
        // The result string from the model is not used; the view always gets the same text.
        view.showSucces("成功");
    }

    @Override
    public void onFailure(String msg, Exception e) {
        // Neither the message nor the exception is passed on, so every failure looks the same to
        // the view.
        view.showFails("失败");
    }

}
