/*
 * Ties ClassContract's view to BasePresenter and holds a ClassModel, but makes no requests of its
 * own.
 */
package com.talrivel.shenzhouedu.presenter;

import com.talrivel.shenzhouedu.base.BasePresenter;
import com.talrivel.shenzhouedu.contract.ClassContract;
import com.talrivel.shenzhouedu.model.ClassModel;

public class ClassPresenter extends BasePresenter<ClassContract.View> implements ClassContract.Presenter {

    ClassModel classModel = new ClassModel();

}
