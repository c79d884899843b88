/*
 * Fills the @Autowired loginKind field of PhoneLoginActivity from its launching Intent. inject
 * reads the int extra "loginKind" and falls back to the field's current value, so the declared
 * default survives when the extra is absent.
 */
package app.zc.com.personal;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PhoneLoginActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PhoneLoginActivity substitute = (PhoneLoginActivity)target;
    substitute.loginKind = substitute.getIntent().getIntExtra("loginKind", substitute.loginKind);
  }
}
