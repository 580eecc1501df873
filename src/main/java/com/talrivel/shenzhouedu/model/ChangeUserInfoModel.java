/*
 * Groups the account-editing calls of the shared API client: sending verification codes by mobile
 * or email, checking and binding a phone number or email, updating user info and changing the
 * password. Each method passes its arguments unchanged and in the same order to the client method
 * of the same name. It runs that call on the IO scheduler and emits the PublicEntity reply on the
 * Android main thread. The class keeps no state, so every call stands alone and nothing here
 * enforces an order between sending a code and checking it.
 */
package com.talrivel.shenzhouedu.model;

import com.talrivel.shenzhouedu.entity.PublicEntity;
import com.talrivel.shenzhouedu.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ChangeUserInfoModel {
    /**
     * Takes both username and mobile, and passes them on unchecked, so empty values reach the
     * client as given.
     */
    public Observable<PublicEntity> sendMobileCode(String siteId, String version, String sessionId,
                                                   String username,String mobile){
        return RetrofitUtil.getDemoApi().sendMobileCode(siteId,version,sessionId,username,mobile)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * Passes rownum, user_id, type, mobile, invalidatecode and email in that order. The client
     * signature must keep that order: every argument is a String, so a swap would still compile.
     */
    public Observable<PublicEntity> updateUserInfo(String siteId, String version, String sessionId,
                                                   String rownum,String user_id,String type,String mobile,
                                                    String invalidatecode,String email){
        return RetrofitUtil.getDemoApi().updateUserInfo(siteId,version,sessionId,rownum,user_id,type,mobile,invalidatecode,email)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * Phone binding and email binding differ only in sending phoneNum or email; both carry the
     * code in a parameter named invalidate.
     */
    public Observable<PublicEntity> bindingPhoneNum(String siteId, String version, String sessionId,
                                                   String phoneNum,String userId,String type,
                                                    String invalidate){
        return RetrofitUtil.getDemoApi().bindingPhoneNum(siteId,version,sessionId,phoneNum,userId,type,invalidate)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    public Observable<PublicEntity> bindingEmailNum(String siteId, String version, String sessionId,
                                                    String email,String userId,String type,
                                                    String invalidate){
        return RetrofitUtil.getDemoApi().bindingEmailNum(siteId,version,sessionId,email,userId,type,invalidate)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * The check variants mirror the binding calls but name the code invalidatecode. Keep the
     * argument order aligned with the client, since all parameters are Strings.
     */
    public Observable<PublicEntity> checkBindingPhoneNum(String siteId, String version, String sessionId,
                                                         String phoneNum,String userId,String type,
                                                    String invalidatecode){
        return RetrofitUtil.getDemoApi().checkBindingPhoneNum(siteId,version,sessionId,phoneNum,userId,type,invalidatecode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    public Observable<PublicEntity> checkBindingEmailNum(String siteId, String version, String sessionId,
                                                         String email,String userId,String type,
                                                    String invalidatecode){
        return RetrofitUtil.getDemoApi().checkBindingEmailNum(siteId,version,sessionId,email,userId,type,invalidatecode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Sends the old, new and confirmation passwords as given; this method does not check whether
     * newPwd and confirmPwd match.
     */
    public Observable<PublicEntity> updateUserPwd(String siteId, String version, String sessionId,
                                                         String oldPwd,String newPwd,String confirmPwd,
                                                    String partnerId){
        return RetrofitUtil.getDemoApi().updateUserPwd(siteId,version,sessionId,oldPwd,newPwd,confirmPwd,partnerId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Email counterpart of sendMobileCode, with the same argument shape: sessionId, then username,
     * then the address.
     */
    public Observable<PublicEntity> sendEmailCode(String siteId, String version, String sessionId,
                                                   String username,String email){
        return RetrofitUtil.getDemoApi().sendEmailCode(siteId,version,sessionId,username,email)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
