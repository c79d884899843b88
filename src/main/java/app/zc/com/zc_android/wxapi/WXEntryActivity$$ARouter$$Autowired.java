/*
 * Generated ARouter injector that fills WXEntryActivity's weiChatModel field from the launching
 * Intent when ARouter.inject is called on that activity.
 */
package app.zc.com.zc_android.wxapi;

import app.zc.com.base.model.WeiChatModel;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class WXEntryActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WXEntryActivity substitute = (WXEntryActivity)target;
    // Leaves the field null when this extra is absent, which lets the activity fall back to its
    // other key.
    substitute.weiChatModel = substitute.getIntent().getParcelableExtra("weiChatModel");
  }
}
