/*
 * Empty JCommonService subclass; all behavior comes from the JPush base class.
 */
package app.zc.com.services;

import cn.jpush.android.service.JCommonService;

public class ServiceJPushService extends JCommonService {

}
