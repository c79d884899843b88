/*
 * Fills SetAccountSecurityActivity's public phone field from the "phone" string extra of the
 * launching Intent when ARouter injection runs on that activity; a missing extra leaves phone
 * null.
 */
package app.zc.com.set;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SetAccountSecurityActivity$$ARouter$$Autowired implements ISyringe {

  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SetAccountSecurityActivity t = (SetAccountSecurityActivity) target;
    t.phone = t.getIntent().getStringExtra("phone");
  }
}
