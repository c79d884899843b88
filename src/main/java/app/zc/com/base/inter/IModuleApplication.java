/*
 * Callback through which a module runs its setup with a Context.
 */
package app.zc.com.base.inter;

import android.content.Context;

/**
 * <p>
 * Application 组件初始化接口
 */
public interface IModuleApplication {
    void initModuleApplication(Context context);
}
