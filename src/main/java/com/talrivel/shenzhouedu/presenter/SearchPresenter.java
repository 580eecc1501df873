/*
 * Forwards a course search key to SearchModel, passing this presenter as the callback. An empty or
 * null key is rejected at once by calling view.fault with an empty message.
 */
package com.talrivel.shenzhouedu.presenter;

import android.text.TextUtils;

import com.talrivel.shenzhouedu.contract.SearchContract;
import com.talrivel.shenzhouedu.model.SearchModel;

public class SearchPresenter implements SearchContract.Presenter,SearchModel.SearchCallback {

    private SearchContract.Model model;
    private SearchContract.View view;

    public SearchPresenter(SearchContract.View view){
        this.view=view;
        model=new SearchModel();
    }

    @Override
    public void findCourse(String key) {
        if (!TextUtils.isEmpty(key)){
            model.findCourse(key,this);
        }else {
            view.fault("");
        }
    }

    @Override
    public void fault(String msg) {

    }

    @Override
    public void succes(String msg) {

    }
}
