/*
 * Registers each activity with the application's activity list from onCreate to onDestroy. It also
 * keeps a static pointer to whichever subclass instance is currently resumed.
 */
package com.zenvetia.ferrari.presentation.manager;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {

    static BaseActivity mForengroundActivity;//标记当前在前台的

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyBaseApplication.getInstance().addActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mForengroundActivity = this;//可以区分当前哪一个activity在前台
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cleared on every pause. Between one activity pausing and the next one resuming,
        // getForengroundActivity returns null.
        mForengroundActivity = null;//可以区分当前哪一个activity在前台
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyBaseApplication.getInstance().removeActivity(this);
    }

    public static BaseActivity getForengroundActivity() {
        return mForengroundActivity;
    }
}
