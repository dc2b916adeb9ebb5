/*
 * In onCreate it publishes process-wide statics: itself, its context, a Handler, the thread that
 * ran onCreate and a Volley request queue. It also initializes the Baidu map SDK. It keeps the
 * list of live activities that BaseActivity adds to and removes from, so exit can finish them all.
 */
package com.zenvetia.ferrari.presentation.manager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.baidu.mapapi.SDKInitializer;

import java.util.LinkedList;
import java.util.List;

public class MyBaseApplication extends Application {

    private static Context mContext; //上下文
    private static Handler mHandler; //handler对象
    private static Thread mMainThread; //主线程对象
    /**
     * An instance field reached through getInstance. remove scans this LinkedList by equality and
     * drops the first match.
     */
    private List<Activity> activityList = new LinkedList<>();
    private static MyBaseApplication instance;
    private static com.android.volley.RequestQueue queue;


    /**
     * 真正创建MyApplication,系统调用
     */
    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        mContext = MyBaseApplication.this;
        // Application.onCreate runs on the main thread, so this Handler posts to the main looper,
        // and getMainThread returns that same thread.
        mHandler = new Handler();
        mMainThread = Thread.currentThread();
        // Built from the application context, so the queue is tied to no single activity.
        queue = Volley.newRequestQueue(getApplicationContext());
        SDKInitializer.initialize(this);

    }

    public static MyBaseApplication getInstance() {
        return instance;
    }

    //添加Activity到容器中
    public void addActivity(Activity activity) {
        Log.e("TAG","添加");
        activityList.add(activity);
    }

    //移除Activity容器中
    public void removeActivity(Activity activity) {
        Log.e("TAG","移除");
        activityList.remove(activity);
    }

    /**
     * 遍历所有Activity finish
     */
    public void exit() {
        // finish only asks the activity to close; its onDestroy, and with it removeActivity, runs
        // later, so the list is not changed during this loop.
        for (Activity activity : activityList) {
            activity.finish();
        }
    }

    public static RequestQueue getQueue(){
        return queue;
    }

    /**
     * 获取上下文
     */
    public static Context getContext() {
        return mContext;
    }


    /**
     * 获取Handler对象
     */
    public static Handler getHandler() {
        return mHandler;
    }

    /**
     * 获取主线程对象
     */
    public static Thread getMainThread() {
        return mMainThread;
    }

}
