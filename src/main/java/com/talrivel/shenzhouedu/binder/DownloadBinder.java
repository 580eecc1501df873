/*
 * Keeps one shared handle to MyDownLoadService and the ImplDownloadService it hands back. Building
 * it starts the service if it is not running and binds to it with the application context. Binding
 * is asynchronous, so getDownloadService() stays null until MyDownloadConn is called back.
 * stopService() unbinds, stops the service and clears the shared instance, so the next
 * getInstance() starts and binds again.
 */
package com.talrivel.shenzhouedu.binder;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.talrivel.shenzhouedu.app.DemoApplication;
import com.talrivel.shenzhouedu.course96k.service.MyDownLoadService;
import com.talrivel.shenzhouedu.service.ImplDownloadService;

import java.util.List;

/**
 *  下载服务的管理类。
 */
public class DownloadBinder {

    /**
     * Shared instance, created lazily under the class lock; stopService() resets it to null.
     */
    private static  DownloadBinder downloadBinder;
    private ImplDownloadService downloadService;
    /**
     * Kept so the same connection object can later be passed to unbindService.
     */
    private MyDownloadConn myDownloadConn;// 下载服务链接

    public DownloadBinder(Context context) {
        startDownloadService(context);
    }

    /**
     * Only the first caller's context is used; later contexts are ignored while an instance
     * exists.
     */
    public static DownloadBinder getInstance(Context context){
        synchronized (DownloadBinder.class){
            if(downloadBinder==null){
                downloadBinder=new DownloadBinder(context);
            }
        }
        return downloadBinder;
    }

    /**
     * Null until onServiceConnected has run after binding.
     */
    public ImplDownloadService getDownloadService() {
        return downloadService;
    }

    public void setDownloadService(ImplDownloadService downloadService) {
        this.downloadService = downloadService;
    }
    /*------------------------------启动服务-----------------------------------*/
    private void startDownloadService(Context context) {
        context = context.getApplicationContext(); // stopService() unbinds with the application context
        // A service that is both started and bound keeps running after unbinding until it is
        // stopped, so it is started first only when it is not already running.
        if (!isServiceWork(context, MyDownLoadService.class.getName())) {
            Intent intentService = new Intent(context, MyDownLoadService.class);
            intentService.setAction("STOP.SERVICE.NSKDOWNLOADSERVICE");
            context.startService(intentService);
            myDownloadConn = new MyDownloadConn();
            context.bindService(intentService, myDownloadConn, Context.BIND_AUTO_CREATE);
        } else {
            if (myDownloadConn != null) {
                context.unbindService(myDownloadConn); // 解绑服务
            }
            myDownloadConn = new MyDownloadConn();
            context.bindService(new Intent(context, MyDownLoadService.class), myDownloadConn, Context.BIND_AUTO_CREATE);
        }
    }

    public void stopService() {// 停止下载服务
        // Does nothing unless the service is running and this instance holds a connection.
        if (isServiceWork(DemoApplication.mContext, MyDownLoadService.class.getName())) {
            if (myDownloadConn != null) {
                Intent intent = new Intent(DemoApplication.mContext, MyDownLoadService.class);
                DemoApplication.mContext.unbindService(myDownloadConn); // 解除绑定
                DemoApplication.mContext.stopService(intent); // 退出停止下载服务
                Log.i("zqdown", "停止下载服务并且解绑!");
                synchronized (DownloadBinder.class) {
                    // Clears the shared instance only if it is this one, so a newer instance is
                    // not dropped.
                    if (downloadBinder == this) {
                        downloadBinder = null;
                    }
                }
            }
        }
    }
    /*------------------------------------服务运行判判断-------------------------------------------------------------*/
    public boolean isServiceWork(Context context, String service) {
        boolean isWork = false;
        ActivityManager myAm = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Looks at no more than 100 running services; an empty list gives false.
        List<ActivityManager.RunningServiceInfo> myList = myAm.getRunningServices(100);
        if (myList.size() <= 0) {
            return false;
        }
        for (int i = 0; i < myList.size(); i++) {
            String mName = myList.get(i).service.getClassName().toString();
            if (mName.equals(service)) {
                isWork = true;
                break;
            }
        }
        return isWork;
    }
    /*-----------------------------------------下载服务链接-----------------------------------------------------*/
    class MyDownloadConn implements ServiceConnection { // 连接下载服务
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // The cast needs the returned binder to be an ImplDownloadService; any other binder
            // throws ClassCastException.
            downloadService = ((ImplDownloadService) iBinder);
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {// 失去绑定
        }
    }
}
