/*
 * Copies the "phone", "loginKind" and "verificationCode" intent extras into the matching public
 * fields of a SettingPasswordActivity when ARouter injects it.
 */
package app.zc.com.personal;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SettingPasswordActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SettingPasswordActivity substitute = (SettingPasswordActivity)target;
    substitute.phone = substitute.getIntent().getStringExtra("phone");
    // For the int fields the current field value is the default, so a missing extra leaves the
    // field unchanged.
    substitute.loginKind = substitute.getIntent().getIntExtra("loginKind", substitute.loginKind);
    substitute.verificationCode = substitute.getIntent().getIntExtra("verificationCode", substitute.verificationCode);
  }
}
