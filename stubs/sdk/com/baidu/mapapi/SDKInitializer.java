// Stand-in for the map SDK's SDKInitializer: the stand-in map needs no key check, native
// libraries or global state, so initialising it has nothing to do.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    private SDKInitializer() {
    }

    /** 应用启动时调用；替代品的地图无需初始化 */
    public static void initialize(Context context) {
    }
}
