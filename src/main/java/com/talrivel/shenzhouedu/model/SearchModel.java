/*
 * Answers a course search synchronously through SearchCallback: an empty string calls succes(""),
 * any other string calls fault(""). A null search throws NullPointerException.
 */
package com.talrivel.shenzhouedu.model;

import com.talrivel.shenzhouedu.contract.SearchContract;

public class SearchModel implements SearchContract.Model{

    @Override
    public void findCourse(String search, SearchCallback searchCallback) {

        if (search.equals("")){
            searchCallback.succes("");
        }else {
            searchCallback.fault("");
        }
    }


    public interface SearchCallback{
        void succes(String succes);
        void fault(String reason);
    }
}
